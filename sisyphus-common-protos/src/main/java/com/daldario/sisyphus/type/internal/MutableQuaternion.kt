/*
 * Writable form of Quaternion. Its x, y, z and w components are settable Doubles, each with a
 * clear method declared to return Double?.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Quaternion

interface MutableQuaternion : Quaternion, MutableMessage<Quaternion, MutableQuaternion>  {
    override var x: kotlin.Double

    override var y: kotlin.Double

    override var z: kotlin.Double

    override var w: kotlin.Double

    fun clearX(): kotlin.Double?

    fun clearY(): kotlin.Double?

    fun clearZ(): kotlin.Double?

    fun clearW(): kotlin.Double?
}
