/*
 * Declares the read side of the .google.protobuf.compiler.Version message: three Int parts and a
 * String suffix, each with a has method for presence, paired with MutableVersion for edits. Its
 * companion extends VersionSupport and lists the proto names with the numbers 1 to 4.
 */
package com.daldario.sisyphus.protobuf.compiler

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.compiler.internal.MutableVersion
import com.daldario.sisyphus.protobuf.compiler.internal.VersionSupport

@ProtobufDefinition(".google.protobuf.compiler.Version")
interface Version : Message<Version, MutableVersion> {
  val major: Int

  val minor: Int

  val patch: Int

  /**
   * Non-null, so only hasSuffix separates an unset suffix from a set one.
   */
  val suffix: String

  fun hasMajor(): Boolean

  fun hasMinor(): Boolean

  fun hasPatch(): Boolean

  fun hasSuffix(): Boolean

  companion object : VersionSupport() {
    const val MAJOR_FIELD_NAME: String = "major"

    const val MAJOR_FIELD_NUMBER: Int = 1

    const val MINOR_FIELD_NAME: String = "minor"

    const val MINOR_FIELD_NUMBER: Int = 2

    const val PATCH_FIELD_NAME: String = "patch"

    const val PATCH_FIELD_NUMBER: Int = 3

    const val SUFFIX_FIELD_NAME: String = "suffix"

    const val SUFFIX_FIELD_NUMBER: Int = 4
  }
}
