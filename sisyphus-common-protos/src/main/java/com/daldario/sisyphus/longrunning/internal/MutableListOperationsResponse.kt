/*
 * Mutable view of a list-operations response: a directly editable operations list and a settable
 * next page token. clearOperations returns a list, while clearNextPageToken returns a nullable
 * value.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableListOperationsResponse :
    MutableMessage<ListOperationsResponse, MutableListOperationsResponse>,
    ListOperationsResponse {
    override val operations: MutableList<Operation>

    override var nextPageToken: String

    fun clearOperations(): List<Operation>

    fun clearNextPageToken(): String?
}
