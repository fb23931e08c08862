package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableResourceReference
import com.daldario.sisyphus.api.internal.ResourceReferenceSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Defines a proto annotation that describes a string field that refers to
 * an API resource.
 */
@ProtobufDefinition(".google.api.ResourceReference")
interface ResourceReference : Message<ResourceReference, MutableResourceReference> {
    /**
     * The resource type that the annotated field references.
     * Example:
     *     message Subscription {
     *       string topic = 2 [(google.api.resource_reference) = {
     *         type: "pubsub.googleapis.com/Topic"
     *       }];
     *     }
     * Occasionally, a field may reference an arbitrary resource. In this case,
     * APIs use the special value * in their resource reference.
     */
    val type: String

    /**
     * The resource type of a child collection that the annotated field
     * references. This is useful for annotating the `parent` field that
     * doesn't have a fixed resource type.
     */
    val childType: String

    fun hasType(): Boolean

    fun hasChildType(): Boolean

    companion object : ResourceReferenceSupport() {
        const val TYPE_FIELD_NAME: String = "type"

        const val TYPE_FIELD_NUMBER: Int = 1

        const val CHILD_TYPE_FIELD_NAME: String = "child_type"

        const val CHILD_TYPE_FIELD_NUMBER: Int = 2
    }
}
