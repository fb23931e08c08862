package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.MutableRequestMetadata
import com.daldario.sisyphus.cloud.audit.internal.RequestMetadataSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.context.AttributeContext

/**
 * Metadata about the request.
 *
 * @property callerIp The IP address of the caller.
 * For a caller from the internet, this will be the public IPv4 or IPv6
 * address. For calls made from inside Google's internal production network
 * from one GCP service to another, `caller_ip` will be redacted to
 * "gce-internal-ip". For a caller from a Compute Engine VM with a
 * non-routable IP, such as a private VPC IP, `caller_ip` will be one of the
 * following, depending on the release launch stage of this attribute:
 * "gce-private-ip", "10.1.0.1".
 * You can use the IP address to query all traffic associated with a specific
 * user. However, keep in mind the following sources of inaccuracy:
 * - The IP address could be reassigned to another user, so some traffic may
 * incorrectly appear to be from the user. This reassignment happens
 * minimally on public IP addresses, and most commonly on private IP
 * addresses.
 * - A user accessing a private IP may appear to originate from a different IP.
 * For example, a user's VM may be accessing another user's VM over a private
 * IP, which will appear as internal VPC IP address.
 * - Multiple users may be grouped under the same IP address. Users behind a
 * NAT gateway or proxy may be grouped under a single IP address. Users in
 * the same Campus/Office LAN may be grouped under a single IP address.
 * The above sources of inaccuracy are more minimal in IPV6 addresses.
 * @property callerSuppliedUserAgent The user agent information that is provided with the request. This may
 * include browser versions, operating system details, and similar
 * information that is forwarded from the client.
 * @property callerNetwork The network of the caller.
 * Set only if the network host project is part of the same GCP organization
 * (or project) as the accessed resource.
 * This is a scheme-less URI full resource name. For example:
 * "//compute.googleapis.com/projects/PROJECT_ID/global/networks/NETWORK_NAME"
 * @property requestAttributes Request attributes used in IAM condition evaluation. This field contains
 * request attributes like request time and access levels associated with
 * the request.
 * To get the whole view of the attributes used in IAM
 * condition evaluation, the user must also look into
 * `AuditLog.authorization_info.resource_attributes`.
 * @property destinationAttributes The destination of a network activity, such as accepting a TCP connection.
 * In a multi hop network activity, the destination represents the receiver of
 * the last hop. Only two fields are used in this message, Peer.port and
 * Peer.ip. These fields are optionally populated by those services utilizing
 * the IAM condition feature.
 */
@ProtobufDefinition(".google.cloud.audit.RequestMetadata")
public interface RequestMetadata : Message<RequestMetadata, MutableRequestMetadata> {
    /**
     * This is not always an address. Calls from internal networks may read "gce-internal-ip" or
     * "gce-private-ip", so check it before parsing it as an IP.
     */
    public val callerIp: String

    /**
     * This is forwarded from the client as given, so it can hold any text.
     */
    public val callerSuppliedUserAgent: String

    /**
     * This is set only when the network host project is in the same organization or project as the
     * resource. Otherwise it holds no network name.
     */
    public val callerNetwork: String

    /**
     * These pair with AuthorizationInfo.resourceAttributes to form the full IAM condition input.
     */
    public val requestAttributes: AttributeContext.Request?

    public val destinationAttributes: AttributeContext.Peer?

    public fun hasCallerIp(): Boolean

    public fun hasCallerSuppliedUserAgent(): Boolean

    public fun hasCallerNetwork(): Boolean

    public fun hasRequestAttributes(): Boolean

    /**
     * Only the port and ip of the peer are used, and services fill them optionally, so expect this
     * to be absent.
     */
    public fun hasDestinationAttributes(): Boolean

    /**
     * The tags here are 1, 2, 3, 7 and 8. request_attributes is 7 and destination_attributes is 8,
     * and they must keep those numbers to match the proto.
     */
    public companion object : RequestMetadataSupport() {
        public const val CALLER_IP_FIELD_NAME: String = "caller_ip"

        public const val CALLER_IP_FIELD_NUMBER: Int = 1

        public const val CALLER_SUPPLIED_USER_AGENT_FIELD_NAME: String = "caller_supplied_user_agent"

        public const val CALLER_SUPPLIED_USER_AGENT_FIELD_NUMBER: Int = 2

        public const val CALLER_NETWORK_FIELD_NAME: String = "caller_network"

        public const val CALLER_NETWORK_FIELD_NUMBER: Int = 3

        public const val REQUEST_ATTRIBUTES_FIELD_NAME: String = "request_attributes"

        public const val REQUEST_ATTRIBUTES_FIELD_NUMBER: Int = 7

        public const val DESTINATION_ATTRIBUTES_FIELD_NAME: String = "destination_attributes"

        public const val DESTINATION_ATTRIBUTES_FIELD_NUMBER: Int = 8
    }
}
