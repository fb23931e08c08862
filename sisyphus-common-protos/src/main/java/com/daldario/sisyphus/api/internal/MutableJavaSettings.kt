/*
 * Writable view of Java settings with an assignable library package and common settings, and a map
 * of service class names changed in place; each field has a clear function.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.JavaSettings
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableJavaSettings : MutableMessage<JavaSettings, MutableJavaSettings>, JavaSettings {
  override var libraryPackage: String

  override val serviceClassNames: MutableMap<String, String>

  override var common: CommonLanguageSettings?

  fun clearLibraryPackage(): String?

  fun clearServiceClassNames(): MutableMap<String, String>

  fun clearCommon(): CommonLanguageSettings?
}
