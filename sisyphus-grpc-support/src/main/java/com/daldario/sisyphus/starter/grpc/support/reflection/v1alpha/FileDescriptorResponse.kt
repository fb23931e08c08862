package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.FileDescriptorResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableFileDescriptorResponse

/**
 * Repeated field 1. Each element holds one FileDescriptorProto, kept as raw bytes rather than a
 * parsed message.
 */
@ProtobufDefinition(name = ".grpc.reflection.v1alpha.FileDescriptorResponse")
interface FileDescriptorResponse : Message<FileDescriptorResponse, MutableFileDescriptorResponse> {
    /**
     * Fields
     */
    /**
     * Serialized FileDescriptorProto messages as opaque bytes.
     */
    val fileDescriptorProto: List<ByteArray>

    /**
     * True if the field of this message has been populated.
     */
    fun hasFileDescriptorProto(): Boolean

    /**
     * The Companion of FileDescriptorResponse.
     */
    companion object : FileDescriptorResponseSupport() {
        /**
         * Field number of [fileDescriptorProto].
         */
        const val FILE_DESCRIPTOR_PROTO_FIELD_NUMBER = 1

        /**
         * Field name of [fileDescriptorProto].
         */
        const val FILE_DESCRIPTOR_PROTO_FIELD_NAME = "file_descriptor_proto"
    }
}
