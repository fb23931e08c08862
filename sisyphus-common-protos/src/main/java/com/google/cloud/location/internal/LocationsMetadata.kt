/*
 * Describes the locations.proto file: its path, and a descriptor read from the matching .pb path
 * on first access.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.google.cloud.location.GetLocationRequest
import com.google.cloud.location.ListLocationsRequest
import com.google.cloud.location.ListLocationsResponse
import com.google.cloud.location.Location

object LocationsMetadata : FileSupport() {
    override val name: String
        get() = "google/cloud/location/locations.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/cloud/location/locations.pb")
    }

    /**
     * Returns a new array on each call, holding the support objects of the four request, response
     * and Location messages registered under this file.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(ListLocationsRequest.Companion,
            ListLocationsResponse.Companion,
            GetLocationRequest.Companion,
            Location.Companion)
    }
}
