/*
 * Holds a mutable QuotaLimit message in which each scalar field sits beside a private presence
 * flag, while the values map counts as present whenever it is non-empty. Setters store the value,
 * raise the flag and call invalidCache(); clear methods lower the flag and hand back the old
 * value. Generic access by proto name, camelCase name or field number goes to the typed accessors,
 * and anything unmatched falls through to the extension hooks of AbstractMutableMessage.
 * writeFields emits only present fields, and readField decodes one field at a time, returning
 * false for numbers it does not own. mergeWith is the copy primitive behind cloneMutable, clone
 * and unionOf.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class QuotaLimitImpl : AbstractMutableMessage<QuotaLimit,  MutableQuotaLimit>(QuotaLimit.Companion), MutableQuotaLimit {
  /**
   * Presence flag for name; while it is false the getter reports "" even if the backing field
   * still holds an older string.
   */
  private var _hasName: Boolean = false

  override var name: String = ""
    get() = if (_hasName) field else ""
    set(v) {
      // The flag is raised even when the value equals the default, so an explicitly set "" still
      // counts as present, is serialized and takes part in hashing and equality.
      field = v
      _hasName = true
      invalidCache()
    }

  private var _hasDescription: Boolean = false

  override var description: String = ""
    get() = if (_hasDescription) field else ""
    set(v) {
      field = v
      _hasDescription = true
      invalidCache()
    }

  private var _hasDefaultLimit: Boolean = false

  override var defaultLimit: Long = 0
    get() = if (_hasDefaultLimit) field else 0
    set(v) {
      field = v
      _hasDefaultLimit = true
      invalidCache()
    }

  private var _hasMaxLimit: Boolean = false

  override var maxLimit: Long = 0
    get() = if (_hasMaxLimit) field else 0
    set(v) {
      field = v
      _hasMaxLimit = true
      invalidCache()
    }

  private var _hasFreeTier: Boolean = false

  override var freeTier: Long = 0
    get() = if (_hasFreeTier) field else 0
    set(v) {
      field = v
      _hasFreeTier = true
      invalidCache()
    }

  private var _hasDuration: Boolean = false

  override var duration: String = ""
    get() = if (_hasDuration) field else ""
    set(v) {
      field = v
      _hasDuration = true
      invalidCache()
    }

  private var _hasMetric: Boolean = false

  override var metric: String = ""
    get() = if (_hasMetric) field else ""
    set(v) {
      field = v
      _hasMetric = true
      invalidCache()
    }

  private var _hasUnit: Boolean = false

  override var unit: String = ""
    get() = if (_hasUnit) field else ""
    set(v) {
      field = v
      _hasUnit = true
      invalidCache()
    }

  /**
   * Has no presence flag: hasValues() is just non-emptiness, and the linked map keeps insertion
   * order, which is the order writeFields emits entries.
   */
  override val values: MutableMap<String, Long> = linkedMapOf()

  private var _hasDisplayName: Boolean = false

  override var displayName: String = ""
    get() = if (_hasDisplayName) field else ""
    set(v) {
      field = v
      _hasDisplayName = true
      invalidCache()
    }

  public override fun hasName(): Boolean = _hasName

  public override fun clearName(): 
      String? {
    // Returns null rather than "" when the field is unset, so callers can tell "was absent" apart
    // from "was empty".
    if (!_hasName) return null
    val result = name
    // The setter raises _hasName again, which is why the flag has to be lowered after this
    // assignment and not before it.
    name = ""
    _hasName = false
    invalidCache()
    return result
  }

  public override fun hasDescription(): Boolean = _hasDescription

  public override fun clearDescription(): 
      String? {
    if (!_hasDescription) return null
    val result = description
    description = ""
    _hasDescription = false
    invalidCache()
    return result
  }

  public override fun hasDefaultLimit(): Boolean = _hasDefaultLimit

  public override fun clearDefaultLimit(): 
      Long? {
    if (!_hasDefaultLimit) return null
    val result = defaultLimit
    defaultLimit = 0L
    _hasDefaultLimit = false
    invalidCache()
    return result
  }

  public override fun hasMaxLimit(): Boolean = _hasMaxLimit

  public override fun clearMaxLimit(): 
      Long? {
    if (!_hasMaxLimit) return null
    val result = maxLimit
    maxLimit = 0L
    _hasMaxLimit = false
    invalidCache()
    return result
  }

  public override fun hasFreeTier(): Boolean = _hasFreeTier

  public override fun clearFreeTier(): 
      Long? {
    if (!_hasFreeTier) return null
    val result = freeTier
    freeTier = 0L
    _hasFreeTier = false
    invalidCache()
    return result
  }

  public override fun hasDuration(): Boolean = _hasDuration

  public override fun clearDuration(): 
      String? {
    if (!_hasDuration) return null
    val result = duration
    duration = ""
    _hasDuration = false
    invalidCache()
    return result
  }

  public override fun hasMetric(): Boolean = _hasMetric

  public override fun clearMetric(): 
      String? {
    if (!_hasMetric) return null
    val result = metric
    metric = ""
    _hasMetric = false
    invalidCache()
    return result
  }

  public override fun hasUnit(): Boolean = _hasUnit

  public override fun clearUnit(): 
      String? {
    if (!_hasUnit) return null
    val result = unit
    unit = ""
    _hasUnit = false
    invalidCache()
    return result
  }

  public override fun hasValues(): Boolean = !values.isEmpty()

  public override fun clearValues(): kotlin.Map<String, Long> {
    // toMap() takes a snapshot before clearing, so the returned map keeps the old entries; an
    // empty map, not null, comes back when nothing was set.
    val result = values.toMap()
    values.clear()
    invalidCache()
    return result
  }

  public override fun hasDisplayName(): Boolean = _hasDisplayName

  public override fun clearDisplayName(): 
      String? {
    if (!_hasDisplayName) return null
    val result = displayName
    displayName = ""
    _hasDisplayName = false
    invalidCache()
    return result
  }

  /**
   * Only fields present in other overwrite this one, so an absent field in other never resets a
   * value here; for example, merging {name="a"} into {name="b", unit="s"} gives {name="a",
   * unit="s"}.
   */
  public override fun mergeWith(other: QuotaLimit?) {
    if (other == null) return
    if (other.hasName()) {
      this.name = other.name
    }
    if (other.hasDescription()) {
      this.description = other.description
    }
    if (other.hasDefaultLimit()) {
      this.defaultLimit = other.defaultLimit
    }
    if (other.hasMaxLimit()) {
      this.maxLimit = other.maxLimit
    }
    if (other.hasFreeTier()) {
      this.freeTier = other.freeTier
    }
    if (other.hasDuration()) {
      this.duration = other.duration
    }
    if (other.hasMetric()) {
      this.metric = other.metric
    }
    if (other.hasUnit()) {
      this.unit = other.unit
    }
    // Map entries are combined rather than replaced, and a key present on both sides takes other's
    // value.
    this.values.putAll(other.values)
    if (other.hasDisplayName()) {
      this.displayName = other.displayName
    }
    // Unknown fields are appended rather than replaced.
    unknownFields().plusAssign(other.unknownFields())
  }

  /**
   * Merges into a fresh copy, so neither this nor other is changed.
   */
  public override fun unionOf(other: QuotaLimit?): QuotaLimit = cloneMutable().apply { if (other != null) { this.mergeWith(other) } }

  public override fun clone(): QuotaLimit = cloneMutable()

  @InternalProtoApi()
  public override fun cloneMutable(): MutableQuotaLimit = QuotaLimitImpl().apply { mergeWith(this@QuotaLimitImpl) }

  /**
   * Goes through every typed clear method, then clears extensions and unknown fields, leaving the
   * message equal to a new instance.
   */
  public override fun clear(): Unit {
    clearName()
    clearDescription()
    clearDefaultLimit()
    clearMaxLimit()
    clearFreeTier()
    clearDuration()
    clearMetric()
    clearUnit()
    clearValues()
    clearDisplayName()
    super<AbstractMutableMessage>.clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Accepts both the proto snake_case name and the Kotlin camelCase name; any other name is
   * treated as an extension field.
   */
  protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "name" -> clearName()
    "description" -> clearDescription()
    "default_limit","defaultLimit" -> clearDefaultLimit()
    "max_limit","maxLimit" -> clearMaxLimit()
    "free_tier","freeTier" -> clearFreeTier()
    "duration" -> clearDuration()
    "metric" -> clearMetric()
    "unit" -> clearUnit()
    "values" -> clearValues()
    "display_name","displayName" -> clearDisplayName()
    else -> super<AbstractMutableMessage>.clearFieldInExtensions(fieldName)
  }

  /**
   * Field numbers do not follow declaration order (name is 6, description is 2), and unlisted
   * numbers such as 1 and 11 go to the extension handling.
   */
  public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    6 -> clearName()
    2 -> clearDescription()
    3 -> clearDefaultLimit()
    4 -> clearMaxLimit()
    7 -> clearFreeTier()
    5 -> clearDuration()
    8 -> clearMetric()
    9 -> clearUnit()
    10 -> clearValues()
    12 -> clearDisplayName()
    else -> super<AbstractMutableMessage>.clearFieldInExtensions(fieldNumber)
  }

  /**
   * Absent fields come back as their defaults, so this cannot tell unset from default; use
   * hasFieldInCurrent for that. The cast to T is unchecked, so a wrong T fails only where the
   * caller uses the result.
   */
  protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "name" -> name
    "description" -> description
    "default_limit","defaultLimit" -> defaultLimit
    "max_limit","maxLimit" -> maxLimit
    "free_tier","freeTier" -> freeTier
    "duration" -> duration
    "metric" -> metric
    "unit" -> unit
    "values" -> values
    "display_name","displayName" -> displayName
    else -> super<AbstractMutableMessage>.getFieldInExtensions(fieldName)
  } as T

  public override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    6 -> name
    2 -> description
    3 -> defaultLimit
    4 -> maxLimit
    7 -> freeTier
    5 -> duration
    8 -> metric
    9 -> unit
    // Hands out the live map itself, so changes to it change this message.
    10 -> values
    12 -> displayName
    else -> super<AbstractMutableMessage>.getFieldInExtensions(fieldNumber)
  } as T

  public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "name" -> QuotaLimit::name
    "description" -> QuotaLimit::description
    "default_limit","defaultLimit" -> QuotaLimit::defaultLimit
    "max_limit","maxLimit" -> QuotaLimit::maxLimit
    "free_tier","freeTier" -> QuotaLimit::freeTier
    "duration" -> QuotaLimit::duration
    "metric" -> QuotaLimit::metric
    "unit" -> QuotaLimit::unit
    "values" -> QuotaLimit::values
    "display_name","displayName" -> QuotaLimit::displayName
    else -> super<AbstractMutableMessage>.getPropertyInExtensions(fieldName)
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    6 -> QuotaLimit::name
    2 -> QuotaLimit::description
    3 -> QuotaLimit::defaultLimit
    4 -> QuotaLimit::maxLimit
    7 -> QuotaLimit::freeTier
    5 -> QuotaLimit::duration
    8 -> QuotaLimit::metric
    9 -> QuotaLimit::unit
    10 -> QuotaLimit::values
    12 -> QuotaLimit::displayName
    else -> super<AbstractMutableMessage>.getPropertyInExtensions(fieldNumber)
  }

  /**
   * A value of the wrong type fails the cast with ClassCastException; a boxed Int passed for a
   * Long field fails as well.
   */
  protected override fun <T> setFieldInCurrent(fieldName: String, `value`: T): Unit {
    when (fieldName) {
    "name" -> name = value as String
    "description" -> description = value as String
    "default_limit","defaultLimit" -> defaultLimit = value as Long
    "max_limit","maxLimit" -> maxLimit = value as Long
    "free_tier","freeTier" -> freeTier = value as Long
    "duration" -> duration = value as String
    "metric" -> metric = value as String
    "unit" -> unit = value as String
    "values" -> {
      // Assigning the map replaces its contents instead of merging into them, which matches what
      // the scalar setters do.
      values.clear()
      values.putAll(value as Map<String, Long>)
    }
    "display_name","displayName" -> displayName = value as String
      else -> super<AbstractMutableMessage>.setFieldInExtensions(fieldName, value)
    }
  }

  public override fun <T> set(fieldNumber: Int, `value`: T): Unit {
    when (fieldNumber) {
    6 -> name = value as String
    2 -> description = value as String
    3 -> defaultLimit = value as Long
    4 -> maxLimit = value as Long
    7 -> freeTier = value as Long
    5 -> duration = value as String
    8 -> metric = value as String
    9 -> unit = value as String
    10 -> {
      values.clear()
      values.putAll(value as Map<String, Long>)
    }
    12 -> displayName = value as String
      else -> super<AbstractMutableMessage>.setFieldInExtensions(fieldNumber, value)
    }
  }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "name" -> hasName()
    "description" -> hasDescription()
    "default_limit","defaultLimit" -> hasDefaultLimit()
    "max_limit","maxLimit" -> hasMaxLimit()
    "free_tier","freeTier" -> hasFreeTier()
    "duration" -> hasDuration()
    "metric" -> hasMetric()
    "unit" -> hasUnit()
    "values" -> hasValues()
    "display_name","displayName" -> hasDisplayName()
    else -> super<AbstractMutableMessage>.hasFieldInExtensions(fieldName)
  }

  public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    6 -> hasName()
    2 -> hasDescription()
    3 -> hasDefaultLimit()
    4 -> hasMaxLimit()
    7 -> hasFreeTier()
    5 -> hasDuration()
    8 -> hasMetric()
    9 -> hasUnit()
    10 -> hasValues()
    12 -> hasDisplayName()
    else -> super<AbstractMutableMessage>.hasFieldInExtensions(fieldNumber)
  }

  /**
   * Starts from the class hash and, for each present field, folds in its number times 37 and then
   * its value hash times 31. With only defaultLimit=5 set, the result is (c*37+3)*31+5, where c is
   * the class hash. Absent fields add nothing, so an unset field and one set to its default hash
   * differently.
   */
  protected override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    if (hasName()) {
      result = result * 37 + 6
      result = result * 31 + name.hashCode()
    }
    if (hasDescription()) {
      result = result * 37 + 2
      result = result * 31 + description.hashCode()
    }
    if (hasDefaultLimit()) {
      result = result * 37 + 3
      result = result * 31 + defaultLimit.hashCode()
    }
    if (hasMaxLimit()) {
      result = result * 37 + 4
      result = result * 31 + maxLimit.hashCode()
    }
    if (hasFreeTier()) {
      result = result * 37 + 7
      result = result * 31 + freeTier.hashCode()
    }
    if (hasDuration()) {
      result = result * 37 + 5
      result = result * 31 + duration.hashCode()
    }
    if (hasMetric()) {
      result = result * 37 + 8
      result = result * 31 + metric.hashCode()
    }
    if (hasUnit()) {
      result = result * 37 + 9
      result = result * 31 + unit.hashCode()
    }
    // A non-empty map adds its field number, then the map hash, which does not depend on entry order.
    if (hasValues()) {
      result = result * 37 + 10
      result = result * 31 + values.hashCode()
    }
    if (hasDisplayName()) {
      result = result * 37 + 12
      result = result * 31 + displayName.hashCode()
    }
    return result
  }

  /**
   * Presence must match as well as value, so a field set to "" is not equal to an unset one.
   */
  protected override fun equals(other: QuotaLimit): Boolean {
    if (hasName() != other.hasName()) return false
    if (hasName() && name != other.name) return false
    if (hasDescription() != other.hasDescription())
        return false
    if (hasDescription() && description != other.description) return false
    if (hasDefaultLimit() != other.hasDefaultLimit())
        return false
    if (hasDefaultLimit() && defaultLimit != other.defaultLimit) return false
    if (hasMaxLimit() != other.hasMaxLimit()) return false
    if (hasMaxLimit() && maxLimit != other.maxLimit) return false
    if (hasFreeTier() != other.hasFreeTier()) return false
    if (hasFreeTier() && freeTier != other.freeTier) return false
    if (hasDuration() != other.hasDuration()) return false
    if (hasDuration() && duration != other.duration) return false
    if (hasMetric() != other.hasMetric()) return false
    if (hasMetric() && metric != other.metric) return false
    if (hasUnit() != other.hasUnit()) return false
    if (hasUnit() && unit != other.unit) return false
    // The map has no presence flag and is compared by contents alone.
    if (!values.contentEquals(other.values)) return false
    if (hasDisplayName() != other.hasDisplayName()) return false
    if (hasDisplayName() && displayName != other.displayName) return false
    return true
  }

  // Tags are written pre-encoded as (field number << 3) | wire type.
  protected override fun writeFields(writer: Writer): Unit {
    if (hasName()) {
      writer.tag(50).string(name)
    }
    if (hasDescription()) {
      writer.tag(18).string(description)
    }
    if (hasDefaultLimit()) {
      writer.tag(24).int64(defaultLimit)
    }
    if (hasMaxLimit()) {
      writer.tag(32).int64(maxLimit)
    }
    if (hasFreeTier()) {
      writer.tag(56).int64(freeTier)
    }
    if (hasDuration()) {
      writer.tag(42).string(duration)
    }
    if (hasMetric()) {
      writer.tag(66).string(metric)
    }
    if (hasUnit()) {
      writer.tag(74).string(unit)
    }
    // Each entry becomes its own length-delimited record (tag 82) holding key tag 10 (field 1,
    // string) and value tag 16 (field 2, varint), emitted in the map's insertion order.
    values.forEach { k , v ->
      writer.tag(82).beginLd().tag(10).string(k).tag(16).int64(v).endLd()
    }
    if (hasDisplayName()) {
      writer.tag(98).string(displayName)
    }
  }

  @InternalProtoApi()
  protected override fun readField(
    reader: Reader,
    field: Int,
    wire: Int
  ): Boolean {
    // The wire type is checked only for the int64 fields; string fields are read as strings
    // whatever wire says.
    when (field) {
    6 -> { name = reader.string() }
    2 -> { description = reader.string() }
    // Accepts either a single varint or a packed length-delimited run; in a packed run every
    // element overwrites the last, so a run of 1, 2, 3 leaves defaultLimit at 3.
    3 -> when{
      wire == WireType.VARINT.ordinal -> defaultLimit = reader.int64()
      wire == WireType.LENGTH_DELIMITED.ordinal -> {
        val length = reader.int32()
        val start = reader.readBytes
        // Loops until the bytes consumed since start reach the declared length; this relies on
        // readBytes counting every byte the reader has taken.
        while (length > reader.readBytes - start) {
          defaultLimit = reader.int64()
        }
      }
      else -> throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
    }
    4 -> when{
      wire == WireType.VARINT.ordinal -> maxLimit = reader.int64()
      wire == WireType.LENGTH_DELIMITED.ordinal -> {
        val length = reader.int32()
        val start = reader.readBytes
        while (length > reader.readBytes - start) {
          maxLimit = reader.int64()
        }
      }
      else -> throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
    }
    // Decoded the same way as fields 3 and 4, with the last packed element winning.
    7 -> when{
      wire == WireType.VARINT.ordinal -> freeTier = reader.int64()
      wire == WireType.LENGTH_DELIMITED.ordinal -> {
        val length = reader.int32()
        val start = reader.readBytes
        while (length > reader.readBytes - start) {
          freeTier = reader.int64()
        }
      }
      else -> throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
    }
    5 -> { duration = reader.string() }
    8 -> { metric = reader.string() }
    9 -> { unit = reader.string() }
    // Decodes a single map entry; every occurrence of field 10 on the wire adds or replaces one
    // key.
    10 -> {
      var key: String? = null
      var `value`: Long? = null
      val length = reader.int32()
      val start = reader.readBytes
      while (length > reader.readBytes - start) {
        val tag = reader.tag()
        // Inside an entry, field 1 is the key and field 2 the value, a later duplicate overwrites
        // an earlier one, and any other sub-field is skipped by its wire type.
        when(WireType.getFieldNumber(tag)) {
          1 -> {
            key = reader.string()
          }
          2 -> {
            value = reader.int64()
          }
          else -> reader.skip(WireType.getWireType(tag))
        }
      }
      // An entry missing either its key or its value aborts the read rather than storing a
      // default.
      if (key == null) {
        throw IllegalStateException("Wrong protobuf map data(key missed).")
      }

      if (value == null) {
        throw IllegalStateException("Wrong protobuf map data(value missed).")
      }

      // A key that is already present has its value replaced.
      values.put(key!!, value!!)
    }
    12 -> { displayName = reader.string() }
    else -> return false
    }
    // true tells the caller the field was consumed, while the else branch returns false for field
    // numbers this message does not declare.
    return true
  }
}
