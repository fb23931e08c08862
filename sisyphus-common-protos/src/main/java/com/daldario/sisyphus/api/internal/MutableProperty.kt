/*
 * Writable form of Property: name and description are settable strings and type is a
 * Property.PropertyType enum var. Each clear method returns a nullable value.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableProperty :
  MutableMessage<Property, MutableProperty>,
  Property {
  public override var name: String

  public override var type: Property.PropertyType

  public override var description: String

  public fun clearName(): String?

  public fun clearType(): Property.PropertyType?

  public fun clearDescription(): String?
}
