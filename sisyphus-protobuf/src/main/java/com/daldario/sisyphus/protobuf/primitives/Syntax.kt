package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.SyntaxSupport

/**
 * The syntax in which a protocol buffer element is defined.
 */
@ProtobufDefinition(name = ".google.protobuf.Syntax")
enum class Syntax(override val number: Int, override val proto: String) : ProtoEnum<Syntax> {
  /**
   * Syntax `proto2`.
   */
  PROTO2(0, "SYNTAX_PROTO2"),

  /**
   * Syntax `proto3`.
   */
  PROTO3(1, "SYNTAX_PROTO3"),

  /**
   * Syntax `editions`.
   */
  EDITIONS(2, "SYNTAX_EDITIONS"),
  ;

  override fun support(): EnumSupport<Syntax> = Companion

  companion object : SyntaxSupport()
}
