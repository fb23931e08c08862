/*
 * Implements a mutable Status message with three fields: code, message and details. The two scalar
 * fields carry explicit presence flags, so an unset field reads as its default but can still be
 * told apart from one set to that default. Every setter and clear path updates presence and calls
 * invalidCache. The name-keyed and number-keyed accessors dispatch to the same typed members and
 * fall back to extension handlers for other keys. Cloning and union both go through mergeWith, and
 * serialization writes only fields that are present.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.Status
import kotlin.reflect.KProperty

class StatusImpl : AbstractMutableMessage<Status, MutableStatus>(Status.Companion), MutableStatus {
  /**
   * The getter returns 0 whenever _hasCode is false, so a stored value shows only while the flag
   * is set; assigning any value, even 0, marks the field present.
   */
  override var code: kotlin.Int = 0
    get() = if (_hasCode) field else 0
    set(value) {
        field = value
        _hasCode = true
        invalidCache()
    }

  private var _hasCode: Boolean = false

  override var message: kotlin.String = ""
    get() = if (_hasMessage) field else ""
    set(value) {
        field = value
        _hasMessage = true
        invalidCache()
    }

  private var _hasMessage: Boolean = false

  /**
   * This repeated field has no presence flag; it counts as present exactly when it is non-empty.
   */
  override val details: MutableList<Message<*, *>> = mutableListOf()

  override fun hasCode(): Boolean = _hasCode

  /**
   * Returns the prior value, or null when unset, so callers can tell a cleared 0 from nothing to
   * clear.
   */
  override fun clearCode(): kotlin.Int? {
        if (!_hasCode) {
            return null
        }

        val origin = this.code
        // Assigning through the setter sets _hasCode back to true, so the flag has to be reset
        // after this line, not before it.
        this.code = 0

        _hasCode = false
        invalidCache()

        return origin
    }

  override fun hasMessage(): Boolean = _hasMessage

  override fun clearMessage(): kotlin.String? {
        if (!_hasMessage) {
            return null
        }

        val origin = this.message
        this.message = ""

        _hasMessage = false
        invalidCache()

        return origin
    }

  override fun hasDetails(): Boolean = details.isNotEmpty()

  /**
   * Snapshots the list before clearing, so the returned copy is not emptied along with details.
   */
  override fun clearDetails(): List<com.daldario.sisyphus.protobuf.Message<*, *>> {
        val origin = details.toList()
        details.clear()
        invalidCache()
        return origin
    }

  /**
   * Scalars from other overwrite this only when other has them set; details are appended, not
   * replaced, so merging a Status with two details into one with one detail yields three.
   */
  override fun mergeWith(other: Status?) {
        if (other == null) {
            return
        }

        if (other.hasCode()) {
            val field = other.code
            this.code = field
        }

        if (other.hasMessage()) {
            val field = other.message
            this.message = field
        }

        details.addAll(other.details)

        this.unknownFields() += other.unknownFields()
    }

  override fun unionOf(other: Status?): Status {
        val clone = this.cloneMutable()
        other?.let {
            clone.mergeWith(it)
        }
        return clone
    }

  override fun clone(): Status = this.cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableStatus = StatusImpl().also {
        it.mergeWith(this)
    }

  override fun clear() {
        this.clearCode()
        this.clearMessage()
        this.clearDetails()

        this.clearAllFieldInExtensions()

        unknownFields().clear()

        invalidCache()
    }

  override fun clearFieldInCurrent(fieldName: String): kotlin.Any? {
        when (fieldName) {
            "code" -> return clearCode()
            "message" -> return clearMessage()
            "details" -> return clearDetails()
            else -> return clearFieldInExtensions(fieldName)
        }
    }

  override fun clear(fieldNumber: kotlin.Int): kotlin.Any? {
        return when (fieldNumber) {
            1 -> clearCode()
            2 -> clearMessage()
            3 -> clearDetails()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

  override fun <T> getFieldInCurrent(fieldName: String): T {
        when (fieldName) {
            "code" -> return this.code as T
            "message" -> return this.message as T
            "details" -> return this.details as T
            else -> return getFieldInExtensions<T>(fieldName)
        }
    }

  override fun <T> get(fieldNumber: kotlin.Int): T {
        return when (fieldNumber) {
            1 -> this.code as T
            2 -> this.message as T
            3 -> this.details as T
            else -> getFieldInExtensions<T>(fieldNumber)
        }
    }

  override fun getProperty(fieldName: String): KProperty<*>? {
        when (fieldName) {
            "code" -> return Status::code
            "message" -> return Status::message
            "details" -> return Status::details
            else -> return getPropertyInExtensions(fieldName)
        }
    }

  override fun getProperty(fieldNumber: kotlin.Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Status::code
            2 -> Status::message
            3 -> Status::details
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

  /**
   * The details branch replaces the whole list, unlike mergeWith, which appends.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "code" -> this.code = value as kotlin.Int
            "message" -> this.message = value as kotlin.String
            "details" -> { this.details.clear(); this.details += value as List<Message<*, *>> }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

  override fun <T> set(fieldNumber: kotlin.Int, value: T) {
        when (fieldNumber) {
            1 -> this.code = value as kotlin.Int
            2 -> this.message = value as kotlin.String
            3 -> { this.details.clear(); this.details += value as List<Message<*, *>> }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
        when (fieldName) {
            "code" -> return hasCode()
            "message" -> return hasMessage()
            "details" -> return hasDetails()
            else -> return hasFieldInExtensions(fieldName)
        }
    }

  override fun has(fieldNumber: kotlin.Int): Boolean {
        return when (fieldNumber) {
            1 -> hasCode()
            2 -> hasMessage()
            3 -> hasDetails()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

  /**
   * Presence is compared before value, so an unset code and a code explicitly set to 0 are
   * unequal; details must match in both order and content.
   */
  override fun equals(other: Status): Boolean {
        if (this.hasCode() != other.hasCode()) {
            return false
        }
        if (this.hasCode()) {
            if (this.code != other.code) {
                return false
            }
        }
        if (this.hasMessage() != other.hasMessage()) {
            return false
        }
        if (this.hasMessage()) {
            if (this.message != other.message) {
                return false
            }
        }
        if (!this.details.contentEquals(other.details)) {
            return false
        }

        return true
    }

  /**
   * Each present field mixes in its field number with factor 37 and then its value with factor 31,
   * so the same value in a different field gives a different hash; each details entry mixes in
   * field number 3 again.
   */
  override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()

        if (this.hasCode()) {
            result = result * 37 + 1
            result = result * 31 + this.code.hashCode()
        }

        if (this.hasMessage()) {
            result = result * 37 + 2
            result = result * 31 + this.message.hashCode()
        }

        for (f in this.details) {
            result = result * 37 + 3
            result = result * 31 + f.hashCode()
        }

        return result
    }

  override fun writeFields(writer: Writer) {
        // Tags are (field number << 3) | wire type: 8 is field 1 as a varint, and 18 and 26 are
        // fields 2 and 3, both length-delimited.
        if (hasCode()) {
            val field = code
            writer.tag(8).int32(field)
        }

        if (hasMessage()) {
            val field = message
            writer.tag(18).string(field)
        }

        if (hasDetails()) {
            for (f in details) {
                writer.tag(26).any(f)
            }
        }
    }

  @InternalProtoApi
  override fun readField(reader: Reader, field: kotlin.Int, wire: kotlin.Int): kotlin.Boolean {
        when (field) {
            // code accepts both a plain varint and a packed run of varints
            1 -> if (wire == WireType.VARINT.ordinal) {
                code = reader.int32()
            } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                // In the packed form, the length prefix gives a byte count, and varints are read
                // until that many bytes have been consumed since beginBytes. Because code holds a
                // single value, each read overwrites the last, so the final value in the run is
                // kept.
                val dataLength = reader.int32()
                val beginBytes = reader.readBytes
                while (dataLength > reader.readBytes - beginBytes) {
                    this.code = reader.int32()
                }
            } else error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            2 -> message = reader.string()
            // Details arrive one per tag and are appended, matching writeFields, which emits one
            // tag per element.
            3 -> details += reader.any()
            else -> return false
        }

        // Returning true tells the caller the field was consumed; unrecognised numbers return
        // false above.
        return true
    }
}
