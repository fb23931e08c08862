/*
 * Mutable view of a list-operations request that makes name, filter, page size and page token
 * writable. Each field has a clear method that returns the old value.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableListOperationsRequest :
    MutableMessage<ListOperationsRequest, MutableListOperationsRequest>,
    ListOperationsRequest {
    override var name: String

    override var filter: String

    override var pageSize: Int

    override var pageToken: String

    fun clearName(): String?

    fun clearFilter(): String?

    fun clearPageSize(): Int?

    fun clearPageToken(): String?
}
