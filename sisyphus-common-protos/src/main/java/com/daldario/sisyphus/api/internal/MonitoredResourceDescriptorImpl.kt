/*
 * Holds a mutable MonitoredResourceDescriptor message: five scalar fields each pair a backing
 * value with a presence flag, while labels count as present whenever the list is non-empty.
 * Generic accessors find a field by proto name, camel-case name or field number, then call the
 * typed has, get, set and clear members. Unknown ones go to the extension handlers. writeFields
 * and readField encode and decode the fields, and mergeWith and cloneMutable both reuse them by
 * serializing a message and reading the bytes back.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class MonitoredResourceDescriptorImpl : AbstractMutableMessage<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor>(), MutableMonitoredResourceDescriptor {
  /**
   * Assigning any value, even "", marks the field present, so name = "" makes hasName true and the
   * field is then serialized; the getter returns "" whenever the flag is off.
   */
  override var name: String = ""
    get() = if (_hasName) field else ""
    set(value) {
      field = value
      _hasName = true
    }
  /**
   * Presence flag read by hasName, computeHashCode and writeFields; only the setter and clearName
   * change it.
   */
  private var _hasName: Boolean = false

  override var type: String = ""
    get() = if (_hasType) field else ""
    set(value) {
      field = value
      _hasType = true
    }
  private var _hasType: Boolean = false

  override var displayName: String = ""
    get() = if (_hasDisplayName) field else ""
    set(value) {
      field = value
      _hasDisplayName = true
    }
  private var _hasDisplayName: Boolean = false

  override var description: String = ""
    get() = if (_hasDescription) field else ""
    set(value) {
      field = value
      _hasDescription = true
    }
  private var _hasDescription: Boolean = false

  /**
   * Repeated field with no flag: it is present exactly when the list has at least one element.
   */
  override val labels: MutableList<LabelDescriptor> = mutableListOf<LabelDescriptor>()

  /**
   * Unset reads return a new LaunchStage() built with no argument, not the stored value.
   */
  override var launchStage: LaunchStage = LaunchStage()
    get() = if (_hasLaunchStage) field else LaunchStage()
    set(value) {
      field = value
      _hasLaunchStage = true
    }
  private var _hasLaunchStage: Boolean = false

  override fun support(): MessageSupport<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor> {
    return MonitoredResourceDescriptor
  }

  override fun hasName() = _hasName

  /**
   * Returns the prior value, or null when unset. The flag is reset after the assignment because
   * the setter itself turns it back on.
   */
  override fun clearName(): String? {
    if (!hasName()) {
      return null
    }

    return name.also {
      name = ""
      _hasName = false
    }
  }

  override fun hasType() = _hasType

  override fun clearType(): String? {
    if (!hasType()) {
      return null
    }

    return type.also {
      type = ""
      _hasType = false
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

  override fun hasLabels(): Boolean {
    return labels.isNotEmpty()
  }

  /**
   * Returns a copy taken before clearing, so the result keeps the old elements; it is an empty
   * list, never null, when there were none.
   */
  override fun clearLabels(): MutableList<LabelDescriptor> {
    val cleared = labels.toMutableList()
    labels.clear()
    return cleared
  }

  override fun hasLaunchStage() = _hasLaunchStage

  /**
   * Same pattern as the string fields: null when unset, otherwise the old stage, with the field
   * reset to its default and unflagged.
   */
  override fun clearLaunchStage(): LaunchStage? {
    if (!hasLaunchStage()) {
      return null
    }

    return launchStage.also {
      launchStage = LaunchStage()
      _hasLaunchStage = false
    }
  }

  /**
   * Merges by encoding other and decoding the bytes into this. Only fields present in other are
   * encoded, so its unset fields leave this unchanged, its present scalars overwrite, and its
   * labels are appended after the existing ones. A null argument does nothing.
   */
  override fun mergeWith(other: MonitoredResourceDescriptor?) {
    if (other == null) {
      return
    }

    val buffer = other.toProto()
    val reader = Reader(ByteArrayInputStream(buffer))
    readFrom(reader, buffer.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableMonitoredResourceDescriptor {
    return MonitoredResourceDescriptorImpl().apply {
      mergeWith(this@MonitoredResourceDescriptorImpl)
    }
  }

  /**
   * Goes through each clear method so the presence flags are reset along with the values.
   */
  override fun clear() {
    clearName()
    clearType()
    clearDisplayName()
    clearDescription()
    clearLabels()
    clearLaunchStage()
  }

  /**
   * Both the snake_case proto name and the camelCase name select a field; single-word names need
   * only one entry.
   */
  override fun clearFieldInCurrent(fieldName: String):  Any? {
    return when (fieldName) {
      "name" -> { clearName() }
      "type" -> { clearType() }
      "display_name", "displayName" -> { clearDisplayName() }
      "description" -> { clearDescription() }
      "labels" -> { clearLabels() }
      "launch_stage", "launchStage" -> { clearLaunchStage() }

      // forward to extensions properties
      else -> { clearFieldInExtensions(fieldName) }
    }
  }

  /**
   * Numbers match the tags in writeFields, so name is 5 and type is 1 even though name is declared
   * first.
   */
  override fun clearFieldInCurrent(fieldNumber: Int):  Any? {
    return when (fieldNumber) {
      5 -> { clearName() }
      1 -> { clearType() }
      2 -> { clearDisplayName() }
      3 -> { clearDescription() }
      4 -> { clearLabels() }
      7 -> { clearLaunchStage() }

      // forward to extensions properties
      else -> { clearFieldInExtensions(fieldNumber) }
    }
  }

  /**
   * The cast to T is unchecked, so asking for the wrong type fails only where the caller uses the
   * result.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "name" -> { name as T }
      "type" -> { type as T }
      "display_name", "displayName" -> { displayName as T }
      "description" -> { description as T }
      "labels" -> { labels as T }
      "launch_stage", "launchStage" -> { launchStage as T }

      // forward to extensions properties
      else -> { getFieldInExtensions<T>(fieldName) }
    }
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      5 -> { name as T }
      1 -> { type as T }
      2 -> { displayName as T }
      3 -> { description as T }
      4 -> { labels as T }
      7 -> { launchStage as T }

      // forward to extensions properties
      else -> { getFieldInExtensions<T>(fieldNumber) }
    }
  }

  /**
   * Labels are replaced, not merged: the list is emptied and refilled from the given collection.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "name" -> { name = value as String }
      "type" -> { type = value as String }
      "display_name", "displayName" -> { displayName = value as String }
      "description" -> { description = value as String }
      "labels" -> { labels.clear(); labels.addAll(value as Collection<LabelDescriptor>) }
      "launch_stage", "launchStage" -> { launchStage = value as LaunchStage }

      // forward to extensions properties
      else -> { setFieldInExtensions(fieldName, value) }
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      5 -> { name = value as String }
      1 -> { type = value as String }
      2 -> { displayName = value as String }
      3 -> { description = value as String }
      4 -> { labels.clear(); labels.addAll(value as Collection<LabelDescriptor>) }
      7 -> { launchStage = value as LaunchStage }

      // forward to extensions properties
      else -> { setFieldInExtensions(fieldNumber, value) }
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "name" -> { hasName() }
      "type" -> { hasType() }
      "display_name", "displayName" -> { hasDisplayName() }
      "description" -> { hasDescription() }
      "labels" -> { hasLabels() }
      "launch_stage", "launchStage" -> { hasLaunchStage() }

      // forward to extensions properties
      else -> { hasFieldInExtensions(fieldName) }
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      5 -> { hasName() }
      1 -> { hasType() }
      2 -> { hasDisplayName() }
      3 -> { hasDescription() }
      4 -> { hasLabels() }
      7 -> { hasLaunchStage() }

      // forward to extensions properties
      else -> { hasFieldInExtensions(fieldNumber) }
    }
  }

  /**
   * Compares getter results, so an unset field matches one explicitly set to its default value.
   */
  override fun equalsMessage(other: MonitoredResourceDescriptor): Boolean {
    if (name != other.name) {
      return false
    }
    if (type != other.type) {
      return false
    }
    if (displayName != other.displayName) {
      return false
    }
    if (description != other.description) {
      return false
    }
    if (!labels.contentEquals(other.labels)) {
      return false
    }
    if (launchStage != other.launchStage) {
      return false
    }

    return true
  }

  /**
   * Starts from the class hash and folds in only present fields, each as number then value: with
   * only type set, result = (h*37+1)*31 + type.hashCode(). Labels add one such step per element,
   * so their order changes the hash.
   */
  override fun computeHashCode(): Int {
    var result: Int = this.javaClass.hashCode()
    if (hasName()) {
      result = result * 37 + 5
      result = result * 31 + name.hashCode()
    }
    if (hasType()) {
      result = result * 37 + 1
      result = result * 31 + type.hashCode()
    }
    if (hasDisplayName()) {
      result = result * 37 + 2
      result = result * 31 + displayName.hashCode()
    }
    if (hasDescription()) {
      result = result * 37 + 3
      result = result * 31 + description.hashCode()
    }
    for (e in labels) {
      result = result * 37 + 4
      result = result * 31 + e.hashCode()
    }
    if (hasLaunchStage()) {
      result = result * 37 + 7
      result = result * 31 + launchStage.hashCode()
    }
    return result
  }

  /**
   * Each tag is the field number shifted left three bits plus the wire type. For example, name is
   * 5*8+2=42 and launch_stage is 7*8+0=56, a varint. Fields are written in number order.
   */
  override fun writeFields(writer: Writer) {
    if (hasType()) {
      writer.tag(10).string(type)
    }
    if (hasDisplayName()) {
      writer.tag(18).string(displayName)
    }
    if (hasDescription()) {
      writer.tag(26).string(description)
    }
    // One tag-34 entry per label; an empty list writes nothing.
    for (e in labels) {
      writer.tag(34).message(e)
    }
    if (hasName()) {
      writer.tag(42).string(name)
    }
    // Written whenever the flag is set, even if the stage equals its default.
    if (hasLaunchStage()) {
      writer.tag(56).enum(launchStage)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      5 -> {
        name = reader.string()
      }
      1 -> {
        type = reader.string()
      }
      2 -> {
        displayName = reader.string()
      }
      3 -> {
        description = reader.string()
      }
      4 -> {
        // Each occurrence is parsed into a fresh mutable LabelDescriptor and appended.
        val mutable = LabelDescriptor.newMutable()
        mutable.readFrom(reader)
        labels.add(mutable)
      }
      7 -> {
        // The enum arrives as an int32 and is wrapped in LaunchStage.
        launchStage = LaunchStage(reader.int32())
      }
      else -> return false
    }
    return true
  }
}
