/*
 * Implements a mutable protobuf message with one repeated string field, number 1051, next to
 * extension fields and unknown fields. Each generic accessor keyed by field name (snake_case or
 * camelCase) or by number sends 1051 to the methodSignature list and passes every other key to the
 * extension helpers of AbstractMutableMessage. Merging appends lists rather than replacing them,
 * and cloning is built on merging into a fresh instance. Writing emits each list element as its
 * own tagged string, and reading appends one element per occurrence.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MethodOptionsExtensionsInClient
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class MethodOptionsExtensionsInClientImpl : AbstractMutableMessage<MethodOptionsExtensionsInClient, MutableMethodOptionsExtensionsInClient>(MethodOptionsExtensionsInClient.Companion), MutableMethodOptionsExtensionsInClient {

    /**
     * Backs field 1051; an empty list counts as unset, and elements keep the order in which they
     * were added or read.
     */
    override val methodSignature: MutableList<String> = mutableListOf()

    override fun hasMethodSignature(): Boolean {
        val field = methodSignature
        return field.isNotEmpty()
    }

    override fun clearMethodSignature(): List<String> {
        val field = methodSignature
        // The copy is taken before clear() so the caller still receives the old values.
        val result = field.toList()
        field.clear()
        invalidCache()
        return result
    }


    public override fun mergeWith(other: MethodOptionsExtensionsInClient?) {
        if (other == null) {
            return
        }
        // Appends, keeping duplicates: ["a"] merged with ["a", "b"] becomes ["a", "a", "b"].
        methodSignature += other.methodSignature
        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: MethodOptionsExtensionsInClient?): MethodOptionsExtensionsInClient {
        // Leaves this instance untouched; a null argument yields a plain copy.
        val result = cloneMutable()
        other?.let { result.mergeWith(it) }
        return result
    }

    override fun clone(): MethodOptionsExtensionsInClient {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMethodOptionsExtensionsInClient {
        // A copy is produced by merging this message into an empty instance, so it carries the
        // list and unknown fields.
        return MethodOptionsExtensionsInClientImpl().apply { mergeWith(this@MethodOptionsExtensionsInClientImpl) }
    }

    public override fun clear() {
        clearMethodSignature()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        when (fieldName) {
            "method_signature" -> return clearMethodSignature()
            "methodSignature" -> return clearMethodSignature()
        }
        return clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1051 -> clearMethodSignature()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        when (fieldName) {
            "method_signature" -> return methodSignature as T
            "methodSignature" -> return methodSignature as T
        }
        return getFieldInExtensions(fieldName)
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1051 -> methodSignature as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        when (fieldName) {
            "method_signature" -> return MethodOptionsExtensionsInClient::methodSignature
            "methodSignature" -> return MethodOptionsExtensionsInClient::methodSignature
        }
        return getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1051 -> MethodOptionsExtensionsInClient::methodSignature
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "method_signature" -> {
                // Replaces the contents instead of appending; a value that is not a List fails the
                // cast with ClassCastException.
                methodSignature.clear()
                methodSignature.addAll(value as List<String>)
            }
            "methodSignature" -> {
                methodSignature.clear()
                methodSignature.addAll(value as List<String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1051 -> {
                methodSignature.clear()
                methodSignature.addAll(value as List<String>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        when (fieldName) {
            "method_signature" -> return hasMethodSignature()
            "methodSignature" -> return hasMethodSignature()
        }
        return hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1051 -> hasMethodSignature()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: MethodOptionsExtensionsInClient): Boolean {
        // Only the list is compared here; unknown fields play no part in this check.
        if (!methodSignature.contentEquals(other.methodSignature)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash and mixes in the field number and then each string's hash per
        // element, so an empty list hashes to the class hash alone.
        var result = this.javaClass.hashCode()
        methodSignature.forEach {
            result = result * 37 + 1051
            result = result * 31 + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        this.methodSignature.forEach {
            // 8410 is (1051 << 3) | 2, the field number with wire type 2, length-delimited, as
            // protobuf tags are encoded.
            writer.tag(8410).string(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1051 -> {
                // Each occurrence on the wire adds one element; the wire argument is not checked
                // for this field.
                this.methodSignature.add(reader.string())
                return true
            }
        }
        // Field numbers other than 1051 are reported as not consumed by this message.
        return false

    }
}
