/*
 * Stores a mutable OneofDescriptorProto with name (field 1) and options (field 2), and implements
 * the runtime's generic access, equality, hashing and wire encoding for them. Name presence lives
 * in a separate flag, because "" is both its default and a legal value; options count as present
 * when non-null. Merging and cloning encode the source message and parse it back in through
 * readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.OneofOptions

@InternalProtoApi
class OneofDescriptorProtoImpl : AbstractMutableMessage<OneofDescriptorProto, MutableOneofDescriptorProto>(), MutableOneofDescriptorProto {
    /**
     * Set by the name setter and reset only in clearName; hasName, hashing and writeFields rely on
     * it rather than on the string's content.
     */
    private var _hasName: Boolean = false

    override var name: String = ""
        get() {
            return if (!_hasName) {
                ""
            } else {
                field
            }
        }
        set(value) {
            field = value
            _hasName = true
        }

    override var options: OneofOptions? = null

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the previous name, or null when none was set, so callers can tell "nothing to clear"
     * from a cleared empty name.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        // The old value is captured first, and the flag is reset after the assignment because
        // assigning name sets it back to true.
        return name.also {
            name = ""
            _hasName = false
        }
    }

    override fun hasOptions(): Boolean {
        return options != null
    }

    override fun clearOptions(): OneofOptions? {
        if (!hasOptions()) {
            return null
        }
        return options.also {
            options = null
        }
    }

    override fun support(): MessageSupport<OneofDescriptorProto, MutableOneofDescriptorProto> = OneofDescriptorProto

    /**
     * Fields set in other overwrite ours and fields it lacks are kept; proto.size bounds the read
     * to exactly other's encoded bytes.
     */
    override fun mergeWith(other: OneofDescriptorProto?) {
        if (other == null) {
            return
        }
        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableOneofDescriptorProto {
        // Because the copy is rebuilt by parsing, readField gives it a fresh OneofOptions instead
        // of sharing this one's.
        return OneofDescriptorProtoImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearName()
        clearOptions()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when(fieldName) {
            "name" -> clearName()
            "options" -> clearOptions()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearOptions()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T fails where the caller uses the value, not here.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when(fieldName) {
            "name" -> name
            "options" -> options
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> options
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "name" -> this.name = value as String
            "options" -> this.options = value as OneofOptions?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.options = value as OneofOptions?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when(fieldName) {
            "name" -> hasName()
            "options" -> hasOptions()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasOptions()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so an unset name and a name set to "" both read as "" here.
     */
    override fun equalsMessage(other: OneofDescriptorProto): Boolean {
        if (this.name != other.name) {
            return false
        }
        if (this.options != other.options) {
            return false
        }
        return true
    }

    /**
     * Each present field folds in 37 * result + fieldNumber, then 31 * result + its hash, with
     * wrapping Int arithmetic; with only name set, result = (classHash * 37 + 1) * 31 +
     * name.hashCode().
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasOptions()) {
            result = result * 37 + 2
            result = result * 31 + options!!.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags: field number shifted left by 3, with wire type 2 (length-delimited)
        if (hasName()) {
            writer.tag(10).string(this.name)
        }
        if (hasOptions()) {
            // Here 2 shl 3 or 2 gives 18, as 1 shl 3 or 2 gave 10 above; absent fields are not
            // written.
            writer.tag(18).message(this.options as Message<*, *>?)
        }
    }
    
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            // A new OneofOptions is parsed each time, so a second options entry on the wire
            // replaces the first rather than merging into it.
            2 -> this.options = OneofOptions.newMutable().also { it.readFrom(reader) }
            else -> return false
        }
        return true
    }
}
