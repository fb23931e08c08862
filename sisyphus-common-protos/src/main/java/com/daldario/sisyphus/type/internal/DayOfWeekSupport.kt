/*
 * Abstract base for the support object of the .google.type.DayOfWeek enum. It ties the enum to
 * DayofweekMetadata, picks its enum descriptor from that file by name, and lists its constants
 * from DayOfWeek.values().
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.type.DayOfWeek

abstract class DayOfWeekSupport : EnumSupport<DayOfWeek>() {
    override val name: String
        get() = ".google.type.DayOfWeek"

    override val parent: FileSupport
        get() = DayofweekMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        DayofweekMetadata.descriptor.enumType.first { it.name == "DayOfWeek" }
    }

    override fun values(): Array<DayOfWeek> {
        return DayOfWeek.values()
    }
}
