/*
 * Mutable implementation of a message with one string field, number 1, named "environment", whose
 * presence is tracked by a flag kept apart from its value. Each change to the field, and each
 * clear, calls invalidCache so state cached by the base class is dropped. Lookups by name or
 * number handle field 1 here and hand every other name or number to the extension handlers.
 * Cloning builds a fresh instance and merges this one into it, and union is a clone merged with
 * the other message.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class ControlImpl : AbstractMutableMessage<Control, MutableControl>(Control.Companion), MutableControl {
    /**
     * An unset field reads as "", so the getter alone cannot tell unset from set to ""; use
     * hasEnvironment for that.
     */
    override var environment: String
        get() = if (this._hasEnvironment) this.__environment else ""
        set(value) {
            this.__environment = value
            // Setting any value, even "", marks the field present, so it is then written out and
            // compared in equals.
            this._hasEnvironment = true
            this.invalidCache()
        }

    private var __environment = ""

    private var _hasEnvironment = false

    override fun hasEnvironment(): Boolean {
        return this._hasEnvironment
    }

    /**
     * Returns the previous value, or null when the field was unset, so callers can tell "nothing
     * cleared" apart from clearing "".
     */
    override fun clearEnvironment(): String? {
        if (!this._hasEnvironment) {
            return null
        }
        val retVal = this.environment
        // The setter sets the flag to true, so the flag has to be reset after this call, not
        // before it.
        this.environment = ""
        this._hasEnvironment = false
        this.invalidCache()
        return retVal
    }

    /**
     * Only present fields are copied, so an unset environment in other never overwrites this one;
     * unknown fields are added to this message's own.
     */
    override fun mergeWith(other: Control?) {
        if (other == null) {
            return
        }
        if (other.hasEnvironment()) {
            this.environment = other.environment
        }
        this.unknownFields() += other.unknownFields()
    }

    /**
     * Works on a copy, so this instance stays unchanged.
     */
    override fun unionOf(other: Control?): Control = this.cloneMutable().also { it.mergeWith(other) }

    override fun clone(): Control = this.cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableControl = ControlImpl().also { it.mergeWith(this) }

    override fun clear() {
        this.clearEnvironment()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        this.invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "environment" -> this.clearEnvironment()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearEnvironment()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T? {
        return when (fieldName) {
            "environment" -> this.environment
            else -> this.getFieldInExtensions(fieldName)
        } as T?
    }

    /**
     * The cast to T is unchecked, so asking for the wrong type fails where the caller uses the
     * result, not here.
     */
    override fun <T> get(fieldNumber: Int): T? {
        return when (fieldNumber) {
            1 -> this.environment
            else -> this.getFieldInExtensions(fieldNumber)
        } as T?
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "environment" -> Control::environment
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Control::environment
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "environment" -> this.environment = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A value that is not a String throws ClassCastException.
            1 -> this.environment = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "environment" -> this.hasEnvironment()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasEnvironment()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Only environment presence and value are compared here; two messages both lacking the field
     * are equal on it.
     */
    override fun equals(other: Control): Boolean {
        if (this.hasEnvironment() != other.hasEnvironment()) {
            return false
        }
        if (this.hasEnvironment() && this.environment != other.environment) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (this.hasEnvironment()) {
            // The field number is mixed in before the value, giving (h * 37 + 1) * 31 +
            // environment.hashCode() for class hash h; the Int arithmetic wraps on overflow.
            result = result * 37 + 1
            result = result * 31 + this.environment.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 is (1 shl 3) or 2, meaning field 1 with wire type 2.
        if (this.hasEnvironment()) {
            // field 1, length-delimited
            writer.tag(10).string(this.environment)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returning false signals that this field was not consumed here.
        when (field) {
            1 -> this.environment = reader.string()
            else -> return false
        }
        return true
    }
}
