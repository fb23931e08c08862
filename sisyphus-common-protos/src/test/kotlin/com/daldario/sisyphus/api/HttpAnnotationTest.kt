/*
 * Checks that the google.api.http extension on method options carries over to and from
 * protobuf-java. googleOptions builds the reference message with protobuf-java builders, and
 * options builds the same value with this library's DSL. The tests parse one side's bytes with the
 * other side's parser. The two helpers must stay identical field for field, because the tests
 * compare both decoded values and raw bytes. No state is shared; each test builds fresh messages.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.google.protobuf.DescriptorProtos
import com.google.protobuf.ExtensionRegistry
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * The google.api.http option on MethodOptions, written by protobuf-java and read here through the
 * extension accessor, and the reverse.
 */
class HttpAnnotationTest {
    /**
     * The additional binding uses a custom pattern, so a message branch of the pattern oneof is
     * covered as well as the plain string branches.
     */
    private fun googleOptions(): DescriptorProtos.MethodOptions {
        val rule = com.google.api.HttpRule.newBuilder()
            .setSelector("example.library.v1.Library.CreateShelf")
            .setPost("/v1/shelves")
            .setBody("shelf")
            .setResponseBody("name")
            .addAdditionalBindings(
                com.google.api.HttpRule.newBuilder()
                    .setCustom(com.google.api.CustomHttpPattern.newBuilder().setKind("HEAD").setPath("/v1/shelves"))
                    .setBody("*")
            )
            .build()
        return DescriptorProtos.MethodOptions.newBuilder()
            .setDeprecated(true)
            .setExtension(com.google.api.AnnotationsProto.http, rule)
            .build()
    }

    /**
     * Assigning post here selects the Post branch of the pattern oneof, mirroring setPost in
     * googleOptions.
     */
    private fun options(): MethodOptions = MethodOptions {
        deprecated = true
        http = HttpRule {
            selector = "example.library.v1.Library.CreateShelf"
            post = "/v1/shelves"
            body = "shelf"
            responseBody = "name"
            additionalBindings += HttpRule {
                custom = CustomHttpPattern {
                    kind = "HEAD"
                    path = "/v1/shelves"
                }
                body = "*"
            }
        }
    }

    @Test
    fun readsHttpRuleWrittenByProtobufJava() {
        // No extension registry is passed on this side; the http extension is decoded straight
        // into its accessor.
        val options = MethodOptions.parse(googleOptions().toByteArray())

        assertTrue(options.deprecated)
        assertTrue(options.hasHttp())
        val rule = options.http!!
        assertEquals("example.library.v1.Library.CreateShelf", rule.selector)
        // pattern is the oneof view, so setting post shows up as Pattern.Post holding the path.
        assertEquals(HttpRule.Pattern.Post("/v1/shelves"), rule.pattern)
        assertEquals("shelf", rule.body)
        assertEquals("name", rule.responseBody)
        val binding = rule.additionalBindings.single()
        assertEquals("HEAD", binding.custom?.kind)
        assertEquals("/v1/shelves", binding.custom?.path)
        // In the binding, custom occupies the oneof, so get, another branch of it, reads as unset.
        assertFalse(binding.hasGet())
        // The parsed value must equal the DSL-built one, which keeps the two helpers in step.
        assertEquals(options(), options)
    }

    @Test
    fun protobufJavaReadsHttpRuleWrittenHere() {
        val bytes = options().toProto()
        // protobuf-java decodes the http field only when AnnotationsProto's extensions are
        // registered; otherwise it stays an unknown field and the equality fails.
        val registry = ExtensionRegistry.newInstance().also { com.google.api.AnnotationsProto.registerAllExtensions(it) }

        assertEquals(googleOptions(), DescriptorProtos.MethodOptions.parseFrom(bytes, registry))
        // Byte equality also requires fields to be written in the same order protobuf-java uses.
        assertArrayEquals(googleOptions().toByteArray(), bytes)
    }

    @Test
    fun accessorsSetAndClear() {
        val options = MethodOptions.parse(googleOptions().toByteArray()).cloneMutable()
        // The extension is also reached by its field name; a number no extension has is an error.
        assertEquals(options.http, options["http"])
        assertThrows(IllegalArgumentException::class.java) { options[12345] }
        // clearHttp is called on the mutable copy from cloneMutable and returns a non-null value
        // here because the extension was set.
        assertNotNull(options.clearHttp())
        assertFalse(options.hasHttp())
        assertNull(options.http)
        // After clearing, only the deprecated flag remains, so the bytes must match a
        // protobuf-java message that holds just that flag.
        assertArrayEquals(DescriptorProtos.MethodOptions.newBuilder().setDeprecated(true).build().toByteArray(), options.toProto())
    }
}
