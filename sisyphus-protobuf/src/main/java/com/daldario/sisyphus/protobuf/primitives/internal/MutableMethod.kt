/*
 * Writable view of a Method message. Its name, request and response type URLs, the two streaming
 * flags and syntax are settable.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Method
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.Syntax

interface MutableMethod : MutableMessage<Method, MutableMethod>, Method {
    override var name: String
    override var requestTypeUrl: String
    override var requestStreaming: Boolean
    override var responseTypeUrl: String
    override var responseStreaming: Boolean
    /**
     * A MutableList edited in place. Its clearOptions returns a non-null List, while the scalar
     * clears return nullable values.
     */
    override val options: MutableList<Option>
    override var syntax: Syntax
    fun clearName(): String?
    fun clearRequestTypeUrl(): String?
    fun clearRequestStreaming(): Boolean?
    fun clearResponseTypeUrl(): String?
    fun clearResponseStreaming(): Boolean?
    fun clearOptions(): List<Option>
    fun clearSyntax(): Syntax?
}
