/*
 * Describes the config_change proto file: it names the file, loads its descriptor and lists the
 * message and enum types registered under it.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.api.ChangeType
import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object ConfigChangeMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy {
        // Loaded lazily on first access and reused afterwards. ConfigChangeSupport takes its
        // message descriptor from this one.
        readDescriptor("google/api/config_change.pb")
    }

    override val name: String = "google/api/config_change.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            ConfigChange,
            Advice,
            ChangeType
        )
    }
}
