/*
 * Holds the mutable form of a BackendRule message with explicit field presence, and reads, writes,
 * compares, hashes and merges it in protobuf wire format. Each scalar field keeps its value beside
 * a private _has flag: the setter turns the flag on, the clear method turns it off, and the getter
 * returns the type default while the flag is off. jwtAudience and disableAuth are two views of one
 * oneof slot held by AuthenticationDelegate, so setting one replaces the other. The name-keyed and
 * number-keyed get, set, has and clear methods dispatch to these same accessors and pass anything
 * unknown to the extension methods. writeFields and readField use the same field numbers 1 to 10,
 * so a written message reads back into the same fields.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class BackendRuleImpl : AbstractMutableMessage<BackendRule, MutableBackendRule>(), MutableBackendRule {
    /**
     * The single store for the authentication oneof. authentication, jwtAudience and disableAuth
     * all delegate to this one instance, so they never hold independent values.
     */
    private val authenticationDelegate = AuthenticationDelegate()

    /**
     * Reads null when no case is set. Assigning replaces whichever case was active.
     */
    override var authentication: BackendRule.Authentication<*>? by authenticationDelegate

    /**
     * Unlike the other has methods this is not an override. It is true when either oneof case is
     * set.
     */
    fun hasAuthentication(): Boolean {
        return authenticationDelegate.has(this, this::authentication)
    }

    /**
     * Returns the previous oneof case, or null if none was set, and leaves the slot empty.
     */
    fun clearAuthentication(): BackendRule.Authentication<*>? {
        return authenticationDelegate.clear(this, this::authentication)
    }

    /**
     * The getter checks the flag rather than the field, so presence is decided only by
     * _hasSelector. Any setter call, even with "", marks the field present.
     */
    override var selector: String = ""
        get() = if (_hasSelector) { field } else { "" }
        set(value) {
            field = value
            _hasSelector = true
        }

    /**
     * Presence flag for selector. It is set only by the setter and reset only by clearSelector.
     */
    private var _hasSelector: Boolean = false

    override fun hasSelector(): Boolean {
        return _hasSelector
    }

    /**
     * Returns null when absent, otherwise the old value. For example, after selector = "a",
     * clearSelector() gives "a" and a second call gives null.
     */
    override fun clearSelector(): String? {
        if (!_hasSelector) {
            return null
        }
        val value = selector
        // Assigning through the setter turns the flag back on, so the flag must be reset after
        // this line. Swapping it with the next line would leave the field reported as present.
        selector = ""
        _hasSelector = false
        return value
    }

    /**
     * Follows the same presence pattern as selector: the setter marks the field present, and
     * clearAddress resets the backing value before dropping the flag.
     */
    override var address: String = ""
        get() = if (_hasAddress) { field } else { "" }
        set(value) {
            field = value
            _hasAddress = true
        }

    private var _hasAddress: Boolean = false

    override fun hasAddress(): Boolean {
        return _hasAddress
    }

    override fun clearAddress(): String? {
        if (!_hasAddress) {
            return null
        }
        val value = address
        address = ""
        _hasAddress = false
        return value
    }

    /**
     * The default 0.0 is returned while absent, so hasDeadline is the only way to tell an explicit
     * 0.0 from an unset deadline.
     */
    override var deadline: Double = 0.0
        get() = if (_hasDeadline) { field } else { 0.0 }
        set(value) {
            field = value
            _hasDeadline = true
        }

    private var _hasDeadline: Boolean = false

    override fun hasDeadline(): Boolean {
        return _hasDeadline
    }

    override fun clearDeadline(): Double? {
        if (!_hasDeadline) {
            return null
        }
        val value = deadline
        // The setter sets _hasDeadline again here, which is why the flag is cleared on the
        // following line and not before.
        deadline = 0.0
        _hasDeadline = false
        return value
    }

    /**
     * Uses the same flag and default pattern as deadline. An explicit 0.0 still counts as present.
     */
    override var minDeadline: Double = 0.0
        get() = if (_hasMinDeadline) { field } else { 0.0 }
        set(value) {
            field = value
            _hasMinDeadline = true
        }

    private var _hasMinDeadline: Boolean = false

    override fun hasMinDeadline(): Boolean {
        return _hasMinDeadline
    }

    override fun clearMinDeadline(): Double? {
        if (!_hasMinDeadline) {
            return null
        }
        val value = minDeadline
        minDeadline = 0.0
        _hasMinDeadline = false
        return value
    }

    /**
     * Uses the same flag and default pattern as deadline, with its own _hasOperationDeadline flag.
     */
    override var operationDeadline: Double = 0.0
        get() = if (_hasOperationDeadline) { field } else { 0.0 }
        set(value) {
            field = value
            _hasOperationDeadline = true
        }

    private var _hasOperationDeadline: Boolean = false

    override fun hasOperationDeadline(): Boolean {
        return _hasOperationDeadline
    }

    override fun clearOperationDeadline(): Double? {
        if (!_hasOperationDeadline) {
            return null
        }
        val value = operationDeadline
        operationDeadline = 0.0
        _hasOperationDeadline = false
        return value
    }

    /**
     * While absent, the getter builds a new default PathTranslation on each read instead of
     * returning the backing field.
     */
    override var pathTranslation: BackendRule.PathTranslation = BackendRule.PathTranslation()
        get() = if (_hasPathTranslation) { field } else { BackendRule.PathTranslation() }
        set(value) {
            field = value
            _hasPathTranslation = true
        }

    private var _hasPathTranslation: Boolean = false

    override fun hasPathTranslation(): Boolean {
        return _hasPathTranslation
    }

    override fun clearPathTranslation(): BackendRule.PathTranslation? {
        if (!_hasPathTranslation) {
            return null
        }
        val value = pathTranslation
        // Resets the backing field to a default instance before the flag drops, for the same
        // reordering reason as in clearSelector.
        pathTranslation = BackendRule.PathTranslation()
        _hasPathTranslation = false
        return value
    }

    /**
     * A view of the oneof slot. It reads "" unless the active case is JwtAudience, and writing
     * stores a new JwtAudience case, dropping any disableAuth.
     */
    override var jwtAudience: String by authenticationDelegate

    override fun hasJwtAudience(): Boolean {
        return authenticationDelegate.has(this, this::jwtAudience)
    }

    override fun clearJwtAudience(): String? {
        return authenticationDelegate.clear(this, this::jwtAudience)
    }

    /**
     * A view of the oneof slot. It reads false unless the active case is DisableAuth, and writing
     * stores a DisableAuth case, dropping any jwtAudience.
     */
    override var disableAuth: Boolean by authenticationDelegate

    override fun hasDisableAuth(): Boolean {
        return authenticationDelegate.has(this, this::disableAuth)
    }

    /**
     * Returns null and leaves the slot untouched when the active case is JwtAudience, so clearing
     * one member never erases the other.
     */
    override fun clearDisableAuth(): Boolean? {
        return authenticationDelegate.clear(this, this::disableAuth)
    }

    /**
     * Uses the same presence pattern as selector, with "" as the default while absent.
     */
    override var protocol: String = ""
        get() = if (_hasProtocol) { field } else { "" }
        set(value) {
            field = value
            _hasProtocol = true
        }

    private var _hasProtocol: Boolean = false

    override fun hasProtocol(): Boolean {
        return _hasProtocol
    }

    override fun clearProtocol(): String? {
        if (!_hasProtocol) {
            return null
        }
        val value = protocol
        protocol = ""
        _hasProtocol = false
        return value
    }

    /**
     * This map is never reassigned. readField, mergeWith and setFieldInCurrent all change this
     * same map in place.
     */
    override val overridesByRequestProtocol: MutableMap<String, BackendRule> = mutableMapOf()

    /**
     * A map has no presence of its own, so an empty map counts as absent.
     */
    override fun hasOverridesByRequestProtocol(): Boolean {
        return overridesByRequestProtocol.isNotEmpty()
    }

    /**
     * Unlike the other clear methods this never returns null. An absent map yields an empty copy,
     * and the copy is taken before the clear so the caller keeps the old entries.
     */
    override fun clearOverridesByRequestProtocol(): MutableMap<String, BackendRule> {
        val value = overridesByRequestProtocol.toMutableMap()
        overridesByRequestProtocol.clear()
        return value
    }

    /**
     * Only fields present in other overwrite this one. Absent fields keep their current value, and
     * a null other changes nothing. Because of the oneof, merging a jwtAudience drops an existing
     * disableAuth. Map entries of other are put over entries with the same key.
     */
    override fun mergeWith(other: BackendRule?) {
        if (other == null) {
            return
        }
        if (other.hasSelector()) {
            selector = other.selector
        }
        if (other.hasAddress()) {
            address = other.address
        }
        if (other.hasDeadline()) {
            deadline = other.deadline
        }
        if (other.hasMinDeadline()) {
            minDeadline = other.minDeadline
        }
        if (other.hasOperationDeadline()) {
            operationDeadline = other.operationDeadline
        }
        if (other.hasPathTranslation()) {
            pathTranslation = other.pathTranslation
        }
        if (other.hasJwtAudience()) {
            jwtAudience = other.jwtAudience
        }
        if (other.hasDisableAuth()) {
            disableAuth = other.disableAuth
        }
        if (other.hasProtocol()) {
            protocol = other.protocol
        }
        // Values are inserted as the same BackendRule objects, so a clone made by cloneMutable
        // shares its map values with the source.
        overridesByRequestProtocol.putAll(other.overridesByRequestProtocol)
    }

    /**
     * The BackendRule companion object serves as the message support for this type.
     */
    override fun support(): MessageSupport<BackendRule, MutableBackendRule> {
        return BackendRule
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBackendRule {
        // A fresh instance starts with every flag off and an empty map, so the merge copies over
        // exactly the fields present here.
        val result = BackendRuleImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * All ten fields are cleared through their own clear methods, so oneof members and presence
     * flags are reset consistently.
     */
    override fun clear() {
        clearSelector()
        clearAddress()
        clearDeadline()
        clearMinDeadline()
        clearOperationDeadline()
        clearPathTranslation()
        clearJwtAudience()
        clearDisableAuth()
        clearProtocol()
        clearOverridesByRequestProtocol()
    }

    /**
     * Accepts both the proto snake_case name and the Kotlin property name for each field, and
     * passes any other name to the extension fields. It returns the old value, or null when the
     * field was absent, except for the map, which returns its previous contents.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "selector" -> clearSelector()
            "address" -> clearAddress()
            "deadline" -> clearDeadline()
            "min_deadline" -> clearMinDeadline()
            "minDeadline" -> clearMinDeadline()
            "operation_deadline" -> clearOperationDeadline()
            "operationDeadline" -> clearOperationDeadline()
            "path_translation" -> clearPathTranslation()
            "pathTranslation" -> clearPathTranslation()
            "jwt_audience" -> clearJwtAudience()
            "jwtAudience" -> clearJwtAudience()
            "disable_auth" -> clearDisableAuth()
            "disableAuth" -> clearDisableAuth()
            "protocol" -> clearProtocol()
            "overrides_by_request_protocol" -> clearOverridesByRequestProtocol()
            "overridesByRequestProtocol" -> clearOverridesByRequestProtocol()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        // These numbers 1 to 10 match the field numbers encoded in the tags in writeFields and read
        // in readField.
        return when (fieldNumber) {
            1 -> clearSelector()
            2 -> clearAddress()
            3 -> clearDeadline()
            4 -> clearMinDeadline()
            5 -> clearOperationDeadline()
            6 -> clearPathTranslation()
            7 -> clearJwtAudience()
            8 -> clearDisableAuth()
            9 -> clearProtocol()
            10 -> clearOverridesByRequestProtocol()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Absent fields yield their defaults rather than null, because the getters do. The result is
     * cast unchecked to T, so a wrong T fails only where the caller uses the value.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "selector" -> selector
            "address" -> address
            "deadline" -> deadline
            "min_deadline" -> minDeadline
            "minDeadline" -> minDeadline
            "operation_deadline" -> operationDeadline
            "operationDeadline" -> operationDeadline
            "path_translation" -> pathTranslation
            "pathTranslation" -> pathTranslation
            "jwt_audience" -> jwtAudience
            "jwtAudience" -> jwtAudience
            "disable_auth" -> disableAuth
            "disableAuth" -> disableAuth
            "protocol" -> protocol
            "overrides_by_request_protocol" -> overridesByRequestProtocol
            "overridesByRequestProtocol" -> overridesByRequestProtocol
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * Uses the same number-to-field mapping as clearFieldInCurrent(Int), with the same
     * default-on-absent results as the name-keyed getter.
     */
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> selector
            2 -> address
            3 -> deadline
            4 -> minDeadline
            5 -> operationDeadline
            6 -> pathTranslation
            7 -> jwtAudience
            8 -> disableAuth
            9 -> protocol
            10 -> overridesByRequestProtocol
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Each assignment goes through the property setter, so setting a field here also marks it
     * present. A value of the wrong type throws ClassCastException at the cast.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "selector" -> { selector = value as String }
            "address" -> { address = value as String }
            "deadline" -> { deadline = value as Double }
            "min_deadline" -> { minDeadline = value as Double }
            "minDeadline" -> { minDeadline = value as Double }
            "operation_deadline" -> { operationDeadline = value as Double }
            "operationDeadline" -> { operationDeadline = value as Double }
            "path_translation" -> { pathTranslation = value as BackendRule.PathTranslation }
            "pathTranslation" -> { pathTranslation = value as BackendRule.PathTranslation }
            "jwt_audience" -> { jwtAudience = value as String }
            "jwtAudience" -> { jwtAudience = value as String }
            "disable_auth" -> { disableAuth = value as Boolean }
            "disableAuth" -> { disableAuth = value as Boolean }
            "protocol" -> { protocol = value as String }
            "overrides_by_request_protocol", "overridesByRequestProtocol" -> {
                // The map is replaced, not merged: existing entries are dropped before the new
                // ones are copied in.
                overridesByRequestProtocol.clear()
                overridesByRequestProtocol.putAll(value as Map<String, BackendRule>)
            }
            else -> {
                setFieldInExtensions(fieldName, value)
            }
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> { selector = value as String }
            2 -> { address = value as String }
            3 -> { deadline = value as Double }
            4 -> { minDeadline = value as Double }
            5 -> { operationDeadline = value as Double }
            6 -> { pathTranslation = value as BackendRule.PathTranslation }
            7 -> { jwtAudience = value as String }
            8 -> { disableAuth = value as Boolean }
            9 -> { protocol = value as String }
            10 -> {
                overridesByRequestProtocol.clear()
                overridesByRequestProtocol.putAll(value as Map<String, BackendRule>)
            }
            else -> {
                setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    /**
     * For the map, presence means non-empty, as defined by hasOverridesByRequestProtocol.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "selector" -> hasSelector()
            "address" -> hasAddress()
            "deadline" -> hasDeadline()
            "min_deadline" -> hasMinDeadline()
            "minDeadline" -> hasMinDeadline()
            "operation_deadline" -> hasOperationDeadline()
            "operationDeadline" -> hasOperationDeadline()
            "path_translation" -> hasPathTranslation()
            "pathTranslation" -> hasPathTranslation()
            "jwt_audience" -> hasJwtAudience()
            "jwtAudience" -> hasJwtAudience()
            "disable_auth" -> hasDisableAuth()
            "disableAuth" -> hasDisableAuth()
            "protocol" -> hasProtocol()
            "overrides_by_request_protocol" -> hasOverridesByRequestProtocol()
            "overridesByRequestProtocol" -> hasOverridesByRequestProtocol()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasAddress()
            3 -> hasDeadline()
            4 -> hasMinDeadline()
            5 -> hasOperationDeadline()
            6 -> hasPathTranslation()
            7 -> hasJwtAudience()
            8 -> hasDisableAuth()
            9 -> hasProtocol()
            10 -> hasOverridesByRequestProtocol()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Each field is compared on presence first, and on value only when present on both sides. So
     * an explicit "" selector differs from an unset one, even though both getters return "".
     */
    override fun equalsMessage(other: BackendRule): Boolean {
        if (hasSelector() != other.hasSelector()) {
            return false
        }
        if (hasSelector()) {
            if (this.selector != other.selector) {
                return false
            }
        }
        if (hasAddress() != other.hasAddress()) {
            return false
        }
        if (hasAddress()) {
            if (this.address != other.address) {
                return false
            }
        }
        if (hasDeadline() != other.hasDeadline()) {
            return false
        }
        if (hasDeadline()) {
            if (this.deadline != other.deadline) {
                return false
            }
        }
        if (hasMinDeadline() != other.hasMinDeadline()) {
            return false
        }
        if (hasMinDeadline()) {
            if (this.minDeadline != other.minDeadline) {
                return false
            }
        }
        if (hasOperationDeadline() != other.hasOperationDeadline()) {
            return false
        }
        if (hasOperationDeadline()) {
            if (this.operationDeadline != other.operationDeadline) {
                return false
            }
        }
        if (hasPathTranslation() != other.hasPathTranslation()) {
            return false
        }
        if (hasPathTranslation()) {
            if (this.pathTranslation != other.pathTranslation) {
                return false
            }
        }
        if (hasJwtAudience() != other.hasJwtAudience()) {
            return false
        }
        if (hasJwtAudience()) {
            if (this.jwtAudience != other.jwtAudience) {
                return false
            }
        }
        if (hasDisableAuth() != other.hasDisableAuth()) {
            return false
        }
        if (hasDisableAuth()) {
            if (this.disableAuth != other.disableAuth) {
                return false
            }
        }
        if (hasProtocol() != other.hasProtocol()) {
            return false
        }
        if (hasProtocol()) {
            if (this.protocol != other.protocol) {
                return false
            }
        }
        // The map has no presence flag, so its contents are compared directly, and two empty maps
        // are equal.
        if (!overridesByRequestProtocol.contentEquals(other.overridesByRequestProtocol)) {
            return false
        }

        return true
    }

    /**
     * Starts from the class's hash and, for each present field, mixes in the field number with 37
     * and the value with 31, so presence affects the result just as in equalsMessage. For example,
     * with only selector set, the result is (h*37 + 1)*31 + selector.hashCode(), where h is the
     * class hash and Int overflow wraps.
     */
    protected override fun computeHashCode(): Int {
        var hash = this::class.java.hashCode()
        if (hasSelector()) {
            hash = hash * 37 + 1
            hash = hash * 31 + selector.hashCode()
        }
        if (hasAddress()) {
            hash = hash * 37 + 2
            hash = hash * 31 + address.hashCode()
        }
        if (hasDeadline()) {
            hash = hash * 37 + 3
            hash = hash * 31 + deadline.hashCode()
        }
        if (hasMinDeadline()) {
            hash = hash * 37 + 4
            hash = hash * 31 + minDeadline.hashCode()
        }
        if (hasOperationDeadline()) {
            hash = hash * 37 + 5
            hash = hash * 31 + operationDeadline.hashCode()
        }
        if (hasPathTranslation()) {
            hash = hash * 37 + 6
            hash = hash * 31 + pathTranslation.hashCode()
        }
        if (hasJwtAudience()) {
            hash = hash * 37 + 7
            hash = hash * 31 + jwtAudience.hashCode()
        }
        if (hasDisableAuth()) {
            hash = hash * 37 + 8
            hash = hash * 31 + disableAuth.hashCode()
        }
        if (hasProtocol()) {
            hash = hash * 37 + 9
            hash = hash * 31 + protocol.hashCode()
        }
        // The map is skipped when empty, matching hasOverridesByRequestProtocol.
        if (overridesByRequestProtocol.isNotEmpty()) {
            hash = hash * 37 + 10
            hash = hash * 31 + overridesByRequestProtocol.hashCode()
        }
        return hash
    }

    /**
     * Each tag is (field number shl 3) or wire type: 10 is field 1 length-delimited, 25 is field 3
     * as 64-bit, 48 is field 6 as varint, and 82 is field 10 length-delimited. Only present fields
     * are written, so a selector set to "" is still emitted while an unset one is not.
     */
    override fun writeFields(writer: Writer) {
        if (hasSelector()) {
            writer.tag(10).string(selector)
        }
        if (hasAddress()) {
            writer.tag(18).string(address)
        }
        if (hasDeadline()) {
            writer.tag(25).double(deadline)
        }
        if (hasMinDeadline()) {
            writer.tag(33).double(minDeadline)
        }
        if (hasOperationDeadline()) {
            writer.tag(41).double(operationDeadline)
        }
        if (hasPathTranslation()) {
            // PathTranslation is written by its number and read back in readField through the
            // PathTranslation(Int) constructor.
            writer.tag(48).int32(pathTranslation.number)
        }
        if (hasJwtAudience()) {
            writer.tag(58).string(jwtAudience)
        }
        if (hasDisableAuth()) {
            writer.tag(64).bool(disableAuth)
        }
        if (hasProtocol()) {
            writer.tag(74).string(protocol)
        }
        // Each map entry is its own length-delimited message: key in field 1, value in field 2.
        for ((key, value) in overridesByRequestProtocol) {
            // Entries are written in the map's iteration order, each wrapped in its own length
            // prefix under tag 82.
            writer.tag(82).beginLd().tag(10).string(key).tag(18).message(value).endLd()
        }
    }

    /**
     * Receives the field number and wire type already split from the tag. It returns false for
     * numbers it does not know, and true once a known field has been consumed. Every branch writes
     * through the setters, so each field read becomes present, and a field seen twice keeps the
     * later value.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                selector = reader.string()
            }
            2 -> {
                address = reader.string()
            }
            3 -> {
                deadline = reader.double()
            }
            4 -> {
                minDeadline = reader.double()
            }
            5 -> {
                operationDeadline = reader.double()
            }
            6 -> {
                pathTranslation = BackendRule.PathTranslation(reader.int32())
            }
            7 -> {
                jwtAudience = reader.string()
            }
            8 -> {
                // Accepts both the plain and the packed encoding
                if (wire == WireType.VARINT.ordinal) {
                    disableAuth = reader.bool()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The length counts bytes, not values. Progress is measured against the
                    // reader's byte counter from this point, and each decoded value overwrites the
                    // previous one, so the last value wins.
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        disableAuth = reader.bool()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            9 -> {
                protocol = reader.string()
            }
            10 -> {
                // Each entry becomes a new mutable BackendRule read from the entry's value bytes.
                // A key seen twice keeps the later value.
                reader.mapEntry({ it.string() }, { BackendRule.newMutable().apply { readFrom(it) } }) { key, value ->
                    overridesByRequestProtocol[key] = value
                }
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Implements Kotlin property delegation for the oneof. The getValue and setValue operators
     * receive the property and dispatch on its name, so renaming any of the three delegated
     * properties without updating the names here makes access throw IllegalArgumentException.
     */
    class AuthenticationDelegate {
        private var value: BackendRule.Authentication<*>? = null

        /**
         * Plain accessors that take no property, used by the operators below to read and replace
         * the slot.
         */
        fun getValue(): BackendRule.Authentication<*>? {
            return value
        }

        fun setValue(value: BackendRule.Authentication<*>?) {
            this.value = value
        }

        /**
         * Returns the type default when the requested case is not the active one. For example,
         * jwtAudience reads "" while a DisableAuth case is stored.
         */
        operator fun <T> getValue(message: BackendRuleImpl, property: KProperty<*>): T {
            val value = getValue()
            return when (property.name) {
                "authentication" -> value
                "jwtAudience" -> if (value is BackendRule.Authentication.JwtAudience) value.value else ""
                "disableAuth" -> if (value is BackendRule.Authentication.DisableAuth) value.value else false
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            } as T
        }

        /**
         * Any assignment replaces the whole slot. For authentication, a value that is not an
         * Authentication is stored as null.
         */
        operator fun <T> setValue(message: BackendRuleImpl, property: KProperty<*>, value: T) {
            when (property.name) {
                "authentication" -> { setValue(value as? BackendRule.Authentication<*>) }
                "jwtAudience" -> { setValue(BackendRule.Authentication.JwtAudience(value as String)) }
                "disableAuth" -> { setValue(BackendRule.Authentication.DisableAuth(value as Boolean)) }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            }
        }

        /**
         * Returns null without any change when the slot is empty or holds the other case.
         * Otherwise it empties the slot and returns the unwrapped value, or the whole case for
         * authentication.
         */
        fun <T> clear(message: BackendRuleImpl, property: KProperty<*>): T? {
            val value = getValue() ?: return null
            return when (property.name) {
                "authentication" -> {
                    setValue(null)
                    value
                }
                "jwtAudience" -> {
                    if (value is BackendRule.Authentication.JwtAudience) {
                        setValue(null)
                        value.value
                    } else null
                }
                "disableAuth" -> {
                    if (value is BackendRule.Authentication.DisableAuth) {
                        setValue(null)
                        value.value
                    } else null
                }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            } as T?
        }

        /**
         * Presence of each member is decided by the runtime type of the stored case, so at most
         * one of jwtAudience and disableAuth is ever present.
         */
        fun has(message: BackendRuleImpl, property: KProperty<*>): Boolean {
            return when (property.name) {
                "authentication" -> getValue() != null
                "jwtAudience" -> getValue() is BackendRule.Authentication.JwtAudience
                "disableAuth" -> getValue() is BackendRule.Authentication.DisableAuth
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            }
        }
    }
}
