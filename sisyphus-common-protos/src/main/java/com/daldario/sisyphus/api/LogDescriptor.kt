package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.LogDescriptorSupport
import com.daldario.sisyphus.api.internal.MutableLogDescriptor
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A description of a log type. Example in YAML format:
 *
 *     - name: library.googleapis.com/activity_history
 *       description: The history of borrowing and returning library items.
 *       display_name: Activity
 *       labels:
 *       - key: /customer_id
 *         description: Identifier of a library customer
 */
@ProtobufDefinition(".google.api.LogDescriptor")
interface LogDescriptor : Message<LogDescriptor, MutableLogDescriptor> {
    /**
     * The name of the log. It must be less than 512 characters long and can
     * include the following characters: upper- and lower-case alphanumeric
     * characters [A-Za-z0-9], and punctuation characters including
     * slash, underscore, hyphen, period [/_-.].
     */
    val name: String

    /**
     * The set of labels that are available to describe a specific log entry.
     * Runtime requests that contain labels not specified here are
     * considered invalid.
     */
    val labels: List<LabelDescriptor>

    /**
     * A human-readable description of this log. This information appears in
     * the documentation and can contain details.
     */
    val description: String

    /**
     * The human-readable name for this log. This information appears on
     * the user interface and should be concise.
     */
    val displayName: String

    fun hasName(): Boolean

    fun hasLabels(): Boolean

    fun hasDescription(): Boolean

    fun hasDisplayName(): Boolean

    companion object : LogDescriptorSupport() {
        const val NAME_FIELD_NAME: String = "name"

        const val NAME_FIELD_NUMBER: Int = 1

        const val LABELS_FIELD_NAME: String = "labels"

        const val LABELS_FIELD_NUMBER: Int = 2

        const val DESCRIPTION_FIELD_NAME: String = "description"

        const val DESCRIPTION_FIELD_NUMBER: Int = 3

        const val DISPLAY_NAME_FIELD_NAME: String = "display_name"

        const val DISPLAY_NAME_FIELD_NUMBER: Int = 4
    }
}
