/*
 * Describes RequestMetadata to the protobuf runtime: its full type name, the AuditLogMetadata file
 * it belongs to, and a factory that returns an empty RequestMetadataImpl.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class RequestMetadataSupport : MessageSupport<RequestMetadata, MutableRequestMetadata>() {
   public override val name: String get() {
      return ".google.cloud.audit.RequestMetadata"
   }

   public override val parent: FileSupport get() {
      return AuditLogMetadata
   }

   /**
    * Looked up once by name in the file's message types and then cached. If no type is named
    * RequestMetadata, first throws on first access.
    */
   public override val descriptor: DescriptorProto by lazy {  AuditLogMetadata.descriptor.messageType.first { it.name == "RequestMetadata" } }

   @InternalProtoApi
   override fun newMutable(): MutableRequestMetadata {
      return RequestMetadataImpl()
   }
}
