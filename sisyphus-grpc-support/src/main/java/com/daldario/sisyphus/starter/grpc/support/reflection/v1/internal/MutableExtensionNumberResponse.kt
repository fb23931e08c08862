/*
 * Declares the writable form of the extension-number response: the base type name can be set, the
 * extension numbers are edited in place, and each field can be cleared.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionNumberResponse

interface MutableExtensionNumberResponse :
    MutableMessage<ExtensionNumberResponse, MutableExtensionNumberResponse>,
    ExtensionNumberResponse {
    override var baseTypeName: String

    /**
     * This is a val with no setter, so callers add or remove numbers on this same list rather than
     * replacing it.
     */
    override val extensionNumber: MutableList<Int>

    fun clearBaseTypeName(): String?

    fun clearExtensionNumber(): MutableList<Int>
}
