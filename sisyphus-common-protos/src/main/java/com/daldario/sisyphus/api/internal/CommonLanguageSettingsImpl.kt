/*
 * Holds the mutable state of a CommonLanguageSettings message: an optional reference docs string
 * with its own presence flag, and a repeated list of ClientLibraryDestination enum values. Generic
 * access by field name or number goes to the typed accessors, and anything else falls back to the
 * extension handlers. Merging and cloning go through the wire format: the other message is
 * serialized, and its bytes are fed back through readFrom, which calls readField for each field;
 * writeFields emits the same tags.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibraryDestination
import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
internal class CommonLanguageSettingsImpl : AbstractMutableMessage<CommonLanguageSettings, MutableCommonLanguageSettings>(), MutableCommonLanguageSettings {
    /**
     * Presence flag for referenceDocsUri. Every assignment sets it, even an assignment of an empty
     * string, so presence is never inferred from the value.
     */
    private var _hasReferenceDocsUri: Boolean = false

    /**
     * The getter returns "" whenever the presence flag is false, whatever the backing field holds.
     */
    @Deprecated("referenceDocsUri has been marked as deprecated")
    public override var referenceDocsUri: String = ""
        set(value) {
            field = value
            _hasReferenceDocsUri = true
        }
        get() = if (_hasReferenceDocsUri) field else ""

    public override val destinations: MutableList<ClientLibraryDestination> = mutableListOf()

    public override fun hasReferenceDocsUri(): Boolean = _hasReferenceDocsUri

    /**
     * Returns the previous value, or null when the field is not set, so callers can tell an absent
     * value from an empty one.
     */
    public override fun clearReferenceDocsUri(): String? {
        if (!hasReferenceDocsUri()) {
            return null
        }

        val origin = referenceDocsUri

        // Assigning through the setter marks the field present again, so the flag must be reset
        // after this line; swapping the two lines would leave the field reported as set.
        referenceDocsUri = ""
        _hasReferenceDocsUri = false
        return origin
    }

    public override fun hasDestinations(): Boolean = destinations.isNotEmpty()

    public override fun clearDestinations(): MutableList<ClientLibraryDestination> {
        // The list is copied before clearing, because returning the list itself would hand back
        // the same instance the next line empties.
        val origin = destinations.toMutableList()
        destinations.clear()
        return origin
    }

    public override fun support(): MessageSupport<CommonLanguageSettings, MutableCommonLanguageSettings> = CommonLanguageSettings.Companion as MessageSupport<CommonLanguageSettings, MutableCommonLanguageSettings>

    /**
     * readField appends each destination it reads to the existing list rather than replacing it,
     * so merged destinations accumulate.
     */
    override fun mergeWith(other: CommonLanguageSettings?) {
        if (other == null) {
            return
        }

        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    /**
     * Makes an independent copy by merging this message into a fresh instance.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableCommonLanguageSettings = CommonLanguageSettingsImpl().also { target ->
        target.mergeWith(this)
    }

    public override fun clear() {
        clearReferenceDocsUri()
        clearDestinations()
    }

    /**
     * Both the proto field name and the Kotlin property name are accepted; unknown names are
     * passed to the extension handlers.
     */
    public override fun clearFieldInCurrent(fieldName: String): Any? {
        when (fieldName) {
        "reference_docs_uri" -> return clearReferenceDocsUri()
        "referenceDocsUri" -> return clearReferenceDocsUri()
        "destinations" -> return clearDestinations()
        else -> return clearFieldInExtensions(fieldName)
    }
    }

    public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        when (fieldNumber) {
        1 -> return clearReferenceDocsUri()
        2 -> return clearDestinations()
        else -> return clearFieldInExtensions(fieldNumber)
    }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldName: String): T {
        when (fieldName) {
        "reference_docs_uri" -> return referenceDocsUri as T
        "referenceDocsUri" -> return referenceDocsUri as T
        "destinations" -> return destinations as T
        else -> return getFieldInExtensions(fieldName) as T
    }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        when (fieldNumber) {
        1 -> return referenceDocsUri as T
        2 -> return destinations as T
        else -> return getFieldInExtensions(fieldNumber) as T
    }
    }

    /**
     * Replacing destinations keeps the same list instance, clearing it and then adding the given
     * elements. A value that is not a String or a Collection fails the cast.
     */
    public override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
        when (fieldName) {
        "reference_docs_uri" -> referenceDocsUri = `value` as String
        "referenceDocsUri" -> referenceDocsUri = `value` as String
        "destinations" -> {
            destinations.clear()
            destinations.addAll(`value` as Collection<ClientLibraryDestination>)
        }
        else -> setFieldInExtensions(fieldName, `value`)
    }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
        when (fieldNumber) {
        1 -> referenceDocsUri = `value` as String
        2 -> {
            destinations.clear()
            destinations.addAll(`value` as Collection<ClientLibraryDestination>)
        }
        else -> setFieldInExtensions(fieldNumber, `value`)
    }
    }

    public override fun hasFieldInCurrent(fieldName: String): Boolean {
        when (fieldName) {
        "reference_docs_uri" -> return hasReferenceDocsUri()
        "referenceDocsUri" -> return hasReferenceDocsUri()
        "destinations" -> return hasDestinations()
        else -> return hasFieldInExtensions(fieldName)
    }
    }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        when (fieldNumber) {
        1 -> return hasReferenceDocsUri()
        2 -> return hasDestinations()
        else -> return hasFieldInExtensions(fieldNumber)
    }
    }

    public override fun equalsMessage(other: CommonLanguageSettings): Boolean {
        if (referenceDocsUri != other.referenceDocsUri) {
            return false
        }
        if (!destinations.contentEquals(other.destinations)) {
            return false
        }

        return true
    }

    /**
     * An unset referenceDocsUri adds nothing to the hash. Each destination mixes in field number 2
     * and then its own hash, so the order of elements changes the result. With only the uri set,
     * for example, hash = (classHash*37 + 1)*31 + uri.hashCode().
     */
    public override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        if (hasReferenceDocsUri()) {
            hash = ((hash * 37) + 1)
            hash = (hash * 31) + referenceDocsUri.hashCode()
        }
        destinations.forEach {
            hash = ((hash * 37) + 2)
            hash = (hash * 31) + it.hashCode()
        }
        return hash
    }

    public override fun writeFields(writer: Writer) {
        // Tag 10 is (1 << 3) | 2, a length-delimited string, written only when the field is
        // present.
        if (hasReferenceDocsUri()) {
            writer.tag(10).string(referenceDocsUri)
        }
        // Tag 18 is (2 << 3) | 2: destinations are written packed as one length-delimited block of
        // enum varints. An empty list writes nothing.
        if (destinations.isNotEmpty()) writer.tag(18).beginLd().also {
            destinations.forEach { itValue ->
                it.enum(itValue)
            }
        }.endLd()
    }

    @InternalProtoApi
    public override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        // Returning false for any other field number tells the caller this method did not consume
        // the field.
        when (field) {
        1 -> referenceDocsUri = reader.string()
        // Repeated enums may arrive either unpacked or packed.
        2 -> when {
                // In unpacked form, each element arrives as a single value under its own tag.
                wire == WireType.VARINT.ordinal ||
                wire == WireType.FIXED32.ordinal ||
                wire == WireType.FIXED64.ordinal ->
                    destinations.add(ClientLibraryDestination(reader.int32()))
                wire == WireType.LENGTH_DELIMITED.ordinal -> {
                    // In packed form, the byte length is read first and the current consumed-byte
                    // count is noted. Varints are then read until that many bytes are used. For
                    // example, a length of 3 holding three one-byte values yields three entries.
                    val length = reader.int32()
                    val end = reader.readBytes
                    while (length > (reader.readBytes - end)) {
                        destinations.add(ClientLibraryDestination(reader.int32()))
                    }
                }
                else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            }
        else -> return false
    }
        return true
    }
}
