/*
 * Writable view of .NET settings: the nullable common settings message can be assigned, while the
 * two renaming maps and three string lists are read-only references to mutable collections changed
 * in place.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.DotnetSettings
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableDotnetSettings : MutableMessage<DotnetSettings, MutableDotnetSettings>, DotnetSettings {
  override var common: CommonLanguageSettings?

  override val renamedServices: MutableMap<String, String>

  /**
   * Each map or list field has a clear function that returns a collection of the same mutable type
   * rather than a nullable one.
   */
  override val renamedResources: MutableMap<String, String>

  override val ignoredResources: MutableList<String>

  override val forcedNamespaceAliases: MutableList<String>

  override val handwrittenSignatures: MutableList<String>

  fun clearCommon(): CommonLanguageSettings?

  fun clearRenamedServices(): MutableMap<String, String>

  fun clearRenamedResources(): MutableMap<String, String>

  fun clearIgnoredResources(): MutableList<String>

  fun clearForcedNamespaceAliases(): MutableList<String>

  fun clearHandwrittenSignatures(): MutableList<String>
}
