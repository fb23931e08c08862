/*
 * Holds the single optional string field of an Advice message, field number 2, with a presence
 * flag so that a set empty string differs from one never set. Setters, merge and the reader all go
 * through the description property, whose setter marks presence and calls invalidCache. Accessors
 * keyed by name or by number route field 2 here and hand every other key to the extension
 * handlers. Copies are built by merging into a fresh instance.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class AdviceImpl() : AbstractMutableMessage<Advice, MutableAdvice>(Advice), MutableAdvice {
    private var _hasDescription: Boolean = false

    override fun hasDescription(): Boolean = _hasDescription

    private var _description: String = ""

    /**
     * Returns an empty string whenever the flag is clear, so a stale value left in _description is
     * never seen.
     */
    override var description: String
        get() = if (_hasDescription) _description else ""
        set(value) { _description = value; _hasDescription = true; invalidCache() }

    /**
     * Returns the previous value, or null when nothing was set, and clearFieldInCurrent and
     * clear(Int) return that same result.
     */
    override fun clearDescription(): String? {
        if (!_hasDescription) {
            return null
        }

        val old = description

        description = ""
        // Assigning through the setter sets the flag again, so it is reset afterwards; without
        // this a cleared field would still report as present.
        _hasDescription = false
        invalidCache()

        return old
    }

    override fun mergeWith(other: Advice?) {
        if (other == null) {
            return
        }

        if (other.hasDescription()) {
            description = other.description
        }

        // Unknown fields of the other message are added to this one's, while description is
        // overwritten only when the other has it set.
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a clone, so this message is left unchanged; a null argument yields a plain copy.
     */
    override fun unionOf(other: Advice?): Advice {
        val temp = this.cloneMutable()
        if (other != null) {
            temp.mergeWith(other)
        }
        return temp
    }

    override fun clone(): Advice = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableAdvice {
        val temp = AdviceImpl()
        temp.mergeWith(this)
        return temp
    }

    override fun clear() {
        clearDescription()
        clearAllFieldInExtensions()

        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "description" -> clearDescription()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            2 -> clearDescription()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T? {
        return when (fieldName) {
            "description" -> description
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T? = when (fieldNumber) {
        2 -> description
        else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
          "description" -> Advice::description
          else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
          2 -> Advice::description
          else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "description" -> description = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            2 -> description = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "description" -> hasDescription()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            2 -> hasDescription()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares only the presence and value of description.
     */
    override fun equals(other: Advice): Boolean {
        if (hasDescription() != other.hasDescription()) {
            return false
        }

        if (hasDescription() && description != other.description) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasDescription()) {
            // Mixes in the field number before the value, e.g. a class hash h with description set
            // gives (h*37+2)*31 + description.hashCode().
            result = result * 37 + 2
            result = result * 31 + description.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasDescription()) {
            // Tag 18 is (2 shl 3) or 2, which is field number 2 with the length-delimited wire
            // type used for strings.
            writer.tag(18).string(description)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Reads field 2 as a string without checking wire and returns true; any other field number
        // returns false.
        when (field) {
            2 -> {
                description = reader.string()
                return true
            }
            else -> return false
        }
    }
}
