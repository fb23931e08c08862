package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.QuotaLimit
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object QuotaMetadata : FileSupport() {
  override val name: String
      = "google/api/quota.proto"

  /**
   * Parsed from the bundled descriptor resource on first access.
   */
  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/api/quota.pb")
  }

  /**
   * The three message types declared in this file.
   */
  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(
      Quota,
      MetricRule,
      QuotaLimit
    )
  }
}
