/*
 * Holds a mutable protobuf page message with a name, a content string and a repeated list of
 * nested pages. The two strings keep their own presence flags, so a value that was set (even to
 * "") is different from one never set, while the list counts as present only when it is non-empty.
 * Fields can be read, written, tested and cleared by name or by field number (1 name, 2 content, 3
 * subpages), and any other key is passed to the extension handlers. Every mutation calls
 * invalidCache so state cached by the base class is dropped.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

/**
 * Implementation of [google.api.Page]
 */
class PageImpl : AbstractMutableMessage<Page, MutablePage>(Page), MutablePage {
    /**
     * Set by any assignment, including "", so hasName, equals, hashing and writeFields all treat
     * an explicitly empty name as present.
     */
    private var _hasName: Boolean = false
    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            _hasName = true
            invalidCache()
        }

    private var _hasContent: Boolean = false
    override var content: String = ""
        get() = if (_hasContent) field else ""
        set(value) {
            field = value
            _hasContent = true
            invalidCache()
        }

    override val subpages: MutableList<Page> = mutableListOf()

    override fun hasName(): Boolean {
        return _hasName
    }

    override fun clearName(): String? {
        if (!_hasName) {
            return null
        }

        val old = name
        name = ""
        _hasName = false
        invalidCache()
        return old
    }

    override fun hasContent(): Boolean {
        return _hasContent
    }

    override fun clearContent(): String? {
        if (!_hasContent) {
            return null
        }

        val old = content
        content = ""
        // Same ordering as in clearName: the content setter marks the field present, so the flag
        // is cleared afterwards.
        _hasContent = false
        invalidCache()
        return old
    }

    override fun hasSubpages(): Boolean {
        return subpages.isNotEmpty()
    }

    override fun clearSubpages(): List<Page> {
        // Copied before clearing so the returned list keeps the old pages.
        val old = subpages.toList()
        subpages.clear()
        invalidCache()
        return old
    }

    /**
     * Strings from other overwrite only when other has them set; subpages are appended, not
     * replaced, and the same Page references are added.
     */
    override fun mergeWith(other: Page?) {
        other ?: return
        if (other.hasName()) {
            name = other.name
        }
        if (other.hasContent()) {
            content = other.content
        }
        subpages.addAll(other.subpages)
        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: Page?): Page {
        // Works on a clone, so this message is left unchanged.
        val message = cloneMutable()
        other ?: return message
        message.mergeWith(other)
        return message
    }

    override fun clone(): Page {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePage {
        // Built by merging into an empty instance, so nested pages are shared by reference with
        // the source.
        val message = PageImpl()
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        clearName()
        clearContent()
        clearSubpages()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "content" -> clearContent()
            "subpages" -> clearSubpages()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearContent()
            3 -> clearSubpages()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name
            "content" -> content
            "subpages" -> subpages
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> content
            3 -> subpages
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "name" -> Page::name
            "content" -> Page::content
            "subpages" -> Page::subpages
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Page::name
            2 -> Page::content
            3 -> Page::subpages
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The list is a val, so a new value replaces its contents in place; the value is cast
     * unchecked to List<Page>.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "content" -> this.content = value as String
            "subpages" -> {
                subpages.clear()
                this.subpages.addAll(value as List<Page>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.content = value as String
            3 -> {
                subpages.clear()
                this.subpages.addAll(value as List<Page>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "content" -> hasContent()
            "subpages" -> hasSubpages()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasContent()
            3 -> hasSubpages()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before values, so a page whose name was set to "" is not equal to one
     * whose name was never set.
     */
    override fun equals(other: Page): Boolean {
        if (hasName() != other.hasName()) {
            return false
        }

        if (hasName() && name != other.name) {
            return false
        }

        if (hasContent() != other.hasContent()) {
            return false
        }

        if (hasContent() && content != other.content) {
            return false
        }

        if (!(subpages contentEquals other.subpages)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number times 37, then its value times 31. With only name
        // "a": (C*37+1)*31+97, where C is the class hash. Subpages add one round each, so their
        // order changes the result.
        var result = this::class.java.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasContent()) {
            result = result * 37 + 2
            result = result * 31 + content.hashCode()
        }
        for (field in subpages) {
            result = result * 37 + 3
            result = result * 31 + field.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 is field 1 with wire type 2 (length-delimited); tags 18 and 26 below encode
            // fields 2 and 3 the same way.
            writer
                .tag(10)
                .string(name)
        }
        if (hasContent()) {
            writer
                .tag(18)
                .string(content)
        }
        // One tag and message is written for each page, in list order.
        for (field in subpages) {
            writer
                .tag(26)
                .message(field)
        }
    }

    /**
     * Returns false for any field number other than 1–3 and leaves that field to the caller; wire
     * is not checked. A repeated name or content overwrites the earlier value, while each field 3
     * appends a page.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.content = reader.string()
            3 -> {
                val list = subpages
                // Each nested page is parsed into a fresh mutable instance before it is added.
                val value = Page.newMutable()
                value.readFrom(reader)
                list.add(value)
            }
            else -> return false
        }

        return true
    }
}
