package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.MutableOperationInfo
import com.daldario.sisyphus.longrunning.internal.OperationInfoSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A message representing the message types used by a long-running operation.
 *
 * Example:
 *
 *   rpc LongRunningRecognize(LongRunningRecognizeRequest)
 *       returns (google.longrunning.Operation) {
 *     option (google.longrunning.operation_info) = {
 *       response_type: "LongRunningRecognizeResponse"
 *       metadata_type: "LongRunningRecognizeMetadata"
 *     };
 *   }
 *
 */
@ProtobufDefinition(".google.longrunning.OperationInfo")
public interface OperationInfo : Message<OperationInfo, MutableOperationInfo> {
  /**
   * Required. The message name of the primary return type for this
   * long-running operation.
   * This type will be used to deserialize the LRO's response.
   *
   * If the response is in a different package from the rpc, a fully-qualified
   * message name must be used (e.g. `google.foo.v1.Bar`).
   *
   * Note: Altering this value constitutes a breaking change.
   *
   */
  public val responseType: String

  /**
   * Required. The message name of the metadata type for this long-running
   * operation.
   *
   * If the response is in a different package from the rpc, a fully-qualified
   * message name must be used (e.g. `google.foo.v1.Bar`).
   *
   * Note: Altering this value constitutes a breaking change.
   *
   */
  public val metadataType: String

  /**
   * responseType is documented as required but is a non-null String, so check presence here rather
   * than by its value.
   */
  public fun hasResponseType(): Boolean

  public fun hasMetadataType(): Boolean

  /**
   * The companion carries the message support; the constants below give each field's wire tag and
   * proto name.
   */
  public companion object Companion : OperationInfoSupport() {
    /**
     * The value at this tag is a message name, given fully qualified when the type sits outside
     * the rpc's package.
     */
    public const val RESPONSE_TYPE_FIELD_NUMBER: Int = 1

    public const val RESPONSE_TYPE_FIELD_NAME: String = "response_type"

    public const val METADATA_TYPE_FIELD_NUMBER: Int = 2

    public const val METADATA_TYPE_FIELD_NAME: String = "metadata_type"
  }
}
