package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.PostalAddress

/**
 * Metadata of postal_address.proto.
 */
object PostalAddressFileMeta : ProtoFileMeta {
    /**
     * The path of google/type/postal_address.proto.
     */
    override val name: String = "google/type/postal_address.proto"

    /**
     * The [FileDescriptorProto] of google/type/postal_address.proto.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Registry all of types in google/type/postal_address.proto to [ProtoTypes].
     *
     * It was called on the first access of [PostalAddressFileMeta].
     */
    init {
        // Initializers run in textual order, so descriptor is already read when this object is
        // passed to registerFileMeta.
        ProtoTypes.registerFileMeta(this)
        // Maps the full proto name to the Kotlin class; this runs only once, on first access of
        // the object.
        ProtoTypes.registerProtoType("google.type.PostalAddress", PostalAddress::class)
    }
}
