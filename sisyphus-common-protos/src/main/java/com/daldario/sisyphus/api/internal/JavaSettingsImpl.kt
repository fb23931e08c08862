/*
 * Holds the mutable form of a protobuf settings message with three fields: a string with its own
 * presence flag, a string-to-string map, and an optional nested message. Fields can be reached
 * through typed properties or through generic accessors keyed by proto name, camel-case name or
 * field number. Names or numbers that do not match go to the base class's extension handlers.
 * writeFields encodes the fields and readField decodes them. mergeWith reuses this pair by
 * encoding the other message and reading those bytes into this one, and cloneMutable builds on
 * mergeWith.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.JavaSettings
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
class JavaSettingsImpl : AbstractMutableMessage<JavaSettings, MutableJavaSettings>(), MutableJavaSettings {

    /**
     * Reads "" until set. Presence is tracked separately, so an explicitly set "" still counts as
     * present and is still written out.
     */
    override var libraryPackage: String
        get() = if (_hasLibraryPackage) {
            storedLibraryPackage
        } else {
            ""
        }
        set(value) {
            storedLibraryPackage = value
            _hasLibraryPackage = true
        }

    private var _hasLibraryPackage: Boolean = false

    override fun hasLibraryPackage(): Boolean = _hasLibraryPackage

    override fun clearLibraryPackage(): String? {
        if (!hasLibraryPackage()) return null
        val value = libraryPackage
        // The setter marks the field present, so the flag must be reset after this line, not
        // before it.
        libraryPackage = ""
        _hasLibraryPackage = false
        return value
    }

    /**
     * LinkedHashMap keeps insertion order, which fixes the order in which entries are written and
     * folded into the hash code.
     */
    override val serviceClassNames: MutableMap<String, String> = LinkedHashMap()

    /**
     * An empty map counts as absent, because the map has no separate presence flag.
     */
    override fun hasServiceClassNames(): Boolean = serviceClassNames.isNotEmpty()

    override fun clearServiceClassNames(): MutableMap<String, String> {
        // The copy is taken before clearing, so the caller gets the old entries and not the
        // now-empty live map.
        val value = serviceClassNames.toMutableMap()
        serviceClassNames.clear()
        return value
    }

    override var common: CommonLanguageSettings? = null

    override fun hasCommon(): Boolean = common != null

    override fun clearCommon(): CommonLanguageSettings? {
        if (!hasCommon()) return null
        val value = common
        common = null
        return value
    }

    override fun support(): MessageSupport<JavaSettings, MutableJavaSettings> = JavaSettings

    /**
     * Merging goes through the wire format. A present libraryPackage overwrites this one, map
     * entries are added or replaced by key, and common is replaced whole, because readField builds
     * a new nested message.
     */
    override fun mergeWith(other: JavaSettings?) {
        if (other == null) {
            return
        }

        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableJavaSettings {
        // Merging into a fresh instance copies through serialization, so the clone gets its own
        // map and a newly built common.
        return JavaSettingsImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearLibraryPackage()
        clearServiceClassNames()
        clearCommon()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "library_package", "libraryPackage" -> clearLibraryPackage()
            "service_class_names", "serviceClassNames" -> clearServiceClassNames()
            "common" -> clearCommon()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 to 3 are the same field numbers that writeFields and readField use.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearLibraryPackage()
            2 -> clearServiceClassNames()
            3 -> clearCommon()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "library_package", "libraryPackage" -> this.libraryPackage
            "service_class_names", "serviceClassNames" -> this.serviceClassNames
            "common" -> this.common
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.libraryPackage
            2 -> this.serviceClassNames
            3 -> this.common
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "library_package", "libraryPackage" -> this.libraryPackage = value as String
            "service_class_names", "serviceClassNames" -> {
                // Setting the map replaces every entry, but the same map instance is kept because
                // the property is a val.
                serviceClassNames.clear()
                serviceClassNames.putAll(value as Map<String, String>)
            }
            "common" -> this.common = value as CommonLanguageSettings?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.libraryPackage = value as String
            2 -> {
                serviceClassNames.clear()
                serviceClassNames.putAll(value as Map<String, String>)
            }
            3 -> this.common = value as CommonLanguageSettings?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "library_package", "libraryPackage" -> hasLibraryPackage()
            "service_class_names", "serviceClassNames" -> hasServiceClassNames()
            "common" -> hasCommon()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasLibraryPackage()
            2 -> hasServiceClassNames()
            3 -> hasCommon()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares the values the getters return, so an unset libraryPackage and one set to "" compare
     * equal here.
     */
    override fun equalsMessage(other: JavaSettings): Boolean {
        if (this.libraryPackage != other.libraryPackage) {
            return false
        }

        if (!serviceClassNames.contentEquals(other.serviceClassNames)) return false

        if (this.common != other.common) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class's hash. Each present field then applies result = (result * 37 +
        // number) * 31 + value hash, and Int overflow wraps. For example, a seed of 0 with
        // libraryPackage "a" gives (0 * 37 + 1) * 31 + 97 = 128.
        var result: Int = this::class.java.hashCode()

        if (hasLibraryPackage()) {
            result *= 37
            result += 1
            result *= 31
            result += this.libraryPackage.hashCode()
        }

        // Each entry mixes in number 2 and then both the key and the value, so the result follows
        // the map's iteration order.
        this.serviceClassNames.forEach { (key, value) ->
            result *= 37
            result += 2
            result *= 31
            result += key.hashCode()
            result *= 31
            result += value.hashCode()
        }

        if (hasCommon()) {
            result *= 37
            result += 3
            result *= 31
            result += this.common!!.hashCode()
        }

        return result
    }

    /**
     * Each tag is (field number << 3) | wire type 2: 10 is field 1, 18 is field 2 and 26 is field
     * 3.
     */
    override fun writeFields(writer: Writer) {
        if (hasLibraryPackage()) {
            writer.tag(10).string(libraryPackage)
        }

        // Each map entry is its own length-delimited submessage, with the key as field 1 and the
        // value as field 2, so tags 10 and 18 appear again inside it.
        serviceClassNames.forEach { (k, v) -> writer.tag(18).beginLd().tag(10).string(k).tag(18).string(v).endLd() }

        if (hasCommon()) {
            writer.tag(26).message(common)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.libraryPackage = reader.string()
            2 -> {
                val mapLength = reader.int32()
                // mapEnd records the bytes consumed so far. With a length of 7 and readBytes at
                // 40, the loop runs until readBytes reaches 47.
                val mapEnd = reader.readBytes
                var key: String? = null
                var value: String? = null

                while (mapLength > reader.readBytes - mapEnd) {
                    val tag = reader.tag()

                    when (WireType.getFieldNumber(tag)) {
                        1 -> {
                            key = reader.string()
                        }

                        2 -> {
                            value = reader.string()
                        }

                        else -> reader.skip(WireType.getWireType(tag))
                    }
                }

                // An entry without a key or value uses "". A repeated key overwrites the earlier
                // value, so the last one wins.
                serviceClassNames[key ?: ""] = value ?: ""
            }
            3 -> {
                // A repeated field 3 replaces the earlier nested message instead of merging into
                // it.
                common = CommonLanguageSettings.newMutable().also {
                    it.readFrom(reader)
                }
            }
            else -> return false
        }
        // Returning true tells the caller that the field was consumed. The else branch returns
        // false for field numbers it does not know.
        return true
    }

    /**
     * Meaningful only while _hasLibraryPackage is true.
     */
    private var storedLibraryPackage: String = ""
}
