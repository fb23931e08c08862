/*
 * Describes wrappers.proto for reflection. The descriptor is read from wrappers.pb on first use
 * and reused afterwards. name is the .proto path, and children returns the companions of the nine
 * wrapper message types.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.BoolValue
import com.daldario.sisyphus.protobuf.primitives.BytesValue
import com.daldario.sisyphus.protobuf.primitives.DoubleValue
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FloatValue
import com.daldario.sisyphus.protobuf.primitives.Int32Value
import com.daldario.sisyphus.protobuf.primitives.Int64Value
import com.daldario.sisyphus.protobuf.primitives.StringValue
import com.daldario.sisyphus.protobuf.primitives.UInt32Value
import com.daldario.sisyphus.protobuf.primitives.UInt64Value

/**
 * Support for the file "google/protobuf/wrappers.proto" and the types declared in it.
 */
internal object WrappersMetadata : FileSupport() {
    /**
     * by lazy keeps parsing out of object initialisation: the first access reads the file and
     * later accesses reuse the same FileDescriptorProto.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/wrappers.pb")
    }

    override val name: String
        get() = "google/protobuf/wrappers.proto"

    override fun children(): Array<ProtoSupport<*>> {
        // RuntimeTest checks each child's descriptor name against the last segment of the child's
        // full name. Any companion added here needs a message of that name in wrappers.pb.
        return arrayOf(
            DoubleValue.Companion,
            FloatValue.Companion,
            Int64Value.Companion,
            UInt64Value.Companion,
            Int32Value.Companion,
            UInt32Value.Companion,
            BoolValue.Companion,
            StringValue.Companion,
            BytesValue.Companion,
        )
    }
}
