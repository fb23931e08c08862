/*
 * Registers case.proto's three message types for reflection. name is fixed when the object is
 * created, and the descriptor is parsed lazily. children returns the companions of TestCase,
 * TestStep and TestResult, each of which acts as its message support.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.test.TestCase
import com.daldario.sisyphus.test.TestResult
import com.daldario.sisyphus.test.TestStep

/**
 * File-level support for case.proto. Its descriptor is read from case.pb on first access.
 */
internal object CaseMetadata : FileSupport() {
    /**
     * Unlike the primitives metadata objects, name here is a stored value rather than a getter.
     */
    override val name: String = "sisyphus/test/case.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("sisyphus/test/case.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            TestCase.Companion,
            TestStep.Companion,
            TestResult.Companion,
        )
    }
}
