/*
 * Holds the mutable state of a message whose one declared field, operationInfo (field number
 * 1049), is tracked by a separate presence flag. Writes through the property setter, merges, reads
 * from a Reader and the name- or number-keyed setters all assign through that setter, which calls
 * invalidCache. Lookups by name accept both the snake_case and the camelCase spelling. Any other
 * name or number goes to the extension helpers.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.MethodOptionsExtensionsInOperations
import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class MethodOptionsExtensionsInOperationsImpl(
) : AbstractMutableMessage<MethodOptionsExtensionsInOperations, MutableMethodOptionsExtensionsInOperations>(MethodOptionsExtensionsInOperations.Companion), MutableMethodOptionsExtensionsInOperations {
  /**
   * Presence flag for operationInfo. The getter reports null whenever it is false, and only
   * clearOperationInfo sets it back to false.
   */
  private var _hasOperationInfo: Boolean = false

  /**
   * Required information for every async method.
   */
  override var operationInfo: OperationInfo? = null
    get() = if (_hasOperationInfo) {
      field
    } else {
      null
    }
    set(`value`) {
      field = value
      // Only a non-null value marks the field as present.
      if (value != null) {
        _hasOperationInfo = true
      }

      invalidCache()
    }

  public override fun hasOperationInfo(): Boolean = _hasOperationInfo

  /**
   * Returns the value held before clearing. When the field was never set, it returns null without
   * touching anything.
   */
  public override fun clearOperationInfo(): OperationInfo? {
    if (!_hasOperationInfo) return null
    val result = operationInfo
    operationInfo = null
    _hasOperationInfo = false
    invalidCache()
    return result
  }

  /**
   * Overwrites operationInfo only when other has it set, so an unset field in other never erases a
   * value here. Unknown fields from other are added to this message's own.
   */
  public override fun mergeWith(other: MethodOptionsExtensionsInOperations?) {
    if (other == null) return
    if (other.hasOperationInfo()) operationInfo = other.operationInfo
    this.unknownFields().plusAssign(other.unknownFields())
  }

  /**
   * Merges into a copy, so this message is left unchanged. A null other yields a plain copy.
   */
  public override fun unionOf(other: MethodOptionsExtensionsInOperations?): MethodOptionsExtensionsInOperations = this.cloneMutable().apply {
    if (other == null) return@apply
    mergeWith(other)
  }

  public override fun clone(): MethodOptionsExtensionsInOperations = this.cloneMutable()

  /**
   * Builds the copy by merging this message into a fresh empty instance, so the copy holds the
   * same operationInfo object.
   */
  @InternalProtoApi
  public override fun cloneMutable(): MutableMethodOptionsExtensionsInOperations = MethodOptionsExtensionsInOperationsImpl().also {
    it.mergeWith(this)
  }

  public override fun clear() {
    clearOperationInfo()
    clearAllFieldInExtensions()
    this.unknownFields().clear()
    this.invalidCache()
  }

  protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "operation_info" -> this.clearOperationInfo()
    "operationInfo" -> this.clearOperationInfo()
    else -> this.clearFieldInExtensions(fieldName)
  }

  /**
   * Any number other than 1049 is handed to the extension helpers.
   */
  public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1049 -> this.clearOperationInfo()
    else -> this.clearFieldInExtensions(fieldNumber)
  }

  protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "operation_info" -> this.operationInfo
    "operationInfo" -> this.operationInfo
    else -> this.getFieldInExtensions(fieldName)
  } as T

  public override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1049 -> operationInfo
    else -> this.getFieldInExtensions(fieldNumber)
  } as T

  public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "operation_info" -> MethodOptionsExtensionsInOperations::operationInfo
    "operationInfo" -> MethodOptionsExtensionsInOperations::operationInfo
    else -> this.getPropertyInExtensions(fieldName)
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1049 -> MethodOptionsExtensionsInOperations::operationInfo
    else -> this.getPropertyInExtensions(fieldNumber)
  }

  protected override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
    when (fieldName) {
      "operation_info" -> this.operationInfo = value as OperationInfo?
      "operationInfo" -> this.operationInfo = value as OperationInfo?
      else -> this.setFieldInExtensions(fieldName, value)
    }
  }

  public override fun <T> set(fieldNumber: Int, `value`: T) {
    when (fieldNumber) {
      1049 -> this.operationInfo = value as OperationInfo?
      else -> this.setFieldInExtensions(fieldNumber, value)
    }
  }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "operation_info" -> this.hasOperationInfo()
    "operationInfo" -> this.hasOperationInfo()
    else -> this.hasFieldInExtensions(fieldName)
  }

  public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1049 -> hasOperationInfo()
    else -> this.hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares presence first, so a message with the field set never equals one without it. Only
   * operationInfo is checked here.
   */
  protected override fun equals(other: MethodOptionsExtensionsInOperations): Boolean {
    if (hasOperationInfo() != other.hasOperationInfo()) return false
    if (hasOperationInfo()) {
      if (operationInfo != other.operationInfo) return false
    }
    return true
  }

  /**
   * For example, with operationInfo unset the result is just the class hash. When it is set, the
   * result is (37 * classHash + 1049) * 31 + operationInfo.hashCode().
   */
  protected override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasOperationInfo()) {
      result = 37 * result + 1049
      result = result * 31 + (operationInfo?.hashCode() ?: 0)
    }
    return result
  }

  protected override fun writeFields(writer: Writer) {
    // Tag 8394 is field 1049 with the length-delimited wire type.
    if (hasOperationInfo()) writer.tag(8394).message(operationInfo)
  }

  @InternalProtoApi
  protected override fun readField(
    reader: Reader,
    field: Int,
    wire: Int,
  ): Boolean = when (field) {
    // The wire type is not checked. A fresh OperationInfo is read from the reader and replaces any
    // value already held instead of merging with it.
    1049 -> {
      operationInfo = OperationInfo.newMutable().apply {
        readFrom(reader)
      }
      true
    }
    else -> false
  }
}
