/*
 * Writable view of a FileDescriptorResponse whose fileDescriptorProto list of byte arrays stays a
 * val.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse

public interface MutableFileDescriptorResponse : MutableMessage<FileDescriptorResponse,
        MutableFileDescriptorResponse>, FileDescriptorResponse {
    override val fileDescriptorProto: List<ByteArray>

    /**
     * The clear method returns a non-null list.
     */
    public fun clearFileDescriptorProto(): List<ByteArray>
}
