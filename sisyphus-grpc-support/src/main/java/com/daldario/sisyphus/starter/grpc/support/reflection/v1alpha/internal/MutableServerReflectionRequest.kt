/*
 * Writable view of a ServerReflectionRequest that turns host and the request fields into
 * assignable properties. All of them are non-null Strings except fileContainingExtension, which is
 * a nullable ExtensionRequest. messageRequest is also assignable, typed as
 * ServerReflectionRequest.MessageRequest with any type argument.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest

public interface MutableServerReflectionRequest : MutableMessage<ServerReflectionRequest, MutableServerReflectionRequest>,
    ServerReflectionRequest {
    override var host: String

    /**
     * host is non-null but its clear method returns String?, so callers must handle null from the
     * clear call.
     */
    public fun clearHost(): String?

    override var fileByFilename: String

    public fun clearFileByFilename(): String?

    override var fileContainingSymbol: String

    public fun clearFileContainingSymbol(): String?

    override var fileContainingExtension: ExtensionRequest?

    public fun clearFileContainingExtension(): ExtensionRequest?

    override var allExtensionNumbersOfType: String

    public fun clearAllExtensionNumbersOfType(): String?

    override var listServices: String

    public fun clearListServices(): String?

    override var messageRequest: ServerReflectionRequest.MessageRequest<*>?
}
