/*
 * Holds a protobuf page message with two optional strings, name and content, each with its own
 * presence flag, and a repeated list of nested Page messages. Each field is reachable by property,
 * by name, or by number 1 to 3; other keys go to the extension handlers. writeFields emits each
 * string only when present and one nested message per subpage, in list order. readField decodes
 * the same tags and appends every subpage it meets, and mergeWith and cloneMutable both rely on
 * this.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class PageImpl : AbstractMutableMessage<Page, MutablePage>(), MutablePage {
    /**
     * Only the setters set these flags and only the clear methods reset them, so an unset string
     * reads as empty but is neither written nor hashed.
     */
    private var _hasName: Boolean = false

    private var _name: String = ""

    private var _hasContent: Boolean = false

    private var _content: String = ""

    /**
     * The subpages getter hands out this list itself, so callers change the message directly;
     * presence means only that the list is not empty.
     */
    private val _subpages: MutableList<Page> = mutableListOf()

    override var name: String
        get() = if (_hasName) _name else ""
        set(value) {
            _name = value
            _hasName = true
        }

    override var content: String
        get() = if (_hasContent) _content else ""
        set(value) {
            _content = value
            _hasContent = true
        }

    override val subpages: MutableList<Page>
        get() = _subpages

    /**
     * Checks if field [name] has a value.
     */
    override fun hasName(): Boolean = _hasName

    /**
     * Clears the value of the field [name].
     */
    override fun clearName(): String? {
        if (!hasName()) return null
        val result = name
        name = ""
        // Comes after the assignment because the setter sets the flag again.
        _hasName = false
        return result
    }

    /**
     * Checks if field [content] has a value.
     */
    override fun hasContent(): Boolean = _hasContent

    /**
     * Clears the value of the field [content].
     */
    override fun clearContent(): String? {
        if (!hasContent()) return null
        val result = content
        content = ""
        _hasContent = false
        return result
    }

    /**
     * Checks if field [subpages] has a value.
     */
    override fun hasSubpages(): Boolean = !subpages.isEmpty()

    /**
     * Clears the value of the field [subpages].
     */
    override fun clearSubpages(): MutableList<Page> {
        // Copies before clearing, because returning the list itself would hand back a list the
        // next line empties; with no subpages the result is an empty list, never null.
        val result = subpages.toMutableList()
        subpages.clear()
        return result
    }

    override fun support(): MessageSupport<Page, MutablePage> = Page.Companion

    /**
     * Since readField appends, merging adds other's subpages after the existing ones, while name
     * and content are overwritten only when other has them.
     */
    override fun mergeWith(other: Page?) {
        other ?: return
        val data = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePage = PageImpl().also { it.mergeWith(this) }

    override fun clear() {
        clearName()
        clearContent()
        clearSubpages()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "content" -> clearContent()
            "subpages" -> clearSubpages()
            else -> return clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearContent()
            3 -> clearSubpages()
            else -> return clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name as T
            "content" -> content as T
            "subpages" -> subpages as T
            else -> return getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name as T
            2 -> content as T
            3 -> subpages as T
            else -> return getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            "content" -> content = value as String
            "subpages" -> {
                subpages.clear()
                subpages.addAll(value as Collection<Page>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> content = value as String
            3 -> {
                subpages.clear()
                subpages.addAll(value as Collection<Page>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "content" -> hasContent()
            "subpages" -> hasSubpages()
            else -> return hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasContent()
            3 -> hasSubpages()
            else -> return hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: Page): Boolean {
        if (name != other.name) {
            return false
        }
        if (content != other.content) {
            return false
        }
        if (!subpages.contentEquals(other.subpages)) {
            return false
        }
        return true
    }

    /**
     * Each present string mixes in its field number and then its hash, and each subpage mixes in 3
     * and its own hash, in turn. Two subpages therefore add two rounds of r = 37*r + 3 followed by
     * r = 31*r + hash, and both their count and their order change the result.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasName()) {
            result = 37 * result + 1
            result = 31 * result + name.hashCode()
        }
        if (hasContent()) {
            result = 37 * result + 2
            result = 31 * result + content.hashCode()
        }
        subpages.forEach {
            result = 37 * result + 3
            result = 31 * result + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(10).string(name)
        }
        if (hasContent()) {
            // 18 is (2 << 3) | 2; 26 below is (3 << 3) | 2, written once per subpage.
            writer.tag(18).string(content)
        }
        subpages.forEach {
            writer.tag(26).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                name = reader.string()
            }
            2 -> {
                content = reader.string()
            }
            3 -> {
                // Each occurrence of field 3 decodes into a new mutable Page and is appended, so
                // repeated entries pile up instead of replacing one another.
                val value = (Page.Companion.newMutable())
                value.readFrom(reader)
                subpages.add(value)
            }
            else -> return false
        }
        return true
    }
}
