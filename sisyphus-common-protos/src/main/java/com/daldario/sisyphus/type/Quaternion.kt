package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.MutableQuaternion
import com.daldario.sisyphus.type.internal.QuaternionSupport

// A quaternion, generally represented in this form:
//
//     w + xi + yj + zk
//
// where x, y, z, and w are real numbers, and i, j, and k are three imaginary
// numbers.
//
// Definitions:
//
//   - Quaternion norm (or magnitude): `sqrt(x^2 + y^2 + z^2 + w^2)`.
//   - Unit (or normalized) quaternion: a quaternion whose norm is 1.
//   - Pure quaternion: a quaternion whose scalar component (`w`) is 0.
//
// Note that `(x, y, z, w)` and `(-x, -y, -z, -w)` represent the same rotation.
@ProtobufDefinition(name = ".google.type.Quaternion")
interface Quaternion : Message<Quaternion, MutableQuaternion> {
    // The x component.
    val x: Double

    // The y component.
    val y: Double

    // The z component.
    val z: Double

    // The w component.
    val w: Double

    /**
     * Nothing here forces a unit norm; (1, 0, 0, 1) has norm sqrt(2) ≈ 1.414 and must be divided
     * by it to become a unit quaternion.
     */
    fun hasX(): Boolean

    fun hasY(): Boolean

    fun hasZ(): Boolean

    fun hasW(): Boolean

    /**
     * Tags follow x, y, z, w order, so w is field 4 even though it comes first in w + xi + yj +
     * zk.
     */
    companion object : QuaternionSupport() {
        const val X_FIELD_NAME = "x"
        const val X_FIELD_NUMBER = 1
        const val Y_FIELD_NAME = "y"
        const val Y_FIELD_NUMBER = 2
        const val Z_FIELD_NAME = "z"
        const val Z_FIELD_NUMBER = 3
        const val W_FIELD_NAME = "w"
        const val W_FIELD_NUMBER = 4
    }
}
