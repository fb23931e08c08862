/*
 * Describes the TestStep message to the protobuf runtime: its fully qualified name, the
 * CaseMetadata file that owns it, and a factory that returns empty TestStepImpl instances.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.test.TestStep

open class TestStepSupport : MessageSupport<TestStep, MutableTestStep>() {
  override val name: String
    get() = ".sisyphus.test.TestStep"

  override val parent: FileSupport
    get() = CaseMetadata

  /**
   * Found by name in the file descriptor on first access; first throws NoSuchElementException if
   * no such type is listed.
   */
  override val descriptor: DescriptorProto by lazy { CaseMetadata.descriptor.messageType.first { it.name == "TestStep" } }

  @InternalProtoApi
  override fun newMutable(): MutableTestStep = TestStepImpl()
}
