/*
 * Holds the mutable form of GeneratedCodeInfo, which is a list of annotations, and its nested
 * Annotation message, which has a packed int path, a source file, begin and end offsets and a
 * semantic enum. Each field can be reached three ways: through typed properties with has and clear
 * companions, through dispatch methods keyed by name or number that pass anything they do not
 * recognise to extension storage, and through the writeFields and readField pair that maps each
 * field to its protobuf tag. Merging and cloning both serialize and then parse, so they reuse
 * readField instead of copying fields one by one. Equality and hashing look only at present
 * fields.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.GeneratedCodeInfo

/**
 * Mutable GeneratedCodeInfo. Scalar fields keep a presence flag beside the value, so a field set to
 * its default still counts as present; message fields are present when non-null, repeated fields
 * when non-empty.
 */
@InternalProtoApi
internal class GeneratedCodeInfoImpl :
    AbstractMutableMessage<GeneratedCodeInfo, MutableGeneratedCodeInfo>(),
    MutableGeneratedCodeInfo {
    /**
     * This list instance is never replaced; setters and clears change it in place, so a reference
     * returned by getFieldInCurrent also sees later changes.
     */
    override val annotation: MutableList<GeneratedCodeInfo.Annotation> = mutableListOf()
    override fun hasAnnotation(): Boolean {
        return annotation.isNotEmpty()
    }
    /**
     * Takes a copy before clearing, so the caller keeps the old annotations while the live list is
     * emptied; when nothing was set it returns an empty list, not null.
     */
    override fun clearAnnotation(): List<GeneratedCodeInfo.Annotation> {
        return annotation.toList().also {
            annotation.clear()
        }
    }

    override fun support(): MessageSupport<GeneratedCodeInfo, MutableGeneratedCodeInfo> {
        return GeneratedCodeInfo.Companion
    }

    /**
     * Serializes other and parses those bytes into this instance, so other's annotations are
     * appended after the existing ones instead of replacing them; a null other changes nothing.
     */
    override fun mergeWith(other: GeneratedCodeInfo?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    /**
     * Makes the copy by round-tripping through bytes: a new empty instance merges this one, so the
     * copy shares no list and no annotation objects with the original.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableGeneratedCodeInfo {
        return GeneratedCodeInfoImpl().apply {
            mergeWith(this@GeneratedCodeInfoImpl)
        }
    }

    override fun clear() {
        clearAnnotation()
    }

    /**
     * Only the name annotation is handled here; any other name goes to the extension handling, and
     * its result is returned unchanged.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "annotation" -> clearAnnotation()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearAnnotation()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong type is not caught here; it fails only where the
     * caller uses the result as a concrete type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "annotation" -> this.annotation
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.annotation
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * Replaces the contents of the existing list instead of swapping in a new list; value must be
     * a Collection or the cast throws ClassCastException, and the element types are not checked at
     * this point.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "annotation" -> {
                this.annotation.clear()
                this.annotation.addAll(value as Collection<GeneratedCodeInfo.Annotation>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.annotation.clear()
                this.annotation.addAll(value as Collection<GeneratedCodeInfo.Annotation>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "annotation" -> hasAnnotation()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasAnnotation()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Equal when the two annotation lists have the same content; this method does not look at
     * extension fields.
     */
    override fun equalsMessage(other: GeneratedCodeInfo): Boolean {
        if (!annotation.contentEquals(other.annotation)) return false
        return true
    }

    /**
     * Starts from the class hash and, for each annotation, mixes in field number 1 with factor 37
     * and the element hash with factor 31; Int arithmetic wraps on overflow, and an empty list
     * leaves the seed unchanged.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        annotation.forEach {
            code = code * 37 + 1
            code = code * 31 + it.hashCode()
        }
        return code
    }

    override fun writeFields(writer: Writer) {
        annotation.forEach {
            // Tag 10 is field 1 with wire type 2 (length-delimited). It is written once per
            // annotation, so each annotation becomes a separate embedded message.
            writer.tag(10).message(it)
        }
    }

    /**
     * Returns true when the field number was consumed and false for numbers this message does not
     * define, which leaves those to the caller. Field 1 parses one embedded annotation and appends
     * it, which matches how writeFields emits one entry per element.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.annotation.add(GeneratedCodeInfo.Annotation.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }

    /**
     * Mutable Annotation nested in GeneratedCodeInfo. Path is a repeated int field; sourceFile,
     * begin, end and semantic are scalars that each carry a presence flag.
     */
    class AnnotationImpl :
        AbstractMutableMessage<GeneratedCodeInfo.Annotation, MutableGeneratedCodeInfo.MutableAnnotation>(),
        MutableGeneratedCodeInfo.MutableAnnotation {
        override val path: MutableList<Int> = mutableListOf()
        override fun hasPath(): Boolean {
            return path.isNotEmpty()
        }
        override fun clearPath(): List<Int> {
            return path.toList().also {
                path.clear()
            }
        }

        /**
         * The stored value is returned only while _hasSourceFile is set; otherwise the getter
         * reports the empty default. Any assignment, even an empty string, marks the field
         * present.
         */
        override var sourceFile: String = ""
            get() = if (_hasSourceFile) {
                field
            } else {
                ""
            }
            set(value) {
                field = value
                _hasSourceFile = true
            }
        private var _hasSourceFile = false
        override fun hasSourceFile(): Boolean {
            return _hasSourceFile
        }
        /**
         * Returns the previous value, or null when the field was absent, so callers can tell unset
         * apart from set to empty. The flag is reset after the assignment because the setter
         * itself sets it back to true.
         */
        override fun clearSourceFile(): String? {
            if (!hasSourceFile()) {
                return null
            }
            return sourceFile.also {
                sourceFile = ""
                _hasSourceFile = false
            }
        }

        /**
         * Follows the same presence pattern as sourceFile: begin = 0 counts as present and is
         * written out, while a begin that was never set also reads as 0 but is skipped.
         */
        override var begin: Int = 0
            get() = if (_hasBegin) {
                field
            } else {
                0
            }
            set(value) {
                field = value
                _hasBegin = true
            }
        private var _hasBegin = false
        override fun hasBegin(): Boolean {
            return _hasBegin
        }
        override fun clearBegin(): Int? {
            if (!hasBegin()) {
                return null
            }
            return begin.also {
                begin = 0
                _hasBegin = false
            }
        }

        override var end: Int = 0
            get() = if (_hasEnd) {
                field
            } else {
                0
            }
            set(value) {
                field = value
                _hasEnd = true
            }
        private var _hasEnd = false
        override fun hasEnd(): Boolean {
            return _hasEnd
        }
        override fun clearEnd(): Int? {
            if (!hasEnd()) {
                return null
            }
            return end.also {
                end = 0
                _hasEnd = false
            }
        }

        /**
         * The getter builds a new default Semantic() on every read while the field is absent,
         * instead of returning the stored value.
         */
        override var semantic: GeneratedCodeInfo.Annotation.Semantic = GeneratedCodeInfo.Annotation.Semantic()
            get() = if (_hasSemantic) {
                field
            } else {
                GeneratedCodeInfo.Annotation.Semantic()
            }
            set(value) {
                field = value
                _hasSemantic = true
            }
        private var _hasSemantic = false
        override fun hasSemantic(): Boolean {
            return _hasSemantic
        }
        override fun clearSemantic(): GeneratedCodeInfo.Annotation.Semantic? {
            if (!hasSemantic()) {
                return null
            }
            return semantic.also {
                semantic = GeneratedCodeInfo.Annotation.Semantic()
                _hasSemantic = false
            }
        }

        override fun support(): MessageSupport<GeneratedCodeInfo.Annotation, MutableGeneratedCodeInfo.MutableAnnotation> {
            return GeneratedCodeInfo.Annotation.Companion
        }

        /**
         * Round-trips other through bytes: scalars present in other overwrite this instance's
         * values, and other's path entries are appended to the current path.
         */
        override fun mergeWith(other: GeneratedCodeInfo.Annotation?) {
            if (other == null) return
            val bytes = other.toProto()
            readFrom(Reader(bytes.inputStream()), bytes.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableGeneratedCodeInfo.MutableAnnotation {
            return AnnotationImpl().apply {
                mergeWith(this@AnnotationImpl)
            }
        }

        /**
         * Resets every field through its own clear method, so each presence flag goes back to
         * false; extension fields are not touched here.
         */
        override fun clear() {
            clearPath()
            clearSourceFile()
            clearBegin()
            clearEnd()
            clearSemantic()
        }

        /**
         * Multi-word fields accept both the proto name and the Kotlin property name; for example,
         * source_file and sourceFile both reach clearSourceFile.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "path" -> clearPath()
                "source_file", "sourceFile" -> clearSourceFile()
                "begin" -> clearBegin()
                "end" -> clearEnd()
                "semantic" -> clearSemantic()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearPath()
                2 -> clearSourceFile()
                3 -> clearBegin()
                4 -> clearEnd()
                5 -> clearSemantic()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return (
                when (fieldName) {
                    "path" -> this.path
                    "source_file", "sourceFile" -> this.sourceFile
                    "begin" -> this.begin
                    "end" -> this.end
                    "semantic" -> this.semantic
                    else -> getFieldInExtensions(fieldName)
                }
                ) as T
        }

        /**
         * Numbers 1 to 5 map to path, sourceFile, begin, end and semantic. An absent scalar comes
         * back as its default rather than null, so use hasFieldInCurrent to tell unset apart from
         * default.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return (
                when (fieldNumber) {
                    1 -> this.path
                    2 -> this.sourceFile
                    3 -> this.begin
                    4 -> this.end
                    5 -> this.semantic
                    else -> getFieldInExtensions(fieldNumber)
                }
                ) as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "path" -> {
                    this.path.clear()
                    this.path.addAll(value as Collection<Int>)
                }
                "source_file", "sourceFile" -> this.sourceFile = value as String
                "begin" -> this.begin = value as Int
                "end" -> this.end = value as Int
                "semantic" -> this.semantic = value as GeneratedCodeInfo.Annotation.Semantic
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        /**
         * Scalar cases go through the property setters, so setting any value, even a default,
         * marks the field present; path is refilled in place.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> {
                    this.path.clear()
                    this.path.addAll(value as Collection<Int>)
                }
                2 -> this.sourceFile = value as String
                3 -> this.begin = value as Int
                4 -> this.end = value as Int
                5 -> this.semantic = value as GeneratedCodeInfo.Annotation.Semantic
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "path" -> hasPath()
                "source_file", "sourceFile" -> hasSourceFile()
                "begin" -> hasBegin()
                "end" -> hasEnd()
                "semantic" -> hasSemantic()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasPath()
                2 -> hasSourceFile()
                3 -> hasBegin()
                4 -> hasEnd()
                5 -> hasSemantic()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares presence as well as value, so begin set to 0 is not equal to begin never set,
         * even though both read as 0.
         */
        override fun equalsMessage(other: GeneratedCodeInfo.Annotation): Boolean {
            if (!path.contentEquals(other.path)) return false
            if (hasSourceFile() != other.hasSourceFile() || sourceFile != other.sourceFile) return false
            if (hasBegin() != other.hasBegin() || begin != other.begin) return false
            if (hasEnd() != other.hasEnd() || end != other.end) return false
            if (hasSemantic() != other.hasSemantic() || semantic != other.semantic) return false
            return true
        }

        /**
         * Example: with only begin set to 5, code becomes seed * 37 + 3, then that value times 31
         * plus 5. Each path element adds its own step of field number 1 and value, so a path of
         * [7, 7] changes the hash twice.
         */
        override fun computeHashCode(): Int {
            var code = javaClass.hashCode()
            path.forEach {
                code = code * 37 + 1
                code = code * 31 + it.hashCode()
            }
            if (hasSourceFile()) {
                code = code * 37 + 2
                code = code * 31 + sourceFile.hashCode()
            }
            if (hasBegin()) {
                code = code * 37 + 3
                code = code * 31 + begin.hashCode()
            }
            if (hasEnd()) {
                code = code * 37 + 4
                code = code * 31 + end.hashCode()
            }
            if (hasSemantic()) {
                code = code * 37 + 5
                code = code * 31 + semantic.hashCode()
            }
            return code
        }

        /**
         * Path is always written packed: a single tag 10 (field 1, length-delimited), then each
         * value as a varint between beginLd and endLd; an empty path writes nothing. Tags 18, 24,
         * 32 and 40 are fields 2 to 5 shifted left three bits, plus their wire type.
         */
        override fun writeFields(writer: Writer) {
            if (path.isNotEmpty()) {
                writer.tag(10).beginLd().apply {
                    path.forEach {
                        int32(it)
                    }
                }.endLd()
            }
            if (hasSourceFile()) {
                writer.tag(18).string(sourceFile)
            }
            if (hasBegin()) {
                writer.tag(24).int32(begin)
            }
            if (hasEnd()) {
                writer.tag(32).int32(end)
            }
            if (hasSemantic()) {
                writer.tag(40).enum(semantic)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    // Path accepts both encodings: a length-delimited payload is read as a packed
                    // run, and any other wire type as a single value. This comparison works only
                    // if each WireType ordinal equals its wire-type number.
                    if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                        // Reads the payload length, then keeps reading varints until readBytes has
                        // moved forward by that many bytes. For example, a length of 4 holding 1,
                        // 2 and 300 adds three entries, because 300 takes two bytes.
                        val length = reader.int32()
                        val current = reader.readBytes
                        while (length > reader.readBytes - current) {
                            this.path.add(reader.int32())
                        }
                    } else {
                        this.path.add(reader.int32())
                    }
                }
                2 -> this.sourceFile = reader.string()
                3 -> this.begin = reader.int32()
                4 -> this.end = reader.int32()
                5 -> this.semantic = GeneratedCodeInfo.Annotation.Semantic(reader.int32())
                else -> return false
            }
            return true
        }
    }
}
