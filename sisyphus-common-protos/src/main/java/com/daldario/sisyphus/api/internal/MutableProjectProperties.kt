/*
 * Writable form of ProjectProperties with one repeated field: properties is a MutableList of
 * read-only Property, edited in place or reset through clearProperties.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableProjectProperties :
  MutableMessage<ProjectProperties, MutableProjectProperties>,
  ProjectProperties {
  public override val properties: MutableList<Property>

  public fun clearProperties(): MutableList<Property>
}
