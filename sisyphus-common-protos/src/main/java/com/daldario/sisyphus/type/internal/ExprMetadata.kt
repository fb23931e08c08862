/*
 * Registers file metadata for google/type/expr.proto, reading its descriptor lazily from expr.pb
 * on first use and listing Expr as its only child.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Expr

internal object ExprMetadata : FileSupport() {
  public override val name: String = "google/type/expr.proto"

  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/type/expr.pb")
  }

  override fun children(): Array<ProtoSupport<*>> = arrayOf(Expr)}
