package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableRoutingParameter
import com.daldario.sisyphus.api.internal.RoutingParameterSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A projection from an input message to the GRPC or REST header.
 */
@ProtobufDefinition(".google.api.RoutingParameter")
interface RoutingParameter : Message<RoutingParameter, MutableRoutingParameter> {
    /**
     * A request field to extract the header key-value pair from.
     */
    val field: String

    /**
     * A pattern matching the key-value field. Optional.
     * If not specified, the whole field specified in the `field` field will be
     * taken as value, and its name used as key. If specified, it MUST contain
     * exactly one named segment (along with any number of unnamed segments) The
     * pattern will be matched over the field specified in the `field` field, then
     * if the match is successful:
     * - the name of the single named segment will be used as a header name,
     * - the match value of the segment will be used as a header value;
     * if the match is NOT successful, nothing will be sent.
     */
    val pathTemplate: String

    fun hasField(): Boolean

    fun hasPathTemplate(): Boolean

    companion object : RoutingParameterSupport() {
        const val FIELD_FIELD_NAME: String = "field"

        const val FIELD_FIELD_NUMBER: Int = 1

        const val PATH_TEMPLATE_FIELD_NAME: String = "path_template"

        const val PATH_TEMPLATE_FIELD_NUMBER: Int = 2
    }
}
