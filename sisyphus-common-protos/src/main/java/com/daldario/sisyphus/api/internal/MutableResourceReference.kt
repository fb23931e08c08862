/*
 * Writable form of ResourceReference: type and childType are both settable strings, and each has a
 * clear method returning String?.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableResourceReference :
  MutableMessage<ResourceReference, MutableResourceReference>,
  ResourceReference {
  public override var type: String

  public override var childType: String

  public fun clearType(): String?

  public fun clearChildType(): String?
}
