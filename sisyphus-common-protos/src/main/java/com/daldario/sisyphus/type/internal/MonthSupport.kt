/*
 * Abstract support for the Month enum, parented to MonthMetadata. Its descriptor is found lazily
 * by name among the file's enum types, and values() returns Month.values().
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.type.Month

abstract class MonthSupport : EnumSupport<Month>() {
    override val name: String = ".google.type.Month"

    override val parent: FileSupport = MonthMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        MonthMetadata.descriptor.enumType.first { it.name == "Month" }
    }

    override fun values(): Array<Month> {
        return Month.values()
    }
}
