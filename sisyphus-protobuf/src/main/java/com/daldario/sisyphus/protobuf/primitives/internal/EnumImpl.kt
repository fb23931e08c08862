/*
 * Holds a mutable google.protobuf.Enum and moves it to and from the wire format. Getters return
 * the default while a field's flag is clear, and each clearX resets the value and then the flag.
 * Reflective access by field name or number goes through when blocks, which hand anything unknown
 * to the extension methods. writeFields emits only present fields and readField fills them back
 * in. mergeWith and cloneMutable both reuse that pair by round-tripping through serialized bytes.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Enum
import com.daldario.sisyphus.protobuf.primitives.EnumValue
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.SourceContext
import com.daldario.sisyphus.protobuf.primitives.Syntax

/**
 * Mutable message for `Enum`. Singular scalars and syntax track presence separately from their
 * value, so setting a default still counts as set.
 */
@InternalProtoApi
internal class EnumImpl : AbstractMutableMessage<Enum, MutableEnum>(), MutableEnum {
    private var _hasName = false

    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            // An explicit empty name is therefore still written by writeFields, while
            // computeHashCode and equalsMessage treat it like an unset name because they look only
            // at the value.
            _hasName = true
        }

    /**
     * Present when non-empty; readField appends one element per occurrence on the wire, while
     * setFieldInCurrent replaces the whole content.
     */
    override val enumvalue: MutableList<EnumValue> = arrayListOf<EnumValue>()

    override val options: MutableList<Option> = arrayListOf<Option>()

    override var sourceContext: SourceContext? = null

    private var _hasSyntax = false

    override var syntax: Syntax = Syntax()
        get() = if (_hasSyntax) field else Syntax()
        set(value) {
            field = value
            _hasSyntax = true
        }

    private var _hasEdition = false

    override var edition: String = ""
        get() = if (_hasEdition) field else ""
        set(value) {
            field = value
            _hasEdition = true
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val oldName = name
        // Assigning through the setter turns the flag on again, so _hasName is reset on the next
        // line, after it; the reverse order would leave the name marked present.
        name = ""
        _hasName = false
        return oldName
    }

    override fun hasEnumvalue(): Boolean {
        return enumvalue.isNotEmpty()
    }

    override fun clearEnumvalue(): List<EnumValue> {
        // The snapshot is taken before clear, so the returned list keeps the removed elements.
        val list = enumvalue.toList()
        enumvalue.clear()
        return list
    }

    override fun hasOptions(): Boolean {
        return options.isNotEmpty()
    }

    override fun clearOptions(): List<Option> {
        val list = options.toList()
        options.clear()
        return list
    }

    override fun hasSourceContext(): Boolean {
        return this.sourceContext != null
    }

    override fun clearSourceContext(): SourceContext? {
        if (!hasSourceContext()) {
            return null
        }

        val oldSourceContext = this.sourceContext
        this.sourceContext = null
        return oldSourceContext
    }

    override fun hasSyntax(): Boolean {
        return _hasSyntax
    }

    override fun clearSyntax(): Syntax? {
        if (!hasSyntax()) {
            return null
        }

        val oldSyntax = syntax
        // Same order as clearName: the setter raises the flag again, which is then dropped.
        syntax = Syntax()
        _hasSyntax = false
        return oldSyntax
    }

    override fun hasEdition(): Boolean {
        return _hasEdition
    }

    override fun clearEdition(): String? {
        if (!hasEdition()) {
            return null
        }

        val oldEdition = edition
        edition = ""
        _hasEdition = false
        return oldEdition
    }

    override fun support(): MessageSupport<Enum, MutableEnum> {
        return Enum.Companion
    }

    /**
     * other is serialized and read back into this instance. Singular fields it carries overwrite
     * these, its enum values and options are appended after the existing ones, and a sourceContext
     * it carries replaces this one instead of merging into it.
     */
    override fun mergeWith(other: Enum?) {
        if (other == null) {
            return
        }
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEnum {
        // The copy is built by serializing this instance and parsing the bytes into a fresh
        // EnumImpl, so nested messages in the copy are newly parsed objects, not shared ones.
        return EnumImpl().apply {
            mergeWith(this@EnumImpl)
        }
    }

    override fun clear() {
        clearName()
        clearEnumvalue()
        clearOptions()
        clearSourceContext()
        clearSyntax()
        clearEdition()
    }

    /**
     * Accepts both the camelCase and the snake_case spelling of source_context; any other name
     * goes to clearFieldInExtensions, whose result is returned.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "enumvalue" -> clearEnumvalue()
            "options" -> clearOptions()
            "sourceContext", "source_context" -> clearSourceContext()
            "syntax" -> clearSyntax()
            "edition" -> clearEdition()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers are the proto field numbers also used by writeFields and readField, from 1 for
     * name to 6 for edition.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearEnumvalue()
            3 -> clearOptions()
            4 -> clearSourceContext()
            5 -> clearSyntax()
            6 -> clearEdition()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // The cast to T is unchecked here, so a caller expecting the wrong type gets a
        // ClassCastException only where it uses the result.
        return when (fieldName) {
            "name" -> name
            "enumvalue" -> enumvalue
            "options" -> options
            "sourceContext", "source_context" -> sourceContext
            "syntax" -> syntax
            "edition" -> edition
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> enumvalue
            3 -> options
            4 -> sourceContext
            5 -> syntax
            6 -> edition
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Repeated fields are replaced, not appended: the list is emptied and then refilled from
        // the given collection. A value of the wrong type throws ClassCastException at the cast.
        when (fieldName) {
            "name" -> this.name = value as String
            "enumvalue" -> {
                this.enumvalue.clear()
                this.enumvalue.addAll(value as Collection<EnumValue>)
            }
            "options" -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            "sourceContext", "source_context" -> this.sourceContext = value as SourceContext?
            "syntax" -> this.syntax = value as Syntax
            "edition" -> this.edition = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> {
                this.enumvalue.clear()
                this.enumvalue.addAll(value as Collection<EnumValue>)
            }
            3 -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            4 -> this.sourceContext = value as SourceContext?
            5 -> this.syntax = value as Syntax
            6 -> this.edition = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "enumvalue" -> hasEnumvalue()
            "options" -> hasOptions()
            "sourceContext", "source_context" -> hasSourceContext()
            "syntax" -> hasSyntax()
            "edition" -> hasEdition()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasEnumvalue()
            3 -> hasOptions()
            4 -> hasSourceContext()
            5 -> hasSyntax()
            6 -> hasEdition()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares values through the getters, not presence flags, so a name or edition set to ""
     * equals an unset one; repeated fields are compared element by element with contentEquals.
     */
    override fun equalsMessage(other: Enum): Boolean {
        if (this.name != other.name) return false
        if (!this.enumvalue.contentEquals(other.enumvalue)) return false
        if (!this.options.contentEquals(other.options)) return false
        if (this.sourceContext != other.sourceContext) return false
        if (this.syntax != other.syntax) return false
        if (this.edition != other.edition) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash, then mixes in field number times 37 and value times 31 for
        // each non-default field, wrapping on Int overflow. Example: with only name "a" set,
        // result = (h*37 + 1)*31 + 97, where h is the class hash and 97 is "a".hashCode().
        var result = javaClass.hashCode()

        if (name.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        enumvalue.forEach {
            result = result * 37 + 2
            result = result * 31 + it.hashCode()
        }
        options.forEach {
            result = result * 37 + 3
            result = result * 31 + it.hashCode()
        }
        if (hasSourceContext()) {
            result = result * 37 + 4
            result = result * 31 + sourceContext!!.hashCode()
        }
        // A syntax equal to a default-constructed Syntax() adds nothing, in the same way as an
        // empty name or edition.
        if (syntax != Syntax()) {
            result = result * 37 + 5
            result = result * 31 + syntax.hashCode()
        }
        if (edition.isNotEmpty()) {
            result = result * 37 + 6
            result = result * 31 + edition.hashCode()
        }

        return result
    }

    /**
     * Each tag is (number shl 3) or wire type. 10, 18, 26 and 34 are fields 1 to 4
     * length-delimited, 40 is field 5 as a varint, and 50 is field 6 length-delimited. Fields go
     * out in number order, and presence flags, not values, decide what is written.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasName()) {
            writer.tag(10).string(this.name)
        }
        for (item in this.enumvalue) {
            writer.tag(18).message(item)
        }
        for (item in this.options) {
            writer.tag(26).message(item)
        }
        if (this.hasSourceContext()) {
            writer.tag(34).message(this.sourceContext)
        }
        if (this.hasSyntax()) {
            writer.tag(40).enum(this.syntax)
        }
        if (this.hasEdition()) {
            writer.tag(50).string(this.edition)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.enumvalue.add(EnumValue.newMutable().apply { readFrom(reader) })
            3 -> this.options.add(Option.newMutable().apply { readFrom(reader) })
            4 -> this.sourceContext = SourceContext.newMutable().apply { readFrom(reader) }
            5 -> this.syntax = Syntax(reader.int32())
            6 -> this.edition = reader.string()
            else -> return false
        }
        return true
    }
}
