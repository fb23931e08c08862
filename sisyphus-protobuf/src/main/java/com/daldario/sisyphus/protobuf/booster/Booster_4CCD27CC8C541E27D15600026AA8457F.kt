/*
 * Registers twelve metadata objects with whatever ProtoReflection is passed to invoke: eleven come
 * from the primitives package and PluginMetadata comes from the compiler package. The object holds
 * no state of its own, so every effect lands in the reflection instance. The register calls run in
 * the fixed order written below.
 */
package com.daldario.sisyphus.protobuf.booster

import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.ProtobufBooster
import com.daldario.sisyphus.protobuf.compiler.internal.PluginMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.AnyMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.ApiMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.DescriptorMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.DurationMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.EmptyMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.FieldMaskMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.SourceContextMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.StructMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.TimestampMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.TypeMetadata
import com.daldario.sisyphus.protobuf.primitives.internal.WrappersMetadata

object Booster_4CCD27CC8C541E27D15600026AA8457F : ProtobufBooster {
  /**
   * Each call passes one metadata object straight to register with no check for an earlier
   * registration, so invoking this twice on the same reflection repeats all twelve calls.
   */
  override fun invoke(reflection: ProtoReflection) {
    reflection.register(WrappersMetadata)
    reflection.register(TypeMetadata)
    reflection.register(TimestampMetadata)
    reflection.register(StructMetadata)
    reflection.register(SourceContextMetadata)
    reflection.register(FieldMaskMetadata)
    reflection.register(EmptyMetadata)
    reflection.register(DurationMetadata)
    reflection.register(DescriptorMetadata)
    reflection.register(PluginMetadata)
    reflection.register(ApiMetadata)
    reflection.register(AnyMetadata)
  }
}
