/*
 * Mutable options message for an enum value, holding a presence-tracked boolean under field number
 * 1 and a repeated list of UninterpretedOption under 999, with every other name or number passed
 * to the base class's extension helpers. Name-based and number-based generic accessors both map
 * onto the same typed properties, and accept the camelCase and snake_case spellings of the list
 * field. computeSize, writeFields and readField all use the same numbers and emit only present
 * values. Cloning and unionOf both work by calling mergeWith on a fresh instance, and most
 * mutators call invalidCache after changing state.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

@OptIn(InternalProtoApi::class)
@Suppress("RemoveRedundantQualifierName")
internal class EnumValueOptionsImpl : AbstractMutableMessage<EnumValueOptions, MutableEnumValueOptions>(EnumValueOptions), MutableEnumValueOptions {
    /**
     * Presence flag that tells an explicit false apart from an unset field; hasDeprecated, equals,
     * size, hash and writing all check it.
     */
    private var _hasDeprecated: Boolean = false

    /**
     * The getter returns the stored value only while the flag is set, so an unset field always
     * reads false.
     */
    override var deprecated: Boolean = false
        get() = if (_hasDeprecated) field else false
        set(value) {
            field = value
            // Any assignment, even false, marks the field present, so an explicit false is still
            // written out.
            _hasDeprecated = true
            invalidCache()
        }

    override fun hasDeprecated(): Boolean = _hasDeprecated

    /**
     * Returns the previous value, or null when the field was absent; for example, after deprecated
     * = true it returns true and hasDeprecated becomes false.
     */
    override fun clearDeprecated(): Boolean? {
        if (!_hasDeprecated) {
            return null
        }
        val r = deprecated
        // Going through the setter sets the flag back to true, so the flag must be reset on the
        // next line and not before.
        deprecated = false
        _hasDeprecated = false
        invalidCache()
        return r
    }

    /**
     * The list instance is never replaced; setters and merges change its contents, and presence
     * simply means it is non-empty.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()

    override fun hasUninterpretedOption(): Boolean = uninterpretedOption.isNotEmpty()

    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        // Copies the list before clearing it, so the caller gets the removed elements.
        val r = uninterpretedOption.toList()
        uninterpretedOption.clear()
        invalidCache()
        return r
    }

    /**
     * Null is ignored, and deprecated is overwritten only when the other message has it set. The
     * lists are appended rather than replaced, and unknown fields are combined.
     */
    override fun mergeWith(other: EnumValueOptions?) {
        if (other == null) {
            return
        }
        if (other.hasDeprecated()) {
            deprecated = other.deprecated
        }
        uninterpretedOption.addAll(other.uninterpretedOption)
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a clone, so this instance is left unchanged.
     */
    override fun unionOf(other: EnumValueOptions?): EnumValueOptions {
        val r = cloneMutable()
        if (other != null) {
            r.mergeWith(other)
        }
        return r
    }

    override fun clone(): EnumValueOptions = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableEnumValueOptions {
        // Merging into an empty instance copies presence exactly; list elements are the same
        // object references.
        val r = EnumValueOptionsImpl()
        r.mergeWith(this)
        return r
    }

    override fun clear() {
        clearDeprecated()
        clearUninterpretedOption()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Both spellings of the list field name reach the same property.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "deprecated" -> clearDeprecated()
            "uninterpretedOption", "uninterpreted_option" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers match the wire numbers used in computeSize, writeFields and readField.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearDeprecated()
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so asking for the wrong type fails where the caller uses the
     * result, not here.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "deprecated" -> deprecated
            "uninterpretedOption", "uninterpreted_option" -> uninterpretedOption
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> deprecated
            999 -> uninterpretedOption
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "deprecated" -> EnumValueOptionsImpl::deprecated
            "uninterpretedOption", "uninterpreted_option" -> EnumValueOptionsImpl::uninterpretedOption
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> EnumValueOptionsImpl::deprecated
            999 -> EnumValueOptionsImpl::uninterpretedOption
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The list case clears and refills the existing list instead of replacing it.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "deprecated" -> this.deprecated = value as Boolean
            "uninterpretedOption", "uninterpreted_option" -> {
                uninterpretedOption.clear()
                uninterpretedOption.addAll(value as List<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.deprecated = value as Boolean
            999 -> {
                uninterpretedOption.clear()
                uninterpretedOption.addAll(value as List<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "deprecated" -> hasDeprecated()
            "uninterpretedOption", "uninterpreted_option" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasDeprecated()
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared first, so an unset field and an explicit false are unequal; only these
     * two fields are compared here.
     */
    override fun equals(other: EnumValueOptions): Boolean {
        if (hasDeprecated() != other.hasDeprecated()) {
            return false
        }

        if (hasDeprecated()) {
            if (deprecated != other.deprecated) {
                return false
            }
        }

        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) {
            return false
        }

        return true
    }

    override fun computeSize(): Int {
        var result = 0

        if (hasDeprecated()) {
            // Counted only when present, which matches writeFields.
            result += Size.ofBool(1, deprecated)
        }

        result += uninterpretedOption.sumBy {
            Size.ofMessage(999, it)
        }

        return result
    }

    /**
     * Mixes each present field's number and then its value, using 37 and 31. For example,
     * deprecated = true with an empty list gives (classHash*37 + 1)*31 + 1231.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasDeprecated()) {
            result = result * 37 + 1
            result = result * 31 + deprecated.hashCode()
        }

        uninterpretedOption.forEach {
            result = result * 37 + 999
            result = result * 31 + it.hashCode()
        }

        return result
    }

    override fun writeFields(output: CodedOutputStream) {
        // Fields are written in field-number order, and an absent deprecated is omitted.
        if (hasDeprecated()) {
            ProtoWriter.writeBool(output, 1, deprecated)
        }

        uninterpretedOption.forEach {
            ProtoWriter.writeMessage(output, 999, it)
        }
    }

    /**
     * Returns false for numbers not handled here, to signal that the field was not consumed.
     */
    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                val v = ProtoReader.readBool(input, field, wire)
                // A null from readBool leaves the current value and presence untouched.
                if (v != null) {
                    this.deprecated = v
                }
            }
            // The length is read with readInt32 before readMessage runs, and each occurrence
            // appends one element.
            999 -> uninterpretedOption.add(ProtoReader.readMessage(input, UninterpretedOption::class.java, field, wire, input.readInt32()))
            else -> return false
        }
        return true
    }
}
