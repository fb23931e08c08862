package com.daldario.sisyphus.protobuf

import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

/**
 * A read-only protobuf message. Fields are also reachable by their proto name (or JSON name) and
 * by number; extensions by their number.
 */
interface Message<T : Message<T, TM>, TM : MutableMessage<T, TM>> {
    fun support(): MessageSupport<T, TM>

    /**
     * The message in the protobuf binary wire format, unknown fields included.
     */
    fun toProto(): ByteArray

    @InternalProtoApi
    fun writeTo(writer: Writer)

    operator fun get(fieldName: String): Any?

    operator fun get(fieldNumber: Int): Any?

    fun has(fieldName: String): Boolean

    fun has(fieldNumber: Int): Boolean

    @InternalProtoApi
    fun cloneMutable(): TM
}

/**
 * A message whose fields can be set, cleared and merged.
 */
interface MutableMessage<T : Message<T, TM>, TM : MutableMessage<T, TM>> : Message<T, TM> {
    operator fun set(fieldName: String, value: Any?)

    operator fun set(fieldNumber: Int, value: Any?)

    fun clear(fieldName: String): Any?

    fun clear(fieldNumber: Int): Any?

    fun clear()

    /**
     * Merges the fields set in [other] into this message: singular fields are replaced, repeated
     * fields appended.
     */
    fun mergeWith(other: T?)

    /**
     * Reads one length-delimited message (its length prefix first).
     */
    @InternalProtoApi
    fun readFrom(reader: Reader)

    /**
     * Reads fields until [size] bytes are consumed.
     */
    @InternalProtoApi
    fun readFrom(reader: Reader, size: Int)
}
