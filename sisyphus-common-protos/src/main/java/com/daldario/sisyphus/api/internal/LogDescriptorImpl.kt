/*
 * Holds a mutable log descriptor message with three optional strings and a repeated list of
 * labels. Each string has a separate presence flag, so an unset string reads as empty but is
 * skipped on output. The name-keyed and number-keyed accessor families both go to the same typed
 * getters, setters and clear methods, and fall back to extension handlers for unknown keys.
 * writeFields and readField form the binary wire path, and mergeWith and cloneMutable also go
 * through that path.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

/**
 * @property name The name of the log.
 * @property labels The set of labels that are available to describe a
 * specific log entry.
 * @property description A human-readable description of this log.
 * @property displayName The human-readable name for this log.
 */
@InternalProtoApi
internal class LogDescriptorImpl : AbstractMutableMessage<LogDescriptor, MutableLogDescriptor>(), MutableLogDescriptor {
  /**
   * Backing value; it only counts while _hasName is true, which the getter checks.
   */
  private var _name: String = ""
  private var _hasName: Boolean = false

  override var name: String
    get() = if (_hasName) _name else ""
    set(value) {
      // Any assignment, even of an empty string, marks the field present, so writeFields will emit
      // it.
      _name = value
      _hasName = true
    }

  /**
   * The repeated field has no presence flag and counts as present when non-empty; the reference
   * never changes, so setters replace its contents in place.
   */
  override val labels: MutableList<LabelDescriptor> = mutableListOf()

  private var _description: String = ""
  private var _hasDescription: Boolean = false

  override var description: String
    get() = if (_hasDescription) _description else ""
    set(value) {
      _description = value
      _hasDescription = true
    }

  private var _displayName: String = ""
  private var _hasDisplayName: Boolean = false

  override var displayName: String
    get() = if (_hasDisplayName) _displayName else ""
    set(value) {
      _displayName = value
      _hasDisplayName = true
    }

  override fun hasName() = _hasName

  override fun clearName(): String? {
    if (!hasName()) {
      return null
    }

    // Returns the old value; the flag is reset after the setter call because assigning "" through
    // the setter sets it back to true.
    return name.also {
      name = ""
      _hasName = false
    }
  }

  override fun hasLabels() = labels.isNotEmpty()

  override fun clearLabels(): MutableList<LabelDescriptor> {
    // Copies before clearing, so the returned list keeps the old labels instead of sharing the
    // emptied backing list.
    return labels.toMutableList().also {
      labels.clear()
    }
  }

  override fun hasDescription() = _hasDescription

  override fun clearDescription(): String? {
    if (!hasDescription()) {
      return null
    }

    return description.also {
      description = ""
      _hasDescription = false
    }
  }

  override fun hasDisplayName() = _hasDisplayName

  override fun clearDisplayName(): String? {
    if (!hasDisplayName()) {
      return null
    }

    return displayName.also {
      displayName = ""
      _hasDisplayName = false
    }
  }

  override fun support(): MessageSupport<LogDescriptor, MutableLogDescriptor> {
    return LogDescriptor.Companion
  }

  override fun mergeWith(other: LogDescriptor?) {
    if (other == null) return

    // Serializes other and parses the bytes back into this instance, so strings set in other
    // overwrite these and its labels are appended after the existing ones.
    other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableLogDescriptor {
    // A fresh instance merged with this one yields an independent copy built through the wire
    // format.
    return LogDescriptorImpl().also { it.mergeWith(this) }
  }

  override fun clear() {
    clearName()
    clearLabels()
    clearDescription()
    clearDisplayName()
  }

  /**
   * Accepts both the proto field name display_name and its camel-case form.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "description" -> clearDescription()
      "labels" -> clearLabels()
      "name" -> clearName()
      "display_name" -> clearDisplayName()
      "displayName" -> clearDisplayName()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearName()
      2 -> clearLabels()
      3 -> clearDescription()
      4 -> clearDisplayName()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "description" -> this.description as T
      "labels" -> this.labels as T
      "name" -> this.name as T
      "display_name" -> this.displayName as T
      "displayName" -> this.displayName as T
      else -> getFieldInExtensions(fieldName) as T
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> this.name as T
      2 -> this.labels as T
      3 -> this.description as T
      4 -> this.displayName as T
      else -> getFieldInExtensions(fieldNumber) as T
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "description" -> this.description = value as String
      "labels" -> {
        // The labels value is a val, so replacement clears and refills the same list; a value that
        // is not a Collection throws ClassCastException.
        this.labels.clear()
        this.labels.addAll(value as Collection<LabelDescriptor>)
      }
      "name" -> this.name = value as String
      "display_name" -> this.displayName = value as String
      "displayName" -> this.displayName = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> this.name = value as String
      2 -> {
        this.labels.clear()
        this.labels.addAll(value as Collection<LabelDescriptor>)
      }
      3 -> this.description = value as String
      4 -> this.displayName = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "description" -> hasDescription()
      "labels" -> hasLabels()
      "name" -> hasName()
      "display_name" -> hasDisplayName()
      "displayName" -> hasDisplayName()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasName()
      2 -> hasLabels()
      3 -> hasDescription()
      4 -> hasDisplayName()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares through the getters, so an absent string and one set to empty are treated alike here.
   */
  override fun equalsMessage(other: LogDescriptor): Boolean {
    if (this.name != other.name) return false
    if (!this.labels.contentEquals(other.labels)) return false
    if (this.description != other.description) return false
    if (this.displayName != other.displayName) return false
    return true
  }

  override fun computeHashCode(): Int {
    // Seeds with the class hash, then for each present field multiplies by 37 and adds the field
    // number, then multiplies by 31 and adds the value hash. For example, with only name present
    // the result is (seed*37+1)*31+name.hashCode(). Each label contributes once, in list order.
    var result = javaClass.hashCode()

    if (hasName()) {
      result = result * 37 + 1
      result = result * 31 + name.hashCode()
    }

    labels.forEach {
      result = result * 37 + 2
      result = result * 31 + it.hashCode()
    }

    if (hasDescription()) {
      result = result * 37 + 3
      result = result * 31 + description.hashCode()
    }

    if (hasDisplayName()) {
      result = result * 37 + 4
      result = result * 31 + displayName.hashCode()
    }

    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasName()) {
      // A tag is the field number shifted left 3 plus wire type 2 (length-delimited): 1<<3|2 = 10,
      // and fields 2, 3 and 4 give 18, 26 and 34. Absent strings are skipped.
      writer.tag(10).string(name)
    }

    labels.forEach {
      // Each label is written as its own tag-18 entry.
      writer.tag(18).message(it)
    }

    if (hasDescription()) {
      writer.tag(26).string(description)
    }

    if (hasDisplayName()) {
      writer.tag(34).string(displayName)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // The wire type is not consulted; returning false for unknown numbers hands the field back to
    // the caller.
    when (field) {
      1 -> name = reader.string()
      // Each encoded label entry becomes a new element, so repeated entries accumulate in read
      // order.
      2 -> labels += LabelDescriptor.newMutable().also { it.readFrom(reader) }
      3 -> description = reader.string()
      4 -> displayName = reader.string()
      else -> return false
    }
    return true
  }
}
