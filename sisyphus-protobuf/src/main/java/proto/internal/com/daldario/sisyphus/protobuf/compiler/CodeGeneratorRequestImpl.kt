/*
 * Implements a mutable protobuf-style code generator request with four fields: repeated strings
 * (1), an optional string (2), an optional Version message (3) and repeated FileDescriptorProto
 * messages (15). Presence of the two singular fields is tracked by private flags beside their
 * backing fields, while a repeated field counts as present when its list is non-empty. The generic
 * accessors look up a field by camelCase or snake_case name, or by number, and pass anything
 * unmatched to the extension handlers. Serialization writes fields in the order 1, 2, 15, 3,
 * readField parses them back by number, and mergeWith backs cloning and union.
 */
package proto.internal.com.daldario.sisyphus.protobuf.compiler

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorRequest
import com.daldario.sisyphus.protobuf.compiler.Version
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

class CodeGeneratorRequestImpl : AbstractMutableMessage<CodeGeneratorRequest, MutableCodeGeneratorRequest>(CodeGeneratorRequest), MutableCodeGeneratorRequest {
    override val fileToGenerate: MutableList<String> = mutableListOf<String>()

    override val protoFile: MutableList<FileDescriptorProto> = mutableListOf<FileDescriptorProto>()

    /**
     * A non-null assignment marks the field present, but assigning null leaves the flag unchanged;
     * only clearCompilerVersion resets presence.
     */
    override var compilerVersion: Version? = null
        get() = if (_hasCompilerVersion) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasCompilerVersion = true
            }
            invalidCache()
        }

    private var _hasCompilerVersion = false

    /**
     * Any assignment marks presence, even of "", so hasParameter can tell an explicitly empty
     * value from an unset one.
     */
    override var parameter: String = ""
        get() = if (_hasParameter) field else ""
        set(value) {
            field = value
            _hasParameter = true
            invalidCache()
        }

    private var _hasParameter = false

    override fun hasFileToGenerate() = fileToGenerate.isNotEmpty()

    /**
     * A snapshot is taken before clearing, so the caller gets the removed elements rather than a
     * view of the now-empty list.
     */
    override fun clearFileToGenerate(): List<String> = fileToGenerate.toList().also {
        fileToGenerate.clear()
        invalidCache()
    }

    override fun hasCompilerVersion() = _hasCompilerVersion

    /**
     * Returns null when absent, otherwise the previous value. The flag is reset by hand because
     * assigning null through the setter does not reset it.
     */
    override fun clearCompilerVersion(): Version?  {
        if (!_hasCompilerVersion) return null
        val field = compilerVersion
        compilerVersion = null
        _hasCompilerVersion = false
        invalidCache()
        return field
    }

    override fun hasParameter() = _hasParameter

    /**
     * The order matters here: assigning "" through the setter sets the flag back to true, so the
     * flag must be reset after that assignment.
     */
    override fun clearParameter(): String?  {
        if (!_hasParameter) return null
        val field = parameter
        parameter = ""
        _hasParameter = false
        invalidCache()
        return field
    }

    override fun hasProtoFile() = protoFile.isNotEmpty()

    override fun clearProtoFile(): List<FileDescriptorProto> = protoFile.toList().also {
        protoFile.clear()
        invalidCache()
    }

    /**
     * Resets the declared fields, the extension fields and the unknown fields, leaving the message
     * as if newly built.
     */
    override fun clear() {
        clearFileToGenerate()
        clearParameter()
        clearProtoFile()
        clearCompilerVersion()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    // Field names are accepted both in camelCase and in the proto snake_case form.
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "fileToGenerate", "file_to_generate" -> clearFileToGenerate()
        "parameter" -> clearParameter()
        "protoFile", "proto_file" -> clearProtoFile()
        "compilerVersion", "compiler_version" -> clearCompilerVersion()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers do not follow declaration order: protoFile is number 15 and compilerVersion is
     * number 3.
     */
    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearFileToGenerate()
        2 -> clearParameter()
        15 -> clearProtoFile()
        3 -> clearCompilerVersion()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "fileToGenerate", "file_to_generate" -> fileToGenerate
        "parameter" -> parameter
        "protoFile", "proto_file" -> protoFile
        "compilerVersion", "compiler_version" -> compilerVersion
        else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> fileToGenerate
        2 -> parameter
        15 -> protoFile
        3 -> compilerVersion
        else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "fileToGenerate", "file_to_generate" -> CodeGeneratorRequest::fileToGenerate
        "parameter" -> CodeGeneratorRequest::parameter
        "protoFile", "proto_file" -> CodeGeneratorRequest::protoFile
        "compilerVersion", "compiler_version" -> CodeGeneratorRequest::compilerVersion
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> CodeGeneratorRequest::fileToGenerate
        2 -> CodeGeneratorRequest::parameter
        15 -> CodeGeneratorRequest::protoFile
        3 -> CodeGeneratorRequest::compilerVersion
        else -> getPropertyInExtensions(fieldNumber)
    }

    /**
     * A repeated field is replaced as a whole by clearing and then adding the given list. A value
     * that is not a List or String fails the cast with ClassCastException, but list element types
     * are not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "fileToGenerate", "file_to_generate" -> {
                fileToGenerate.clear()
                fileToGenerate += value as List<String>
            }
            "parameter" -> {
                parameter = value as String
            }
            "protoFile", "proto_file" -> {
                protoFile.clear()
                protoFile += value as List<FileDescriptorProto>
            }
            "compilerVersion", "compiler_version" -> {
                compilerVersion = value as Version?
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Every branch yields Unit, so the when expression has the same type as the extension branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, value: T) = when (fieldNumber) {
        1 -> {
            fileToGenerate.clear()
            fileToGenerate += value as List<String>
            Unit
        }
        2 -> {
            parameter = value as String
            Unit
        }
        15 -> {
            protoFile.clear()
            protoFile += value as List<FileDescriptorProto>
            Unit
        }
        3 -> {
            compilerVersion = value as Version?
            Unit
        }
        else -> setFieldInExtensions(fieldNumber, value)
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "fileToGenerate", "file_to_generate" -> hasFileToGenerate()
        "parameter" -> hasParameter()
        "protoFile", "proto_file" -> hasProtoFile()
        "compilerVersion", "compiler_version" -> hasCompilerVersion()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasFileToGenerate()
        2 -> hasParameter()
        15 -> hasProtoFile()
        3 -> hasCompilerVersion()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Each singular field must match in presence first, and its value is compared only when
     * present. Repeated fields are compared element by element in order. Unknown fields and
     * extensions are not compared here.
     */
    override fun equals(other: CodeGeneratorRequest): Boolean {
        return (fileToGenerate contentEquals other.fileToGenerate)
                && hasParameter() == other.hasParameter() && (!hasParameter() || parameter == other.parameter)
                && (protoFile contentEquals other.protoFile)
                && hasCompilerVersion() == other.hasCompilerVersion() && (!hasCompilerVersion() || compilerVersion == other.compilerVersion)
    }

    /**
     * Each repeated element adds its own tagged entry, so two files to generate count two string
     * fields with tag 1.
     */
    override fun computeSize(): Int {
        var size = 0
        size += fileToGenerate.sumBy { Size.ofString(1, it) }
        if (hasParameter()) {
            size += Size.ofString(2, parameter)
        }
        size += protoFile.sumBy { Size.ofMessage(15, it) }
        if (hasCompilerVersion()) {
            size += Size.ofMessage(3, compilerVersion)
        }
        return size
    }

    /**
     * Every present value is folded in as result = (result * 37 + fieldNumber) * 31 + valueHash,
     * starting from the class hash. For example, with only parameter set the result is (h * 37 +
     * 2) * 31 + parameter.hashCode(). Int overflow wraps around, and the field number makes equal
     * values in different fields hash differently.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        for (i in fileToGenerate) {
            result *= 37
            result += 1
            result *= 31
            result += i.hashCode()
        }
        if (hasParameter()) {
            result *= 37
            result += 2
            result *= 31
            result += parameter.hashCode()
        }
        for (i in protoFile) {
            result *= 37
            result += 15
            result *= 31
            result += i.hashCode()
        }
        if (hasCompilerVersion()) {
            result *= 37
            result += 3
            result *= 31
            result += compilerVersion?.hashCode() ?: 0
        }
        return result
    }

    /**
     * Fields are written in the same order computeSize counts them, and singular fields are
     * written only when present.
     */
    override fun writeFields(output: CodedOutputStream) {
        for (v in fileToGenerate) {
            ProtoWriter.writeString(output, 1, v)
        }
        if (hasParameter()) {
            ProtoWriter.writeString(output, 2, parameter)
        }
        for (v in protoFile) {
            ProtoWriter.writeMessage(output, 15, v)
        }
        if (hasCompilerVersion()) {
            ProtoWriter.writeMessage(output, 3, compilerVersion)
        }
    }

    /**
     * Returns false for any other field number, leaving that field to the caller. Repeated fields
     * append, so repeated occurrences pile up, while a later field 2 or 3 replaces an earlier one.
     * Message fields pass a length read as int32 from the stream to readMessage.
     */
    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when(field) {
            1 ->  fileToGenerate.add(ProtoReader.readString(input, field, wire))
            2 ->  parameter = ProtoReader.readString(input, field, wire)
            3 ->  compilerVersion = ProtoReader.readMessage(input, Version::class.java, field, wire, input.readInt32())
            15 ->  protoFile.add(ProtoReader.readMessage(input, FileDescriptorProto::class.java, field, wire, input.readInt32()))
            else -> return false
        }
        return true
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableCodeGeneratorRequest = CodeGeneratorRequestImpl().also {
        it.mergeWith(this)
    }

    /**
     * A null argument does nothing. Repeated fields are appended rather than replaced, singular
     * fields are overwritten only when set in other, and unknown fields are added on.
     */
    override fun mergeWith(other: CodeGeneratorRequest?) {
        if (other != null) {
            fileToGenerate += other.fileToGenerate
            if (other.hasParameter()) {
                parameter = other.parameter
            }
            protoFile += other.protoFile
            if (other.hasCompilerVersion()) {
                compilerVersion = other.compilerVersion
            }
            unknownFields() += other.unknownFields()
        }
    }

    /**
     * Returns the mutable copy typed as the read-only interface.
     */
    override fun clone(): CodeGeneratorRequest = cloneMutable()

    /**
     * Builds a copy of this and merges other into it, so other's set singular fields win and its
     * lists come after this one's. Neither operand is changed.
     */
    override fun unionOf(other: CodeGeneratorRequest?): CodeGeneratorRequest = cloneMutable().also {
        if (other != null) {
            it.mergeWith(other)
        }
    }
}
