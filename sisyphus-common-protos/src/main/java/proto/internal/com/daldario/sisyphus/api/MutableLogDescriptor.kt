/*
 * Mutable counterpart of LogDescriptor: name, description and displayName become String vars,
 * while labels is a read-only list of LabelDescriptor messages reset with clearLabels.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableLogDescriptor : MutableMessage<LogDescriptor, MutableLogDescriptor>, LogDescriptor {
  override var name: String

  override val labels: List<LabelDescriptor>

  override var description: String

  override var displayName: String

  fun clearName(): String?

  fun clearLabels(): List<LabelDescriptor>

  fun clearDescription(): String?

  fun clearDisplayName(): String?
}
