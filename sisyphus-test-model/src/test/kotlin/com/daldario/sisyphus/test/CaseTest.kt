/*
 * Tests the TestCase, TestStep and TestResult message types by writing fixtures to protobuf bytes
 * and reading them back. The shared fixtures are built with builder blocks. result nests login and
 * its first step, so one round trip covers nested messages, repeated fields and string maps. Other
 * tests compare each descriptor's field names and numbers, and parse the written bytes with the
 * standard DynamicMessage against a descriptor loaded from a resource. The rest check map entries
 * that lack a key or value, and look types up through ProtoReflection.
 */
package com.daldario.sisyphus.test

import com.daldario.sisyphus.protobuf.ProtoReflection
import com.google.protobuf.AnyProto
import com.google.protobuf.DescriptorProtos
import com.google.protobuf.Descriptors
import com.google.protobuf.DynamicMessage
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CaseTest {
    /**
     * Sets all five TestStep fields, with a nested TestCase as input, so the presence check in
     * protobufReadsWhatIsWritten finds no unset field.
     */
    private fun step(name: String, method: String) = TestStep {
        this.name = name
        this.method = method
        input = TestCase { this.name = "input of $name" }
        metadata["authorization"] = "Bearer $name"
        asserts += "res.code == 0"
    }

    /**
     * Fills all four TestCase fields. Two steps let the round trip check that repeated order and
     * nested messages survive.
     */
    private val login = TestCase {
        name = "login"
        metadata["owner"] = "qa"
        metadata["env"] = "staging"
        steps += step("sign in", "/auth.v1.Auth/SignIn")
        steps += step("sign out", "/auth.v1.Auth/SignOut")
        asserts += "size(steps) == 2"
        asserts += "steps[1].res.code == 0"
    }

    /**
     * Sets all nine TestResult fields, reusing login's first step, so a single parse compares
     * deeply nested messages.
     */
    private val result = TestResult {
        step = login.steps[0]
        case = login
        method = "/auth.v1.Auth/SignIn"
        // Explicit defaults still count as set and are written.
        status = 0
        message = ""
        input = login.steps[0].input
        output = TestStep { name = "reply" }
        headers["content-type"] = "application/grpc"
        trailers["grpc-status"] = "0"
    }

    @Test
    fun testCaseRoundTrip() {
        val parsed = TestCase.parse(login.toProto())
        assertEquals(login, parsed)
        assertEquals(login.hashCode(), parsed.hashCode())
        // Comparing names in order shows repeated steps keep their written order.
        assertEquals(listOf("sign in", "sign out"), parsed.steps.map { it.name })
        assertEquals(mapOf("owner" to "qa", "env" to "staging"), parsed.metadata)
        assertEquals(login.steps[1].input, parsed.steps[1].input)
    }

    @Test
    fun testResultRoundTrip() {
        val parsed = TestResult.parse(result.toProto())
        assertEquals(result, parsed)
        assertTrue(parsed.hasStatus() && parsed.hasMessage())
        assertEquals(login, parsed.case)
        assertEquals("0", parsed.trailers["grpc-status"])
    }

    @Test
    fun descriptorsMatchFields() {
        val expected = mapOf(
            TestCase to listOf("name" to 1, "metadata" to 2, "steps" to 3, "asserts" to 4),
            TestStep to listOf("name" to 1, "method" to 2, "input" to 3, "metadata" to 4, "asserts" to 5),
            TestResult to listOf(
                "step" to 1, "case" to 2, "method" to 3, "status" to 4, "message" to 5,
                "input" to 6, "output" to 7, "headers" to 8, "trailers" to 9,
            ),
        )
        for ((support, fields) in expected) {
            // Only the text after the last dot is compared, so a qualified name such as
            // sisyphus.test.TestCase matches the descriptor name TestCase.
            assertEquals(support.name.substringAfterLast('.'), support.descriptor.name)
            // Comparing whole lists also checks that fields are declared in this order.
            assertEquals(fields, support.descriptor.field.map { it.name to it.number })
        }
    }

    @Test
    fun protobufReadsWhatIsWritten() {
        // The resource holds a serialized FileDescriptorProto that imports Any, so Any's
        // descriptor is passed as its dependency.
        val file = javaClass.classLoader.getResourceAsStream("sisyphus/test/case.pb")!!.use {
            val proto = DescriptorProtos.FileDescriptorProto.parseFrom(it)
            Descriptors.FileDescriptor.buildFrom(proto, arrayOf(AnyProto.getDescriptor()))
        }
        for ((message, type) in listOf(login to "TestCase", login.steps[0] to "TestStep", result to "TestResult")) {
            val bytes = message.toProto()
            val dynamic = DynamicMessage.parseFrom(file.findMessageTypeByName(type), bytes)
            // No unknown fields means every tag written matched a field of the reference
            // descriptor.
            assertTrue(dynamic.unknownFields.asMap().isEmpty(), type)
            for (field in dynamic.descriptorForType.fields) {
                // Repeated and map fields have no presence, so they count as set when non-empty;
                // singular fields rely on hasField.
                val set = if (field.isRepeated) dynamic.getRepeatedFieldCount(field) > 0 else dynamic.hasField(field)
                assertTrue(set, "$type.${field.name}")
            }
            // Re-serializing must give identical bytes, so field order and encoding match the
            // standard library's output.
            assertArrayEquals(bytes, dynamic.toByteArray(), type)
        }
    }

    @Test
    fun mapEntryWithoutKeyOrValueReadsAsEmptyString() {
        // Map field entries: key "k" with no value, then value "v" with no key.
        val entries = { field: Int -> byteArrayOf((field shl 3 or 2).toByte(), 0x03, 0x0A, 0x01, 'k'.code.toByte(),
            (field shl 3 or 2).toByte(), 0x03, 0x12, 0x01, 'v'.code.toByte()) }
        // Each entry is the outer tag (field shl 3 or 2), length 3, then one inner field of length
        // 1. 0x0A is the entry's key field and 0x12 its value field. The missing half of each
        // entry reads as "".
        val strings = mapOf("k" to "", "" to "v")
        assertEquals(strings, TestCase.parse(entries(2)).metadata)
        assertEquals(strings, TestStep.parse(entries(4)).metadata)
        // Concatenating the bytes puts headers (field 8) and trailers (field 9) in one message.
        val result = TestResult.parse(entries(8) + entries(9))
        assertEquals(strings, result.headers)
        assertEquals(strings, result.trailers)
    }

    @Test
    fun typesFoundByFullName() {
        // assertSame shows the lookup returns the companion object itself, with or without a
        // leading dot in the name.
        assertSame(TestCase, ProtoReflection.findMessageSupport("sisyphus.test.TestCase"))
        assertSame(TestStep, ProtoReflection.findMessageSupport(".sisyphus.test.TestStep"))
        assertSame(TestResult, ProtoReflection.findMessageSupport("sisyphus.test.TestResult"))
        assertEquals("sisyphus/test/case.proto", ProtoReflection.findFileSupport("sisyphus/test/case.proto")?.name)
    }
}
