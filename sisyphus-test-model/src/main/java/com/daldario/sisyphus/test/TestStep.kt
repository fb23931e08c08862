package com.daldario.sisyphus.test

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.test.internal.MutableTestStep
import com.daldario.sisyphus.test.internal.TestStepSupport

/**
 * One call of a test case: the method, its input and the assertions on its result.
 */
@ProtobufDefinition(name = ".sisyphus.test.TestStep")
interface TestStep : Message<TestStep, MutableTestStep> {
    val name: String

    val method: String

    /**
     * The request message, packed in a google.protobuf.Any on the wire.
     */
    val input: Message<*, *>?

    val metadata: Map<String, String>

    val asserts: List<String>

    fun hasName(): Boolean

    fun hasMethod(): Boolean

    fun hasInput(): Boolean

    fun hasMetadata(): Boolean

    fun hasAsserts(): Boolean

    companion object : TestStepSupport() {
        const val NAME_FIELD_NAME = "name"

        const val NAME_FIELD_NUMBER = 1

        const val METHOD_FIELD_NAME = "method"

        const val METHOD_FIELD_NUMBER = 2

        const val INPUT_FIELD_NAME = "input"

        const val INPUT_FIELD_NUMBER = 3

        const val METADATA_FIELD_NAME = "metadata"

        const val METADATA_FIELD_NUMBER = 4

        const val ASSERTS_FIELD_NAME = "asserts"

        const val ASSERTS_FIELD_NUMBER = 5
    }
}
