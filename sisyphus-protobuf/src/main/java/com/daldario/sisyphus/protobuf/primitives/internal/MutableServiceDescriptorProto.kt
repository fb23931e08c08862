/*
 * Writable view of ServiceDescriptorProto, holding the service name, its method descriptors and an
 * options message.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.MethodDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

/**
 * Mutable counterpart of ServiceDescriptorProto, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableServiceDescriptorProto : MutableMessage<ServiceDescriptorProto, MutableServiceDescriptorProto>, ServiceDescriptorProto {
  override var name: String

  /**
   * A read-only List of the read-only MethodDescriptorProto, so methods are not added in place
   * through this property.
   */
  override val method: List<MethodDescriptorProto>

  /**
   * Nullable because it holds a nested ServiceOptions message.
   */
  override var options: ServiceOptions?

  public fun clearName(): String?

  public fun clearMethod(): List<MethodDescriptorProto>

  public fun clearOptions(): ServiceOptions?
}
