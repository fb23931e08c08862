/*
 * Creates google.api.ConfigChange messages. The descriptor is found lazily in ConfigChangeFileMeta
 * by message name, newMutable supplies a ConfigChangeImpl, and invoke returns it either empty or
 * after running a configuring block on it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class ConfigChangeSupport : ProtoSupport<ConfigChange, MutableConfigChange>(
  "google.api.ConfigChange") {
  override val descriptor: DescriptorProto by lazy {
    // This fails with NoSuchElementException if the file has no message named ConfigChange.
    ConfigChangeFileMeta.descriptor.messageType.first { it.name == "ConfigChange" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableConfigChange = ConfigChangeImpl()

  public operator fun invoke(): ConfigChange = newMutable()

  public operator fun invoke(block: MutableConfigChange.() -> Unit): ConfigChange {
    val result = newMutable()
    result.block()
    return result
  }
}
