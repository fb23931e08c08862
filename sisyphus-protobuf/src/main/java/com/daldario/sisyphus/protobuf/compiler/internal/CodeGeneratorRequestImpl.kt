/*
 * Mutable form of a code generator request with four fields: repeated file names, an optional
 * parameter string, repeated FileDescriptorProto entries and an optional Version. Typed accessors
 * sit alongside generic get/set/has/clear lookups by proto field name (snake_case or camelCase) or
 * field number; unknown keys fall through to the extension handlers. writeFields and readField
 * define the wire form for fields 1, 2, 3 and 15. mergeWith and cloneMutable reuse that wire form
 * by serializing the source and reading the bytes back in, so copying and merging follow the same
 * rules as parsing.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorRequest
import com.daldario.sisyphus.protobuf.compiler.Version
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

@InternalProtoApi
internal class CodeGeneratorRequestImpl :
    AbstractMutableMessage<CodeGeneratorRequest, MutableCodeGeneratorRequest>(), MutableCodeGeneratorRequest {
    override val fileToGenerate: MutableList<String> = mutableListOf()

    /**
     * Presence is tracked apart from the value so that an explicitly set empty string counts as
     * present, while an unset field still reads as "".
     */
    private var _hasParameter: Boolean = false
    override var parameter: String = ""
        get() =
            if (_hasParameter) {
                field
            } else {
                ""
            }
        set(value) {
            field = value
            // Every assignment marks the field present, including an assignment of "".
            _hasParameter = true
        }

    override val protoFile: MutableList<FileDescriptorProto> = mutableListOf()

    override var compilerVersion: Version? = null

    override fun hasFileToGenerate(): Boolean {
        return this.fileToGenerate.isNotEmpty()
    }

    override fun clearFileToGenerate(): MutableList<String> {
        // Copies the contents before clearing, so the returned list keeps the old elements and is
        // not the live list that was emptied.
        return this.fileToGenerate.toMutableList().also { this.fileToGenerate.clear() }
    }

    override fun hasParameter(): Boolean {
        return this._hasParameter
    }

    /**
     * Returns null when the field was absent and the previous value otherwise, so a caller can
     * tell "unset" from "set to empty".
     */
    override fun clearParameter(): String? {
        if (!this.hasParameter()) {
            return null
        }
        val current = this.parameter
        this.parameter = ""
        // Must come after the assignment above, because the setter has just turned the flag back
        // on.
        this._hasParameter = false
        return current
    }

    override fun hasProtoFile(): Boolean {
        return this.protoFile.isNotEmpty()
    }

    override fun clearProtoFile(): MutableList<FileDescriptorProto> {
        return this.protoFile.toMutableList().also { this.protoFile.clear() }
    }

    override fun hasCompilerVersion(): Boolean {
        return this.compilerVersion != null
    }

    override fun clearCompilerVersion(): Version? {
        if (!this.hasCompilerVersion()) {
            return null
        }
        val current = this.compilerVersion
        this.compilerVersion = null
        return current
    }

    override fun support(): MessageSupport<CodeGeneratorRequest, MutableCodeGeneratorRequest> {
        return CodeGeneratorRequest
    }

    override fun mergeWith(other: CodeGeneratorRequest?) {
        if (other == null) {
            return
        }
        // Merging by re-parsing means repeated fields append, parameter is overwritten, and
        // compilerVersion is replaced by a fresh Version (see readField) rather than merged into
        // the existing one.
        val bytes = other.toProto()
        // The byte count bounds the read, so parsing stops at the end of the serialized message.
        this.readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableCodeGeneratorRequest {
        // Starting from an empty instance, the merge yields a copy built from freshly parsed
        // values.
        val copy = CodeGeneratorRequestImpl()
        copy.mergeWith(this)
        return copy
    }

    override fun clear() {
        // The previous values these clear calls return are discarded.
        this.clearFileToGenerate()
        this.clearParameter()
        this.clearProtoFile()
        this.clearCompilerVersion()
    }

    /**
     * Accepts both the proto snake_case name and the camelCase property name; anything else is
     * passed to the extension handler.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "proto_file", "protoFile" -> {
                this.clearProtoFile()
            }
            "fileToGenerate", "file_to_generate" -> {
                this.clearFileToGenerate()
            }
            "compiler_version", "compilerVersion" -> {
                this.clearCompilerVersion()
            }
            "parameter" -> {
                this.clearParameter()
            }
            else -> {
                return this.clearFieldInExtensions(fieldName)
            }
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        // Numbers match the wire tags used below: 1 fileToGenerate, 2 parameter, 3
        // compilerVersion, 15 protoFile.
        return when (fieldNumber) {
            15 -> {
                this.clearProtoFile()
            }
            1 -> {
                this.clearFileToGenerate()
            }
            3 -> {
                this.clearCompilerVersion()
            }
            2 -> {
                this.clearParameter()
            }
            else -> {
                return this.clearFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * The cast is unchecked, so a wrong T surfaces at the caller's use site. An absent parameter
     * comes back as "" and an absent compilerVersion as null.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "proto_file", "protoFile" -> {
                this.protoFile as T
            }
            "fileToGenerate", "file_to_generate" -> {
                this.fileToGenerate as T
            }
            "compiler_version", "compilerVersion" -> {
                this.compilerVersion as T
            }
            "parameter" -> {
                this.parameter as T
            }
            else -> {
                return this.getFieldInExtensions(fieldName)
            }
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            15 -> {
                this.protoFile as T
            }
            1 -> {
                this.fileToGenerate as T
            }
            3 -> {
                this.compilerVersion as T
            }
            2 -> {
                this.parameter as T
            }
            else -> {
                return this.getFieldInExtensions(fieldNumber)
            }
        }
    }

    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T
    ) {
        when (fieldName) {
            "proto_file", "protoFile" -> {
                // Setting replaces the list contents instead of appending. The value must be a
                // Collection, or the cast throws ClassCastException.
                this.protoFile.clear()
                this.protoFile.addAll(value as Collection<FileDescriptorProto>)
            }
            "fileToGenerate", "file_to_generate" -> {
                this.fileToGenerate.clear()
                this.fileToGenerate.addAll(value as Collection<String>)
            }
            "compiler_version", "compilerVersion" -> {
                // Passing null here makes hasCompilerVersion false.
                this.compilerVersion = value as Version?
            }
            "parameter" -> {
                // Goes through the setter, so even "" marks parameter as present.
                this.parameter = value as String
            }
            else -> {
                this.setFieldInExtensions(fieldName, value)
            }
        }
    }

    override fun <T> setFieldInCurrent(
        fieldNumber: Int,
        value: T
    ) {
        when (fieldNumber) {
            15 -> {
                this.protoFile.clear()
                this.protoFile.addAll(value as Collection<FileDescriptorProto>)
            }
            1 -> {
                this.fileToGenerate.clear()
                this.fileToGenerate.addAll(value as Collection<String>)
            }
            3 -> {
                this.compilerVersion = value as Version?
            }
            2 -> {
                this.parameter = value as String
            }
            else -> {
                this.setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        // Repeated fields count as present only when they hold at least one element.
        return when (fieldName) {
            "proto_file", "protoFile" -> {
                this.hasProtoFile()
            }
            "fileToGenerate", "file_to_generate" -> {
                this.hasFileToGenerate()
            }
            "compiler_version", "compilerVersion" -> {
                this.hasCompilerVersion()
            }
            "parameter" -> {
                this.hasParameter()
            }
            else -> {
                return this.hasFieldInExtensions(fieldName)
            }
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            15 -> {
                this.hasProtoFile()
            }
            1 -> {
                this.hasFileToGenerate()
            }
            3 -> {
                this.hasCompilerVersion()
            }
            2 -> {
                this.hasParameter()
            }
            else -> {
                return this.hasFieldInExtensions(fieldNumber)
            }
        }
    }

    override fun equalsMessage(other: CodeGeneratorRequest): Boolean {
        if (!this.fileToGenerate.contentEquals(other.fileToGenerate)) {
            return false
        }
        // Compares through the getter, so an unset parameter and one explicitly set to "" compare
        // equal.
        if (this.parameter != other.parameter) {
            return false
        }
        if (!this.protoFile.contentEquals(other.protoFile)) {
            return false
        }
        if (this.compilerVersion != other.compilerVersion) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Each present value mixes in its field number, then its own hash. For fileToGenerate =
        // ["a"] alone, with class hash h: result = (h*37+1)*31+97, because "a".hashCode() is 97.
        var result = javaClass.hashCode()
        for (it in fileToGenerate) {
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }
        if (hasParameter()) {
            result = result * 37 + 2
            result = result * 31 + parameter.hashCode()
        }
        for (it in protoFile) {
            result = result * 37 + 15
            result = result * 31 + it.hashCode()
        }
        if (hasCompilerVersion()) {
            result = result * 37 + 3
            // The !! cannot fail here, because the check on the line above has just confirmed the
            // value is non-null.
            result = result * 31 + compilerVersion!!.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags are (fieldNumber << 3) | 2, the length-delimited wire type: 10 for field 1, 18 for
        // 2, 26 for 3, and 122 for 15. Fields are written in number order 1, 2, 3, 15.
        for (it in this.fileToGenerate) {
            writer.tag(10).string(it)
        }
        if (hasParameter()) {
            writer.tag(18).string(this.parameter)
        }
        if (hasCompilerVersion()) {
            writer.tag(26).message(this.compilerVersion)
        }
        for (it in this.protoFile) {
            writer.tag(122).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        // Returning false tells the caller the field number is not handled here. The wire argument
        // is not checked against the expected type.
        when (field) {
            1 -> {
                // Each occurrence on the wire appends one element, so repeated entries accumulate
                // in stream order.
                this.fileToGenerate.add(reader.string())
            }
            2 -> {
                // A later occurrence overwrites an earlier one, so the last value on the wire
                // wins.
                this.parameter = reader.string()
            }
            15 -> {
                this.protoFile.add(FileDescriptorProto.newMutable().also { it.readFrom(reader) })
            }
            3 -> {
                // Builds a new Version from the stream, which replaces any existing value instead
                // of merging into it.
                this.compilerVersion = Version.newMutable().also { it.readFrom(reader) }
            }
            else -> return false
        }
        return true
    }
}
