/*
 * Describes the location lookup request to the protobuf runtime: its fully qualified name, the
 * file metadata it belongs to, its descriptor, and a factory for new mutable instances.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.google.cloud.location.GetLocationRequest

public open class GetLocationRequestSupport :
    MessageSupport<GetLocationRequest, MutableGetLocationRequest>() {
  public override val name: String
    get() = ".google.cloud.location.GetLocationRequest"

  public override val parent: FileSupport
    get() = LocationsMetadata

  /**
   * Resolved on first use by scanning the file descriptor's message types. first throws if no type
   * has that name.
   */
  public override val descriptor: DescriptorProto by lazy {
    LocationsMetadata.descriptor.messageType.first {
        it.name == "GetLocationRequest"
      }
  }

  @InternalProtoApi
  public override fun newMutable(): MutableGetLocationRequest =
      GetLocationRequestImpl()
}
