/*
 * Describes the .google.type.Expr message. Its descriptor is found lazily by name among the
 * message types of ExprMetadata's file descriptor, which also serves as its parent, and newMutable
 * creates ExprImpl instances.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Expr

open class ExprSupport : MessageSupport<Expr, MutableExpr>() {
  public override val name: String
    get() = ".google.type.Expr"

  override val parent: FileSupport
    get() = ExprMetadata

  override val descriptor: DescriptorProto by lazy {
    ExprMetadata.descriptor.messageType.first { it.name == "Expr" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableExpr = ExprImpl()
}
