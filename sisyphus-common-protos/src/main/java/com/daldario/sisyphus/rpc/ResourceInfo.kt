package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.MutableResourceInfo
import com.daldario.sisyphus.rpc.internal.ResourceInfoSupport

/**
 * Describes the resource that is being accessed.
 */
@ProtobufDefinition(name = ".google.rpc.ResourceInfo")
interface ResourceInfo : Message<ResourceInfo, MutableResourceInfo> {
    /**
     * A name for the type of resource being accessed, or the type URL of the resource.
     */
    val resourceType: String

    /**
     * The name of the resource being accessed.
     */
    val resourceName: String

    /**
     * The owner of the resource (optional).
     */
    val owner: String

    /**
     * Describes what error is encountered when accessing this resource.
     */
    val description: String

    fun hasResourceType(): Boolean

    fun hasResourceName(): Boolean

    fun hasOwner(): Boolean

    fun hasDescription(): Boolean

    companion object : ResourceInfoSupport() {
        const val RESOURCE_TYPE_FIELD_NAME = "resource_type"
        const val RESOURCE_TYPE_FIELD_NUMBER = 1
        const val RESOURCE_NAME_FIELD_NAME = "resource_name"
        const val RESOURCE_NAME_FIELD_NUMBER = 2
        const val OWNER_FIELD_NAME = "owner"
        const val OWNER_FIELD_NUMBER = 3
        const val DESCRIPTION_FIELD_NAME = "description"
        const val DESCRIPTION_FIELD_NUMBER = 4
    }
}
