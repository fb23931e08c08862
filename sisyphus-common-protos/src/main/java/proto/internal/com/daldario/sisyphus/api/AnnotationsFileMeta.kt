/*
 * Describes the annotations proto file and, when the object is first initialized, registers it
 * with ProtoTypes and adds the annotations extensions to MethodOptions.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MethodOptionsExtensionsInAnnotations
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

/**
 * File meta for google/api/annotations.proto; registers its MethodOptions extensions.
 */
object AnnotationsFileMeta : ProtoFileMeta {
    override val name: String = "google/api/annotations.proto"

    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Runs after descriptor is assigned, because Kotlin initializes members in declaration order,
     * so the registered meta already has its descriptor.
     */
    init {
        ProtoTypes.registerFileMeta(this)

        MethodOptions.registerExtension(MethodOptionsExtensionsInAnnotations)
    }
}
