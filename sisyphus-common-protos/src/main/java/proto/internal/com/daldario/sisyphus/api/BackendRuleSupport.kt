/*
 * Factory base for BackendRule messages. It finds the message's descriptor by name inside the
 * backend.proto file descriptor, and it creates new instances as BackendRuleImpl.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class BackendRuleSupport : ProtoSupport<BackendRule, MutableBackendRule>("google.api.BackendRule")  {
  override val descriptor: DescriptorProto by lazy { 
  // Lazy, so BackendFileMeta is first touched on first use; first throws if no message type has
  // this name.
  BackendFileMeta.descriptor.messageType.first { it.name == "BackendRule" }
   }
    

    @InternalProtoApi
    override fun newMutable(): MutableBackendRule = BackendRuleImpl()

    operator fun invoke(): BackendRule {
        return newMutable()
    }

    inline operator fun invoke(block: MutableBackendRule.() -> Unit): BackendRule {
            // Runs the block on a new mutable instance and returns that same instance, typed as
            // the message interface.
            return newMutable().apply(block)
    }
}
