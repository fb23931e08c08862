/*
 * Supplies protobuf metadata for the google.api MethodSettings message and its nested LongRunning
 * message: the full proto name, the owning parent, the descriptor and a factory for mutable
 * instances. Each descriptor is looked up lazily by name inside its parent's descriptor, so
 * resolving the nested one also forces the outer one.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MethodSettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class MethodSettingsSupport : MessageSupport<MethodSettings, MutableMethodSettings>() {

    override val name: String = ".google.api.MethodSettings"

    override val parent: FileSupport = ClientMetadata

    /**
     * Resolved on first access and then cached; first throws NoSuchElementException if the file
     * descriptor holds no message type with this name.
     */
    override val descriptor: DescriptorProto by lazy {
        ClientMetadata.descriptor.messageType.first {
            it.name == "MethodSettings"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMethodSettings {
        return MethodSettingsImpl()
    }

    /**
     * Lists the nested type's support so it can be reached from this message's support.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            MethodSettings.LongRunning,
        )
    }

    @Suppress("UNCHECKED_CAST")
    open class LongRunningSupport : MessageSupport<MethodSettings.LongRunning, MutableMethodSettings.MutableLongRunning>() {

        override val name: String = ".google.api.MethodSettings.LongRunning"

        override val parent: MethodSettings.Companion = MethodSettings.Companion

        override val descriptor: DescriptorProto by lazy {
            MethodSettings.descriptor.nestedType.first {
                it.name == "LongRunning"
            }
        }

        @InternalProtoApi
        override fun newMutable(): MutableMethodSettings.MutableLongRunning {
            return MethodSettingsImpl.LongRunningImpl()
        }
    }
}
