/*
 * Declares a read-only message with a nullable operationInfo and a presence check, paired with its
 * mutable counterpart through the Message type parameters.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.protobuf.Message
import proto.internal.com.daldario.sisyphus.longrunning.MethodOptionsExtensionsInOperationsSupport
import proto.internal.com.daldario.sisyphus.longrunning.MutableMethodOptionsExtensionsInOperations

interface MethodOptionsExtensionsInOperations :
    Message<MethodOptionsExtensionsInOperations, MutableMethodOptionsExtensionsInOperations> {

    val operationInfo: OperationInfo?

    fun hasOperationInfo(): Boolean

    /**
     * Members of the support class are reached through this interface's name.
     */
    companion object : MethodOptionsExtensionsInOperationsSupport() {
    }
}
