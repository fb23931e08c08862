package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.Any
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

/**
 * Mutable Any message. Each field carries its own presence flag, so a field explicitly set to its
 * default still counts as present and is distinct from an unset one.
 */
internal class AnyImpl :
    AbstractMutableMessage<Any, MutableAny>(Any.Companion as ProtoSupport<Any, MutableAny>),
    MutableAny {
    private var _hasTypeUrl: Boolean = false

    /**
     * While unset, the getter returns "" whatever the backing field holds. Assigning "" still
     * marks the field present.
     */
    override var typeUrl: String = ""
        get() = if (_hasTypeUrl) field else ""
        set(value) {
            field = value
            _hasTypeUrl = true
            invalidCache()
        }

    private var _hasValue: Boolean = false

    override var value: ByteArray = ByteArray(0)
        get() = if (_hasValue) field else ByteArray(0)
        set(value) {
            field = value
            _hasValue = true
            invalidCache()
        }

    override fun hasTypeUrl(): Boolean {
        return _hasTypeUrl
    }

    /**
     * Returns the previous URL, or null if it was unset. The flag must be reset after the
     * assignment, because the setter sets it back to true.
     */
    override fun clearTypeUrl(): String? {
        if (!_hasTypeUrl) return null
        return typeUrl.apply {
            typeUrl = ""
            _hasTypeUrl = false
            invalidCache()
        }
    }

    override fun hasValue(): Boolean {
        return _hasValue
    }

    /**
     * Same order rule as clearTypeUrl: the setter re-marks the field present, so the flag is reset
     * afterwards.
     */
    override fun clearValue(): ByteArray? {
        if (!_hasValue) return null
        return value.apply {
            value = ByteArray(0)
            _hasValue = false
            invalidCache()
        }
    }

    /**
     * A null argument does nothing. Only fields present on other overwrite this one; unset fields
     * leave the current values alone. Unknown fields are added to this message's own.
     */
    override fun mergeWith(other: Any?) {
        other ?: return

        if (other.hasTypeUrl()) {
            typeUrl = other.typeUrl
        }

        if (other.hasValue()) {
            value = other.value
        }

        unknownFields() += other.unknownFields()
    }

    /**
     * The receiver is left untouched; fields present on other win over the clone's.
     */
    override fun unionOf(other: Any?): Any {
        return cloneMutable().apply {
            other?.let { mergeWith(it) }
        }
    }

    override fun clone(): Any {
        return cloneMutable()
    }

    /**
     * Copies by merging into a fresh instance, so presence flags and unknown fields carry over
     * exactly.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableAny {
        return AnyImpl().apply {
            mergeWith(this@AnyImpl)
        }
    }

    override fun clear() {
        clearTypeUrl()
        clearValue()
        clearAllFieldInExtensions()
        unknownFields().clear()

        invalidCache()
    }

    /**
     * Both the Kotlin name and the proto field name resolve to the same field.
     */
    override fun clearFieldInCurrent(fieldName: String): kotlin.Any? {
        return when (fieldName) {
            "typeUrl", "type_url" -> clearTypeUrl()
            "value" -> clearValue()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): kotlin.Any? {
        return when (fieldNumber) {
            1 -> clearTypeUrl()
            2 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "typeUrl", "type_url" -> typeUrl as T
            "value" -> value as T
            else -> getFieldInExtensions(fieldName) as T
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> typeUrl as T
            2 -> value as T
            else -> getFieldInExtensions(fieldNumber) as T
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "typeUrl", "type_url" -> Any::typeUrl
            "value" -> Any::value
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Any::typeUrl
            2 -> Any::value
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T,
    ) {
        when (fieldName) {
            "typeUrl", "type_url" -> this.typeUrl = value as String
            "value" -> this.value = value as ByteArray
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(
        fieldNumber: Int,
        value: T,
    ) {
        when (fieldNumber) {
            1 -> this.typeUrl = value as String
            2 -> this.value = value as ByteArray
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "typeUrl", "type_url" -> hasTypeUrl()
            "value" -> hasValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasTypeUrl()
            2 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before content, so an unset typeUrl and one set to "" are unequal.
     * Extensions and unknown fields are not compared here.
     */
    override fun equals(other: Any): Boolean {
        if (hasTypeUrl() != other.hasTypeUrl()) {
            return false
        }

        if (hasTypeUrl() && typeUrl != other.typeUrl) {
            return false
        }

        if (hasValue() != other.hasValue()) {
            return false
        }

        // contentEquals is needed because == on ByteArray compares references.
        if (hasValue() && !value.contentEquals(other.value)) {
            return false
        }

        return true
    }

    /**
     * Only present fields count, so a field set to an empty value still adds its tag and length
     * bytes.
     */
    override fun computeSize(): Int {
        var result = 0

        if (hasTypeUrl()) {
            result += Size.ofString(1, typeUrl)
        }

        if (hasValue()) {
            result += Size.ofBytes(2, value)
        }

        return result
    }

    /**
     * Mixing in the field number (×37) before the content hash (×31) keeps equal contents in
     * different fields from hashing alike.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()

        if (hasTypeUrl()) {
            result = result * 37 + 1
            result = result * 31 + typeUrl.hashCode()
        }

        if (hasValue()) {
            result = result * 37 + 2
            result = result * 31 + value.contentHashCode()
        }

        return result
    }

    /**
     * Writes exactly the fields that computeSize counts, in field-number order.
     */
    override fun writeFields(output: CodedOutputStream) {
        if (hasTypeUrl()) {
            ProtoWriter.writeString(output, 1, typeUrl)
        }
        if (hasValue()) {
            ProtoWriter.writeBytes(output, 2, value)
        }
    }

    /**
     * Returns false for any other field number so the caller can handle it. A repeated field
     * number overwrites the earlier value.
     */
    override fun readField(
        input: CodedInputStream,
        field: Int,
        wire: Int,
    ): Boolean {
        when (field) {
            1 -> this.typeUrl =
                ProtoReader.readString(
                    input,
                    field,
                    wire,
                )
            2 -> this.value =
                ProtoReader.readBytes(
                    input,
                    field,
                    wire,
                )
            else -> return false
        }
        return true
    }
}
