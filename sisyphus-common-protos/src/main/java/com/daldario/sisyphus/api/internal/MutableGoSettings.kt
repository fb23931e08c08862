/*
 * Writable view of Go settings holding only the nullable common language settings message, which
 * can be assigned or cleared.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.GoSettings
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableGoSettings : MutableMessage<GoSettings, MutableGoSettings>, GoSettings {
  override var common: CommonLanguageSettings?

  fun clearCommon(): CommonLanguageSettings?
}
