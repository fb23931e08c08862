/*
 * Represents the localized_text proto file to the runtime, giving its path and listing
 * LocalizedText as its only type.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.LocalizedText

object LocalizedTextMetadata : FileSupport() {
    override val name: String
        get() = "google/type/localized_text.proto"

    /**
     * Read once, through readDescriptor, on first access.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/localized_text.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(LocalizedText)
}
