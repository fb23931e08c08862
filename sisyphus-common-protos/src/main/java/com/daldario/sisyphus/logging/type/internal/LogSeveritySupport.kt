/*
 * Abstract base for the LogSeverity companion; it finds the enum's descriptor inside
 * LogSeverityMetadata's file descriptor and exposes every enum constant through values().
 */
package com.daldario.sisyphus.logging.type.internal

import com.daldario.sisyphus.logging.type.LogSeverity
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

public abstract class LogSeveritySupport : EnumSupport<LogSeverity>() {
    /**
     * first throws NoSuchElementException if the file declares no enum named LogSeverity.
     */
    override val descriptor: EnumDescriptorProto by lazy { LogSeverityMetadata.descriptor.enumType.first { it.name == "LogSeverity"} }

    override val parent: FileSupport
        get() = LogSeverityMetadata

    override val name: String
        get() = ".google.logging.type.LogSeverity"

    override fun values(): Array<LogSeverity> = LogSeverity.values()
}
