package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Support base for google.api.Logging. Its descriptor is found lazily among the file's top-level
 * message types, so reading it first initializes LoggingFileMeta and its registrations. The
 * lookup's first() throws if no type there is named Logging.
 */
abstract class LoggingSupport : ProtoSupport<Logging, MutableLogging>("google.api.Logging") {
    /**
     * Raw protobuf message descriptor.
     */
    open val descriptor: DescriptorProto by lazy { LoggingFileMeta.descriptor.messageType.first { it.name == "Logging" } }

    /**
     * Create an mutable empty Logging message.
     *
     * @return empty Logging message.
     */
    @InternalProtoApi
    override fun newMutable(): MutableLogging = LoggingImpl()

    /**
     * Create an empty Logging message.
     *
     * @return empty Logging message.
     */
    operator fun invoke(): Logging = newMutable()

    /**
     * Create an empty Logging message and use [block] to fill the message.
     *
     * @return empty Logging message filled by [block].
     */
    operator fun invoke(block: MutableLogging.() -> Unit): Logging =
        newMutable().apply(block)

    /**
     * Nested messages are not top-level in the file descriptor, so this searches the enclosing
     * Logging descriptor's nestedType list. The full name keeps the parent prefix to match the
     * name registered in LoggingFileMeta.
     */
    abstract class LoggingDestinationSupport : ProtoSupport<Logging.LoggingDestination, MutableLogging.MutableLoggingDestination>("google.api.Logging.LoggingDestination") {
        /**
         * Raw protobuf message descriptor.
         */
        open val descriptor: DescriptorProto by lazy { Logging.descriptor.nestedType.first { it.name == "LoggingDestination" } }

        /**
         * Create an mutable empty Logging_LoggingDestination message.
         *
         * @return empty Logging_LoggingDestination message.
         */
        @InternalProtoApi
        override fun newMutable(): MutableLogging.MutableLoggingDestination = LoggingImpl.LoggingDestinationImpl()

        /**
         * Create an empty Logging_LoggingDestination message.
         *
         * @return empty Logging_LoggingDestination message.
         */
        operator fun invoke(): Logging.LoggingDestination = newMutable()

        /**
         * Create an empty Logging_LoggingDestination message and use [block] to fill the message.
         *
         * @return empty Logging_LoggingDestination message filled by [block].
         */
        operator fun invoke(block: MutableLogging.MutableLoggingDestination.() -> Unit): Logging.LoggingDestination =
            newMutable().apply(block)
    }
}
