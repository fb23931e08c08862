/*
 * Mutable view of a cancel-operation request that exposes a writable name and a clear method
 * returning the previous value.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableCancelOperationRequest : MutableMessage<CancelOperationRequest, MutableCancelOperationRequest>,
    CancelOperationRequest {
    override var name: String

    fun clearName(): String?
}
