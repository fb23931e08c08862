package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableListOperationsResponse : MutableMessage<ListOperationsResponse, MutableListOperationsResponse>, ListOperationsResponse {
  /**
   * A list of operations that matches the specified filter in the request.
   */
  override val operations: MutableList<Operation>

  /**
   * The standard List next-page token.
   */
  override var nextPageToken: String

  /**
   * Unlike the other clear methods, this one returns a non-null List.
   */
  public fun clearOperations(): List<Operation>

  public fun clearNextPageToken(): String?
}
