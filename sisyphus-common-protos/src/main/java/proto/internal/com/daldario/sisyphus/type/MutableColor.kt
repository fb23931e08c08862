/*
 * Declares the writable form of Color, with settable channels and clears returning the previous
 * value or null.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FloatValue
import com.daldario.sisyphus.type.Color

interface MutableColor : MutableMessage<Color, MutableColor>, Color {
    override var red: Float

    override var green: Float

    override var blue: Float

    /**
     * Alpha is nullable, unlike the three float channels.
     */
    override var alpha: FloatValue?

    fun clearRed(): Float?

    fun clearGreen(): Float?

    fun clearBlue(): Float?

    fun clearAlpha(): FloatValue?
}
