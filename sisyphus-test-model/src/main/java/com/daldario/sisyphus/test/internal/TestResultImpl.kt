/*
 * Holds a mutable test result message with nine numbered fields and converts it to and from
 * protobuf wire bytes. Each field has a get, has and clear trio, and the generic by-name and
 * by-number dispatchers route to those so the shared message base can reach fields without knowing
 * their types. String and int fields track presence with a private flag beside the value, nested
 * messages count as present when non-null, and the two string maps count as present when
 * non-empty. writeFields and readField are inverses over the same field numbers, and mergeWith and
 * cloneMutable are built on that byte round trip rather than on direct field copies.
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
import com.daldario.sisyphus.test.TestCase
import com.daldario.sisyphus.test.TestResult
import com.daldario.sisyphus.test.TestStep
import java.io.ByteArrayInputStream

/**
 * The same field is reachable through typed properties, through names and through numbers 1 to 9.
 * Adding a field therefore means extending every when block below together with writeFields,
 * readField, equalsMessage and computeHashCode.
 */
@InternalProtoApi
public class TestResultImpl() : AbstractMutableMessage<TestResult, MutableTestResult>(),
    MutableTestResult {
    /**
     * Present exactly when non-null. There is no separate flag, so assigning null is the same as
     * clearing.
     */
    override var step: TestStep? = null

    override var case: TestCase? = null

    /**
     * Records whether method was assigned, so an explicitly set empty string still counts as
     * present and is written out.
     */
    private var _hasMethod: Boolean = false

    /**
     * Reading while unset yields "" whatever the backing field holds, and any assignment, even of
     * "", turns presence on.
     */
    override var method: String = ""
        get() = if (_hasMethod) field else ""
        set(value) {
            field = value
            _hasMethod = true
        }

    /**
     * Same scheme as method: a status explicitly set to 0 is present and serialized, and an unset
     * one reads as 0.
     */
    private var _hasStatus: Boolean = false

    override var status: Int = 0
        get() = if (_hasStatus) field else 0
        set(value) {
            field = value
            _hasStatus = true
        }

    private var _hasMessage: Boolean = false

    override var message: String = ""
        get() = if (_hasMessage) field else ""
        set(value) {
            field = value
            _hasMessage = true
        }

    /**
     * Can hold any message type. It is written and read through the writer's and reader's any
     * encoding rather than as a fixed nested type.
     */
    override var input: Message<*, *>? = null

    override var output: Message<*, *>? = null

    /**
     * A LinkedHashMap keeps insertion order, which fixes the order of entries in writeFields and
     * computeHashCode. The map object itself is never replaced; setters and clears only change its
     * contents.
     */
    override val headers: MutableMap<String, String> = LinkedHashMap<String, String>()

    override val trailers: MutableMap<String, String> = LinkedHashMap<String, String>()

    override fun hasStep(): Boolean = this.step != null

    /**
     * Returns the removed value, or null when there was none, so callers can tell clearing an
     * absent field from clearing a present one.
     */
    override fun clearStep(): TestStep? {
        if (!hasStep()) {
            return null
        }
        val step = this.step
        this.step = null
        return step
    }

    override fun hasCase(): Boolean = this.case != null

    override fun clearCase(): TestCase? {
        if (!hasCase()) {
            return null
        }
        val tc = this.case
        this.case = null
        return tc
    }

    override fun hasMethod(): Boolean = _hasMethod

    /**
     * Returns null rather than "" when absent, which separates an unset method from one set to
     * empty.
     */
    override fun clearMethod(): String? {
        if (!hasMethod()) {
            return null
        }
        val method = this.method
        this.method = ""
        // This reset must come after the assignment above, because the setter turns the flag back
        // on. Without it, method would stay present with an empty value.
        this._hasMethod = false
        return method
    }

    override fun hasStatus(): Boolean = _hasStatus

    override fun clearStatus(): Int? {
        if (!hasStatus()) {
            return null
        }
        val integer = this.status
        this.status = 0
        // As in clearMethod, the setter call above sets the flag, so the flag has to be reset
        // after it.
        this._hasStatus = false
        return integer
    }

    override fun hasMessage(): Boolean = _hasMessage

    override fun clearMessage(): String? {
        if (!hasMessage()) {
            return null
        }
        val message = this.message
        this.message = ""
        this._hasMessage = false
        return message
    }

    override fun hasInput(): Boolean = this.input != null

    override fun clearInput(): Message<*, *>? {
        if (!hasInput()) {
            return null
        }
        val input = this.input
        this.input = null
        return input
    }

    override fun hasOutput(): Boolean = this.output != null

    override fun clearOutput(): Message<*, *>? {
        if (!hasOutput()) {
            return null
        }
        val output = this.output
        this.output = null
        return output
    }

    override fun hasHeaders(): Boolean = headers.isNotEmpty()

    /**
     * Unlike the scalar clears, this never returns null; an absent map yields an empty map. The
     * snapshot is taken before clear so the caller keeps the old entries.
     */
    override fun clearHeaders(): Map<String, String> {
        val map = headers.toMap()
        headers.clear()
        return map
    }

    override fun hasTrailers(): Boolean = trailers.isNotEmpty()

    override fun clearTrailers(): Map<String, String> {
        val map = trailers.toMap()
        trailers.clear()
        return map
    }

    public override fun support(): MessageSupport<TestResult, MutableTestResult> = TestResult.Companion

    /**
     * Copies by encoding other to bytes and decoding them into this object. Every field present in
     * other replaces the same field here, map entries are added with repeated keys overwritten,
     * and fields absent in other are left as they are. A null other changes nothing.
     */
    public override fun mergeWith(other: TestResult?): Unit {
        if (other == null) {
            return
        }
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableTestResult {
        // The copy goes through the byte round trip, so step and case are rebuilt as new objects
        // by readField rather than shared with this instance.
        val impl = TestResultImpl()
        impl.mergeWith(this)
        return impl
    }

    /**
     * Each clear is independent, so the order of calls does not matter. This method does not touch
     * extension fields.
     */
    public override fun clear(): Unit {
        clearStep()
        clearCase()
        clearMethod()
        clearStatus()
        clearMessage()
        clearInput()
        clearOutput()
        clearHeaders()
        clearTrailers()
    }

    /**
     * Names not listed fall through to the extension lookup, so a misspelled field name is treated
     * as an extension rather than rejected.
     */
    public override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "step" -> clearStep()
            "case" -> clearCase()
            "method" -> clearMethod()
            "status" -> clearStatus()
            "message" -> clearMessage()
            "input" -> clearInput()
            "output" -> clearOutput()
            "headers" -> clearHeaders()
            "trailers" -> clearTrailers()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * These numbers must match the names above and the field numbers in writeFields and readField.
     * Any other number goes to the extensions.
     */
    public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearStep()
            2 -> clearCase()
            3 -> clearMethod()
            4 -> clearStatus()
            5 -> clearMessage()
            6 -> clearInput()
            7 -> clearOutput()
            8 -> clearHeaders()
            9 -> clearTrailers()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns what the typed getter returns, so an unset method, status or message comes back as
     * its default rather than null. Headers and trailers return the live map itself, so changes to
     * it write through.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "step" -> step as T
            "case" -> case as T
            "method" -> method as T
            "status" -> status as T
            "message" -> message as T
            "input" -> input as T
            "output" -> output as T
            "headers" -> headers as T
            "trailers" -> trailers as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> step as T
            2 -> case as T
            3 -> method as T
            4 -> status as T
            5 -> message as T
            6 -> input as T
            7 -> output as T
            8 -> headers as T
            9 -> trailers as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Assignments go through the property setters, so setting method, status or message here also
     * marks them present. status accepts any Number and narrows it with toInt, so a Long of
     * 4294967297 becomes 1. Map casts are unchecked, so entries of other types are not caught
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> setFieldInCurrent(fieldName: String, value: T): Unit {
        when (fieldName) {
            "step" -> step = value as TestStep?
            "case" -> case = value as TestCase?
            "method" -> method = value as String
            "status" -> status = (value as Number).toInt()
            "message" -> message = value as String
            "input" -> input = value as Message<*, *>?
            "output" -> output = value as Message<*, *>?
            "headers" -> {
                // Clearing first makes this a replacement of the existing entries, not a merge.
                headers.clear()
                headers.putAll(value as Map<String, String>)
            }
            "trailers" -> {
                trailers.clear()
                trailers.putAll(value as Map<String, String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Mirrors the by-name setter field for field, keyed by number.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T): Unit {
        when (fieldNumber) {
            1 -> step = value as TestStep?
            2 -> case = value as TestCase?
            3 -> method = value as String
            4 -> status = (value as Number).toInt()
            5 -> message = value as String
            6 -> input = value as Message<*, *>?
            7 -> output = value as Message<*, *>?
            8 -> {
                headers.clear()
                headers.putAll(value as Map<String, String>)
            }
            9 -> {
                trailers.clear()
                trailers.putAll(value as Map<String, String>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Presence follows each field's own rule: flags for method, status and message, non-null for
     * step, case, input and output, and non-empty for the maps.
     */
    public override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "step" -> hasStep()
            "case" -> hasCase()
            "method" -> hasMethod()
            "status" -> hasStatus()
            "message" -> hasMessage()
            "input" -> hasInput()
            "output" -> hasOutput()
            "headers" -> hasHeaders()
            "trailers" -> hasTrailers()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasStep()
            2 -> hasCase()
            3 -> hasMethod()
            4 -> hasStatus()
            5 -> hasMessage()
            6 -> hasInput()
            7 -> hasOutput()
            8 -> hasHeaders()
            9 -> hasTrailers()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Scalars compare through their getters, so an unset method equals one explicitly set to ""
     * even though hasMethod differs between them. Maps compare by contents through contentEquals.
     */
    public override fun equalsMessage(other: TestResult): Boolean {
        if (step != other.step) return false
        if (case != other.case) return false
        if (method != other.method) return false
        if (status != other.status) return false
        if (message != other.message) return false
        if (input != other.input) return false
        if (output != other.output) return false
        if (!this.headers.contentEquals(other.headers)) return false
        if (!this.trailers.contentEquals(other.trailers)) return false
        return true
    }

    /**
     * Only present fields contribute, and scalars only when they differ from their defaults. Each
     * one mixes in its field number (times 37) and then its
     * value (times 31), so the same value in different fields gives different hashes. Map entries
     * are mixed in iteration order.
     */
    public override fun computeHashCode(): Int {
        // Seeds the hash with the runtime class, so the class takes part in the result.
        var result = javaClass.hashCode()
        if (hasStep()) {
            result = result * 37 + 1
            result = result * 31 + step!!.hashCode()
        }
        if (hasCase()) {
            result = result * 37 + 2
            result = result * 31 + case!!.hashCode()
        }
        // Uses emptiness rather than hasMethod, matching equalsMessage, so an explicitly set ""
        // hashes the same as an unset method.
        if (method.isNotEmpty()) {
            result = result * 37 + 3
            result = result * 31 + method.hashCode()
        }
        if (status != 0) {
            result = result * 37 + 4
            result = result * 31 + status.hashCode()
        }
        if (message.isNotEmpty()) {
            result = result * 37 + 5
            result = result * 31 + message.hashCode()
        }
        if (hasInput()) {
            result = result * 37 + 6
            result = result * 31 + input!!.hashCode()
        }
        if (hasOutput()) {
            result = result * 37 + 7
            result = result * 31 + output!!.hashCode()
        }
        for (entry in headers) {
            result = result * 37 + 8
            result = result * 31 + entry.key.hashCode()
            result = result * 31 + entry.value.hashCode()
        }
        for (entry in trailers) {
            result = result * 37 + 9
            result = result * 31 + entry.key.hashCode()
            result = result * 31 + entry.value.hashCode()
        }
        return result
    }

    /**
     * Writes only present fields, in field-number order. Each tag is the field number shifted left
     * three bits OR the wire type. For example, 0x20 is field 4 as a varint, and 0x42 is (8 << 3)
     * | 2, field 8 length-delimited.
     */
    public override fun writeFields(writer: Writer): Unit {
        if (hasStep()) {
            writer.tag(0x0A).message(step)
        }
        if (hasCase()) {
            writer.tag(0x12).message(case)
        }
        if (hasMethod()) {
            writer.tag(0x1A).string(method)
        }
        if (hasStatus()) {
            writer.tag(0x20).int32(status)
        }
        if (hasMessage()) {
            writer.tag(0x2A).string(message)
        }
        if (hasInput()) {
            writer.tag(0x32).any(input)
        }
        if (hasOutput()) {
            writer.tag(0x3A).any(output)
        }
        // Each map entry is its own length-delimited record holding the key as field 1 and the
        // value as field 2. beginLd and endLd mark where that record starts and ends.
        for ((k, v) in headers) {
            writer
                .tag(0x42)
                .beginLd()
                .tag(0x0A)
                .string(k)
                .tag(0x12)
                .string(v)
                .endLd()
        }
        for ((k, v) in trailers) {
            writer
                .tag(0x4A)
                .beginLd()
                .tag(0x0A)
                .string(k)
                .tag(0x12)
                .string(v)
                .endLd()
        }
    }

    /**
     * Returns true once the numbered field has been consumed, and false for any other number,
     * leaving that field to the caller.
     */
    @InternalProtoApi
    public override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        return when (field) {
            0x01 -> {
                // A new nested message is built and assigned, so a repeated field 1 replaces the
                // earlier step rather than merging into it.
                step = TestStep.newMutable().apply {
                    readFrom(reader)
                }
                true
            }
            0x02 -> {
                case = TestCase.newMutable().apply {
                    readFrom(reader)
                }
                true
            }
            0x03 -> {
                method = reader.string()
                true
            }
            0x04 -> {
                status = reader.int32()
                true
            }
            0x05 -> {
                message = reader.string()
                true
            }
            0x06 -> {
                input = reader.any()
                true
            }
            0x07 -> {
                output = reader.any()
                true
            }
            0x08 -> {
                // Reads the entry length, then parses sub-fields until that many bytes have been
                // consumed since current. For the bytes 0A 01 61 12 01 62 the length is 6, the key
                // becomes "a" and the value "b". A repeated key or value inside one entry keeps
                // the last one, and other sub-fields are skipped by their wire type.
                val length = reader.int32()
                val current = reader.readBytes
                var key: String? = null
                var value: String? = null
                while (length > (reader.readBytes - current)) {
                    val tag = reader.tag()
                    when (WireType.getFieldNumber(tag)) {
                        0x01 -> key = reader.string()
                        0x02 -> value = reader.string()
                        else -> reader.skip(WireType.getWireType(tag))
                    }
                }
                // An entry with no key or no value stores "" for it. A key already in the map is
                // overwritten, so later entries replace earlier ones.
                headers[key ?: ""] = value ?: ""
                true
            }
            0x09 -> {
                // Same entry parsing as for headers, storing into trailers, with the same ""
                // default for a missing key or value.
                val length = reader.int32()
                val current = reader.readBytes
                var key: String? = null
                var value: String? = null
                while (length > (reader.readBytes - current)) {
                    val tag = reader.tag()
                    when (WireType.getFieldNumber(tag)) {
                        0x01 -> key = reader.string()
                        0x02 -> value = reader.string()
                        else -> reader.skip(WireType.getWireType(tag))
                    }
                }
                trailers[key ?: ""] = value ?: ""
                true
            }
            else -> false
        }
    }
}
