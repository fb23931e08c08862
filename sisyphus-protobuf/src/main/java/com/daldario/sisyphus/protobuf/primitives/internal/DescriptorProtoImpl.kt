/*
 * Holds a mutable protobuf message that describes a message type, plus its two nested range
 * messages, and moves them to and from the protobuf wire format. Singular scalars keep a private
 * presence flag: setters raise it and clear methods lower it. Repeated fields keep live lists, and
 * options count as present when non-null. Equality, hashing and writing all test presence through
 * the has methods, so an absent field never takes part. Merging and cloning serialize the source
 * and decode those bytes into the target. Name-keyed and number-keyed accessors route to the same
 * members, and anything unmatched goes to the extension helpers.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto

/**
 * Mutable form of DescriptorProto. The name keeps a separate presence flag, so an explicitly set
 * default differs from an unset field. options is present exactly when non-null. Repeated fields
 * count as present whenever their list is non-empty.
 */
@InternalProtoApi
internal class DescriptorProtoImpl : AbstractMutableMessage<DescriptorProto, MutableDescriptorProto>(), MutableDescriptorProto {
  /**
   * Presence flag for name. It is true even when name was set to "", which is why equals,
   * hashing and writeFields test hasName() rather than the value.
   */
  private var _hasName: Boolean = false

  /**
   * Reads as "" until assigned. Any assignment marks the name present, including "" and values
   * decoded from the wire.
   */
  override var name: String = ""
    get() = if (_hasName) field else ""
    set(`value`) {
      field = `value`
      _hasName = true
    }

  /**
   * Each list is a val, so it is never replaced. Setters and readField change it in place, so a
   * reference handed out earlier sees every later update. Field numbers: field 2, extension 6,
   * nestedType 3, enumType 4, extensionRange 5, oneofDecl 8, reservedRange 9, reservedName 10.
   */
  override val field: MutableList<FieldDescriptorProto> = mutableListOf()

  override val extension: MutableList<FieldDescriptorProto> = mutableListOf()

  override val nestedType: MutableList<DescriptorProto> = mutableListOf()

  override val enumType: MutableList<EnumDescriptorProto> = mutableListOf()

  override val extensionRange: MutableList<DescriptorProto.ExtensionRange> = mutableListOf()

  override val oneofDecl: MutableList<OneofDescriptorProto> = mutableListOf()

  /**
   * Field number 7. Assigning null is the only way to mark it absent, since there is no separate
   * flag.
   */
  override var options: MessageOptions? = null

  override val reservedRange: MutableList<DescriptorProto.ReservedRange> = mutableListOf()

  override val reservedName: MutableList<String> = mutableListOf()

  override fun hasName(): Boolean = _hasName

  /**
   * Returns the previous name, or null when it was never set. A name that was set to "" comes back
   * as "", not null, so callers can tell the two cases apart.
   */
  override fun clearName(): String? {
    if (!_hasName) {
      return null
    }
    val result = name
    name = ""
    // This must come after the assignment, because the setter sets the flag back to true.
    _hasName = false
    return result
  }

  override fun hasField(): Boolean = field.isNotEmpty()

  /**
   * Takes a snapshot copy before emptying the list, so the returned list stays intact. An empty
   * field gives an empty list, never null. The other repeated clear methods below follow the same
   * pattern.
   */
  override fun clearField(): List<FieldDescriptorProto> {
    val result = field.toList()
    field.clear()
    return result
  }

  override fun hasExtension(): Boolean = extension.isNotEmpty()

  override fun clearExtension(): List<FieldDescriptorProto> {
    val result = extension.toList()
    extension.clear()
    return result
  }

  override fun hasNestedType(): Boolean = nestedType.isNotEmpty()

  override fun clearNestedType(): List<DescriptorProto> {
    val result = nestedType.toList()
    nestedType.clear()
    return result
  }

  override fun hasEnumType(): Boolean = enumType.isNotEmpty()

  override fun clearEnumType(): List<EnumDescriptorProto> {
    val result = enumType.toList()
    enumType.clear()
    return result
  }

  override fun hasExtensionRange(): Boolean = extensionRange.isNotEmpty()

  override fun clearExtensionRange(): List<DescriptorProto.ExtensionRange> {
    val result = extensionRange.toList()
    extensionRange.clear()
    return result
  }

  override fun hasOneofDecl(): Boolean = oneofDecl.isNotEmpty()

  override fun clearOneofDecl(): List<OneofDescriptorProto> {
    val result = oneofDecl.toList()
    oneofDecl.clear()
    return result
  }

  override fun hasOptions(): Boolean = options != null

  /**
   * Returns null when options were never set, otherwise the previous value.
   */
  override fun clearOptions(): MessageOptions? {
    if (!hasOptions()) {
      return null
    }
    val result = options
    options = null
    return result
  }

  override fun hasReservedRange(): Boolean = reservedRange.isNotEmpty()

  override fun clearReservedRange(): List<DescriptorProto.ReservedRange> {
    val result = reservedRange.toList()
    reservedRange.clear()
    return result
  }

  override fun hasReservedName(): Boolean = reservedName.isNotEmpty()

  override fun clearReservedName(): List<String> {
    val result = reservedName.toList()
    reservedName.clear()
    return result
  }

  override fun support(): MessageSupport<DescriptorProto, MutableDescriptorProto> = DescriptorProto.Companion

  /**
   * The merge goes through the wire format. Singular fields from other overwrite this one only
   * when other has them set. Repeated fields are appended, not replaced, and duplicates are kept:
   * 2 local fields merged with 1 from other gives 3. Options are replaced as a whole, not merged
   * field by field. A null other is a no-op.
   */
  override fun mergeWith(other: DescriptorProto?) {
    if (other == null) {
      return
    }
    // Example: this has name "A" and other has no name. Other's bytes carry no tag for number 1,
    // so "A" stays. If other had name "B", decoding would assign "B" and overwrite it.
    val bytes = other.toProto()
    readFrom(Reader(bytes.inputStream()), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableDescriptorProto {
    // The fresh instance gets its contents by decoding this one's bytes. readField builds new
    // nested messages and appends them to the clone's own lists, so the clone shares no list
    // objects with the original.
    val result = DescriptorProtoImpl()
    result.mergeWith(this)
    return result
  }

  override fun clear() {
    // Each clear method returns early or empties an already empty list when there is nothing to
    // remove, so calling clear twice leaves the same empty state. The returned old values are
    // discarded.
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
   * Keys are proto field numbers, listed in declaration order rather than numeric order: 6 is
   * extension and 7 is options. Numbers outside 1 to 10 go to the extension helper.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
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
   * Returns the live lists, not copies, so a caller that mutates the result mutates this message.
   * An unset name yields "" and unset options yield null. The cast to T is unchecked, so a wrong T
   * only fails where the caller uses the value.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
    "name" -> name
    "field" -> field
    "extension" -> extension
    "nestedType", "nested_type" -> nestedType
    "enumType", "enum_type" -> enumType
    "extensionRange", "extension_range" -> extensionRange
    "oneofDecl", "oneof_decl" -> oneofDecl
    "options" -> options
    "reservedRange", "reserved_range" -> reservedRange
    "reservedName", "reserved_name" -> reservedName
    else -> getFieldInExtensions(fieldName)
  } as T

  /**
   * Gives the same values as the by-name getter, keyed by field number, with the same live-list
   * and default-value behaviour.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
    1 -> name
    2 -> field
    6 -> extension
    3 -> nestedType
    4 -> enumType
    5 -> extensionRange
    8 -> oneofDecl
    7 -> options
    9 -> reservedRange
    10 -> reservedName
    else -> getFieldInExtensions(fieldNumber)
  } as T

  /**
   * Repeated fields are replaced, not appended: the list is emptied and refilled from value,
   * keeping the same list object. Assigning name marks it present even for "". A null for options
   * removes it, while a null for name or a list fails its cast.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
    when (fieldName) {
      "name" -> name = `value` as String
      "field" -> {
        field.clear()
        field.addAll(`value` as Collection<FieldDescriptorProto>)
      }
      "extension" -> {
        extension.clear()
        extension.addAll(`value` as Collection<FieldDescriptorProto>)
      }
      "nestedType", "nested_type" -> {
        nestedType.clear()
        nestedType.addAll(`value` as Collection<DescriptorProto>)
      }
      "enumType", "enum_type" -> {
        enumType.clear()
        enumType.addAll(`value` as Collection<EnumDescriptorProto>)
      }
      "extensionRange", "extension_range" -> {
        extensionRange.clear()
        extensionRange.addAll(`value` as Collection<DescriptorProto.ExtensionRange>)
      }
      "oneofDecl", "oneof_decl" -> {
        oneofDecl.clear()
        oneofDecl.addAll(`value` as Collection<OneofDescriptorProto>)
      }
      "options" -> options = `value` as MessageOptions?
      "reservedRange", "reserved_range" -> {
        reservedRange.clear()
        reservedRange.addAll(`value` as Collection<DescriptorProto.ReservedRange>)
      }
      "reservedName", "reserved_name" -> {
        reservedName.clear()
        reservedName.addAll(`value` as Collection<String>)
      }
      else -> setFieldInExtensions(fieldName, `value`)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
    // Same rules as the by-name setter, keyed by field number instead of name.
    when (fieldNumber) {
      // Assigning through the setter raises the name flag, exactly as in the by-name setter.
      1 -> name = `value` as String
      2 -> {
        field.clear()
        field.addAll(`value` as Collection<FieldDescriptorProto>)
      }
      6 -> {
        extension.clear()
        extension.addAll(`value` as Collection<FieldDescriptorProto>)
      }
      3 -> {
        nestedType.clear()
        nestedType.addAll(`value` as Collection<DescriptorProto>)
      }
      4 -> {
        enumType.clear()
        enumType.addAll(`value` as Collection<EnumDescriptorProto>)
      }
      5 -> {
        extensionRange.clear()
        extensionRange.addAll(`value` as Collection<DescriptorProto.ExtensionRange>)
      }
      8 -> {
        oneofDecl.clear()
        oneofDecl.addAll(`value` as Collection<OneofDescriptorProto>)
      }
      // Number 7 accepts null just like "options", which leaves options absent.
      7 -> options = `value` as MessageOptions?
      9 -> {
        reservedRange.clear()
        reservedRange.addAll(`value` as Collection<DescriptorProto.ReservedRange>)
      }
      10 -> {
        reservedName.clear()
        reservedName.addAll(`value` as Collection<String>)
      }
      else -> setFieldInExtensions(fieldNumber, `value`)
    }
  }

  /**
   * Presence follows the has methods. A list counts only when non-empty, so an empty collection
   * passed to setFieldInCurrent reads back as absent.
   */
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

  /**
   * Performs the same checks keyed by field number. Numbers outside 1 to 10 go to the extension
   * lookup.
   */
  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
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
   * Presence is compared before values, so an unset name and a name set to "" are unequal.
   */
  override fun equalsMessage(other: DescriptorProto): Boolean {
    if (hasName() != other.hasName()) {
      return false
    }
    if (hasName() && name != other.name) {
      return false
    }

    // Lists have no presence flag, so they are compared directly by their contents.
    if (!field.contentEquals(other.field)) {
      return false
    }

    if (!extension.contentEquals(other.extension)) {
      return false
    }

    if (!nestedType.contentEquals(other.nestedType)) {
      return false
    }

    if (!enumType.contentEquals(other.enumType)) {
      return false
    }

    if (!extensionRange.contentEquals(other.extensionRange)) {
      return false
    }

    if (!oneofDecl.contentEquals(other.oneofDecl)) {
      return false
    }

    // Options use the same two-step test as name: presence first, then the value only when both
    // sides have it.
    if (hasOptions() != other.hasOptions()) {
      return false
    }
    if (hasOptions() && options != other.options) {
      return false
    }

    if (!reservedRange.contentEquals(other.reservedRange)) {
      return false
    }

    if (!reservedName.contentEquals(other.reservedName)) {
      return false
    }

    return true
  }

  /**
   * Starts from the class hash. For each present singular field and each list element, it
   * multiplies by 37 and adds the field number, then multiplies by 31 and adds the value hash.
   * Example: with only name "A" set and class hash c, the result is (c*37+1)*31+65, because
   * "A".hashCode() is 65. Absent fields add nothing, which matches equalsMessage. Int arithmetic
   * wraps on overflow.
   */
  override fun computeHashCode(): Int {
    var result = javaClass.hashCode()
    if (hasName()) {
      result = result * 37 + 1
      result = result * 31 + name.hashCode()
    }
    // The field number is mixed in before every element, so list order changes the hash. The same
    // element also counts differently in two different lists.
    field.forEach {
      result = result * 37 + 2
      result = result * 31 + it.hashCode()
    }
    extension.forEach {
      result = result * 37 + 6
      result = result * 31 + it.hashCode()
    }
    nestedType.forEach {
      result = result * 37 + 3
      result = result * 31 + it.hashCode()
    }
    enumType.forEach {
      result = result * 37 + 4
      result = result * 31 + it.hashCode()
    }
    extensionRange.forEach {
      result = result * 37 + 5
      result = result * 31 + it.hashCode()
    }
    oneofDecl.forEach {
      result = result * 37 + 8
      result = result * 31 + it.hashCode()
    }
    if (hasOptions()) {
      result = result * 37 + 7
      result = result * 31 + options.hashCode()
    }
    reservedRange.forEach {
      result = result * 37 + 9
      result = result * 31 + it.hashCode()
    }
    reservedName.forEach {
      result = result * 37 + 10
      result = result * 31 + it.hashCode()
    }
    return result
  }

  /**
   * Fields are written in ascending number order (1 to 10), as protobuf-java writes them, so a
   * descriptor read and written back keeps its bytes. readField accepts them in any order.
   */
  override fun writeFields(writer: Writer) {
    // Each tag is the field number shifted left by three, with the wire type in the low three
    // bits. For name, 1<<3|2 = 10, where 2 means length-delimited. For reservedName, 10<<3|2 = 82.
    // Every tag in this method uses wire type 2.
    if (hasName()) {
      writer.tag(10).string(name)
    }
    field.forEach {
      writer.tag(18).message(it)
    }
    nestedType.forEach {
      writer.tag(26).message(it)
    }
    enumType.forEach {
      writer.tag(34).message(it)
    }
    extensionRange.forEach {
      writer.tag(42).message(it)
    }
    // extension (number 6, tag 50) follows extensionRange (number 5, tag 42). The writes go by
    // number, not by declaration order.
    extension.forEach {
      writer.tag(50).message(it)
    }
    if (hasOptions()) {
      // This write is guarded by hasOptions, so options is never null when passed to message.
      writer.tag(58).message(options)
    }
    oneofDecl.forEach {
      writer.tag(66).message(it)
    }
    reservedRange.forEach {
      writer.tag(74).message(it)
    }
    reservedName.forEach {
      writer.tag(82).string(it)
    }
  }

  /**
   * Decodes one field chosen by its number. It returns true once the value is consumed, and false
   * for any number outside 1 to 10.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
    1 -> {
      // A repeated tag 1 overwrites the earlier name, so the last one wins. The setter marks the
      // name present even when the wire string is empty.
      name = reader.string()
      true
    }
    2 -> {
      // this.field is needed because the parameter named field shadows the list. readFrom
      // consumes the length prefix of the embedded message before it is read.
      this.field.add(FieldDescriptorProto.newMutable().apply { readFrom(reader) })
      true
    }
    3 -> {
      // Every occurrence builds a new nested message and appends it, so repeated tags accumulate
      // in wire order.
      nestedType.add(DescriptorProto.newMutable().apply { readFrom(reader) })
      true
    }
    4 -> {
      enumType.add(EnumDescriptorProto.newMutable().apply { readFrom(reader) })
      true
    }
    5 -> {
      extensionRange.add(DescriptorProto.ExtensionRange.newMutable().apply { readFrom(reader) })
      true
    }
    6 -> {
      extension.add(FieldDescriptorProto.newMutable().apply { readFrom(reader) })
      true
    }
    7 -> {
      // A second tag 7 in the same stream replaces the first options object rather than combining
      // with it.
      options = MessageOptions.newMutable().apply { readFrom(reader) }
      true
    }
    8 -> {
      oneofDecl.add(OneofDescriptorProto.newMutable().apply { readFrom(reader) })
      true
    }
    9 -> {
      reservedRange.add(DescriptorProto.ReservedRange.newMutable().apply { readFrom(reader) })
      true
    }
    10 -> {
      // Appends one string per tag, in wire order. Duplicates are kept.
      reservedName += reader.string()
      true
    }
    else -> false
  }

  /**
   * Mutable reserved range with two int32 bounds, start (number 1) and end (number 2). Each bound
   * has its own presence flag, raised by its setter and lowered only by its clear method.
   */
  class ReservedRangeImpl : AbstractMutableMessage<DescriptorProto.ReservedRange, MutableDescriptorProto.MutableReservedRange>(), MutableDescriptorProto.MutableReservedRange {
    private var _hasStart: Boolean = false

    /**
     * Reads as 0 while unset, so the getter alone cannot tell an unset bound from one set to 0.
     */
    override var start: Int = 0
      get() = if (_hasStart) field else 0
      set(`value`) {
        field = `value`
        _hasStart = true
      }

    private var _hasEnd: Boolean = false

    override var end: Int = 0
      get() = if (_hasEnd) field else 0
      set(`value`) {
        field = `value`
        _hasEnd = true
      }

    override fun hasStart(): Boolean = _hasStart

    // Returns null when start was never set. The flag is lowered after start = 0, because the
    // setter raises it.
    override fun clearStart(): Int? {
      if (!_hasStart) {
        return null
      }
      val result = start
      start = 0
      _hasStart = false
      return result
    }

    override fun hasEnd(): Boolean = _hasEnd

    /**
     * Mirrors clearStart. It returns null when unset; otherwise it returns the old end and lowers
     * the flag after end = 0 has raised it.
     */
    override fun clearEnd(): Int? {
      if (!_hasEnd) {
        return null
      }
      val result = end
      end = 0
      _hasEnd = false
      return result
    }

    override fun support(): MessageSupport<DescriptorProto.ReservedRange, MutableDescriptorProto.MutableReservedRange> = DescriptorProto.ReservedRange.Companion

    // Only bounds that are set in other overwrite this one.
    override fun mergeWith(other: DescriptorProto.ReservedRange?) {
      if (other == null) {
        return
      }
      // Example: this has start 5 and end 10, and other has only end 20. Other's bytes hold only
      // tag 16, so the result is start 5 and end 20.
      val bytes = other.toProto()
      readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDescriptorProto.MutableReservedRange {
      // The clone is filled by decoding this range's bytes, so only bounds set here are set in the
      // clone.
      val result = ReservedRangeImpl()
      result.mergeWith(this)
      return result
    }

    /**
     * Clearing both bounds lowers both flags, so the range writes no bytes afterwards.
     */
    override fun clear() {
      clearStart()
      clearEnd()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "start" -> clearStart()
      "end" -> clearEnd()
      else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearStart()
      2 -> clearEnd()
      else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * Unset bounds come back as 0. Use hasFieldInCurrent to tell an unset bound from one set to 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "start" -> start
      "end" -> end
      else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
      1 -> start
      2 -> end
      else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * value must be a non-null Int or the cast throws. A successful assignment raises that bound's
     * flag.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
      when (fieldName) {
        "start" -> start = `value` as Int
        "end" -> end = `value` as Int
        else -> setFieldInExtensions(fieldName, `value`)
      }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
      when (fieldNumber) {
        1 -> start = `value` as Int
        2 -> end = `value` as Int
        else -> setFieldInExtensions(fieldNumber, `value`)
      }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "start" -> hasStart()
      "end" -> hasEnd()
      else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasStart()
      2 -> hasEnd()
      else -> hasFieldInExtensions(fieldNumber)
    }

    // A bound set to 0 and an unset bound are unequal.
    override fun equalsMessage(other: DescriptorProto.ReservedRange): Boolean {
      if (hasStart() != other.hasStart()) {
        return false
      }
      if (hasStart() && start != other.start) {
        return false
      }

      if (hasEnd() != other.hasEnd()) {
        return false
      }
      if (hasEnd() && end != other.end) {
        return false
      }

      return true
    }

    /**
     * Uses the same hashing scheme as the outer class, mixing in number 1 for start and 2 for end
     * only when set.
     */
    override fun computeHashCode(): Int {
      var result = javaClass.hashCode()
      if (hasStart()) {
        result = result * 37 + 1
        result = result * 31 + start.hashCode()
      }
      if (hasEnd()) {
        result = result * 37 + 2
        result = result * 31 + end.hashCode()
      }
      return result
    }

    /**
     * Tags 8 and 16 are numbers 1 and 2 with wire type 0, varint: 1<<3|0 = 8 and 2<<3|0 = 16. A
     * bound set to 0 is written, while an unset bound is left out.
     */
    override fun writeFields(writer: Writer) {
      if (hasStart()) {
        writer.tag(8).int32(start)
      }
      if (hasEnd()) {
        writer.tag(16).int32(end)
      }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
      // Each tag overwrites its bound and raises its flag, so a repeated tag keeps the last value.
      1 -> {
        start = reader.int32()
        true
      }
      2 -> {
        end = reader.int32()
        true
      }
      else -> false
    }
  }

  /**
   * Mutable extension range. It handles start and end the same way as ReservedRangeImpl and adds
   * an options message at number 3, which is present only when non-null.
   */
  class ExtensionRangeImpl : AbstractMutableMessage<DescriptorProto.ExtensionRange, MutableDescriptorProto.MutableExtensionRange>(), MutableDescriptorProto.MutableExtensionRange {
    private var _hasStart: Boolean = false

    /**
     * Reads as 0 while unset. The flag set by the setter is what marks the bound present.
     */
    override var start: Int = 0
      get() = if (_hasStart) field else 0
      set(`value`) {
        field = `value`
        _hasStart = true
      }

    private var _hasEnd: Boolean = false

    override var end: Int = 0
      get() = if (_hasEnd) field else 0
      set(`value`) {
        field = `value`
        _hasEnd = true
      }

    /**
     * As in the outer class, options is present exactly when non-null.
     */
    override var options: ExtensionRangeOptions? = null

    override fun hasStart(): Boolean = _hasStart

    /**
     * Returns null when start was never set. The flag is lowered after start = 0, because the
     * setter raises it.
     */
    override fun clearStart(): Int? {
      if (!_hasStart) {
        return null
      }
      val result = start
      start = 0
      _hasStart = false
      return result
    }

    override fun hasEnd(): Boolean = _hasEnd

    override fun clearEnd(): Int? {
      if (!_hasEnd) {
        return null
      }
      val result = end
      end = 0
      _hasEnd = false
      return result
    }

    override fun hasOptions(): Boolean = options != null

    /**
     * Returns the removed options, or null when there were none.
     */
    override fun clearOptions(): ExtensionRangeOptions? {
      if (!hasOptions()) {
        return null
      }
      val result = options
      options = null
      return result
    }

    override fun support(): MessageSupport<DescriptorProto.ExtensionRange, MutableDescriptorProto.MutableExtensionRange> = DescriptorProto.ExtensionRange.Companion

    override fun mergeWith(other: DescriptorProto.ExtensionRange?) {
      if (other == null) {
        return
      }
      // Bounds follow the reserved-range merge rule. Options from other replace these whole,
      // because readField builds a new options message for number 3.
      val bytes = other.toProto()
      readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDescriptorProto.MutableExtensionRange {
      // The clone is decoded from this range's bytes, so it gets its own options object rather
      // than sharing this one.
      val result = ExtensionRangeImpl()
      result.mergeWith(this)
      return result
    }

    /**
     * Clearing all three members leaves nothing present, so writeFields then writes no bytes.
     */
    override fun clear() {
      clearStart()
      clearEnd()
      clearOptions()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "start" -> clearStart()
      "end" -> clearEnd()
      "options" -> clearOptions()
      else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearStart()
      2 -> clearEnd()
      3 -> clearOptions()
      else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * Unset bounds read as 0 and unset options as null. The cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "start" -> start
      "end" -> end
      "options" -> options
      else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
      1 -> start
      2 -> end
      3 -> options
      else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * options accepts null, which removes it. start and end need a non-null Int or the cast
     * throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
      when (fieldName) {
        "start" -> start = `value` as Int
        "end" -> end = `value` as Int
        "options" -> options = `value` as ExtensionRangeOptions?
        else -> setFieldInExtensions(fieldName, `value`)
      }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
      when (fieldNumber) {
        1 -> start = `value` as Int
        2 -> end = `value` as Int
        3 -> options = `value` as ExtensionRangeOptions?
        else -> setFieldInExtensions(fieldNumber, `value`)
      }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "start" -> hasStart()
      "end" -> hasEnd()
      "options" -> hasOptions()
      else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasStart()
      2 -> hasEnd()
      3 -> hasOptions()
      else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Uses the same presence-then-value checks as the outer class, here for start, end and
     * options.
     */
    override fun equalsMessage(other: DescriptorProto.ExtensionRange): Boolean {
      if (hasStart() != other.hasStart()) {
        return false
      }
      if (hasStart() && start != other.start) {
        return false
      }

      if (hasEnd() != other.hasEnd()) {
        return false
      }
      if (hasEnd() && end != other.end) {
        return false
      }

      if (hasOptions() != other.hasOptions()) {
        return false
      }
      if (hasOptions() && options != other.options) {
        return false
      }

      return true
    }

    /**
     * Uses the same scheme as the outer class, with numbers 1, 2 and 3 for start, end and options.
     */
    override fun computeHashCode(): Int {
      var result = javaClass.hashCode()
      if (hasStart()) {
        result = result * 37 + 1
        result = result * 31 + start.hashCode()
      }
      if (hasEnd()) {
        result = result * 37 + 2
        result = result * 31 + end.hashCode()
      }
      if (hasOptions()) {
        result = result * 37 + 3
        result = result * 31 + options.hashCode()
      }
      return result
    }

    /**
     * Only present members are written. Start and end use varint tags 8 and 16.
     */
    override fun writeFields(writer: Writer) {
      if (hasStart()) {
        writer.tag(8).int32(start)
      }
      if (hasEnd()) {
        writer.tag(16).int32(end)
      }
      if (hasOptions()) {
        // Tag 26 is 3<<3|2: options is written as a length-delimited message, and only when
        // non-null.
        writer.tag(26).message(options)
      }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
      1 -> {
        start = reader.int32()
        true
      }
      2 -> {
        end = reader.int32()
        true
      }
      3 -> {
        // Every tag 3 builds a new options message, so a later one replaces an earlier one.
        options = ExtensionRangeOptions.newMutable().apply { readFrom(reader) }
        true
      }
      else -> false
    }
  }
}
