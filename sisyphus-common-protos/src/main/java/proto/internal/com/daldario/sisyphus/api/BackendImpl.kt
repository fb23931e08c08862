/*
 * Mutable implementation of the Backend message, whose only field of its own is rules, field
 * number 1, a repeated list of BackendRule. The generic accessors look a field up by number or by
 * name. They send 1 or "rules" to the list and every other key to the extension helpers. Cloning
 * builds an empty instance and merges this one into it. writeFields and readField encode and
 * decode each rule as its own entry.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class BackendImpl : AbstractMutableMessage<Backend, MutableBackend>(Backend), MutableBackend {
    override val rules: MutableList<BackendRule> = mutableListOf()

    override fun hasRules(): Boolean {
        return rules.isNotEmpty()
    }

    override fun clearRules(): List<BackendRule> {
        // Copies the list before clearing it, so the caller gets the old rules back, then drops
        // any cached value.
        return rules.toList().also { rules.clear() }.also { invalidCache() }
    }

    override fun mergeWith(other: Backend?) {
        if (other == null) return

        // Appends after any rules already present instead of replacing them, and adds the other
        // message's unknown fields to this one's.
        rules += other.rules
        unknownFields().plusAssign(other.unknownFields())
    }

    override fun unionOf(other: Backend?): Backend {
        return cloneMutable().also {
            // When other is null, the result is a plain copy of this message.
            other?.let { o -> it.mergeWith(o) }
        }
    }

    override fun clone(): Backend {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBackend {
        // Merging this message into a fresh instance fills a separate list, so later edits to
        // either list leave the other unchanged.
        return BackendImpl().apply {
            mergeWith(this@BackendImpl)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun clear() {
        clearRules()
        clearAllFieldInExtensions()
        unknownFields().clear()

        invalidCache()
    }

    @Suppress("UNCHECKED_CAST")
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "rules" -> clearRules()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearRules()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return (when (fieldNumber) {
            1 -> rules
            else ->   getFieldInExtensions(fieldNumber)
        } as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (when (fieldName) {
            "rules" -> rules
            else -> getFieldInExtensions(fieldName)
        } as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Backend::rules
            else ->   getPropertyInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "rules" -> Backend::rules
            else -> getPropertyInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
          1 -> {
            // Setting replaces the whole list, unlike mergeWith, which appends.
            rules.clear()
            rules += (value as List<BackendRule>)
          }
          else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "rules" -> {
                rules.clear()
                rules += (value as List<BackendRule>)
            }
          else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
          1 -> hasRules()
          else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
          "rules" -> hasRules()
          else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun equals(other: Backend): Boolean {
        // Compares the rules in order, element by element; unknown fields and extensions are not
        // compared here.
        if (!rules.contentEquals(other.rules)) {
          return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Example with one rule r: start from the class hash h, take h*37+1 for field 1, then
        // multiply by 31 and add r's hash. With no rules the result is just h.
        var result = javaClass.hashCode()
          // The loop variable shadows the rules property, so inside the loop rules is a single
          // rule.
          for (rules in rules) {
        result = result * 37 + 1
        result = result * 31 + rules.hashCode()
    }
    return result
    }

    override fun writeFields(writer: Writer) {
          for (rules in rules) {
        // Tag 10 is field number 1 shifted left by three, combined with wire type 2
        // (length-delimited). It is written once for each rule.
        writer.tag(10).message(rules)
          }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        return when (field) {
          1 -> {
            // Each occurrence of field 1 parses one nested rule and appends it, so repeated
            // entries build up in the order they appear on the wire.
            rules += BackendRule.newMutable().apply {
            readFrom(reader)
            }
            true
          }
          else -> {
            // Field numbers other than 1 are reported as not handled.
            return false
          }
        }
    }
}
