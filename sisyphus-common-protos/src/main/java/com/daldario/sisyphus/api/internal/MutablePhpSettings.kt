/*
 * Writable form of PhpSettings with the same shape as MutableNodeSettings: a nullable common
 * CommonLanguageSettings var plus clearCommon.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.PhpSettings
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutablePhpSettings :
  MutableMessage<PhpSettings, MutablePhpSettings>,
  PhpSettings {
  public override var common: CommonLanguageSettings?

  public fun clearCommon(): CommonLanguageSettings?
}
