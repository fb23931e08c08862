/*
 * Finds every serialized descriptor file under src/main/resources and looks up the registered file
 * support for each. check then walks each support tree recursively, matching every type's name and
 * its nested messages and enums against the descriptor it loads. The names collected on the way
 * are finally looked up again through ProtoReflection.findSupport.
 */
package com.daldario.sisyphus.protobuf

import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test

class DescriptorsTest {
    /**
     * Checks a support and everything declared in it against the descriptor it loads.
     */
    private fun check(support: ProtoSupport<*>, seen: MutableSet<String>) {
        val descriptor = support.descriptor
        // The last dotted segment of the support name, before any '@', must equal the descriptor's
        // name field.
        assertEquals(support.name.substringBefore('@').substringAfterLast('.'), descriptor["name"], support.name)
        seen += support.name
        if (support is MessageSupport<*, *>) {
            // Map fields produce nested entry types flagged mapEntry that have no support of their
            // own, so they are removed before the sets are compared.
            assertEquals(
                (descriptor as DescriptorProto).nestedType.filter { it.options?.mapEntry != true }.map { it.name }.toSet() +
                    descriptor.enumType.map { it.name },
                support.children().map { it.name.substringAfterLast('.') }.toSet(),
                support.name,
            )
        }
        support.children().forEach { check(it, seen) }
    }

    @Test
    fun `every file of the module is registered and its types load their descriptors`() {
        val root = File("src/main/resources")
        val files = root.walk().filter { it.name.endsWith(".pb") }.map { it.relativeTo(root).path.removeSuffix(".pb") + ".proto" }.toList()
        // This fixed count fails when a .pb file is added or removed without this number being
        // updated.
        assertEquals(62, files.size)
        val seen = mutableSetOf<String>()
        for (name in files) {
            val file = ProtoReflection.findFileSupport(name) ?: error("File '$name' is not registered.")
            assertEquals(name, file.descriptor.name)
            file.children().forEach { check(it, seen) }
        }
        // Names containing '@' are left out of the global lookup.
        for (name in seen.filter { '@' !in it }) {
            assertNotNull(ProtoReflection.findSupport(name), name)
        }
    }
}
