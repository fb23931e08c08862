/*
 * Registry singleton for google/api/http.proto. It exposes the file descriptor, which the message
 * supports search for their own entries, and lists the supports for the three messages it defines.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object HttpMetadata : FileSupport() {
    public override val name: String = "google/api/http.proto"

    /**
     * Parsed from the bundled resource on first access only.
     */
    public override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/http.pb")
    }

    public override fun children(): Array<ProtoSupport<*>> = arrayOf(
        Http.Companion,
        HttpRule.Companion,
        CustomHttpPattern.Companion,
    )
}
