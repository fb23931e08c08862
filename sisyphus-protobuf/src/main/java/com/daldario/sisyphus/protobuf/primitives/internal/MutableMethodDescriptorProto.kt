/*
 * Writable view of MethodDescriptorProto. The method name, input and output type names, two
 * streaming flags and an options message become settable, each with its own clear method.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.MethodDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

/**
 * Mutable counterpart of MethodDescriptorProto, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableMethodDescriptorProto : MutableMessage<MethodDescriptorProto, MutableMethodDescriptorProto>, MethodDescriptorProto {
  override var name: String

  override var inputType: String

  override var outputType: String

  /**
   * Nullable because it holds a nested MethodOptions message; the other fields are plain strings
   * and booleans.
   */
  override var options: MethodOptions?

  override var clientStreaming: Boolean

  override var serverStreaming: Boolean

  public fun clearName(): String?

  public fun clearInputType(): String?

  public fun clearOutputType(): String?

  public fun clearOptions(): MethodOptions?

  public fun clearClientStreaming(): Boolean?

  public fun clearServerStreaming(): Boolean?
}
