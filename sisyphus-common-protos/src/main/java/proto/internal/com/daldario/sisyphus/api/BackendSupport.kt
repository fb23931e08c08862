/*
 * Factory base for Backend messages. It takes the Backend descriptor from the backend.proto file
 * descriptor and builds new instances as BackendImpl.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class BackendSupport : ProtoSupport<Backend, MutableBackend>("google.api.Backend")  {
  override val descriptor: DescriptorProto by lazy { 
  // Lazy, so BackendFileMeta loads only on first access; first throws when the name is absent.
  BackendFileMeta.descriptor.messageType.first { it.name == "Backend" }
   }
    

    @InternalProtoApi
    override fun newMutable(): MutableBackend = BackendImpl()

    operator fun invoke(): Backend {
        return newMutable()
    }

    inline operator fun invoke(block: MutableBackend.() -> Unit): Backend {
            // Configures a new mutable instance through the block, then returns it typed as the
            // message interface.
            return newMutable().apply(block)
    }
}
