package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ContextSupport
import com.daldario.sisyphus.api.internal.MutableContext
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * \`Context\` defines which contexts an API requests.
 *
 * Example:
 *
 *     context:
 *       rules:
 *       - selector: "*"
 *         requested:
 *         - google.rpc.context.ProjectContext
 *         - google.rpc.context.OriginContext
 *
 * The above specifies that all methods in the API request
 * \`google.rpc.context.ProjectContext\` and
 * \`google.rpc.context.OriginContext\`.
 *
 * Available context types are defined in package
 * \`google.rpc.context\`.
 *
 * This also provides mechanism to allowlist any protobuf message extension that
 * can be sent in grpc metadata using “x-goog-ext-<extension_id>-bin” and
 * “x-goog-ext-<extension_id>-jspb” format. For example, list any service
 * specific protobuf types that can appear in grpc metadata as follows in your
 * yaml file:
 *
 * Example:
 *
 *     context:
 *      rules:
 *       - selector: "google.example.library.v1.LibraryService.CreateBook"
 *         allowed_request_extensions:
 *         - google.foo.v1.NewExtension
 *         allowed_response_extensions:
 *         - google.foo.v1.NewExtension
 *
 * You can also specify extension ID instead of fully qualified extension name
 * here.
 */
@ProtobufDefinition(name = ".google.api.Context")
interface Context : Message<Context, MutableContext> {

    /**
     * A list of RPC context rules that apply to individual API methods.
     *
     * **NOTE:** All service configuration rules follow "last one wins" order.
     */
    val rules: List<ContextRule>

    /**
     * rules is a list, so when several rules match the same selector, the later one takes effect.
     */
    fun hasRules(): Boolean

    /**
     * The companion is the ContextSupport instance, reached through the Context type name.
     */
    companion object : ContextSupport() {

        const val RULES_FIELD_NAME = "rules"

        /**
         * The wire tag is 1. It must equal the number in .google.api.Context so encoded
         * configurations decode.
         */
        const val RULES_FIELD_NUMBER = 1
    }
}
