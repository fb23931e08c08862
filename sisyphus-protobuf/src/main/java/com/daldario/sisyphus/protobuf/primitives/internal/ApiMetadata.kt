/*
 * Describes the google/protobuf/api.proto file to the runtime. It holds the file's parsed
 * descriptor and the support objects of the three messages it declares: Api, Method and Mixin.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Method
import com.daldario.sisyphus.protobuf.primitives.Mixin

/**
 * Support for the file "google/protobuf/api.proto" and the types declared in it.
 */
internal object ApiMetadata : FileSupport() {
    /**
     * Read from api.pb on first access, then kept by lazy for later calls.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/api.pb")
    }

    override val name: String
        get() = "google/protobuf/api.proto"

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Api.Companion, Method.Companion, Mixin.Companion)
    }
}
