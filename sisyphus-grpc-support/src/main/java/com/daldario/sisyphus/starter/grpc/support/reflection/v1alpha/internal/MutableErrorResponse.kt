/*
 * Mutable form of ErrorResponse, where errorCode and errorMessage become writable and each has a
 * clear method returning a nullable value.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ErrorResponse

public interface MutableErrorResponse : MutableMessage<ErrorResponse, MutableErrorResponse>, ErrorResponse {
  public override var errorCode: Int

  public override var errorMessage: String

  public fun clearErrorCode(): Int?

  public fun clearErrorMessage(): String?
}
