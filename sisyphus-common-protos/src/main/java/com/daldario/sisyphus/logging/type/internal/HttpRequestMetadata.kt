/*
 * Describes the file http_request.proto: its descriptor is read through readDescriptor from
 * google/logging/type/http_request.pb on first access, and its only child is the HttpRequest
 * companion.
 */
package com.daldario.sisyphus.logging.type.internal

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object HttpRequestMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy { readDescriptor("google/logging/type/http_request.pb") }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
            HttpRequest
    )

    override val name: String = "google/logging/type/http_request.proto"
}
