/*
 * Holds a mutable service description made of a name, a list of method descriptions and optional
 * options, and encodes it to and from the protobuf wire format. Name presence is tracked by a
 * separate flag, so a name that was set counts as present even if it equals the default. Method
 * and options presence come from list emptiness and nullness instead. Generic accessors keyed by
 * field name or number route to the typed members and fall back to extension handling for any
 * other key. Merging encodes the other message and reads those bytes back in, and cloning reuses
 * that merge.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.MethodDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

/**
 * Describes a service.
 */
@InternalProtoApi
class ServiceDescriptorProtoImpl : AbstractMutableMessage<ServiceDescriptorProto, MutableServiceDescriptorProto>(), MutableServiceDescriptorProto {
    /**
     * Only the name setter sets this and only clearName resets it; while it is false the getter
     * ignores the stored value.
     */
    private var _hasName: Boolean = false

    /**
     * Reading name cannot tell an unset name from one set to the default, so callers must use
     * hasName to check presence.
     */
    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            // Any assignment marks the field present, including the default value, so writeFields
            // will then emit it.
            _hasName = true
        }

    override val method: MutableList<MethodDescriptorProto> = mutableListOf()

    override var options: ServiceOptions? = null

    override fun hasName(): Boolean = _hasName

    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        val oldName = name
        // This goes through the setter, which sets the flag back to true, so the flag must be
        // reset afterwards; swapping these two lines would leave the name marked present.
        name = ""
        _hasName = false
        return oldName
    }

    override fun hasMethod(): Boolean = method.isNotEmpty()

    /**
     * Unlike the other clear methods, this never returns null and gives an empty list when nothing
     * was set.
     */
    override fun clearMethod(): List<MethodDescriptorProto> {
        // The list is copied before clearing, so the returned list keeps the removed entries.
        val list = method.toList()
        method.clear()
        return list
    }

    override fun hasOptions(): Boolean = options != null

    override fun clearOptions(): ServiceOptions? {
        if (!hasOptions()) {
            return null
        }
        val oldOptions = options
        options = null
        return oldOptions
    }

    override fun support(): MessageSupport<ServiceDescriptorProto, MutableServiceDescriptorProto> =
            ServiceDescriptorProto

    override fun mergeWith(other: ServiceDescriptorProto?) {
        // A null argument merges nothing.
        other ?: return
        val proto = other.toProto()
        // Because of readField, merged methods are appended to the existing ones, while a present
        // name or options value overwrites the current one.
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServiceDescriptorProto {
        // Cloning is a merge into a fresh instance, so the copy is rebuilt from encoded bytes.
        val impl = ServiceDescriptorProtoImpl()
        impl.mergeWith(this)
        return impl
    }

    override fun clear() {
        clearName()
        clearMethod()
        clearOptions()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "method" -> clearMethod()
            "options" -> clearOptions()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1, 2 and 3 are the same field numbers that writeFields and readField use.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearMethod()
            3 -> clearOptions()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name as T
            "method" -> method as T
            "options" -> options as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name as T
            2 -> method as T
            3 -> options as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            "method" -> {
                // The whole list is replaced rather than appended to, and a value that is not a
                // collection fails the cast.
                method.clear()
                method.addAll(value as Collection<MethodDescriptorProto>)
            }
            "options" -> options = value as ServiceOptions?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> {
                method.clear()
                method.addAll(value as Collection<MethodDescriptorProto>)
            }
            3 -> options = value as ServiceOptions?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "method" -> hasMethod()
            "options" -> hasOptions()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasMethod()
            3 -> hasOptions()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: ServiceDescriptorProto): Boolean {
        // Presence is compared first, so an unset name and a name set to the default are not
        // equal.
        if (this.hasName() != other.hasName()) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (!this.method.contentEquals(other.method)) {
            return false
        }
        if (this.options != other.options) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number at ×37 and then its value at ×31, so absent
        // fields leave the hash unchanged. With only the name set, the result is
        // (classHash*37+1)*31+name.hashCode().
        var result = this::class.java.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + this.name.hashCode()
        }
        for (it in this.method) {
            result = result * 37 + 2
            result = result * 31 + it.hashCode()
        }
        if (hasOptions()) {
            result = result * 37 + 3
            result = result * 31 + this.options!!.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag 10 is field 1 shifted left by 3, OR wire type 2 (length-delimited); 18 and 26
            // are fields 2 and 3 with the same wire type.
            writer.tag(10).string(name)
        }
        for (it in this.method) {
            writer.tag(18).message(it)
        }
        if (hasOptions()) {
            writer.tag(26).message(this.options!!)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returning false hands unknown field numbers back to the caller.
        when (field) {
            1 -> name = reader.string()
            // Each occurrence of field 2 adds one more method entry.
            2 -> method.add(MethodDescriptorProto.newMutable().also { it.readFrom(reader) })
            // A later occurrence replaces the earlier options instead of merging into them.
            3 -> options = ServiceOptions.newMutable().also { it.readFrom(reader) }
            else -> return false
        }
        return true
    }
}
