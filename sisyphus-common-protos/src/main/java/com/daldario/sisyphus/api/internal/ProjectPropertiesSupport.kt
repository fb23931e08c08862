/*
 * Registers ProjectProperties with the runtime: it names the message, gives ConsumerMetadata as
 * its owning file, looks up its descriptor there by simple name once on first use, and creates
 * ProjectPropertiesImpl instances as new mutable messages.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class ProjectPropertiesSupport : MessageSupport<ProjectProperties, MutableProjectProperties>() {
    override val name: String
        get() = ".google.api.ProjectProperties"

    override val parent: FileSupport
        get() = ConsumerMetadata

    override val descriptor: DescriptorProto
        by lazy {
            ConsumerMetadata.descriptor.messageType.first { it.name == "ProjectProperties" }
        }

    @InternalProtoApi
    override fun newMutable(): MutableProjectProperties = ProjectPropertiesImpl()
}
