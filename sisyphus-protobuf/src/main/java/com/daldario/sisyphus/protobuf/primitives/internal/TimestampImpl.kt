/*
 * Concrete mutable Timestamp holding seconds (field 1, int64) and nanos (field 2, int32). Each
 * field has a private presence flag, set by its setter and reset only by its clear method, and
 * each getter returns zero while unset. Name-keyed and number-keyed accessors dispatch to these
 * properties or fall through to the InExtensions helpers. Merging and cloning serialize and then
 * read back, so only fields that are present carry over.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Timestamp

@InternalProtoApi
internal class TimestampImpl : AbstractMutableMessage<Timestamp, MutableTimestamp>(), MutableTimestamp {
    /**
     * Presence flag for seconds; hasSeconds, hashing and writeFields depend on it.
     */
    private var _hasSeconds = false

    /**
     * While unset, the getter returns 0L whatever the backing field holds.
     */
    override var seconds: Long = 0L
        get() = if (_hasSeconds) field else 0L
        set(value) {
            field = value
            _hasSeconds = true
        }

    /**
     * Presence flag for nanos, kept the same way as the one for seconds.
     */
    private var _hasNanos = false

    override var nanos: Int = 0
        get() = if (_hasNanos) field else 0
        set(value) {
            field = value
            _hasNanos = true
        }

    override fun hasSeconds(): Boolean {
        return _hasSeconds
    }

    override fun clearSeconds(): Long? {
        // Returns null when unset; otherwise it returns the old value. For example, clearing
        // seconds = 42 returns 42 and leaves hasSeconds() false.
        if (!hasSeconds()) return null
        val oldSeconds = seconds
        // The setter marks the field present again, so the flag is reset after this assignment; in
        // the reverse order hasSeconds() would stay true.
        seconds = 0L
        _hasSeconds = false
        return oldSeconds
    }

    override fun hasNanos(): Boolean {
        return _hasNanos
    }

    override fun clearNanos(): Int? {
        if (!hasNanos()) return null
        val oldNanos = nanos
        // Same ordering constraint as in clearSeconds: assign first, then drop the flag.
        nanos = 0
        _hasNanos = false
        return oldNanos
    }

    override fun support(): MessageSupport<Timestamp, MutableTimestamp> = Timestamp

    override fun mergeWith(other: Timestamp?) {
        other ?: return
        // Present fields of other overwrite ours, and absent ones are not written. Example: this
        // with seconds=5, nanos=7, merged with other holding only seconds=9, ends with seconds=9,
        // nanos=7.
        other.toProto().let { readFrom(Reader(it.inputStream()), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableTimestamp {
        // Merging into a fresh instance copies both the values and their presence.
        return TimestampImpl().apply { mergeWith(this@TimestampImpl) }
    }

    override fun clear() {
        // Clears both declared fields; extension fields are left alone here.
        clearSeconds()
        clearNanos()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Only the proto names appear, since the camelCase and snake_case forms are the same for
        // these fields.
        return when (fieldName) {
            "seconds" -> clearSeconds()
            "nanos" -> clearNanos()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // Field numbers: 1 is seconds, 2 is nanos.
            1 -> clearSeconds()
            2 -> clearNanos()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Unset fields read as 0L or 0, boxed before the unchecked cast to T.
        return when (fieldName) {
            "seconds" -> seconds
            "nanos" -> nanos
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> seconds
            2 -> nanos
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Accepts any Number and narrows it: toLong truncates 1.9 to 1, and toInt keeps only the
        // low 32 bits of a Long passed for nanos. A non-Number throws ClassCastException.
        when (fieldName) {
            "seconds" -> this.seconds = (value as Number).toLong()
            "nanos" -> this.nanos = (value as Number).toInt()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // Same narrowing as the name-keyed setter.
            1 -> this.seconds = (value as Number).toLong()
            2 -> this.nanos = (value as Number).toInt()
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "seconds" -> hasSeconds()
            "nanos" -> hasNanos()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSeconds()
            2 -> hasNanos()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: Timestamp): Boolean {
        // Only values are compared, not presence, so an unset field equals one explicitly set to 0
        // because both getters read 0.
        if (seconds != other.seconds) return false
        if (nanos != other.nanos) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each field that is present mixes in its number and then its value. With only seconds=5
        // set, result = (h*37 + 1)*31 + 5.hashCode().
        var result = javaClass.hashCode()
        if (hasSeconds()) {
            result = result * 37 + 1
            result = result * 31 + seconds.hashCode()
        }
        if (hasNanos()) {
            result = result * 37 + 2
            result = result * 31 + nanos.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasSeconds()) {
            // Tag 8 is field 1 with wire type 0 (varint): 1*8 + 0.
            writer.tag(8).int64(seconds)
        }
        if (hasNanos()) {
            // Tag 16 is field 2 with wire type 0: 2*8 + 0.
            writer.tag(16).int32(nanos)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // The wire type is not checked. Each setter marks its field present.
            1 -> seconds = reader.int64()
            2 -> nanos = reader.int32()
            else -> return false
        }
        // Field numbers other than 1 and 2 return false above; only handled fields reach this
        // line.
        return true
    }
}
