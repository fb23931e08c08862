package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.MutableTimeZone
import com.daldario.sisyphus.type.internal.TimeZoneSupport

// Represents a time zone from the IANA Time Zone Database.
@ProtobufDefinition(name = ".google.type.TimeZone")
interface TimeZone : Message<TimeZone, MutableTimeZone> {
    // IANA Time Zone Database time zone, e.g. "America/New_York".
    val id: String

    // Optional. IANA Time Zone Database version number.
    val version: String

    /**
     * id holds a zone name such as "America/New_York", not an offset like "+05:00".
     */
    fun hasId(): Boolean

    /**
     * version is optional; as a proto3 string it reads as empty when unset, never null.
     */
    fun hasVersion(): Boolean

    companion object : TimeZoneSupport() {
        const val ID_FIELD_NAME = "id"
        const val ID_FIELD_NUMBER = 1
        const val VERSION_FIELD_NAME = "version"
        const val VERSION_FIELD_NUMBER = 2
    }
}
