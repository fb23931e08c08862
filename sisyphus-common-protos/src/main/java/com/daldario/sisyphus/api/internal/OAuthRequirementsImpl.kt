/*
 * Holds one optional string field of a mutable protobuf message. Its presence flag is kept apart
 * from the stored value, so an unset field reads as empty yet differs from one set to empty. The
 * field is reachable by property, by field name in snake or camel case, or by field number 1. Any
 * other name or number goes to the extension handlers. Merging and cloning encode the source and
 * decode those bytes into the target, so they depend on writeFields and readField agreeing on the
 * encoding.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class OAuthRequirementsImpl : AbstractMutableMessage<OAuthRequirements, MutableOAuthRequirements>(), MutableOAuthRequirements {
    /**
     * Only the setter turns this flag on and only clearCanonicalScopes turns it off; it, not the
     * string, decides presence, hashing and writing.
     */
    private var _hasCanonicalScopes: Boolean = false

    private var _canonicalScopes: String = ""

    override var canonicalScopes: String
        get() = if (_hasCanonicalScopes) _canonicalScopes else ""
        set(value) {
            _canonicalScopes = value
            _hasCanonicalScopes = true
        }

    /**
     * Checks if field [canonicalScopes] has a value.
     */
    override fun hasCanonicalScopes(): Boolean = _hasCanonicalScopes

    /**
     * Clears the value of the field [canonicalScopes].
     */
    override fun clearCanonicalScopes(): String? {
        // Returns null rather than an empty string when nothing is set, so callers can tell "was
        // unset" from "was set to empty".
        if (!hasCanonicalScopes()) return null
        val result = canonicalScopes
        canonicalScopes = ""
        // Must come after the assignment above, because the setter switches the flag back on;
        // swapping the two lines would leave the field marked present.
        _hasCanonicalScopes = false
        return result
    }

    override fun support(): MessageSupport<OAuthRequirements, MutableOAuthRequirements> = OAuthRequirements.Companion

    /**
     * Encodes other and replays its bytes through readField, so a field present in other
     * overwrites this one and an absent one leaves it alone; a null other changes nothing.
     */
    override fun mergeWith(other: OAuthRequirements?) {
        other ?: return
        val data = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    /**
     * The copy starts empty and takes this message's state through mergeWith, so it holds only
     * what writeFields emits.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableOAuthRequirements = OAuthRequirementsImpl().also { it.mergeWith(this) }

    override fun clear() {
        clearCanonicalScopes()
    }

    /**
     * Both spellings of the field name map to the same field; unknown names fall through to the
     * extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "canonical_scopes", "canonicalScopes" -> clearCanonicalScopes()
            else -> return clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearCanonicalScopes()
            else -> return clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns the getter value, which is empty when unset; the cast to T is unchecked.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "canonical_scopes", "canonicalScopes" -> canonicalScopes as T
            else -> return getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> canonicalScopes as T
            else -> return getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "canonical_scopes", "canonicalScopes" -> canonicalScopes = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> canonicalScopes = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "canonical_scopes", "canonicalScopes" -> hasCanonicalScopes()
            else -> return hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasCanonicalScopes()
            else -> return hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares the values the getters return, which are empty strings when the field is unset.
     */
    override fun equalsMessage(other: OAuthRequirements): Boolean {
        if (canonicalScopes != other.canonicalScopes) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash and mixes in the field number and then the value, but only when
     * the field is present: r = 37*r + 1, then r = 31*r + the string hash.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasCanonicalScopes()) {
            result = 37 * result + 1
            result = 31 * result + canonicalScopes.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasCanonicalScopes()) {
            // Tag 10 is the field number shifted left three bits with the length-delimited wire
            // type: (1 << 3) | 2 = 10.
            writer.tag(10).string(canonicalScopes)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Field 1 is read as a string whatever the wire argument is; any other number returns
        // false to report that it was not consumed here.
        when (field) {
            1 -> {
                canonicalScopes = reader.string()
            }
            else -> return false
        }
        return true
    }
}
