/*
 * Mutable view of operation info that makes the response type and metadata type settable, each
 * with its own clear method.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableOperationInfo : MutableMessage<OperationInfo, MutableOperationInfo>, OperationInfo {
    override var responseType: String

    override var metadataType: String

    fun clearResponseType(): String?

    fun clearMetadataType(): String?
}
