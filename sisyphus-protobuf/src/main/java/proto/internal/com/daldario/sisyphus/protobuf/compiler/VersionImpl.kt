/*
 * Implements a mutable protobuf message for a version made of three int32 fields (major, minor,
 * patch) and one string field (suffix), each with a presence flag kept apart from its stored
 * value. Setters mark the field present and call invalidCache; clear methods drop presence and
 * return the old value, or null if nothing was set. Access by field name or field number goes
 * through when blocks, and anything unmatched goes to the extension helpers. writeFields,
 * computeSize and computeHashCode use only present fields, and readField feeds parsed values back
 * through the same setters.
 */
package proto.internal.com.daldario.sisyphus.protobuf.compiler

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.compiler.Version
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

internal class VersionImpl : AbstractMutableMessage<Version, MutableVersion>, MutableVersion {
  /**
   * Presence flag for major; while false, the getter reports 0 whatever majorValue holds.
   */
  private var _hasMajor: Boolean = false

  override var major: Int
    get() {
      if (_hasMajor) {
        return majorValue
      }
      return 0
    }
    set(value) {
      this.majorValue = value
      this._hasMajor = true
      invalidCache()
    }

  private var majorValue: Int = 0

  override fun hasMajor(): Boolean = _hasMajor

  override fun clearMajor(): Int? {
    if (!_hasMajor) {
      return null
    }
    // The old value is read first, and the flag is reset only after assigning 0, because the
    // setter sets the flag back to true.
    val value = major
    this.major = 0
    this._hasMajor = false

    invalidCache()
    return value
  }

  private var _hasMinor: Boolean = false

  override var minor: Int
    get() {
      if (_hasMinor) {
        return minorValue
      }
      return 0
    }
    set(value) {
      this.minorValue = value
      this._hasMinor = true
      invalidCache()
    }

  private var minorValue: Int = 0

  override fun hasMinor(): Boolean = _hasMinor

  override fun clearMinor(): Int? {
    if (!_hasMinor) {
      return null
    }
    val value = minor
    this.minor = 0
    this._hasMinor = false

    invalidCache()
    return value
  }

  private var _hasPatch: Boolean = false

  override var patch: Int
    get() {
      if (_hasPatch) {
        return patchValue
      }
      return 0
    }
    set(value) {
      this.patchValue = value
      this._hasPatch = true
      invalidCache()
    }

  private var patchValue: Int = 0

  override fun hasPatch(): Boolean = _hasPatch

  override fun clearPatch(): Int? {
    if (!_hasPatch) {
      return null
    }
    val value = patch
    this.patch = 0
    this._hasPatch = false

    invalidCache()
    return value
  }

  private var _hasSuffix: Boolean = false

  override var suffix: String
    get() {
      if (_hasSuffix) {
        return suffixValue
      }
      return ""
    }
    set(value) {
      this.suffixValue = value
      this._hasSuffix = true
      invalidCache()
    }

  private var suffixValue: String = ""

  override fun hasSuffix(): Boolean = _hasSuffix

  override fun clearSuffix(): String? {
    if (!_hasSuffix) {
      return null
    }
    val value = suffix
    this.suffix = ""
    this._hasSuffix = false

    invalidCache()
    return value
  }

  /**
   * Only fields present in other overwrite this one, and absent fields leave the current values
   * alone. For example, this {major=1, minor=2} merged with other {minor=5} gives {major=1,
   * minor=5}. A null argument changes nothing.
   */
  override fun mergeWith(other: Version?) {
    if (other != null) {
      if (other.hasMajor()) {
        this.major = other.major
      }
      if (other.hasMinor()) {
        this.minor = other.minor
      }
      if (other.hasPatch()) {
        this.patch = other.patch
      }
      if (other.hasSuffix()) {
        this.suffix = other.suffix
      }

      // Unknown fields are added to the existing ones, not replacing them.
      unknownFields() += other.unknownFields()
      return
    }

  }

  /**
   * Merges into a copy, so this message stays unchanged; with null the result equals a plain copy.
   */
  override fun unionOf(other: Version?): Version {
    val clone = this.cloneMutable()
    if (other != null) {
      clone.mergeWith(other)
    }
    return clone
  }

  override fun clone(): Version {
    return this.cloneMutable()
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableVersion {
    // Starts from an empty instance and merges this into it, which carries presence flags as well
    // as values.
    val impl = VersionImpl()
    impl.mergeWith(this)
    return impl
  }

  /**
   * Each per-field clear already calls invalidCache; their return values are discarded here.
   */
  override fun clear() {
    this.clearMajor()
    this.clearMinor()
    this.clearPatch()
    this.clearSuffix()
    this.clearAllFieldInExtensions()
    this.unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "suffix" -> clearSuffix()
    "major" -> clearMajor()
    "minor" -> clearMinor()
    "patch" -> clearPatch()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * Field numbers 1 to 4 map to major, minor, patch and suffix; any other number goes to the
   * extension handling.
   */
  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    4 -> clearSuffix()
    1 -> clearMajor()
    2 -> clearMinor()
    3 -> clearPatch()
    else -> clearFieldInExtensions(fieldNumber)
  }

  /**
   * Absent fields return their default (0 or ""), not null; the safe cast yields null when T does
   * not match the field's type.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T? = when (fieldName) {
    "suffix" -> suffix
    "major" -> major
    "minor" -> minor
    "patch" -> patch
    else -> getFieldInExtensions<T>(fieldName)
  } as? T

  override fun <T> get(fieldNumber: Int): T? = when (fieldNumber) {
    4 -> suffix
    1 -> major
    2 -> minor
    3 -> patch
    else -> getFieldInExtensions<T>(fieldNumber)
  } as? T

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "suffix" -> Version::suffix
    "major" -> Version::major
    "minor" -> Version::minor
    "patch" -> Version::patch
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    4 -> Version::suffix
    1 -> Version::major
    2 -> Version::minor
    3 -> Version::patch
    else -> getPropertyInExtensions(fieldNumber)
  }

  /**
   * A value of the wrong type fails the hard cast with ClassCastException before any state
   * changes.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) = when (fieldName) {
    "suffix" -> { this.suffix = value as String }
    "major" -> { this.major = value as Int }
    "minor" -> { this.minor = value as Int }
    "patch" -> { this.patch = value as Int }
    else -> setFieldInExtensions(fieldName, value)
  }

  override fun <T> set(fieldNumber: Int, value: T) = when (fieldNumber) {
    4 -> { this.suffix = value as String }
    1 -> { this.major = value as Int }
    2 -> { this.minor = value as Int }
    3 -> { this.patch = value as Int }
    else -> setFieldInExtensions(fieldNumber, value)
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "suffix" -> hasSuffix()
    "major" -> hasMajor()
    "minor" -> hasMinor()
    "patch" -> hasPatch()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    4 -> hasSuffix()
    1 -> hasMajor()
    2 -> hasMinor()
    3 -> hasPatch()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before values, so an absent field and one explicitly set to 0 or "" count
   * as different. Only these four fields take part in the comparison.
   */
  override fun equals(other: Version): Boolean {
    if (this.hasMajor() != other.hasMajor()) {
      return false
    }
    if (this.hasMajor() && this.major != other.major) {
      return false
    }
    if (this.hasMinor() != other.hasMinor()) {
      return false
    }
    if (this.hasMinor() && this.minor != other.minor) {
      return false
    }
    if (this.hasPatch() != other.hasPatch()) {
      return false
    }
    if (this.hasPatch() && this.patch != other.patch) {
      return false
    }
    if (this.hasSuffix() != other.hasSuffix()) {
      return false
    }
    if (this.hasSuffix() && this.suffix != other.suffix) {
      return false
    }
    return true
  }

  /**
   * Sums tag-plus-value sizes for present fields only, so a field explicitly set to 0 still adds
   * bytes.
   */
  override fun computeSize(): Int {
    var result = 0

    if (this.hasMajor()) {
      result += Size.ofInt32(1, this.major)
    }

    if (this.hasMinor()) {
      result += Size.ofInt32(2, this.minor)
    }

    if (this.hasPatch()) {
      result += Size.ofInt32(3, this.patch)
    }

    if (this.hasSuffix()) {
      result += Size.ofString(4, this.suffix)
    }

    return result
  }

  override fun computeHashCode(): Int {
    // Seeded with the class hash; each present field mixes in its number with factor 37 and then
    // its value with factor 31. With only major=7 set, the result is (seed*37+1)*31+7.
    var result = this::class.java.hashCode()
    if (this.hasMajor()) {
      result = result * 37 + 1
      result = result * 31 + this.major.hashCode()
    }
    if (this.hasMinor()) {
      result = result * 37 + 2
      result = result * 31 + this.minor.hashCode()
    }
    if (this.hasPatch()) {
      result = result * 37 + 3
      result = result * 31 + this.patch.hashCode()
    }
    if (this.hasSuffix()) {
      result = result * 37 + 4
      result = result * 31 + this.suffix.hashCode()
    }
    return result
  }

  /**
   * Fields are written in ascending field-number order, and only those marked present.
   */
  override fun writeFields(output: CodedOutputStream) {
    if (this.hasMajor()) {
      ProtoWriter.writeInt32(output, 1, this.major)
    }
    if (this.hasMinor()) {
      ProtoWriter.writeInt32(output, 2, this.minor)
    }
    if (this.hasPatch()) {
      ProtoWriter.writeInt32(output, 3, this.patch)
    }
    if (this.hasSuffix()) {
      ProtoWriter.writeString(output, 4, this.suffix)
    }
  }

  /**
   * Returns false for field numbers it does not know, leaving them to the caller; true means the
   * field was consumed.
   */
  override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
    when(field) {
      1 -> {
        // A null result from readInt32 leaves the field and its presence unchanged.
        ProtoReader.readInt32(input, field, wire)?.let {
            this.major = it
        }
      }
      2 -> {
        ProtoReader.readInt32(input, field, wire)?.let {
            this.minor = it
        }
      }
      3 -> {
        ProtoReader.readInt32(input, field, wire)?.let {
            this.patch = it
        }
      }
      4 -> {
        // The string result is assigned directly, so reading the field always marks suffix
        // present.
        this.suffix = ProtoReader.readString(input, field, wire)
      }
      else -> return false
    }
    return true
  }

  /**
   * The companion is cast to ProtoSupport and passed to the base class.
   */
  constructor(): super(Version.Companion as ProtoSupport<Version, MutableVersion>)
}
