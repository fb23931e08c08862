/*
 * Declares the read-only contract for a WaitOperationRequest message, with a name and an optional
 * timeout; the companion object inherits its shared behaviour from WaitOperationRequestSupport and
 * holds each field's name and number.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.MutableWaitOperationRequest
import com.daldario.sisyphus.longrunning.internal.WaitOperationRequestSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Duration

@ProtobufDefinition(".google.longrunning.WaitOperationRequest")
interface WaitOperationRequest : Message<WaitOperationRequest, MutableWaitOperationRequest> {
    val name: String

    val timeout: Duration?

    fun hasName(): Boolean

    fun hasTimeout(): Boolean

    companion object : WaitOperationRequestSupport() {
        const val NAME_FIELD_NAME = "name"

        const val NAME_FIELD_NUMBER = 1

        const val TIMEOUT_FIELD_NAME = "timeout"

        const val TIMEOUT_FIELD_NUMBER = 2
    }
}
