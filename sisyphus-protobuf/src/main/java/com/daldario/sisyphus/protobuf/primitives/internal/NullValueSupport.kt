/*
 * Describes the NullValue enum to the runtime: its proto name, its owning StructMetadata file, its
 * descriptor and its constants.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.NullValue

abstract class NullValueSupport : EnumSupport<NullValue>() {
    override val name: String = ".google.protobuf.NullValue"

    override val parent: FileSupport = StructMetadata

    /**
     * Lazy, so StructMetadata's descriptor is only read when descriptor is first accessed; first
     * throws if no enum named NullValue exists there.
     */
    private val descriptorDelegate: Lazy<EnumDescriptorProto> = lazy {
        StructMetadata.descriptor.enumType.first {
            it.name == "NullValue"
        }
    }

    override val descriptor: EnumDescriptorProto by descriptorDelegate

    override fun values(): Array<NullValue> = NullValue.values()
}
