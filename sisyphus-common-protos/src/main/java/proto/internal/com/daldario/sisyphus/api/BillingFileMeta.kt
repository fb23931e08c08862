/*
 * Registers the google/api/billing.proto file descriptor and links the Billing and
 * Billing.BillingDestination full names to their Kotlin classes, once, when this object is first
 * accessed.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object BillingFileMeta : ProtoFileMeta {
  override val name: String = "google/api/billing.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)

    ProtoTypes.registerProtoType("google.api.Billing", Billing::class)
    ProtoTypes.registerProtoType("google.api.Billing.BillingDestination", Billing.BillingDestination::class)
  }
}
