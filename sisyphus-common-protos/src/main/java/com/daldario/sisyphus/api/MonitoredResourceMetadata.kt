package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MonitoredResourceMetadataSupport
import com.daldario.sisyphus.api.internal.MutableMonitoredResourceMetadata
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Struct

/**
 * Auxiliary metadata for a [MonitoredResource][google.api.MonitoredResource] object.
 * [MonitoredResource][google.api.MonitoredResource] objects contain the minimum set of information to
 * uniquely identify a monitored resource instance. There is some other useful
 * auxiliary metadata. Monitoring and Logging use an ingestion
 * pipeline to extract metadata for cloud resources of all types, and store
 * the metadata in this message.
 */
@ProtobufDefinition(".google.api.MonitoredResourceMetadata")
interface MonitoredResourceMetadata : Message<MonitoredResourceMetadata, MutableMonitoredResourceMetadata> {
    /**
     * Output only. Values for predefined system metadata labels.
     * System labels are a kind of metadata extracted by Google, including
     * "machine_image", "vpc", "subnet_id",
     * "security_group", "name", etc.
     * System label values can be only strings, Boolean values, or a list of
     * strings. For example:
     *     { "name": "my-test-instance",
     *       "security_group": ["a", "b", "c"],
     *       "spot_instance": false }
     */
    val systemLabels: Struct?

    /**
     * Output only. A map of user-defined metadata labels.
     */
    val userLabels: Map<String, String>

    /**
     * systemLabels is a Struct message, so it is null when unset. The documented value kinds
     * (strings, booleans, string lists) are not enforced by the Struct type.
     */
    fun hasSystemLabels(): Boolean

    /**
     * True only for a non-empty map. Both fields are documented as output only, but the interface
     * does not stop them being set.
     */
    fun hasUserLabels(): Boolean

    /**
     * Field 1 is system_labels and field 2 is user_labels. The constant names mirror the proto
     * snake_case names.
     */
    companion object : MonitoredResourceMetadataSupport() {
        const val SYSTEM_LABELS_FIELD_NAME: String = "system_labels"

        const val SYSTEM_LABELS_FIELD_NUMBER: Int = 1

        const val USER_LABELS_FIELD_NAME: String = "user_labels"

        const val USER_LABELS_FIELD_NUMBER: Int = 2
    }
}
