/*
 * Implements a mutable protobuf message with one optional message field, resource, numbered 1053,
 * on top of AbstractMutableMessage. A private flag decides whether the field is present, and the
 * getter, has, equals, hash and writer all read that flag. The accessors keyed by name or number
 * send "resource" or 1053 to the field and pass every other key to the base class's extension
 * helpers. Each mutator ends by calling invalidCache.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.api.MethodOptionsExtensionsInAnnotations
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class MethodOptionsExtensionsInAnnotationsImpl :
    AbstractMutableMessage<MethodOptionsExtensionsInAnnotations, MutableMethodOptionsExtensionsInAnnotations>(MethodOptionsExtensionsInAnnotations),
    MutableMethodOptionsExtensionsInAnnotations {
    /**
     * Presence flag for http. It becomes true whenever a non-null rule is assigned and returns to
     * false only in clearHttp. A null assignment on its own does not mark the field absent.
     */
    private var _hasHttp: Boolean = false

    /**
     * Returns null while the flag is false, even if the backing field still holds a rule.
     */
    override var http: HttpRule? = null
        get() = if (_hasHttp) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasHttp = true
            }
            invalidCache()
        }

    override fun hasHttp(): Boolean = _hasHttp

    /**
     * Returns the rule that was removed, or null if none was present. The flag is reset by hand
     * because the setter only ever sets it to true.
     */
    override fun clearHttp(): HttpRule? {
        if (!_hasHttp) {
            return null
        }

        val ret = http
        http = null
        _hasHttp = false
        invalidCache()

        return ret
    }

    /**
     * Takes other's http reference as a whole when other has one, then adds other's unknown fields
     * to this message's. A null other is ignored.
     */
    public override fun mergeWith(other: MethodOptionsExtensionsInAnnotations?) {
        if (other == null) return

        if (other.hasHttp()) {
            http = other.http
        }
        unknownFields() += other.unknownFields()
    }

    /**
     * Merges other into a clone of this message, leaving both inputs unchanged.
     */
    public override fun unionOf(other: MethodOptionsExtensionsInAnnotations?):
        MethodOptionsExtensionsInAnnotations {
        val union = cloneMutable()
        union.mergeWith(other)
        return union
    }

    public override fun clone(): MethodOptionsExtensionsInAnnotations = cloneMutable()

    /**
     * The copy is produced by mergeWith, so it holds the same HttpRule reference rather than a
     * duplicate of the rule.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableMethodOptionsExtensionsInAnnotations =
        MethodOptionsExtensionsInAnnotationsImpl().apply { mergeWith(this@MethodOptionsExtensionsInAnnotationsImpl) }

    /**
     * Resets the declared field, the extension fields and the unknown fields, in that order,
     * before invalidating the cache.
     */
    override fun clear() {
        clearHttp()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "http" -> clearHttp()
            else -> clearFieldInExtensions(fieldName)
        }

    /**
     * The field number 72295728 selects http. Any other number is passed to the extension helper.
     */
    override fun clear(fieldNumber: Int): Any? =
        when (fieldNumber) {
            72295728 -> clearHttp()
            else -> clearFieldInExtensions(fieldNumber)
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "http" -> http
            else -> getFieldInExtensions(fieldName)
        } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T =
        when (fieldNumber) {
            72295728 -> http
            else -> getFieldInExtensions(fieldNumber)
        } as T

    override fun getProperty(fieldName: String): KProperty<*>? =
        when (fieldName) {
            "http" -> MethodOptionsExtensionsInAnnotations::http
            else -> getPropertyInExtensions(fieldName)
        }

    override fun getProperty(fieldNumber: Int): KProperty<*>? =
        when (fieldNumber) {
            72295728 -> MethodOptionsExtensionsInAnnotations::http
            else -> getPropertyInExtensions(fieldNumber)
        }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "http" -> http = value as HttpRule?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            72295728 -> http = value as HttpRule?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "http" -> hasHttp()
            else -> hasFieldInExtensions(fieldName)
        }

    override fun has(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            72295728 -> hasHttp()
            else -> hasFieldInExtensions(fieldNumber)
        }

    /**
     * Equality depends only on whether http is present and on its value. Extensions and unknown
     * fields are not compared here.
     */
    override fun equals(other: MethodOptionsExtensionsInAnnotations): Boolean {
        if (hasHttp() != other.hasHttp()) {
            return false
        }
        if (hasHttp() && http != other.http) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash and mixes in the field only when it is present. For example, the
     * present case gives (classHash*37 + 72295728)*31 + http.hashCode(), computed with ordinary
     * Int overflow.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasHttp()) {
            result = result * 37 + 72295728
            result = result * 31 + (http?.hashCode() ?: 0)
        }

        return result
    }

    /**
     * 578365826 is (72295728 << 3) | 2, the tag for this field number with the length-delimited
     * wire type.
     */
    override fun writeFields(writer: Writer) {
        if (hasHttp()) {
            writer.tag(578365826).message(this.http)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            72295728 -> {
                http = HttpRule.newMutable().apply { readFrom(reader) }
                return true
            }
        }

        return false
    }
}
