/*
 * Holds a mutable message with two repeated fields, rules as field 3 and providers as field 4,
 * each a list of nested messages. Every generic access by field name or number goes to those lists
 * and otherwise falls through to the base class's extension helpers. Clones and unions are built
 * by creating an empty instance and merging into it, so mergeWith is the one copy path.
 * writeFields emits each element as its own length-delimited entry, and readField appends one
 * decoded element per entry it reads.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class AuthenticationImpl : AbstractMutableMessage<Authentication, MutableAuthentication>(Authentication), MutableAuthentication {
    /**
     * Order is kept as added, and writeFields, equals and computeHashCode all walk the list in
     * that order.
     */
    override val rules: MutableList<AuthenticationRule> = arrayListOf()

    override val providers: MutableList<AuthProvider> = arrayListOf()

    /**
     * For a repeated field, presence means at least one element, so an empty list counts as not
     * set.
     */
    override fun hasRules(): Boolean {
        return rules.isNotEmpty()
    }

    /**
     * The snapshot is taken before clear, so the caller still gets the removed elements after the
     * live list is emptied.
     */
    override fun clearRules(): List<AuthenticationRule> {
        val copied = rules.toList()
        rules.clear()
        invalidCache()
        return copied
    }

    override fun hasProviders(): Boolean {
        return providers.isNotEmpty()
    }

    override fun clearProviders(): List<AuthProvider> {
        val copied = providers.toList()
        providers.clear()
        invalidCache()
        return copied
    }

    /**
     * Repeated fields and unknown fields are appended after this message's own entries rather than
     * replacing them; a null argument changes nothing.
     */
    override fun mergeWith(other: Authentication?) {
        if (other == null) {
            return
        }

        this.rules += other.rules
        this.providers += other.providers
        this.unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: Authentication?): Authentication {
        // This message is left untouched because the merge goes into a clone, so the result is
        // this message's elements followed by other's.
        val copied = this.cloneMutable()
        if (other != null) {
            copied.mergeWith(other)
        }
        return copied
    }

    override fun clone(): Authentication {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthentication {
        return AuthenticationImpl().also { it.mergeWith(this) }
    }

    /**
     * Besides both lists, this also empties extension fields and unknown fields, then calls
     * invalidCache once more.
     */
    override fun clear() {
        clearRules()
        clearProviders()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "rules" -> Authentication::rules
            "providers" -> Authentication::providers
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            // These numbers are the same ones used as tags in writeFields and readField.
            3 -> Authentication::rules
            4 -> Authentication::providers
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * For the two own fields, this returns the removed elements, as given by clearRules or
     * clearProviders.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "rules" -> clearRules()
            "providers" -> clearProviders()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            3 -> clearRules()
            4 -> clearProviders()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast is unchecked because of erasure, so a wrong T fails only where the caller uses the
     * value.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "rules" -> rules as T
            "providers" -> providers as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override operator fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            3 -> rules as T
            4 -> providers as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "rules" -> {
                // The contents are replaced in place, so the rules list object stays the same; a
                // value that is not a List throws ClassCastException.
                this.rules.clear()
                this.rules.addAll(value as List<AuthenticationRule>)
            }
            "providers" -> {
                this.providers.clear()
                this.providers.addAll(value as List<AuthProvider>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override operator fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> {
                this.rules.clear()
                this.rules.addAll(value as List<AuthenticationRule>)
            }
            4 -> {
                this.providers.clear()
                this.providers.addAll(value as List<AuthProvider>)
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

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            3 -> hasRules()
            4 -> hasProviders()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Elements are compared in order, and only rules and providers are compared.
     */
    override fun equals(other: Authentication): Boolean {
        if (!this.rules.contentEquals(other.rules)) {
            return false
        }
        if (!this.providers.contentEquals(other.providers)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // The field number is mixed in before each element, so the same element in rules or in
        // providers gives different hashes. For one rule with hash h and class hash c, the result
        // is (c*37+3)*31+h, with Int overflow wrapping.
        var result = this.javaClass.hashCode()
        this.rules.forEach {
            result = result * 37 + 3
            result = result * 31 + it.hashCode()
        }
        this.providers.forEach {
            result = result * 37 + 4
            result = result * 31 + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag is the field number shifted left by 3, with wire type 2 (length-delimited).
        this.rules.forEach { writer.tag(3 shl 3 or 2).message(it) }
        // The tags work out to 26 for rules and 34 for providers, and all rules are written before
        // any provider.
        this.providers.forEach { writer.tag(4 shl 3 or 2).message(it) }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each entry for field 3 or 4 adds one element, so repeated entries accumulate.
            // Returning false for other numbers tells the caller that the field was not consumed.
            3 -> this.rules.add(AuthenticationRule.newMutable().apply { readFrom(reader) })
            4 -> this.providers.add(AuthProvider.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }
}
