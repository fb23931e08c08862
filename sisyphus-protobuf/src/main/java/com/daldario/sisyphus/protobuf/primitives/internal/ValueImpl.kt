/*
 * Implements a mutable protobuf Value whose six value fields form one oneof, held as a single
 * Value.Kind case inside one KindDelegate. Each typed property, has and clear call goes through
 * that delegate, which picks its branch by the Kotlin property name. Lookups by field name or
 * field number route to the same accessors and fall back to the extension methods when the name or
 * number is not one of the six. writeFields emits only the selected case. readField assigns
 * through the setters, so the last case read replaces any earlier one. mergeWith and cloneMutable
 * both reuse this serialize-then-read path.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.ListValue
import com.daldario.sisyphus.protobuf.primitives.NullValue
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value
import kotlin.reflect.KProperty

/**
 * Because all oneof properties share one stored case, assigning any of them discards whatever case
 * was held before, and reading an unselected one yields its default.
 */
@InternalProtoApi
class ValueImpl : AbstractMutableMessage<Value, MutableValue>(), MutableValue {
    /**
     * One delegate instance backs all seven delegated properties, which is what makes them
     * mutually exclusive.
     */
    private val _kindDelegate = KindDelegate()

    /**
     * Exposes the raw case object; assigning null, or anything that is not a Value.Kind, leaves
     * the oneof empty.
     */
    override var kind: Value.Kind<*>? by _kindDelegate

    override var nullValue: NullValue by _kindDelegate

    override var numberValue: Double by _kindDelegate

    override var stringValue: String by _kindDelegate

    override var boolValue: Boolean by _kindDelegate

    /**
     * Reads null whenever another case is selected; assigning null does not select an empty struct
     * but empties the oneof, whatever case it held.
     */
    override var structValue: Struct? by _kindDelegate

    override var listValue: ListValue? by _kindDelegate

    /**
     * True when any of the six cases is selected.
     */
    fun hasKind(): Boolean = _kindDelegate.has(this, this::kind)

    /**
     * Empties the oneof whatever case it holds and returns that case, or null if it was already
     * empty.
     */
    fun clearKind(): Value.Kind<*>? = _kindDelegate.clear(this, this::kind)

    override fun hasNullValue(): Boolean = _kindDelegate.has(this, this::nullValue)

    /**
     * Each clearX returns the previous value and empties the oneof only if that case is the
     * selected one; otherwise it returns null and leaves the current case untouched.
     */
    override fun clearNullValue(): NullValue? = _kindDelegate.clear(this, this::nullValue)

    override fun hasNumberValue(): Boolean = _kindDelegate.has(this, this::numberValue)

    override fun clearNumberValue(): Double? = _kindDelegate.clear(this, this::numberValue)

    override fun hasStringValue(): Boolean = _kindDelegate.has(this, this::stringValue)

    override fun clearStringValue(): String? = _kindDelegate.clear(this, this::stringValue)

    override fun hasBoolValue(): Boolean = _kindDelegate.has(this, this::boolValue)

    override fun clearBoolValue(): Boolean? = _kindDelegate.clear(this, this::boolValue)

    override fun hasStructValue(): Boolean = _kindDelegate.has(this, this::structValue)

    override fun clearStructValue(): Struct? = _kindDelegate.clear(this, this::structValue)

    override fun hasListValue(): Boolean = _kindDelegate.has(this, this::listValue)

    override fun clearListValue(): ListValue? = _kindDelegate.clear(this, this::listValue)

    override fun support(): MessageSupport<Value, MutableValue> = Value

    /**
     * Other holds at most one case, so it replaces this message's case when it has one. A null
     * other changes nothing. Unknown fields are appended, not replaced.
     */
    override fun mergeWith(other: Value?) {
        if (other != null) {
            // Serializing other and reading the bytes back reuses readField, so the merge follows
            // the same last-case-wins rule as parsing.
            val data = other.toProto()
            // Passing the byte count bounds the read to exactly other's encoded message.
            readFrom(Reader(data.inputStream()), data.size)
        }
    }

    /**
     * The copy is rebuilt from this message's bytes, so a struct or list case in the copy is a
     * freshly parsed instance rather than the same object.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableValue = ValueImpl().also { it.mergeWith(this) }

    /**
     * At most one of these six calls matches the selected case; the others return null without
     * changing state, so the order does not matter.
     */
    override fun clear() {
        clearNullValue()
        clearNumberValue()
        clearStringValue()
        clearBoolValue()
        clearStructValue()
        clearListValue()
    }

    /**
     * Accepts both the proto snake_case name and the Kotlin camelCase name of each field.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "null_value", "nullValue" -> clearNullValue()
        "string_value", "stringValue" -> clearStringValue()
        "list_value", "listValue" -> clearListValue()
        "bool_value", "boolValue" -> clearBoolValue()
        "number_value", "numberValue" -> clearNumberValue()
        "struct_value", "structValue" -> clearStructValue()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers 1 to 6 must match those used in writeFields and readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearNullValue()
        2 -> clearNumberValue()
        3 -> clearStringValue()
        4 -> clearBoolValue()
        5 -> clearStructValue()
        6 -> clearListValue()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The cast to T is unchecked, so asking for the wrong type fails only where the caller uses
     * the result. An unselected field returns its default, as with the plain getters.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "null_value", "nullValue" -> nullValue as T
        "string_value", "stringValue" -> stringValue as T
        "list_value", "listValue" -> listValue as T
        "bool_value", "boolValue" -> boolValue as T
        "number_value", "numberValue" -> numberValue as T
        "struct_value", "structValue" -> structValue as T
        else -> getFieldInExtensions(fieldName) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> nullValue as T
        2 -> numberValue as T
        3 -> stringValue as T
        4 -> boolValue as T
        5 -> structValue as T
        6 -> listValue as T
        else -> getFieldInExtensions(fieldNumber) as T
    }

    /**
     * Each cast here is checked against the field's concrete type, so a wrong type fails inside
     * this call. The four non-nullable fields reject null, while null for list or struct empties
     * the oneof.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "null_value", "nullValue" -> nullValue = value as NullValue
            "string_value", "stringValue" -> stringValue = value as String
            "list_value", "listValue" -> listValue = value as ListValue?
            "bool_value", "boolValue" -> boolValue = value as Boolean
            "number_value", "numberValue" -> numberValue = value as Double
            "struct_value", "structValue" -> structValue = value as Struct?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> nullValue = value as NullValue
            2 -> numberValue = value as Double
            3 -> stringValue = value as String
            4 -> boolValue = value as Boolean
            5 -> structValue = value as Struct?
            6 -> listValue = value as ListValue?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "null_value", "nullValue" -> hasNullValue()
        "string_value", "stringValue" -> hasStringValue()
        "list_value", "listValue" -> hasListValue()
        "bool_value", "boolValue" -> hasBoolValue()
        "number_value", "numberValue" -> hasNumberValue()
        "struct_value", "structValue" -> hasStructValue()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasNullValue()
        2 -> hasNumberValue()
        3 -> hasStringValue()
        4 -> hasBoolValue()
        5 -> hasStructValue()
        6 -> hasListValue()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares presence first and the value only when both sides select that case, so two messages
     * with different cases are unequal even when their default readings match.
     */
    override fun equalsMessage(other: Value): Boolean {
        if (hasNullValue() != other.hasNullValue()) return false
        if (hasNullValue()) {
            if (nullValue != other.nullValue) return false
        }
        if (hasNumberValue() != other.hasNumberValue()) return false
        if (hasNumberValue()) {
            if (numberValue != other.numberValue) return false
        }
        if (hasStringValue() != other.hasStringValue()) return false
        if (hasStringValue()) {
            if (stringValue != other.stringValue) return false
        }
        if (hasBoolValue() != other.hasBoolValue()) return false
        if (hasBoolValue()) {
            if (boolValue != other.boolValue) return false
        }
        if (hasStructValue() != other.hasStructValue()) return false
        if (hasStructValue()) {
            if (structValue != other.structValue) return false
        }
        if (hasListValue() != other.hasListValue()) return false
        if (hasListValue()) {
            if (listValue != other.listValue) return false
        }
        return true
    }

    /**
     * Starts from the class hash; each selected case mixes in its field number (times 37) and its
     * value hash (times 31). With only numberValue set to d, the result is (h*37 + 2)*31 +
     * d.hashCode(), that is 1147h + 62 + hash, with Int overflow wrapping. Since only one case can
     * be selected, at most one block contributes.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasNullValue()) {
            result = result * 37 + 1
            result = result * 31 + nullValue.hashCode()
        }
        if (hasNumberValue()) {
            result = result * 37 + 2
            result = result * 31 + numberValue.hashCode()
        }
        if (hasStringValue()) {
            result = result * 37 + 3
            result = result * 31 + stringValue.hashCode()
        }
        if (hasBoolValue()) {
            result = result * 37 + 4
            result = result * 31 + boolValue.hashCode()
        }
        if (hasStructValue()) {
            result = result * 37 + 5
            result = result * 31 + (structValue?.hashCode() ?: 0)
        }
        if (hasListValue()) {
            result = result * 37 + 6
            result = result * 31 + (listValue?.hashCode() ?: 0)
        }
        return result
    }

    /**
     * Each tag is (field number << 3) | wire type. 8 is field 1 as a varint, 17 is field 2 as
     * 64-bit fixed, 26, 42 and 50 are fields 3, 5 and 6 length-delimited, and 32 is field 4 as a
     * varint.
     */
    override fun writeFields(writer: Writer) {
        if (hasNullValue()) {
            writer.tag(8).enum(nullValue)
        }
        if (hasNumberValue()) {
            writer.tag(17).double(numberValue)
        }
        if (hasStringValue()) {
            writer.tag(26).string(stringValue)
        }
        if (hasBoolValue()) {
            writer.tag(32).bool(boolValue)
        }
        if (hasStructValue()) {
            writer.tag(42).message(structValue)
        }
        if (hasListValue()) {
            writer.tag(50).message(listValue)
        }
    }

    /**
     * Dispatches on the field number alone and returns false for numbers outside 1 to 6, leaving
     * those bytes for the caller to handle. Because every branch assigns through a oneof setter, a
     * later case in the stream replaces an earlier one.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean =
            when (field) {
        1 -> {
            // The enum is read as its raw int32 number and wrapped, so a number with no named
            // constant is still kept.
            nullValue = NullValue(reader.int32())
            true
        }
        2 -> {
            numberValue = reader.double()
            true
        }
        3 -> {
            stringValue = reader.string()
            true
        }
        4 -> {
            boolValue = reader.bool()
            true
        }
        5 -> {
            // A new Struct is parsed on each occurrence, so a repeated field 5 replaces the
            // earlier struct instead of merging into it.
            structValue = Struct.newMutable().apply { readFrom(reader) }
            true
        }
        6 -> {
            listValue = ListValue.newMutable().apply { readFrom(reader) }
            true
        }
        else -> false
    }

    // Backs every member of the `kind` oneof with a single stored case.
    class KindDelegate {
        /**
         * The only storage for the oneof: null means no case is selected, otherwise it holds
         * exactly one Value.Kind subclass carrying its value.
         */
        private var value: Value.Kind<*>? = null

        /**
         * Plain accessors used by the operator methods below to read or replace the stored case
         * directly.
         */
        fun getValue(): Value.Kind<*>? = value

        fun setValue(value: Value.Kind<*>?) {
            this.value = value
        }

        /**
         * Chooses the branch by comparing the property name with the Value interface's property
         * names, so a delegated property whose name is not one of these seven throws
         * IllegalArgumentException.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun <T> getValue(message: ValueImpl, property: KProperty<*>): T {
            // The local copy lets the is checks smart-cast, which a mutable property would not
            // allow.
            val value = value
            return when (property.name) {
        Value::stringValue.name -> {
            if (value is Value.Kind.StringValue) {
                value.value
            } else {
                ""
            }
        }
        Value::listValue.name -> {
            if (value is Value.Kind.ListValue) {
                value.value
            } else {
                null
            }
        }
        Value::kind.name -> value
        Value::numberValue.name -> {
            if (value is Value.Kind.NumberValue) {
                value.value
            } else {
                0.0
            }
        }
        Value::nullValue.name -> {
            if (value is Value.Kind.NullValue) {
                value.value
            } else {
                NullValue.invoke()
            }
        }
        Value::structValue.name -> {
            if (value is Value.Kind.StructValue) {
                value.value
            } else {
                null
            }
        }
        Value::boolValue.name -> {
            if (value is Value.Kind.BoolValue) {
                value.value
            } else {
                false
            }
        }
            else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
        } as T
        }

        /**
         * Every branch stores the new case, replacing the previous one.
         */
        operator fun <T> setValue(message: ValueImpl, property: KProperty<*>, value: T) {
            // Non-nullable fields always store a new case, even when the value equals the default,
            // so has turns true after any assignment.
            when (property.name) {
                    Value::stringValue.name -> {
                        setValue(Value.Kind.StringValue(value as String))
                    }
                    Value::listValue.name -> {
                        // A null list is not stored as an empty case; the whole oneof is emptied
                        // instead.
                        setValue((value as ListValue?)?.let { Value.Kind.ListValue(it) })
                    }
                    Value::kind.name -> {
                        // The safe cast means a value that is not a Value.Kind also empties the
                        // oneof instead of throwing.
                        setValue(value as? Value.Kind<*>)
                    }
                    Value::numberValue.name -> {
                        setValue(Value.Kind.NumberValue(value as Double))
                    }
                    Value::nullValue.name -> {
                        setValue(Value.Kind.NullValue(value as NullValue))
                    }
                    Value::structValue.name -> {
                        setValue((value as Struct?)?.let { Value.Kind.StructValue(it) })
                    }
                    Value::boolValue.name -> {
                        setValue(Value.Kind.BoolValue(value as Boolean))
                    }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            }
        }

        /**
         * Returns the cleared value, or null when the oneof is empty or holds a different case.
         * The generic T lets each caller receive its own field type.
         */
        fun <T> clear(message: ValueImpl, property: KProperty<*>): T? {
            // An empty oneof has nothing to clear, so every property returns null here, including
            // kind.
            val result = value ?: return null
            return when (property.name) {
                Value::stringValue.name -> {
                    if (result is Value.Kind.StringValue) {
                        setValue(null as Value.Kind<*>?)
                        result.value
                    } else {
                        null
                    }
                }
                Value::listValue.name -> {
                    if (result is Value.Kind.ListValue) {
                        setValue(null as Value.Kind<*>?)
                        result.value
                    } else {
                        null
                    }
                }
                // Unlike the typed branches, kind clears whatever case is selected.
                Value::kind.name -> {
                    setValue(null as Value.Kind<*>?)
                    result
                }
                Value::numberValue.name -> {
                    if (result is Value.Kind.NumberValue) {
                        setValue(null as Value.Kind<*>?)
                        result.value
                    } else {
                        null
                    }
                }
                Value::nullValue.name -> {
                    if (result is Value.Kind.NullValue) {
                        setValue(null as Value.Kind<*>?)
                        result.value
                    } else {
                        null
                    }
                }
                Value::structValue.name -> {
                    if (result is Value.Kind.StructValue) {
                        setValue(null as Value.Kind<*>?)
                        result.value
                    } else {
                        null
                    }
                }
                Value::boolValue.name -> {
                    if (result is Value.Kind.BoolValue) {
                        setValue(null as Value.Kind<*>?)
                        result.value
                    } else {
                        null
                    }
                }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            } as T?
        }

        /**
         * For the typed properties, presence means that exact Kind subclass is stored. For kind it
         * means any case is stored.
         */
        fun has(message: ValueImpl, property: KProperty<*>): Boolean = when (property.name) {
                Value::stringValue.name -> {
                    value is Value.Kind.StringValue
                }
                Value::listValue.name -> {
                    value is Value.Kind.ListValue
                }
                Value::kind.name -> {
                    value != null
                }
                Value::numberValue.name -> {
                    value is Value.Kind.NumberValue
                }
                Value::nullValue.name -> {
                    value is Value.Kind.NullValue
                }
                Value::structValue.name -> {
                    value is Value.Kind.StructValue
                }
                Value::boolValue.name -> {
                    value is Value.Kind.BoolValue
                }
            else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
        }
    }
}
