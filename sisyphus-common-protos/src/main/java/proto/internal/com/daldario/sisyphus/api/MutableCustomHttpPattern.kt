/*
 * Writable view of CustomHttpPattern: kind and path become settable vars, and each is paired with
 * a clear method returning String?.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableCustomHttpPattern : MutableMessage<CustomHttpPattern, MutableCustomHttpPattern>, CustomHttpPattern {
  override var kind: String

  override var path: String

  fun clearKind(): String?

  fun clearPath(): String?
}
