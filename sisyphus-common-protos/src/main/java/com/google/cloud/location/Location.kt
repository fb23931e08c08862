package com.google.cloud.location

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.google.cloud.location.internal.LocationSupport
import com.google.cloud.location.internal.MutableLocation

/**
 * Properties are declared in a different order from their field numbers. The numbers, not the
 * declaration order, decide the wire format.
 */
@ProtobufDefinition(name = ".google.cloud.location.Location")
public interface Location : Message<Location, MutableLocation> {
  /**
   * Resource name for the location, which may vary between implementations.
   * For example: `"projects/example-project/locations/us-east1"`
   *
   * Field 1: `google.cloud.location.Location.name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val name: String

  /**
   * The canonical id for this location. For example: `"us-east1"`.
   *
   * Field 4: `google.cloud.location.Location.location_id`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val locationId: String

  /**
   * The friendly name for this location, typically a nearby city name.
   * For example, "Tokyo".
   *
   * Field 5: `google.cloud.location.Location.display_name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val displayName: String

  /**
   * Cross-service attributes for the location. For example
   *
   *     {"cloud.googleapis.com/region": "us-east1"}
   *
   * Field 2: `google.cloud.location.Location.labels`
   * Field type: `TYPE_MESSAGE`
   * Field label: `LABEL_REPEATED`
   */
  public val labels: Map<String, String>

  /**
   * Service-specific metadata. For example the available capacity at the given
   * location.
   *
   * Field 3: `google.cloud.location.Location.metadata`
   * Field type: `TYPE_MESSAGE`
   * Field label: `LABEL_OPTIONAL`
   */
  public val metadata: Message<*, *>?

  /**
   * Check if [Location] has field [name].
   *
   * Field 1: `google.cloud.location.Location.name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [Location] has field [name].
   */
  public fun hasName(): Boolean

  /**
   * Check if [Location] has field [locationId].
   *
   * Field 4: `google.cloud.location.Location.location_id`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [Location] has field [locationId].
   */
  public fun hasLocationId(): Boolean

  /**
   * Check if [Location] has field [displayName].
   *
   * Field 5: `google.cloud.location.Location.display_name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [Location] has field [displayName].
   */
  public fun hasDisplayName(): Boolean

  /**
   * Check if [Location] has field [labels].
   *
   * Field 2: `google.cloud.location.Location.labels`
   * Field type: `TYPE_MESSAGE`
   * Field label: `LABEL_REPEATED`
   *
   * @return True if [Location] has field [labels].
   */
  public fun hasLabels(): Boolean

  /**
   * Check if [Location] has field [metadata].
   *
   * Field 3: `google.cloud.location.Location.metadata`
   * Field type: `TYPE_MESSAGE`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [Location] has field [metadata].
   */
  public fun hasMetadata(): Boolean

  /**
   * Field numbers run name 1, labels 2, metadata 3, location_id 4, display_name 5. Keep each
   * constant paired with its own field when reordering.
   */
  public companion object : LocationSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val LOCATION_ID_FIELD_NAME: String = "location_id"

    /**
     * Number 4 on this string field gives wire tag 34, that is (4 shl 3) or 2.
     */
    public const val LOCATION_ID_FIELD_NUMBER: Int = 4

    public const val DISPLAY_NAME_FIELD_NAME: String = "display_name"

    /**
     * Number 5 on this string field gives wire tag 42, that is (5 shl 3) or 2.
     */
    public const val DISPLAY_NAME_FIELD_NUMBER: Int = 5

    public const val LABELS_FIELD_NAME: String = "labels"

    /**
     * Labels is a map carried as repeated entry messages under field 2, which is why its type
     * reads TYPE_MESSAGE with LABEL_REPEATED.
     */
    public const val LABELS_FIELD_NUMBER: Int = 2

    public const val METADATA_FIELD_NAME: String = "metadata"

    /**
     * Metadata is typed as Message<*, *>?, so it may hold any message type and may be null.
     */
    public const val METADATA_FIELD_NUMBER: Int = 3
  }
}
