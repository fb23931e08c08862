package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EditionSupport

/**
 * The editions of the protobuf language. The constants keep their full proto names, since most of
 * them would start with a digit once the EDITION_ prefix is dropped.
 */
@ProtobufDefinition(name = ".google.protobuf.Edition")
public enum class Edition(override val number: Int, override val proto: String) : ProtoEnum<Edition> {
  /**
   * A placeholder for an unknown edition value.
   */
  EDITION_UNKNOWN(0, "EDITION_UNKNOWN"),
  /**
   * Legacy syntax "editions". These stand in for the proto2 and proto3 syntax values.
   */
  EDITION_PROTO2(998, "EDITION_PROTO2"),
  EDITION_PROTO3(999, "EDITION_PROTO3"),
  /**
   * Editions that have been released, numbered to sort after the legacy syntax values.
   */
  EDITION_2023(1000, "EDITION_2023"),
  /**
   * Placeholder editions for testing feature resolution. These should not be used or relied on
   * outside of tests.
   */
  EDITION_1_TEST_ONLY(1, "EDITION_1_TEST_ONLY"),
  EDITION_2_TEST_ONLY(2, "EDITION_2_TEST_ONLY"),
  EDITION_99997_TEST_ONLY(99997, "EDITION_99997_TEST_ONLY"),
  EDITION_99998_TEST_ONLY(99998, "EDITION_99998_TEST_ONLY"),
  EDITION_99999_TEST_ONLY(99999, "EDITION_99999_TEST_ONLY"),
  ;

  override fun support(): EnumSupport<Edition> = Companion

  public companion object : EditionSupport()
}
