/*
 * Declares the read-only view of the sisyphus.test TestResult message, with nine fields numbered 1
 * to 9 in declaration order. step and case are nested sisyphus.test messages, and input and output
 * may be messages of any type. Each field has a has check. The companion acts as the
 * TestResultSupport and holds the name and number constants for reflection.
 */
package com.daldario.sisyphus.test

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.test.internal.MutableTestResult
import com.daldario.sisyphus.test.internal.TestResultSupport

/**
 * The outcome of one step of a case: the call made, its status and the messages exchanged.
 */
@ProtobufDefinition(name = ".sisyphus.test.TestResult")
interface TestResult : Message<TestResult, MutableTestResult> {
    /**
     * Nullable nested message; null here goes with hasStep being the way to test presence.
     */
    val step: TestStep?

    val case: TestCase?

    val method: String

    val status: Int

    val message: String

    /**
     * Request and response messages, packed in a google.protobuf.Any on the wire.
     */
    val input: Message<*, *>?

    val output: Message<*, *>?

    val headers: Map<String, String>

    /**
     * headers and trailers are separate string maps, fields 8 and 9.
     */
    val trailers: Map<String, String>

    fun hasStep(): Boolean

    fun hasCase(): Boolean

    fun hasMethod(): Boolean

    fun hasStatus(): Boolean

    fun hasMessage(): Boolean

    fun hasInput(): Boolean

    fun hasOutput(): Boolean

    fun hasHeaders(): Boolean

    fun hasTrailers(): Boolean

    /**
     * The constants pair each field name with its number so that lookups by name and by number
     * stay in step.
     */
    companion object : TestResultSupport() {
        const val STEP_FIELD_NAME = "step"

        const val STEP_FIELD_NUMBER = 1

        const val CASE_FIELD_NAME = "case"

        const val CASE_FIELD_NUMBER = 2

        const val METHOD_FIELD_NAME = "method"

        const val METHOD_FIELD_NUMBER = 3

        const val STATUS_FIELD_NAME = "status"

        const val STATUS_FIELD_NUMBER = 4

        const val MESSAGE_FIELD_NAME = "message"

        const val MESSAGE_FIELD_NUMBER = 5

        const val INPUT_FIELD_NAME = "input"

        const val INPUT_FIELD_NUMBER = 6

        const val OUTPUT_FIELD_NAME = "output"

        const val OUTPUT_FIELD_NUMBER = 7

        const val HEADERS_FIELD_NAME = "headers"

        const val HEADERS_FIELD_NUMBER = 8

        const val TRAILERS_FIELD_NAME = "trailers"

        const val TRAILERS_FIELD_NUMBER = 9
    }
}
