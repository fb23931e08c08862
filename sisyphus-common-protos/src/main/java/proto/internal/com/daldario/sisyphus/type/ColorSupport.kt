/*
 * Companion base for google.type.Color messages: it looks up the Color descriptor in ColorFileMeta
 * on first use, creates ColorImpl instances, and lets callers write Color() for an empty message
 * or Color { ... } to fill one.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Color

abstract class ColorSupport : ProtoSupport<Color, MutableColor>("google.type.Color") {
    override val descriptor: DescriptorProto by lazy {
        ColorFileMeta.descriptor.messageType.first { it.name == "Color" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableColor {
        return ColorImpl()
    }

    operator fun invoke(): Color {
        return this.newMutable()
    }

    inline operator fun invoke(block: MutableColor.() -> Unit): Color {
        return this.newMutable().apply(block)
    }
}
