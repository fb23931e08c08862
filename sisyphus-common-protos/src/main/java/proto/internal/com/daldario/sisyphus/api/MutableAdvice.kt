/*
 * Mutable view of Advice with a settable description and a clear method that returns String?.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableAdvice :
  MutableMessage<Advice, MutableAdvice>,
  Advice {
  override var description: String

  fun clearDescription(): String?
}
