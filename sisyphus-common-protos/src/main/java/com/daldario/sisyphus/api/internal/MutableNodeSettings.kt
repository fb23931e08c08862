/*
 * Writable form of NodeSettings with one nullable field, common, of type CommonLanguageSettings,
 * which can be set directly or reset through clearCommon.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.NodeSettings
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableNodeSettings :
  MutableMessage<NodeSettings, MutableNodeSettings>,
  NodeSettings {
  public override var common: CommonLanguageSettings?

  public fun clearCommon(): CommonLanguageSettings?
}
