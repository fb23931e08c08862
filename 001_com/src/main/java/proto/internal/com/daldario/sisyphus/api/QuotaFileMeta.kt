package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object QuotaFileMeta: ProtoFileMeta {
  override val name: String
      = "google/api/quota.proto"

  /**
   * Property initializers run in order, so the descriptor is read before the init block registers
   * this file.
   */
  override val descriptor: FileDescriptorProto
      = readDescriptor()

  /**
   * Runs once, on first access to this object. The three types are not registered before then.
   */
  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.Quota", Quota::class)
    ProtoTypes.registerProtoType("google.api.MetricRule", MetricRule::class)
    ProtoTypes.registerProtoType("google.api.QuotaLimit", QuotaLimit::class)
  }
}
