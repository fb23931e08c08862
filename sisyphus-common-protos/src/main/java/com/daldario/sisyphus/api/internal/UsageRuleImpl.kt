/*
 * Holds a mutable protobuf message with one string field and two boolean fields, and gives each
 * field a private presence flag. A setter records the value and marks it present. A getter returns
 * the default whenever the flag is unset. A clear method resets both the value and the flag. Name-
 * or number-based access routes to these typed members and falls back to extension handling for
 * anything unknown. writeFields emits only the fields that are present, and readField assigns
 * decoded values through the setters. mergeWith and cloneMutable copy by encoding the source and
 * decoding the bytes into this instance.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class UsageRuleImpl : AbstractMutableMessage<UsageRule, MutableUsageRule>(), MutableUsageRule {
    /**
     * The presence flag lets a selector explicitly set to "" be told apart from one never set, so
     * hasSelector and writeFields still treat it as present.
     */
    private var _hasSelector = false

    override var selector: String = ""
        get() = if (_hasSelector) field else ""
        set(value) {
            field = value
            // Any assignment marks the field present, including assigning the default.
            _hasSelector = true
        }

    private var _hasAllowUnregisteredCalls = false

    override var allowUnregisteredCalls: Boolean = false
        get() = if (_hasAllowUnregisteredCalls) field else false
        set(value) {
            field = value
            _hasAllowUnregisteredCalls = true
        }

    private var _hasSkipServiceControl = false

    override var skipServiceControl: Boolean = false
        get() = if (_hasSkipServiceControl) field else false
        set(value) {
            field = value
            _hasSkipServiceControl = true
        }

    override fun hasSelector(): Boolean = this._hasSelector

    /**
     * Returns the previous value, or null when the field was not set; null therefore means
     * "absent", not a stored value.
     */
    override fun clearSelector(): String? {
        if (!hasSelector()) {
            return null
        }

        return this.selector.also {
            // Assigning "" goes through the setter, which turns presence back on, so the flag must
            // be cleared after it for the field to end up unset.
            this.selector = ""
            this._hasSelector = false
        }
    }

    override fun hasAllowUnregisteredCalls(): Boolean = this._hasAllowUnregisteredCalls

    override fun clearAllowUnregisteredCalls(): Boolean? {
        if (!hasAllowUnregisteredCalls()) {
            return null
        }

        // The same ordering as clearSelector applies: the setter marks the field present, and the
        // next line undoes that.
        return this.allowUnregisteredCalls.also {
            this.allowUnregisteredCalls = false
            this._hasAllowUnregisteredCalls = false
        }
    }

    override fun hasSkipServiceControl(): Boolean = this._hasSkipServiceControl

    override fun clearSkipServiceControl(): Boolean? {
        if (!hasSkipServiceControl()) {
            return null
        }

        return this.skipServiceControl.also {
            this.skipServiceControl = false
            this._hasSkipServiceControl = false
        }
    }

    override fun support(): MessageSupport<UsageRule, MutableUsageRule> = UsageRule.Companion

    override fun mergeWith(other: UsageRule?) {
        if (other == null) {
            return
        }

        // The other message is encoded and its bytes are decoded into this one. Fields carried in
        // that encoding overwrite the fields here, and fields it lacks keep their current values.
        other.toProto().also { readFrom(Reader(ByteArrayInputStream(it)), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableUsageRule {
        // Copies the message by round-tripping this instance's encoding into a fresh instance.
        return UsageRuleImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearSelector()
        clearAllowUnregisteredCalls()
        clearSkipServiceControl()
    }

    /**
     * Each field matches both its proto snake_case name and its camelCase name; "selector" is the
     * same in both forms. Names that match no field are passed to the extension handlers.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "selector" -> this.clearSelector()
            "allow_unregistered_calls", "allowUnregisteredCalls" -> this.clearAllowUnregisteredCalls()
            "skip_service_control", "skipServiceControl" -> this.clearSkipServiceControl()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearSelector()
            2 -> this.clearAllowUnregisteredCalls()
            3 -> this.clearSkipServiceControl()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so asking for the wrong type fails only where the caller uses
     * the result, for example Int for "selector".
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "selector" -> this.selector as T
            "allow_unregistered_calls", "allowUnregisteredCalls" -> this.allowUnregisteredCalls as T
            "skip_service_control", "skipServiceControl" -> this.skipServiceControl as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.selector as T
            2 -> this.allowUnregisteredCalls as T
            3 -> this.skipServiceControl as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to String or Boolean is checked here, so a null or mismatched value throws before
     * anything is assigned.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "selector" -> this.selector = value as String
            "allow_unregistered_calls", "allowUnregisteredCalls" -> this.allowUnregisteredCalls = value as Boolean
            "skip_service_control", "skipServiceControl" -> this.skipServiceControl = value as Boolean
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.selector = value as String
            2 -> this.allowUnregisteredCalls = value as Boolean
            3 -> this.skipServiceControl = value as Boolean
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "selector" -> this.hasSelector()
            "allow_unregistered_calls", "allowUnregisteredCalls" -> this.hasAllowUnregisteredCalls()
            "skip_service_control", "skipServiceControl" -> this.hasSkipServiceControl()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasSelector()
            2 -> this.hasAllowUnregisteredCalls()
            3 -> this.hasSkipServiceControl()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Comparison goes through the getters and ignores presence, so an unset selector equals one
     * explicitly set to "".
     */
    override fun equalsMessage(other: UsageRule): Boolean {
        if (this.selector != other.selector) {
            return false
        }
        if (this.allowUnregisteredCalls != other.allowUnregisteredCalls) {
            return false
        }
        if (this.skipServiceControl != other.skipServiceControl) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Only fields holding a non-default value are mixed in: the field number after multiplying by 37, then the
        // value after multiplying by 31. Int overflow wraps.
        var result = this.javaClass.hashCode()
        // Example: with only selector = "a" set, result becomes h*37+1 and then that value *31+97,
        // where h is the class hash and 97 is "a".hashCode().
        if (selector != "") {
            result = result * 37 + 1
            result = result * 31 + selector.hashCode()
        }
        if (allowUnregisteredCalls) {
            result = result * 37 + 2
            // A true Boolean hashes to 1231, so every true flag mixes in that constant.
            result = result * 31 + allowUnregisteredCalls.hashCode()
        }
        if (skipServiceControl) {
            result = result * 37 + 3
            result = result * 31 + skipServiceControl.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // tag = (field number shl 3) or wire type
        if (hasSelector()) {
            // Field 1 uses tag 10, which is (1 shl 3) or 2 for length-delimited data. Fields 2 and
            // 3 use tags 16 and 24, which are the field number shl 3 with wire type 0 (varint).
            writer.tag(10).string(selector)
        }
        if (hasAllowUnregisteredCalls()) {
            writer.tag(16).bool(allowUnregisteredCalls)
        }
        if (hasSkipServiceControl()) {
            writer.tag(24).bool(skipServiceControl)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        // The wire type is not checked. Writing through the setters marks each field present, and
        // a repeated field number overwrites the earlier value. Any other number returns false.
        return when (field) {
            1 -> {
                this.selector = reader.string()
                true
            }
            2 -> {
                this.allowUnregisteredCalls = reader.bool()
                true
            }
            3 -> {
                this.skipServiceControl = reader.bool()
                true
            }
            else -> false
        }
    }
}
