/*
 * Writable form of ResourceDescriptor. Single-valued strings and the history enum are vars, while
 * pattern and style are MutableLists edited in place. Each field has a clear method.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableResourceDescriptor :
  MutableMessage<ResourceDescriptor, MutableResourceDescriptor>,
  ResourceDescriptor {
  public override var type: String

  public override val pattern: MutableList<String>

  public override var nameField: String

  public override var history: ResourceDescriptor.History

  public override var plural: String

  public override var singular: String

  /**
   * A list of enum values, so several styles can be held at once, whereas history is a single enum
   * var.
   */
  public override val style: MutableList<ResourceDescriptor.Style>

  public fun clearType(): String?

  public fun clearPattern(): MutableList<String>

  public fun clearNameField(): String?

  public fun clearHistory(): ResourceDescriptor.History?

  public fun clearPlural(): String?

  public fun clearSingular(): String?

  public fun clearStyle(): MutableList<ResourceDescriptor.Style>
}
