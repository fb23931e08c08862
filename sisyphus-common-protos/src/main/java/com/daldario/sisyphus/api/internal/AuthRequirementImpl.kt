/*
 * Mutable implementation of the AuthRequirement message with two optional string fields, each
 * paired with a private presence flag so that an unset field can be told apart from one set to an
 * empty string. The setters raise the flag and the clear methods lower it. The name-keyed and
 * number-keyed accessors route through these same members, so every path keeps flag and value in
 * step. Only flagged fields are written out, and merging and cloning reuse that encoding by
 * serializing a message and parsing it back through readField.
 */
package com.daldario.sisyphus.api.internal

@com.daldario.sisyphus.protobuf.InternalProtoApi
internal class AuthRequirementImpl :
    com.daldario.sisyphus.protobuf.AbstractMutableMessage<com.daldario.sisyphus.api.AuthRequirement, com.daldario.sisyphus.api.internal.MutableAuthRequirement>(),
    com.daldario.sisyphus.api.internal.MutableAuthRequirement {
    /**
     * Presence flag for providerId; while it is false the getter reports an empty string, whatever
     * the backing field still holds.
     */
    private var _hasProviderId: Boolean = false

    override var providerId: String = ""
        get() {
            return if (_hasProviderId) field else ""
        }
        set(value) {
            field = value
            _hasProviderId = true
        }

    private var _hasAudiences: Boolean = false

    override var audiences: String = ""
        get() {
            return if (_hasAudiences) field else ""
        }
        set(value) {
            field = value
            _hasAudiences = true
        }

    override fun hasProviderId(): Boolean {
        return _hasProviderId
    }

    /**
     * Returns the previous value, or null when the field was never set, so callers can tell absent
     * from empty.
     */
    override fun clearProviderId(): String? {
        if (!hasProviderId()) return null
        val result: String = providerId
        providerId = ""
        // Assigning through the setter on the line above raises the flag again, so it has to be
        // lowered afterwards; swapping the two lines would leave the field marked present.
        _hasProviderId = false
        return result
    }

    override fun hasAudiences(): Boolean {
        return _hasAudiences
    }

    override fun clearAudiences(): String? {
        if (!hasAudiences()) return null
        val result: String = audiences
        audiences = ""
        _hasAudiences = false
        return result
    }

    override fun support(): com.daldario.sisyphus.protobuf.MessageSupport<com.daldario.sisyphus.api.AuthRequirement, com.daldario.sisyphus.api.internal.MutableAuthRequirement> {
        return com.daldario.sisyphus.api.AuthRequirement
    }

    override fun mergeWith(other: com.daldario.sisyphus.api.AuthRequirement?) {
        if (other == null) return
        // Merge by decoding the other message's serialized form into this one.
        val bytes: ByteArray = other.toProto()
        // Because readField assigns each string it reads, a field set in other overwrites the
        // value here, while a field unset in other is not encoded and stays untouched.
        readFrom(com.daldario.sisyphus.protobuf.coded.Reader(java.io.ByteArrayInputStream(bytes)), bytes.size)
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun cloneMutable(): com.daldario.sisyphus.api.internal.MutableAuthRequirement {
        val cloned: com.daldario.sisyphus.api.internal.AuthRequirementImpl =
            com.daldario.sisyphus.api.internal.AuthRequirementImpl()
        // The fresh instance starts with both flags down, so only fields present in this message
        // carry over.
        cloned.mergeWith(this)
        return cloned
    }

    override fun clear() {
        clearProviderId()
        clearAudiences()
    }

    /**
     * Both the camelCase and snake_case spellings are accepted; any other name goes to the
     * extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "providerId", "provider_id" -> clearProviderId()
            "audiences" -> clearAudiences()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearProviderId()
            2 -> clearAudiences()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "providerId", "provider_id" -> providerId as T
            "audiences" -> audiences as T
            else -> getFieldInExtensions<T>(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> providerId as T
            2 -> audiences as T
            else -> getFieldInExtensions<T>(fieldNumber)
        }
    }

    /**
     * A value that is not a String fails the cast; a successful set always marks the field
     * present, even for an empty string.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "providerId", "provider_id" -> providerId = value as String
            "audiences" -> audiences = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> providerId = value as String
            2 -> audiences = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "providerId", "provider_id" -> hasProviderId()
            "audiences" -> hasAudiences()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasProviderId()
            2 -> hasAudiences()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so an unset field and one explicitly set to an empty string
     * count as equal.
     */
    override fun equalsMessage(other: com.daldario.sisyphus.api.AuthRequirement): Boolean {
        if (providerId != other.providerId) return false
        if (audiences != other.audiences) return false
        return true
    }

    /**
     * Each present field mixes in its number and then its value, and absent fields add nothing;
     * with only providerId set the result is (classHash * 37 + 1) * 31 + providerId.hashCode(),
     * and Int overflow wraps silently.
     */
    override fun computeHashCode(): Int {
        var result: Int = javaClass.hashCode()
        if (hasProviderId()) {
            result = result * 37 + 1
            result = result * 31 + providerId.hashCode()
        }
        if (hasAudiences()) {
            result = result * 37 + 2
            result = result * 31 + audiences.hashCode()
        }
        return result
    }

    /**
     * Tag 10 is field 1 shifted left three bits with wire type 2 (length-delimited), and 18 is
     * field 2 built the same way.
     */
    override fun writeFields(writer: com.daldario.sisyphus.protobuf.coded.Writer) {
        if (hasProviderId()) {
            writer.tag(10).string(providerId)
        }
        if (hasAudiences()) {
            writer.tag(18).string(audiences)
        }
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun readField(reader: com.daldario.sisyphus.protobuf.coded.Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> providerId = reader.string()
            2 -> audiences = reader.string()
            else -> return false
        }
        return true
    }
}
