/*
 * Writable form of PythonSettings with the same shape as MutableNodeSettings: a nullable common
 * CommonLanguageSettings var plus clearCommon.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.PythonSettings
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutablePythonSettings :
  MutableMessage<PythonSettings, MutablePythonSettings>,
  PythonSettings {
  public override var common: CommonLanguageSettings?

  public fun clearCommon(): CommonLanguageSettings?
}
