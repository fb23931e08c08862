/*
 * Writable form of RoutingRule with one repeated field, a MutableList of read-only
 * RoutingParameter edited in place or reset through clearRoutingParameters.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingParameter
import com.daldario.sisyphus.api.RoutingRule
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableRoutingRule :
  MutableMessage<RoutingRule, MutableRoutingRule>,
  RoutingRule {
  public override val routingParameters: MutableList<RoutingParameter>

  public fun clearRoutingParameters(): MutableList<RoutingParameter>
}
