/*
 * Holds a TestStep in memory and converts it to and from the wire form. name and method keep
 * separate presence flags, input counts as present when non-null, and the map and list count as
 * present when non-empty. Reflection reaches each field by name or number through when-switches
 * that fall back to extension handling for other keys. mergeWith, and cloneMutable through it,
 * serialise the other message and read it back into this one, so both rely on writeFields and
 * readField staying symmetric.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.test.TestStep
import java.io.ByteArrayInputStream

/**
 * Mutable TestStep message with field numbers 1 name, 2 method, 3 input, 4 metadata map and 5
 * repeated asserts.
 */
@InternalProtoApi
internal class TestStepImpl : AbstractMutableMessage<TestStep, MutableTestStep>(), MutableTestStep {
    /**
     * Presence is kept in _hasName, apart from the value, so an explicitly set "" still counts as
     * present; when unset the getter returns "".
     */
    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            // Every assignment marks the name present, including those made by readField and
            // setFieldInCurrent.
            field = value
            _hasName = true
        }

    private var _hasName: Boolean = false

    /**
     * method uses the same presence scheme as name: the stored value is hidden behind "" while
     * _hasMethod is false.
     */
    override var method: String = ""
        get() = if (_hasMethod) field else ""
        set(value) {
            field = value
            _hasMethod = true
        }

    private var _hasMethod: Boolean = false

    /**
     * Input
     */
    override var input: Message<*, *>? = null

    /**
     * Metadata
     */
    override val metadata: MutableMap<String, String> = LinkedHashMap()

    /**
     * Assertions
     */
    override val asserts: MutableList<String> = ArrayList()

    override fun hasName(): Boolean = _hasName

    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        // While the name is present, the getter returns the stored value, so this captures the
        // real content.
        val it = name
        name = ""
        // The setter above sets _hasName to true again, so the flag must be reset after that
        // assignment, not before.
        _hasName = false
        return it
    }

    override fun hasMethod(): Boolean = _hasMethod

    override fun clearMethod(): String? {
        if (!hasMethod()) {
            return null
        }
        val it = method
        method = ""
        // As in clearName, the flag is reset only after the setter has run.
        _hasMethod = false
        return it
    }

    /**
     * Presence of input is just its nullness; no flag is kept.
     */
    override fun hasInput(): Boolean = input != null

    override fun clearInput(): Message<*, *>? {
        val it = input
        input = null
        return it
    }

    /**
     * An empty map counts as absent, so removing every entry is the same as never setting any.
     */
    override fun hasMetadata(): Boolean = metadata.isNotEmpty()

    override fun clearMetadata(): Map<String, String> {
        // toMap takes a snapshot before clear, so the caller keeps the old entries after the live
        // map is emptied.
        val it = metadata.toMap()
        metadata.clear()
        return it
    }

    override fun hasAsserts(): Boolean = asserts.isNotEmpty()

    override fun clearAsserts(): List<String> {
        // The list is copied first for the same reason, so the returned list is unaffected by the
        // clear.
        val it = asserts.toList()
        asserts.clear()
        return it
    }

    override fun support(): MessageSupport<TestStep, MutableTestStep> = TestStep

    override fun mergeWith(other: TestStep?) {
        if (other == null) {
            return
        }

        // Merges by re-reading other's wire form: asserts are appended, metadata keys overwrite,
        // and name, method and input are replaced only if other has them.
        val byteArray = other.toProto()
        // Because input passes through writer.any and reader.any, the merged input is decoded from
        // bytes rather than shared with other.
        readFrom(Reader(ByteArrayInputStream(byteArray)), byteArray.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableTestStep {
        // The clone is an empty instance merged with this one, so each clone costs one full encode
        // and decode.
        val mutable = TestStepImpl()
        mutable.mergeWith(this)

        return mutable
    }

    override fun clear() {
        clearName()
        clearMethod()
        clearInput()
        clearMetadata()
        clearAsserts()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "method" -> clearMethod()
            "input" -> clearInput()
            "metadata" -> clearMetadata()
            "asserts" -> clearAsserts()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Each branch returns the old content: a String or Message, null if it was absent, or a
     * snapshot of the map or list.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearMethod()
            3 -> clearInput()
            4 -> clearMetadata()
            5 -> clearAsserts()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "name" -> name
            "method" -> method
            "input" -> input
            "metadata" -> metadata
            "asserts" -> asserts
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * The cast to T is unchecked and erased, so a wrong T fails with ClassCastException where the
     * caller uses the result. metadata and asserts are returned live, not copied.
     */
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name
            2 -> method
            3 -> input
            4 -> metadata
            5 -> asserts
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            "method" -> method = value as String
            "input" -> input = value as Message<*, *>?
            "metadata" -> {
                // metadata is replaced, not merged: old entries are cleared before the new map is
                // copied in.
                metadata.clear()
                metadata.putAll(value as Map<String, String>)
            }
            "asserts" -> {
                asserts.clear()
                // Elements are copied in one by one, so later changes to the caller's collection
                // do not show up here.
                asserts.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> method = value as String
            // A null value is allowed here and makes hasInput false.
            3 -> input = value as Message<*, *>?
            4 -> {
                metadata.clear()
                metadata.putAll(value as Map<String, String>)
            }
            5 -> {
                asserts.clear()
                asserts.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "method" -> hasMethod()
            "input" -> hasInput()
            "metadata" -> hasMetadata()
            "asserts" -> hasAsserts()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasMethod()
            3 -> hasInput()
            4 -> hasMetadata()
            5 -> hasAsserts()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: TestStep): Boolean {
        // Comparison goes through the getters, so an unset name or method equals one explicitly
        // set to "".
        if (name != other.name) {
            return false
        }
        if (method != other.method) {
            return false
        }
        // Kotlin's != calls the message's own equals and handles null, so a null input equals only
        // another null input.
        if (input != other.input) {
            return false
        }
        if (!metadata.contentEquals(other.metadata)) {
            return false
        }
        if (!asserts.contentEquals(other.asserts)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number times 37 and then its value times 31, with Int
        // overflow wrapping. For example, name "a" alone gives (h*37+1)*31+"a".hashCode(), where h
        // is the class hash.
        var result = javaClass.hashCode()

        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasMethod()) {
            result = result * 37 + 2
            result = result * 31 + method.hashCode()
        }
        if (hasInput()) {
            result = result * 37 + 3
            result = result * 31 + input.hashCode()
        }
        // Entries are mixed in iteration order, which for this LinkedHashMap is insertion order.
        for (it in metadata) {
            result = result * 37 + 4
            result = result * 31 + it.key.hashCode()
            result = result * 31 + it.value.hashCode()
        }
        for (it in asserts) {
            result = result * 37 + 5
            result = result * 31 + it.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type 2 (length-delimited).
        if (hasName()) writer.tag(10).string(name)

        if (hasMethod()) writer.tag(18).string(method)

        // A null input writes nothing, matching hasInput.
        input?.let { writer.tag(26).any(it) }

        for (it in metadata) {
            // Each entry is its own length-delimited submessage, with the key as field 1 (tag 10)
            // and the value as field 2 (tag 18); beginLd and endLd frame its length. Both parts
            // are always written, even when empty.
            writer.tag(34).beginLd().tag(10).string(it.key).tag(18).string(it.value).endLd()
        }

        for (it in asserts) {
            // Each assert becomes a separate field 5 record, written in list order.
            writer.tag(42).string(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // The branch is chosen by field number alone; the wire argument is only used for entry
            // fields inside the map.
            1 -> name = reader.string()
            2 -> method = reader.string()
            3 -> input = reader.any()
            4 -> {
                // null marks a key or value that did not appear in this entry.
                var k: String? = null
                var v: String? = null

                // An entry starts with its byte length, and begin records how many bytes had been
                // consumed at that point.
                val length = reader.int32()
                val begin = reader.readBytes

                // The loop stops once length bytes have been read past begin. For example, with
                // length 5 and begin 10, it reads tags while readBytes is below 15.
                while (length > reader.readBytes - begin) {
                    val entryTag = reader.tag()
                    // Fields other than 1 and 2 inside an entry are skipped by wire type, which
                    // keeps the reader aligned for the next tag.
                    when (WireType.getFieldNumber(entryTag)) {
                        1 -> k = reader.string()
                        2 -> v = reader.string()
                        else -> reader.skip(WireType.getWireType(entryTag))
                    }
                }

                // A missing key or value becomes "", and a repeated key overwrites the earlier
                // entry.
                metadata[k ?: ""] = v ?: ""
            }
            // Each field 5 record appends one assert, so records accumulate, including during
            // mergeWith.
            5 -> asserts.add(reader.string())
            else -> return false
        }
        // true marks the field as consumed here; any other number goes to the else branch, which
        // returns false.
        return true
    }
}
