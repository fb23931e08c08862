/*
 * Base for the SystemParameters companion: it creates empty mutable instances and exposes this
 * message's descriptor. The descriptor is found lazily by name among the message types of
 * SystemParameterFileMeta's descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class SystemParametersSupport : ProtoSupport<SystemParameters, MutableSystemParameters>("google.api.SystemParameters") {
    private val descriptorDelegate: Lazy<DescriptorProto> = lazy {
        // The search runs only on first access, and first throws if no type named SystemParameters
        // exists.
        SystemParameterFileMeta.descriptor.messageType.first { it.name == "SystemParameters" }
    }

    public open val descriptor: DescriptorProto by descriptorDelegate

    @InternalProtoApi
    public override fun newMutable(): MutableSystemParameters = SystemParametersImpl()

    public operator fun invoke(): SystemParameters = newMutable()

    public inline operator fun invoke(block: MutableSystemParameters.() -> Unit): SystemParameters {
        // The builder block mutates the fresh instance, which is then returned under the read-only
        // type.
        val result = newMutable()
        block(result)
        return result
    }
}
