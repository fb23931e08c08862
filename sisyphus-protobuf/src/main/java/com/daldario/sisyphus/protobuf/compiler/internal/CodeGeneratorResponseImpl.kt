/*
 * Implements a mutable protobuf message for a code generator response: an optional error string,
 * an optional unsigned bitmask of supported features, and a repeated list of output files. A
 * nested File message holds a name, an insertion point, content and optional generated-code info.
 * Each scalar field pairs a backing value with a presence flag that its setter raises, so getters
 * return the default until a value is assigned. Access by name or by field number dispatches
 * through when blocks, and anything unmatched falls through to the extension handlers. mergeWith
 * and cloneMutable serialize the source message and parse the bytes back through readField, so
 * merging follows wire rules rather than copying objects.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorResponse
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorResponse.File
import com.daldario.sisyphus.protobuf.compiler.internal.MutableCodeGeneratorResponse.MutableFile
import com.daldario.sisyphus.protobuf.primitives.GeneratedCodeInfo

@InternalProtoApi
class CodeGeneratorResponseImpl : AbstractMutableMessage<CodeGeneratorResponse, MutableCodeGeneratorResponse>(),
    MutableCodeGeneratorResponse {
  /**
   * Repeated field with no presence flag: it counts as present exactly when the list is non-empty.
   */
  override val file: MutableList<File> = mutableListOf()

  /**
   * Lets an explicitly assigned empty string be told apart from an unset error.
   */
  private var _hasError: Boolean = false

  /**
   * Any assignment marks the field present, including "", so hasError() becomes true and
   * writeFields then emits an empty string under tag 10.
   */
  override var error: String = ""
    set(value) {
      field = value
      _hasError = true
    }
    get() = if (_hasError) field else ""

  override fun hasError(): Boolean = this._hasError

  override fun clearError(): String? {
    val oldValue = error
    // oldValue is read first, but an unset field returns null rather than the default "" that the
    // getter would have given.
    if (!_hasError) return null
    // Going through the setter raises _hasError again, so the reset on the next line must come
    // after this assignment.
    error = ""
    _hasError = false
    return oldValue
  }

  private var _hasSupportedFeatures: Boolean = false

  /**
   * Field 2, encoded as a uint64 varint.
   */
  override var supportedFeatures: ULong = 0.toULong()
    set(value) {
      field = value
      _hasSupportedFeatures = true
    }
    get() = if (_hasSupportedFeatures) field else 0.toULong()

  override fun hasSupportedFeatures(): Boolean = this._hasSupportedFeatures

  override fun clearSupportedFeatures(): ULong? {
    val oldValue = supportedFeatures
    if (!_hasSupportedFeatures) return null
    // As in clearError, the setter re-raises the flag, so the flag is lowered only after this
    // assignment.
    supportedFeatures = 0.toULong()
    _hasSupportedFeatures = false
    return oldValue
  }

  override fun hasFile(): Boolean = this.file.isNotEmpty()

  /**
   * Returns a copy, because the live list is emptied on the next line and the caller would
   * otherwise receive an empty list.
   */
  override fun clearFile(): MutableList<File> {
    val oldValue = this.file.toMutableList()
    this.file.clear()
    return oldValue
  }

  override fun support(): MessageSupport<CodeGeneratorResponse, MutableCodeGeneratorResponse> = CodeGeneratorResponse

  /**
   * Encodes other and parses the bytes into this message, so scalars that other has set overwrite
   * ours and its files are appended. If this holds 2 files and other holds 1, the result holds 3.
   */
  override fun mergeWith(other: CodeGeneratorResponse?) {
    other ?: return
    val data = other.toProto()
    readFrom(Reader(data.inputStream()), data.size)
  }

  @InternalProtoApi
  public override fun cloneMutable(): MutableCodeGeneratorResponse {
    // The clone is a fresh instance merged through bytes, so it shares no nested File objects with
    // this message.
    val result = CodeGeneratorResponseImpl()
    result.mergeWith(this)
    return result
  }

  public override fun clear() {
    clearError()
    clearSupportedFeatures()
    clearFile()
  }

  // Fields are looked up by both their proto name and their Kotlin name.
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "supported_features", "supportedFeatures" -> clearSupportedFeatures()
    "file" -> clearFile()
    "error" -> clearError()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * Numbers 1, 2 and 15 must match those used in get, set, has, writeFields and readField.
   */
  public override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearError()
    2 -> clearSupportedFeatures()
    15 -> clearFile()
    else -> clearFieldInExtensions(fieldNumber)
  }

  /**
   * T is erased and the cast is unchecked, so asking for the wrong type fails only where the
   * caller uses the value.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "supported_features", "supportedFeatures" -> supportedFeatures
    "file" -> file
    "error" -> error
    else -> getFieldInExtensions(fieldName)
  } as T

  @Suppress("UNCHECKED_CAST")
  public override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
    1 -> error
    2 -> supportedFeatures
    15 -> file
    else -> getFieldInExtensions(fieldNumber)
  } as T

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "supported_features", "supportedFeatures" -> supportedFeatures = value as ULong
      "file" -> {
        // file is a val, so the contents are replaced in place. The caller's list is copied in
        // rather than kept.
        file.clear()
        file.addAll(value as List<File>)
      }
      "error" -> error = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> error = value as String
      2 -> supportedFeatures = value as ULong
      15 -> {
        file.clear()
        file.addAll(value as List<File>)
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "supported_features", "supportedFeatures" -> _hasSupportedFeatures
    "file" -> file.isNotEmpty()
    "error" -> _hasError
    else -> hasFieldInExtensions(fieldName)
  }

  public override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> _hasError
    2 -> _hasSupportedFeatures
    15 -> file.isNotEmpty()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before values, so an error set to "" never equals an unset error, even
   * though both getters return "".
   */
  override fun equalsMessage(other: CodeGeneratorResponse): Boolean {
    if (this._hasError != other.hasError()) return false
    if (this._hasError && this.error != other.error) return false
    if (this._hasSupportedFeatures != other.hasSupportedFeatures()) return false
    if (this._hasSupportedFeatures && this.supportedFeatures != other.supportedFeatures) return false
    if (!file.contentEquals(other.file)) return false
    return true
  }

  /**
   * Mixes in each present field's number and value. With only error set, the result is
   * ((classHash*37+1)*31 + error.hashCode()), and Int overflow simply wraps.
   */
  override fun computeHashCode(): Int {
    var result = this.javaClass.hashCode()
    if (hasError()) {
      result *= 37
      result += 1
      result *= 31
      result += error.hashCode()
    }
    if (hasSupportedFeatures()) {
      result *= 37
      result += 2
      result *= 31
      result += supportedFeatures.hashCode()
    }
    // Each file adds its own step, so the same files in a different order usually hash
    // differently.
    file.forEach {
      result *= 37
      result += 15
      result *= 31
      result += it.hashCode()
    }
    return result
  }

  /**
   * Tags are (fieldNumber shl 3) or wireType: 10 = 1 shl 3 or 2 (length-delimited), 16 = 2 shl 3
   * or 0 (varint), 122 = 15 shl 3 or 2.
   */
  override fun writeFields(writer: Writer) {
    if (hasError()) {
      writer.tag(10).string(error)
    }
    if (hasSupportedFeatures()) {
      writer.tag(16).uint64(supportedFeatures)
    }
    file.forEach {
      writer.tag(122).message(it)
    }
  }

  @InternalProtoApi
  override fun readField(
    reader: Reader,
    field: Int,
    wire: Int
  ): Boolean {
    // The wire type is not checked. Returning false leaves unrecognized field numbers to the
    // caller.
    when (field) {
      // For scalars the last occurrence read wins, which is what lets mergeWith overwrite them.
      1 -> error = reader.string()
      2 -> supportedFeatures = reader.uint64()
      15 -> {
        // Each occurrence on the wire appends one File, so repeated records accumulate.
        file.add(File.newMutable().apply { readFrom(reader) })
      }
      else -> return false
    }
    return true
  }

  /**
   * Mirrors the outer message's presence and clear scheme for four fields, one of which is a
   * nested message.
   */
  @InternalProtoApi
  class FileImpl : AbstractMutableMessage<File,
      MutableFile>(), MutableFile {
    /**
     * Presence flag for name, raised by any assignment including "".
     */
    private var _hasName: Boolean = false

    override var name: String = ""
      set(value) {
        field = value
        _hasName = true
      }
      get() = if (_hasName) field else ""

    override fun hasName(): Boolean = this._hasName

    override fun clearName(): String? {
      val oldValue = name
      if (!_hasName) return null
      // The setter re-raises _hasName, so the flag is lowered only after this assignment.
      name = ""
      _hasName = false
      return oldValue
    }

    private var _hasInsertionPoint: Boolean = false

    override var insertionPoint: String = ""
      set(value) {
        field = value
        _hasInsertionPoint = true
      }
      get() = if (_hasInsertionPoint) field else ""

    override fun hasInsertionPoint(): Boolean = this._hasInsertionPoint

    override fun clearInsertionPoint(): String? {
      val oldValue = insertionPoint
      if (!_hasInsertionPoint) return null
      insertionPoint = ""
      _hasInsertionPoint = false
      return oldValue
    }

    private var _hasContent: Boolean = false

    override var content: String = ""
      set(value) {
        field = value
        _hasContent = true
      }
      get() = if (_hasContent) field else ""

    override fun hasContent(): Boolean = this._hasContent

    override fun clearContent(): String? {
      val oldValue = content
      if (!_hasContent) return null
      content = ""
      _hasContent = false
      return oldValue
    }

    /**
     * Presence here is nullness, not a separate flag.
     */
    override var generatedCodeInfo: GeneratedCodeInfo? = null

    override fun hasGeneratedCodeInfo(): Boolean = this.generatedCodeInfo != null

    override fun clearGeneratedCodeInfo(): GeneratedCodeInfo? {
      // Returns null straight away when nothing is set, and otherwise returns the removed message.
      val oldValue = generatedCodeInfo ?: return null
      generatedCodeInfo = null
      return oldValue
    }

    override fun support(): MessageSupport<File, MutableFile> = File

    /**
     * readField assigns a freshly parsed GeneratedCodeInfo for field 16, so a merge replaces any
     * existing one instead of merging into it.
     */
    override fun mergeWith(other: File?) {
      other ?: return
      val data = other.toProto()
      readFrom(Reader(data.inputStream()), data.size)
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableFile {
      val result = FileImpl()
      result.mergeWith(this)
      return result
    }

    public override fun clear() {
      clearName()
      clearInsertionPoint()
      clearContent()
      clearGeneratedCodeInfo()
    }

    // Fields are looked up by both their proto name and their Kotlin name.
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "name" -> clearName()
      "insertion_point", "insertionPoint" -> clearInsertionPoint()
      "content" -> clearContent()
      "generated_code_info", "generatedCodeInfo" -> clearGeneratedCodeInfo()
      else -> clearFieldInExtensions(fieldName)
    }

    public override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearName()
      2 -> clearInsertionPoint()
      15 -> clearContent()
      16 -> clearGeneratedCodeInfo()
      else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "name" -> name
      "insertion_point", "insertionPoint" -> insertionPoint
      "content" -> content
      "generated_code_info", "generatedCodeInfo" -> generatedCodeInfo
      else -> getFieldInExtensions(fieldName)
    } as T

    /**
     * The fields are numbered 1, 2, 15 and 16, and the numbers between 2 and 15 are not handled
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
      1 -> name
      2 -> insertionPoint
      15 -> content
      16 -> generatedCodeInfo
      else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
      when (fieldName) {
        "name" -> name = value as String
        "insertion_point", "insertionPoint" -> insertionPoint = value as String
        "content" -> content = value as String
        "generated_code_info", "generatedCodeInfo" -> generatedCodeInfo = value as GeneratedCodeInfo?
        else -> setFieldInExtensions(fieldName, value)
      }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
      when (fieldNumber) {
        1 -> name = value as String
        2 -> insertionPoint = value as String
        15 -> content = value as String
        // A null value is accepted and clears presence, since hasGeneratedCodeInfo() checks only
        // for null.
        16 -> generatedCodeInfo = value as GeneratedCodeInfo?
        else -> setFieldInExtensions(fieldNumber, value)
      }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "name" -> _hasName
      "insertion_point", "insertionPoint" -> _hasInsertionPoint
      "content" -> _hasContent
      "generated_code_info", "generatedCodeInfo" -> hasGeneratedCodeInfo()
      else -> hasFieldInExtensions(fieldName)
    }

    /**
     * Numbers 1, 2, 15 and 16 must match those used in writeFields and readField.
     */
    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> _hasName
      2 -> _hasInsertionPoint
      15 -> _hasContent
      16 -> hasGeneratedCodeInfo()
      else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: File): Boolean {
      if (this._hasName != other.hasName()) return false
      if (this._hasName && this.name != other.name) return false
      if (this._hasInsertionPoint != other.hasInsertionPoint()) return false
      if (this._hasInsertionPoint && this.insertionPoint != other.insertionPoint) return false
      if (this._hasContent != other.hasContent()) return false
      if (this._hasContent && this.content != other.content) return false
      // Compared with equals, so two absent infos are equal and one absent, one present are not.
      if (this.generatedCodeInfo != other.generatedCodeInfo) return false
      return true
    }

    /**
     * Same mixing as the outer message. Field numbers 1, 2, 15 and 16 are folded in so that equal
     * strings in different fields hash differently.
     */
    override fun computeHashCode(): Int {
      // Uses the same 37/31 mixing as the outer message, so the steps below follow that pattern.
      var result = this.javaClass.hashCode()
      if (hasName()) {
        result *= 37
        result += 1
        result *= 31
        result += name.hashCode()
      }
      if (hasInsertionPoint()) {
        result *= 37
        result += 2
        result *= 31
        result += insertionPoint.hashCode()
      }
      if (hasContent()) {
        result *= 37
        result += 15
        result *= 31
        result += content.hashCode()
      }
      // Skipped when null, so a File without generated-code info hashes the same as one that never
      // had it set.
      if (hasGeneratedCodeInfo()) {
        result *= 37
        result += 16
        result *= 31
        result += generatedCodeInfo.hashCode()
      }
      return result
    }

    /**
     * Tags: 10 = 1 shl 3 or 2, 18 = 2 shl 3 or 2, 122 = 15 shl 3 or 2, and 130 = 16 shl 3 or 2.
     * Every field here is length-delimited.
     */
    override fun writeFields(writer: Writer) {
      if (hasName()) {
        writer.tag(10).string(name)
      }
      if (hasInsertionPoint()) {
        writer.tag(18).string(insertionPoint)
      }
      if (hasContent()) {
        writer.tag(122).string(content)
      }
      if (hasGeneratedCodeInfo()) {
        writer.tag(130).message(generatedCodeInfo)
      }
    }

    @InternalProtoApi
    override fun readField(
      reader: Reader,
      field: Int,
      wire: Int
    ): Boolean {
      when (field) {
        1 -> name = reader.string()
        2 -> insertionPoint = reader.string()
        15 -> content = reader.string()
        // Each occurrence builds a new message and discards any earlier one, so repeated field-16
        // records do not accumulate.
        16 -> generatedCodeInfo = GeneratedCodeInfo.newMutable().apply { readFrom(reader) }
        else -> return false
      }
      return true
    }
  }
}
