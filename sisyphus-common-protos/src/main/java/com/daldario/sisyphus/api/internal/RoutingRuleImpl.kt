/*
 * Holds a mutable routing rule whose only field, number 2, is a repeated list of routing parameter
 * messages. Presence simply means a non-empty list, so clearing, the generic accessors and the has
 * checks all act on that list. Decoding appends one parameter for each occurrence of field 2.
 * Because mergeWith replays the other rule's encoded bytes through that path, merging appends
 * rather than replaces. Equality compares the lists element by element in order, and hashing folds
 * each element in sequence.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingParameter
import com.daldario.sisyphus.api.RoutingRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class RoutingRuleImpl : AbstractMutableMessage<RoutingRule, MutableRoutingRule>(), MutableRoutingRule {
    override val routingParameters = mutableListOf<RoutingParameter>()

    override fun hasRoutingParameters(): Boolean {
        return routingParameters.isNotEmpty()
    }

    /**
     * Returns a snapshot copy taken before the list is emptied, so callers keep the removed items.
     */
    override fun clearRoutingParameters(): MutableList<RoutingParameter> {
        return routingParameters.toMutableList().also { routingParameters.clear() }
    }

    override fun support(): MessageSupport<RoutingRule, MutableRoutingRule> =
            RoutingRule as MessageSupport<RoutingRule, MutableRoutingRule>

    /**
     * Re-reads other's encoding into this, so its items are appended after the current ones;
     * merging a rule with two parameters into one holding one leaves three.
     */
    override fun mergeWith(other: RoutingRule?) {
        other ?: return
        val data = other.toProto()
        val input = Reader(ByteArrayInputStream(data))
        readFrom(input, data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableRoutingRule {
        // A fresh instance starts with an empty list, so the copy ends with exactly this rule's
        // parameters, rebuilt as new messages from their encoding.
        return RoutingRuleImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearRoutingParameters()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "routingParameters", "routing_parameters" -> clearRoutingParameters()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            2 -> clearRoutingParameters()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "routingParameters", "routing_parameters" -> routingParameters
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            2 -> routingParameters
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Replaces rather than appends: the list is cleared first, then filled from the given
        // collection. The cast only checks that value is a Collection, not the type of its
        // elements.
        when (fieldName) {
            "routingParameters", "routing_parameters" -> {
                routingParameters.clear()
                routingParameters.addAll(value as Collection<RoutingParameter>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            2 -> {
                routingParameters.clear()
                routingParameters.addAll(value as Collection<RoutingParameter>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "routingParameters", "routing_parameters" -> hasRoutingParameters()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            2 -> hasRoutingParameters()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: RoutingRule): Boolean {
        if (!routingParameters.contentEquals(other.routingParameters)) {
            return false
        }

        return true
    }

    /**
     * Order-sensitive: each element mixes in the field number times 37 and then its hash times 31.
     * An empty list yields the class hash alone.
     */
    override fun computeHashCode(): Int {
        var hash = this::class.java.hashCode()
        for (item in routingParameters) {
            hash = hash * 37 + 2
            hash = hash * 31 + item.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        for (item in routingParameters) {
            // Each element is written as its own tag 18 entry (field 2, length-delimited), the
            // unpacked layout for a repeated message.
            writer.tag(18).message(item)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Every occurrence builds a new parameter, reads one embedded message into it from the
            // reader and appends it.
            2 -> routingParameters += RoutingParameter.newMutable().apply { readFrom(reader) }
            else -> return false
        }
        return true
    }
}
