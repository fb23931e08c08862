/*
 * Registers google/type/color.proto, reading its descriptor lazily from color.pb through
 * readDescriptor and listing Color's companion as the file's only child support.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Color

public object ColorMetadata : FileSupport() {
  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/type/color.pb")
  }

  public override val name: String = "google/type/color.proto"

  public override fun children(): Array<ProtoSupport<*>> = arrayOf(
    Color.Companion)
}
