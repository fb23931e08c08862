/*
 * Mutable counterpart of MessageOptionsExtensionsInResource. Its only field, resource, is a
 * nullable ResourceDescriptor var, and clearResource returns a nullable ResourceDescriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MessageOptionsExtensionsInResource
import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMessageOptionsExtensionsInResource :
    MutableMessage<MessageOptionsExtensionsInResource, MutableMessageOptionsExtensionsInResource>,
    MessageOptionsExtensionsInResource {
  override var resource: ResourceDescriptor?

  fun clearResource(): ResourceDescriptor?
}
