/*
 * Writable view of a log descriptor: name, description and display name are assignable strings,
 * labels is a list of label descriptors edited in place, and each field has a clear function.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableLogDescriptor : MutableMessage<LogDescriptor, MutableLogDescriptor>, LogDescriptor {
  override var name: String

  override val labels: MutableList<LabelDescriptor>

  override var description: String

  override var displayName: String

  fun clearName(): String?

  fun clearLabels(): MutableList<LabelDescriptor>

  fun clearDescription(): String?

  fun clearDisplayName(): String?
}
