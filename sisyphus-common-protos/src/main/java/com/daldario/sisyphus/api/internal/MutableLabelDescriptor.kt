/*
 * Writable view of a label descriptor with an assignable key, value type enum and description,
 * each paired with a clear function declared to return a nullable type.
 */
package com.daldario.sisyphus.api.internal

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
