/*
 * Writable view of resource locations holding two repeated string fields. Both are exposed as
 * read-only lists and reset through clear functions that return non-null lists.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ResourceLocation
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableResourceLocation : MutableMessage<ResourceLocation, MutableResourceLocation>, ResourceLocation {
  override val currentLocations: List<String>

  override val originalLocations: List<String>

  fun clearCurrentLocations(): List<String>

  fun clearOriginalLocations(): List<String>
}
