/*
 * Mutable implementation of the Empty message. With no own fields, writeFields emits nothing and
 * readField consumes nothing. equalsMessage accepts any other Empty, and computeHashCode returns
 * only the class hash. Merging and cloning still go through the wire form, the same as in the
 * field-bearing messages.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Empty

/**
 * Mutable message for `Empty`. It has no fields of its own, so every name and number goes to the
 * extensions.
 */
@InternalProtoApi
internal class EmptyImpl : AbstractMutableMessage<Empty, MutableEmpty>(), MutableEmpty {
    override fun support(): MessageSupport<Empty, MutableEmpty> = Empty

    override fun mergeWith(other: Empty?) {
        other ?: return
        // Encodes other and reads the bytes back into this message, the same merge path the other
        // message implementations use.
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEmpty {
        return EmptyImpl().apply { mergeWith(this@EmptyImpl) }
    }

    override fun clear() {
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = clearFieldInExtensions(fieldName)

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = clearFieldInExtensions(fieldNumber)

    override fun <T> getFieldInCurrent(fieldName: String): T = getFieldInExtensions(fieldName)

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = getFieldInExtensions(fieldNumber)

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        setFieldInExtensions(fieldName, value)
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        setFieldInExtensions(fieldNumber, value)
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = hasFieldInExtensions(fieldName)

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = hasFieldInExtensions(fieldNumber)

    /**
     * With no fields to compare, any two Empty messages match here. computeHashCode returns only
     * the class hash, so equal messages keep equal hashes.
     */
    override fun equalsMessage(other: Empty): Boolean = true

    override fun computeHashCode(): Int = javaClass.hashCode()

    override fun writeFields(writer: Writer) {
    }

    /**
     * Returning false for every field number reports that none of them is one of this message's
     * own fields.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean = false
}
