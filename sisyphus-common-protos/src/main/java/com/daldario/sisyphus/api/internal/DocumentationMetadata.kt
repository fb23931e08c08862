/*
 * Describes the documentation proto file to the protobuf support layer by giving its path, a
 * descriptor parsed from a bundled binary resource, and the message types it declares.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object DocumentationMetadata : FileSupport() {
    override val name: String = "google/api/documentation.proto"

    /**
     * The resource is read on first access only, and `lazy` then caches the parsed descriptor.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/documentation.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
        Documentation.Companion,
        DocumentationRule.Companion,
        Page.Companion,
    )
}
