package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ConfigChangeSupport
import com.daldario.sisyphus.api.internal.MutableConfigChange
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Output generated from semantically comparing two versions of a service
 * configuration.
 *
 * Includes detailed information about a field that have changed with
 * applicable advice about potential consequences for the change, such as
 * backwards-incompatibility.
 */
@ProtobufDefinition(name = ".google.api.ConfigChange")
interface ConfigChange : Message<ConfigChange, MutableConfigChange> {

    /**
     * Object hierarchy path to the change, with levels separated by a '.'
     * character. For repeated fields, an applicable unique identifier field is
     * used for the index (usually selector, name, or id). For maps, the term
     * 'key' is used. If the field has no unique identifier, the numeric index
     * is used.
     * Examples:
     * - visibility.rules[selector=="google.LibraryService.ListBooks"].restriction
     * - quota.metric_rules[selector=="google"].metric_costs[key=="reads"].value
     * - logging.producer_destinations[0]
     */
    val element: String

    /**
     * Value of the changed object in the old Service configuration,
     * in JSON format. This field will not be populated if ChangeType == ADDED.
     */
    val oldValue: String

    /**
     * Value of the changed object in the new Service configuration,
     * in JSON format. This field will not be populated if ChangeType == REMOVED.
     */
    val newValue: String

    /**
     * The type for this change, either ADDED, REMOVED, or MODIFIED.
     */
    val changeType: ChangeType

    /**
     * Collection of advice provided for this change, useful for determining the
     * possible impact of this change.
     */
    val advices: List<Advice>

    /**
     * element is a dotted path; repeated entries appear as [key=="…"] or a numeric index.
     */
    fun hasElement(): Boolean

    /**
     * Per the field description, oldValue is left unpopulated for ADDED changes. Check presence
     * before treating it as JSON.
     */
    fun hasOldValue(): Boolean

    /**
     * Likewise, newValue is not populated for REMOVED changes.
     */
    fun hasNewValue(): Boolean

    /**
     * changeType is non-null, so an unset value shows up as UNSPECIFIED rather than null.
     */
    fun hasChangeType(): Boolean

    fun hasAdvices(): Boolean

    /**
     * The companion is the ConfigChangeSupport instance, reached through the type name.
     */
    companion object : ConfigChangeSupport() {

        const val ELEMENT_FIELD_NAME = "element"

        const val ELEMENT_FIELD_NUMBER = 1

        const val OLD_VALUE_FIELD_NAME = "old_value"

        const val OLD_VALUE_FIELD_NUMBER = 2

        const val NEW_VALUE_FIELD_NAME = "new_value"

        const val NEW_VALUE_FIELD_NUMBER = 3

        const val CHANGE_TYPE_FIELD_NAME = "change_type"

        /**
         * The wire tag 4 carries the ChangeType number, not its name.
         */
        const val CHANGE_TYPE_FIELD_NUMBER = 4

        const val ADVICES_FIELD_NAME = "advices"

        /**
         * The wire tag for the repeated advices. Tags 1 to 5 must match .google.api.ConfigChange.
         */
        const val ADVICES_FIELD_NUMBER = 5
    }
}
