/*
 * Keeps a message's extension values and unknown fields next to the fields the generated subclass
 * holds. Reading offers each field to the generated readField first, then to an extension
 * registered for this message type, and otherwise keeps its raw bytes. Writing emits generated
 * fields, then extensions in ascending number order, then unknown fields in the order they were
 * read. Equality and hashing combine the generated comparison with the extension values, and
 * equality also checks unknown fields, byte arrays being compared by content.
 */
package com.daldario.sisyphus.protobuf

import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

/**
 * Base of every generated message implementation. The generated class handles its own fields in
 * the `*InCurrent` hooks, [readField] and [writeFields]; what it does not know falls through to the
 * extensions, and fields nobody knows are kept as unknown fields and written back.
 */
abstract class AbstractMutableMessage<T : Message<T, TM>, TM : MutableMessage<T, TM>> : MutableMessage<T, TM> {
    /**
     * Sorted by field number, so extensions are always written in ascending number order. Each key
     * holds at most one wrapped value.
     */
    private val extensionValues = sortedMapOf<Int, MessageExtension<*>>()

    /**
     * Tag and raw bytes of each field neither the message nor an extension knew, in read order.
     * Duplicates are kept.
     */
    private val unknownFields = mutableListOf<Pair<Int, ByteArray>>()

    protected abstract fun clearFieldInCurrent(fieldName: String): Any?

    protected abstract fun clearFieldInCurrent(fieldNumber: Int): Any?

    protected abstract fun <T> getFieldInCurrent(fieldName: String): T

    protected abstract fun <T> getFieldInCurrent(fieldNumber: Int): T

    protected abstract fun <T> setFieldInCurrent(fieldName: String, value: T)

    protected abstract fun <T> setFieldInCurrent(fieldNumber: Int, value: T)

    protected abstract fun hasFieldInCurrent(fieldName: String): Boolean

    protected abstract fun hasFieldInCurrent(fieldNumber: Int): Boolean

    protected abstract fun equalsMessage(other: T): Boolean

    protected abstract fun computeHashCode(): Int

    protected abstract fun writeFields(writer: Writer)

    /**
     * Reads the value of one field of this message; false when the number is not one of its own.
     */
    @InternalProtoApi
    protected abstract fun readField(reader: Reader, field: Int, wire: Int): Boolean

    /**
     * get, set, has and clear go only to the generated hooks. Any extension lookup happens inside
     * those hooks.
     */
    override fun get(fieldName: String): Any? = getFieldInCurrent<Any?>(fieldName)

    override fun get(fieldNumber: Int): Any? = getFieldInCurrent<Any?>(fieldNumber)

    override fun set(fieldName: String, value: Any?) = setFieldInCurrent(fieldName, value)

    override fun set(fieldNumber: Int, value: Any?) = setFieldInCurrent(fieldNumber, value)

    override fun has(fieldName: String): Boolean = hasFieldInCurrent(fieldName)

    override fun has(fieldNumber: Int): Boolean = hasFieldInCurrent(fieldNumber)

    override fun clear(fieldName: String): Any? = clearFieldInCurrent(fieldName)

    override fun clear(fieldNumber: Int): Any? = clearFieldInCurrent(fieldNumber)

    private fun extensionSupport(fieldNumber: Int): ExtensionSupport<*>? =
        ProtoReflection.findExtensionSupport(support().name, fieldNumber)

    private fun extensionSupport(fieldName: String): ExtensionSupport<*>? =
        ProtoReflection.findExtensionSupport(support().name, fieldName)

    /**
     * Thrown for a name or number that is neither a field nor a registered extension of this
     * message type.
     */
    private fun noField(field: Any): Nothing =
        throw IllegalArgumentException("Message '${support().name}' has no field '$field'.")

    protected fun clearFieldInExtensions(fieldName: String): Any? {
        val extension = extensionSupport(fieldName) ?: noField(fieldName)
        return clearFieldInExtensions(extension.number)
    }

    protected fun clearFieldInExtensions(fieldNumber: Int): Any? {
        // Returns the removed value, or null when nothing was set. The number is not checked
        // against the registry.
        return extensionValues.remove(fieldNumber)?.value
    }

    protected fun <T> getFieldInExtensions(fieldName: String): T {
        val extension = extensionSupport(fieldName) ?: noField(fieldName)
        return getFieldInExtensions(extension.number)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> getFieldInExtensions(fieldNumber: Int): T {
        // A stored value wins. If none is stored, the registered extension's default is returned,
        // and an unregistered number throws.
        extensionValues[fieldNumber]?.let { return it.value as T }
        val extension = extensionSupport(fieldNumber) ?: noField(fieldNumber)
        return extension.default() as T
    }

    protected fun <T> setFieldInExtensions(fieldName: String, value: T) {
        val extension = extensionSupport(fieldName) ?: noField(fieldName)
        setFieldInExtensions(extension.number, value)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> setFieldInExtensions(fieldNumber: Int, value: T) {
        val extension = extensionSupport(fieldNumber) as ExtensionSupport<Any?>? ?: noField(fieldNumber)
        // Setting null is the same as clearing. Any other value is wrapped by the extension before
        // it is stored.
        if (value == null) {
            extensionValues.remove(fieldNumber)
        } else {
            extensionValues[fieldNumber] = extension.wrap(value)
        }
    }

    protected fun hasFieldInExtensions(fieldName: String): Boolean {
        // Unlike get, set and clear, an unknown name gives false here instead of throwing.
        val extension = extensionSupport(fieldName) ?: return false
        return hasFieldInExtensions(extension.number)
    }

    protected fun hasFieldInExtensions(fieldNumber: Int): Boolean {
        return extensionValues.containsKey(fieldNumber)
    }

    override fun toProto(): ByteArray {
        // A fresh Writer per call, so each call serializes the current state from scratch.
        return Writer().also { writeTo(it) }.toByteArray()
    }

    @InternalProtoApi
    override fun writeTo(writer: Writer) {
        writeFields(writer)
        for (extension in extensionValues.values) {
            extension.write(writer)
        }
        for ((tag, value) in unknownFields) {
            writer.tag(tag).raw(value)
        }
    }

    @InternalProtoApi
    override fun readFrom(reader: Reader) {
        val size = reader.int32()
        readFrom(reader, size)
    }

    @InternalProtoApi
    @Suppress("UNCHECKED_CAST")
    override fun readFrom(reader: Reader, size: Int) {
        val start = reader.readBytes
        // Stops once size bytes past the starting position are consumed, so a length-delimited
        // message ends where its prefix says.
        while (reader.readBytes - start < size) {
            val tag = reader.tag()
            val field = WireType.getFieldNumber(tag)
            val wire = tag and 7
            // The generated fields get the first chance. Only numbers it rejects go on to
            // extensions or unknown fields.
            if (readField(reader, field, wire)) continue
            val extension = extensionSupport(field) as ExtensionSupport<Any?>?
            if (extension != null) {
                // The value already held for this number is passed to the extension's read, and
                // the result replaces the stored entry.
                val current = extensionValues[field] as MessageExtension<Any?>?
                extensionValues[field] = extension.read(reader, field, wire, current)
            } else {
                // The raw bytes are kept with the full tag, so writeTo can emit the field again
                // unchanged.
                unknownFields += tag to reader.readRaw(WireType.getWireType(tag))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Messages of different types are never equal, even if their fields would match.
        if (other !is Message<*, *> || other.support() !== support()) return false
        @Suppress("UNCHECKED_CAST")
        if (!equalsMessage(other as T)) return false
        // When the other side is not this base class, only the generated fields are compared.
        if (other !is AbstractMutableMessage<*, *>) return true
        // Both must hold extensions at the same set of numbers before the values are compared one
        // by one.
        if (extensionValues.keys != other.extensionValues.keys) return false
        for ((number, extension) in extensionValues) {
            if (!valueEquals(extension.value, other.extensionValues[number]?.value)) return false
        }
        // Unknown fields must match in count, order, tag and bytes.
        if (unknownFields.size != other.unknownFields.size) return false
        return unknownFields.indices.all {
            unknownFields[it].first == other.unknownFields[it].first &&
                unknownFields[it].second.contentEquals(other.unknownFields[it].second)
        }
    }

    private fun valueEquals(left: Any?, right: Any?): Boolean {
        if (left is ByteArray && right is ByteArray) return left.contentEquals(right)
        return left == right
    }

    override fun hashCode(): Int {
        var result = computeHashCode()
        for ((number, extension) in extensionValues) {
            result = result * 37 + number
            // Each extension folds in its number and then its value. Byte arrays hash by content,
            // in line with equals.
            result = result * 31 + extension.value.let { if (it is ByteArray) it.contentHashCode() else it.hashCode() }
        }
        return result
    }

}
