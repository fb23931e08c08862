package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Option

interface MutableOption : MutableMessage<Option, MutableOption>, Option {
    override var name: String
    /**
     * Any message: it is packed as a google.protobuf.Any on the wire.
     */
    override var value: Message<*, *>?
    fun clearName(): String?
    fun clearValue(): Message<*, *>?
}
