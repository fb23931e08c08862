/*
 * Mutable view of a delete-operation request with a writable name and a clearName that returns the
 * earlier value.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableDeleteOperationRequest : MutableMessage<DeleteOperationRequest, MutableDeleteOperationRequest>,
    DeleteOperationRequest {
    override var name: String

    fun clearName(): String?
}
