/*
 * Mutable view of ConfigChange: element, oldValue, newValue and changeType are settable, advices
 * is a mutable list, and each field has a clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.api.ChangeType
import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableConfigChange :
  MutableMessage<ConfigChange, MutableConfigChange>,
  ConfigChange {
  override var element: String

  override var oldValue: String

  override var newValue: String

  /**
   * Holds a ChangeType value, and its clear returns ChangeType?.
   */
  override var changeType: ChangeType

  override val advices: MutableList<Advice>

  fun clearElement(): String?

  fun clearOldValue(): String?

  fun clearNewValue(): String?

  fun clearChangeType(): ChangeType?

  fun clearAdvices(): List<Advice>
}
