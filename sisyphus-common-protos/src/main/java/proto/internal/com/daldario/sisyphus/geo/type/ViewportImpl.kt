/*
 * Stores a Viewport's two optional LatLng corners, each as a value plus a presence flag, and
 * routes the generic accessors to them by field name or by number 1 and 2, passing other keys to
 * the extension helpers. Writes call invalidCache so cached results are recomputed. Serialization
 * writes only present fields, readField parses nested LatLng values, and cloneMutable and unionOf
 * build copies through mergeWith.
 */
package proto.internal.com.daldario.sisyphus.geo.type

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.LatLng
import kotlin.reflect.KProperty

@Suppress("UNUSED")
public class ViewportImpl :
    AbstractMutableMessage<Viewport, MutableViewport>(Viewport),
    MutableViewport {
  /**
   * Presence is tracked apart from the value, so the getter returns null until a non-null value
   * has been assigned.
   */
  private var `_hasLow` = false

  private var `lowValue`: LatLng? = null

  public override var low: LatLng?
    get() = if (_hasLow) {
      lowValue
    } else {
      null
    }
    set(value) {
      // Assigning null stores null but leaves the presence flag as it was; only clearLow resets
      // it, so hasLow can stay true while low reads null.
      lowValue = value
      if (value != null) {
        `_hasLow` = true
      }
      invalidCache()
    }

  private var `_hasHigh` = false

  private var `highValue`: LatLng? = null

  public override var high: LatLng?
    get() = if (_hasHigh) {
      highValue
    } else {
      null
    }
    set(value) {
      highValue = value
      if (value != null) {
        `_hasHigh` = true
      }
      invalidCache()
    }

  public override fun hasLow(): Boolean = _hasLow

  /**
   * Returns the previous value and drops presence; if the field was never set, it returns null
   * without touching the cache.
   */
  public override fun clearLow(): LatLng? {
    if (!_hasLow) {
      return null
    }

    val old = low
    low = null
    `_hasLow` = false
    invalidCache()
    return old
  }

  public override fun hasHigh(): Boolean = _hasHigh

  public override fun clearHigh(): LatLng? {
    if (!_hasHigh) {
      return null
    }

    val old = high
    high = null
    `_hasHigh` = false
    invalidCache()
    return old
  }

  /**
   * Copies only fields present on other, replacing rather than combining nested LatLng values,
   * then appends other's unknown fields; a null other does nothing.
   */
  public override fun mergeWith(other: Viewport?) {
    other ?: return
    if (other.hasLow()) {
      low = other.low
    }
    if (other.hasHigh()) {
      high = other.high
    }
    unknownFields().plusAssign(other.unknownFields())
  }

  /**
   * Works on a clone, so this message is left unchanged; for example, this with only low set
   * united with an other that has only high set yields both corners.
   */
  public override fun unionOf(other: Viewport?): Viewport {
    val viewport = this.cloneMutable()
    if (other != null) {
      viewport.mergeWith(other)
    }
    return viewport
  }

  public override fun clone(): Viewport = cloneMutable()

  @InternalProtoApi
  public override fun cloneMutable(): MutableViewport {
    val impl = ViewportImpl()
    impl.mergeWith(this)
    return impl
  }

  public override fun clear() {
    clearLow()
    clearHigh()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
       "low" -> { clearLow() }
       "high" -> { clearHigh() }
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * Field numbers match the proto: 1 is low and 2 is high; any other number goes to extensions.
   */
  public override fun clear(fieldNumber: Int): Any? {
    return when (fieldNumber) {
       1 -> { clearLow() }
       2 -> { clearHigh() }
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
       "low" -> { low as T }
       "high" -> { high as T }
      else -> getFieldInExtensions(fieldName) as T
    }
  }

  @Suppress("UNCHECKED_CAST")
  public override operator fun <T> `get`(fieldNumber: Int): T {
    return when (fieldNumber) {
       1 -> { low as T }
       2 -> { high as T }
      else -> getFieldInExtensions(fieldNumber) as T
    }
  }

  override fun getProperty(fieldName: String): KProperty<*>? {
    return when (fieldName) {
       "low" -> { Viewport::low }
       "high" -> { Viewport::high }
      else -> getPropertyInExtensions(fieldName)
    }
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? {
    return when (fieldNumber) {
       1 -> { Viewport::low }
       2 -> { Viewport::high }
      else -> getPropertyInExtensions(fieldNumber)
    }
  }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
       "low" -> { low = value as LatLng? }
       "high" -> { high = value as LatLng? }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  public override operator fun <T> set(fieldNumber: Int, `value`: T) {
    when (fieldNumber) {
       1 -> { low = value as LatLng? }
       2 -> { high = value as LatLng? }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
       "low" -> { hasLow() }
       "high" -> { hasHigh() }
      else -> hasFieldInExtensions(fieldName)
    }
  }

  public override fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
       1 -> { hasLow() }
       2 -> { hasHigh() }
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares presence first, then values only for present fields, so two messages with neither
   * corner set are equal.
   */
  override fun equals(other: Viewport): Boolean {
    if (hasLow() != other.hasLow()) {
      return false
    }
    if (hasLow()) {
      if (low != other.low) {
        return false
      }
    }
    if (hasHigh() != other.hasHigh()) {
      return false
    }
    if (hasHigh()) {
      if (high != other.high) {
        return false
      }
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Starts from the class hash and, for each present field, folds in its field number with
    // factor 37 and its value with factor 31; an absent field adds nothing.
    var result = this::class.hashCode()
    if (hasLow()) {
      result = result * 37 + 1
      result = result * 31 + low.hashCode()
    }
    if (hasHigh()) {
      result = result * 37 + 2
      result = result * 31 + high.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    if (hasLow()) {
      // Tags 10 and 18 are field numbers 1 and 2 shifted left by three, combined with wire type 2,
      // which is length-delimited.
      writer.tag(10).message(low)
    }
    if (hasHigh()) {
      writer.tag(18).message(high)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
       // The wire type is not checked; each occurrence parses a new LatLng and replaces any
       // earlier value, while returning false leaves other fields to the caller.
       1 -> low = LatLng.newMutable().apply { readFrom(reader) }
       2 -> high = LatLng.newMutable().apply { readFrom(reader) }
      else -> return false
    }
    return true
  }
}
