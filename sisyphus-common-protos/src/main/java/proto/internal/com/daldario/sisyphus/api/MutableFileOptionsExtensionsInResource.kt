/*
 * Mutable counterpart of FileOptionsExtensionsInResource. Its only field, resourceDefinition, is a
 * read-only List of ResourceDescriptor with no setter and is reset through
 * clearResourceDefinition, which returns a non-null List.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FileOptionsExtensionsInResource
import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableFileOptionsExtensionsInResource :
    MutableMessage<FileOptionsExtensionsInResource, MutableFileOptionsExtensionsInResource>,
    FileOptionsExtensionsInResource {
  override val resourceDefinition: List<ResourceDescriptor>

  fun clearResourceDefinition(): List<ResourceDescriptor>
}
