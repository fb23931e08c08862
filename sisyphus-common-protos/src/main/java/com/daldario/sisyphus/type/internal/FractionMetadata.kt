/*
 * Registers file metadata for google/type/fraction.proto, reading its descriptor lazily from
 * fraction.pb on first use and naming Fraction as its only child.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Fraction

internal object FractionMetadata : FileSupport() {
  public override val name: String = "google/type/fraction.proto"

  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/type/fraction.pb")
  }

  override fun children(): Array<ProtoSupport<*>> = arrayOf(Fraction)}
