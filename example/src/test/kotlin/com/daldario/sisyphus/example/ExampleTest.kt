/*
 * Runs the whole example program with System.out redirected into a buffer, then restores the
 * console. It splits the captured text into non-blank lines and asserts substrings, so order does
 * not matter. The checks require five Jackson lines, no equal=false anywhere, and each expected
 * fragment.
 */
package com.daldario.sisyphus.example

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ExampleTest {
    @Test
    fun `the example program runs every part and reads each value back`() {
        val out = ByteArrayOutputStream()
        val console = System.out
        // Autoflush makes sure every println reaches the buffer before it is read.
        System.setOut(PrintStream(out, true))
        try {
            main()
        } finally {
            // Restoring in finally keeps later output on the real console even if main throws.
            System.setOut(console)
        }
        val lines = out.toString().lines().filter { it.isNotBlank() }
        assertTrue(lines.filter { it.startsWith("jackson ") }.size == 5 && lines.none { "equal=false" in it }, out.toString())
        for (expected in listOf(
            "read back seconds=1700000000 nanos=500, equal=true",
            "fields [seconds, nanos]",
            "asserts [status == SERVING], equal=true",
            "read back get=/v1/{name=books/*}, equal=true",
            "code NOT_FOUND, detail .google.rpc.ErrorInfo reason=BOOK_MISSING",
            "filter restrictions: [a.b=\"x\", c:\"y\"]",
            "cel identifiers and calls: [size(list), list]",
            "grpc health check over in-process transport: SERVING",
        )) {
            // On failure, the message includes the full captured output.
            assertTrue(lines.any { expected in it }, "missing '$expected' in:\n$out")
        }
    }
}
