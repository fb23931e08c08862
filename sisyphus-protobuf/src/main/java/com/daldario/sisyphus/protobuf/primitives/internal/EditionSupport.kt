/*
 * Ties the Edition enum to its parent file, DescriptorMetadata, where its descriptor is found by
 * simple name.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

public abstract class EditionSupport : EnumSupport<Edition>() {
    override val name: String
        get() = ".google.protobuf.Edition"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * Edition is a top-level enum, so it is found in the file's enumType list.
     */
    override val descriptor: EnumDescriptorProto by lazy {
        // The lookup is lazy, so it runs once, on first access; first throws if the file has no
        // enum named Edition.
        DescriptorMetadata.descriptor.enumType.first { it.name == "Edition" }
    }

    override fun values(): Array<Edition> {
        // The constants come in declaration order, not number order, so EDITION_1_TEST_ONLY comes
        // after EDITION_2023.
        return Edition.values()
    }
}
