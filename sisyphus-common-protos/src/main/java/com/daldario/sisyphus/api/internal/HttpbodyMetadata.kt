/*
 * Registry singleton for google/api/httpbody.proto. Its descriptor is read from the bundled
 * resource on first use, and it lists HttpBody as its only message support.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object HttpbodyMetadata : FileSupport() {
    public override val name: String = "google/api/httpbody.proto"

    public override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/httpbody.pb")
    }

    public override fun children(): Array<ProtoSupport<*>> = arrayOf(
        HttpBody.Companion,
    )
}
