/*
 * Mutable view of a wait-operation request that adds a settable name, a nullable timeout duration,
 * and clear methods for both.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

interface MutableWaitOperationRequest : MutableMessage<WaitOperationRequest, MutableWaitOperationRequest>,
    WaitOperationRequest {
    override var name: String

    override var timeout: Duration?

    fun clearName(): String?

    fun clearTimeout(): Duration?
}
