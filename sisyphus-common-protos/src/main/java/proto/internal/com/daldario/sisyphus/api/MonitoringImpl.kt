/*
 * Holds the mutable, in-memory form of a Monitoring message, which has two repeated lists of
 * destination sub-messages, and of its nested destination message, which has an optional string
 * and a repeated string list. Each field can be reached as a Kotlin property, by field name in
 * camelCase or snake_case, or by field number. Any name or number that does not match falls
 * through to the base class's extension methods. Encoding goes through writeFields, which emits
 * length-delimited tags in field-number order. Decoding goes through readField, which is called
 * once per field and returns false for numbers it does not handle.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

@Suppress("JAVA_CLASS_ON_COMPANION", "UNCHECKED_CAST", "UNUSED_VARIABLE", "WRONG_MODIFIER_TARGET")
class MonitoringImpl :
  AbstractMutableMessage<Monitoring, MutableMonitoring>(Monitoring),
  MutableMonitoring {
  /**
   * Repeated field 1. The list is exposed as a MutableList, so callers can add to it directly.
   */
  override val producerDestinations: MutableList<MonitoringDestination> = mutableListOf()

  override val consumerDestinations: MutableList<MonitoringDestination> = mutableListOf()

  override fun hasProducerDestinations() = producerDestinations.isNotEmpty()

  /**
   * The copy is taken before the list is emptied, so the caller gets the old elements back while
   * the live list becomes empty.
   */
  override fun clearProducerDestinations(): List<MonitoringDestination> {
    val value = producerDestinations.toList()
    producerDestinations.clear()
    invalidCache()
    return value
  }

  override fun hasConsumerDestinations() = consumerDestinations.isNotEmpty()

  override fun clearConsumerDestinations(): List<MonitoringDestination> {
    val value = consumerDestinations.toList()
    consumerDestinations.clear()
    invalidCache()
    return value
  }

  /**
   * Lists are appended to, not replaced. For example, if this has [a] and other has [b, c], the
   * result is [a, b, c]. A null other is a no-op, and unknown fields are merged as well.
   */
  override fun mergeWith(other: Monitoring?) {
    other ?: return
    this.producerDestinations.addAll(other.producerDestinations)
    this.consumerDestinations.addAll(other.consumerDestinations)
    unknownFields() += other.unknownFields()
  }

  /**
   * The merge is applied to a clone, so neither this nor other is changed. A null other still
   * returns a copy.
   */
  override fun unionOf(other: Monitoring?): Monitoring {
    val message = this.cloneMutable()
    other ?: return message
    message.mergeWith(other)
    return message
  }

  override fun clone(): Monitoring {
    return this.cloneMutable()
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableMonitoring {
    // addAll copies element references, so the clone shares its destination objects with this
    // message.
    return MonitoringImpl().also { it.mergeWith(this) }
  }

  /**
   * Extensions and unknown fields are emptied too, which leaves no data in the message.
   */
  override fun clear() {
    clearProducerDestinations()
    clearConsumerDestinations()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "producerDestinations", "producer_destinations" -> this.clearProducerDestinations()
      "consumerDestinations", "consumer_destinations" -> this.clearConsumerDestinations()

      else -> this.clearFieldInExtensions(fieldName)
    }
  }

  /**
   * Numbers 1 and 2 match the tags 10 and 18 used in writeFields.
   */
  override fun clear(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> this.clearProducerDestinations()
      2 -> this.clearConsumerDestinations()

      else -> this.clearFieldInExtensions(fieldNumber)
    }
  }

  /**
   * The cast to T is unchecked because of erasure, so a wrong T fails only where the caller uses
   * the result.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "producerDestinations", "producer_destinations" -> this.producerDestinations
      "consumerDestinations", "consumer_destinations" -> this.consumerDestinations

      else -> this.getFieldInExtensions(fieldName)
    } as T
  }

  override fun <T> get(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> this.producerDestinations
      2 -> this.consumerDestinations

      else -> this.getFieldInExtensions(fieldNumber)
    } as T
  }

  /**
   * Returns property references declared on the Monitoring interface, not on this implementation.
   */
  override fun getProperty(fieldName: String): KProperty<*>? {
    return when (fieldName) {
      "producerDestinations", "producer_destinations" -> Monitoring::producerDestinations
      "consumerDestinations", "consumer_destinations" -> Monitoring::consumerDestinations

      else -> this.getPropertyInExtensions(fieldName)
    }
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? {
    return when (fieldNumber) {
      1 -> Monitoring::producerDestinations
      2 -> Monitoring::consumerDestinations

      else -> this.getPropertyInExtensions(fieldNumber)
    }
  }

  /**
   * The existing list is refilled rather than swapped, so the val reference stays the same. The
   * value must be a List, and its element type is not checked by the cast.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "producerDestinations", "producer_destinations" -> {
        this.producerDestinations.clear()
        this.producerDestinations.addAll(value as List<MonitoringDestination>)
      }

      "consumerDestinations", "consumer_destinations" -> {
        this.consumerDestinations.clear()
        this.consumerDestinations.addAll(value as List<MonitoringDestination>)
      }

      else -> this.setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        this.producerDestinations.clear()
        this.producerDestinations.addAll(value as List<MonitoringDestination>)
      }

      2 -> {
        this.consumerDestinations.clear()
        this.consumerDestinations.addAll(value as List<MonitoringDestination>)
      }

      else -> this.setFieldInExtensions(fieldNumber, value)
    }
  }

  /**
   * For repeated fields, "present" means the list is non-empty.
   */
  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "producerDestinations", "producer_destinations" -> this.hasProducerDestinations()
      "consumerDestinations", "consumer_destinations" -> this.hasConsumerDestinations()

      else -> this.hasFieldInExtensions(fieldName)
    }
  }

  override fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> this.hasProducerDestinations()
      2 -> this.hasConsumerDestinations()

      else -> this.hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Only the two lists are compared, in order. Unknown fields and extensions are not checked here.
   */
  override fun equals(other: Monitoring): Boolean {
    if (!this.producerDestinations.contentEquals(other.producerDestinations)) return false
    if (!this.consumerDestinations.contentEquals(other.consumerDestinations)) return false

    return true
  }

  /**
   * A field-number marker is mixed in before each element, so the same item in list 1 and in list
   * 2 hashes differently. With one producer item h, the result is (c*37+1)*31+h, where c is the
   * class hash. An empty message hashes to c.
   */
  override fun computeHashCode(): Int {
    var __result = javaClass.hashCode()
    for (__item in producerDestinations) {
      __result = __result * 37 + 1
      __result = __result * 31 + __item.hashCode()
    }

    for (__item in consumerDestinations) {
      __result = __result * 37 + 2
      __result = __result * 31 + __item.hashCode()
    }

    return __result
  }

  /**
   * Tag 10 is field 1 with wire type 2, since 1<<3|2 = 10, and 18 is 2<<3|2. Each element is
   * written as its own tagged entry.
   */
  override fun writeFields(writer: Writer) {
    for (__item in producerDestinations) {
      writer.tag(10).message(__item)
    }
    for (__item in consumerDestinations) {
      writer.tag(18).message(__item)
    }
  }

  /**
   * The wire argument is not consulted. Returning false signals that this field number was not
   * consumed here.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    @Suppress("CascadeIf")
    when (field) {
      1 -> {
        // Every occurrence on the wire creates a new element and appends it, so repeated entries
        // accumulate in wire order.
        val element = MonitoringDestination.newMutable()
        element.readFrom(reader)
        this.producerDestinations.add(element)
      }

      2 -> {
        val element = MonitoringDestination.newMutable()
        element.readFrom(reader)
        this.consumerDestinations.add(element)
      }

      else -> return false
    }

    return true
  }

  @Suppress(
    "UNCHECKED_CAST"
  )
  /**
   * Nested destination message with an optional monitored resource (field 1) and a repeated
   * metrics list (field 2).
   */
  class MonitoringDestinationImpl :
    AbstractMutableMessage<MonitoringDestination, MutableMonitoringDestination>(MonitoringDestination),
    MutableMonitoringDestination {
    /**
     * The presence flag is kept separately, so an explicitly set empty string still counts as
     * present.
     */
    private var _monitoredResource: String = ""
    private var _hasMonitoredResource: Boolean = false

    /**
     * Returns "" when unset, so callers must use hasMonitoredResource to tell unset apart from set
     * to "".
     */
    override var monitoredResource: String
      get() = if (this._hasMonitoredResource) this._monitoredResource else ""
      set(value) {
        // Any assignment, even of "", marks the field present.
        this._monitoredResource = value
        this._hasMonitoredResource = true
        this.invalidCache()
      }

    override val metrics: MutableList<String> = mutableListOf()

    override fun hasMonitoredResource() = this._hasMonitoredResource

    /**
     * Returns null when unset, but returns "" if the field was set to "", which keeps the two
     * cases distinct.
     */
    override fun clearMonitoredResource(): String? {
      if (!this._hasMonitoredResource) return null
      val value = this.monitoredResource
      // The setter turns the flag back on, so the flag must be reset after this assignment, not
      // before it.
      this.monitoredResource = ""
      this._hasMonitoredResource = false
      this.invalidCache()
      return value
    }

    override fun hasMetrics() = metrics.isNotEmpty()

    override fun clearMetrics(): List<String> {
      val value = metrics.toList()
      metrics.clear()
      invalidCache()
      return value
    }

    /**
     * The resource is overwritten only when other has it set, while metrics are appended to.
     */
    override fun mergeWith(other: MonitoringDestination?) {
      other ?: return
      if (other.hasMonitoredResource()) {
        this.monitoredResource = other.monitoredResource
      }
      this.metrics.addAll(other.metrics)
      unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: MonitoringDestination?): MonitoringDestination {
      val message = this.cloneMutable()
      other ?: return message
      message.mergeWith(other)
      return message
    }

    override fun clone(): MonitoringDestination {
      return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMonitoringDestination {
      return MonitoringDestinationImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
      clearMonitoredResource()
      clearMetrics()
      clearAllFieldInExtensions()
      unknownFields().clear()
      invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
      return when (fieldName) {
        "monitored_resource", "monitoredResource" -> this.clearMonitoredResource()
        "metrics" -> this.clearMetrics()

        else -> this.clearFieldInExtensions(fieldName)
      }
    }

    override fun clear(fieldNumber: Int): Any? {
      return when (fieldNumber) {
        1 -> this.clearMonitoredResource()
        2 -> this.clearMetrics()

        else -> this.clearFieldInExtensions(fieldNumber)
      }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
      return when (fieldName) {
        "monitored_resource", "monitoredResource" -> this.monitoredResource
        "metrics" -> this.metrics

        else -> this.getFieldInExtensions(fieldName)
      } as T
    }

    override fun <T> get(fieldNumber: Int): T {
      return when (fieldNumber) {
        1 -> this.monitoredResource
        2 -> this.metrics

        else -> this.getFieldInExtensions(fieldNumber)
      } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
      return when (fieldName) {
        "monitored_resource", "monitoredResource" -> MonitoringDestination::monitoredResource
        "metrics" -> MonitoringDestination::metrics

        else -> this.getPropertyInExtensions(fieldName)
      }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
      return when (fieldNumber) {
        1 -> MonitoringDestination::monitoredResource
        2 -> MonitoringDestination::metrics

        else -> this.getPropertyInExtensions(fieldNumber)
      }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
      when (fieldName) {
        "monitored_resource", "monitoredResource" -> {
          // Assigning through the setter also marks the field present.
          this.monitoredResource = value as String
        }

        "metrics" -> {
          this.metrics.clear()
          this.metrics.addAll(value as List<String>)
        }

        else -> this.setFieldInExtensions(fieldName, value)
      }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
      when (fieldNumber) {
        1 -> {
          this.monitoredResource = value as String
        }

        2 -> {
          this.metrics.clear()
          this.metrics.addAll(value as List<String>)
        }

        else -> this.setFieldInExtensions(fieldNumber, value)
      }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
      return when (fieldName) {
        "monitored_resource", "monitoredResource" -> this.hasMonitoredResource()
        "metrics" -> this.hasMetrics()

        else -> this.hasFieldInExtensions(fieldName)
      }
    }

    override fun has(fieldNumber: Int): Boolean {
      return when (fieldNumber) {
        1 -> this.hasMonitoredResource()
        2 -> this.hasMetrics()

        else -> this.hasFieldInExtensions(fieldNumber)
      }
    }

    /**
     * Presence is compared first, so an unset resource and one set to "" are unequal. Values are
     * compared only when both are present.
     */
    override fun equals(other: MonitoringDestination): Boolean {
      if (this.hasMonitoredResource() != other.hasMonitoredResource()) return false
      if (this.hasMonitoredResource() && this.monitoredResource != other.monitoredResource) return false
      if (!this.metrics.contentEquals(other.metrics)) return false

      return true
    }

    /**
     * An unset resource adds nothing to the hash, while one set to "" adds its marker and its
     * string hash.
     */
    override fun computeHashCode(): Int {
      var __result = javaClass.hashCode()
      if (hasMonitoredResource()) {
        __result = __result * 37 + 1
        __result = __result * 31 + monitoredResource.hashCode()
      }

      for (__item in metrics) {
        __result = __result * 37 + 2
        __result = __result * 31 + __item.hashCode()
      }

      return __result
    }

    /**
     * A resource set to "" is still written, because presence decides this and not the content.
     * Each metric is written as its own tag-18 string.
     */
    override fun writeFields(writer: Writer) {
      if (this.hasMonitoredResource()) {
        writer.tag(10).string(this.monitoredResource)
      }
      for (__item in metrics) {
        writer.tag(18).string(__item)
      }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
      @Suppress("CascadeIf")
      when (field) {
        1 -> {
          // If field 1 occurs more than once, the last value wins, and even an empty string marks
          // the field present.
          this.monitoredResource = reader.string()
        }

        2 -> {
          // Each occurrence of field 2 appends one string, keeping the order of the wire.
          val element = reader.string()
          this.metrics.add(element)
        }

        else -> return false
      }

      return true
    }

  }

}
