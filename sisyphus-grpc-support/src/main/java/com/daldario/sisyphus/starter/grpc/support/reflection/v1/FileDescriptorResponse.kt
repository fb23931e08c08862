/*
 * Read-only view of a reply carrying file descriptors as raw bytes, tied to its protobuf name and
 * mutable form; the companion adds support plus the single field's name and number.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.FileDescriptorResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableFileDescriptorResponse

@ProtobufDefinition(name = ".grpc.reflection.v1.FileDescriptorResponse")
interface FileDescriptorResponse : Message<FileDescriptorResponse, MutableFileDescriptorResponse> {
    /**
     * Each entry stays as encoded bytes and is not parsed by this type.
     */
    val fileDescriptorProto: List<ByteArray>

    fun hasFileDescriptorProto(): Boolean

    companion object : FileDescriptorResponseSupport() {
        const val FILE_DESCRIPTOR_PROTO_FIELD_NAME: String = "file_descriptor_proto"

        const val FILE_DESCRIPTOR_PROTO_FIELD_NUMBER: Int = 1
    }
}
