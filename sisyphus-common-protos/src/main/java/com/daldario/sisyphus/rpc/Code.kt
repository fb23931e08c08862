package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.CodeSupport

/**
 * The canonical error codes for gRPC APIs.
 *
 * Protobuf type `google.rpc.Code`
 */
@ProtobufDefinition(name = ".google.rpc.Code")
enum class Code(
  override val number: Int,
  override val proto: String,
) : ProtoEnum<Code> {
  /**
   * Not an error; returned on success.
   */
  OK(
    0,
    "OK",
  ),

  /**
   * The operation was cancelled, typically by the caller.
   */
  CANCELLED(
    1,
    "CANCELLED",
  ),

  /**
   * Unknown error.
   */
  UNKNOWN(
    2,
    "UNKNOWN",
  ),

  /**
   * The client specified an invalid argument.
   */
  INVALID_ARGUMENT(
    3,
    "INVALID_ARGUMENT",
  ),

  /**
   * The deadline expired before the operation could complete.
   */
  DEADLINE_EXCEEDED(
    4,
    "DEADLINE_EXCEEDED",
  ),

  /**
   * Some requested entity (e.g., file or directory) was not found.
   */
  NOT_FOUND(
    5,
    "NOT_FOUND",
  ),

  /**
   * The entity that a client attempted to create already exists.
   */
  ALREADY_EXISTS(
    6,
    "ALREADY_EXISTS",
  ),

  /**
   * The caller does not have permission to execute the specified operation.
   */
  PERMISSION_DENIED(
    7,
    "PERMISSION_DENIED",
  ),

  /**
   * The request does not have valid authentication credentials for the operation.
   */
  UNAUTHENTICATED(
    16,
    "UNAUTHENTICATED",
  ),

  /**
   * Some resource has been exhausted, perhaps a per-user quota.
   */
  RESOURCE_EXHAUSTED(
    8,
    "RESOURCE_EXHAUSTED",
  ),

  /**
   * The operation was rejected because the system is not in a state required for the
   * operation's execution.
   */
  FAILED_PRECONDITION(
    9,
    "FAILED_PRECONDITION",
  ),

  /**
   * The operation was aborted, typically due to a concurrency issue.
   */
  ABORTED(
    10,
    "ABORTED",
  ),

  /**
   * The operation was attempted past the valid range.
   */
  OUT_OF_RANGE(
    11,
    "OUT_OF_RANGE",
  ),

  /**
   * The operation is not implemented or is not supported/enabled in this service.
   */
  UNIMPLEMENTED(
    12,
    "UNIMPLEMENTED",
  ),

  /**
   * Internal errors.
   */
  INTERNAL(
    13,
    "INTERNAL",
  ),

  /**
   * The service is currently unavailable.
   */
  UNAVAILABLE(
    14,
    "UNAVAILABLE",
  ),

  /**
   * Unrecoverable data loss or corruption.
   */
  DATA_LOSS(
    15,
    "DATA_LOSS",
  ),
  /**
   * The constants keep the order of the .proto file, where UNAUTHENTICATED (16) follows
   * PERMISSION_DENIED (7).
   */
  ;

  override fun support(): EnumSupport<Code> = Companion

  companion object : CodeSupport()
}
