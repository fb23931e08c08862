/*
 * Mutable DebugInfo message with a repeated string field (number 1) and an optional string field
 * with presence tracking (number 2). Lookups by proto name, camel-case name or number go through
 * matching when-branches. Unmatched names and numbers fall through to extension handling. Cloning
 * and union are both built on mergeWith.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.DebugInfo
import kotlin.reflect.KProperty

internal class DebugInfoImpl constructor() :
    AbstractMutableMessage<DebugInfo, MutableDebugInfo>(DebugInfo), MutableDebugInfo {
  public override val stackEntries: MutableList<String> = ArrayList()

  /**
   * Presence flag, so an explicitly assigned empty string counts as set and is serialised, while
   * an unset field reads as empty.
   */
  private var _hasDetail: Boolean = false

  public override var detail: String = ""
    get() = if (_hasDetail) field else ""
    set(`value`) {
      field = value
      // Set even when the assigned value is "".
      _hasDetail = true
      invalidCache()
    }

  /**
   * A repeated field has no presence flag, so "has" simply means non-empty.
   */
  public override fun hasStackEntries(): Boolean = !stackEntries.isEmpty()

  public override fun clearStackEntries(): List<String> {
    // Snapshot taken before clear so the caller still receives the removed entries.
    val valueList = stackEntries.toList()
    stackEntries.clear()
    invalidCache()
    return valueList
  }

  public override fun hasDetail(): Boolean = _hasDetail

  public override fun clearDetail(): String? {
    // Returns null for an unset field, which keeps it distinct from a set empty string.
    if (!_hasDetail) return null
    val valueOfField = detail
    // Assigning through the setter turns the flag back on, which is why the flag is reset on the
    // next line.
    detail = ""
    _hasDetail = false
    invalidCache()
    return valueOfField
  }

  /**
   * Appends list entries, and overwrites detail only when the other message has it. Example: this
   * ["a"] with detail "x", merged with ["b"] and no detail, gives ["a","b"] with detail "x".
   */
  public override fun mergeWith(other: DebugInfo?): Unit {
    if (other == null) return
    stackEntries.addAll(other.stackEntries)
    if (other.hasDetail()) {
      detail = other.detail
    }
    unknownFields() += other.unknownFields()
  }

  public override fun unionOf(other: DebugInfo?): DebugInfo {
    // Works on a copy, so this instance is left unchanged.
    val result = cloneMutable()
    other?.let { result.mergeWith(it) }
    return result
  }

  public override fun clone(): DebugInfo = cloneMutable()

  @InternalProtoApi
  public override fun cloneMutable(): MutableDebugInfo {
    // Cloning merges into an empty instance, which copies both the list contents and detail's
    // presence.
    val result = DebugInfoImpl()
    result.mergeWith(this)
    return result
  }

  public override fun clear() {
    clearStackEntries()
    clearDetail()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "stack_entries", "stackEntries" -> clearStackEntries()
    "detail" -> clearDetail()
    else -> clearFieldInExtensions(fieldName)
  }

  public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearStackEntries()
    2 -> clearDetail()
    else -> clearFieldInExtensions(fieldNumber)
  }

  protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "stack_entries", "stackEntries" -> stackEntries as T
    "detail" -> detail as T
    else -> getFieldInExtensions(fieldName)
  }

  public override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> stackEntries as T
    2 -> detail as T
    else -> getFieldInExtensions(fieldNumber)
  }

  public override fun getProperty(fieldName: String): KProperty<*>? = when(fieldName) {
    "stack_entries", "stackEntries" -> DebugInfo::stackEntries
    "detail" -> DebugInfo::detail
    else -> getPropertyInExtensions(fieldName)
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
    1 -> DebugInfo::stackEntries
    2 -> DebugInfo::detail
    else -> getPropertyInExtensions(fieldNumber)
  }

  protected override fun <T> setFieldInCurrent(fieldName: String, value: T): Unit {
    when (fieldName) {
      "stack_entries", "stackEntries" -> {
        // Replaces the whole list. A value that is not a List fails the cast with
        // ClassCastException.
        stackEntries.clear()
        stackEntries.addAll(value as List<String>)
        return
      }
      "detail" -> {
        detail = value as String
        return
      }
      else -> {
        setFieldInExtensions(fieldName, value)
        return
      }
    }
  }

  public override fun <T> set(fieldNumber: Int, value: T): Unit {
    when (fieldNumber) {
      1 -> {
        stackEntries.clear()
        stackEntries.addAll(value as List<String>)
        return
      }
      2 -> {
        detail = value as String
        return
      }
      else -> {
        setFieldInExtensions(fieldNumber, value)
        return
      }
    }
  }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "stack_entries", "stackEntries" -> hasStackEntries()
    "detail" -> hasDetail()
    else -> hasFieldInExtensions(fieldName)
  }

  public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasStackEntries()
    2 -> hasDetail()
    else -> hasFieldInExtensions(fieldNumber)
  }

  protected override fun equals(other: DebugInfo): Boolean {
    if (!stackEntries.contentEquals(other.stackEntries)) return false
    when {
      // Comparing presence first means an unset detail and a set empty detail are unequal.
      hasDetail() != other.hasDetail() -> return false
      hasDetail() && detail != other.detail -> return false
    }
    return true
  }

  /**
   * For each list entry, the field number is mixed in with factor 37 and the entry's hash with
   * factor 31. Detail is included only when present. With an empty list and no detail, the result
   * is javaClass.hashCode().
   */
  protected override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    var hash = result
    var field_stackEntries = 1
    stackEntries.forEach {
      hash = 37 * hash + field_stackEntries
      hash = 31 * hash + it.hashCode()
    }
    if (hasDetail()) {
      var field_detail = 2
      hash = 37 * hash + field_detail
      hash = 31 * hash + detail.hashCode()
    }
    result = hash
    return result
  }

  protected override fun writeFields(writer: Writer): Unit {
    stackEntries.forEach {
      // Tag 10 is (1 << 3) | 2, a length-delimited field 1. Tag 18 below is field 2 with the same
      // wire type.
      writer.tag(10).string(it)
    }
    if (hasDetail()) {
      writer.tag(18).string(detail)
    }
  }

  @InternalProtoApi
  protected override fun readField(
    reader: Reader,
    field: Int,
    wire: Int
  ): Boolean {
    // The wire type is not checked here. Returning false marks the field as not consumed by this
    // message.
    when (field) {
      // Each occurrence appends, so repeated tags accumulate in order.
      1 -> stackEntries.add(reader.string())
      // The last occurrence wins, and the setter marks detail as present.
      2 -> detail = reader.string()
      else -> return false
    }
    return true
  }
}
