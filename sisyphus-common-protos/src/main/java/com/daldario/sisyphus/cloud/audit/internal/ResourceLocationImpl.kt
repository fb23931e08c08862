/*
 * Holds a mutable location message with two repeated string fields: current locations as field 1
 * and original locations as field 2. Each is a list that is never reassigned. Generic access by
 * field name or number routes to the typed accessors and falls back to the extension helpers for
 * anything else. Serialization writes each element as its own length-delimited entry, and parsing
 * appends one element per entry. Because of that, merging another message by re-encoding it
 * appends its lists to these, and cloning is a merge into a fresh empty instance.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ResourceLocation
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class ResourceLocationImpl : AbstractMutableMessage<ResourceLocation, MutableResourceLocation>(),
    MutableResourceLocation {
    /**
     * Repeated field 1. The generic getters return this same list, so edits made through their
     * result change the message itself.
     */
    override val currentLocations: MutableList<String> = mutableListOf()

    override fun hasCurrentLocations(): Boolean = currentLocations.isNotEmpty()

    /**
     * Copies the list before clearing it so the caller gets the old contents; returning the list
     * itself would hand back an already emptied list.
     */
    override fun clearCurrentLocations(): List<String> {
        val result = currentLocations.toList()
        currentLocations.clear()
        return result
    }

    override val originalLocations: MutableList<String> = mutableListOf()

    override fun hasOriginalLocations(): Boolean = originalLocations.isNotEmpty()

    override fun clearOriginalLocations(): List<String> {
        val result = originalLocations.toList()
        originalLocations.clear()
        return result
    }

    override fun support(): MessageSupport<ResourceLocation, MutableResourceLocation> {
        return ResourceLocation.Companion
    }

    override fun mergeWith(other: ResourceLocation?) {
        if (other == null) {
            return
        }
        // Re-encoding other and parsing the bytes into this appends rather than replaces; for
        // example current [a] merged with a message holding [b] becomes [a, b].
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableResourceLocation {
        // Merging into a fresh instance copies the strings into new lists, so later edits to the
        // clone do not reach this message.
        return ResourceLocationImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearCurrentLocations()
        clearOriginalLocations()
    }

    /**
     * Both the camelCase and snake_case spellings are accepted; any other name goes to the
     * extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "originalLocations", "original_locations" -> clearOriginalLocations()
            "currentLocations", "current_locations" -> clearCurrentLocations()

            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearCurrentLocations()
            2 -> clearOriginalLocations()

            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "originalLocations", "original_locations" -> originalLocations as T
            "currentLocations", "current_locations" -> currentLocations as T

            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> currentLocations as T
            2 -> originalLocations as T

            else -> getFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Replaces contents in place rather than assigning a new list. A value that is not a
        // Collection fails the cast with ClassCastException, but element types are not checked
        // here.
        when (fieldName) {
            "originalLocations", "original_locations" -> {
                originalLocations.clear()
                originalLocations += value as Collection<String>
            }
            "currentLocations", "current_locations" -> {
                currentLocations.clear()
                currentLocations += value as Collection<String>
            }

            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                currentLocations.clear()
                currentLocations += value as Collection<String>
            }
            2 -> {
                originalLocations.clear()
                originalLocations += value as Collection<String>
            }

            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        // An empty list counts as not set, so a field that was cleared or never filled reports
        // false.
        return when (fieldName) {
            "originalLocations", "original_locations" -> hasOriginalLocations()
            "currentLocations", "current_locations" -> hasCurrentLocations()

            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasCurrentLocations()
            2 -> hasOriginalLocations()

            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares only the two lists; extension fields play no part in this check.
     */
    override fun equalsMessage(other: ResourceLocation): Boolean {
        if (!currentLocations.contentEquals(other.currentLocations)) {
            return false
        }

        if (!originalLocations.contentEquals(other.originalLocations)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Each element mixes in its field number before its own hash, so the same string
        // contributes differently in the two fields. For one current location s the result is
        // (classHash * 37 + 1) * 31 + s.hashCode(), and an empty message hashes to the class hash
        // alone.
        var result = this.javaClass.hashCode()

        currentLocations.forEach {
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }

        originalLocations.forEach {
            result = result * 37 + 2
            result = result * 31 + it.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags are (field number shl 3) or length-delimited wire type
        currentLocations.forEach {
            // Field 1 gives (1 shl 3) or 2 = 10, and every element gets its own tag, so three
            // strings write three tag and string pairs.
            writer.tag(10).string(it)
        }

        originalLocations.forEach {
            // Field 2 gives (2 shl 3) or 2 = 18.
            writer.tag(18).string(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Each entry for field 1 or 2 adds one string, which is how repeated entries accumulate;
        // any other number returns false without reading from the reader.
        when (field) {
            1 -> currentLocations += reader.string()
            2 -> originalLocations += reader.string()
            else -> return false
        }
        return true
    }
}
