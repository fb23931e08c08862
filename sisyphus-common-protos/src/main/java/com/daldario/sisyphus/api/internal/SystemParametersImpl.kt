/*
 * Holds the top-level system parameters message as a mutable protobuf object whose only field is a
 * repeated list of SystemParameterRule messages, field number 1. The generic accessors send the
 * name "rules" or the number 1 to that list and pass anything else to the extension handlers. An
 * empty list counts as absent, so hasRules, writeFields and the hash all skip it. Merging and
 * cloning serialize a message and read the bytes back through readField, so merged rules are
 * appended.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.reflect.uncheckedCast

@InternalProtoApi
class SystemParametersImpl :
    AbstractMutableMessage<SystemParameters, MutableSystemParameters>(),
    MutableSystemParameters {

    /**
     * Defines system parameters.
     */
    override val rules: MutableList<SystemParameterRule> = mutableListOf()

    override fun hasRules(): Boolean {
        return rules.isNotEmpty()
    }

    override fun clearRules(): MutableList<SystemParameterRule> {
        // The list is copied first because clear empties the same instance that would otherwise be
        // returned.
        val oldValue = rules.toMutableList()

        rules.clear()

        return oldValue
    }

    override fun support(): MessageSupport<SystemParameters, MutableSystemParameters> {
        return SystemParameters
    }

    override fun mergeWith(other: SystemParameters?) {
        if (other == null) {
            return
        }

        val bytes = other.toProto()
        // Rules in the other message are appended after the existing ones: merging [r1] with [r2]
        // gives [r1, r2].
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableSystemParameters {
        // Building the copy through the byte round trip gives new rule objects, not shared ones.
        return SystemParametersImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        // This clears only the rules list; extension fields are not touched by this method.
        clearRules()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "rules" -> clearRules()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearRules()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "rules" -> rules
            else -> getFieldInExtensions(fieldName)
        }.uncheckedCast()
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> rules
            else -> getFieldInExtensions(fieldNumber)
        }.uncheckedCast()
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "rules" -> {
                rules.clear()
                // This replaces the old contents: the old rules are dropped before the new
                // collection is added.
                rules.addAll(value.uncheckedCast<Collection<SystemParameterRule>>())
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                rules.clear()
                rules.addAll(value.uncheckedCast<Collection<SystemParameterRule>>())
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "rules" -> hasRules()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasRules()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: SystemParameters): Boolean {
        if (!rules.contentEquals(other.rules)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // For two rules with hashes h1 and h2, the start value s becomes ((s*37+1)*31+h1), and
        // that value goes through the same two steps with h2; the result depends on rule order.
        var result = javaClass.hashCode()
        for (value in rules) {
            result = result * 37 + 1
            result = result * 31 + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        rules.forEach {
            // Tag 10 is field 1 with the length-delimited wire type; each rule is written as its
            // own entry, so an empty list writes nothing.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returns false for every field number except 1 and leaves that field to the caller; the
        // wire type is not checked.
        when (field) {
            1 -> {
                // Each occurrence of field 1 is decoded into a new rule and appended, so repeated
                // entries build up in order.
                val value = SystemParameterRule.newMutable()
                value.readFrom(reader)
                rules.add(value)
            }
            else -> return false
        }

        return true
    }
}
