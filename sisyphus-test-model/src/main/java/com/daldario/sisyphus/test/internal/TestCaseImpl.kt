/*
 * Holds a mutable TestCase message (a name, a string-to-string metadata map, a list of steps and a
 * list of assertion strings) and converts it to and from the protobuf wire format. Field numbers 1
 * to 4 tie together the by-name and by-number accessors, the tags written by writeFields and the
 * cases in readField. Merging and cloning both go through a serialize-then-read round trip, so
 * they follow readField's rules: name is replaced, steps and asserts are appended, and metadata
 * keys are overwritten.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.test.TestCase
import com.daldario.sisyphus.test.TestStep
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class TestCaseImpl : AbstractMutableMessage<TestCase, MutableTestCase>(), MutableTestCase {
    /**
     * Reads as "" until set. Assigning any value, including "", marks the field present, and that
     * flag decides whether writeFields emits it.
     */
    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            _hasName = true
        }

    private var _hasName: Boolean = false

    /**
     * Metadata
     */
    override val metadata: MutableMap<String, String> = LinkedHashMap()

    /**
     * Steps
     */
    override val steps: MutableList<TestStep> = ArrayList()

    /**
     * Assertions
     */
    override val asserts: MutableList<String> = ArrayList()

    override fun hasName(): Boolean = _hasName

    /**
     * Returns the previous name, or null when it was never set.
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        val it = name
        name = ""
        // Must come after the assignment above, because the setter turns the flag back on.
        _hasName = false
        return it
    }

    override fun hasMetadata(): Boolean = metadata.isNotEmpty()

    override fun clearMetadata(): Map<String, String> {
        // The snapshot is taken before clearing, so the caller keeps the old entries; the same
        // holds for steps and asserts below.
        val it = metadata.toMap()
        metadata.clear()
        return it
    }

    override fun hasSteps(): Boolean = steps.isNotEmpty()

    override fun clearSteps(): List<TestStep> {
        val it = steps.toList()
        steps.clear()
        return it
    }

    override fun hasAsserts(): Boolean = asserts.isNotEmpty()

    override fun clearAsserts(): List<String> {
        val it = asserts.toList()
        asserts.clear()
        return it
    }

    override fun support(): MessageSupport<TestCase, MutableTestCase> = TestCase

    override fun mergeWith(other: TestCase?) {
        if (other == null) {
            return
        }

        // Reading other's bytes appends its steps and asserts and overwrites matching metadata
        // keys instead of replacing whole fields.
        val byteArray = other.toProto()
        readFrom(Reader(ByteArrayInputStream(byteArray)), byteArray.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableTestCase {
        // Because the copy is built by re-reading this message's bytes, its steps are newly read
        // objects.
        val mutable = TestCaseImpl()
        mutable.mergeWith(this)

        return mutable
    }

    override fun clear() {
        clearName()
        clearMetadata()
        clearSteps()
        clearAsserts()
    }

    /**
     * Returns the cleared value, or whatever the extension lookup returns for names outside the
     * four known fields.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "metadata" -> clearMetadata()
            "steps" -> clearSteps()
            "asserts" -> clearAsserts()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearMetadata()
            3 -> clearSteps()
            4 -> clearAsserts()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns the live collections rather than copies, so changes made through the result alter
     * this message.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name
            "metadata" -> metadata
            "steps" -> steps
            "asserts" -> asserts
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> metadata
            3 -> steps
            4 -> asserts
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Collections are refilled in place because the properties are read-only references, and the
     * old contents are dropped first.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            "metadata" -> {
                metadata.clear()
                metadata.putAll(value as Map<String, String>)
            }
            "steps" -> {
                steps.clear()
                steps.addAll(value as Collection<TestStep>)
            }
            "asserts" -> {
                asserts.clear()
                asserts.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> {
                metadata.clear()
                metadata.putAll(value as Map<String, String>)
            }
            3 -> {
                steps.clear()
                steps.addAll(value as Collection<TestStep>)
            }
            4 -> {
                asserts.clear()
                asserts.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "metadata" -> hasMetadata()
            "steps" -> hasSteps()
            "asserts" -> hasAsserts()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasMetadata()
            3 -> hasSteps()
            4 -> hasAsserts()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Name is compared through its getter, so an unset name equals an explicitly empty one.
     */
    override fun equalsMessage(other: TestCase): Boolean {
        if (name != other.name) {
            return false
        }
        if (!metadata.contentEquals(other.metadata)) {
            return false
        }
        if (!steps.contentEquals(other.steps)) {
            return false
        }
        if (!asserts.contentEquals(other.asserts)) {
            return false
        }

        return true
    }

    /**
     * Starts from the class hash, and name is mixed in only when non-empty, which matches
     * equalsMessage. Metadata entries are summed rather than chained, so map order does not change
     * the result: an entry with key hash 5 and value hash 7 adds (62 + 5) * 31 + 7 = 2084. Steps
     * and asserts are chained with their field numbers, so their order does.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (name.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        for (it in metadata) {
            val k = it.key
            val v = it.value
            result += (2 * 31 + k.hashCode()) * 31 + v.hashCode()
        }
        for (it in steps) {
            result = result * 37 + 3
            result = result * 31 + it.hashCode()
        }
        for (it in asserts) {
            result = result * 37 + 4
            result = result * 31 + it.hashCode()
        }

        return result
    }

    /**
     * Each tag is (field number << 3) | 2, the length-delimited wire type, giving 10, 18, 26 and
     * 34 for fields 1 to 4.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) writer.tag(10).string(name)

        for (it in metadata) {
            val k = it.key
            val v = it.value
            // Each map entry becomes its own nested length-delimited record, with the key as field
            // 1 and the value as field 2.
            writer.tag(18).beginLd().tag(10).string(k).tag(18).string(v).endLd()
        }

        for (it in steps) {
            writer.tag(26).message(it)
        }

        for (it in asserts) {
            writer.tag(34).string(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // A later occurrence overwrites an earlier one.
                name = reader.string()
            }
            2 -> {
                var k: String? = null
                var v: String? = null

                // The entry's length prefix. The loop compares the bytes consumed since begin
                // against it to find where the entry ends, and skips unknown entry fields by their
                // wire type.
                val length = reader.int32()
                val begin = reader.readBytes

                while (length > reader.readBytes - begin) {
                    val entryTag = reader.tag()
                    when (WireType.getFieldNumber(entryTag)) {
                        1 -> k = reader.string()
                        2 -> v = reader.string()
                        else -> reader.skip(WireType.getWireType(entryTag))
                    }
                }

                // An entry missing its key or value uses ""; a repeated key keeps the last value
                // read.
                metadata[k ?: ""] = v ?: ""
            }
            3 -> {
                val it = TestStep.newMutable()
                // The nested step is read from the same reader into a fresh object and appended.
                it.readFrom(reader)
                steps.add(it)
            }
            // Each occurrence appends one assertion, so duplicates are kept.
            4 -> asserts.add(reader.string())
            else -> return false
        }
        return true
    }
}
