/*
 * Implements the mutable Endpoint message: name, target and allowCors each keep a presence flag
 * beside their value, and aliases is a plain list whose presence is simply being non-empty.
 * Lookups by proto name or field number go through the same accessors and clear methods, and
 * anything unmatched falls through to the extension handlers. Serialization writes only fields
 * that are present, and parsing hands this class one decoded field per readField call. Merging and
 * cloning both round-trip through the wire bytes, so they follow protobuf merge rules instead of
 * copying fields directly.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
public class EndpointImpl :
    AbstractMutableMessage<Endpoint, MutableEndpoint>(),
    MutableEndpoint {
    /**
     * Presence is tracked apart from the value, so an explicitly assigned "" still counts as set
     * and is written out.
     */
    private var _hasName: Boolean = false

    /**
     * The getter reports "" while unset whatever the backing field holds, and the setter marks
     * presence even when the value is "".
     */
    override var name: String = ""
        get() {
            return if (_hasName) {
                return field
            } else {
                ""
            }
        }
        set(value) {
            field = value
            _hasName = true
        }

    /**
     * Repeated field with no presence flag: hasAliases is true exactly when the list is non-empty.
     */
    @Deprecated(message = "aliases has been marked as deprecated")
    override val aliases: MutableList<String> = mutableListOf()

    private var _hasTarget: Boolean = false

    override var target: String = ""
        get() {
            return if (_hasTarget) {
                return field
            } else {
                ""
            }
        }
        set(value) {
            field = value
            _hasTarget = true
        }

    private var _hasAllowCors: Boolean = false

    /**
     * Assigning false still marks the field present, so an explicit false reaches the wire.
     */
    override var allowCors: Boolean = false
        get() {
            return if (_hasAllowCors) {
                return field
            } else {
                false
            }
        }
        set(value) {
            field = value
            _hasAllowCors = true
        }

    override fun hasName(): Boolean = _hasName

    /**
     * Returns null when unset, otherwise the value held before clearing.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        val old = name
        // Assigning through the setter turns the flag back on, so the flag must be reset after
        // this line, not before.
        name = ""
        _hasName = false
        return old
    }

    override fun hasAliases(): Boolean {
        return aliases.isNotEmpty()
    }

    /**
     * Unlike the singular clears this never returns null; the copy is taken before clearing, so
     * the returned list keeps the old elements.
     */
    override fun clearAliases(): MutableList<String> {
        val old = aliases.toMutableList()
        aliases.clear()
        return old
    }

    override fun hasTarget(): Boolean = _hasTarget

    override fun clearTarget(): String? {
        if (!hasTarget()) {
            return null
        }

        val old = target
        target = ""
        _hasTarget = false
        return old
    }

    override fun hasAllowCors(): Boolean = _hasAllowCors

    override fun clearAllowCors(): Boolean? {
        if (!hasAllowCors()) {
            return null
        }

        val old = allowCors
        allowCors = false
        _hasAllowCors = false
        return old
    }

    override fun support(): MessageSupport<Endpoint, MutableEndpoint> = Endpoint

    /**
     * Serializes other and parses the bytes into this: fields present in other overwrite name,
     * target and allowCors, while aliases are appended because readField adds to the list; null
     * does nothing.
     */
    override fun mergeWith(other: Endpoint?) {
        if (other == null) {
            return
        }

        val array = other.toProto()
        this.readFrom(Reader(array.inputStream()), array.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEndpoint {
        // The clone starts empty, so the merge amounts to a copy with its own aliases list.
        val clone = EndpointImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearName()
        clearAliases()
        clearTarget()
        clearAllowCors()
    }

    /**
     * Both the proto spelling and the camel-case spelling select allowCors.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "allow_cors", "allowCors" -> clearAllowCors()
            "aliases" -> clearAliases()
            "target" -> clearTarget()
            "name" -> clearName()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers: 1 name, 2 aliases, 101 target, 5 allowCors.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            5 -> clearAllowCors()
            2 -> clearAliases()
            101 -> clearTarget()
            1 -> clearName()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T only fails where the caller uses the result; unset
     * fields yield their defaults, not null.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        val value = when (fieldName) {
            "allow_cors", "allowCors" -> allowCors
            "aliases" -> aliases
            "target" -> target
            "name" -> name
            else -> return getFieldInExtensions(fieldName)
        }
        return value as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        val value = when (fieldNumber) {
            5 -> allowCors
            2 -> aliases
            101 -> target
            1 -> name
            else -> return getFieldInExtensions(fieldNumber)
        }
        return value as T
    }

    /**
     * Aliases are replaced wholesale, not appended, and any assignment here marks the field
     * present.
     */
    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T,
    ) {
        when (fieldName) {
            "allow_cors", "allowCors" -> allowCors = value as Boolean
            "aliases" -> {
                this.aliases.clear()
                this.aliases.addAll(value as Collection<String>)
            }
            "target" -> target = value as String
            "name" -> name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(
        fieldNumber: Int,
        value: T,
    ) {
        when (fieldNumber) {
            5 -> allowCors = value as Boolean
            2 -> {
                this.aliases.clear()
                this.aliases.addAll(value as Collection<String>)
            }
            101 -> target = value as String
            1 -> name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "allow_cors", "allowCors" -> hasAllowCors()
            "aliases" -> hasAliases()
            "target" -> hasTarget()
            "name" -> hasName()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            5 -> hasAllowCors()
            2 -> hasAliases()
            101 -> hasTarget()
            1 -> hasName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values, so an unset field equals one set to its default.
     */
    override fun equalsMessage(other: Endpoint): Boolean {
        if (this.name != other.name) return false
        if (!this.aliases.contentEquals(other.aliases)) return false
        if (this.target != other.target) return false
        if (this.allowCors != other.allowCors) return false

        return true
    }

    /**
     * Starts from the class hash, then folds in each present field's number times 37 and its value
     * times 31. With only name set: (h*37+1)*31+name.hashCode(). Each alias is folded in
     * separately under number 2.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()

        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }

        aliases.forEach { value ->
            result = result * 37 + 2
            result = result * 31 + value.hashCode()
        }

        if (hasTarget()) {
            result = result * 37 + 101
            result = result * 31 + target.hashCode()
        }

        if (hasAllowCors()) {
            result = result * 37 + 5
            result = result * 31 + allowCors.hashCode()
        }

        return result
    }

    /**
     * Each tag is the field number shifted left 3, OR the wire type: 10 = 1<<3|2 and 810 =
     * 101<<3|2 are length-delimited, and 40 = 5<<3|0 is a varint. Each alias gets its own record,
     * 18 = 2<<3|2, so the list order is kept.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(10).string(name)
        }
        aliases.forEach {
            writer.tag(18).string(it)
        }
        if (hasTarget()) {
            writer.tag(810).string(target)
        }
        if (hasAllowCors()) {
            writer.tag(40).bool(allowCors)
        }
    }

    @InternalProtoApi
    public override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        // A repeated name, target or allowCors record overwrites the earlier one, while aliases
        // accumulate; returning false tells the caller the number is not a field of this message.
        when (field) {
            1 -> name = reader.string()
            2 -> aliases.add(reader.string())
            101 -> target = reader.string()
            5 -> allowCors = reader.bool()
            else -> return false
        }
        return true
    }
}
