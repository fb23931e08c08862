package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.Status

public interface MutableOperation : MutableMessage<Operation, MutableOperation>, Operation {
  /**
   * result, error and response are separate properties, each with its own clear method.
   */
  override var result: Operation.Result<*>?

  /**
   * The server-assigned name.
   */
  override var name: String

  /**
   * metadata accepts any message type and may be null.
   */
  override var metadata: Message<*, *>?

  /**
   * If the value is `false`, it means the operation is still in progress.
   * If `true`, the operation is completed.
   */
  override var done: Boolean

  /**
   * error uses the rpc Status message and may be null.
   */
  override var error: Status?

  override var response: Message<*, *>?

  public fun clearResult(): Operation.Result<*>?

  public fun clearName(): String?

  public fun clearMetadata(): Message<*, *>?

  public fun clearDone(): Boolean?

  public fun clearError(): Status?

  public fun clearResponse(): Message<*, *>?
}
