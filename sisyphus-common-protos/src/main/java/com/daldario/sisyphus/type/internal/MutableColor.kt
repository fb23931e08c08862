/*
 * Mutable form of Color: each channel is writable and has a clear method that returns a nullable
 * value, and alpha is an optional FloatValue.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FloatValue
import com.daldario.sisyphus.type.Color

interface MutableColor : MutableMessage<Color, MutableColor>, Color {
    override var red: Float

    fun clearRed(): Float?

    override var green: Float

    fun clearGreen(): Float?

    override var blue: Float

    fun clearBlue(): Float?

    override var alpha: FloatValue?

    fun clearAlpha(): FloatValue?
}
