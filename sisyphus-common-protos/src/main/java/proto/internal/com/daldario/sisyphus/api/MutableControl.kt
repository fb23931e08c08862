/*
 * Mutable view of Control with a settable environment string and a clear method that returns
 * String?.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableControl :
  MutableMessage<Control, MutableControl>,
  Control {
  override var environment: String

  fun clearEnvironment(): String?
}
