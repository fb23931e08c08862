/*
 * Implements the mutable Api message: typed properties, presence tracking, clearing, generic
 * access by field name or number, equality, hashing and the protobuf wire encoding. Name, version
 * and syntax each keep a private flag that their setter raises. Repeated fields count as present
 * when non-empty, and sourceContext counts as present when non-null. The generic getters, setters
 * and clearers dispatch to the typed members and fall back to the extension methods for anything
 * else. Merging and cloning run through writeFields and readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.Method
import com.daldario.sisyphus.protobuf.primitives.Mixin
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.SourceContext
import com.daldario.sisyphus.protobuf.primitives.Syntax

/**
 * Mutable message for `Api`. Singular scalars and syntax track presence separately from their
 * value, so setting a default still counts as set.
 */
@InternalProtoApi
internal class ApiImpl : AbstractMutableMessage<Api, MutableApi>(), MutableApi {
    /**
     * Raised by every write to name, including the one made by readField, and lowered only in
     * clearName.
     */
    private var _hasName = false

    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            _hasName = true
        }

    /**
     * Stays the same mutable list for the object's lifetime; setFieldInCurrent and clearMethods
     * change its contents instead of replacing it.
     */
    override val methods: MutableList<Method> = arrayListOf<Method>()

    override val options: MutableList<Option> = arrayListOf<Option>()

    private var _hasVersion = false

    override var version: String = ""
        get() = if (_hasVersion) field else ""
        set(value) {
            field = value
            _hasVersion = true
        }

    /**
     * Has no separate flag: null is the only sign that the field is absent.
     */
    override var sourceContext: SourceContext? = null

    override val mixins: MutableList<Mixin> = arrayListOf<Mixin>()

    private var _hasSyntax = false

    /**
     * Syntax() supplies the default value used here, in the getter while unset, in clearSyntax and
     * in computeHashCode.
     */
    override var syntax: Syntax = Syntax()
        get() = if (_hasSyntax) field else Syntax()
        set(value) {
            field = value
            _hasSyntax = true
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the old value, or null when unset, so callers can tell a cleared empty string from a
     * field that was never set.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val oldName = name
        name = ""
        // Must come after the assignment above, because the setter raises the flag again.
        _hasName = false
        return oldName
    }

    override fun hasMethods(): Boolean {
        return methods.isNotEmpty()
    }

    /**
     * Copies the list before clearing it, so the returned snapshot survives the clear; an empty
     * field gives an empty list, not null.
     */
    override fun clearMethods(): List<Method> {
        val list = methods.toList()
        methods.clear()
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

    override fun hasVersion(): Boolean {
        return _hasVersion
    }

    override fun clearVersion(): String? {
        if (!hasVersion()) {
            return null
        }

        val oldVersion = version
        version = ""
        _hasVersion = false
        return oldVersion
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

    override fun hasMixins(): Boolean {
        return mixins.isNotEmpty()
    }

    override fun clearMixins(): List<Mixin> {
        val list = mixins.toList()
        mixins.clear()
        return list
    }

    override fun hasSyntax(): Boolean {
        return _hasSyntax
    }

    override fun clearSyntax(): Syntax? {
        if (!hasSyntax()) {
            return null
        }

        val oldSyntax = syntax
        syntax = Syntax()
        // Same order as in clearName: the assignment raises the flag again, so it is lowered last.
        _hasSyntax = false
        return oldSyntax
    }

    override fun support(): MessageSupport<Api, MutableApi> {
        return Api.Companion
    }

    /**
     * Encodes other with toProto and reads those bytes into this message through readField.
     * Repeated fields are therefore appended, while name, version, syntax and sourceContext are
     * replaced only when other has them. A null other is ignored.
     */
    override fun mergeWith(other: Api?) {
        if (other == null) {
            return
        }
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableApi {
        // Merging into a fresh instance makes the copy by a full encode and parse, so nested
        // messages in the clone are new objects built by readField and are not shared with this
        // one.
        return ApiImpl().apply {
            mergeWith(this@ApiImpl)
        }
    }

    override fun clear() {
        clearName()
        clearMethods()
        clearOptions()
        clearVersion()
        clearSourceContext()
        clearMixins()
        clearSyntax()
    }

    /**
     * Accepts both the Kotlin property name and the proto name for source_context; any other name
     * goes to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "methods" -> clearMethods()
            "options" -> clearOptions()
            "version" -> clearVersion()
            "sourceContext", "source_context" -> clearSourceContext()
            "mixins" -> clearMixins()
            "syntax" -> clearSyntax()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearMethods()
            3 -> clearOptions()
            4 -> clearVersion()
            5 -> clearSourceContext()
            6 -> clearMixins()
            7 -> clearSyntax()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The result is cast to T without a check, so a wrong T fails only where the caller uses the
     * value; unset name and version come back as empty strings through their getters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name
            "methods" -> methods
            "options" -> options
            "version" -> version
            "sourceContext", "source_context" -> sourceContext
            "mixins" -> mixins
            "syntax" -> syntax
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> methods
            3 -> options
            4 -> version
            5 -> sourceContext
            6 -> mixins
            7 -> syntax
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Repeated fields are replaced in place: the existing list is emptied and then filled from
        // the given collection. Scalar values go through the property setters, so they mark the
        // field as present.
        when (fieldName) {
            "name" -> this.name = value as String
            "methods" -> {
                this.methods.clear()
                this.methods.addAll(value as Collection<Method>)
            }
            "options" -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            "version" -> this.version = value as String
            "sourceContext", "source_context" -> this.sourceContext = value as SourceContext?
            "mixins" -> {
                this.mixins.clear()
                this.mixins.addAll(value as Collection<Mixin>)
            }
            "syntax" -> this.syntax = value as Syntax
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> {
                this.methods.clear()
                this.methods.addAll(value as Collection<Method>)
            }
            3 -> {
                this.options.clear()
                this.options.addAll(value as Collection<Option>)
            }
            4 -> this.version = value as String
            5 -> this.sourceContext = value as SourceContext?
            6 -> {
                this.mixins.clear()
                this.mixins.addAll(value as Collection<Mixin>)
            }
            7 -> this.syntax = value as Syntax
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "methods" -> hasMethods()
            "options" -> hasOptions()
            "version" -> hasVersion()
            "sourceContext", "source_context" -> hasSourceContext()
            "mixins" -> hasMixins()
            "syntax" -> hasSyntax()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasMethods()
            3 -> hasOptions()
            4 -> hasVersion()
            5 -> hasSourceContext()
            6 -> hasMixins()
            7 -> hasSyntax()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares values only, not presence flags, so a name explicitly set to an empty string equals
     * an unset one; lists are compared element by element with contentEquals.
     */
    override fun equalsMessage(other: Api): Boolean {
        if (this.name != other.name) return false
        if (!this.methods.contentEquals(other.methods)) return false
        if (!this.options.contentEquals(other.options)) return false
        if (this.version != other.version) return false
        if (this.sourceContext != other.sourceContext) return false
        if (!this.mixins.contentEquals(other.mixins)) return false
        if (this.syntax != other.syntax) return false
        return true
    }

    /**
     * Starts from the class hash. For each field that differs from its default, it multiplies by
     * 37 and adds the field number, then multiplies by 31 and adds the value's hash; every list
     * element is folded in this way. For example, a name "a" and nothing else turns a base h into
     * (h*37+1)*31+97. Default values add nothing, which keeps the hash in line with equalsMessage.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (name.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        methods.forEach {
            result = result * 37 + 2
            result = result * 31 + it.hashCode()
        }
        options.forEach {
            result = result * 37 + 3
            result = result * 31 + it.hashCode()
        }
        if (version.isNotEmpty()) {
            result = result * 37 + 4
            result = result * 31 + version.hashCode()
        }
        if (hasSourceContext()) {
            result = result * 37 + 5
            result = result * 31 + sourceContext!!.hashCode()
        }
        mixins.forEach {
            result = result * 37 + 6
            result = result * 31 + it.hashCode()
        }
        if (syntax != Syntax()) {
            result = result * 37 + 7
            result = result * 31 + syntax.hashCode()
        }

        return result
    }

    /**
     * Each tag is the field number shifted left three bits plus the wire type. For example, 10 is
     * field 1 with type 2 for length-delimited data, and 56 is field 7 with type 0 for a varint.
     * Singular fields are written only when present, including a syntax set to its default value,
     * and each list element gets its own tag.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasName()) {
            writer.tag(10).string(this.name)
        }
        for (item in this.methods) {
            writer.tag(18).message(item)
        }
        for (item in this.options) {
            writer.tag(26).message(item)
        }
        if (this.hasVersion()) {
            writer.tag(34).string(this.version)
        }
        if (this.hasSourceContext()) {
            writer.tag(42).message(this.sourceContext)
        }
        for (item in this.mixins) {
            writer.tag(50).message(item)
        }
        if (this.hasSyntax()) {
            writer.tag(56).enum(this.syntax)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.methods.add(Method.newMutable().apply { readFrom(reader) })
            3 -> this.options.add(Option.newMutable().apply { readFrom(reader) })
            4 -> this.version = reader.string()
            5 -> this.sourceContext = SourceContext.newMutable().apply { readFrom(reader) }
            6 -> this.mixins.add(Mixin.newMutable().apply { readFrom(reader) })
            7 -> this.syntax = Syntax(reader.int32())
            else -> return false
        }
        return true
    }
}
