/*
 * Round-trips one map through each format object's mapper and checks that it reads back equal. The
 * properties format is tested on its own, since it keeps no types.
 */
package com.daldario.sisyphus.jackson

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JacksonFormatSupportTest {
    @Test
    fun `a value written with each of the five mappers reads back equal`() {
        val value = mapOf("name" to "sisyphus", "count" to 3, "tags" to listOf("a", "b"))
        for (format in listOf(Json, Yaml, Cbor, Smile)) {
            val bytes = format.mapper.writeValueAsBytes(value)
            // The format's toString goes in the assertion message, so a failure names the format.
            assertEquals(value, format.mapper.readValue(bytes, Map::class.java), format.toString())
        }
        // The properties format has no types: every leaf reads back as a string.
        val flat = mapOf("name" to "sisyphus", "inner" to mapOf("count" to "3"))
        val text = Properties.mapper.writeValueAsString(flat)
        // The nested map is flattened into a dotted key.
        assertEquals("name=sisyphus\ninner.count=3\n", text)
        assertEquals(flat, Properties.mapper.readValue(text, Map::class.java))
    }
}
