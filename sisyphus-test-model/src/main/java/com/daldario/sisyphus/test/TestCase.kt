/*
 * Declares the read-only view of the sisyphus.test TestCase message. It has four fields, each with
 * a has check. The companion acts as the TestCaseSupport and also holds the field name and number
 * constants, numbered 1 to 4 in declaration order.
 */
package com.daldario.sisyphus.test

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.test.internal.MutableTestCase
import com.daldario.sisyphus.test.internal.TestCaseSupport

/**
 * A test case: named steps run in order, then the case-level assertions.
 */
@ProtobufDefinition(name = ".sisyphus.test.TestCase")
interface TestCase : Message<TestCase, MutableTestCase> {
    val name: String

    val metadata: Map<String, String>

    val steps: List<TestStep>

    val asserts: List<String>

    /**
     * True once name has been set, even to "".
     */
    fun hasName(): Boolean

    fun hasMetadata(): Boolean

    fun hasSteps(): Boolean

    fun hasAsserts(): Boolean

    /**
     * Because the companion is the support, the TestCase type name itself can be passed wherever a
     * message support is expected, as CaseMetadata does.
     */
    companion object : TestCaseSupport() {
        const val NAME_FIELD_NAME = "name"

        const val NAME_FIELD_NUMBER = 1

        const val METADATA_FIELD_NAME = "metadata"

        const val METADATA_FIELD_NUMBER = 2

        const val STEPS_FIELD_NAME = "steps"

        const val STEPS_FIELD_NUMBER = 3

        const val ASSERTS_FIELD_NAME = "asserts"

        const val ASSERTS_FIELD_NUMBER = 4
    }
}
