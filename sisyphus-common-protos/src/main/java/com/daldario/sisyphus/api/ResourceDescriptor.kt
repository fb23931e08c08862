package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableResourceDescriptor
import com.daldario.sisyphus.api.internal.ResourceDescriptorSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A simple descriptor of a resource type.
 * ResourceDescriptor annotates a resource message (either by means of a
 * protobuf annotation or use in the service config), and associates the
 * resource's schema, the resource type, and the pattern of the resource name.
 * Example:
 *     message Topic {
 *       // Indicates this message defines a resource schema.
 *       // Declares the resource type in the format of {service}/{kind}.
 *       // For Kubernetes resources, the format is {api group}/{kind}.
 *       option (google.api.resource) = {
 *         type: "pubsub.googleapis.com/Topic"
 *         pattern: "projects/{project}/topics/{topic}"
 *       };
 *     }
 * Sometimes, resources have multiple patterns, typically because they can
 * live under multiple parents.
 */
@ProtobufDefinition(".google.api.ResourceDescriptor")
interface ResourceDescriptor : Message<ResourceDescriptor, MutableResourceDescriptor> {
    /**
     * The resource type. It must be in the format of
     * {service_name}/{resource_type_kind}. The `resource_type_kind` must be
     * singular and must not include version numbers.
     * Example: `storage.googleapis.com/Bucket`
     */
    val type: String

    /**
     * Optional. The relative resource name pattern associated with this resource
     * type. The DNS prefix of the full resource name shouldn't be specified here.
     * Examples:
     *     - "projects/{project}/topics/{topic}"
     *     - "projects/{project}/knowledgeBases/{knowledge_base}"
     */
    val pattern: List<String>

    /**
     * Optional. The field on the resource that designates the resource name
     * field. If omitted, this is assumed to be "name".
     */
    val nameField: String

    /**
     * Optional. The historical or future-looking state of the resource pattern.
     */
    val history: History

    /**
     * The plural name used in the resource name and permission names, such as
     * 'projects' for the resource name of 'projects/{project}' and the permission
     * name of 'cloudresourcemanager.googleapis.com/projects.get'.
     * Note: The plural form is required even for singleton resources. See
     * https://aip.dev/156
     */
    val plural: String

    /**
     * The same concept of the `singular` field in k8s CRD spec.
     * Such as "project" for the `resourcemanager.googleapis.com/Project` type.
     */
    val singular: String

    /**
     * Style flag(s) for this resource.
     * These indicate that a resource is expected to conform to a given
     * style. See the specific style flags for additional information.
     */
    val style: List<Style>

    fun hasType(): Boolean

    fun hasPattern(): Boolean

    fun hasNameField(): Boolean

    fun hasHistory(): Boolean

    fun hasPlural(): Boolean

    fun hasSingular(): Boolean

    fun hasStyle(): Boolean

    /**
     * A description of the historical or future-looking state of the
     * resource pattern.
     */
    @ProtobufDefinition(".google.api.ResourceDescriptor.History")
    enum class History(override val number: Int, override val proto: String) : ProtoEnum<History> {
        /**
         * The "unset" value.
         */
        UNSPECIFIED(0, "HISTORY_UNSPECIFIED"),
        /**
         * The resource originally had one pattern and launched as such, and
         * additional patterns were added later.
         */
        ORIGINALLY_SINGLE_PATTERN(1, "ORIGINALLY_SINGLE_PATTERN"),
        /**
         * The resource has one pattern, but the API owner expects to add more
         * later. (This is the inverse of ORIGINALLY_SINGLE_PATTERN, and prevents
         * that from being necessary once there are multiple patterns.)
         */
        FUTURE_MULTI_PATTERN(2, "FUTURE_MULTI_PATTERN"),
        ;

        override fun support(): EnumSupport<History> = Companion

        companion object : ResourceDescriptorSupport.HistorySupport()
    }

    /**
     * A flag representing a specific style that a resource claims to conform to.
     */
    @ProtobufDefinition(".google.api.ResourceDescriptor.Style")
    enum class Style(override val number: Int, override val proto: String) : ProtoEnum<Style> {
        /**
         * The unspecified value. Do not use.
         */
        UNSPECIFIED(0, "STYLE_UNSPECIFIED"),
        /**
         * This resource is intended to be "declarative-friendly".
         * Declarative-friendly resources must be more strictly consistent, and
         * setting this to true communicates to tools that this resource should
         * adhere to declarative-friendly expectations.
         */
        DECLARATIVE_FRIENDLY(1, "DECLARATIVE_FRIENDLY"),
        ;

        override fun support(): EnumSupport<Style> = Companion

        companion object : ResourceDescriptorSupport.StyleSupport()
    }

    /**
     * Numbers 1 to 6 run in order; style is field 10.
     */
    companion object : ResourceDescriptorSupport() {
        const val TYPE_FIELD_NAME: String = "type"

        const val TYPE_FIELD_NUMBER: Int = 1

        const val PATTERN_FIELD_NAME: String = "pattern"

        const val PATTERN_FIELD_NUMBER: Int = 2

        const val NAME_FIELD_FIELD_NAME: String = "name_field"

        const val NAME_FIELD_FIELD_NUMBER: Int = 3

        const val HISTORY_FIELD_NAME: String = "history"

        const val HISTORY_FIELD_NUMBER: Int = 4

        const val PLURAL_FIELD_NAME: String = "plural"

        const val PLURAL_FIELD_NUMBER: Int = 5

        const val SINGULAR_FIELD_NAME: String = "singular"

        const val SINGULAR_FIELD_NUMBER: Int = 6

        const val STYLE_FIELD_NAME: String = "style"

        const val STYLE_FIELD_NUMBER: Int = 10
    }
}
