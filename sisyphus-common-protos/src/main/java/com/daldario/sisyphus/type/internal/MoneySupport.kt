/*
 * Ties the Money message to its file metadata under its fully qualified name and creates MoneyImpl
 * instances as its mutable form.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Money

open class MoneySupport : MessageSupport<Money, MutableMoney>() {
    override val name: String = ".google.type.Money"

    override val parent: FileSupport = MoneyMetadata

    override val descriptor: DescriptorProto by lazy {
        // Found lazily by name among the file's message types; first throws if no entry is named
        // Money.
        MoneyMetadata.descriptor.messageType.first { it.name == "Money" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMoney {
        return MoneyImpl()
    }
}
