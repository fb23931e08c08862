/*
 * Describes the phone number proto file: its name, a descriptor read from a bundled resource on
 * first access, and `PhoneNumber`'s support object as its only child.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.PhoneNumber

@OptIn(InternalProtoApi::class)
object PhoneNumberMetadata : FileSupport() {
  override val name: String = "google/type/phone_number.proto"

  /**
   * Read lazily, so the resource is loaded only on first access and then cached.
   */
  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/type/phone_number.pb")
  }

  override fun children(): Array<ProtoSupport<*>> = arrayOf(
    PhoneNumber.Companion
  )
}
