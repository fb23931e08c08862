/*
 * Holds a protobuf message with one repeated field, number 1, of Property messages, kept as a
 * mutable list. Reads and writes by field name or number go to that list, and any other name or
 * number is passed to the extension handlers. Merging appends lists rather than replacing them, so
 * cloneMutable and unionOf both work by merging into a new empty instance. Serialization writes
 * one length-delimited entry per element, and parsing appends one element per entry.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

public class ProjectPropertiesImpl :
    AbstractMutableMessage<ProjectProperties, MutableProjectProperties>(ProjectProperties.Companion),
    MutableProjectProperties {
  public override val properties: MutableList<Property> = mutableListOf()

  public override fun hasProperties(): Boolean = properties.isNotEmpty()

  /**
   * A copy of the list is taken before clearing, so the caller gets the old contents and the cache
   * is invalidated after the list changes.
   */
  public override fun clearProperties(): List<Property> {
    val origin = properties.toList()
    properties.clear()
    invalidCache()
    return origin
  }

  /**
   * Repeated-field merge: the other message's elements and unknown fields are appended after the
   * existing ones, and a null argument is a no-op.
   */
  public override fun mergeWith(other: ProjectProperties?): Unit {
    if (other != null) {
      this.properties += other.properties
      this.unknownFields() += other.unknownFields()
    }
  }

  /**
   * The receiver is left unchanged, because the merge runs on a clone.
   */
  public override fun unionOf(other: ProjectProperties?): ProjectProperties {
    val properties = this.cloneMutable()
    if (other != null) {
      properties.mergeWith(other)
    }

    return properties
  }

  public override fun clone(): ProjectProperties = cloneMutable()

  @InternalProtoApi
  public override fun cloneMutable(): MutableProjectProperties {
    // Merging into an empty instance leaves the new list holding the same elements in the same
    // order.
    val properties = ProjectPropertiesImpl()
    properties.mergeWith(this)
    return properties
  }

  public override fun clear(): Unit {
    clearProperties()
    this.clearAllFieldInExtensions()
    this.unknownFields().clear()
    invalidCache()
  }

  protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "properties" -> clearProperties()
    else -> this.clearFieldInExtensions(fieldName)
  }

  /**
   * Field number 1 is the properties list, and every other number is treated as an extension
   * field.
   */
  public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearProperties()
    else -> this.clearFieldInExtensions(fieldNumber)
  }

  protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "properties" -> properties as T
    else -> this.getFieldInExtensions(fieldName)
  }

  public override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> properties as T
    else -> this.getFieldInExtensions(fieldNumber)
  }

  public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "properties" -> ProjectProperties::properties
    else -> this.getPropertyInExtensions(fieldName)
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> ProjectProperties::properties
    else -> this.getPropertyInExtensions(fieldNumber)
  }

  /**
   * Setting replaces the whole list: it is emptied first, so the new value does not pile onto the
   * old elements.
   */
  protected override fun <T> setFieldInCurrent(fieldName: String, value: T): Unit {
    when (fieldName) {
      "properties" -> {
        this.properties.clear()
        this.properties += value as List<Property>
      }
      else -> this.setFieldInExtensions(fieldName, value)
    }
  }

  public override fun <T> set(fieldNumber: Int, value: T): Unit {
    when (fieldNumber) {
      1 -> {
        this.properties.clear()
        this.properties += value as List<Property>
      }
      else -> this.setFieldInExtensions(fieldNumber, value)
    }
  }

  protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "properties" -> hasProperties()
    else -> this.hasFieldInExtensions(fieldName)
  }

  public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasProperties()
    else -> this.hasFieldInExtensions(fieldNumber)
  }

  /**
   * Only the properties lists are compared, so unknown fields do not affect equality.
   */
  protected override fun equals(other: ProjectProperties): Boolean {
    if (!this.properties.contentEquals(other.properties)) {
      return false
    }

    return true
  }

  /**
   * Starts from the class hash, then for each element mixes in the field number and the element
   * hash; an empty list yields just the class hash.
   */
  protected override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    for (item in properties) {
      result = 37 * result + 1
      result = 31 * result + item.hashCode()
    }
    return result
  }

  protected override fun writeFields(writer: Writer): Unit {
    // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type, and it is
    // written once for each element.
    this.properties.forEach { writer.tag(10).message(it) }
  }

  @InternalProtoApi
  protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
    1 -> {
      val property = Property.newMutable()
      property.readFrom(reader)
      this.properties += property
      true
    }
    else -> false
  }
}
