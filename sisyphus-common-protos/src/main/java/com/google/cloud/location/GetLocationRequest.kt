package com.google.cloud.location

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.google.cloud.location.internal.GetLocationRequestSupport
import com.google.cloud.location.internal.MutableGetLocationRequest

/**
 * The leading dot marks a fully qualified proto name, resolved from the root package rather than
 * relative to this one.
 */
@ProtobufDefinition(name = ".google.cloud.location.GetLocationRequest")
public interface GetLocationRequest :
    Message<GetLocationRequest, MutableGetLocationRequest> {
  /**
   * Resource name for the location.
   *
   * Field 1: `google.cloud.location.GetLocationRequest.name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val name: String

  /**
   * Check if [GetLocationRequest] has field [name].
   *
   * Field 1: `google.cloud.location.GetLocationRequest.name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [GetLocationRequest] has field [name].
   */
  public fun hasName(): Boolean

  /**
   * The companion is the support object, so the bare type name GetLocationRequest can be passed
   * wherever message support is expected.
   */
  public companion object : GetLocationRequestSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1
  }
}
