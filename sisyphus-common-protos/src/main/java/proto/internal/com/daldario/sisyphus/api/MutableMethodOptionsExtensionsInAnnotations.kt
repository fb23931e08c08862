/*
 * Writable view of MethodOptionsExtensionsInAnnotations. Its only field, http, is a nullable
 * HttpRule var, and clearHttp returns a nullable HttpRule.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.api.MethodOptionsExtensionsInAnnotations
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMethodOptionsExtensionsInAnnotations :
    MutableMessage<MethodOptionsExtensionsInAnnotations, MutableMethodOptionsExtensionsInAnnotations>,
    MethodOptionsExtensionsInAnnotations {
  override var http: HttpRule?

  fun clearHttp(): HttpRule?
}
