/*
 * Describes the TestCase message to the protobuf runtime: its fully qualified name, the
 * CaseMetadata file that owns it, and a factory that returns empty TestCaseImpl instances.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.test.TestCase

open class TestCaseSupport : MessageSupport<TestCase, MutableTestCase>() {
  override val name: String
    get() = ".sisyphus.test.TestCase"

  override val parent: FileSupport
    get() = CaseMetadata

  /**
   * Found by name in the file descriptor on first access; first throws NoSuchElementException if
   * no such type is listed.
   */
  override val descriptor: DescriptorProto by lazy { CaseMetadata.descriptor.messageType.first { it.name == "TestCase" } }

  @InternalProtoApi
  override fun newMutable(): MutableTestCase = TestCaseImpl()
}
