package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.google.cloud.location.Location

/**
 * Mutable form of [Location].
 *
 * @property name Resource name for the location.
 * @property locationId The id for this location.
 * @property displayName The display name for this location.
 * @property labels Attributes for the location.
 * @property metadata Metadata for the location.
 */
interface MutableLocation : MutableMessage<Location, MutableLocation>, Location {
  override var name: String

  override var locationId: String

  override var displayName: String

  /**
   * Labels are changed by editing this map in place; the property itself can't be reassigned.
   */
  override val labels: MutableMap<String, String>

  /**
   * May be null, and may hold any message type.
   */
  override var metadata: Message<*, *>?

  fun clearName(): String?

  fun clearLocationId(): String?

  fun clearDisplayName(): String?

  fun clearLabels(): Map<String, String>

  fun clearMetadata(): Message<*, *>?
}
