/*
 * Describes the file google/api/system_parameter.proto. The descriptor is read lazily from a
 * bundled resource on first access. The three message supports defined in this file are listed as
 * its children.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object SystemParameterMetadata : FileSupport() {
    override val name: String = "google/api/system_parameter.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/system_parameter.pb")
    }

    /**
     * Lists the supports for the messages declared in this file.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            SystemParameters,
            SystemParameterRule,
            SystemParameter,
        )
    }
}
