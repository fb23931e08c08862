/*
 * Writable view of OneofDescriptorProto. Its name and nested options message are settable, each
 * with a clear method returning a nullable value.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.OneofOptions

/**
 * Mutable counterpart of OneofDescriptorProto, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableOneofDescriptorProto : MutableMessage<OneofDescriptorProto, MutableOneofDescriptorProto>, OneofDescriptorProto {
  override var name: String

  /**
   * Nullable because it holds a nested OneofOptions message.
   */
  override var options: OneofOptions?

  public fun clearName(): String?

  public fun clearOptions(): OneofOptions?
}
