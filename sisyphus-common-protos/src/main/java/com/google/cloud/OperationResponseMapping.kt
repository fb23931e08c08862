/*
 * Lists the ways an operation response field can be mapped. Each constant pairs its wire number
 * with its proto name, and the companion supplies enum lookup.
 */
package com.google.cloud

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.google.cloud.internal.OperationResponseMappingSupport

@ProtobufDefinition(name = ".google.cloud.OperationResponseMapping")
public enum class OperationResponseMapping(
    public override val number: Int,
    override val proto: String,
) : ProtoEnum<OperationResponseMapping> {
    UNDEFINED(0, "UNDEFINED"),

    NAME(1, "NAME"),

    STATUS(2, "STATUS"),

    ERROR_CODE(3, "ERROR_CODE"),

    ERROR_MESSAGE(4, "ERROR_MESSAGE");

    /**
     * support() returns the companion object, so code holding any constant reaches the same
     * OperationResponseMappingSupport instance.
     */
    public override fun support(): EnumSupport<OperationResponseMapping> = OperationResponseMapping

    public companion object : OperationResponseMappingSupport()
}
