package com.daldario.sisyphus.protobuf.booster

import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.ProtobufBooster
import com.daldario.sisyphus.test.internal.CaseMetadata

/**
 * Hands the metadata of the sisyphus.test messages to ProtoReflection.
 */
object Booster_4B7C58C347B62FD34E832D379824B715 : ProtobufBooster {
  override fun invoke(reflection: ProtoReflection) {
    reflection.register(CaseMetadata)
  }
}
