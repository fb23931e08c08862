package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.MutableResourceLocation
import com.daldario.sisyphus.cloud.audit.internal.ResourceLocationSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * @property currentLocations The locations of a resource after the execution of the operation.
 * Requests to create or delete a location based resource must populate
 * the 'current_locations' field and not the 'original_locations' field.
 * For example:
 * "europe-west1-a"
 * "us-east1"
 * "nam3"
 * @property originalLocations The locations of a resource prior to the execution of the operation.
 * Requests that mutate the resource's location must populate both the
 * 'original_locations' as well as the 'current_locations' fields.
 * For example:
 * "europe-west1-a"
 * "us-east1"
 * "nam3"
 */
@ProtobufDefinition(".google.cloud.audit.ResourceLocation")
public interface ResourceLocation : Message<ResourceLocation, MutableResourceLocation> {
    /**
     * Create and delete requests fill only currentLocations, while a request that moves the
     * resource fills both lists. So an empty originalLocations does not mean the old location is
     * unknown.
     */
    public val currentLocations: List<String>

    /**
     * This is non-null. Compare it with currentLocations to see where a resource was moved from.
     */
    public val originalLocations: List<String>

    public fun hasCurrentLocations(): Boolean

    public fun hasOriginalLocations(): Boolean

    public companion object : ResourceLocationSupport() {
        public const val CURRENT_LOCATIONS_FIELD_NAME: String = "current_locations"

        public const val CURRENT_LOCATIONS_FIELD_NUMBER: Int = 1

        public const val ORIGINAL_LOCATIONS_FIELD_NAME: String = "original_locations"

        public const val ORIGINAL_LOCATIONS_FIELD_NUMBER: Int = 2
    }
}
