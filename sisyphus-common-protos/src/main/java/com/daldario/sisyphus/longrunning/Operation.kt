package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.MutableOperation
import com.daldario.sisyphus.longrunning.internal.OperationSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.Status

/**
 * This resource represents a long-running operation that is the result of a
 * network API call.
 *
 */
@ProtobufDefinition(".google.longrunning.Operation")
public interface Operation : Message<Operation, MutableOperation> {
  /**
   * The server-assigned name, which is only unique within the same service that
   * originally returns it. If you use the default HTTP mapping, the
   * `name` should be a resource name ending with `operations/{unique_id}`.
   *
   */
  public val name: String

  /**
   * Service-specific metadata associated with the operation. It typically
   * contains progress information and common metadata such as create time.
   * Some services might not provide such metadata. Any method that returns a
   * long-running operation should document the metadata type, if any.
   *
   */
  public val metadata: Message<*, *>?

  /**
   * If the value is `false`, it means the operation is still in progress.
   * If `true`, the operation is completed, and either `error` or `response` is
   * available.
   *
   */
  public val done: Boolean

  /**
   * The error result of the operation in case of failure or cancellation.
   *
   */
  public val error: Status?

  /**
   * The normal response of the operation in case of success.  If the original
   * method returns no data on success, such as `Delete`, the response is
   * `google.protobuf.Empty`.  If the original method is standard
   * `Get`/`Create`/`Update`, the response should be the resource.  For other
   * methods, the response should have the type `XxxResponse`, where `Xxx`
   * is the original method name.  For example, if the original method name
   * is `TakeSnapshot()`, the inferred response type is
   * `TakeSnapshotResponse`.
   *
   */
  public val response: Message<*, *>?

  public val result: Result<*>?

  public fun hasName(): Boolean

  public fun hasMetadata(): Boolean

  /**
   * done is a non-null Boolean, so this reports whether the field was set, not its value.
   */
  public fun hasDone(): Boolean

  public fun hasError(): Boolean

  public fun hasResponse(): Boolean

  public companion object Companion : OperationSupport() {
    public const val NAME_FIELD_NUMBER: Int = 1

    public const val NAME_FIELD_NAME: String = "name"

    public const val METADATA_FIELD_NUMBER: Int = 2

    public const val METADATA_FIELD_NAME: String = "metadata"

    public const val DONE_FIELD_NUMBER: Int = 3

    public const val DONE_FIELD_NAME: String = "done"

    /**
     * Error and response are the two cases of one oneof, so tags 4 and 5 must stay distinct and
     * neither can be reused.
     */
    public const val ERROR_FIELD_NUMBER: Int = 4

    public const val ERROR_FIELD_NAME: String = "error"

    public const val RESPONSE_FIELD_NUMBER: Int = 5

    public const val RESPONSE_FIELD_NAME: String = "response"
  }

  /**
   * Oneof over error (tag 4) and response (tag 5): at most one is set, and result holds whichever
   * it is. When done is true, the done property says one of them is available.
   */
  public interface Result<T> : OneOfValue<T> {
    /**
     * Holds the failure or cancellation Status.
     */
    public data class Error(
      public override val `value`: Status
    ) : Result<Status>

    /**
     * Holds the success message; its concrete type is not fixed here, just as with metadata.
     */
    public data class Response(
      public override val `value`: Message<*, *>
    ) : Result<Message<*, *>>
  }
}
