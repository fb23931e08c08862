/*
 * Mutable view of a get-operation request that adds a settable name and clearName to the read-only
 * message.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableGetOperationRequest : MutableMessage<GetOperationRequest, MutableGetOperationRequest>,
    GetOperationRequest {
    override var name: String

    fun clearName(): String?
}
