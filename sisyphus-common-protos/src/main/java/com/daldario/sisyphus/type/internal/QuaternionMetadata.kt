/*
 * Registers the quaternion proto file with the runtime. Its descriptor is read from a bundled .pb
 * resource on first access, and Quaternion is its only top-level child.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Quaternion

public object QuaternionMetadata : FileSupport() {
    override val name: String = "google/type/quaternion.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/quaternion.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(Quaternion)
}
