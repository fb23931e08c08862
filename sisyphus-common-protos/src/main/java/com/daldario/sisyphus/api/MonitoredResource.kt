package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MonitoredResourceSupport
import com.daldario.sisyphus.api.internal.MutableMonitoredResource
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A monitored resource, identified by its type and the values of its labels.
 */
@ProtobufDefinition(".google.api.MonitoredResource")
interface MonitoredResource : Message<MonitoredResource, MutableMonitoredResource> {
    /**
     * Required. The monitored resource type. This field must match
     * the `type` field of a
     * [MonitoredResourceDescriptor][google.api.MonitoredResourceDescriptor] object. For
     * example, the type of a Compute Engine VM instance is `gce_instance`.
     */
    val type: String

    /**
     * Required. Values for all of the labels listed in the associated monitored
     * resource descriptor. For example, Compute Engine VM instances use the
     * labels `"project_id"`, `"instance_id"`, and `"zone"`.
     */
    val labels: Map<String, String>

    /**
     * An empty type string counts as unset for presence, even though the field is documented as
     * required.
     */
    fun hasType(): Boolean

    /**
     * Labels form a map, so each key appears once. Nothing here checks the keys against the
     * descriptor's label list.
     */
    fun hasLabels(): Boolean

    companion object : MonitoredResourceSupport() {
        const val TYPE_FIELD_NAME: String = "type"

        const val TYPE_FIELD_NUMBER: Int = 1

        const val LABELS_FIELD_NAME: String = "labels"

        const val LABELS_FIELD_NUMBER: Int = 2
    }
}
