package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ExtensionRequestSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableExtensionRequest

/**
 * The companion's constants give the proto tag and the snake_case name for each property.
 */
@ProtobufDefinition(name = ".grpc.reflection.v1alpha.ExtensionRequest")
interface ExtensionRequest : Message<ExtensionRequest, MutableExtensionRequest> {
    /**
     * Fields
     */
    /**
     * Fully-qualified type name. The format should be <package>.<type>
     */
    val containingType: String

    /**
     * Field 2, read together with containingType as field 1.
     */
    val extensionNumber: Int

    /**
     * True if the field of this message has been populated.
     */
    fun hasContainingType(): Boolean

    /**
     * True if the field of this message has been populated.
     */
    fun hasExtensionNumber(): Boolean

    /**
     * The Companion of ExtensionRequest.
     */
    companion object : ExtensionRequestSupport() {
        /**
         * Field number of [containingType].
         */
        const val CONTAINING_TYPE_FIELD_NUMBER = 1

        /**
         * Field name of [containingType].
         */
        const val CONTAINING_TYPE_FIELD_NAME = "containing_type"

        /**
         * Field number of [extensionNumber].
         */
        const val EXTENSION_NUMBER_FIELD_NUMBER = 2

        /**
         * Field name of [extensionNumber].
         */
        const val EXTENSION_NUMBER_FIELD_NAME = "extension_number"
    }
}
