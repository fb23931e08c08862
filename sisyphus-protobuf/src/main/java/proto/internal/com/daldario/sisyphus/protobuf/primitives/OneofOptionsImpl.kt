/*
 * Holds a repeated list of UninterpretedOption messages under field number 999, alongside the
 * extension fields and unknown fields kept by AbstractMutableMessage. Field access by name, in
 * either camelCase or snake_case, or by number sends 999 to the local list and every other key to
 * the extension helpers. Serialization writes each list element as its own field-999 message.
 * readField appends decoded elements one at a time and returns false for other numbers so the
 * caller can handle them. Clearing the list calls invalidCache.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.OneofOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

/**
 * One instance acts as both the read-only OneofOptions and the MutableOneofOptions view.
 */
internal class OneofOptionsImpl : AbstractMutableMessage<OneofOptions, MutableOneofOptions>(OneofOptions), MutableOneofOptions {
    /**
     * The list object is never reassigned; clears, sets and merges change its contents in place.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()

    /**
     * For a repeated field, presence means non-empty, so an empty list counts as unset.
     */
    override fun hasUninterpretedOption(): Boolean {
        return uninterpretedOption.isNotEmpty()
    }

    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        // The copy is taken before clearing, so the caller still gets the removed elements.
        val option = uninterpretedOption.toList()
        uninterpretedOption.clear()
        invalidCache()
        return option
    }

    override fun mergeWith(other: OneofOptions?) {
        if (other != null) {
            // Repeated fields merge by appending: merging 2 options into a list of 1 gives 3, with
            // duplicates kept and elements shared by reference.
            uninterpretedOption.addAll(other.uninterpretedOption)
            unknownFields() += other.unknownFields()
        }
    }

    override fun unionOf(other: OneofOptions?): OneofOptions {
        // The merge runs on a clone, so this instance is left unchanged.
        val message = cloneMutable()
        if (other != null) {
            message.mergeWith(other)
        }
        return message
    }

    override fun clone(): OneofOptions = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableOneofOptions {
        // The clone starts empty and merges this one in, so its list is new but its elements are
        // the same objects as the original's.
        val message = OneofOptionsImpl()
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        clearUninterpretedOption()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "uninterpretedOption", "uninterpreted_option" -> clearUninterpretedOption()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        999 -> clearUninterpretedOption()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "uninterpretedOption", "uninterpreted_option" -> uninterpretedOption as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        999 -> uninterpretedOption as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "uninterpretedOption", "uninterpreted_option" -> OneofOptions::uninterpretedOption
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        999 -> OneofOptions::uninterpretedOption
        else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "uninterpretedOption", "uninterpreted_option" -> {
                // The contents are replaced, not appended; a value that is not a List fails at the
                // cast after the list has already been cleared.
                uninterpretedOption.clear()
                uninterpretedOption.addAll(value as List<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            999 -> {
                uninterpretedOption.clear()
                uninterpretedOption.addAll(value as List<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "uninterpretedOption", "uninterpreted_option" -> hasUninterpretedOption()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        999 -> hasUninterpretedOption()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equals(other: OneofOptions): Boolean {
        // Only the option list is compared; extensions and unknown fields do not affect equality.
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        return true
    }

    override fun computeSize(): Int {
        var size = 0
        // An empty list gives size 0, and each element adds the cost of one field-999 message.
        size += uninterpretedOption.sumBy { Size.ofMessage(999, it) }
        return size
    }

    override fun computeHashCode(): Int {
        // The hash starts from the class hash, then for each element mixes in 999 and the
        // element's hash; an empty list yields the class hash alone.
        var result = this.javaClass.hashCode()
        uninterpretedOption.forEach {
            result = result * 37 + 999
            result = result * 31 + it.hashCode()
        }
        return result
    }

    override fun writeFields(output: CodedOutputStream) {
        uninterpretedOption.forEach {
            ProtoWriter.writeMessage(output, 999, it)
        }
    }

    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            999 -> {
                // The Int32 read here is passed to readMessage as the length of the embedded
                // message.
                val message = ProtoReader.readMessage(input, UninterpretedOption::class.java, field, wire, input.readInt32())
                uninterpretedOption.add(message as UninterpretedOption)
            }
            else -> return false
        }
        return true
    }
}
