/*
 * Holds a mutable google.api.DocumentationRule with three string fields, each paired with a
 * private presence flag. Setters store the value, raise the flag and call invalidCache. Getters
 * return "" while the flag is down, so an explicitly set empty string still counts as present. The
 * by-name and by-number accessors route to the same properties and pass unmatched names or numbers
 * to the extension helpers. Presence drives mergeWith, equals, computeHashCode and writeFields,
 * which all look only at fields whose flag is set.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import kotlin.reflect.KProperty

internal class DocumentationRuleImpl :
    AbstractMutableMessage<DocumentationRule, MutableDocumentationRule>(DocumentationRule),
    MutableDocumentationRule {

  override var selector: String = ""
    get() = if (_hasSelector) {
      field
    } else {
      ""
    }
    set(value) {
      field = value
      this._hasSelector = true
      invalidCache()
    }

  override fun hasSelector(): Boolean = _hasSelector

  /**
   * Returns null when unset, otherwise the previous value, which apply yields while its body
   * resets the field. The flag must be lowered after the assignment, because the setter raises it
   * again.
   */
  override fun clearSelector(): String? {
    if (!this._hasSelector) {
      return null
    }
    return this.selector.apply {
      this@DocumentationRuleImpl.selector = ""
      this@DocumentationRuleImpl._hasSelector = false
      this@DocumentationRuleImpl.invalidCache()
    }
  }

  /**
   * The same pattern holds for all three fields: the flag is true from the first set until the
   * matching clear, whatever value is stored.
   */
  private var _hasSelector: Boolean = false

  override var description: String = ""
    get() = if (_hasDescription) {
      field
    } else {
      ""
    }
    set(value) {
      field = value
      this._hasDescription = true
      invalidCache()
    }

  override fun hasDescription(): Boolean = _hasDescription

  override fun clearDescription(): String? {
    if (!this._hasDescription) {
      return null
    }
    return this.description.apply {
      this@DocumentationRuleImpl.description = ""
      this@DocumentationRuleImpl._hasDescription = false
      this@DocumentationRuleImpl.invalidCache()
    }
  }

  private var _hasDescription: Boolean = false

  override var deprecationDescription: String = ""
    get() = if (_hasDeprecationDescription) {
      field
    } else {
      ""
    }
    set(value) {
      field = value
      this._hasDeprecationDescription = true
      invalidCache()
    }

  override fun hasDeprecationDescription(): Boolean = _hasDeprecationDescription

  override fun clearDeprecationDescription(): String? {
    if (!this._hasDeprecationDescription) {
      return null
    }
    return this.deprecationDescription.apply {
      this@DocumentationRuleImpl.deprecationDescription = ""
      this@DocumentationRuleImpl._hasDeprecationDescription = false
      this@DocumentationRuleImpl.invalidCache()
    }
  }

  private var _hasDeprecationDescription: Boolean = false

  /**
   * Copies only fields present in other, so absent fields never overwrite values here, and a null
   * other does nothing. Example: if this has selector "a" and other has only description "d", the
   * result keeps "a" and gains "d".
   */
  override fun mergeWith(other: DocumentationRule?) {
    other?.apply {
      if (hasSelector()) {
        this@DocumentationRuleImpl.selector = this.selector
      }
      if (hasDescription()) {
        this@DocumentationRuleImpl.description = this.description
      }
      if (hasDeprecationDescription()) {
        this@DocumentationRuleImpl.deprecationDescription = this.deprecationDescription
      }
      // Unknown fields from other are added to this message's own rather than replacing them.
      this@DocumentationRuleImpl.unknownFields() += other.unknownFields()
    }
  }

  /**
   * Leaves this message untouched. The clone receives other's present fields, which win over this
   * one's.
   */
  override fun unionOf(other: DocumentationRule?): DocumentationRule =
      (this.clone() as MutableDocumentationRule).apply {
        if (other != null) {
          this.mergeWith(other)
        }
      }

  override fun clone(): DocumentationRule {
    return cloneMutable()
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableDocumentationRule {
    // Copies by merging into a fresh instance, so presence flags and unknown fields carry over
    // with the values.
    val impl = DocumentationRuleImpl()
    impl.mergeWith(this)
    return impl
  }

  /**
   * Clears each field through its own clear method so every flag is lowered, then drops extension
   * and unknown data.
   */
  override fun clear() {
    clearSelector()
    clearDescription()
    clearDeprecationDescription()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  /**
   * Accepts both the proto name deprecation_description and the Kotlin name
   * deprecationDescription. The by-name getters, setters and has checks below use the same
   * mapping.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "selector" -> clearSelector()
    "description" -> clearDescription()
    "deprecation_description" -> clearDeprecationDescription()
    "deprecationDescription" -> clearDeprecationDescription()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * Numbers 1 to 3 are the proto field numbers, also used by writeFields and readField.
   */
  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearSelector()
    2 -> clearDescription()
    3 -> clearDeprecationDescription()
    else -> clearFieldInExtensions(fieldNumber)
  }

  /**
   * The cast to T is unchecked, so a caller that asks for the wrong type fails where it uses the
   * value, not here.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "selector" -> selector as T
    "description" -> description as T
    "deprecation_description" -> deprecationDescription as T
    "deprecationDescription" -> deprecationDescription as T
    else -> getFieldInExtensions(fieldName)
  } as T

  override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> selector as T
    2 -> description as T
    3 -> deprecationDescription as T
    else -> getFieldInExtensions(fieldNumber)
  } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "selector" -> DocumentationRule::selector
    "description" -> DocumentationRule::description
    "deprecation_description" -> DocumentationRule::deprecationDescription
    "deprecationDescription" -> DocumentationRule::deprecationDescription
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> DocumentationRule::selector
    2 -> DocumentationRule::description
    3 -> DocumentationRule::deprecationDescription
    else -> getPropertyInExtensions(fieldNumber)
  }

  /**
   * A value that is not a String throws ClassCastException at the cast. Setting a field through
   * here marks it present, just as the property setter does.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "selector" -> selector = value as String
      "description" -> description = value as String
      "deprecation_description" -> deprecationDescription = value as String
      "deprecationDescription" -> deprecationDescription = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        selector = value as String
      }
      2 -> {
        description = value as String
      }
      3 -> {
        deprecationDescription = value as String
      }
      else -> {
        setFieldInExtensions(fieldNumber, value)
      }
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "selector" -> hasSelector()
    "description" -> hasDescription()
    "deprecation_description" -> hasDeprecationDescription()
    "deprecationDescription" -> hasDeprecationDescription()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasSelector()
    2 -> hasDescription()
    3 -> hasDeprecationDescription()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Compares presence first, then compares values only where both sides have the field, so an
   * unset field and a field set to "" are unequal.
   */
  override fun equals(other: DocumentationRule): Boolean {
    if (hasSelector() != other.hasSelector()) {
      return false
    }
    if (hasSelector() && selector != other.selector) {
      return false
    }
    if (hasDescription() != other.hasDescription()) {
      return false
    }
    if (hasDescription() && description != other.description) {
      return false
    }
    if (hasDeprecationDescription() != other.hasDeprecationDescription()) {
      return false
    }
    if (hasDeprecationDescription() && deprecationDescription !=
        other.deprecationDescription) {
      return false
    }
    return true
  }

  /**
   * Starts from the class's hash and, for each present field, mixes in its number by 37 and its
   * value by 31. A rule with nothing set hashes to the class hash alone.
   */
  override fun computeHashCode(): Int {
    var _result = this::class.java.hashCode()
    if (this.hasSelector()) {
      _result = 37 * _result + 1
      _result = 31 * _result + selector.hashCode()
    }
    if (this.hasDescription()) {
      _result = 37 * _result + 2
      _result = 31 * _result + description.hashCode()
    }
    if (this.hasDeprecationDescription()) {
      _result = 37 * _result + 3
      _result = 31 * _result + deprecationDescription.hashCode()
    }
    return _result
  }

  /**
   * Each tag is (field number << 3) | 2, the length-delimited wire type: field 1 gives 10, field 2
   * gives 18 and field 3 gives 26. Only present fields are written, in field-number order.
   */
  override fun writeFields(writer: Writer) {
    if (hasSelector()) {
      writer.tag(10)
      writer.string(selector)
    }
    if (hasDescription()) {
      writer.tag(18)
      writer.string(description)
    }
    if (hasDeprecationDescription()) {
      writer.tag(26)
      writer.string(deprecationDescription)
    }
  }

  @InternalProtoApi
  override fun readField(
    reader: Reader,
    field: Int,
    wire: Int
  ): Boolean {
    // The wire argument is not checked, and fields 1 to 3 are read as strings, which marks them
    // present. Any other number returns false without reading.
    when (field) {
      1 -> {
        selector = reader.string()
      }
      2 -> {
        description = reader.string()
      }
      3 -> {
        deprecationDescription = reader.string()
      }
      else -> return false
    }
    return true
  }

}
