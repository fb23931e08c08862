/*
 * Writable view of FieldOptionsExtensionsInResource. Its only field, resourceReference, is a
 * nullable message var, and clearResourceReference returns a nullable ResourceReference.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FieldOptionsExtensionsInResource
import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableFieldOptionsExtensionsInResource :
    MutableMessage<FieldOptionsExtensionsInResource, MutableFieldOptionsExtensionsInResource>,
    FieldOptionsExtensionsInResource {
  override var resourceReference: ResourceReference?

  fun clearResourceReference(): ResourceReference?
}
