package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.protobuf.MutableMessage

/**
 * All four request fields are non-null here and each has its own clear method.
 */
public interface MutableListOperationsRequest : MutableMessage<ListOperationsRequest, MutableListOperationsRequest>, ListOperationsRequest {
  /**
   * The name of the operation's parent resource.
   */
  override var name: String

  /**
   * The standard list filter.
   */
  override var filter: String

  /**
   * The standard list page size.
   */
  override var pageSize: Int

  /**
   * The standard list page token.
   */
  override var pageToken: String

  /**
   * clearPageSize returns a nullable Int while pageSize itself is a plain Int.
   */
  public fun clearName(): String?

  public fun clearFilter(): String?

  public fun clearPageSize(): Int?

  public fun clearPageToken(): String?
}
