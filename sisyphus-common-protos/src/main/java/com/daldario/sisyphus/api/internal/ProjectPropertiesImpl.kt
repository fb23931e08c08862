/*
 * Holds the mutable ProjectProperties message, whose only own field is the repeated Property list,
 * number 1. Access by name or number maps "properties" and 1 onto that list and hands every other
 * key to the extension fields. Each element is written as its own length-delimited entry and each
 * decoded entry is appended. Merging re-reads another message's wire form, so it adds that
 * message's elements after the existing ones.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
public class ProjectPropertiesImpl :
    AbstractMutableMessage<ProjectProperties, MutableProjectProperties>(),
    MutableProjectProperties {

    override fun support(): MessageSupport<ProjectProperties, MutableProjectProperties> = ProjectProperties

    /**
     * Example: this holds [a] and other holds [b, c]; after merging the list is [a, b', c'], where
     * b' and c' are decoded copies.
     */
    override fun mergeWith(other: ProjectProperties?) {
        if (other == null) return
        // Merge by re-reading the other message's wire form into this one
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableProjectProperties {
        // The clone gets its own list filled with decoded Property objects, so editing it leaves
        // this message's list untouched.
        val clone = ProjectPropertiesImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        this.clearProperties()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "properties" -> this.clearProperties()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearProperties()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "properties" -> this.properties
                else -> this.getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.properties
                else -> this.getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "properties" -> {
                this.properties.clear()
                this.properties.addAll(value as Collection<Property>)
            }
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.properties.clear()
                this.properties.addAll(value as Collection<Property>)
            }
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "properties" -> this.hasProperties()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasProperties()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: ProjectProperties): Boolean {
        if (!(this.properties contentEquals other.properties)) return false
        return true
    }

    /**
     * Each element mixes in field number 1 and then its own hash, so both the order and the count
     * of elements change the result; an empty list hashes to the class hash alone.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()

        for (value in this.properties) {
            result = 37 * result + 1
            result = 31 * result + value.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 marks field 1 as length-delimited; an empty list writes nothing, matching
        // hasProperties returning false.
        this.properties.forEach {
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                val next = Property.newMutable()
                next.readFrom(reader)
                this.properties.add(next)
            }
            else -> return false
        }
        return true
    }

    /**
     * Being a val, this list object is never replaced; setters, reads and clears all mutate this
     * same instance.
     */
    override val properties: MutableList<Property> = mutableListOf()

    override fun hasProperties(): Boolean {
        // An empty list counts as unset, so the field cannot be marked present with zero elements.
        return !this.properties.isEmpty()
    }

    override fun clearProperties(): MutableList<Property> {
        // The copy is taken before clear, because returning the live list would hand back an empty
        // list.
        val old = this.properties.toMutableList()
        this.properties.clear()
        return old
    }
}
