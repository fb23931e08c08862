/*
 * Registers the postal_address proto file with the runtime. Its descriptor is read from a bundled
 * .pb resource on first access, and PostalAddress is its only top-level child.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.PostalAddress

public object PostalAddressMetadata : FileSupport() {
    override val name: String = "google/type/postal_address.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/postal_address.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(PostalAddress)
}
