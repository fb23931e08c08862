package com.daldario.sisyphus.protobuf.coded

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.primitives.Any
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.InputStream

/**
 * Reads the protobuf binary wire format from a stream. [readBytes] counts the bytes consumed so
 * far, which is how callers bound length-delimited values.
 */
class Reader(private val input: InputStream) {
    var readBytes: Int = 0
        private set

    private fun byte(): Int {
        val value = input.read()
        if (value < 0) throw EOFException("Unexpected end of protobuf data.")
        readBytes++
        return value
    }

    private fun varint(): Long {
        var result = 0L
        var shift = 0
        while (shift < 64) {
            val b = byte()
            result = result or ((b and 0x7F).toLong() shl shift)
            if (b and 0x80 == 0) return result
            shift += 7
        }
        throw IllegalStateException("Malformed varint.")
    }

    private fun fixed32(): Int {
        var result = 0
        for (i in 0 until 4) result = result or (byte() shl (8 * i))
        return result
    }

    private fun fixed64(): Long {
        var result = 0L
        for (i in 0 until 8) result = result or (byte().toLong() shl (8 * i))
        return result
    }

    private fun raw(size: Int): ByteArray {
        val result = ByteArray(size)
        var offset = 0
        while (offset < size) {
            val count = input.read(result, offset, size - offset)
            if (count < 0) throw EOFException("Unexpected end of protobuf data.")
            offset += count
        }
        readBytes += size
        return result
    }

    /**
     * Reads a field tag, (field number shl 3) or wire type.
     */
    fun tag(): Int = varint().toInt()

    fun int32(): Int = varint().toInt()

    fun int64(): Long = varint()

    fun uint32(): UInt = varint().toInt().toUInt()

    fun uint64(): ULong = varint().toULong()

    fun bool(): Boolean = varint() != 0L

    fun double(): Double = Double.fromBits(fixed64())

    fun float(): Float = Float.fromBits(fixed32())

    fun bytes(): ByteArray = raw(int32())

    fun string(): String = bytes().toString(Charsets.UTF_8)

    /**
     * Reads a google.protobuf.Any. When the type of its url is known to [ProtoReflection] the
     * packed message is returned, else the Any itself.
     */
    fun any(): Message<*, *> {
        val any = Any.newMutable().apply { readFrom(this@Reader) }
        val support = ProtoReflection.findMessageSupport(any.typeUrl.substringAfterLast('/'))
            ?: return any
        return support.parse(any.value)
    }

    /**
     * Reads one length-delimited map entry, key in field 1 and value in field 2, and hands both to
     * [block]. A key or value left out has its type's default, which is what [key] or [value] reads
     * from zero bytes: a 0 varint or fixed value, and an empty string, bytes or message.
     */
    fun <K, V> mapEntry(key: (Reader) -> K, value: (Reader) -> V, block: (K, V) -> Unit) {
        val length = int32()
        val start = readBytes
        var k: K? = null
        var v: V? = null
        var hasKey = false
        var hasValue = false
        while (readBytes - start < length) {
            val tag = tag()
            when (WireType.getFieldNumber(tag)) {
                1 -> { k = key(this); hasKey = true }
                2 -> { v = value(this); hasValue = true }
                else -> skip(WireType.getWireType(tag))
            }
        }
        if (!hasKey) k = key(Reader(ByteArrayInputStream(ByteArray(8))))
        if (!hasValue) v = value(Reader(ByteArrayInputStream(ByteArray(8))))
        @Suppress("UNCHECKED_CAST")
        block(k as K, v as V)
    }

    /**
     * Skips one value of the given wire type.
     */
    fun skip(wireType: WireType) {
        readRaw(wireType, null)
    }

    /**
     * Reads one value of the given wire type as its encoded bytes, for fields nobody knows.
     */
    fun readRaw(wireType: WireType): ByteArray {
        return ByteArrayOutputStream().also { readRaw(wireType, it) }.toByteArray()
    }

    private fun readRaw(wireType: WireType, out: ByteArrayOutputStream?) {
        when (wireType) {
            WireType.VARINT -> {
                do {
                    val b = byte()
                    out?.write(b)
                } while (b and 0x80 != 0)
            }
            WireType.FIXED64 -> repeat(8) { out?.write(byte()) ?: byte() }
            WireType.FIXED32 -> repeat(4) { out?.write(byte()) ?: byte() }
            WireType.LENGTH_DELIMITED -> {
                val length = int32()
                out?.let { Writer.varint(it, length.toLong()) }
                val data = raw(length)
                out?.write(data)
            }
            WireType.START_GROUP -> {
                while (true) {
                    val tag = tag()
                    out?.let { Writer.varint(it, tag.toLong()) }
                    val wire = WireType.getWireType(tag)
                    if (wire == WireType.END_GROUP) break
                    readRaw(wire, out)
                }
            }
            WireType.END_GROUP -> Unit
        }
    }
}
