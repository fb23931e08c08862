/*
 * Mutable implementation of the Http message, which holds a repeated list of HttpRule and a
 * boolean that tracks whether it has been set. The list counts as present when it is non-empty,
 * while the boolean keeps a separate flag. Generic access by proto name, camel-case name or field
 * number is routed to the typed accessors, and anything else falls through to the extension
 * handlers. writeFields and readField carry the wire encoding, and mergeWith and cloneMutable
 * reuse them by round-tripping through bytes.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
public class HttpImpl : AbstractMutableMessage<Http, MutableHttp>(), MutableHttp {
    /**
     * Presence is judged only by size, so an empty list and an unset field look the same.
     */
    override val rules: MutableList<HttpRule> = mutableListOf()

    /**
     * Set by the setter even when the value is false, and cleared only by
     * clearFullyDecodeReservedExpansion.
     */
    private var _hasFullyDecodeReservedExpansion : Boolean = false

    /**
     * The getter reports false whenever the flag is off. Assigning false still marks the field
     * present, so it is then written to the wire.
     */
    public override var fullyDecodeReservedExpansion: Boolean = false
        get() = if (_hasFullyDecodeReservedExpansion) field else false
        set(value) {
            field = value
            _hasFullyDecodeReservedExpansion = true
        }

    public override fun hasRules(): Boolean = rules.isNotEmpty()

    public override fun clearRules(): MutableList<HttpRule> {
        // Copied before clearing so the caller gets the old contents; returning rules itself would
        // hand back the emptied list.
        val oldValue = rules.toMutableList()
        rules.clear()
        return oldValue
    }

    public override fun hasFullyDecodeReservedExpansion(): Boolean = _hasFullyDecodeReservedExpansion

    /**
     * Returns null when the field was unset, otherwise the value it held before clearing.
     */
    public override fun clearFullyDecodeReservedExpansion(): Boolean? {
        if (!hasFullyDecodeReservedExpansion()) {
            return null
        }
        val oldValue = fullyDecodeReservedExpansion
        // The setter turns the flag back on, so the next line has to come after it to leave the
        // field unset.
        fullyDecodeReservedExpansion = false
        _hasFullyDecodeReservedExpansion = false
        return oldValue
    }

    public override fun support(): MessageSupport<Http, MutableHttp> = Http.Companion

    public override fun mergeWith(other: Http?) {
        if (other == null) {
            return
        }
        // Merging is a serialize-then-parse: readField appends the other message's rules to this
        // list and overwrites the boolean only if the other message had it present.
        val bytes = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableHttp {
        // The copy is made by merging into an empty instance, so it goes through the same byte
        // round trip.
        val cloned = HttpImpl()
        cloned.mergeWith(this)
        return cloned
    }

    public override fun clear() {
        clearRules()
        clearFullyDecodeReservedExpansion()
    }

    /**
     * Both the proto name and the camel-case name are accepted; unknown names are passed to the
     * extension handlers.
     */
    public override fun clearFieldInCurrent(fieldName: String): Any? {
        return when(fieldName) {
            "rules" -> this.clearRules()
            "fully_decode_reserved_expansion", "fullyDecodeReservedExpansion" -> this.clearFullyDecodeReservedExpansion()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when(fieldNumber) {
            1 -> this.clearRules()
            2 -> this.clearFullyDecodeReservedExpansion()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so asking for the wrong type fails only where the caller uses
     * the result.
     */
    public override fun <T> getFieldInCurrent(fieldName: String): T {
        return when(fieldName) {
            "rules" -> this.rules
            "fully_decode_reserved_expansion", "fullyDecodeReservedExpansion" -> this.fullyDecodeReservedExpansion
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    public override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when(fieldNumber) {
            1 -> this.rules
            2 -> this.fullyDecodeReservedExpansion
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "rules" -> {
                // Replaces the contents of the existing list rather than swapping in the given
                // collection.
                this.rules.clear()
                this.rules.addAll(value as Collection<HttpRule>)
            }
            "fully_decode_reserved_expansion", "fullyDecodeReservedExpansion" -> this.fullyDecodeReservedExpansion = value as Boolean
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when(fieldNumber) {
            1 -> {
                this.rules.clear()
                this.rules.addAll(value as Collection<HttpRule>)
            }
            // Throws if value is null or not a Boolean.
            2 -> this.fullyDecodeReservedExpansion = value as Boolean
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    public override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when(fieldName) {
            "rules" -> this.hasRules()
            "fully_decode_reserved_expansion", "fullyDecodeReservedExpansion" -> this.hasFullyDecodeReservedExpansion()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when(fieldNumber) {
            1 -> this.hasRules()
            2 -> this.hasFullyDecodeReservedExpansion()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    public open override fun equalsMessage(other: Http): Boolean {
        // Compares through the getter, so an unset boolean and an explicit false count as equal.
        if (!rules.contentEquals(other.rules)) {
            return false
        }
        if (this.fullyDecodeReservedExpansion != other.fullyDecodeReservedExpansion) {
            return false
        }
        return true
    }

    public open override fun computeHashCode(): Int {
        // Each present field mixes in its field number (times 37), then its value hash (times 31).
        // Rules are mixed in list order, so reordering them changes the hash.
        var result = javaClass.hashCode()
        for (value in rules) {
            result = result * 37 + 1
            result = result * 31 + value.hashCode()
        }
        if (this.hasFullyDecodeReservedExpansion()) {
            result = result * 37 + 2
            result = result * 31 + this.fullyDecodeReservedExpansion.hashCode()
        }
        return result
    }

    public open override fun writeFields(writer: Writer) {
        // Tag 10 is field 1 shifted left by 3, combined with wire type 2 (length-delimited). One
        // entry is written per rule, in list order.
        rules.forEach {
            writer.tag(10).message(it)
        }
        if (this.hasFullyDecodeReservedExpansion()) {
            // Tag 16 is field 2 shifted left by 3, combined with wire type 0 (varint). It is
            // written whenever the flag is set, even for false.
            writer.tag(16).bool(this.fullyDecodeReservedExpansion)
        }
    }

    @InternalProtoApi
    public open override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when(field) {
            1 -> {
                // Each occurrence of field 1 decodes into a new HttpRule and is appended, so
                // repeated entries accumulate.
                rules += HttpRule.Companion.newMutable().also { 
                    it.readFrom(reader)
                }
            }
            // Goes through the setter, so reading the field marks it present.
            2 -> this.fullyDecodeReservedExpansion = reader.bool()
            else -> return false
        }
        return true
    }
}
