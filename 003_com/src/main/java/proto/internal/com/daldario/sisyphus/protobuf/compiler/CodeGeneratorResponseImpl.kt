package proto.internal.com.daldario.sisyphus.protobuf.compiler

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorResponse
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorResponse.File
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty
import proto.internal.com.daldario.sisyphus.protobuf.compiler.MutableCodeGeneratorResponse.MutableFile

class CodeGeneratorResponseImpl : AbstractMutableMessage<CodeGeneratorResponse, MutableCodeGeneratorResponse>(CodeGeneratorResponse),
    MutableCodeGeneratorResponse {
  override val file: MutableList<File> = mutableListOf()

  /**
   * Tracks explicit presence. An error set to "" still counts as present, is written out and
   * affects equality, while an unset one reads as "".
   */
  private var _hasError: Boolean = false

  override var error: String = ""
    set(value) {
      field = value
      _hasError = true
      invalidCache()
    }
    get() = if (_hasError) field else ""

  override fun hasError(): Boolean = this._hasError

  override fun clearError(): String? {
    val oldValue = error
    // Returns null for an unset field, so callers can tell "was unset" from "was empty".
    if (!_hasError) return null
    error = ""
    // Must follow the assignment above, because the setter marks the field present again even when
    // given an empty string.
    _hasError = false
    invalidCache()
    return oldValue
  }

  private var _hasSupportedFeatures: Boolean = false

  override var supportedFeatures: ULong = 0.toULong()
    set(value) {
      field = value
      _hasSupportedFeatures = true
      invalidCache()
    }
    get() = if (_hasSupportedFeatures) field else 0.toULong()

  override fun hasSupportedFeatures(): Boolean = this._hasSupportedFeatures

  override fun clearSupportedFeatures(): ULong? {
    val oldValue = supportedFeatures
    if (!_hasSupportedFeatures) return null
    supportedFeatures = 0.toULong()
    // Must follow the assignment above, since the setter always sets the presence flag and would
    // undo an earlier reset.
    _hasSupportedFeatures = false
    invalidCache()
    return oldValue
  }

  /**
   * The repeated field has no presence flag, so an empty list and an absent field are the same.
   */
  override fun hasFile(): Boolean = this.file.isNotEmpty()

  override fun clearFile(): List<File> {
    // Copied before clearing, otherwise the returned list would be emptied along with the field.
    val oldValue = this.file.toList()
    this.file.clear()
    invalidCache()
    return oldValue
  }

  /**
   * Only fields present in other overwrite. Files are appended rather than replaced, and other's
   * unknown fields are added to this message's own. A null argument changes nothing.
   */
  override fun mergeWith(other: CodeGeneratorResponse?) {
    if (other == null) return
    if (other.hasError()) {
      error = other.error
    }
    if (other.hasSupportedFeatures()) {
      supportedFeatures = other.supportedFeatures
    }
    if (other.hasFile()) {
      this.file.addAll(other.file)
    }
    this.unknownFields().plusAssign(other.unknownFields())
  }

  /**
   * Always returns a new message and leaves this one unchanged, also when other is null.
   */
  override fun unionOf(other: CodeGeneratorResponse?): CodeGeneratorResponse {
    val result = cloneMutable()
    if (other == null) return result
    result.mergeWith(other)
    return result
  }

  override fun clone(): CodeGeneratorResponse = cloneMutable()

  @InternalProtoApi
  public override fun cloneMutable(): MutableCodeGeneratorResponse {
    // Copies through mergeWith into an empty instance, so only present fields carry over, along
    // with their presence flags.
    val result = CodeGeneratorResponseImpl()
    result.mergeWith(this)
    return result
  }

  public override fun clear() {
    clearError()
    clearSupportedFeatures()
    clearFile()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  // Fields are looked up by both their proto name and their Kotlin name.
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "supported_features", "supportedFeatures" -> clearSupportedFeatures()
    "file" -> clearFile()
    "error" -> clearError()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * Numbers 1, 2 and 15 must match those used in get, set, has, writeFields, readField and
   * computeSize.
   */
  public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearError()
    2 -> clearSupportedFeatures()
    15 -> clearFile()
    else -> clearFieldInExtensions(fieldNumber)
  }

  override fun <T: Any> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "supported_features", "supportedFeatures" -> supportedFeatures
    "file" -> file
    "error" -> error
    else -> getFieldInExtensions(fieldName)
  } as T

  @Suppress("UNCHECKED_CAST")
  public override fun <T: Any> get(fieldNumber: Int): T = when (fieldNumber) {
    1 -> error
    2 -> supportedFeatures
    15 -> file
    else -> getFieldInExtensions(fieldNumber)
  } as T

  public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "supported_features", "supportedFeatures" -> CodeGeneratorResponse::supportedFeatures
    "file" -> CodeGeneratorResponse::file
    "error" -> CodeGeneratorResponse::error
    else -> getPropertyInExtensions(fieldName)
  }

  public override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> CodeGeneratorResponse::error
    2 -> CodeGeneratorResponse::supportedFeatures
    15 -> CodeGeneratorResponse::file
    else -> getPropertyInExtensions(fieldNumber)
  }

  override fun <T: Any> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "supported_features", "supportedFeatures" -> supportedFeatures = value as ULong
      "file" -> {
        // Replaces the whole list rather than appending to it.
        file.clear()
        file.addAll(value as List<File>)
      }
      "error" -> error = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T: Any> set(fieldNumber: Int, value: T) {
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

  public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> _hasError
    2 -> _hasSupportedFeatures
    15 -> file.isNotEmpty()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before value, so an unset field and one set to its default are unequal.
   * Unknown fields and extensions take no part in this comparison.
   */
  override fun equals(other: CodeGeneratorResponse): Boolean {
    if (this._hasError != other.hasError()) return false
    if (this._hasError && this.error != other.error) return false
    if (this._hasSupportedFeatures != other.hasSupportedFeatures()) return false
    if (this._hasSupportedFeatures && this.supportedFeatures != other.supportedFeatures) return false
    if (!file.contentEquals(other.file)) return false
    return true
  }

  override fun computeSize(): Int {
    var size = 0
    if (hasError()) {
      // Plain assignment is correct only because this is the first term and size is still 0.
      size = Size.ofString(1, error)
    }
    if (hasSupportedFeatures()) {
      size += Size.ofUInt64(2, supportedFeatures)
    }
    file.forEach {
      size += Size.ofMessage(15, it)
    }
    return size
  }

  /**
   * Each present field folds in its number before its value, so equal values in different fields
   * hash differently. With a start of 1 and error set, the result is (1*37+1)*31 = 1178 plus
   * error.hashCode(). Int overflow wraps silently.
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
    // One round per element, so the order of the list changes the hash.
    file.forEach {
      result *= 37
      result += 15
      result *= 31
      result += it.hashCode()
    }
    return result
  }

  /**
   * Unset fields are skipped. Each file is written as its own field-15 record, in list order.
   */
  override fun writeFields(output: CodedOutputStream) {
    if (hasError()) {
      ProtoWriter.writeString(output, 1, error)
    }
    if (hasSupportedFeatures()) {
      ProtoWriter.writeUInt64(output, 2, supportedFeatures)
    }
    file.forEach {
      ProtoWriter.writeMessage(output, 15, it)
    }
  }

  /**
   * Returning false tells the caller this field was not consumed, which happens for every number
   * other than 1, 2 and 15.
   */
  override fun readField(
    input: CodedInputStream,
    field: Int,
    wire: Int
  ): Boolean {
    when (field) {
      // Goes through the setter, so an empty string read from the input still marks the field
      // present.
      1 -> error = ProtoReader.readString(input, field, wire)
      // A null result leaves both the value and its presence flag untouched.
      2 -> ProtoReader.readUInt64(input, field, wire)?.let {
        supportedFeatures = it
      }
      15 -> {
        // The length prefix is read here and handed to readMessage. Each occurrence on the wire
        // appends one File, so repeated records accumulate.
        val length = input.readInt32()
        file.add(ProtoReader.readMessage(input, File::class.java, field, wire,
            length))
      }
      else -> return false
    }
    return true
  }

  class FileImpl : AbstractMutableMessage<File,
      MutableFile>(File), MutableFile {
    private var _hasName: Boolean = false

    override var name: String = ""
      set(value) {
        field = value
        _hasName = true
        invalidCache()
      }
      get() = if (_hasName) field else ""

    override fun hasName(): Boolean = this._hasName

    override fun clearName(): String? {
      val oldValue = name
      if (!_hasName) return null
      name = ""
      _hasName = false
      invalidCache()
      return oldValue
    }

    private var _hasInsertionPoint: Boolean = false

    override var insertionPoint: String = ""
      set(value) {
        field = value
        _hasInsertionPoint = true
        invalidCache()
      }
      get() = if (_hasInsertionPoint) field else ""

    override fun hasInsertionPoint(): Boolean = this._hasInsertionPoint

    override fun clearInsertionPoint(): String? {
      val oldValue = insertionPoint
      if (!_hasInsertionPoint) return null
      insertionPoint = ""
      _hasInsertionPoint = false
      invalidCache()
      return oldValue
    }

    private var _hasContent: Boolean = false

    override var content: String = ""
      set(value) {
        field = value
        _hasContent = true
        invalidCache()
      }
      get() = if (_hasContent) field else ""

    override fun hasContent(): Boolean = this._hasContent

    override fun clearContent(): String? {
      val oldValue = content
      if (!_hasContent) return null
      content = ""
      _hasContent = false
      invalidCache()
      return oldValue
    }

    /**
     * Only fields present in other overwrite. Unknown fields are added to this message's own, and
     * a null argument changes nothing.
     */
    override fun mergeWith(other: File?) {
      if (other == null) return
      if (other.hasName()) {
        name = other.name
      }
      if (other.hasInsertionPoint()) {
        insertionPoint = other.insertionPoint
      }
      if (other.hasContent()) {
        content = other.content
      }
      this.unknownFields().plusAssign(other.unknownFields())
    }

    override fun unionOf(other: File?): File {
      val result = cloneMutable()
      if (other == null) return result
      result.mergeWith(other)
      return result
    }

    override fun clone(): File = cloneMutable()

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
      clearAllFieldInExtensions()
      unknownFields().clear()
      invalidCache()
    }

    // Fields are looked up by both their proto name and their Kotlin name.
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "name" -> clearName()
      "insertion_point", "insertionPoint" -> clearInsertionPoint()
      "content" -> clearContent()
      else -> clearFieldInExtensions(fieldName)
    }

    public override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearName()
      2 -> clearInsertionPoint()
      15 -> clearContent()
      else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T: Any> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "name" -> name
      "insertion_point", "insertionPoint" -> insertionPoint
      "content" -> content
      else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    public override fun <T: Any> get(fieldNumber: Int): T = when (fieldNumber) {
      1 -> name
      2 -> insertionPoint
      15 -> content
      else -> getFieldInExtensions(fieldNumber)
    } as T

    public override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
      "name" -> File::name
      "insertion_point", "insertionPoint" -> File::insertionPoint
      "content" -> File::content
      else -> getPropertyInExtensions(fieldName)
    }

    public override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
      1 -> File::name
      2 -> File::insertionPoint
      15 -> File::content
      else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T: Any> setFieldInCurrent(fieldName: String, value: T) {
      when (fieldName) {
        "name" -> name = value as String
        "insertion_point", "insertionPoint" -> insertionPoint = value as String
        "content" -> content = value as String
        else -> setFieldInExtensions(fieldName, value)
      }
    }

    override fun <T: Any> set(fieldNumber: Int, value: T) {
      when (fieldNumber) {
        1 -> name = value as String
        2 -> insertionPoint = value as String
        15 -> content = value as String
        else -> setFieldInExtensions(fieldNumber, value)
      }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "name" -> _hasName
      "insertion_point", "insertionPoint" -> _hasInsertionPoint
      "content" -> _hasContent
      else -> hasFieldInExtensions(fieldName)
    }

    /**
     * Numbers 1, 2 and 15 must match those used in writeFields, readField and computeSize.
     */
    public override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> _hasName
      2 -> _hasInsertionPoint
      15 -> _hasContent
      else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equals(other: File): Boolean {
      if (this._hasName != other.hasName()) return false
      if (this._hasName && this.name != other.name) return false
      if (this._hasInsertionPoint != other.hasInsertionPoint()) return false
      if (this._hasInsertionPoint && this.insertionPoint != other.insertionPoint) return false
      if (this._hasContent != other.hasContent()) return false
      if (this._hasContent && this.content != other.content) return false
      return true
    }

    override fun computeSize(): Int {
      var size = 0
      if (hasName()) {
        // Plain assignment is correct only because this is the first term and size is still 0.
        size = Size.ofString(1, name)
      }
      if (hasInsertionPoint()) {
        size += Size.ofString(2, insertionPoint)
      }
      if (hasContent()) {
        size += Size.ofString(15, content)
      }
      return size
    }

    /**
     * Same mixing as the outer message. Field numbers 1, 2 and 15 are folded in so that equal
     * strings in different fields hash differently.
     */
    override fun computeHashCode(): Int {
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
      return result
    }

    override fun writeFields(output: CodedOutputStream) {
      if (hasName()) {
        ProtoWriter.writeString(output, 1, name)
      }
      if (hasInsertionPoint()) {
        ProtoWriter.writeString(output, 2, insertionPoint)
      }
      if (hasContent()) {
        ProtoWriter.writeString(output, 15, content)
      }
    }

    override fun readField(
      input: CodedInputStream,
      field: Int,
      wire: Int
    ): Boolean {
      when (field) {
        // Each read goes through the setter, so an empty string still marks the field present. A
        // number that occurs again overwrites the earlier value.
        1 -> name = ProtoReader.readString(input, field, wire)
        2 -> insertionPoint = ProtoReader.readString(input, field, wire)
        15 -> content = ProtoReader.readString(input, field, wire)
        else -> return false
      }
      return true
    }
  }
}
