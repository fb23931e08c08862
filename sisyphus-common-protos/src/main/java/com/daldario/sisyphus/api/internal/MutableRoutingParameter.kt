/*
 * Writable form of RoutingParameter: field and pathTemplate are settable strings, each with a
 * clear method that returns a nullable String.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingParameter
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableRoutingParameter :
  MutableMessage<RoutingParameter, MutableRoutingParameter>,
  RoutingParameter {
  public override var field: String

  public override var pathTemplate: String

  public fun clearField(): String?

  public fun clearPathTemplate(): String?
}
