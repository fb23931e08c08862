/*
 * Writable view of an ExtensionRequest in which containingType and extensionNumber are assignable,
 * and each has a clear method returning a nullable value of its field type.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionRequest

public interface MutableExtensionRequest : MutableMessage<ExtensionRequest, MutableExtensionRequest>,
    ExtensionRequest {
    override var containingType: String

    public fun clearContainingType(): String?

    override var extensionNumber: Int

    public fun clearExtensionNumber(): Int?
}
