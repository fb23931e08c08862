/*
 * Holds the mutable form of a quota-failure message: a repeated list of violations, each with an
 * optional subject and description string whose presence is tracked by its own flag. Field access
 * by name or by number goes through the InCurrent methods, which handle the declared fields and
 * pass any other key to the extension methods of the base class. Merging and cloning go through
 * bytes: the other message is encoded with toProto and read back with readFrom. Each field 1 entry
 * that reaches readField is appended, so merging adds to the list. writeFields and readField are
 * the encode and decode pair, keyed on field numbers 1 and 2.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.QuotaFailure
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class QuotaFailureImpl : AbstractMutableMessage<QuotaFailure, MutableQuotaFailure>(), MutableQuotaFailure {
  /**
   * Repeated field number 1. Its presence is just non-emptiness, so an empty list counts as unset.
   */
  override val violations: MutableList<QuotaFailure.Violation> = mutableListOf()

  override fun hasViolations(): Boolean {
    return violations.isNotEmpty()
  }

  /**
   * Takes a snapshot before clearing, so the caller keeps the removed violations. Returns an empty
   * list, not null, when there were none.
   */
  override fun clearViolations(): List<QuotaFailure.Violation> {
    val result = violations.toList()
    violations.clear()
    return result
  }

  override fun support(): MessageSupport<QuotaFailure, MutableQuotaFailure> {
    return QuotaFailure.Companion
  }

  /**
   * A null argument leaves this message unchanged.
   */
  override fun mergeWith(other: QuotaFailure?) {
    if (other == null) {
      return
    }

    // Round-trips through the encoded form instead of copying fields, so the merge follows the
    // same rules as decoding: violations from other are appended after those already here.
    val bytes = other.toProto()
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableQuotaFailure {
    // A fresh instance merged with this one yields a copy whose violations are new objects decoded
    // from this message's bytes.
    val clone = QuotaFailureImpl()
    clone.mergeWith(this)
    return clone
  }

  /**
   * Empties the violations list only; extension fields are not touched here.
   */
  override fun clear() {
    this.clearViolations()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "violations" -> {
        this.clearViolations()
      }
      else ->
        this.clearFieldInExtensions(fieldName)
    }
  }

  /**
   * Number 1 is violations; any other number goes to the extension handling.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> {
        this.clearViolations()
      }
      else ->
        this.clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> getFieldInCurrent(fieldName: String): T {
    @Suppress("UNCHECKED_CAST")
    return (when (fieldName) {
      "violations" -> this.violations
      else ->
        this.getFieldInExtensions(fieldName)
    }) as T
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    @Suppress("UNCHECKED_CAST")
    return (when (fieldNumber) {
      1 -> this.violations
      else ->
        this.getFieldInExtensions(fieldNumber)
    }) as T
  }

  /**
   * Replaces the whole list rather than appending. value must be a Collection or the cast throws
   * ClassCastException; element types are not checked by the cast.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "violations" -> {
        this.violations.clear()
        this.violations.addAll(value as Collection<QuotaFailure.Violation>)
      }
      else ->
        this.setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        this.violations.clear()
        this.violations.addAll(value as Collection<QuotaFailure.Violation>)
      }
      else ->
        this.setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "violations" -> {
        this.hasViolations()
      }
      else ->
        this.hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> {
        this.hasViolations()
      }
      else ->
        this.hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: QuotaFailure): Boolean {
    // Only the violations list is compared; extensions take no part here.
    if (!this.violations.contentEquals(other.violations)) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Seeds with the class hash, then for each violation in order mixes in field number 1 (times
    // 37) and its hash (times 31). For one violation with hash h and seed s the result is
    // (s*37+1)*31+h, and Int overflow simply wraps.
    var result = javaClass.hashCode()
    this.violations.forEach {
      result = result * 37 + 1
      result = result * 31 + it.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    for (it in violations) {
      // 0x0A is (1 << 3) | 2, field 1 with the length-delimited wire type, written once per
      // violation.
      writer.tag(0x0000000Au).message(it)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // Each occurrence of field 1 decodes into a new violation that is appended, so repeated
        // entries pile up in wire order.
        violations += (QuotaFailure.Violation.newMutable().also {
          it.readFrom(reader)
        })
      }
      else -> return false
    }
    return true
  }

  /**
   * Nested message with two string fields, each paired with a private flag, so a string explicitly
   * set to empty still counts as present.
   */
  internal class ViolationImpl : AbstractMutableMessage<QuotaFailure.Violation, MutableQuotaFailure.MutableViolation>(), MutableQuotaFailure.MutableViolation {
    private var _hasSubject: Boolean = false

    /**
     * Setting any value, even an empty one, marks the field present; while unset the getter yields
     * an empty string.
     */
    override var subject: String = ""
  		set(value) {
        field = value
        _hasSubject = true
      }
  		get() = if (_hasSubject) field else ""

    override fun hasSubject(): Boolean {
      return _hasSubject
    }

    /**
     * Returns null when nothing was set, otherwise the old value. The flag is reset after the
     * assignment because the setter has just turned it back on.
     */
    override fun clearSubject(): String? {
      if (!hasSubject()) {
        return null
      }

      val result = subject
      subject = ""
      _hasSubject = false
      return result
    }

    private var _hasDescription: Boolean = false

    override var description: String = ""
  		set(value) {
        field = value
        _hasDescription = true
      }
  		get() = if (_hasDescription) field else ""

    override fun hasDescription(): Boolean {
      return _hasDescription
    }

    /**
     * Same order as clearSubject: the assignment sets the flag again, so it must be cleared
     * afterwards.
     */
    override fun clearDescription(): String? {
      if (!hasDescription()) {
        return null
      }

      val result = description
      description = ""
      _hasDescription = false
      return result
    }

    override fun support(): MessageSupport<QuotaFailure.Violation, MutableQuotaFailure.MutableViolation> {
      return QuotaFailure.Violation.Companion
    }

    override fun mergeWith(other: QuotaFailure.Violation?) {
      if (other == null) {
        return
      }

      val bytes = other.toProto()
      readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableQuotaFailure.MutableViolation {
      val clone = ViolationImpl()
      clone.mergeWith(this)
      return clone
    }

    override fun clear() {
      this.clearSubject()
      this.clearDescription()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
      return when (fieldName) {
        "subject" -> {
          this.clearSubject()
        }
        "description" -> {
          this.clearDescription()
        }
        else ->
          this.clearFieldInExtensions(fieldName)
      }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
      return when (fieldNumber) {
        1 -> {
          this.clearSubject()
        }
        2 -> {
          this.clearDescription()
        }
        else ->
          this.clearFieldInExtensions(fieldNumber)
      }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
      @Suppress("UNCHECKED_CAST")
      return (when (fieldName) {
        "subject" -> this.subject
        "description" -> this.description
        else ->
          this.getFieldInExtensions(fieldName)
      }) as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
      @Suppress("UNCHECKED_CAST")
      return (when (fieldNumber) {
        1 -> this.subject
        2 -> this.description
        else ->
          this.getFieldInExtensions(fieldNumber)
      }) as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
      when (fieldName) {
        "subject" -> {
          this.subject = value as String
        }
        "description" -> {
          this.description = value as String
        }
        else ->
          this.setFieldInExtensions(fieldName, value)
      }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
      when (fieldNumber) {
        1 -> {
          this.subject = value as String
        }
        2 -> {
          this.description = value as String
        }
        else ->
          this.setFieldInExtensions(fieldNumber, value)
      }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
      return when (fieldName) {
        "subject" -> {
          this.hasSubject()
        }
        "description" -> {
          this.hasDescription()
        }
        else ->
          this.hasFieldInExtensions(fieldName)
      }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
      return when (fieldNumber) {
        1 -> {
          this.hasSubject()
        }
        2 -> {
          this.hasDescription()
        }
        else ->
          this.hasFieldInExtensions(fieldNumber)
      }
    }

    /**
     * Compares through the getters, so an unset field and one set to an empty string compare equal
     * here even though their has-methods differ.
     */
    override fun equalsMessage(other: QuotaFailure.Violation): Boolean {
      if (this.subject != other.subject) {
        return false
      }
      if (this.description != other.description) {
        return false
      }
      return true
    }

    override fun computeHashCode(): Int {
      // Mixes in each present field's number (times 37) and string hash (times 31). With only
      // description set to d, the result is (seed*37+2)*31+d.hashCode().
      var result = javaClass.hashCode()
      if (hasSubject()) {
        result = result * 37 + 1
        result = result * 31 + subject.hashCode()
      }
      if (hasDescription()) {
        result = result * 37 + 2
        result = result * 31 + description.hashCode()
      }
      return result
    }

    override fun writeFields(writer: Writer) {
      if (hasSubject()) {
        // 0x0A is field 1 and 0x12 is field 2, both length-delimited. Only present fields are
        // written, so an explicitly set empty string is still emitted.
        writer.tag(0x0000000Au).string(subject)
      }
      if (hasDescription()) {
        writer.tag(0x00000012u).string(description)
      }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
      when (field) {
        1 -> {
          // Assigning through the setter marks the field present, and a later occurrence of the
          // same field overwrites the earlier value.
          subject = reader.string()
        }
        2 -> {
          description = reader.string()
        }
        else -> return false
      }
      return true
    }
  }
}
