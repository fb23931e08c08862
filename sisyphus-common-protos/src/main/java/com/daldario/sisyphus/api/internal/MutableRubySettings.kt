/*
 * Writable form of RubySettings with the same shape as MutableNodeSettings: a nullable common
 * CommonLanguageSettings var plus clearCommon.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.RubySettings
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableRubySettings :
  MutableMessage<RubySettings, MutableRubySettings>,
  RubySettings {
  public override var common: CommonLanguageSettings?

  public fun clearCommon(): CommonLanguageSettings?
}
