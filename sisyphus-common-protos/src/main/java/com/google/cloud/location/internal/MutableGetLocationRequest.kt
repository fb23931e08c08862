/*
 * Mutable form of GetLocationRequest, adding a writable name and a clear method whose result is
 * nullable.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.google.cloud.location.GetLocationRequest

interface MutableGetLocationRequest :
    MutableMessage<GetLocationRequest, MutableGetLocationRequest>, GetLocationRequest {
    override var name: kotlin.String

    fun clearName(): String?
}
