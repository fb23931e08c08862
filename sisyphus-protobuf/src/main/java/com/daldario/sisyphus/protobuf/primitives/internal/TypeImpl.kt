/*
 * Holds a mutable protobuf Type message: a name, repeated fields, oneof names and options, an
 * optional source context, a syntax enum and an edition string. Scalar fields keep presence in
 * private flags, so a cleared or never-set field reads as its default and is not written; repeated
 * fields count as present when non-empty, and sourceContext uses null for absence. Generic access
 * by field name or number (get, set, has, clear) dispatches to the typed members and hands any
 * other key to the extension methods. writeFields and readField give the wire form, and merging
 * and cloning both go through a serialize-then-read round trip.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Field
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.SourceContext
import com.daldario.sisyphus.protobuf.primitives.Syntax
import com.daldario.sisyphus.protobuf.primitives.Type

@InternalProtoApi
internal class TypeImpl : AbstractMutableMessage<Type, MutableType>(), MutableType {
    /**
     * Presence flag for name; while false the getter returns "" whatever value is stored.
     */
    private var _hasName = false

    override var name: String = ""
        get() = if (_hasName) {
            field
        } else {
            ""
        }
        set(value) {
            // Any assignment, even "", marks the field present, so after name = "" hasName() is
            // true and the empty string is written.
            field = value
            _hasName = true
        }

    /**
     * Repeated fields are read-only references to lists changed in place; setters clear and refill
     * them instead of swapping the list.
     */
    override val fields: MutableList<Field> = arrayListOf<Field>()

    override val oneofs: MutableList<String> = arrayListOf<String>()

    override val options: MutableList<Option> = arrayListOf<Option>()

    override var sourceContext: SourceContext? = null

    private var _hasSyntax = false

    /**
     * While unset, the getter returns a new Syntax() rather than the stored value.
     */
    override var syntax: Syntax = Syntax()
        get() = if (_hasSyntax) {
            field
        } else {
            Syntax()
        }
        set(value) {
            field = value
            _hasSyntax = true
        }

    private var _hasEdition = false

    /**
     * Same presence pattern as name: an explicit "" counts as set, an unset edition reads as "".
     */
    override var edition: String = ""
        get() = if (_hasEdition) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasEdition = true
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the previous value, or null when the field was not present, so callers can tell
     * "cleared" from "nothing to clear".
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val oldName = name
        // Assigning through the setter turns _hasName back on, so the flag has to be reset after
        // this line, not before.
        name = ""
        _hasName = false
        return oldName
    }

    override fun hasFields(): Boolean {
        return fields.isNotEmpty()
    }

    /**
     * Returns a copy of the old contents, and an empty list rather than null when there was
     * nothing, unlike the scalar clears.
     */
    override fun clearFields(): MutableList<Field> {
        val list = fields.toMutableList()
        fields.clear()
        return list
    }

    override fun hasOneofs(): Boolean {
        return oneofs.isNotEmpty()
    }

    override fun clearOneofs(): MutableList<String> {
        val list = oneofs.toMutableList()
        oneofs.clear()
        return list
    }

    override fun hasOptions(): Boolean {
        return options.isNotEmpty()
    }

    override fun clearOptions(): MutableList<Option> {
        val list = options.toMutableList()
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

        // Same order as clearName: the setter marks syntax present, so the flag is reset
        // afterwards.
        val oldSyntax = syntax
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

    override fun support(): MessageSupport<Type, MutableType> {
        return Type.Companion as MessageSupport<Type, MutableType>
    }

    /**
     * Serializes other and reads those bytes into this message, so repeated entries are appended
     * and each scalar present in other overwrites the current one; null is a no-op.
     */
    override fun mergeWith(other: Type?) {
        if (other == null) {
            return
        }
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableType {
        // A copy is made by merging this into a fresh instance, which goes through the byte round
        // trip in mergeWith.
        return TypeImpl().apply {
            mergeWith(this@TypeImpl)
        }
    }

    /**
     * Clears only the seven declared fields.
     */
    override fun clear() {
        clearName()
        clearFields()
        clearOneofs()
        clearOptions()
        clearSourceContext()
        clearSyntax()
        clearEdition()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both the camelCase and snake_case spelling of source context are accepted; unknown names
        // go to the extension lookup.
        return when (fieldName) {
            "name" -> clearName()
            "fields" -> clearFields()
            "oneofs" -> clearOneofs()
            "options" -> clearOptions()
            "sourceContext" -> clearSourceContext()
            "source_context" -> clearSourceContext()
            "syntax" -> clearSyntax()
            "edition" -> clearEdition()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // Numbers 1 to 7 are the same field numbers encoded in the tags in writeFields.
            1 -> clearName()
            2 -> clearFields()
            3 -> clearOneofs()
            4 -> clearOptions()
            5 -> clearSourceContext()
            6 -> clearSyntax()
            7 -> clearEdition()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // The cast to T is unchecked, so asking for the wrong type fails where the caller uses the
        // result, not here; unset scalars come back as their defaults.
        return when (fieldName) {
            "name" -> name
            "fields" -> fields
            "oneofs" -> oneofs
            "options" -> options
            "sourceContext" -> sourceContext
            "source_context" -> sourceContext
            "syntax" -> syntax
            "edition" -> edition
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> fields
            3 -> oneofs
            4 -> options
            5 -> sourceContext
            6 -> syntax
            7 -> edition
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Each value is cast to the field's type, so a value of the wrong type throws
     * ClassCastException; a collection replaces the list's contents, not the list itself.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "fields" -> {
                this.fields.clear()
                this.fields.addAll(value as Collection<Field>)
            }
            "oneofs" -> {
                this.oneofs.clear()
                this.oneofs.addAll(value as Collection<String>)
            }
            "options" -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            "sourceContext" -> this.sourceContext = value as SourceContext?
            "source_context" -> this.sourceContext = value as SourceContext?
            "syntax" -> this.syntax = value as Syntax
            "edition" -> this.edition = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> {
                this.fields.clear()
                this.fields.addAll(value as Collection<Field>)
            }
            3 -> {
                this.oneofs.clear()
                this.oneofs.addAll(value as Collection<String>)
            }
            4 -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            5 -> this.sourceContext = value as SourceContext?
            6 -> this.syntax = value as Syntax
            7 -> this.edition = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Repeated fields report presence as non-emptiness, scalars by their flag, sourceContext by
     * being non-null.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "fields" -> hasFields()
            "oneofs" -> hasOneofs()
            "options" -> hasOptions()
            "sourceContext" -> hasSourceContext()
            "source_context" -> hasSourceContext()
            "syntax" -> hasSyntax()
            "edition" -> hasEdition()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasFields()
            3 -> hasOneofs()
            4 -> hasOptions()
            5 -> hasSourceContext()
            6 -> hasSyntax()
            7 -> hasEdition()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares values through the getters, so a scalar explicitly set to its default equals one
     * that was never set; lists must match element by element in order.
     */
    override fun equalsMessage(other: Type): Boolean {
        if (this.name != other.name) return false
        if (!this.fields.contentEquals(other.fields)) return false
        if (!this.oneofs.contentEquals(other.oneofs)) return false
        if (!this.options.contentEquals(other.options)) return false
        if (this.sourceContext != other.sourceContext) return false
        if (this.syntax != other.syntax) return false
        if (this.edition != other.edition) return false
        return true
    }

    /**
     * Starts from the class hash and, for each present value, mixes in the field number (times 37)
     * then the value's hash (times 31); e.g. only name "a" set gives (h*37+1)*31+97. Repeated
     * fields mix once per element, so order and count change the result.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        fields.forEach {
            result = result * 37 + 2
            result = result * 31 + it.hashCode()
        }
        oneofs.forEach {
            result = result * 37 + 3
            result = result * 31 + it.hashCode()
        }
        options.forEach {
            result = result * 37 + 4
            result = result * 31 + it.hashCode()
        }
        if (hasSourceContext()) {
            result = result * 37 + 5
            result = result * 31 + sourceContext!!.hashCode()
        }
        if (hasSyntax()) {
            result = result * 37 + 6
            result = result * 31 + syntax.hashCode()
        }
        if (hasEdition()) {
            result = result * 37 + 7
            result = result * 31 + edition.hashCode()
        }

        return result
    }

    /**
     * Each tag is (field number << 3) | wire type: 10, 18, 26, 34, 42 and 58 are fields 1 to 5 and
     * 7 with type 2 (length-delimited), and 48 is field 6 with type 0 (varint) for the enum.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasName()) {
            writer.tag(10).string(this.name)
        }
        for (item in this.fields) {
            writer.tag(18).message(item)
        }
        for (item in this.oneofs) {
            writer.tag(26).string(item)
        }
        for (item in this.options) {
            writer.tag(34).message(item)
        }
        if (this.hasSourceContext()) {
            // hasSourceContext() guarantees a non-null value here.
            writer.tag(42).message(this.sourceContext)
        }
        if (this.hasSyntax()) {
            writer.tag(48).enum(this.syntax)
        }
        if (this.hasEdition()) {
            writer.tag(58).string(this.edition)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                this.name = reader.string()
            }
            2 -> {
                // Each occurrence becomes a new nested message read from the reader and is
                // appended.
                this.fields.add(Field.newMutable().apply { readFrom(reader) })
            }
            3 -> {
                this.oneofs.add(reader.string())
            }
            4 -> {
                this.options.add(Option.newMutable().apply { readFrom(reader) })
            }
            5 -> {
                // A repeated occurrence of field 5 replaces the previous source context rather
                // than merging into it.
                this.sourceContext = SourceContext.newMutable().apply { readFrom(reader) }
            }
            6 -> {
                // The raw int32 is wrapped in Syntax as is, with no check against known values.
                this.syntax = Syntax(reader.int32())
            }
            7 -> {
                this.edition = reader.string()
            }
            else -> return false
        }
        return true
    }
}
