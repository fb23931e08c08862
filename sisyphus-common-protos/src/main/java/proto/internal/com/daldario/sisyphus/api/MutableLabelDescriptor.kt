/*
 * Writable view of LabelDescriptor: key, valueType and description become vars, each with a clear
 * method whose return type allows null.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableLabelDescriptor : MutableMessage<LabelDescriptor, MutableLabelDescriptor>, LabelDescriptor {
  override var key: String

  override var valueType: LabelDescriptor.ValueType

  override var description: String

  fun clearKey(): String?

  fun clearValueType(): LabelDescriptor.ValueType?

  fun clearDescription(): String?
}
