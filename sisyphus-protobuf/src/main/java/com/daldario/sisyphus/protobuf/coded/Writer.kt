package com.daldario.sisyphus.protobuf.coded

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.primitives.Any
import java.io.ByteArrayOutputStream

/**
 * Writes the protobuf binary wire format. Every call returns the writer, so a tag and its value
 * chain. A length-delimited value opened by [beginLd] is buffered until [endLd] writes its length
 * in front of it.
 */
class Writer {
    private val buffers = ArrayList<ByteArrayOutputStream>().apply { add(ByteArrayOutputStream()) }

    private val out: ByteArrayOutputStream
        get() = buffers.last()

    fun tag(tag: Int): Writer = uint32(tag)

    fun tag(tag: UInt): Writer = uint32(tag)

    fun int32(value: Int): Writer = apply { varint(out, value.toLong()) }

    fun int64(value: Long): Writer = apply { varint(out, value) }

    fun uint32(value: Int): Writer = apply { varint(out, value.toLong() and 0xFFFFFFFFL) }

    fun uint32(value: UInt): Writer = uint32(value.toInt())

    fun uint64(value: ULong): Writer = apply { varint(out, value.toLong()) }

    fun bool(value: Boolean): Writer = apply { out.write(if (value) 1 else 0) }

    fun double(value: Double): Writer = apply { fixed(value.toRawBits(), 8) }

    fun float(value: Float): Writer = apply { fixed(value.toRawBits().toLong(), 4) }

    fun bytes(value: ByteArray): Writer = apply {
        varint(out, value.size.toLong())
        out.write(value)
    }

    fun string(value: String): Writer = bytes(value.toByteArray(Charsets.UTF_8))

    fun enum(value: ProtoEnum<*>): Writer = int32(value.number)

    /**
     * Writes a nested message as a length-delimited value; null writes an empty one.
     */
    fun message(value: Message<*, *>?): Writer {
        beginLd()
        value?.writeTo(this)
        return endLd()
    }

    /**
     * Writes a message packed in a google.protobuf.Any; an Any is written as it is, null as an
     * empty one.
     */
    fun any(value: Message<*, *>?): Writer {
        if (value == null || value is Any) return message(value)
        beginLd()
        tag(10).string("type.googleapis.com/" + value.support().name.removePrefix("."))
        tag(18).bytes(value.toProto())
        return endLd()
    }

    /**
     * Writes bytes that are already encoded, such as an unknown field's value.
     */
    fun raw(value: ByteArray): Writer = apply { out.write(value) }

    fun beginLd(): Writer = apply { buffers.add(ByteArrayOutputStream()) }

    fun endLd(): Writer {
        check(buffers.size > 1) { "endLd without beginLd." }
        val data = buffers.removeAt(buffers.size - 1).toByteArray()
        return bytes(data)
    }

    fun toByteArray(): ByteArray {
        check(buffers.size == 1) { "A length-delimited value is still open." }
        return out.toByteArray()
    }

    private fun fixed(value: Long, size: Int) {
        for (i in 0 until size) out.write((value ushr (8 * i)).toInt() and 0xFF)
    }

    companion object {
        internal fun varint(out: ByteArrayOutputStream, value: Long) {
            var v = value
            while (v and 0x7FL.inv() != 0L) {
                out.write(((v and 0x7F) or 0x80).toInt())
                v = v ushr 7
            }
            out.write(v.toInt())
        }
    }
}
