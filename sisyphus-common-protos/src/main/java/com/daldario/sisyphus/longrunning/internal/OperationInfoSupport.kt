/*
 * Describes the .google.longrunning.OperationInfo message type. It names OperationsMetadata as its
 * parent file, looks up its descriptor by name inside that file's descriptor, and creates new
 * mutable instances as OperationInfoImpl.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class OperationInfoSupport : MessageSupport<OperationInfo, MutableOperationInfo>() {

    override val name: String
        get() = ".google.longrunning.OperationInfo"

    override val parent: FileSupport
        get() = OperationsMetadata

    /**
     * Resolved on first access; first throws NoSuchElementException if the file descriptor has no
     * message type named OperationInfo.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsMetadata.descriptor.messageType.first { it.name == "OperationInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableOperationInfo {
        return OperationInfoImpl()
    }
}
