/*
 * Checks the runtime against protobuf-java and its own reflection. It covers descriptor round
 * trips byte for byte, messages built on one side and parsed on the other, loading of every
 * bundled file descriptor, and lookup by full name. It also covers field access by name and
 * number, merge, clone, equality and hashing rules, map entries missing a key or value,
 * unknown-field preservation, enum fallbacks, packed versus unpacked repeated ints, and truncated
 * input. Each test builds its own data inline and shares no state with the others.
 */
package com.daldario.sisyphus.protobuf

import com.daldario.sisyphus.protobuf.compiler.internal.PluginMetadata
import com.daldario.sisyphus.protobuf.primitives.FieldMask
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Int32Value
import com.daldario.sisyphus.protobuf.primitives.ListValue
import com.daldario.sisyphus.protobuf.primitives.MethodDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.NullValue
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Syntax
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.protobuf.primitives.Value
import com.daldario.sisyphus.protobuf.primitives.internal.AnyMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.ApiMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.DescriptorMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.DurationMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.EmptyMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.FieldMaskMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.SourceContextMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.StructMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.TimestampMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.TypeMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.WrappersMetadata
import com.google.protobuf.DescriptorProtos
import java.io.EOFException
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RuntimeTest {
    @Test
    fun `a FileDescriptorProto written by protobuf-java parses here and writes back the same bytes`() {
        // protobuf-java's descriptor of descriptor.proto serves as a large input, and
        // assertArrayEquals requires the writer to reproduce field order and encoding exactly, not
        // just equal values.
        val bytes = DescriptorProtos.getDescriptor().toProto().toByteArray()
        val file = FileDescriptorProto.parse(bytes)
        assertEquals("google/protobuf/descriptor.proto", file.name)
        assertEquals(DescriptorProtos.getDescriptor().messageTypes.size, file.messageType.size)
        assertArrayEquals(bytes, file.toProto())
    }

    @Test
    fun `a message built here parses with protobuf-java to the same values`() {
        // A string case and a nested list case make map entries, a oneof and a repeated message
        // field all cross the wire.
        val struct = Struct {
            fields["name"] = Value { stringValue = "sisyphus" }
            fields["list"] = Value { listValue = ListValue { values += Value { numberValue = 1.5 } } }
        }
        val google = com.google.protobuf.Struct.parseFrom(struct.toProto())
        assertEquals("sisyphus", google.fieldsMap["name"]!!.stringValue)
        assertEquals(1.5, google.fieldsMap["list"]!!.listValue.getValues(0).numberValue)
        // In the reverse direction, protobuf-java's bytes must parse back to a Struct equal to the
        // original.
        assertEquals(struct, Struct.parse(google.toByteArray()))

        // int64 seconds and int32 nanos must reach protobuf-java unchanged.
        val timestamp = Timestamp { seconds = 1_700_000_000; nanos = 5 }
        val googleTimestamp = com.google.protobuf.Timestamp.parseFrom(timestamp.toProto())
        assertEquals(1_700_000_000, googleTimestamp.seconds)
        assertEquals(5, googleTimestamp.nanos)
    }

    @Test
    fun `every metadata descriptor loads and supports find their descriptors`() {
        // PluginMetadata lives outside the primitives package but is loaded and checked in the
        // same way.
        val files = listOf(
            AnyMetadata, ApiMetadata, DescriptorMetadata, DurationMetadata, EmptyMetadata, FieldMaskMetadata,
            SourceContextMetadata, StructMetadata, TimestampMetadata, TypeMetadata, WrappersMetadata, PluginMetadata,
        )
        for (file in files) {
            // A file's declared name must match the name stored inside its parsed descriptor.
            assertEquals(file.name, file.descriptor.name)
            for (child in file.children()) {
                // The descriptor's name is read through the "name" key. child.name is the dotted
                // full name, so for example ".google.protobuf.Timestamp" must give "Timestamp".
                // The third argument names the failing child in the report.
                assertEquals(child.name.substringAfterLast('.'), (child.descriptor["name"] as String), child.name)
            }
        }
        // Enum and message descriptors can also be reached directly from the companions.
        assertEquals("NullValue", NullValue.descriptor.name)
        assertEquals(listOf("paths"), FieldMask.descriptor.field.map { it.name })
    }

    @Test
    fun `types are found by full name without registering anything`() {
        // Full names are accepted with and without the leading dot, and the very same companion
        // instance comes back.
        assertSame(Timestamp, ProtoReflection.findMessageSupport(".google.protobuf.Timestamp"))
        assertSame(NullValue, ProtoReflection.findSupport("google.protobuf.NullValue"))
        assertSame(
            FileDescriptorProto.Companion,
            ProtoReflection.findMessageSupport("google.protobuf.FileDescriptorProto"),
        )
    }

    @Test
    fun `fields by name and number, has and clear, merge, clone and equals`() {
        // Value's kind is a oneof with string_value as field 3 and number_value as field 2, so
        // each field can be reached by name or by number.
        val value = Value.newMutable()
        value["string_value"] = "a"
        assertEquals("a", value[3])
        assertTrue(value.has("string_value"))
        // Setting another case of the oneof replaces the first.
        value[2] = 2.0
        assertEquals(Value.Kind.NumberValue(2.0), value.kind)
        assertFalse(value.has(3))
        // clear returns the removed value and leaves the oneof with no case set.
        assertEquals(2.0, value.clear(2))
        assertEquals(null, value.kind)
        // An unknown field name throws IllegalArgumentException rather than returning null.
        assertThrows(IllegalArgumentException::class.java) { value["no_such_field"] }

        val struct = Struct.newMutable()
        // Struct's field 1 is the fields map; mergeWith adds other's keys to the ones already
        // present.
        struct[1] = mapOf("a" to Value { boolValue = true })
        val other = Struct { fields["b"] = Value { nullValue = NullValue.NULL_VALUE } }
        struct.mergeWith(other)
        assertEquals(setOf("a", "b"), struct.fields.keys)
        // The clone is equal and hashes alike but is independent: removing a key from it leaves
        // struct unchanged, and the two then differ.
        val clone = struct.cloneMutable()
        assertEquals(struct, clone)
        assertEquals(struct.hashCode(), clone.hashCode())
        clone.fields.remove("a")
        assertNotEquals(struct, clone)

        val list = ListValue { values += Value { numberValue = 1.0 } }
        // Merging a list into its own clone appends, so one element becomes two.
        val merged = list.cloneMutable().apply { mergeWith(list) }
        assertEquals(2, merged.values.size)

        // A message field set in both merges field by field instead of being replaced.
        val method = MethodDescriptorProto { options = MethodOptions { deprecated = true } }.cloneMutable()
        method.mergeWith(MethodDescriptorProto { options = MethodOptions { idempotencyLevel = MethodOptions.IdempotencyLevel.IDEMPOTENT } })
        assertTrue(method.options!!.deprecated)
        assertEquals(MethodOptions.IdempotencyLevel.IDEMPOTENT, method.options!!.idempotencyLevel)
    }

    @Test
    fun `equal messages hash alike`() {
        // For a proto3 scalar, an unset value and an explicit 0 compare equal, so they must hash
        // equally for the HashSet to keep only one.
        val unset = Int32Value {}
        val zero = Int32Value { value = 0 }
        assertEquals(unset, zero)
        assertEquals(1, hashSetOf(unset, zero).size)

        // Map equality and hashing ignore the order in which the keys were inserted.
        val ab = Struct { fields["a"] = Value { boolValue = true }; fields["b"] = Value { numberValue = 1.0 } }
        val ba = Struct { fields["b"] = Value { numberValue = 1.0 }; fields["a"] = Value { boolValue = true } }
        assertEquals(ab, ba)
        assertEquals(ab.hashCode(), ba.hashCode())
    }

    @Test
    fun `a map entry without its key or value reads as its type's default, as protobuf-java reads it`() {
        // fields entries: key "k" with no value, then a Value with string_value "v" and no key.
        val bytes = byteArrayOf(0x0A, 0x03, 0x0A, 0x01, 'k'.code.toByte(), 0x0A, 0x05, 0x12, 0x03, 0x1A, 0x01, 'v'.code.toByte())
        val struct = Struct.parse(bytes)
        // The missing value becomes an empty Value, and the missing key becomes "".
        assertEquals(mapOf("k" to Value {}, "" to Value { stringValue = "v" }), struct.fields)
        // The results are compared as parsed protobuf-java messages rather than as raw bytes.
        assertEquals(com.google.protobuf.Struct.parseFrom(bytes), com.google.protobuf.Struct.parseFrom(struct.toProto()))
    }

    @Test
    fun `an unknown field survives a round trip`() {
        // Field 99 is unknown to Timestamp and carries two values of different wire types: a
        // length-delimited string and the varint 300.
        val google = com.google.protobuf.Timestamp.newBuilder().setSeconds(7)
            .setUnknownFields(
                com.google.protobuf.UnknownFieldSet.newBuilder()
                    .addField(99, com.google.protobuf.UnknownFieldSet.Field.newBuilder().addLengthDelimited(
                        com.google.protobuf.ByteString.copyFromUtf8("kept")).addVarint(300).build())
                    .build(),
            ).build()
        val timestamp = Timestamp.parse(google.toByteArray())
        assertEquals(7, timestamp.seconds)
        // Byte-for-byte equality means both unknown values keep their order and encoding when
        // written back.
        assertArrayEquals(google.toByteArray(), timestamp.toProto())
    }

    @Test
    fun `enums by number and name, packed and unpacked repeated scalars, truncated data`() {
        // Syntax can be built from a number or a name. An unknown number falls back to PROTO2,
        // while an unknown name throws.
        assertEquals(Syntax.PROTO3, Syntax(1))
        assertEquals(Syntax.PROTO3, Syntax("SYNTAX_PROTO3"))
        assertEquals(Syntax.PROTO2, Syntax(42))
        assertThrows(IllegalArgumentException::class.java) { Syntax("NO_SUCH_SYNTAX") }

        // public_dependency (field 10) of proto2 descriptor.proto goes unpacked on the wire.
        val unpacked = byteArrayOf(80, 1, 80, 2)
        val packed = byteArrayOf(82, 2, 1, 2)
        assertEquals(listOf(1, 2), FileDescriptorProto.parse(unpacked).publicDependency)
        // Packed input is accepted, but it is written back in the unpacked form.
        assertArrayEquals(unpacked, FileDescriptorProto.parse(packed).toProto())

        val bytes = Timestamp { seconds = 1; nanos = 2 }.toProto()
        // Dropping the last byte leaves the final field incomplete, so parsing reaches end of
        // stream with EOFException.
        assertThrows(EOFException::class.java) { Timestamp.parse(bytes.copyOf(bytes.size - 1)) }
    }
}
