/*
 * Declares the writable form of the server reflection request, with a setter for the host and for
 * each request kind. Every field listed before the message request has a matching clear function.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServerReflectionRequest

interface MutableServerReflectionRequest :
    MutableMessage<ServerReflectionRequest, MutableServerReflectionRequest>,
    ServerReflectionRequest {
    override var host: String

    override var fileByFilename: String

    override var fileContainingSymbol: String

    /**
     * This property is nullable because it holds a nested message, while the plain string fields
     * are not nullable.
     */
    override var fileContainingExtension: ExtensionRequest?

    override var allExtensionNumbersOfType: String

    override var listServices: String

    /**
     * The star projection lets this one property hold whichever request variant is set, whatever
     * the type of that variant's payload.
     */
    override var messageRequest: ServerReflectionRequest.MessageRequest<*>?

    fun clearHost(): String?

    fun clearFileByFilename(): String?

    fun clearFileContainingSymbol(): String?

    fun clearFileContainingExtension(): ExtensionRequest?

    fun clearAllExtensionNumbersOfType(): String?

    fun clearListServices(): String?
}
