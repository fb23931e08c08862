/*
 * Holds the mutable state of an HttpBody message: a content type string, a byte payload and a list
 * of extension messages, with separate presence flags for the two scalar fields. Generic lookups
 * by field name or number go to the typed accessors, and any other key is passed to the base
 * class's extension helpers. Encoding writes only present fields, in field order. Decoding through
 * readField sets the scalars and appends extensions, and mergeWith and cloneMutable copy data by
 * round-tripping through that wire format.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class HttpBodyImpl :
    AbstractMutableMessage<HttpBody, MutableHttpBody>(),
    MutableHttpBody {
    /**
     * Presence flag for contentType. The setter turns it on even when the assigned value is empty,
     * so an explicit "" still counts as present and is written out.
     */
    private var _hasContentType: Boolean = false

    override var contentType: String = ""
        get() = if (_hasContentType) field else ""
        set(value) {
            field = value
            _hasContentType = true
        }

    /**
     * Uses the same presence scheme as contentType: assigning any array, including an empty one,
     * marks data as present.
     */
    private var _hasData: Boolean = false

    override var data: ByteArray = ByteArray(0)
        get() = if (_hasData) field else ByteArray(0)
        set(value) {
            field = value
            _hasData = true
        }

    override val extensions: MutableList<Message<*, *>> = mutableListOf()

    override fun hasContentType(): Boolean = _hasContentType

    /**
     * Returns the previous value, or null if the field was not set.
     */
    override fun clearContentType(): String? {
        if (!hasContentType()) return null
        val value = this.contentType
        this.contentType = ""
        // Must come after the assignment above, because going through the setter turns
        // _hasContentType back on.
        _hasContentType = false
        return value
    }

    override fun hasData(): Boolean = _hasData

    override fun clearData(): ByteArray? {
        if (!hasData()) return null
        val value = this.data
        this.data = ByteArray(0)
        // Same ordering as in clearContentType, because the data setter also sets its flag.
        _hasData = false
        return value
    }

    override fun hasExtensions(): Boolean = extensions.isNotEmpty()

    override fun clearExtensions(): MutableList<Message<*, *>> {
        // Copies the list before clearing it; returning extensions itself would hand back the
        // now-empty live list.
        val value = extensions.toMutableList()
        extensions.clear()
        return value
    }

    override fun support(): MessageSupport<HttpBody, MutableHttpBody> = HttpBody.Companion as MessageSupport<HttpBody, MutableHttpBody>

    override fun mergeWith(other: HttpBody?) {
        if (other == null) {
            return
        }

        // Merging goes through the wire format. other is encoded and read back into this, so
        // fields present in other overwrite the scalars here, while its extensions are appended
        // after the existing ones (see readField).
        val data = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableHttpBody {
        // Copies by merging this into a fresh instance, so the clone has its own extensions list.
        return HttpBodyImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        this.clearContentType()
        this.clearData()
        this.clearExtensions()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both the camelCase and the snake_case spellings map to contentType; names that match no
        // field here go to the extension lookup.
        return when (fieldName) {
            "extensions" -> this.clearExtensions()
            "contentType" -> this.clearContentType()
            "data" -> this.clearData()
            "content_type" -> this.clearContentType()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // Numbers are the message's field numbers: 1 content type, 2 data, 3 extensions.
            1 -> this.clearContentType()
            2 -> this.clearData()
            3 -> this.clearExtensions()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "extensions" -> this.extensions
            "contentType" -> this.contentType
            "data" -> this.data
            "content_type" -> this.contentType
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.contentType
            2 -> this.data
            3 -> this.extensions
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "extensions" -> {
                // Replaces rather than appends: the list is emptied first, then filled from the
                // given collection.
                this.extensions.clear()
                this.extensions.addAll(value as Collection<Message<*, *>>)
            }
            "contentType" -> this.contentType = value as String
            "data" -> this.data = value as ByteArray
            "content_type" -> this.contentType = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.contentType = value as String
            2 -> this.data = value as ByteArray
            3 -> {
                this.extensions.clear()
                this.extensions.addAll(value as Collection<Message<*, *>>)
            }
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "extensions" -> this.hasExtensions()
            "contentType" -> this.hasContentType()
            "data" -> this.hasData()
            "content_type" -> this.hasContentType()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasContentType()
            2 -> this.hasData()
            3 -> this.hasExtensions()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: HttpBody): Boolean {
        // Compares through the getters, so an unset field and one set to its empty value compare
        // equal here.
        if (this.contentType != other.contentType) return false
        if (!this.data.contentEquals(other.data)) return false
        if (!this.extensions.contentEquals(other.extensions)) return false

        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash, then mixes in each present field's number (times 37) and
        // value (times 31). Every extension adds one more round in list order, so reordering
        // extensions changes the result.
        var result = this::class.java.hashCode()
        if (this.hasContentType()) {
            result = 37 * result + 1
            result = 31 * result + this.contentType.hashCode()
        }
        if (this.hasData()) {
            result = 37 * result + 2
            result = 31 * result + this.data.contentHashCode()
        }
        this.extensions.forEach {
            result = 37 * result + 3
            result = 31 * result + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags pack field number and wire type 2: (1 shl 3) or 2 = 10, (2 shl 3) or 2 = 18, (3 shl
        // 3) or 2 = 26. Absent scalars are skipped, and each extension gets its own tag.
        if (this.hasContentType()) {
            writer.tag(10).string(this.contentType)
        }
        if (this.hasData()) {
            writer.tag(18).bytes(this.data)
        }
        this.extensions.forEach {
            writer.tag(26).any(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.contentType = reader.string()
            2 -> this.data = reader.bytes()
            3 -> this.extensions.add(reader.any())
            else -> return false
        }
        return true
    }
}
