/*
 * Mutable view of an operation that makes name, metadata, done, error, response and result
 * writable. Clear methods exist for five of those fields but not for result.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.Status

interface MutableOperation : MutableMessage<Operation, MutableOperation>, Operation {
    override var name: String

    override var metadata: Message<*, *>?

    override var done: Boolean

    override var error: Status?

    override var response: Message<*, *>?

    override var result: Operation.Result<*>?

    fun clearName(): String?

    fun clearMetadata(): Message<*, *>?

    fun clearDone(): Boolean?

    fun clearError(): Status?

    fun clearResponse(): Message<*, *>?
}
