/*
 * Abstract factory base for google.type.LatLng. The descriptor is looked up by name in the file
 * descriptor on first access. newMutable creates a LatLngImpl, and the invoke overloads return
 * that instance as LatLng, after running the block on it when one is given.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.LatLng

public abstract class LatLngSupport : ProtoSupport<LatLng,
        MutableLatLng>("google.type.LatLng") {
    public override val descriptor: DescriptorProto by lazy {
        LatlngFileMeta.descriptor.messageType.first { it.name == "LatLng" }
    }

    @InternalProtoApi
    public override fun newMutable(): MutableLatLng = LatLngImpl()

    public operator fun invoke(): LatLng = newMutable()

    public inline operator fun invoke(block: (MutableLatLng) -> Unit): LatLng = newMutable().apply {
        block(this)
    }
}
