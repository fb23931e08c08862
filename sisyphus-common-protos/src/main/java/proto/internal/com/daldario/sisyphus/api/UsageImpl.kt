/*
 * Implements the mutable Usage protobuf message with two repeated fields (requirements strings and
 * UsageRule messages) and one string field, producerNotificationChannel, that tracks presence
 * through a separate flag. Reflective access by snake_case name, camelCase name or field number
 * all route to the same has/clear/get/set accessors, and anything else goes to the extension
 * handlers. mergeWith is the shared building block: cloneMutable merges this into a fresh
 * instance, and unionOf merges into such a copy. writeFields and readField encode and decode
 * fields 1, 6 and 7.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class UsageImpl : AbstractMutableMessage<Usage, MutableUsage>(Usage), MutableUsage {
  override val requirements = mutableListOf<String>()

  override val rules = mutableListOf<UsageRule>()

  /**
   * The getter returns "" when the field is unset, so only hasProducerNotificationChannel can tell
   * unset from explicitly set to "". Any assignment, even of "", marks the field present.
   */
  override var producerNotificationChannel: String
    get() = if (_hasProducerNotificationChannel) producerNotificationChannelValue else ""
    set(value) {
      producerNotificationChannelValue = value
      _hasProducerNotificationChannel = true
      invalidCache()
    }

  private var _hasProducerNotificationChannel = false

  private var producerNotificationChannelValue = ""

  override fun hasRequirements(): Boolean = requirements.isNotEmpty()

  override fun clearRequirements(): List<String> {
    val result = requirements.toList()
    requirements.clear()
    invalidCache()
    return result
  }

  override fun hasRules(): Boolean = rules.isNotEmpty()

  override fun clearRules(): List<UsageRule> {
    val result = rules.toList()
    rules.clear()
    invalidCache()
    return result
  }

  override fun hasProducerNotificationChannel(): Boolean = _hasProducerNotificationChannel

  /**
   * Returns null when the field was unset and the previous value otherwise.
   */
  override fun clearProducerNotificationChannel(): String? {
    if (!_hasProducerNotificationChannel) {
      return null
    }
    val result = producerNotificationChannel
    // Going through the setter turns the presence flag back on, so resetting it on the next step
    // must come after this assignment.
    producerNotificationChannel = ""

    _hasProducerNotificationChannel = false
    invalidCache()
    return result
  }

  /**
   * Repeated fields are appended, so duplicates are kept: requirements [a] merged with [a, b]
   * gives [a, a, b]. The channel is overwritten only when other has it set.
   */
  override fun mergeWith(other: Usage?) {
    if (other == null) return
    requirements += other.requirements
    rules += other.rules
    if (other.hasProducerNotificationChannel()) {
      producerNotificationChannel = other.producerNotificationChannel
    }
    unknownFields() += other.unknownFields()
  }

  /**
   * Works on a copy, so this message is left unchanged.
   */
  override fun unionOf(other: Usage?): Usage = this.cloneMutable().apply {
    if (other != null) mergeWith(other)
  }

  override fun clone(): Usage = cloneMutable()

  @InternalProtoApi
  override fun cloneMutable(): MutableUsage = UsageImpl().apply {
    mergeWith(this@UsageImpl)
  }

  override fun clear() {
    clearRequirements()
    clearRules()
    clearProducerNotificationChannel()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * The proto name and the Kotlin property name both resolve to the same field.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "requirements" -> clearRequirements()
    "producer_notification_channel" -> clearProducerNotificationChannel()
    "rules" -> clearRules()
    "producerNotificationChannel" -> clearProducerNotificationChannel()
    else -> clearFieldInExtensions(fieldName)
  }

  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearRequirements()
    7 -> clearProducerNotificationChannel()
    6 -> clearRules()
    else -> clearFieldInExtensions(fieldNumber)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any?> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "requirements" -> requirements
    "producer_notification_channel" -> producerNotificationChannel
    "rules" -> rules
    "producerNotificationChannel" -> producerNotificationChannel
    else -> getFieldInExtensions(fieldName)
  } as T

  override fun <T : Any?> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> requirements
    7 -> producerNotificationChannel
    6 -> rules
    else -> getFieldInExtensions(fieldNumber)
  } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "requirements" -> Usage::requirements
    "producer_notification_channel" -> Usage::producerNotificationChannel
    "rules" -> Usage::rules
    "producerNotificationChannel" -> Usage::producerNotificationChannel
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> Usage::requirements
    7 -> Usage::producerNotificationChannel
    6 -> Usage::rules
    else -> getPropertyInExtensions(fieldNumber)
  }

  /**
   * The list properties are val, so their contents are replaced in place. A value that is not a
   * List fails the cast with ClassCastException.
   */
  override fun <T : Any?> setFieldInCurrent(fieldName: String, value: T) = when (fieldName) {
    "requirements" -> {
      requirements.clear()
      requirements.addAll(value as List<String>)
      Unit
    }
    "producer_notification_channel" -> producerNotificationChannel = value as String
    "rules" -> {
      rules.clear()
      rules.addAll(value as List<UsageRule>)
      Unit
    }
    "producerNotificationChannel" -> producerNotificationChannel = value as String
    else -> setFieldInExtensions(fieldName, value)
  } as Unit

  override fun <T : Any?> set(fieldNumber: Int, value: T) = when (fieldNumber) {
    1 -> {
      requirements.clear()
      requirements.addAll(value as List<String>)
      Unit
    }
    7 -> producerNotificationChannel = value as String
    6 -> {
      rules.clear()
      rules.addAll(value as List<UsageRule>)
      Unit
    }
    else -> setFieldInExtensions(fieldNumber, value)
  } as Unit

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "requirements" -> hasRequirements()
    "producer_notification_channel" -> hasProducerNotificationChannel()
    "rules" -> hasRules()
    "producerNotificationChannel" -> hasProducerNotificationChannel()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasRequirements()
    7 -> hasProducerNotificationChannel()
    6 -> hasRules()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Lists are compared element by element in order. Channel values are compared only when both
   * messages have the field, so an unset field differs from one explicitly set to "".
   */
  override fun equals(other: Usage): Boolean {
    if (!contentEquals(requirements, other.requirements)) return false
    if (!contentEquals(rules, other.rules)) return false
    if (hasProducerNotificationChannel() != other.hasProducerNotificationChannel()) return false
    if (hasProducerNotificationChannel() && producerNotificationChannel !=
      other.producerNotificationChannel) return false

    return true
  }

  /**
   * Folds in the field number before each element: one requirement "x" gives
   * (c*37+1)*31+"x".hashCode(), where c is the class hash. Int overflow wraps. The channel counts
   * only when present, which matches equals.
   */
  override fun computeHashCode(): Int {
    var hashCode = this::class.java.hashCode()
    requirements.forEach {
      hashCode = hashCode * 37 + 1
      hashCode = hashCode * 31 + it.hashCode()
    }
    rules.forEach {
      hashCode = hashCode * 37 + 6
      hashCode = hashCode * 31 + it.hashCode()
    }
    if (hasProducerNotificationChannel()) {
      hashCode = hashCode * 37 + 7
      hashCode = hashCode * 31 + producerNotificationChannel.hashCode()
    }

    return hashCode
  }

  override fun writeFields(writer: Writer) {
    // Each tag is (field number shl 3) or wire type.
    requirements.forEach { writer.tag(10).string(it) }
    // Tags are length-delimited (wire type 2): requirements use 1 shl 3 or 2 = 10, rules use 6 shl
    // 3 or 2 = 50.
    rules.forEach { writer.tag(50).message(it) }
    if (hasProducerNotificationChannel()) {
      // 7 shl 3 or 2 = 58.
      writer.tag(58).string(producerNotificationChannel)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // The wire type is not checked here. Returning false for other field numbers leaves them to
    // the caller.
    when (field) {
      1 -> requirements.add(reader.string())
      // Each occurrence of field 6 adds a new rule that is read from the same reader.
      6 -> rules.add(UsageRule.newMutable().apply { readFrom(reader) })
      // If field 7 appears more than once, the last value wins.
      7 -> producerNotificationChannel = reader.string()

      else -> return false
    }
    return true
  }
}
