/*
 * Declares the writable counterpart of AttributeContext and of each of its nested message types
 * (Peer, Api, Auth, Request, Response, Resource), each pairing MutableMessage with the read-only
 * interface it extends. Scalar and message properties are redeclared as var so callers can assign
 * them. Map and list properties stay val and are edited in place through their mutable collection
 * types. Every field has a matching clear function, and the interfaces hold no state of their own:
 * they only declare the contract.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext

// @formatter:off

interface MutableAttributeContext :
    MutableMessage<AttributeContext, MutableAttributeContext>,
    AttributeContext {
    /**
     * Message-typed fields are nullable so they can be absent, unlike the non-null String and Long
     * scalars in the nested interfaces.
     */
    override var origin: Peer?

    override var source: Peer?

    override var destination: Peer?

    override var request: Request?

    override var response: Response?

    override var resource: Resource?

    override var api: Api?

    fun clearOrigin(): Peer?

    fun clearSource(): Peer?

    fun clearDestination(): Peer?

    fun clearRequest(): Request?

    fun clearResponse(): Response?

    fun clearResource(): Resource?

    fun clearApi(): Api?

    interface MutablePeer :
        MutableMessage<Peer, MutablePeer>,
        AttributeContext.Peer {
        override var ip: String

        override var port: Long

        // This is a val of MutableMap type, so the reference cannot be replaced; entries must be
        // added or removed on the map itself.
        override val labels: MutableMap<String, String>

        override var principal: String

        override var regionCode: String

        // Clear functions for scalar fields return a nullable value even though the property
        // itself is non-null, while the ones for collections return a non-null mutable collection.
        fun clearIp(): String?

        fun clearPort(): Long?

        fun clearLabels(): MutableMap<String, String>

        fun clearPrincipal(): String?

        fun clearRegionCode(): String?
    }

    interface MutableApi :
        MutableMessage<Api, MutableApi>,
        AttributeContext.Api {
        override var service: String

        override var operation: String

        override var protocol: String

        override var version: String

        fun clearService(): String?

        fun clearOperation(): String?

        fun clearProtocol(): String?

        fun clearVersion(): String?
    }

    interface MutableAuth :
        MutableMessage<Auth, MutableAuth>,
        AttributeContext.Auth {
        override var principal: String

        /**
         * audiences and accessLevels follow the same rule as the map fields: the list itself is
         * fixed and only its contents are mutated.
         */
        override val audiences: MutableList<String>

        override var presenter: String

        override var claims: Struct?

        override val accessLevels: MutableList<String>

        fun clearPrincipal(): String?

        fun clearAudiences(): MutableList<String>

        fun clearPresenter(): String?

        fun clearClaims(): Struct?

        fun clearAccessLevels(): MutableList<String>
    }

    interface MutableRequest :
        MutableMessage<Request, MutableRequest>,
        AttributeContext.Request {
        override var id: String

        override var method: String

        override val headers: MutableMap<String, String>

        override var path: String

        override var host: String

        override var scheme: String

        override var query: String

        /**
         * Timestamp and Struct fields are nullable like the top-level message fields, whereas size
         * next to it is a plain non-null Long.
         */
        override var time: Timestamp?

        override var size: Long

        override var protocol: String

        override var reason: String

        /**
         * Typed as the read-only Auth rather than MutableAuth, so the setter accepts any Auth
         * value.
         */
        override var auth: Auth?

        fun clearId(): String?

        fun clearMethod(): String?

        fun clearHeaders(): MutableMap<String, String>

        fun clearPath(): String?

        fun clearHost(): String?

        fun clearScheme(): String?

        fun clearQuery(): String?

        fun clearTime(): Timestamp?

        fun clearSize(): Long?

        fun clearProtocol(): String?

        fun clearReason(): String?

        fun clearAuth(): Auth?
    }

    interface MutableResponse :
        MutableMessage<Response, MutableResponse>,
        AttributeContext.Response {
        override var code: Long

        override var size: Long

        override val headers: MutableMap<String, String>

        override var time: Timestamp?

        fun clearCode(): Long?

        fun clearSize(): Long?

        fun clearHeaders(): MutableMap<String, String>

        fun clearTime(): Timestamp?
    }

    interface MutableResource :
        MutableMessage<Resource, MutableResource>,
        AttributeContext.Resource {
        override var service: String

        override var name: String

        override var type: String

        override val labels: MutableMap<String, String>

        fun clearService(): String?

        fun clearName(): String?

        fun clearType(): String?

        fun clearLabels(): MutableMap<String, String>
    }
}
