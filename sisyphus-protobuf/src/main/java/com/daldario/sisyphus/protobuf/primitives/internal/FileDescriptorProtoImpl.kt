/*
 * Holds a mutable FileDescriptorProto: the file's name, package, dependency lists, nested message,
 * enum, service and extension descriptors, options, source info, syntax and edition, each with has
 * and clear accessors. Strings and edition track presence with a private flag next to the value.
 * Message fields count as present when non-null, and repeated fields count as present when
 * non-empty. Generic access by field name (snake_case or camelCase) or by field number dispatches
 * to the typed accessors and sends anything unknown to extension handling. writeFields encodes
 * present fields with their protobuf tags and readField decodes one field at a time; mergeWith and
 * cloneMutable both go through an encode-then-decode round trip.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileOptions
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.SourceCodeInfo

/**
 * Mutable implementation whose support() points at FileDescriptorProto's companion; each field
 * keeps its own presence rule, described at that field.
 */
@InternalProtoApi
internal class FileDescriptorProtoImpl :
    AbstractMutableMessage<FileDescriptorProto, MutableFileDescriptorProto>(),
    MutableFileDescriptorProto {
    /**
     * Reads as an empty string while _hasName is false, whatever the backing field holds. Any
     * assignment, including "", marks the field present, so presence is not the same as a
     * non-empty value.
     */
    override var name: String = ""
        get() = if (_hasName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasName = true
        }
    /**
     * Presence flag for name; in this class only the setter turns it on and only clearName turns
     * it off.
     */
    private var _hasName = false
    override fun hasName(): Boolean {
        return _hasName
    }
    /**
     * Returns the previous value, or null when the field was never set, so callers can tell an
     * unset name from one set to an empty string.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        return name.also {
            // Assigning through the setter turns _hasName back on, so the flag must be reset after
            // this line, not before it.
            name = ""
            _hasName = false
        }
    }

    /**
     * Same presence scheme as name: unset reads as an empty string and any assignment counts as
     * set.
     */
    override var `package`: String = ""
        get() = if (_hasPackage) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasPackage = true
        }
    private var _hasPackage = false
    override fun hasPackage(): Boolean {
        return _hasPackage
    }
    override fun clearPackage(): String? {
        if (!hasPackage()) {
            return null
        }
        return `package`.also {
            // As in clearName, the flag reset has to come after this setter call, or the package
            // would stay marked present.
            `package` = ""
            _hasPackage = false
        }
    }

    /**
     * Repeated fields have no flag: they count as present exactly when non-empty, so an emptied
     * list cannot be told apart from one never set.
     */
    override val dependency: MutableList<String> = mutableListOf()
    override fun hasDependency(): Boolean {
        return dependency.isNotEmpty()
    }
    override fun clearDependency(): List<String> {
        // toList copies before clear, so the returned list keeps the old entries; an empty field
        // returns an empty list rather than null.
        return dependency.toList().also {
            dependency.clear()
        }
    }

    /**
     * Holds int entries read from field 10; readField accepts them both one per tag and as a
     * length-prefixed packed run.
     */
    override val publicDependency: MutableList<Int> = mutableListOf()
    override fun hasPublicDependency(): Boolean {
        return publicDependency.isNotEmpty()
    }
    override fun clearPublicDependency(): List<Int> {
        return publicDependency.toList().also {
            publicDependency.clear()
        }
    }

    override val weakDependency: MutableList<Int> = mutableListOf()
    override fun hasWeakDependency(): Boolean {
        return weakDependency.isNotEmpty()
    }
    override fun clearWeakDependency(): List<Int> {
        return weakDependency.toList().also {
            weakDependency.clear()
        }
    }

    override val messageType: MutableList<DescriptorProto> = mutableListOf()
    override fun hasMessageType(): Boolean {
        return messageType.isNotEmpty()
    }
    override fun clearMessageType(): List<DescriptorProto> {
        return messageType.toList().also {
            messageType.clear()
        }
    }

    override val enumType: MutableList<EnumDescriptorProto> = mutableListOf()
    override fun hasEnumType(): Boolean {
        return enumType.isNotEmpty()
    }
    override fun clearEnumType(): List<EnumDescriptorProto> {
        return enumType.toList().also {
            enumType.clear()
        }
    }

    override val service: MutableList<ServiceDescriptorProto> = mutableListOf()
    override fun hasService(): Boolean {
        return service.isNotEmpty()
    }
    override fun clearService(): List<ServiceDescriptorProto> {
        return service.toList().also {
            service.clear()
        }
    }

    override val extension: MutableList<FieldDescriptorProto> = mutableListOf()
    override fun hasExtension(): Boolean {
        return extension.isNotEmpty()
    }
    override fun clearExtension(): List<FieldDescriptorProto> {
        return extension.toList().also {
            extension.clear()
        }
    }

    /**
     * Message-typed fields use null for absence, so assigning null here or through
     * setFieldInCurrent is the same as clearing.
     */
    override var options: FileOptions? = null
    override fun hasOptions(): Boolean {
        return options != null
    }
    override fun clearOptions(): FileOptions? {
        if (!hasOptions()) {
            return null
        }
        // also hands back the old reference before it is nulled, so the caller receives the
        // message that was stored.
        return options.also {
            options = null
        }
    }

    override var sourceCodeInfo: SourceCodeInfo? = null
    override fun hasSourceCodeInfo(): Boolean {
        return sourceCodeInfo != null
    }
    override fun clearSourceCodeInfo(): SourceCodeInfo? {
        if (!hasSourceCodeInfo()) {
            return null
        }
        return sourceCodeInfo.also {
            sourceCodeInfo = null
        }
    }

    /**
     * Same flag-based presence scheme as name and package.
     */
    override var syntax: String = ""
        get() = if (_hasSyntax) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasSyntax = true
        }
    private var _hasSyntax = false
    override fun hasSyntax(): Boolean {
        return _hasSyntax
    }
    override fun clearSyntax(): String? {
        if (!hasSyntax()) {
            return null
        }
        return syntax.also {
            syntax = ""
            _hasSyntax = false
        }
    }

    /**
     * An unset read returns a newly built Edition() each time instead of the stored value. Only
     * hasEdition tells a default apart from an explicitly set one.
     */
    override var edition: Edition = Edition()
        get() = if (_hasEdition) {
            field
        } else {
            Edition()
        }
        set(value) {
            field = value
            _hasEdition = true
        }
    private var _hasEdition = false
    override fun hasEdition(): Boolean {
        return _hasEdition
    }
    override fun clearEdition(): Edition? {
        if (!hasEdition()) {
            return null
        }
        return edition.also {
            // Resetting through the setter sets _hasEdition again, which the next line undoes.
            edition = Edition()
            _hasEdition = false
        }
    }

    override fun support(): MessageSupport<FileDescriptorProto, MutableFileDescriptorProto> {
        return FileDescriptorProto.Companion
    }

    /**
     * Encodes other and decodes those bytes into this instance, so the merge follows readField:
     * present name, package, syntax and edition overwrite, and repeated entries are appended after
     * existing ones. Options or sourceCodeInfo are replaced by a freshly decoded message rather
     * than merged field by field.
     */
    override fun mergeWith(other: FileDescriptorProto?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFileDescriptorProto {
        // Starts from an empty instance, so the merge yields a copy whose nested messages are
        // newly decoded objects rather than references to this instance's children.
        return FileDescriptorProtoImpl().apply {
            mergeWith(this@FileDescriptorProtoImpl)
        }
    }

    /**
     * Discards each clear method's return value; afterwards every has check on these fields is
     * false.
     */
    override fun clear() {
        clearName()
        clearPackage()
        clearDependency()
        clearPublicDependency()
        clearWeakDependency()
        clearMessageType()
        clearEnumType()
        clearService()
        clearExtension()
        clearOptions()
        clearSourceCodeInfo()
        clearSyntax()
        clearEdition()
    }

    /**
     * Accepts both the snake_case proto name and the camelCase property name. Any other string,
     * including one that differs only in case, goes to clearFieldInExtensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "package" -> clearPackage()
            "dependency" -> clearDependency()
            "public_dependency", "publicDependency" -> clearPublicDependency()
            "weak_dependency", "weakDependency" -> clearWeakDependency()
            "message_type", "messageType" -> clearMessageType()
            "enum_type", "enumType" -> clearEnumType()
            "service" -> clearService()
            "extension" -> clearExtension()
            "options" -> clearOptions()
            "source_code_info", "sourceCodeInfo" -> clearSourceCodeInfo()
            "syntax" -> clearSyntax()
            "edition" -> clearEdition()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Keys are FileDescriptorProto field numbers, listed out of numeric order. A number without a
     * branch here, such as 13, is handed to clearFieldInExtensions.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearPackage()
            3 -> clearDependency()
            10 -> clearPublicDependency()
            11 -> clearWeakDependency()
            4 -> clearMessageType()
            5 -> clearEnumType()
            6 -> clearService()
            7 -> clearExtension()
            8 -> clearOptions()
            9 -> clearSourceCodeInfo()
            12 -> clearSyntax()
            14 -> clearEdition()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Lists come back as the live mutable instances, so writing to the result changes this
     * message. Unset strings read as "" and unset messages as null. The cast to T is unchecked, so
     * a wrong T fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "name" -> this.name
                "package" -> this.`package`
                "dependency" -> this.dependency
                "public_dependency", "publicDependency" -> this.publicDependency
                "weak_dependency", "weakDependency" -> this.weakDependency
                "message_type", "messageType" -> this.messageType
                "enum_type", "enumType" -> this.enumType
                "service" -> this.service
                "extension" -> this.extension
                "options" -> this.options
                "source_code_info", "sourceCodeInfo" -> this.sourceCodeInfo
                "syntax" -> this.syntax
                "edition" -> this.edition
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.name
                2 -> this.`package`
                3 -> this.dependency
                10 -> this.publicDependency
                11 -> this.weakDependency
                4 -> this.messageType
                5 -> this.enumType
                6 -> this.service
                7 -> this.extension
                8 -> this.options
                9 -> this.sourceCodeInfo
                12 -> this.syntax
                14 -> this.edition
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * Repeated fields are replaced by clearing and refilling the existing list, which keeps the
     * same list instance. A non-collection value throws at the cast, but element types are not
     * checked there. Strings and edition go through their setters and become present even for an
     * empty value, while a null options or sourceCodeInfo clears that field.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "package" -> this.`package` = value as String
            "dependency" -> {
                this.dependency.clear()
                this.dependency.addAll(value as Collection<String>)
            }
            "public_dependency", "publicDependency" -> {
                this.publicDependency.clear()
                this.publicDependency.addAll(value as Collection<Int>)
            }
            "weak_dependency", "weakDependency" -> {
                this.weakDependency.clear()
                this.weakDependency.addAll(value as Collection<Int>)
            }
            "message_type", "messageType" -> {
                this.messageType.clear()
                this.messageType.addAll(value as Collection<DescriptorProto>)
            }
            "enum_type", "enumType" -> {
                this.enumType.clear()
                this.enumType.addAll(value as Collection<EnumDescriptorProto>)
            }
            "service" -> {
                this.service.clear()
                this.service.addAll(value as Collection<ServiceDescriptorProto>)
            }
            "extension" -> {
                this.extension.clear()
                this.extension.addAll(value as Collection<FieldDescriptorProto>)
            }
            "options" -> this.options = value as FileOptions?
            "source_code_info", "sourceCodeInfo" -> this.sourceCodeInfo = value as SourceCodeInfo?
            "syntax" -> this.syntax = value as String
            "edition" -> this.edition = value as Edition
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Has the same effects as the name-based overload, keyed by field number; unlisted numbers go
     * to setFieldInExtensions.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.`package` = value as String
            3 -> {
                this.dependency.clear()
                this.dependency.addAll(value as Collection<String>)
            }
            10 -> {
                this.publicDependency.clear()
                this.publicDependency.addAll(value as Collection<Int>)
            }
            11 -> {
                this.weakDependency.clear()
                this.weakDependency.addAll(value as Collection<Int>)
            }
            4 -> {
                this.messageType.clear()
                this.messageType.addAll(value as Collection<DescriptorProto>)
            }
            5 -> {
                this.enumType.clear()
                this.enumType.addAll(value as Collection<EnumDescriptorProto>)
            }
            6 -> {
                this.service.clear()
                this.service.addAll(value as Collection<ServiceDescriptorProto>)
            }
            7 -> {
                this.extension.clear()
                this.extension.addAll(value as Collection<FieldDescriptorProto>)
            }
            8 -> this.options = value as FileOptions?
            9 -> this.sourceCodeInfo = value as SourceCodeInfo?
            12 -> this.syntax = value as String
            14 -> this.edition = value as Edition
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Presence follows each field's own rule: the flag for strings and edition, non-null for
     * messages, and non-empty for lists.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "package" -> hasPackage()
            "dependency" -> hasDependency()
            "public_dependency", "publicDependency" -> hasPublicDependency()
            "weak_dependency", "weakDependency" -> hasWeakDependency()
            "message_type", "messageType" -> hasMessageType()
            "enum_type", "enumType" -> hasEnumType()
            "service" -> hasService()
            "extension" -> hasExtension()
            "options" -> hasOptions()
            "source_code_info", "sourceCodeInfo" -> hasSourceCodeInfo()
            "syntax" -> hasSyntax()
            "edition" -> hasEdition()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Number-keyed counterpart of the name-based check above, with the same fallback to
     * extensions.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasPackage()
            3 -> hasDependency()
            10 -> hasPublicDependency()
            11 -> hasWeakDependency()
            4 -> hasMessageType()
            5 -> hasEnumType()
            6 -> hasService()
            7 -> hasExtension()
            8 -> hasOptions()
            9 -> hasSourceCodeInfo()
            12 -> hasSyntax()
            14 -> hasEdition()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values, not presence flags: an unset name and a name set to "" compare
     * equal, as do an unset edition and one set to an equal Edition(). Lists are compared with
     * contentEquals and messages with their own equals.
     */
    override fun equalsMessage(other: FileDescriptorProto): Boolean {
        if (name != other.name) return false
        if (`package` != other.`package`) return false
        if (!dependency.contentEquals(other.dependency)) return false
        if (!publicDependency.contentEquals(other.publicDependency)) return false
        if (!weakDependency.contentEquals(other.weakDependency)) return false
        if (!messageType.contentEquals(other.messageType)) return false
        if (!enumType.contentEquals(other.enumType)) return false
        if (!service.contentEquals(other.service)) return false
        if (!extension.contentEquals(other.extension)) return false
        if (options != other.options) return false
        if (sourceCodeInfo != other.sourceCodeInfo) return false
        if (syntax != other.syntax) return false
        if (edition != other.edition) return false
        return true
    }

    /**
     * Starts from the class's hash, then for each present value mixes in the field number (code*37
     * + number) and the value's hash (code*31 + hash). Repeated fields mix once per element, so
     * the field number enters once per entry. With only name "a" set, code becomes (h*37+1)*31+97,
     * where h is the class hash. Int arithmetic wraps silently on overflow.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasName()) {
            code = code * 37 + 1
            code = code * 31 + name.hashCode()
        }
        if (hasPackage()) {
            code = code * 37 + 2
            code = code * 31 + `package`.hashCode()
        }
        dependency.forEach {
            code = code * 37 + 3
            code = code * 31 + it.hashCode()
        }
        publicDependency.forEach {
            code = code * 37 + 10
            code = code * 31 + it.hashCode()
        }
        weakDependency.forEach {
            code = code * 37 + 11
            code = code * 31 + it.hashCode()
        }
        messageType.forEach {
            code = code * 37 + 4
            code = code * 31 + it.hashCode()
        }
        enumType.forEach {
            code = code * 37 + 5
            code = code * 31 + it.hashCode()
        }
        service.forEach {
            code = code * 37 + 6
            code = code * 31 + it.hashCode()
        }
        extension.forEach {
            code = code * 37 + 7
            code = code * 31 + it.hashCode()
        }
        if (hasOptions()) {
            code = code * 37 + 8
            code = code * 31 + options!!.hashCode()
        }
        if (hasSourceCodeInfo()) {
            code = code * 37 + 9
            code = code * 31 + sourceCodeInfo!!.hashCode()
        }
        if (hasSyntax()) {
            code = code * 37 + 12
            code = code * 31 + syntax.hashCode()
        }
        if (hasEdition()) {
            code = code * 37 + 14
            code = code * 31 + edition.hashCode()
        }
        return code
    }

    /**
     * Fields are written in field-number order, as protobuf-java writes them, so a descriptor read
     * and written back keeps its bytes. Protobuf readers accept fields in any order.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Tag = (field number << 3) | wire type: 10 is field 1 length-delimited, 18 is field 2
            // and 26 is field 3. Message fields 4 to 9 map to 34 through 74 the same way.
            writer.tag(10).string(name)
        }
        if (hasPackage()) {
            writer.tag(18).string(`package`)
        }
        dependency.forEach {
            writer.tag(26).string(it)
        }
        messageType.forEach {
            writer.tag(34).message(it)
        }
        enumType.forEach {
            writer.tag(42).message(it)
        }
        service.forEach {
            writer.tag(50).message(it)
        }
        extension.forEach {
            writer.tag(58).message(it)
        }
        if (hasOptions()) {
            // hasOptions has just confirmed options is non-null, so the nullable value passed here
            // is present.
            writer.tag(66).message(options)
        }
        if (hasSourceCodeInfo()) {
            writer.tag(74).message(sourceCodeInfo)
        }
        // 80 = (10 << 3) | 0. descriptor.proto is proto2 and does not mark these fields packed,
        // so each entry gets its own varint tag and an empty list writes nothing.
        publicDependency.forEach {
            writer.tag(80).int32(it)
        }
        weakDependency.forEach {
            writer.tag(88).int32(it)
        }
        if (hasSyntax()) {
            // 98 = (12 << 3) | 2, a length-delimited string.
            writer.tag(98).string(syntax)
        }
        if (hasEdition()) {
            // 112 = (14 << 3) | 0, so edition goes out as a varint enum value.
            writer.tag(112).enum(edition)
        }
    }

    /**
     * Decodes one field whose tag has already been read: field is its number and wire its
     * wire-type code. Returns true when the number is one of this message's fields, and false
     * otherwise so the caller can handle that field.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // A repeated tag for a singular string overwrites the earlier value, so the last
            // occurrence wins; the string tags of field 3 append instead.
            1 -> name = reader.string()
            2 -> `package` = reader.string()
            3 -> dependency.add(reader.string())
            10 -> {
                // Accepts both encodings of a repeated int: one value per tag, or a packed run
                // under a single length-delimited tag.
                if (wire == WireType.VARINT.ordinal || wire == WireType.FIXED32.ordinal || wire == WireType.FIXED64.ordinal) {
                    publicDependency.add(reader.int32())
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // nestedReader is the same reader, not a sub-reader, so the loop relies on its
                    // readBytes counter. For a length of 2 holding varints 1 and 2, readBytes
                    // advances by 1 and then by 2, and the loop stops when 2 > 2 fails.
                    val nestedReader = reader
                    val length = nestedReader.int32()
                    val current = nestedReader.readBytes
                    while (length > nestedReader.readBytes - current) {
                        publicDependency.add(nestedReader.int32())
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            11 -> {
                if (wire == WireType.VARINT.ordinal || wire == WireType.FIXED32.ordinal || wire == WireType.FIXED64.ordinal) {
                    weakDependency.add(reader.int32())
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // Same packed loop as field 10, filling weakDependency instead.
                    val nestedReader = reader
                    val length = nestedReader.int32()
                    val current = nestedReader.readBytes
                    while (length > nestedReader.readBytes - current) {
                        weakDependency.add(nestedReader.int32())
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            // Each nested message is built from its companion's newMutable, filled by readFrom on
            // the same reader, then appended in wire order.
            4 -> messageType.add(DescriptorProto.Companion.newMutable().apply { readFrom(reader) })
            5 -> enumType.add(EnumDescriptorProto.Companion.newMutable().apply { readFrom(reader) })
            6 -> service.add(ServiceDescriptorProto.Companion.newMutable().apply { readFrom(reader) })
            7 -> extension.add(FieldDescriptorProto.Companion.newMutable().apply { readFrom(reader) })
            // A repeated options tag replaces the earlier message instead of merging into it;
            // sourceCodeInfo below behaves the same.
            8 -> this.options = FileOptions.Companion.newMutable().apply { readFrom(reader) }
            9 -> this.sourceCodeInfo = SourceCodeInfo.Companion.newMutable().apply { readFrom(reader) }
            12 -> syntax = reader.string()
            // Like the other singular fields, a later occurrence overwrites and marks edition
            // present through the setter.
            14 -> edition = Edition(reader.int32())
            else -> return false
        }
        return true
    }
}
