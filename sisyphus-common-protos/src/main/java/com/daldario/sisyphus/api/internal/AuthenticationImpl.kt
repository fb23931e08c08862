/*
 * Mutable implementation of the Authentication message, whose two repeated message fields live in
 * lists owned by the instance for its whole life. A field counts as present exactly when its list
 * is non-empty, and each clear method returns a copy of the old contents before emptying the list.
 * Encoding writes every element as its own tagged entry, and decoding appends one parsed element
 * per entry. As a result, merging and cloning, which serialize a message and parse it back, append
 * to list contents rather than replace them.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.collection.contentEquals

@com.daldario.sisyphus.protobuf.InternalProtoApi
internal class AuthenticationImpl :
    com.daldario.sisyphus.protobuf.AbstractMutableMessage<com.daldario.sisyphus.api.Authentication, com.daldario.sisyphus.api.internal.MutableAuthentication>(),
    com.daldario.sisyphus.api.internal.MutableAuthentication {
    /**
     * The list reference never changes; setters and clears alter only its contents, so a list
     * returned by getFieldInCurrent stays linked to this message.
     */
    override val rules: MutableList<com.daldario.sisyphus.api.AuthenticationRule> = mutableListOf()

    override val providers: MutableList<com.daldario.sisyphus.api.AuthProvider> = mutableListOf()

    override fun hasRules(): Boolean {
        return rules.isNotEmpty()
    }

    /**
     * Copies before clearing so that the returned list keeps the old elements; an already-empty
     * field yields an empty list, not null.
     */
    override fun clearRules(): MutableList<com.daldario.sisyphus.api.AuthenticationRule> {
        val copy: MutableList<com.daldario.sisyphus.api.AuthenticationRule> = rules.toMutableList()
        rules.clear()
        return copy
    }

    override fun hasProviders(): Boolean {
        return providers.isNotEmpty()
    }

    override fun clearProviders(): MutableList<com.daldario.sisyphus.api.AuthProvider> {
        val copy: MutableList<com.daldario.sisyphus.api.AuthProvider> = providers.toMutableList()
        providers.clear()
        return copy
    }

    override fun support(): com.daldario.sisyphus.protobuf.MessageSupport<com.daldario.sisyphus.api.Authentication, com.daldario.sisyphus.api.internal.MutableAuthentication> {
        return com.daldario.sisyphus.api.Authentication
    }

    override fun mergeWith(other: com.daldario.sisyphus.api.Authentication?) {
        if (other == null) return
        // Merge by decoding the other message's serialized form into this one.
        val bytes: ByteArray = other.toProto()
        // readField appends for fields 3 and 4, so the merge adds other's elements after the ones
        // already here; two rules here merged with one rule from other leaves three.
        readFrom(com.daldario.sisyphus.protobuf.coded.Reader(java.io.ByteArrayInputStream(bytes)), bytes.size)
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun cloneMutable(): com.daldario.sisyphus.api.internal.MutableAuthentication {
        val cloned: com.daldario.sisyphus.api.internal.AuthenticationImpl =
            com.daldario.sisyphus.api.internal.AuthenticationImpl()
        // The new instance starts empty, so the merge fills it with freshly parsed copies of this
        // message's elements in their original order.
        cloned.mergeWith(this)
        return cloned
    }

    override fun clear() {
        clearRules()
        clearProviders()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "rules" -> clearRules()
            "providers" -> clearProviders()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            3 -> clearRules()
            4 -> clearProviders()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "rules" -> rules as T
            "providers" -> providers as T
            else -> getFieldInExtensions<T>(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            3 -> rules as T
            4 -> providers as T
            else -> getFieldInExtensions<T>(fieldNumber)
        }
    }

    /**
     * Replaces the contents but keeps the same list reference; the value must be a Collection or
     * the cast fails.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "rules" -> {
                rules.clear()
                rules += value as Collection<com.daldario.sisyphus.api.AuthenticationRule>
            }
            "providers" -> {
                providers.clear()
                providers += value as Collection<com.daldario.sisyphus.api.AuthProvider>
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> {
                rules.clear()
                rules += value as Collection<com.daldario.sisyphus.api.AuthenticationRule>
            }
            4 -> {
                providers.clear()
                providers += value as Collection<com.daldario.sisyphus.api.AuthProvider>
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "rules" -> hasRules()
            "providers" -> hasProviders()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            3 -> hasRules()
            4 -> hasProviders()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: com.daldario.sisyphus.api.Authentication): Boolean {
        if (!rules.contentEquals(other.rules)) return false
        if (!providers.contentEquals(other.providers)) return false
        return true
    }

    /**
     * Every element mixes in its field number and then its own hash, so element order and
     * duplicates change the result; with no elements the result is just the class hash, and with
     * one rule r it is (classHash * 37 + 3) * 31 + r.hashCode().
     */
    override fun computeHashCode(): Int {
        var result: Int = javaClass.hashCode()
        for (element in rules) {
            result = result * 37 + 3
            result = result * 31 + element.hashCode()
        }
        for (element in providers) {
            result = result * 37 + 4
            result = result * 31 + element.hashCode()
        }
        return result
    }

    /**
     * Tag 26 is field 3 and tag 34 is field 4, each with wire type 2; every element gets its own
     * tag, so an empty list writes nothing.
     */
    override fun writeFields(writer: com.daldario.sisyphus.protobuf.coded.Writer) {
        for (value in rules) {
            writer.tag(26).message(value)
        }
        for (value in providers) {
            writer.tag(34).message(value)
        }
    }

    /**
     * Returns false for any field other than 3 or 4 and leaves the lists unchanged; otherwise it
     * returns true after appending one element.
     */
    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun readField(reader: com.daldario.sisyphus.protobuf.coded.Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each occurrence of field 3 parses one new rule from the reader and appends it, so
            // repeated entries accumulate in wire order.
            3 ->
                rules +=
                    com.daldario.sisyphus.api.AuthenticationRule
                        .newMutable()
                        .apply { readFrom(reader) }
            4 ->
                providers +=
                    com.daldario.sisyphus.api.AuthProvider
                        .newMutable()
                        .apply { readFrom(reader) }
            else -> return false
        }
        return true
    }
}
