/*
 * Supplies the runtime metadata for ListLocationsResponse: LocationsMetadata as the parent file,
 * the fully qualified type name, a lazily found descriptor, and newMutable, which returns an empty
 * ListLocationsResponseImpl.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.google.cloud.location.ListLocationsResponse

open class ListLocationsResponseSupport : MessageSupport<ListLocationsResponse, MutableListLocationsResponse>() {
  override val parent: FileSupport
    get() = LocationsMetadata

  /**
   * Looked up once on first use; first throws if the file declares no message with this name.
   */
  override val descriptor: DescriptorProto by lazy {
    LocationsMetadata.descriptor.messageType.first { it.name == "ListLocationsResponse" }
  }

  override val name: String
    get() = ".google.cloud.location.ListLocationsResponse"

  @InternalProtoApi
  override fun newMutable(): MutableListLocationsResponse = ListLocationsResponseImpl()
}
