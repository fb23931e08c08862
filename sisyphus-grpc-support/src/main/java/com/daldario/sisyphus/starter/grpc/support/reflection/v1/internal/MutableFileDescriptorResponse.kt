/*
 * Declares the writable form of the file descriptor response, which holds a list of serialized
 * descriptor byte arrays.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.FileDescriptorResponse

interface MutableFileDescriptorResponse :
    MutableMessage<FileDescriptorResponse, MutableFileDescriptorResponse>,
    FileDescriptorResponse {
    /**
     * Because this is a val, callers change the contents of this one list rather than assigning a
     * new list.
     */
    override val fileDescriptorProto: MutableList<ByteArray>

    fun clearFileDescriptorProto(): MutableList<ByteArray>
}
