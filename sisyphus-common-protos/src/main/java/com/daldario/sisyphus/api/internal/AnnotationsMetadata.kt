/*
 * File-level support for google/api/annotations.proto that reads its descriptor lazily from a
 * bundled .pb resource and lists the HTTP extension on method options as its only child.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object AnnotationsMetadata : FileSupport() {
    override val name: String = "google/api/annotations.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/annotations.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
                HttpExtensionSupportForMethodOptions
        )
    }
}
