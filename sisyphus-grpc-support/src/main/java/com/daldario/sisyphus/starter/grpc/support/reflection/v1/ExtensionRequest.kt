/*
 * Read-only view of a request naming one extension of a message type, tied to its protobuf name
 * and mutable form like the other reflection messages; the companion holds support plus field
 * names and numbers.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ExtensionRequestSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableExtensionRequest

@ProtobufDefinition(name = ".grpc.reflection.v1.ExtensionRequest")
interface ExtensionRequest : Message<ExtensionRequest, MutableExtensionRequest> {
    /**
     * Fully qualified name of the message type that the extension extends.
     */
    val containingType: String

    fun hasContainingType(): Boolean

    val extensionNumber: Int

    fun hasExtensionNumber(): Boolean

    companion object : ExtensionRequestSupport() {
        const val CONTAINING_TYPE_FIELD_NAME: String = "containing_type"

        const val CONTAINING_TYPE_FIELD_NUMBER: Int = 1

        const val EXTENSION_NUMBER_FIELD_NAME: String = "extension_number"

        const val EXTENSION_NUMBER_FIELD_NUMBER: Int = 2
    }
}
