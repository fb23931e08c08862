/*
 * Describes the Logging message and its nested LoggingDestination message to the protobuf runtime.
 * Each support object reports its fully qualified name, finds its descriptor by simple name inside
 * its parent's descriptor, and creates empty mutable instances. The nested support finds its
 * descriptor through Logging, so Logging's descriptor has to resolve first. children exposes the
 * nested support so the runtime can walk the message tree.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class LoggingSupport : MessageSupport<Logging, MutableLogging>() {

  override val name: String
    get() {
      return ".google.api.Logging"
    }

  /**
   * Resolved once, on first access; first throws NoSuchElementException if the file has no message
   * type named Logging.
   */
  override val descriptor: DescriptorProto by lazy {
    LoggingMetadata.descriptor.messageType.first { it.name == "Logging" }
  }

  override val parent: FileSupport
    get() {
      return LoggingMetadata
    }

  @InternalProtoApi
  public override fun newMutable(): MutableLogging {
    return LoggingImpl()
  }

  public override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(Logging.LoggingDestination)
  }

  public open class LoggingDestinationSupport :
    MessageSupport<Logging.LoggingDestination, MutableLogging.MutableLoggingDestination>() {

    override val name: String
      get() {
        return ".google.api.Logging.LoggingDestination"
      }

    override val descriptor: DescriptorProto by lazy {
      // Looked up among Logging's nested types rather than the file's top-level message types.
      Logging.descriptor.nestedType.first { it.name == "LoggingDestination" }
    }

    override val parent: Logging.Companion
      get() {
        return Logging
      }

    @InternalProtoApi
    public override fun newMutable(): MutableLogging.MutableLoggingDestination {
      return LoggingImpl.LoggingDestinationImpl()
    }
  }
}
