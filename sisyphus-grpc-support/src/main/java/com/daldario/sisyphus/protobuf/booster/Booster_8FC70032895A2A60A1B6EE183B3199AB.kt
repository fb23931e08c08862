/*
 * Supplies a ProtobufBooster singleton that, when invoked with a ProtoReflection, registers the
 * gRPC health and reflection metadata objects with it.
 */
package com.daldario.sisyphus.protobuf.booster

import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.ProtobufBooster
import com.daldario.sisyphus.starter.grpc.support.health.v1.internal.HealthMetadata
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ReflectionMetadata

public object Booster_8FC70032895A2A60A1B6EE183B3199AB : ProtobufBooster {
  /**
   * Registers the health metadata and both the v1 and v1alpha reflection metadata.
   */
  public override fun invoke(reflection: ProtoReflection): Unit {
    reflection.register(HealthMetadata)
    reflection.register(ReflectionMetadata)
    // Written fully qualified because the imported simple name ReflectionMetadata already refers
    // to the v1 object, so the v1alpha one cannot share it.
    reflection.register(com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ReflectionMetadata)
  }
}
