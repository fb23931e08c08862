/*
 * Holds a mutable protobuf message with an optional string selector as field 1 and a
 * string-to-long map as field 2, along with extensions and unknown fields. Setters and clear
 * methods record presence and call invalidCache so cached state follows every change. The
 * name-based and number-based accessors route to the same has, clear, get and set logic, and fall
 * back to extension lookups for any other field. writeFields and readField handle the wire form,
 * with each map entry sent as a nested length-delimited message. Clone and union both build a
 * fresh instance and merge into it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class MetricRuleImpl : AbstractMutableMessage<MetricRule,
    MutableMetricRule>(MetricRule.
	Companion as ProtoSupport<MetricRule, MutableMetricRule>), MutableMetricRule {
  /**
   * Presence flag for selector: the getter returns "" while it is false, and an explicitly set ""
   * still counts as present.
   */
  private var _hasSelector: Boolean = false

  override var selector: String = ""
    get() = if (_hasSelector) field else ""

    set(`value`) {
      field = value
      _hasSelector = true
      invalidCache()
    }

  override val metricCosts: MutableMap<String, Long> = mutableMapOf()

  override fun hasSelector(): Boolean = _hasSelector

  override fun clearSelector(): String? {
    if (!hasSelector()) {
      return null
    }
    val value = selector
    // The setter turns presence back on, so the flag must be reset after this call.
    this.selector = ""
    _hasSelector = false
    invalidCache()
    return value
  }

  override fun hasMetricCosts(): Boolean = metricCosts.isNotEmpty()

  override fun clearMetricCosts(): Map<String, Long> {
    // A copy is taken first so the caller still gets the old entries once the live map is cleared.
    val value = metricCosts.toMap()
    this.metricCosts.clear()
    invalidCache()
    return value
  }

  override fun mergeWith(other: MetricRule?) {
    if (other == null) return
    // Only a present selector overwrites this one; map entries from other replace equal keys, and
    // other keys stay.
    if (other.hasSelector()) this.selector = other.selector
    this.metricCosts.putAll(other.metricCosts)
    unknownFields() += other.unknownFields()
  }

  /**
   * Leaves this message unchanged: other is merged into a copy.
   */
  override fun unionOf(other: MetricRule?): MetricRule = cloneMutable().also {
    it.mergeWith(other)
  }

  override fun clone(): MetricRule = cloneMutable()

  /**
   * Copies by merging this into an empty instance, so selector presence, map entries and unknown
   * fields carry over.
   */
  @InternalProtoApi
  override fun cloneMutable(): MutableMetricRule = MetricRuleImpl().also { it.mergeWith(this)
      }

  public fun clear() {
    clearSelector()
    clearMetricCosts()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Both the proto field name and the Kotlin property name are accepted for the map.
   */
  protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "selector" -> clearSelector()

    "metric_costs" -> clearMetricCosts()

    "metricCosts" -> clearMetricCosts()

    else -> clearFieldInExtensions(fieldName)
  }

  public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearSelector()

    2 -> clearMetricCosts()

    else -> clearFieldInExtensions(fieldNumber)
  }

  protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "selector" -> selector as T

    "metric_costs" -> metricCosts as T

    "metricCosts" -> metricCosts as T

    else -> getFieldInExtensions(fieldName)
  }

  public override fun <T> `get`(fieldNumber: Int): T = when (fieldNumber) {
    1 -> selector as T

    2 -> metricCosts as T

    else -> getFieldInExtensions(fieldNumber)
  }

  override fun getProperty(fieldName: String): KProperty<*>? =
      when(fieldName) {
    "selector" -> MetricRule::selector

    "metric_costs" -> MetricRule::metricCosts

    "metricCosts" -> MetricRule::metricCosts

    else -> getPropertyInExtensions(fieldName)
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when(fieldNumber) {
    1 -> MetricRule::selector

    2 -> MetricRule::metricCosts

    else -> getPropertyInExtensions(fieldNumber)
  }

  protected override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
    when (fieldName) {
      "selector" -> selector = value as String

      "metric_costs" -> {
        this.metricCosts.clear()
        // Setting the map replaces all entries rather than merging them.
        this.metricCosts += value as Map<String, Long>
      }

      "metricCosts" -> {
        this.metricCosts.clear()
        this.metricCosts += value as Map<String, Long>
      }

      else -> setFieldInExtensions(fieldName, value)
    }
  }

  public override fun <T> `set`(fieldNumber: Int, `value`: T) {
    when (fieldNumber) {
      1 -> selector = value as String

      2 -> {
        this.metricCosts.clear()
        this.metricCosts += value as Map<String, Long>
      }

      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "selector" -> hasSelector()

    "metric_costs" -> hasMetricCosts()

    "metricCosts" -> hasMetricCosts()

    else -> hasFieldInExtensions(fieldName)
  }

  public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasSelector()

    2 -> hasMetricCosts()

    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Selector text is compared only when both sides have one, so two absent selectors are equal.
   */
  override fun equals(other: MetricRule): Boolean {
    if (hasSelector() != other.hasSelector()) {
      return false
    }
    if (hasSelector() && this.selector != other.selector) {
      return false
    }
    if (!contentEquals(this.metricCosts, other.metricCosts)) {
      return false
    }
    return true
  }

  protected override fun computeHashCode(): Int {
    // Starts from the class hash; each present field mixes in its number times 37, then its values
    // times 31, e.g. selector adds *37+1 and then *31+selector.hashCode().
    var result = javaClass.hashCode()
    if (hasSelector()) {
      result = result * 37 + 1
      result = result * 31 + selector.hashCode()
    }
    for ((key, value) in metricCosts) {
      result = result * 37 + 2
      result = result * 31 + key.hashCode()
      result = result * 31 + value.hashCode()
    }
    return result
  }

  protected override fun writeFields(writer: Writer) {
    if (hasSelector()) {
      // Tag 10 is field 1 with wire type 2 (1<<3 | 2), the length-delimited string form.
      writer.tag(10).string(selector)
    }
    // Tag 18 is field 2 as a length-delimited entry; inside it, key tag 10 is field 1 as a string
    // and value tag 16 is field 2 as a varint (2<<3 | 0).
    metricCosts.forEach { (k, v) -> writer.tag(18).beginLd().tag(10).string(k).tag(16).int64(v)
        .endLd() }
  }

  @InternalProtoApi
  protected override fun readField(
    reader: Reader,
    field: Int,
    wire: Int,
  ): Boolean {
    // Returns false for any field other than 1 or 2 so the caller can deal with it.
    when (field) {
      1 -> {
        this.selector = reader.string()
      }

      2 -> {
        var k: String? = null
        var v: Long? = null
        // Map entry is length-delimited; read key/value fields until the length is consumed
        val length = reader.int32()
        // The start offset lets the loop stop once exactly length bytes of the entry are consumed;
        // unknown entry fields are skipped by wire type.
        val current = reader.readBytes
        while (length > reader.readBytes - current) {
          val tag = reader.tag()
          when (WireType.getFieldNumber(tag)) {
            1 -> k = reader.string()

            2 -> v = reader.int64()

            else -> reader.skip(WireType.getWireType(tag))
          }
        }
        // A missing key or value throws instead of inserting a default; a repeated key replaces
        // the earlier value.
        this.metricCosts[k ?: error("Wrong protobuf map data(key missed).")] =
            v ?: error("Wrong protobuf map data(value missed).")
      }

      else -> return false
    }
    return true
  }
}
