package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MonitoredResourceDescriptorSupport
import com.daldario.sisyphus.api.internal.MutableMonitoredResourceDescriptor
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * An object that describes the schema of a [MonitoredResource][google.api.MonitoredResource] object using a
 * type name and a set of labels.  For example, the monitored resource
 * descriptor for Google Compute Engine VM instances has a type of
 * `"gce_instance"` and specifies the use of the labels `"instance_id"` and
 * `"zone"` to identify particular VM instances.
 * Different APIs can support different monitored resource types. APIs generally
 * provide a `list` method that returns the monitored resource descriptors used
 * by the API.
 */
@ProtobufDefinition(".google.api.MonitoredResourceDescriptor")
interface MonitoredResourceDescriptor : Message<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor> {
    /**
     * Optional. The resource name of the monitored resource descriptor:
     * `"projects/{project_id}/monitoredResourceDescriptors/{type}"` where
     * {type} is the value of the `type` field in this object and
     * {project_id} is a project ID that provides API-specific context for
     * accessing the type.  APIs that do not use project information can use the
     * resource name format `"monitoredResourceDescriptors/{type}"`.
     */
    val name: String

    /**
     * Required. The monitored resource type. For example, the type
     * `"cloudsql_database"` represents databases in Google Cloud SQL.
     * The maximum length of this value is 256 characters.
     */
    val type: String

    /**
     * Optional. A concise name for the monitored resource type that might be
     * displayed in user interfaces. For example, `"Google Cloud SQL Database"`.
     */
    val displayName: String

    /**
     * Optional. A detailed description of the monitored resource type that might
     * be used in documentation.
     */
    val description: String

    /**
     * Required. A set of labels used to describe instances of this monitored
     * resource type. For example, an individual Google Cloud SQL database is
     * identified by values for the labels `"database_id"` and `"zone"`.
     */
    val labels: List<LabelDescriptor>

    /**
     * Optional. The launch stage of the monitored resource definition.
     */
    val launchStage: LaunchStage

    /**
     * Presence for a plain string field. An empty name reads as unset, and the documented name
     * format is not checked.
     */
    fun hasName(): Boolean

    /**
     * The 256-character limit in the type doc is not enforced by this interface.
     */
    fun hasType(): Boolean

    fun hasDisplayName(): Boolean

    fun hasDescription(): Boolean

    fun hasLabels(): Boolean

    fun hasLaunchStage(): Boolean

    /**
     * Wire numbers: type 1, display_name 2, description 3, labels 4, name 5, launch_stage 7.
     * Although name is declared first, it is field 5, and number 6 belongs to no field here.
     */
    companion object : MonitoredResourceDescriptorSupport() {
        const val NAME_FIELD_NAME: String = "name"

        const val NAME_FIELD_NUMBER: Int = 5

        const val TYPE_FIELD_NAME: String = "type"

        const val TYPE_FIELD_NUMBER: Int = 1

        const val DISPLAY_NAME_FIELD_NAME: String = "display_name"

        const val DISPLAY_NAME_FIELD_NUMBER: Int = 2

        const val DESCRIPTION_FIELD_NAME: String = "description"

        const val DESCRIPTION_FIELD_NUMBER: Int = 3

        const val LABELS_FIELD_NAME: String = "labels"

        const val LABELS_FIELD_NUMBER: Int = 4

        const val LAUNCH_STAGE_FIELD_NAME: String = "launch_stage"

        const val LAUNCH_STAGE_FIELD_NUMBER: Int = 7
    }
}
