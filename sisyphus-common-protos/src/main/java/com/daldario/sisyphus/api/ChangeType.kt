package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ChangeTypeSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Classifies set of possible modifications to an object in the service
 * configuration.
 */
@ProtobufDefinition(name = ".google.api.ChangeType")
enum class ChangeType(override val number: Int, override val proto: String) : ProtoEnum<ChangeType> {
    /**
     * No value was provided.
     */
    UNSPECIFIED(0, "CHANGE_TYPE_UNSPECIFIED"),

    /**
     * The changed object exists in the 'new' service configuration, but not
     * in the 'old' service configuration.
     */
    ADDED(1, "ADDED"),

    /**
     * The changed object exists in the 'old' service configuration, but not
     * in the 'new' service configuration.
     */
    REMOVED(2, "REMOVED"),

    /**
     * The changed object exists in both service configurations, but its value
     * is different.
     */
    MODIFIED(3, "MODIFIED");

    /**
     * Returns the shared companion, so every constant yields the same EnumSupport object for this
     * enum.
     */
    override fun support(): EnumSupport<ChangeType> = Companion

    /**
     * The numbers 0 to 3 are the wire values. UNSPECIFIED uses 0, which is the proto3 default for
     * an unset enum field.
     */
    companion object : ChangeTypeSupport()
}
