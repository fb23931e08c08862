/*
 * Mutable in-memory form of the google.api.SystemParameters message, whose only declared field is
 * the repeated rules list at field number 1. Each generic accessor picks a field by name or by
 * number. Rules are handled directly, and anything else goes to the base class's extension
 * handlers. Encoding writes each rule as a length-delimited entry under tag 10. Decoding appends
 * one parsed rule per field-1 entry, so repeated entries accumulate.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class SystemParametersImpl : AbstractMutableMessage<SystemParameters, MutableSystemParameters>(SystemParameters), MutableSystemParameters {
    public override val rules: MutableList<SystemParameterRule> = ArrayList()

    /**
     * Presence means non-emptiness, so an empty list counts as unset.
     */
    public override fun hasRules(): Boolean = rules.isNotEmpty()

    public override fun clearRules(): List<SystemParameterRule> {
        // The copy is taken before clearing so the caller gets the removed rules rather than a
        // view of the now-empty list.
        val result = rules.toList()
        rules.clear()
        invalidCache()
        return result
    }

    public override fun mergeWith(other: SystemParameters?) {
        if (other != null) {
            // Rules from other are appended after the existing ones, as repeated fields merge.
            // Duplicates are kept, and the rule objects are added as they are, not copied.
            rules += other.rules
            unknownFields() += other.unknownFields()
        }
    }

    public override fun unionOf(other: SystemParameters?): SystemParameters {
        // Merging into a copy leaves this message unchanged.
        val result = cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result
    }

    public override fun clone(): SystemParameters = cloneMutable()

    @InternalProtoApi
    public override fun cloneMutable(): MutableSystemParameters {
        // Merging this into a fresh instance gives a new rules list that holds the same rule
        // objects.
        val result = SystemParametersImpl()
        result.mergeWith(this)
        return result
    }

    public override fun clear() {
        clearRules()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "rules" -> clearRules()
        else -> clearFieldInExtensions(fieldName)
    }

    public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearRules()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "rules" -> rules
        else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    public override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> rules
        else -> getFieldInExtensions(fieldNumber)
    } as T

    public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "rules" -> SystemParameters::rules
        else -> getPropertyInExtensions(fieldName)
    }

    public override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> SystemParameters::rules
        else -> getPropertyInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "rules" -> {
                // Replaces rather than appends: setting "rules" to [a] on a list of [x, y] leaves
                // [a].
                rules.clear()
                rules.addAll(value as List<SystemParameterRule>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                rules.clear()
                rules.addAll(value as List<SystemParameterRule>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "rules" -> hasRules()
        else -> hasFieldInExtensions(fieldName)
    }

    public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasRules()
        else -> hasFieldInExtensions(fieldNumber)
    }

    protected override fun equals(other: SystemParameters): Boolean {
        // Only the rules are compared, element by element and in order.
        if (!rules.contentEquals(other.rules)) {
            return false
        }
        return true
    }

    protected override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        for (it in rules) {
            // Each rule mixes in field number 1 before its own hash. With c as the class hash, one
            // rule with hash h gives (c*37+1)*31+h, and no rules leave c.
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }
        return result
    }

    protected override fun writeFields(writer: Writer) {
        for (it in rules) {
            // Tag 10 is field 1 shifted left three bits plus wire type 2 (length-delimited),
            // written once per rule.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
        1 -> {
            val item = SystemParameterRule.newMutable()
            item.readFrom(reader)
            rules += item
            true
        }
        else -> false
    }
}
