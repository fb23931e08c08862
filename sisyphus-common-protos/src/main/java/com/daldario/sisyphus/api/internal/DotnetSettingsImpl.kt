/*
 * Holds a mutable protobuf message with one optional nested CommonLanguageSettings message, two
 * string-to-string maps and three repeated string lists. Collection fields count as present only
 * when they are non-empty. Each clear method hands back a copy of the old content and then empties
 * the live field. Fields can be reached by camelCase or snake_case name, or by number 1 to 6, and
 * anything else goes to the extension handlers. writeFields encodes fields in number order and
 * readField decodes them, and mergeWith and cloneMutable reuse that byte round trip instead of
 * copying fields directly.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.DotnetSettings
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
class DotnetSettingsImpl : AbstractMutableMessage<DotnetSettings, MutableDotnetSettings>(), MutableDotnetSettings {
    /**
     * Null means unset; hasCommon and writeFields both derive presence from this nullness alone.
     */
    override var common: CommonLanguageSettings? = null

    /**
     * The collections are vals, so every mutation happens in place; setters clear and refill them
     * rather than assigning new instances.
     */
    override val renamedServices: MutableMap<String, String> = mutableMapOf()

    override val renamedResources: MutableMap<String, String> = mutableMapOf()

    override val ignoredResources: MutableList<String> = mutableListOf()

    override val forcedNamespaceAliases: MutableList<String> = mutableListOf()

    override val handwrittenSignatures: MutableList<String> = mutableListOf()

    override fun hasCommon(): Boolean {
        return this.common != null
    }

    /**
     * Returns the previous value, so the by-name and by-number clear paths can report what was
     * removed; null means nothing was set.
     */
    override fun clearCommon(): CommonLanguageSettings? {
        if (!this.hasCommon()) {
            return null
        }

        val result = this.common
        this.common = null
        return result
    }

    override fun hasRenamedServices(): Boolean {
        return this.renamedServices.isNotEmpty()
    }

    override fun clearRenamedServices(): MutableMap<String, String> {
        // The copy is taken before clear() so the returned map survives emptying the live one; the
        // list variants below follow the same order.
        val result = this.renamedServices.toMutableMap()
        this.renamedServices.clear()
        return result
    }

    override fun hasRenamedResources(): Boolean {
        return this.renamedResources.isNotEmpty()
    }

    override fun clearRenamedResources(): MutableMap<String, String> {
        val result = this.renamedResources.toMutableMap()
        this.renamedResources.clear()
        return result
    }

    override fun hasIgnoredResources(): Boolean {
        return this.ignoredResources.isNotEmpty()
    }

    override fun clearIgnoredResources(): MutableList<String> {
        val result = this.ignoredResources.toMutableList()
        this.ignoredResources.clear()
        return result
    }

    override fun hasForcedNamespaceAliases(): Boolean {
        return this.forcedNamespaceAliases.isNotEmpty()
    }

    override fun clearForcedNamespaceAliases(): MutableList<String> {
        val result = this.forcedNamespaceAliases.toMutableList()
        this.forcedNamespaceAliases.clear()
        return result
    }

    override fun hasHandwrittenSignatures(): Boolean {
        return this.handwrittenSignatures.isNotEmpty()
    }

    override fun clearHandwrittenSignatures(): MutableList<String> {
        val result = this.handwrittenSignatures.toMutableList()
        this.handwrittenSignatures.clear()
        return result
    }

    override fun support(): MessageSupport<DotnetSettings, MutableDotnetSettings> {
        return DotnetSettings.Companion
    }

    /**
     * Merging works by encoding other with toProto and parsing those bytes into this instance
     * through readField. Map entries with an existing key overwrite it, list elements are
     * appended, and a present common replaces this one instead of being merged field by field.
     */
    override fun mergeWith(other: DotnetSettings?) {
        if (other == null) {
            return
        }

        other.toProto().also {
            readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDotnetSettings {
        // The clone is filled through the same serialize-and-parse path, so its common is a
        // freshly read instance and its collections are new, not shared with this one.
        return DotnetSettingsImpl().apply { mergeWith(this@DotnetSettingsImpl) }
    }

    /**
     * The copies returned by each clear call are discarded here.
     */
    override fun clear() {
        this.clearCommon()
        this.clearRenamedServices()
        this.clearRenamedResources()
        this.clearIgnoredResources()
        this.clearForcedNamespaceAliases()
        this.clearHandwrittenSignatures()
    }

    /**
     * Both spellings of each multi-word name map to the same field; unmatched names fall through
     * to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "forcedNamespaceAliases", "forced_namespace_aliases" -> this.clearForcedNamespaceAliases()
            "renamedServices", "renamed_services" -> this.clearRenamedServices()
            "handwritten_signatures", "handwrittenSignatures" -> this.clearHandwrittenSignatures()
            "common" -> this.clearCommon()
            "ignoredResources", "ignored_resources" -> this.clearIgnoredResources()
            "renamedResources", "renamed_resources" -> this.clearRenamedResources()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * These numbers match the field numbers encoded in the tags in writeFields and dispatched in
     * readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearCommon()
            2 -> this.clearRenamedServices()
            3 -> this.clearRenamedResources()
            4 -> this.clearIgnoredResources()
            5 -> this.clearForcedNamespaceAliases()
            6 -> this.clearHandwrittenSignatures()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns the live collection, not a copy, so changes made by the caller change this message;
     * a wrong T surfaces as a ClassCastException where the result is used.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "forcedNamespaceAliases", "forced_namespace_aliases" -> this.forcedNamespaceAliases
                "renamedServices", "renamed_services" -> this.renamedServices
                "handwritten_signatures", "handwrittenSignatures" -> this.handwrittenSignatures
                "common" -> this.common
                "ignoredResources", "ignored_resources" -> this.ignoredResources
                "renamedResources", "renamed_resources" -> this.renamedResources
                else -> this.getFieldInExtensions(fieldName)
            }
        ) as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.common
                2 -> this.renamedServices
                3 -> this.renamedResources
                4 -> this.ignoredResources
                5 -> this.forcedNamespaceAliases
                6 -> this.handwrittenSignatures
                else -> this.getFieldInExtensions(fieldNumber)
            }
        ) as T
    }

    /**
     * Replaces content rather than adding to it; passing null for a collection field fails at the
     * cast, while common accepts null and then reads as unset.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "forcedNamespaceAliases", "forced_namespace_aliases" -> {
                this.forcedNamespaceAliases.clear()
                this.forcedNamespaceAliases.addAll(value as Collection<String>)
            }
            "renamedServices", "renamed_services" -> {
                this.renamedServices.clear()
                this.renamedServices.putAll(value as Map<String, String>)
            }
            "handwritten_signatures", "handwrittenSignatures" -> {
                this.handwrittenSignatures.clear()
                this.handwrittenSignatures.addAll(value as Collection<String>)
            }
            "common" -> this.common = value as CommonLanguageSettings?
            "ignoredResources", "ignored_resources" -> {
                this.ignoredResources.clear()
                this.ignoredResources.addAll(value as Collection<String>)
            }
            "renamedResources", "renamed_resources" -> {
                this.renamedResources.clear()
                this.renamedResources.putAll(value as Map<String, String>)
            }
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // Only this field accepts null; the collection branches need a non-null Map or
            // Collection.
            1 -> this.common = value as CommonLanguageSettings?
            2 -> {
                this.renamedServices.clear()
                this.renamedServices.putAll(value as Map<String, String>)
            }
            3 -> {
                this.renamedResources.clear()
                this.renamedResources.putAll(value as Map<String, String>)
            }
            4 -> {
                this.ignoredResources.clear()
                this.ignoredResources.addAll(value as Collection<String>)
            }
            5 -> {
                this.forcedNamespaceAliases.clear()
                this.forcedNamespaceAliases.addAll(value as Collection<String>)
            }
            6 -> {
                this.handwrittenSignatures.clear()
                this.handwrittenSignatures.addAll(value as Collection<String>)
            }
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * An empty map or list reports false here, the same as a field that was never set.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "forcedNamespaceAliases", "forced_namespace_aliases" -> this.hasForcedNamespaceAliases()
            "renamedServices", "renamed_services" -> this.hasRenamedServices()
            "handwritten_signatures", "handwrittenSignatures" -> this.hasHandwrittenSignatures()
            "common" -> this.hasCommon()
            "ignoredResources", "ignored_resources" -> this.hasIgnoredResources()
            "renamedResources", "renamed_resources" -> this.hasRenamedResources()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasCommon()
            2 -> this.hasRenamedServices()
            3 -> this.hasRenamedResources()
            4 -> this.hasIgnoredResources()
            5 -> this.hasForcedNamespaceAliases()
            6 -> this.hasHandwrittenSignatures()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * common is compared with equals, and each map and list with contentEquals; the first mismatch
     * returns false.
     */
    override fun equalsMessage(other: DotnetSettings): Boolean {
        if (this.common != other.common) {
            return false
        }

        if (!this.renamedServices.contentEquals(other.renamedServices)) {
            return false
        }

        if (!this.renamedResources.contentEquals(other.renamedResources)) {
            return false
        }

        if (!this.ignoredResources.contentEquals(other.ignoredResources)) {
            return false
        }

        if (!this.forcedNamespaceAliases.contentEquals(other.forcedNamespaceAliases)) {
            return false
        }

        if (!this.handwrittenSignatures.contentEquals(other.handwrittenSignatures)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Seeding with the class hash keeps different message types with identical content from
        // hashing alike.
        var result = javaClass.hashCode()

        if (this.hasCommon()) {
            // Each present value first mixes in its field number with 37 and then its content with
            // 31. With only common set and class hash h, the result is 31 * (37 * h + 1) +
            // common.hashCode(), wrapping on Int overflow.
            result = 37 * result + 1
            result = 31 * result + this.common!!.hashCode()
        }

        // Every entry repeats the field number and then adds key and value, so the result follows
        // the map's iteration order.
        renamedServices.forEach { (key, value) ->
            result = 37 * result + 2
            result = 31 * result + key.hashCode()
            result = 31 * result + value.hashCode()
        }

        renamedResources.forEach { (key, value) ->
            result = 37 * result + 3
            result = 31 * result + key.hashCode()
            result = 31 * result + value.hashCode()
        }

        // Each element adds its field number again, so ["a"] and ["a", "a"] hash differently; an
        // empty list adds nothing, matching an unset field.
        ignoredResources.forEach { value ->
            result = 37 * result + 4
            result = 31 * result + value.hashCode()
        }

        forcedNamespaceAliases.forEach { value ->
            result = 37 * result + 5
            result = 31 * result + value.hashCode()
        }

        handwrittenSignatures.forEach { value ->
            result = 37 * result + 6
            result = 31 * result + value.hashCode()
        }

        return result
    }

    /**
     * Each tag is field number shl 3 or wire type 2 (length-delimited): 10 for field 1, 18 for 2,
     * up to 50 for 6.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasCommon()) {
            // common is written only when set, so an unset message emits no bytes for field 1.
            writer.tag(10).message(this.common)
        }

        // Each entry becomes its own length-delimited submessage under tag 18, bounded by beginLd
        // and endLd. Inside it, tags 10 and 18 mean entry fields 1 (key) and 2 (value), not the
        // outer fields.
        this.renamedServices.forEach { (k, v) ->
            writer.tag(18)
                .beginLd()
                .tag(10).string(k)
                .tag(18).string(v)
                .endLd()
        }

        this.renamedResources.forEach { (k, v) ->
            writer.tag(26)
                .beginLd()
                .tag(10).string(k)
                .tag(18).string(v)
                .endLd()
        }

        // Repeated strings are written with one tag per element, in list order.
        this.ignoredResources.forEach { value ->
            writer.tag(34).string(value)
        }

        this.forcedNamespaceAliases.forEach { value ->
            writer.tag(42).string(value)
        }

        this.handwrittenSignatures.forEach { value ->
            writer.tag(50).string(value)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // A second occurrence of field 1 replaces the earlier value rather than merging into
            // it.
            1 -> this.common = CommonLanguageSettings.newMutable().apply { this.readFrom(reader) }
            2 -> {
                // A map entry is a length-delimited message: key is field 1, value is field 2.
                reader.apply {
                    var key: String? = null
                    var value: String? = null
                    // size is the entry's length prefix. The loop runs until the bytes read since
                    // pos reach it: an entry with key "a" and value "b" has size 6 (two tag bytes,
                    // two length bytes and two characters) and stops once readBytes - pos equals
                    // 6.
                    val size = int32()
                    val pos = readBytes
                    while (size > readBytes - pos) {
                        val tag = tag()
                        when (WireType.getFieldNumber(tag)) {
                            // If a key or value repeats inside one entry, the last one read wins.
                            1 -> key = string()
                            2 -> value = string()
                            else -> skip(WireType.getWireType(tag))
                        }
                    }

                    // An entry missing its key or its value stores the empty string for it.
                    renamedServices[key ?: ""] = value ?: ""
                }
            }
            3 -> {
                reader.apply {
                    // Parsed exactly like field 2; a later entry with the same key overwrites the
                    // earlier one in renamedResources.
                    var key: String? = null
                    var value: String? = null
                    val size = int32()
                    val pos = readBytes
                    while (size > readBytes - pos) {
                        val tag = tag()
                        when (WireType.getFieldNumber(tag)) {
                            1 -> key = string()
                            2 -> value = string()
                            else -> skip(WireType.getWireType(tag))
                        }
                    }

                    renamedResources[key ?: ""] = value ?: ""
                }
            }
            // Each occurrence appends one element, which is why merging into a non-empty list
            // extends it.
            4 -> this.ignoredResources += reader.string()
            5 -> this.forcedNamespaceAliases += reader.string()
            6 -> this.handwrittenSignatures += reader.string()
            else -> return false
        }

        return true
    }
}
