/*
 * Holds the descriptor and creates instances for the "google.api.Control" message, backed by
 * ControlImpl through newMutable.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class ControlSupport :
    ProtoSupport<Control, MutableControl>("google.api.Control") {
    override val descriptor: DescriptorProto by lazy {
        // Resolved once, on first access; first throws NoSuchElementException if the file metadata
        // has no "Control" message.
        ControlFileMeta.descriptor.`messageType`.first { it.`name` == "Control" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableControl = ControlImpl()

    public operator fun invoke(): Control = this.newMutable()

    /**
     * The block configures the mutable instance before it is returned typed as Control.
     */
    public inline operator fun invoke(block: MutableControl.() -> Unit): Control =
        this.newMutable().apply(block)
}
