/*
 * Mutable form of ListLocationsRequest: the name, filter, page size and page token become
 * writable, and each gains a clear method with a nullable result.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.google.cloud.location.ListLocationsRequest

interface MutableListLocationsRequest :
    MutableMessage<ListLocationsRequest, MutableListLocationsRequest>, ListLocationsRequest {
    override var name: kotlin.String

    override var filter: kotlin.String

    override var pageSize: kotlin.Int

    override var pageToken: kotlin.String

    fun clearName(): String?

    fun clearFilter(): String?

    fun clearPageSize(): Int?

    fun clearPageToken(): String?
}
