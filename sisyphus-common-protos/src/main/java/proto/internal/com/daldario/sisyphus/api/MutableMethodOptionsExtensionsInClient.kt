/*
 * Mutable counterpart of MethodOptionsExtensionsInClient. Its only field, methodSignature, is a
 * read-only String list with no setter and is reset through clearMethodSignature.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MethodOptionsExtensionsInClient
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMethodOptionsExtensionsInClient :
    MutableMessage<MethodOptionsExtensionsInClient, MutableMethodOptionsExtensionsInClient>,
    MethodOptionsExtensionsInClient {
  override val methodSignature: List<String>

  fun clearMethodSignature(): List<String>
}
