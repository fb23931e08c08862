/*
 * Supplies the type name, owning file and descriptor for Control. It also creates the empty
 * ControlImpl instances that parsing and copying start from.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ControlSupport : MessageSupport<Control, MutableControl>() {
    override val name: String
        get() = ".google.api.Control"

    override val parent: FileSupport
        get() = ControlMetadata

    override val descriptor: DescriptorProto by lazy {
        // The descriptor is looked up once by name among the file's message types; first throws if
        // none is named Control.
        ControlMetadata.descriptor.messageType.first { it.name == "Control" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableControl {
        return ControlImpl()
    }
}
