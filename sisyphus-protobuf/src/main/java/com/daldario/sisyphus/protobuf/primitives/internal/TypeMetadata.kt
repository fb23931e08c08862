/*
 * Supplies file-level metadata for google/protobuf/type.proto: its name, its descriptor loaded
 * from a bundled binary form, and the support objects of the message and enum types the file
 * declares.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.Enum
import com.daldario.sisyphus.protobuf.primitives.EnumValue
import com.daldario.sisyphus.protobuf.primitives.Field
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.Syntax
import com.daldario.sisyphus.protobuf.primitives.Type

internal object TypeMetadata : FileSupport() {
    /**
     * Read on first access only and cached by lazy.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/type.pb")
    }

    override val name: String
        get() = "google/protobuf/type.proto"

    override fun children(): Array<ProtoSupport<*>> {
        // Six support objects, one for each type declared in type.proto, in this order.
        return arrayOf(Type.Companion, Field.Companion, Enum.Companion, EnumValue.Companion, Option.Companion, Syntax.Companion)
    }
}
