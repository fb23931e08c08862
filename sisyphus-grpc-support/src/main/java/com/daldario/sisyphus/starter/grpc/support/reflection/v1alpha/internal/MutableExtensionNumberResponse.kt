/*
 * Writable view of an ExtensionNumberResponse that joins the read interface with MutableMessage,
 * so baseTypeName becomes assignable.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionNumberResponse

public interface MutableExtensionNumberResponse : MutableMessage<ExtensionNumberResponse,
        MutableExtensionNumberResponse>, ExtensionNumberResponse {
    override var baseTypeName: String

    public fun clearBaseTypeName(): String?

    override val extensionNumber: List<Int>

    /**
     * extensionNumber stays a val, so the list itself cannot be reassigned through this interface.
     */
    public fun clearExtensionNumber(): List<Int>
}
