/*
 * Acts as the companion-side factory for SourceInfo. It finds the message's descriptor by name in
 * the file metadata on first use, and its `invoke` operators create a fresh `SourceInfoImpl`,
 * optionally configured by a block before it is returned as the read-only type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class SourceInfoSupport : ProtoSupport<SourceInfo, MutableSourceInfo>("google.api.SourceInfo") {
  override val descriptor: DescriptorProto by lazy {
    // `first` throws if no message type is named SourceInfo.
    SourceInfoFileMeta.descriptor.messageType.first {
      it.name == "SourceInfo"
    }
  }

  @InternalProtoApi
  override fun newMutable(): MutableSourceInfo = SourceInfoImpl()

  operator fun invoke(): SourceInfo = newMutable()

  inline operator fun invoke(block: MutableSourceInfo.() -> Unit): SourceInfo {
    val result = newMutable()
    block(result)
    return result
  }
}
