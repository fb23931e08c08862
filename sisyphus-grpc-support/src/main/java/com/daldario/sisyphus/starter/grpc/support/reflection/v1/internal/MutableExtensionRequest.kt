/*
 * Declares the writable form of the extension request, with setters for the containing type name
 * and the extension number and a clear function for each.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionRequest

interface MutableExtensionRequest : MutableMessage<ExtensionRequest, MutableExtensionRequest>, ExtensionRequest {
    override var containingType: String

    override var extensionNumber: Int

    fun clearContainingType(): String?

    fun clearExtensionNumber(): Int?
}
