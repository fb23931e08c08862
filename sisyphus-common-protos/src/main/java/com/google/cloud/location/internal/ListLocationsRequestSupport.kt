/*
 * Supplies the runtime metadata for ListLocationsRequest: LocationsMetadata is its parent file,
 * its type name is fixed, and newMutable returns a new ListLocationsRequestImpl.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.google.cloud.location.ListLocationsRequest

open class ListLocationsRequestSupport : MessageSupport<ListLocationsRequest, MutableListLocationsRequest>() {
  override val parent: FileSupport
    get() = LocationsMetadata

  /**
   * Found once on first access by scanning the file's message types; first throws if no entry has
   * this name.
   */
  override val descriptor: DescriptorProto by lazy {
    LocationsMetadata.descriptor.messageType.first { it.name == "ListLocationsRequest" }
  }

  override val name: String
    get() = ".google.cloud.location.ListLocationsRequest"

  @InternalProtoApi
  override fun newMutable(): MutableListLocationsRequest = ListLocationsRequestImpl()
}
