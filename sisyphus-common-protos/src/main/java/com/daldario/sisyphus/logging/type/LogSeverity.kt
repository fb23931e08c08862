/*
 * Maps the .google.logging.type.LogSeverity proto enum to a Kotlin enum whose entries carry their
 * proto number and name; support() returns the companion for descriptor lookup.
 */
package com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.internal.LogSeveritySupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.logging.type.LogSeverity")
public enum class LogSeverity(override val number: Int, override val proto: String) : ProtoEnum<LogSeverity> {
    /**
     * Proto numbers step by 100, so they differ from ordinals: DEBUG has ordinal 1 but number 100.
     */
    DEFAULT(0, "DEFAULT"),

    DEBUG(100, "DEBUG"),

    INFO(200, "INFO"),

    NOTICE(300, "NOTICE"),

    WARNING(400, "WARNING"),

    ERROR(500, "ERROR"),

    CRITICAL(600, "CRITICAL"),

    ALERT(700, "ALERT"),

    EMERGENCY(800, "EMERGENCY");

    override fun support(): EnumSupport<LogSeverity> = Companion

    public companion object : LogSeveritySupport()
}
