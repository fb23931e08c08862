/*
 * Mutable view of Quaternion with x, y, z and w as writable Double properties; each of the four
 * has a clear function returning Double?.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Quaternion

interface MutableQuaternion : MutableMessage<Quaternion, MutableQuaternion>, Quaternion {
    override var x: Double

    override var y: Double

    override var z: Double

    override var w: Double

    fun clearX(): Double?

    fun clearY(): Double?

    fun clearZ(): Double?

    fun clearW(): Double?
}
