/*
 * Mutable in-memory form of a message with a string content type (field 1), a byte payload (field
 * 2) and a repeated list of messages (field 3). Each scalar keeps its own presence flag, raised by
 * its setter, so has, clear, equals, hashCode and writeFields can tell an unset field from one set
 * to an empty value. Access by name or by number goes through when-tables to the same properties,
 * and anything unmatched falls to the base class's extension helpers. Every mutation calls
 * invalidCache from the base class.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class HttpBodyImpl :
    AbstractMutableMessage<HttpBody, MutableHttpBody>(HttpBody),
    MutableHttpBody {

    /**
     * Presence flag for contentType; while it is false the getter returns an empty string,
     * whatever the backing field holds.
     */
    private var contentTypeSet = false
    public override var contentType: String = ""
        get() = if (contentTypeSet) field else ""
        set(value) {
            field = value
            contentTypeSet = true
            invalidCache()
        }

    private var dataSet = false
    public override var `data`: ByteArray = ByteArray(0)
        get() = if (dataSet) field else ByteArray(0)
        set(value) {
            field = value
            dataSet = true
            invalidCache()
        }

    /**
     * Repeated field 3; its presence is just non-emptiness, so an empty list counts as unset.
     */
    public override val extensions: MutableList<Message<*, *>> = mutableListOf()

    public override fun hasContentType(): Boolean = this.contentTypeSet

    public override fun clearContentType(): String? {
        if (!contentTypeSet) {
            return null
        }
        val value = contentType
        // Assigning through the setter raises contentTypeSet again, so the flag must be lowered
        // afterwards; swapping these two lines would leave the field reported as present.
        contentType = ""
        contentTypeSet = false
        invalidCache()
        return value
    }

    public override fun hasData(): Boolean = this.dataSet

    public override fun clearData(): ByteArray? {
        if (!dataSet) {
            return null
        }
        val value = `data`
        // Same order as clearContentType: the setter sets dataSet, which the next line undoes.
        `data` = ByteArray(0)
        dataSet = false
        invalidCache()
        return value
    }

    public override fun hasExtensions(): Boolean = extensions.isNotEmpty()

    /**
     * Returns a copy taken before clearing, so the caller keeps the old elements even though the
     * live list is emptied.
     */
    public override fun clearExtensions(): List<Message<*, *>> {
        val list = extensions.toList()
        extensions.clear()
        invalidCache()
        return list
    }

    /**
     * Only fields that other reports as present overwrite this one, so merging an empty message
     * changes nothing. Extensions and unknown fields are appended, not replaced: merging two
     * messages with one extension each leaves two.
     */
    public override fun mergeWith(other: HttpBody?) {
        if (other != null) {
            if (other.hasContentType()) {
                this.contentType = other.contentType
            }
            if (other.hasData()) {
                this.`data` = other.`data`
            }
            this.extensions += other.extensions
            unknownFields() += other.unknownFields()
        }
    }

    /**
     * Leaves this instance untouched by working on a clone, where values present in other win and
     * the extension lists are concatenated.
     */
    public override fun unionOf(other: HttpBody?): HttpBody {
        val body = cloneMutable()
        if (other != null) {
            body.mergeWith(other)
        }
        return body
    }

    public override fun clone(): HttpBody = cloneMutable()

    @InternalProtoApi
    public override fun cloneMutable(): MutableHttpBody {
        // Copying through mergeWith into a fresh instance carries over only present fields plus
        // unknown fields; the extension entries are the same message objects, not copies.
        val body = HttpBodyImpl()
        body.mergeWith(this)
        return body
    }

    public override fun clear() {
        clearContentType()
        clearData()
        clearExtensions()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Both the proto name content_type and its camel-case form resolve to the same field.
     */
    protected override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "content_type" -> clearContentType()
            "contentType" -> clearContentType()
            "data" -> clearData()
            "extensions" -> clearExtensions()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 to 3 match the wire tags in writeFields and readField; any other number is treated
     * as an extension field.
     */
    public override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearContentType()
            2 -> clearData()
            3 -> clearExtensions()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    protected override fun <T> getFieldInCurrent(fieldName: String): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldName) {
            "content_type" -> this.contentType
            "contentType" -> this.contentType
            "data" -> this.`data`
            "extensions" -> this.extensions
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * Reads through the getters, so an unset field yields an empty string or empty array, not
     * null. The cast to T is unchecked, so a wrong T fails only where the caller uses the value.
     */
    public override fun <T> get(fieldNumber: Int): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldNumber) {
            1 -> this.contentType
            2 -> this.`data`
            3 -> this.extensions
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    public override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "content_type" -> HttpBody::contentType
            "contentType" -> HttpBody::contentType
            "data" -> HttpBody::`data`
            "extensions" -> HttpBody::extensions
            else -> getPropertyInExtensions(fieldName)
        }
    }

    public override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> HttpBody::contentType
            2 -> HttpBody::`data`
            3 -> HttpBody::extensions
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Values are cast to the field's type, so a wrong type throws ClassCastException; setting
     * extensions replaces the whole list.
     */
    protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "content_type" -> this.contentType = value as String
            "contentType" -> this.contentType = value as String
            "data" -> this.`data` = value as ByteArray
            "extensions" -> {
                this.extensions.clear()
                this.extensions += value as List<Message<*, *>>
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    public override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.contentType = value as String
            2 -> this.`data` = value as ByteArray
            3 -> {
                this.extensions.clear()
                this.extensions += value as List<Message<*, *>>
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    protected override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "content_type" -> this.hasContentType()
            "contentType" -> this.hasContentType()
            "data" -> this.hasData()
            "extensions" -> this.hasExtensions()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    public override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasContentType()
            2 -> this.hasData()
            3 -> this.hasExtensions()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before values, so an unset content type and one set to an empty string
     * are unequal. Data is compared by array content, not by reference.
     */
    protected override fun equals(other: HttpBody): Boolean {
        if (this.hasContentType() != other.hasContentType()) {
            return false
        }
        if (this.hasContentType()) {
            if (this.contentType != other.contentType) {
                return false
            }
        }
        if (this.hasData() != other.hasData()) {
            return false
        }
        if (this.hasData()) {
            if (!java.util.Arrays.equals(this.`data`, other.`data`)) {
                return false
            }
        }
        if (!this.extensions.contentEquals(other.extensions)) {
            return false
        }
        return true
    }

    /**
     * Each present field mixes in as h = 37*h + fieldNumber, then h = 31*h + valueHash. With only
     * contentType set, h = 31*(37*classHash + 1) + contentType.hashCode(). contentHashCode keeps
     * the hash consistent with content-based equality.
     */
    protected override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (this.hasContentType()) {
            result = 37 * result + 1
            result = 31 * result + this.contentType.hashCode()
        }
        if (this.hasData()) {
            result = 37 * result + 2
            result = 31 * result + this.`data`.contentHashCode()
        }
        for (item in this.extensions) {
            result = 37 * result + 3
            result = 31 * result + item.hashCode()
        }
        return result
    }

    /**
     * Each tag is (fieldNumber shl 3) or 2, where wire type 2 means length-delimited: 1 gives 0xa,
     * 2 gives 0x12, 3 gives 0x1a. Unset fields are left out, and each extension entry gets its own
     * tag.
     */
    protected override fun writeFields(writer: Writer) {
        if (this.hasContentType()) {
            writer.tag(0xa).string(this.contentType)
        }
        if (this.hasData()) {
            writer.tag(0x12).bytes(this.`data`)
        }
        for (item in this.extensions) {
            writer.tag(0x1a).any(item)
        }
    }

    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.contentType = reader.string()
            2 -> this.`data` = reader.bytes()
            3 -> this.extensions += reader.any()
            else -> return false
        }
        return true
    }
}
