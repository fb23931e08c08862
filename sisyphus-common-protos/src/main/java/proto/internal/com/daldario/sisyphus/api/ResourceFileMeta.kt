/*
 * Describes google/api/resource.proto and registers it on first access: the initializer registers
 * this file meta, maps the three message full names to their Kotlin classes, and adds the resource
 * extensions to field, file and message options.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FieldOptionsExtensionsInResource
import com.daldario.sisyphus.api.FileOptionsExtensionsInResource
import com.daldario.sisyphus.api.MessageOptionsExtensionsInResource
import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileOptions
import com.daldario.sisyphus.protobuf.primitives.MessageOptions

internal object ResourceFileMeta : ProtoFileMeta {
    override val name: String = "google/api/resource.proto"

    /**
     * Runs before the init block because property initializers run in declaration order, so the
     * descriptor already exists when this meta is registered.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.api.ResourceDescriptor", ResourceDescriptor::class)
        ProtoTypes.registerProtoType("google.api.ResourceDescriptor.History", ResourceDescriptor.History::class)
        ProtoTypes.registerProtoType("google.api.ResourceReference", ResourceReference::class)
        FieldOptions.registerExtension(FieldOptionsExtensionsInResource)
        FileOptions.registerExtension(FileOptionsExtensionsInResource)
        MessageOptions.registerExtension(MessageOptionsExtensionsInResource)
    }
}
