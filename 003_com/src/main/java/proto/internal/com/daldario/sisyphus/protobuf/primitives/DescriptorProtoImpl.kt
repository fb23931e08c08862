package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

/**
 * Mutable form of DescriptorProto. Singular fields (name, options) keep a separate presence flag,
 * so an explicitly set default differs from an unset field. Repeated fields count as present
 * whenever their list is non-empty.
 */
class DescriptorProtoImpl : AbstractMutableMessage<DescriptorProto, MutableDescriptorProto>, MutableDescriptorProto {
  /**
   * Presence flag for name. It is true even when name was set to "", which is why equals,
   * computeSize, hashing and writeFields test hasName() rather than the value.
   */
  private var _hasName: Boolean = false

  private var name: String = ""

  private val field: MutableList<FieldDescriptorProto> = mutableListOf()

  private val extension: MutableList<FieldDescriptorProto> = mutableListOf()

  private val nestedType: MutableList<DescriptorProto> = mutableListOf()

  private val enumType: MutableList<EnumDescriptorProto> = mutableListOf()

  private val extensionRange: MutableList<DescriptorProto.ExtensionRange> = mutableListOf()

  private val oneofDecl: MutableList<OneofDescriptorProto> = mutableListOf()

  private var _hasOptions: Boolean = false

  private var options: MessageOptions? = null

  private val reservedRange: MutableList<DescriptorProto.ReservedRange> = mutableListOf()

  private val reservedName: MutableList<String> = mutableListOf()

  /**
   * An unset name always reads as "", whatever is stored in the backing field.
   */
  override fun getName(): String = if (_hasName) name else ""

  override fun setName(`value`: String) {
    name = `value`
    _hasName = true
    invalidCache()
  }

  override fun getField(): List<FieldDescriptorProto> = field

  override fun getExtension(): List<FieldDescriptorProto> = extension

  override fun getNestedType(): List<DescriptorProto> = nestedType

  override fun getEnumType(): List<EnumDescriptorProto> = enumType

  override fun getExtensionRange(): List<DescriptorProto.ExtensionRange> = extensionRange

  override fun getOneofDecl(): List<OneofDescriptorProto> = oneofDecl

  override fun getOptions(): MessageOptions? = if (_hasOptions) options else null

  /**
   * A null value stores null but leaves the presence flag as it was. Only clearOptions turns
   * hasOptions back to false.
   */
  override fun setOptions(`value`: MessageOptions?) {
    options = `value`
    if (`value` != null) {
      _hasOptions = true
    }
    invalidCache()
  }

  override fun getReservedRange(): List<DescriptorProto.ReservedRange> = reservedRange

  override fun getReservedName(): List<String> = reservedName

  override fun hasName(): Boolean = _hasName

  /**
   * Returns null when name was never set, so callers can tell "unset" apart from a name that was
   * set to "".
   */
  override fun clearName(): String? {
    if (!_hasName) {
      return null
    }
    val result = name
    setName("")
    // This must come after setName, because setName sets the flag back to true.
    _hasName = false
    invalidCache()
    return result
  }

  override fun hasField(): Boolean = field.isNotEmpty()

  override fun clearField(): List<FieldDescriptorProto> {
    // The list is copied before clearing, so the returned list keeps the old elements after the
    // backing list is emptied.
    val result = field.toList()
    field.clear()
    invalidCache()
    return result
  }

  override fun hasExtension(): Boolean = extension.isNotEmpty()

  override fun clearExtension(): List<FieldDescriptorProto> {
    val result = extension.toList()
    extension.clear()
    invalidCache()
    return result
  }

  override fun hasNestedType(): Boolean = nestedType.isNotEmpty()

  override fun clearNestedType(): List<DescriptorProto> {
    val result = nestedType.toList()
    nestedType.clear()
    invalidCache()
    return result
  }

  override fun hasEnumType(): Boolean = enumType.isNotEmpty()

  override fun clearEnumType(): List<EnumDescriptorProto> {
    val result = enumType.toList()
    enumType.clear()
    invalidCache()
    return result
  }

  override fun hasExtensionRange(): Boolean = extensionRange.isNotEmpty()

  override fun clearExtensionRange(): List<DescriptorProto.ExtensionRange> {
    val result = extensionRange.toList()
    extensionRange.clear()
    invalidCache()
    return result
  }

  override fun hasOneofDecl(): Boolean = oneofDecl.isNotEmpty()

  override fun clearOneofDecl(): List<OneofDescriptorProto> {
    val result = oneofDecl.toList()
    oneofDecl.clear()
    invalidCache()
    return result
  }

  override fun hasOptions(): Boolean = _hasOptions

  /**
   * Returns null when options were never set. When they were set, it returns the previous value,
   * which may itself be null if setOptions(null) was called.
   */
  override fun clearOptions(): MessageOptions? {
    if (!_hasOptions) {
      return null
    }
    val result = options
    setOptions(null)
    // This must come after setOptions, which never lowers the flag on its own.
    _hasOptions = false
    invalidCache()
    return result
  }

  override fun hasReservedRange(): Boolean = reservedRange.isNotEmpty()

  override fun clearReservedRange(): List<DescriptorProto.ReservedRange> {
    val result = reservedRange.toList()
    reservedRange.clear()
    invalidCache()
    return result
  }

  override fun hasReservedName(): Boolean = reservedName.isNotEmpty()

  override fun clearReservedName(): List<String> {
    val result = reservedName.toList()
    reservedName.clear()
    invalidCache()
    return result
  }

  /**
   * Singular fields from other overwrite this one only when other has them set. Repeated fields
   * are appended, not replaced, and duplicates are kept: 2 local fields merged with 1 from other
   * gives 3. Options are replaced as a whole, not merged field by field. A null other is a no-op.
   */
  override fun mergeWith(other: DescriptorProto?) {
    if (other == null) {
      return
    }

    if (other.hasName()) {
      setName(other.getName())
    }
    // The element objects from other are appended as they are, so both messages end up referring
    // to the same nested messages.
    field.addAll(other.getField())
    extension.addAll(other.getExtension())
    nestedType.addAll(other.getNestedType())
    enumType.addAll(other.getEnumType())
    extensionRange.addAll(other.getExtensionRange())
    oneofDecl.addAll(other.getOneofDecl())
    if (other.hasOptions()) {
      setOptions(other.getOptions())
    }
    reservedRange.addAll(other.getReservedRange())
    reservedName.addAll(other.getReservedName())
    unknownFields() += other.unknownFields()
  }

  /**
   * Leaves this message unchanged. The merge happens on a fresh copy, and a null other returns
   * just that copy.
   */
  override fun unionOf(other: DescriptorProto?): DescriptorProto {
    val result = cloneMutable()
    other?.let { result.mergeWith(other) }
    return result
  }

  override fun clone(): DescriptorProto = cloneMutable() as DescriptorProto

  @InternalProtoApi
  override fun cloneMutable(): MutableDescriptorProto {
    // Merging into an empty instance copies presence flags as well as values, so an explicitly set
    // "" name stays set in the copy.
    val result = DescriptorProtoImpl()
    result.mergeWith(this as DescriptorProto)
    return result
  }

  /**
   * Also drops extension fields and unknown fields, leaving the message equal to a new empty one.
   */
  override fun clear() {
    clearName()
    clearField()
    clearExtension()
    clearNestedType()
    clearEnumType()
    clearExtensionRange()
    clearOneofDecl()
    clearOptions()
    clearReservedRange()
    clearReservedName()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  // Fields are looked up by their Kotlin name as well as by their proto name.
  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
    "name" -> clearName()
    "field" -> clearField()
    "extension" -> clearExtension()
    "nestedType", "nested_type" -> clearNestedType()
    "enumType", "enum_type" -> clearEnumType()
    "extensionRange", "extension_range" -> clearExtensionRange()
    "oneofDecl", "oneof_decl" -> clearOneofDecl()
    "options" -> clearOptions()
    "reservedRange", "reserved_range" -> clearReservedRange()
    "reservedName", "reserved_name" -> clearReservedName()
    else -> clearFieldInExtensions(fieldName)
  }

  /**
   * Keys are proto field numbers. The branches follow declaration order, so 6 (extension) comes
   * right after 2. Numbers not listed here are handed to the extension lookup.
   */
  override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
    1 -> clearName()
    2 -> clearField()
    6 -> clearExtension()
    3 -> clearNestedType()
    4 -> clearEnumType()
    5 -> clearExtensionRange()
    8 -> clearOneofDecl()
    7 -> clearOptions()
    9 -> clearReservedRange()
    10 -> clearReservedName()
    else -> clearFieldInExtensions(fieldNumber)
  }

  /**
   * The cast to T is unchecked because of erasure. A wrong T for the chosen field only fails
   * later, where the caller uses the value.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "name" -> getName()
    "field" -> getField()
    "extension" -> getExtension()
    "nestedType", "nested_type" -> getNestedType()
    "enumType", "enum_type" -> getEnumType()
    "extensionRange", "extension_range" -> getExtensionRange()
    "oneofDecl", "oneof_decl" -> getOneofDecl()
    "options" -> getOptions()
    "reservedRange", "reserved_range" -> getReservedRange()
    "reservedName", "reserved_name" -> getReservedName()
    else -> getFieldInExtensions(fieldName)
  } as T

  @Suppress("UNCHECKED_CAST")
  override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
    // An unset name yields "" and unset options yield null, never an exception.
    1 -> getName()
    2 -> getField()
    6 -> getExtension()
    3 -> getNestedType()
    4 -> getEnumType()
    5 -> getExtensionRange()
    8 -> getOneofDecl()
    7 -> getOptions()
    9 -> getReservedRange()
    10 -> getReservedName()
    else -> getFieldInExtensions(fieldNumber)
  } as T

  override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
    "name" -> DescriptorProto::name
    "field" -> DescriptorProto::field
    "extension" -> DescriptorProto::extension
    "nestedType", "nested_type" -> DescriptorProto::nestedType
    "enumType", "enum_type" -> DescriptorProto::enumType
    "extensionRange", "extension_range" -> DescriptorProto::extensionRange
    "oneofDecl", "oneof_decl" -> DescriptorProto::oneofDecl
    "options" -> DescriptorProto::options
    "reservedRange", "reserved_range" -> DescriptorProto::reservedRange
    "reservedName", "reserved_name" -> DescriptorProto::reservedName
    else -> getPropertyInExtensions(fieldName)
  }

  override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
    1 -> DescriptorProto::name
    2 -> DescriptorProto::field
    6 -> DescriptorProto::extension
    3 -> DescriptorProto::nestedType
    4 -> DescriptorProto::enumType
    5 -> DescriptorProto::extensionRange
    8 -> DescriptorProto::oneofDecl
    7 -> DescriptorProto::options
    9 -> DescriptorProto::reservedRange
    10 -> DescriptorProto::reservedName
    else -> getPropertyInExtensions(fieldNumber)
  }

  /**
   * List fields are replaced as a whole: cleared, then filled from value. A value of the wrong
   * type throws ClassCastException from the cast, and this happens after the clear.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
    when (fieldName) {
      "name" -> setName(`value` as String)
      "field" -> {
        field.clear()
        field.addAll(`value` as List<FieldDescriptorProto>)
      }
      "extension" -> {
        extension.clear()
        extension.addAll(`value` as List<FieldDescriptorProto>)
      }
      "nestedType", "nested_type" -> {
        nestedType.clear()
        nestedType.addAll(`value` as List<DescriptorProto>)
      }
      "enumType", "enum_type" -> {
        enumType.clear()
        enumType.addAll(`value` as List<EnumDescriptorProto>)
      }
      "extensionRange", "extension_range" -> {
        extensionRange.clear()
        extensionRange.addAll(`value` as List<DescriptorProto.ExtensionRange>)
      }
      "oneofDecl", "oneof_decl" -> {
        oneofDecl.clear()
        oneofDecl.addAll(`value` as List<OneofDescriptorProto>)
      }
      "options" -> setOptions(`value` as MessageOptions?)
      "reservedRange", "reserved_range" -> {
        reservedRange.clear()
        reservedRange.addAll(`value` as List<DescriptorProto.ReservedRange>)
      }
      "reservedName", "reserved_name" -> {
        reservedName.clear()
        reservedName.addAll(`value` as List<String>)
      }
      else -> setFieldInExtensions(fieldName, `value`)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> set(fieldNumber: Int, `value`: T) {
    // Same rules as setFieldInCurrent, keyed by field number instead of name.
    when (fieldNumber) {
      1 -> setName(`value` as String)
      2 -> {
        field.clear()
        field.addAll(`value` as List<FieldDescriptorProto>)
      }
      6 -> {
        extension.clear()
        extension.addAll(`value` as List<FieldDescriptorProto>)
      }
      3 -> {
        nestedType.clear()
        nestedType.addAll(`value` as List<DescriptorProto>)
      }
      4 -> {
        enumType.clear()
        enumType.addAll(`value` as List<EnumDescriptorProto>)
      }
      5 -> {
        extensionRange.clear()
        extensionRange.addAll(`value` as List<DescriptorProto.ExtensionRange>)
      }
      8 -> {
        oneofDecl.clear()
        oneofDecl.addAll(`value` as List<OneofDescriptorProto>)
      }
      7 -> setOptions(`value` as MessageOptions?)
      9 -> {
        reservedRange.clear()
        reservedRange.addAll(`value` as List<DescriptorProto.ReservedRange>)
      }
      10 -> {
        reservedName.clear()
        reservedName.addAll(`value` as List<String>)
      }
      else -> setFieldInExtensions(fieldNumber, `value`)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
    "name" -> hasName()
    "field" -> hasField()
    "extension" -> hasExtension()
    "nestedType", "nested_type" -> hasNestedType()
    "enumType", "enum_type" -> hasEnumType()
    "extensionRange", "extension_range" -> hasExtensionRange()
    "oneofDecl", "oneof_decl" -> hasOneofDecl()
    "options" -> hasOptions()
    "reservedRange", "reserved_range" -> hasReservedRange()
    "reservedName", "reserved_name" -> hasReservedName()
    else -> hasFieldInExtensions(fieldName)
  }

  override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
    1 -> hasName()
    2 -> hasField()
    6 -> hasExtension()
    3 -> hasNestedType()
    4 -> hasEnumType()
    5 -> hasExtensionRange()
    8 -> hasOneofDecl()
    7 -> hasOptions()
    9 -> hasReservedRange()
    10 -> hasReservedName()
    else -> hasFieldInExtensions(fieldNumber)
  }

  /**
   * Presence is compared before values, so an unset name and a name set to "" are unequal. Unknown
   * fields and extensions play no part in this comparison.
   */
  override fun equals(other: DescriptorProto): Boolean {
    if (hasName() != other.hasName()) {
      return false
    }
    if (hasName() && getName() != other.getName()) {
      return false
    }

    if (!getField().contentEquals(other.getField())) {
      return false
    }

    if (!getExtension().contentEquals(other.getExtension())) {
      return false
    }

    if (!getNestedType().contentEquals(other.getNestedType())) {
      return false
    }

    if (!getEnumType().contentEquals(other.getEnumType())) {
      return false
    }

    if (!getExtensionRange().contentEquals(other.getExtensionRange())) {
      return false
    }

    if (!getOneofDecl().contentEquals(other.getOneofDecl())) {
      return false
    }

    if (hasOptions() != other.hasOptions()) {
      return false
    }
    if (hasOptions() && getOptions() != other.getOptions()) {
      return false
    }

    if (!getReservedRange().contentEquals(other.getReservedRange())) {
      return false
    }

    if (!getReservedName().contentEquals(other.getReservedName())) {
      return false
    }

    return true
  }

  /**
   * Sums tag plus payload bytes for each present field, using the same conditions as writeFields.
   * The two must stay in step, or the size written ahead of an embedded message will not match its
   * bytes. An empty list adds 0.
   */
  override fun computeSize(): Int {
    var result = 0
    if (hasName()) {
      result += Size.ofString(1, getName())
    }
    getField().forEach {
      result += Size.ofMessage(2, it)
    }
    getExtension().forEach {
      result += Size.ofMessage(6, it)
    }
    getNestedType().forEach {
      result += Size.ofMessage(3, it)
    }
    getEnumType().forEach {
      result += Size.ofMessage(4, it)
    }
    getExtensionRange().forEach {
      result += Size.ofMessage(5, it)
    }
    getOneofDecl().forEach {
      result += Size.ofMessage(8, it)
    }
    if (hasOptions()) {
      result += Size.ofMessage(7, getOptions())
    }
    getReservedRange().forEach {
      result += Size.ofMessage(9, it)
    }
    getReservedName().forEach {
      result += Size.ofString(10, it)
    }
    return result
  }

  /**
   * Starts from the class hash so different message types with the same fields hash apart. For
   * each field, the field number is mixed in with 37 and the value with 31. With a start of 0 and
   * name "a": 0*37+1 = 1, then 1*31+97 = 128. Overflow wraps silently. Each list element is mixed
   * in separately, in list order.
   */
  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasName()) {
      result = result * 37 + 1
      result = result * 31 + getName().hashCode()
    }
    getField().forEach {
      result = result * 37 + 2
      result = result * 31 + it.hashCode()
    }
    getExtension().forEach {
      result = result * 37 + 6
      result = result * 31 + it.hashCode()
    }
    getNestedType().forEach {
      result = result * 37 + 3
      result = result * 31 + it.hashCode()
    }
    getEnumType().forEach {
      result = result * 37 + 4
      result = result * 31 + it.hashCode()
    }
    getExtensionRange().forEach {
      result = result * 37 + 5
      result = result * 31 + it.hashCode()
    }
    getOneofDecl().forEach {
      result = result * 37 + 8
      result = result * 31 + it.hashCode()
    }
    if (hasOptions()) {
      result = result * 37 + 7
      result = result * 31 + getOptions().hashCode()
    }
    getReservedRange().forEach {
      result = result * 37 + 9
      result = result * 31 + it.hashCode()
    }
    getReservedName().forEach {
      result = result * 37 + 10
      result = result * 31 + it.hashCode()
    }
    return result
  }

  /**
   * Fields are written in declaration order (1, 2, 6, 3, 4, 5, 8, 7, 9, 10) rather than ascending
   * number. readField accepts them in any order.
   */
  override fun writeFields(output: CodedOutputStream) {
    if (hasName()) {
      ProtoWriter.writeString(output, 1, getName())
    }
    getField().forEach {
      ProtoWriter.writeMessage(output, 2, it)
    }
    getExtension().forEach {
      ProtoWriter.writeMessage(output, 6, it)
    }
    getNestedType().forEach {
      ProtoWriter.writeMessage(output, 3, it)
    }
    getEnumType().forEach {
      ProtoWriter.writeMessage(output, 4, it)
    }
    getExtensionRange().forEach {
      ProtoWriter.writeMessage(output, 5, it)
    }
    getOneofDecl().forEach {
      ProtoWriter.writeMessage(output, 8, it)
    }
    if (hasOptions()) {
      ProtoWriter.writeMessage(output, 7, getOptions())
    }
    getReservedRange().forEach {
      ProtoWriter.writeMessage(output, 9, it)
    }
    getReservedName().forEach {
      ProtoWriter.writeString(output, 10, it)
    }
  }

  /**
   * Returns false for numbers it does not handle, so the caller knows the field was not consumed.
   * Repeated fields append one element per occurrence. For name and options a later occurrence
   * replaces an earlier one.
   */
  override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean = when (field) {
    1 -> {
      setName(ProtoReader.readString(input, field, wire))
      true
    }
    2 -> {
      // this.field is needed because the parameter named field shadows the list. The readInt32()
      // call consumes the length prefix of the embedded message before it is read.
      this.field.add(ProtoReader.readMessage(input, FieldDescriptorProto::class.java, field, wire, input.readInt32()))
      true
    }
    3 -> {
      nestedType.add(ProtoReader.readMessage(input, DescriptorProto::class.java, field, wire, input.readInt32()))
      true
    }
    4 -> {
      enumType.add(ProtoReader.readMessage(input, EnumDescriptorProto::class.java, field, wire, input.readInt32()))
      true
    }
    5 -> {
      extensionRange.add(ProtoReader.readMessage(input, DescriptorProto.ExtensionRange::class.java, field, wire, input.readInt32()))
      true
    }
    6 -> {
      extension.add(ProtoReader.readMessage(input, FieldDescriptorProto::class.java, field, wire, input.readInt32()))
      true
    }
    7 -> {
      setOptions(ProtoReader.readMessage(input, MessageOptions::class.java, field, wire, input.readInt32()))
      true
    }
    8 -> {
      oneofDecl.add(ProtoReader.readMessage(input, OneofDescriptorProto::class.java, field, wire, input.readInt32()))
      true
    }
    9 -> {
      reservedRange.add(ProtoReader.readMessage(input, DescriptorProto.ReservedRange::class.java, field, wire, input.readInt32()))
      true
    }
    10 -> {
      // Each occurrence of field 10 appends one more name.
      reservedName += ProtoReader.readString(input, field, wire)
      true
    }
    else -> false
  }

  /**
   * Ties this instance to the DescriptorProto companion, which is passed as its ProtoSupport.
   */
  constructor() : super(DescriptorProto.Companion as ProtoSupport<DescriptorProto>)

  /**
   * Mutable form of DescriptorProto.ReservedRange. start and end carry presence flags, so an
   * explicit 0 differs from an unset bound. Getters return 0 when unset.
   */
  class ReservedRangeImpl : AbstractMutableMessage<DescriptorProto.ReservedRange, MutableDescriptorProto.MutableReservedRange>, MutableDescriptorProto.MutableReservedRange {
    private var _hasStart: Boolean = false

    private var start: Int = 0

    private var _hasEnd: Boolean = false

    private var end: Int = 0

    override fun getStart(): Int = if (_hasStart) start else 0

    override fun setStart(`value`: Int) {
      start = `value`
      _hasStart = true
      invalidCache()
    }

    override fun getEnd(): Int = if (_hasEnd) end else 0

    override fun setEnd(`value`: Int) {
      end = `value`
      _hasEnd = true
      invalidCache()
    }

    override fun hasStart(): Boolean = _hasStart

    // Returns null when start was never set. The flag is lowered after setStart(0), because
    // setStart raises it.
    override fun clearStart(): Int? {
      if (!_hasStart) {
        return null
      }
      val result = start
      setStart(0)
      _hasStart = false
      invalidCache()
      return result
    }

    override fun hasEnd(): Boolean = _hasEnd

    override fun clearEnd(): Int? {
      if (!_hasEnd) {
        return null
      }
      val result = end
      setEnd(0)
      _hasEnd = false
      invalidCache()
      return result
    }

    // Only bounds that are set in other overwrite this one. Unknown fields are combined.
    override fun mergeWith(other: DescriptorProto.ReservedRange?) {
      if (other == null) {
        return
      }

      if (other.hasStart()) {
        setStart(other.getStart())
      }
      if (other.hasEnd()) {
        setEnd(other.getEnd())
      }
      unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: DescriptorProto.ReservedRange?): DescriptorProto.ReservedRange {
      val result = cloneMutable()
      other?.let { result.mergeWith(other) }
      return result
    }

    override fun clone(): DescriptorProto.ReservedRange = cloneMutable() as DescriptorProto.ReservedRange

    @InternalProtoApi
    override fun cloneMutable(): MutableDescriptorProto.MutableReservedRange {
      val result = ReservedRangeImpl()
      result.mergeWith(this as DescriptorProto.ReservedRange)
      return result
    }

    override fun clear() {
      clearStart()
      clearEnd()
      clearAllFieldInExtensions()
      unknownFields().clear()
      invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "start" -> clearStart()
      "end" -> clearEnd()
      else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearStart()
      2 -> clearEnd()
      else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "start" -> getStart()
      "end" -> getEnd()
      else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
      1 -> getStart()
      2 -> getEnd()
      else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
      "start" -> DescriptorProto.ReservedRange::start
      "end" -> DescriptorProto.ReservedRange::end
      else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
      1 -> DescriptorProto.ReservedRange::start
      2 -> DescriptorProto.ReservedRange::end
      else -> getPropertyInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) = when (fieldName) {
      "start" -> setStart(`value` as Int)
      "end" -> setEnd(`value` as Int)
      else -> setFieldInExtensions(fieldName, `value`)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, `value`: T) = when (fieldNumber) {
      1 -> setStart(`value` as Int)
      2 -> setEnd(`value` as Int)
      else -> setFieldInExtensions(fieldNumber, `value`)
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "start" -> hasStart()
      "end" -> hasEnd()
      else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasStart()
      2 -> hasEnd()
      else -> hasFieldInExtensions(fieldNumber)
    }

    // A bound set to 0 and an unset bound are unequal. Unknown fields are not compared.
    override fun equals(other: DescriptorProto.ReservedRange): Boolean {
      if (hasStart() != other.hasStart()) {
        return false
      }
      if (hasStart() && getStart() != other.getStart()) {
        return false
      }

      if (hasEnd() != other.hasEnd()) {
        return false
      }
      if (hasEnd() && getEnd() != other.getEnd()) {
        return false
      }

      return true
    }

    override fun computeSize(): Int {
      var result = 0
      if (hasStart()) {
        result += Size.ofInt32(1, getStart())
      }
      if (hasEnd()) {
        result += Size.ofInt32(2, getEnd())
      }
      return result
    }

    // Same mixing as the outer message: 37 for the field number, then 31 for the value.
    override fun computeHashCode(): Int {
      var result = javaClass.hashCode()
      if (hasStart()) {
        result = result * 37 + 1
        result = result * 31 + getStart().hashCode()
      }
      if (hasEnd()) {
        result = result * 37 + 2
        result = result * 31 + getEnd().hashCode()
      }
      return result
    }

    override fun writeFields(output: CodedOutputStream) {
      if (hasStart()) {
        ProtoWriter.writeInt32(output, 1, getStart())
      }
      if (hasEnd()) {
        ProtoWriter.writeInt32(output, 2, getEnd())
      }
    }

    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean = when (field) {
      1 -> {
        val value = ProtoReader.readInt32(input, field, wire)
        // A null result leaves start unset, yet the field still counts as handled.
        if (value != null) setStart(value)
        true
      }
      2 -> {
        val value = ProtoReader.readInt32(input, field, wire)
        if (value != null) setEnd(value)
        true
      }
      else -> false
    }

    constructor() : super(DescriptorProto.ReservedRange.Companion as ProtoSupport<DescriptorProto.ReservedRange>)
  }

  /**
   * Mutable form of DescriptorProto.ExtensionRange: the same start/end presence rules as
   * ReservedRangeImpl, plus an options message as field 3.
   */
  class ExtensionRangeImpl : AbstractMutableMessage<DescriptorProto.ExtensionRange, MutableDescriptorProto.MutableExtensionRange>, MutableDescriptorProto.MutableExtensionRange {
    private var _hasStart: Boolean = false

    private var start: Int = 0

    private var _hasEnd: Boolean = false

    private var end: Int = 0

    private var _hasOptions: Boolean = false

    private var options: ExtensionRangeOptions? = null

    override fun getStart(): Int = if (_hasStart) start else 0

    override fun setStart(`value`: Int) {
      start = `value`
      _hasStart = true
      invalidCache()
    }

    override fun getEnd(): Int = if (_hasEnd) end else 0

    override fun setEnd(`value`: Int) {
      end = `value`
      _hasEnd = true
      invalidCache()
    }

    override fun getOptions(): ExtensionRangeOptions? = if (_hasOptions) options else null

    /**
     * As in the outer class, passing null keeps the presence flag unchanged. clearOptions resets
     * it.
     */
    override fun setOptions(`value`: ExtensionRangeOptions?) {
      options = `value`
      if (`value` != null) {
        _hasOptions = true
      }
      invalidCache()
    }

    override fun hasStart(): Boolean = _hasStart

    override fun clearStart(): Int? {
      if (!_hasStart) {
        return null
      }
      val result = start
      setStart(0)
      _hasStart = false
      invalidCache()
      return result
    }

    override fun hasEnd(): Boolean = _hasEnd

    override fun clearEnd(): Int? {
      if (!_hasEnd) {
        return null
      }
      val result = end
      setEnd(0)
      _hasEnd = false
      invalidCache()
      return result
    }

    override fun hasOptions(): Boolean = _hasOptions

    /**
     * The flag is lowered only after setOptions(null), since that call never clears it.
     */
    override fun clearOptions(): ExtensionRangeOptions? {
      if (!_hasOptions) {
        return null
      }
      val result = options
      setOptions(null)
      _hasOptions = false
      invalidCache()
      return result
    }

    /**
     * Present singular fields in other overwrite, options included, and options are replaced
     * whole. A null other changes nothing.
     */
    override fun mergeWith(other: DescriptorProto.ExtensionRange?) {
      if (other == null) {
        return
      }

      if (other.hasStart()) {
        setStart(other.getStart())
      }
      if (other.hasEnd()) {
        setEnd(other.getEnd())
      }
      if (other.hasOptions()) {
        setOptions(other.getOptions())
      }
      unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: DescriptorProto.ExtensionRange?): DescriptorProto.ExtensionRange {
      val result = cloneMutable()
      other?.let { result.mergeWith(other) }
      return result
    }

    override fun clone(): DescriptorProto.ExtensionRange = cloneMutable() as DescriptorProto.ExtensionRange

    @InternalProtoApi
    override fun cloneMutable(): MutableDescriptorProto.MutableExtensionRange {
      val result = ExtensionRangeImpl()
      result.mergeWith(this as DescriptorProto.ExtensionRange)
      return result
    }

    override fun clear() {
      clearStart()
      clearEnd()
      clearOptions()
      clearAllFieldInExtensions()
      unknownFields().clear()
      invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "start" -> clearStart()
      "end" -> clearEnd()
      "options" -> clearOptions()
      else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearStart()
      2 -> clearEnd()
      3 -> clearOptions()
      else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "start" -> getStart()
      "end" -> getEnd()
      "options" -> getOptions()
      else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
      1 -> getStart()
      2 -> getEnd()
      3 -> getOptions()
      else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
      "start" -> DescriptorProto.ExtensionRange::start
      "end" -> DescriptorProto.ExtensionRange::end
      "options" -> DescriptorProto.ExtensionRange::options
      else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
      1 -> DescriptorProto.ExtensionRange::start
      2 -> DescriptorProto.ExtensionRange::end
      3 -> DescriptorProto.ExtensionRange::options
      else -> getPropertyInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) = when (fieldName) {
      "start" -> setStart(`value` as Int)
      "end" -> setEnd(`value` as Int)
      "options" -> setOptions(`value` as ExtensionRangeOptions?)
      else -> setFieldInExtensions(fieldName, `value`)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, `value`: T) = when (fieldNumber) {
      1 -> setStart(`value` as Int)
      2 -> setEnd(`value` as Int)
      3 -> setOptions(`value` as ExtensionRangeOptions?)
      else -> setFieldInExtensions(fieldNumber, `value`)
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "start" -> hasStart()
      "end" -> hasEnd()
      "options" -> hasOptions()
      else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasStart()
      2 -> hasEnd()
      3 -> hasOptions()
      else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equals(other: DescriptorProto.ExtensionRange): Boolean {
      if (hasStart() != other.hasStart()) {
        return false
      }
      if (hasStart() && getStart() != other.getStart()) {
        return false
      }

      if (hasEnd() != other.hasEnd()) {
        return false
      }
      if (hasEnd() && getEnd() != other.getEnd()) {
        return false
      }

      if (hasOptions() != other.hasOptions()) {
        return false
      }
      if (hasOptions() && getOptions() != other.getOptions()) {
        return false
      }

      return true
    }

    override fun computeSize(): Int {
      var result = 0
      if (hasStart()) {
        result += Size.ofInt32(1, getStart())
      }
      if (hasEnd()) {
        result += Size.ofInt32(2, getEnd())
      }
      if (hasOptions()) {
        result += Size.ofMessage(3, getOptions())
      }
      return result
    }

    override fun computeHashCode(): Int {
      var result = javaClass.hashCode()
      if (hasStart()) {
        result = result * 37 + 1
        result = result * 31 + getStart().hashCode()
      }
      if (hasEnd()) {
        result = result * 37 + 2
        result = result * 31 + getEnd().hashCode()
      }
      if (hasOptions()) {
        result = result * 37 + 3
        result = result * 31 + getOptions().hashCode()
      }
      return result
    }

    override fun writeFields(output: CodedOutputStream) {
      if (hasStart()) {
        ProtoWriter.writeInt32(output, 1, getStart())
      }
      if (hasEnd()) {
        ProtoWriter.writeInt32(output, 2, getEnd())
      }
      if (hasOptions()) {
        ProtoWriter.writeMessage(output, 3, getOptions())
      }
    }

    /**
     * Field 3 reads the length prefix first, then the options message. Another occurrence of field
     * 3 replaces the earlier options. Numbers not listed return false.
     */
    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean = when (field) {
      1 -> {
        val value = ProtoReader.readInt32(input, field, wire)
        if (value != null) setStart(value)
        true
      }
      2 -> {
        val value = ProtoReader.readInt32(input, field, wire)
        // A null result leaves end unset, yet the field still counts as handled.
        if (value != null) setEnd(value)
        true
      }
      3 -> {
        setOptions(ProtoReader.readMessage(input, ExtensionRangeOptions::class.java, field, wire, input.readInt32()))
        true
      }
      else -> false
    }

    constructor() : super(DescriptorProto.ExtensionRange.Companion as ProtoSupport<DescriptorProto.ExtensionRange>)
  }
}
