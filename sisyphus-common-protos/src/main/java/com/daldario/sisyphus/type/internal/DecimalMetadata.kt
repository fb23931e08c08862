/*
 * Describes the proto source file for Decimal: its path, its descriptor read lazily through
 * readDescriptor from a bundled binary on first access, and the Decimal support as its only child
 * message.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Decimal

object DecimalMetadata : FileSupport() {
    override val name: String = "google/type/decimal.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/decimal.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Decimal
        )
    }
}
