/*
 * Gives the support object for `google.protobuf.DoubleValue`. It names the type and ties it to
 * `WrappersMetadata`. On first access it finds its descriptor by name in that file's top-level
 * messages, and it creates `DoubleValueImpl` as the mutable form.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.DoubleValue

public open class DoubleValueSupport : MessageSupport<DoubleValue, MutableDoubleValue>() {
    override val name: String
        get() = ".google.protobuf.DoubleValue"

    override val parent: FileSupport
        get() = WrappersMetadata

    override val descriptor: DescriptorProto by lazy {
        // `first` throws if `WrappersMetadata`'s descriptor has no top-level message named
        // "DoubleValue".
        WrappersMetadata.descriptor.messageType.first { it.name == "DoubleValue" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDoubleValue = DoubleValueImpl()
}
