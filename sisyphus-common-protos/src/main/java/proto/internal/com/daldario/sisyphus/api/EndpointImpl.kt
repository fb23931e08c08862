/*
 * Implements the mutable Endpoint protobuf message with five fields: name (1), repeated aliases
 * (2), repeated features (4), allowCors (5) and target (101). Each singular field has a private
 * presence flag that its setter raises and its clear method drops. Repeated fields count as
 * present only when they are non-empty. Every change calls invalidCache so that cached derived
 * data from the base class is refreshed. The base class drives encoding through writeFields and
 * decoding through readField, one call per field. Name- and number-keyed lookups fall back to the
 * extension helpers when they do not recognise a key.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

import kotlin.reflect.KProperty

/**
 * The three singular fields work the same way: a getter reports the default while its flag is
 * false, and a setter marks the field present even when the value assigned is the default.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
internal class EndpointImpl : AbstractMutableMessage<Endpoint, MutableEndpoint>(Endpoint.Companion), MutableEndpoint {
    /**
     * Tracks whether name was set explicitly, so an empty string that was set apart can be told
     * apart from an absent field.
     */
    private var _hasName = false

    override var name: String = ""
        get() {
            return if (_hasName) {
                field
            } else {
                ""
            }
        }
        set(value) {
            field = value
            // This marks the field present even for an empty value, so hasName() is true after
            // name = "".
            _hasName = true
            invalidCache()
        }

    /**
     * The list is live and exposed directly, so callers that change it bypass invalidCache.
     */
    override val aliases: MutableList<String> = ArrayList()

    override val features: MutableList<String> = ArrayList()

    private var _hasTarget = false

    override var target: String = ""
        get() {
            return if (_hasTarget) {
                field
            } else {
                ""
            }
        }
        set(value) {
            field = value
            _hasTarget = true
            invalidCache()
        }

    private var _hasAllowCors = false

    override var allowCors: Boolean = false
        get() {
            return if (_hasAllowCors) {
                field
            } else {
                false
            }
        }
        set(value) {
            field = value
            _hasAllowCors = true
            invalidCache()
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the old value, or null if the field was absent. The order of steps matters:
     * assigning "" goes through the setter, which raises the flag again, so the flag has to be
     * dropped afterwards.
     */
    override fun clearName(): String? {
        if (!_hasName) {
            return null
        }
        val result = this.name
        this.name = ""
        _hasName = false
        invalidCache()
        return result
    }

    override fun hasAliases(): Boolean {
        return aliases.isNotEmpty()
    }

    /**
     * Returns a snapshot copy of the old elements, because the live list is emptied right after.
     */
    override fun clearAliases(): List<String> {
        val result = this.aliases.toList()
        this.aliases.clear()
        invalidCache()
        return result
    }

    override fun hasFeatures(): Boolean {
        return features.isNotEmpty()
    }

    override fun clearFeatures(): List<String> {
        val result = this.features.toList()
        this.features.clear()
        invalidCache()
        return result
    }

    override fun hasTarget(): Boolean {
        return _hasTarget
    }

    override fun clearTarget(): String? {
        if (!_hasTarget) {
            return null
        }
        val result = this.target
        this.target = ""
        _hasTarget = false
        invalidCache()
        return result
    }

    /**
     * Because of the flag, an explicit false counts as present and is distinct from an unset
     * field.
     */
    override fun hasAllowCors(): Boolean {
        return _hasAllowCors
    }

    override fun clearAllowCors(): Boolean? {
        if (!_hasAllowCors) {
            return null
        }
        val result = this.allowCors
        this.allowCors = false
        _hasAllowCors = false
        invalidCache()
        return result
    }

    /**
     * Uses protobuf merge rules: a singular field from other overwrites this one only when it is
     * present there, and repeated fields are appended. For example, aliases [a] merged with [b]
     * gives [a, b].
     */
    override fun mergeWith(other: Endpoint?) {
        if (other == null) {
            return
        }
        if (other.hasName()) {
            this.name = other.name
        }
        this.aliases += other.aliases
        this.features += other.features
        if (other.hasTarget()) {
            this.target = other.target
        }
        if (other.hasAllowCors()) {
            this.allowCors = other.allowCors
        }

        unknownFields() += other.unknownFields()
    }

    /**
     * Leaves this instance unchanged, because the merge is done on a fresh copy.
     */
    override fun unionOf(other: Endpoint?): Endpoint {
        val result = cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result as Endpoint
    }

    override fun clone(): Endpoint {
        return cloneMutable() as Endpoint
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEndpoint {
        val result = EndpointImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Clears each declared field through its own clear method, then the extensions and the unknown
     * fields.
     */
    override fun clear() {
        clearName()
        clearAliases()
        clearFeatures()
        clearTarget()
        clearAllowCors()

        this.clearAllFieldInExtensions()

        unknownFields().clear()
        invalidCache()
    }

    /**
     * Accepts both the Kotlin property name and the snake_case proto name, such as "allowCors" or
     * "allow_cors". Returns the cleared value, or null for an absent singular field.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            Endpoint::allowCors.name, "allow_cors" -> clearAllowCors()
            Endpoint::aliases.name, "aliases" -> clearAliases()
            Endpoint::target.name, "target" -> clearTarget()
            Endpoint::features.name, "features" -> clearFeatures()
            Endpoint::name.name, "name" -> clearName()
            else -> return clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers are matched directly, so 101 clears target and any other number is passed to
     * the extensions.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            5 -> clearAllowCors()
            2 -> clearAliases()
            101 -> clearTarget()
            4 -> clearFeatures()
            1 -> clearName()
            else -> return clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getFieldInCurrent(fieldName: String): T? {
        return when (fieldName) {
            Endpoint::allowCors.name -> this.allowCors as T
            "allow_cors" -> this.allowCors as T
            Endpoint::aliases.name -> this.aliases as T
            "aliases" -> this.aliases as T
            Endpoint::target.name -> this.target as T
            "target" -> this.target as T
            Endpoint::features.name -> this.features as T
            "features" -> this.features as T
            Endpoint::name.name -> this.name as T
            "name" -> this.name as T
            else -> return getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(fieldNumber: Int): T? {
        // The early return sends unknown numbers straight to the extension lookup and skips the
        // cast below.
        val field: Any? = when (fieldNumber) {
            5 -> this.allowCors
            2 -> this.aliases
            101 -> this.target
            4 -> this.features
            1 -> this.name
            else -> return getFieldInExtensions(fieldNumber)
        }
        return field as T?
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            Endpoint::allowCors.name -> Endpoint::allowCors
            "allow_cors" -> Endpoint::allowCors
            Endpoint::aliases.name -> Endpoint::aliases
            "aliases" -> Endpoint::aliases
            Endpoint::target.name -> Endpoint::target
            "target" -> Endpoint::target
            Endpoint::features.name -> Endpoint::features
            "features" -> Endpoint::features
            Endpoint::name.name -> Endpoint::name
            "name" -> Endpoint::name
            else -> return getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            5 -> Endpoint::allowCors
            2 -> Endpoint::aliases
            101 -> Endpoint::target
            4 -> Endpoint::features
            1 -> Endpoint::name
            else -> return getPropertyInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> setFieldInCurrent(fieldName: String, value: T?) {
        when (fieldName) {
            Endpoint::allowCors.name, "allow_cors" -> this.allowCors = value as Boolean
            Endpoint::aliases.name, "aliases" -> {
                this.aliases.clear()
                this.aliases += value as List<String>
            }
            Endpoint::target.name, "target" -> this.target = value as String
            Endpoint::features.name, "features" -> {
                this.features.clear()
                this.features += value as List<String>
            }
            Endpoint::name.name, "name" -> this.name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> set(fieldNumber: Int, value: T?) {
        when (fieldNumber) {
            5 -> this.allowCors = value as Boolean
            2 -> {
                this.aliases.clear()
                this.aliases += value as List<String>
            }
            101 -> this.target = value as String
            4 -> {
                this.features.clear()
                this.features += value as List<String>
            }
            1 -> this.name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * For repeated fields, presence means non-empty, so an empty list reports false.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            Endpoint::allowCors.name -> hasAllowCors()
            "allow_cors" -> hasAllowCors()
            Endpoint::aliases.name -> hasAliases()
            "aliases" -> hasAliases()
            Endpoint::target.name -> hasTarget()
            "target" -> hasTarget()
            Endpoint::features.name -> hasFeatures()
            "features" -> hasFeatures()
            Endpoint::name.name -> hasName()
            "name" -> hasName()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            5 -> hasAllowCors()
            2 -> hasAliases()
            101 -> hasTarget()
            4 -> hasFeatures()
            1 -> hasName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Singular fields must match in presence and then, if present, in value. Repeated fields must
     * have the same elements in the same order.
     */
    override fun equals(other: Endpoint): Boolean {
        if (this.hasName() != other.hasName()) {
            return false
        }
        if (this.hasName()) {
            if (this.name != other.name) {
                return false
            }
        }
        if (!com.daldario.sisyphus.collection.contentEquals(this.aliases, other.aliases)) {
            return false
        }
        if (!com.daldario.sisyphus.collection.contentEquals(this.features, other.features)) {
            return false
        }
        if (this.hasTarget() != other.hasTarget()) {
            return false
        }
        if (this.hasTarget()) {
            if (this.target != other.target) {
                return false
            }
        }
        if (this.hasAllowCors() != other.hasAllowCors()) {
            return false
        }
        if (this.hasAllowCors()) {
            if (this.allowCors != other.allowCors) {
                return false
            }
        }
        return true
    }

    /**
     * Starts from the class hash. For each present field, or each list element, it mixes in the
     * field number with 37 and the value hash with 31. For example, a name alone gives
     * (h*37+1)*31+name.hashCode(), so the same value in another field hashes differently.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (this.hasName()) {
            result = result * 37 + 1
            result = result * 31 + this.name.hashCode()
        }
        for (item in this.aliases) {
            result = result * 37 + 2
            result = result * 31 + item.hashCode()
        }
        for (item in this.features) {
            result = result * 37 + 4
            result = result * 31 + item.hashCode()
        }
        if (this.hasTarget()) {
            result = result * 37 + 101
            result = result * 31 + this.target.hashCode()
        }
        if (this.hasAllowCors()) {
            result = result * 37 + 5
            result = result * 31 + this.allowCors.hashCode()
        }
        return result
    }

    /**
     * Each tag is (fieldNumber shl 3) or wireType. Name gives 1*8+2 = 10 and target gives 101*8+2
     * = 810, both length-delimited. allowCors gives 5*8+0 = 40 as a varint. Repeated fields write
     * one tag per element.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasName()) {
            writer.tag(10).string(this.name)
        }
        for (item in this.aliases) {
            writer.tag(18).string(item)
        }
        for (item in this.features) {
            writer.tag(34).string(item)
        }
        if (this.hasTarget()) {
            writer.tag(810).string(this.target)
        }
        if (this.hasAllowCors()) {
            writer.tag(40).bool(this.allowCors)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                this.name = reader.string()
            }
            2 -> {
                val item = reader.string()
                this.aliases += item
            }
            4 -> {
                val item = reader.string()
                this.features += item
            }
            5 -> {
                // Field 5 accepts both the plain varint form and the packed length-delimited form,
                // using the wire type given by the caller.
                if (wire == WireType.VARINT.ordinal) {
                    this.allowCors = reader.bool()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // Packed encoding: read values until the declared length is consumed
                    val packedLength = reader.int32()
                    val packedStart = reader.readBytes
                    // Reads until the bytes consumed since packedStart reach the declared length.
                    // Each value overwrites the previous one, so for the packed bytes 01 00 01
                    // (length 3), allowCors ends up true.
                    while (packedLength > reader.readBytes - packedStart) {
                        this.allowCors = reader.bool()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            101 -> {
                this.target = reader.string()
            }
            else -> return false
        }
        // Signals to the caller that the field was consumed here.
        return true
    }
}
