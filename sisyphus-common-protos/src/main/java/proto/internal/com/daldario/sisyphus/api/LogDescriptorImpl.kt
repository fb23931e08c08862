/*
 * Holds a mutable log descriptor message with three optional string fields (name, description,
 * displayName) and a repeated list of label descriptors. Each string field keeps a private
 * presence flag, so a value explicitly set to "" still counts as present, is compared in equality
 * and is written to the wire. Every mutation calls invalidCache so the base class drops anything
 * it derived from the old state. Access by field name or field number goes through when-blocks
 * that hand any key they don't own to the extension handlers. writeFields emits present fields in
 * field-number order, and readField consumes one tagged field at a time.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import kotlin.reflect.KProperty

public class LogDescriptorImpl :
  AbstractMutableMessage<LogDescriptor, MutableLogDescriptor>(LogDescriptor), MutableLogDescriptor {
  /**
   * While false, the getter returns "" no matter what the backing field holds.
   */
  private var _hasName = false

  public override var name: String = ""
      get() = if (_hasName) field else ""
      set(value) {
        field = value
        // Any assignment marks the field present, even "": name = "" makes hasName() true, and
        // writeFields then emits tag 0x0A with an empty string.
        _hasName = true
        invalidCache()
      }

  /**
   * Has no presence flag: hasLabels is just non-emptiness, so an empty list counts as absent and
   * writes nothing.
   */
  public override val labels: MutableList<LabelDescriptor> = mutableListOf()

  private var _hasDescription = false

  public override var description: String = ""
      get() = if (_hasDescription) field else ""
      set(value) {
        field = value
        _hasDescription = true
        invalidCache()
      }

  private var _hasDisplayName = false

  public override var displayName: String = ""
      get() = if (_hasDisplayName) field else ""
      set(value) {
        field = value
        _hasDisplayName = true
        invalidCache()
      }

  public override fun hasName(): Boolean = this._hasName

  /**
   * Returns the previous value, or null if the field was never set, which tells "unset" apart from
   * a cleared "".
   */
  public override fun clearName(): String? {
    if (!this._hasName) {
      return null
    }

    return this.name.also {
      this.name = ""
      // Must come after the assignment on the line above, because that setter has just turned the
      // flag back on.
      this._hasName = false
      invalidCache()
    }
  }

  public override fun hasLabels(): Boolean = this.labels.isNotEmpty()

  /**
   * Returns a copy taken before clearing, so the returned list is not emptied along with the
   * field.
   */
  public override fun clearLabels(): List<LabelDescriptor> =
      this.labels.toList().also {
        this.labels.clear()
        invalidCache()
      }

  public override fun hasDescription(): Boolean = this._hasDescription

  public override fun clearDescription(): String? {
    if (!this._hasDescription) {
      return null
    }

    return this.description.also {
      this.description = ""
      this._hasDescription = false
      invalidCache()
    }
  }

  public override fun hasDisplayName(): Boolean = this._hasDisplayName

  public override fun clearDisplayName(): String? {
    if (!this._hasDisplayName) {
      return null
    }

    return this.displayName.also {
      this.displayName = ""
      this._hasDisplayName = false
      invalidCache()
    }
  }

  /**
   * Singular fields are overwritten only when other has them set, but labels are appended rather
   * than replaced: this [a] merged with other [b] gives [a, b]. A null other is a no-op.
   */
  public override infix fun mergeWith(other: LogDescriptor?) {
    if (other == null) {
      return
    }

    if (other.hasName()) {
      this.name = other.name
    }

    this.labels += other.labels

    if (other.hasDescription()) {
      this.description = other.description
    }

    if (other.hasDisplayName()) {
      this.displayName = other.displayName
    }

    this.unknownFields() += other.unknownFields()
  }

  /**
   * Works on a clone, so this instance is left unchanged and only the result carries the merge.
   */
  public override infix fun unionOf(other: LogDescriptor?): LogDescriptor = this.cloneMutable().apply {
    if (other != null) {
      mergeWith(other)
    }
  }

  public override fun clone(): LogDescriptor = this.cloneMutable()

  @InternalProtoApi
  public override fun cloneMutable(): MutableLogDescriptor = LogDescriptorImpl().apply { mergeWith(this@LogDescriptorImpl) }

  /**
   * Clears through the per-field clear methods so each presence flag is reset, then also clears
   * extensions and unknown fields.
   */
  public override fun clear(): Unit {
    this.clearName()
    this.clearLabels()
    this.clearDescription()
    this.clearDisplayName()
    this.clearAllFieldInExtensions()
    this.unknownFields().clear()
    this.invalidCache()
  }

  /**
   * Accepts both the proto field name "display_name" and the Kotlin name "displayName".
   */
  protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "description" -> this.clearDescription()
      "labels" -> this.clearLabels()
      "name" -> this.clearName()
      "display_name", "displayName" -> this.clearDisplayName()
      else -> clearFieldInExtensions(fieldName)
    }

  @Suppress("IMPLICIT_CAST_TO_ANY", "UNUSED_EXPRESSION")
  public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
      0x0000000000000001 -> this.clearName()
      0x0000000000000002 -> this.clearLabels()
      0x0000000000000003 -> this.clearDescription()
      0x0000000000000004 -> this.clearDisplayName()
      else -> clearFieldInExtensions(fieldNumber)
    }

  /**
   * The cast is unchecked, so if T doesn't match the field's type, the error shows up where the
   * caller uses the result.
   */
  @Suppress("UNCHECKED_CAST")
  protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "description" -> this.description as T
      "labels" -> this.labels as T
      "name" -> this.name as T
      "display_name", "displayName" -> this.displayName as T
      else -> getFieldInExtensions(fieldName)
    }

  @Suppress("UNCHECKED_CAST")
  public override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
      0x0000000000000001 -> this.name as T
      0x0000000000000002 -> this.labels as T
      0x0000000000000003 -> this.description as T
      0x0000000000000004 -> this.displayName as T
      else -> getFieldInExtensions(fieldNumber)
    }

  public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
      "description" -> LogDescriptor::description
      "labels" -> LogDescriptor::labels
      "name" -> LogDescriptor::name
      "display_name", "displayName" -> LogDescriptor::displayName
      else -> getPropertyInExtensions(fieldName)
    }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
      0x0000000000000001 -> LogDescriptor::name
      0x0000000000000002 -> LogDescriptor::labels
      0x0000000000000003 -> LogDescriptor::description
      0x0000000000000004 -> LogDescriptor::displayName
      else -> getPropertyInExtensions(fieldNumber)
    }

  protected override fun <T> setFieldInCurrent(fieldName: String, value: T): Unit = when (fieldName) {
      "description" -> this.description = value as String
      "labels" -> {
        // Setting labels replaces its contents inside the same list instance rather than
        // appending.
        this.labels.clear()

        this.labels += value as List<@JvmSuppressWildcards LabelDescriptor>
      }
      "name" -> this.name = value as String
      "display_name", "displayName" -> this.displayName = value as String
      else -> setFieldInExtensions(fieldName, value)
    }

  public override operator fun <T> set(fieldNumber: Int, value: T): Unit = when (fieldNumber) {
      0x0000000000000001 -> this.name = value as String
      // Same replace-not-append rule as the by-name setter for labels.
      0x0000000000000002 -> {
        this.labels.clear()

        this.labels += value as List<@JvmSuppressWildcards LabelDescriptor>
      }
      0x0000000000000003 -> this.description = value as String
      0x0000000000000004 -> this.displayName = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "description" -> this.hasDescription()
      "labels" -> this.hasLabels()
      "name" -> this.hasName()
      "display_name", "displayName" -> this.hasDisplayName()
      else -> hasFieldInExtensions(fieldName)
    }

  public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
      0x0000000000000001 -> this.hasName()
      0x0000000000000002 -> this.hasLabels()
      0x0000000000000003 -> this.hasDescription()
      0x0000000000000004 -> this.hasDisplayName()
      else -> hasFieldInExtensions(fieldNumber)
    }

  /**
   * Presence is compared before values, so an unset field and a field set to "" are not equal.
   */
  protected override fun equals(other: LogDescriptor): Boolean {
    if (this.hasName() != other.hasName()) {
      return false
    }

    if (this.hasName() && this.name != other.name) {
      return false
    }

    if (!this.labels.contentEquals(other.labels)) {
      return false
    }

    if (this.hasDescription() != other.hasDescription()) {
      return false
    }

    if (this.hasDescription() && this.description != other.description) {
      return false
    }

    if (this.hasDisplayName() != other.hasDisplayName()) {
      return false
    }

    if (this.hasDisplayName() && this.displayName != other.displayName) {
      return false
    }

    return true
  }

  /**
   * Each present field mixes in its field number and then its value, so the same value in a
   * different field hashes differently. With only name "a" set, this gives (classHash*37+1)*31+97.
   * Each label is mixed in on its own, so label order affects the hash.
   */
  protected override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()

    if (this.hasName()) {
      result = result * 37 + 0x0000000000000001
      result = result * 31 + this.name.hashCode()
    }

    for (field in this.labels) {
      result = result * 37 + 0x0000000000000002
      result = result * 31 + field.hashCode()
    }

    if (this.hasDescription()) {
      result = result * 37 + 0x0000000000000003
      result = result * 31 + this.description.hashCode()
    }

    if (this.hasDisplayName()) {
      result = result * 37 + 0x0000000000000004
      result = result * 31 + this.displayName.hashCode()
    }

    return result
  }

  protected override fun writeFields(writer: Writer): Unit {
    if (this.hasName()) {
      // Protobuf tags are (fieldNumber << 3) | wireType; 0x0A is field 1 with length-delimited
      // wire type 2, just as 0x12, 0x1A and 0x22 are fields 2, 3 and 4.
      writer.tag(0x000000000000000A).string(this.name)
    }

    for (item in this.labels) {
      // Each label is written as its own tagged, length-delimited message, so the list comes out
      // as repeated entries in order.
      writer.tag(0x0000000000000012).message(item)
    }

    if (this.hasDescription()) {
      writer.tag(0x000000000000001A).string(this.description)
    }

    if (this.hasDisplayName()) {
      writer.tag(0x0000000000000022).string(this.displayName)
    }
  }

  @InternalProtoApi
  protected override fun readField(
    reader: Reader,
    field: Int,
    wire: Int,
  ): Boolean {
    // The field is chosen by number alone and wire is not checked; returning false signals that
    // this class did not consume the field.
    when (field) {
      0x0000000000000001 -> this.name = reader.string()
      0x0000000000000002 -> {
          // Each occurrence of field 2 parses a fresh label and appends it, so repeated entries
          // build up the list in wire order.
          this.labels += LabelDescriptor.newMutable().also {
            it.readFrom(reader)
          }
      }
      0x0000000000000003 -> this.description = reader.string()
      0x0000000000000004 -> this.displayName = reader.string()
      else -> return false
    }

    return true
  }
}
