/*
 * Supplies the Decimal message's fully qualified proto name, its owning file metadata and its
 * descriptor, and creates fresh DecimalImpl instances as mutable messages.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Decimal

@Suppress("UNCHECKED_CAST")
open class DecimalSupport : MessageSupport<Decimal, MutableDecimal>() {
    override val name = ".google.type.Decimal"
    override val parent: FileSupport = DecimalMetadata
    override val descriptor: DescriptorProto by lazy {
        // Looked up lazily by name in the file descriptor; first throws NoSuchElementException if
        // no message is named Decimal.
        DecimalMetadata.descriptor.messageType.first { it.name == "Decimal" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDecimal {
        return DecimalImpl()
    }
}
