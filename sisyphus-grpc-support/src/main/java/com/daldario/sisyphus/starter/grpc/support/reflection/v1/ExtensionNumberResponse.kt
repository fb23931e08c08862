/*
 * Read-only view of the reply listing the extension numbers known for one message type, tied to
 * its protobuf name by the annotation and paired with its mutable form; the companion adds support
 * plus field names and numbers.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ExtensionNumberResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableExtensionNumberResponse

@ProtobufDefinition(name = ".grpc.reflection.v1.ExtensionNumberResponse")
interface ExtensionNumberResponse : Message<ExtensionNumberResponse, MutableExtensionNumberResponse> {
    val baseTypeName: String

    fun hasBaseTypeName(): Boolean

    /**
     * Repeated field number 2; as a list, it may hold any count of numbers, including none.
     */
    val extensionNumber: List<Int>

    fun hasExtensionNumber(): Boolean

    companion object : ExtensionNumberResponseSupport() {
        const val BASE_TYPE_NAME_FIELD_NAME: String = "base_type_name"

        const val BASE_TYPE_NAME_FIELD_NUMBER: Int = 1

        const val EXTENSION_NUMBER_FIELD_NAME: String = "extension_number"

        const val EXTENSION_NUMBER_FIELD_NUMBER: Int = 2
    }
}
