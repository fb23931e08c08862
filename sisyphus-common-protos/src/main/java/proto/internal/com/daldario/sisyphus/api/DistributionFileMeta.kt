/*
 * Registers google/api/distribution.proto with ProtoTypes. As a Kotlin object, its init block runs
 * once, on first access, reading the file descriptor and then mapping each fully qualified
 * Distribution message name, nested ones included, to its Kotlin class.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object DistributionFileMeta : ProtoFileMeta {

    override val name: String = "google/api/distribution.proto"

    override val descriptor: FileDescriptorProto

    init {
        // The descriptor is assigned before registerFileMeta, so the registry never receives this
        // object with it unset.
        descriptor = readDescriptor()

        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.api.Distribution", Distribution::class)
        ProtoTypes.registerProtoType("google.api.Distribution.Range", Distribution.Range::class)
        ProtoTypes.registerProtoType("google.api.Distribution.BucketOptions", Distribution.BucketOptions::class)
        ProtoTypes.registerProtoType("google.api.Distribution.BucketOptions.Linear", Distribution.BucketOptions.Linear::class)
        ProtoTypes.registerProtoType("google.api.Distribution.BucketOptions.Exponential", Distribution.BucketOptions.Exponential::class)
        ProtoTypes.registerProtoType("google.api.Distribution.BucketOptions.Explicit", Distribution.BucketOptions.Explicit::class)
        ProtoTypes.registerProtoType("google.api.Distribution.Exemplar", Distribution.Exemplar::class)
    }
}
