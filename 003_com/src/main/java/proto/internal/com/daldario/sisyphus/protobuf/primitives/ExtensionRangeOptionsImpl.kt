package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

@OptIn(InternalProtoApi::class)
@Suppress("RemoveRedundantQualifierName")
internal class ExtensionRangeOptionsImpl : AbstractMutableMessage<ExtensionRangeOptions, MutableExtensionRangeOptions>(ExtensionRangeOptions), MutableExtensionRangeOptions {
    /**
     * This is the only declared field. Presence means the list is non-empty, so an empty list
     * counts as unset.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()

    override fun hasUninterpretedOption(): Boolean = uninterpretedOption.isNotEmpty()

    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        val r = uninterpretedOption.toList()
        uninterpretedOption.clear()
        invalidCache()
        return r
    }

    override fun mergeWith(other: ExtensionRangeOptions?) {
        if (other == null) {
            return
        }
        // Options are appended rather than replaced, so merging twice duplicates them. Unknown
        // fields are merged too.
        uninterpretedOption.addAll(other.uninterpretedOption)
        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: ExtensionRangeOptions?): ExtensionRangeOptions {
        val r = cloneMutable()
        if (other != null) {
            r.mergeWith(other)
        }
        return r
    }

    override fun clone(): ExtensionRangeOptions = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableExtensionRangeOptions {
        // Cloning merges into a fresh instance, so the copy holds the same option elements and
        // unknown fields.
        val r = ExtensionRangeOptionsImpl()
        r.mergeWith(this)
        return r
    }

    override fun clear() {
        clearUninterpretedOption()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // The camelCase and snake_case names resolve to the same field.
        return when (fieldName) {
            "uninterpretedOption", "uninterpreted_option" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "uninterpretedOption", "uninterpreted_option" -> uninterpretedOption
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            999 -> uninterpretedOption
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "uninterpretedOption", "uninterpreted_option" -> ExtensionRangeOptionsImpl::uninterpretedOption
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            999 -> ExtensionRangeOptionsImpl::uninterpretedOption
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "uninterpretedOption", "uninterpreted_option" -> {
                // The contents are replaced in place, because the list property is a val.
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

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "uninterpretedOption", "uninterpreted_option" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: ExtensionRangeOptions): Boolean {
        // Lists are compared element by element in order, so the same options in another order are
        // not equal.
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) {
            return false
        }

        return true
    }

    override fun computeSize(): Int {
        var result = 0

        // Each element carries its own tag 999, so size is summed per element. An empty list
        // yields 0.
        result += uninterpretedOption.sumBy {
            Size.ofMessage(999, it)
        }

        return result
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        uninterpretedOption.forEach {
            // Mixing in the field number per element makes order and count affect the hash. An
            // empty list hashes to the class hash alone.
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
        // Only 999 is consumed here. Any other field number returns false, so the caller handles
        // it.
        return when (field) {
            999 -> {
                // The length prefix is read here and passed to readMessage. Each occurrence of
                // field 999 appends one element, and duplicates are kept.
                uninterpretedOption.add(ProtoReader.readMessage(input, UninterpretedOption::class.java, field, wire, input.readInt32()))
                true
            }
            else -> false
        }
    }
}
