package com.daldario.sisyphus.api

import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableServiceOptions

/**
 * A definition of a client library method signature.
 *
 * In client libraries, each proto RPC corresponds to one or more methods
 * which the end user is able to call, and calls the underlying RPC.
 * Normally, this method receives a single argument (a struct or instance
 * corresponding to the RPC request object). Defining this field will
 * add one or more overloads providing flattened or simpler method signatures
 * in some languages.
 *
 * The fields on the method signature are provided as a comma-separated
 * string.
 *
 * For example, the proto RPC and annotation:
 *
 *     rpc CreateSubscription(CreateSubscriptionRequest)
 *     returns (Subscription) {
 *       option (google.api.method_signature) = "name,topic";
 *     }
 *
 * Would add the following Java overload (in addition to the method accepting
 * the request object):
 *
 *     public final Subscription createSubscription(String name, String topic)
 *
 * The following backwards-compatibility guidelines apply:
 *
 * * Adding this annotation to an unannotated method is backwards
 * compatible.
 * * Adding this annotation to a method which already has existing
 * method signature annotations is backwards compatible if and only if
 * the new method signature annotation is last in the sequence.
 * * Modifying or removing an existing method signature annotation is
 * a breaking change.
 * * Re-ordering existing method signature annotations is a breaking
 * change.
 *
 * repeated string method_signature = 1051;
 */
val MethodOptions.methodSignature: List<String>
    get() = this[1051] as List<String>

/**
 * The cast checks only that the value is a List, because generics are erased. A list of other
 * element types fails only when an element is read as String.
 */
var MutableMethodOptions.methodSignature: List<String>
    get() = this[1051] as List<String>
    set(value) {
        // The setter must write the same extension number 1051 that the getter and has/clear use.
        this[1051] = value
    }

/**
 * Presence is checked by extension number, not by reading the value.
 */
fun MethodOptions.hasMethodSignature() = has(1051)

/**
 * The nullable cast lets a null from clear pass through. A non-null value of another type throws
 * ClassCastException.
 */
fun MutableMethodOptions.clearMethodSignature() = clear(1051) as List<String>?

/**
 * The hostname for this service.
 * This should be specified with no prefix or protocol.
 *
 * Example:
 *
 *     service Foo {
 *       option (google.api.default_host) = "foo.googleapi.com";
 *       ...
 *     }
 *
 * string default_host = 1049;
 */
val ServiceOptions.defaultHost: String
    get() = this[1049] as String

/**
 * Unlike methodSignature, this is a single string. The cast throws if the stored value is null or
 * not a String.
 */
var MutableServiceOptions.defaultHost: String
    get() = this[1049] as String
    set(value) {
        // The value is stored as given, with no check for a missing prefix or protocol.
        this[1049] = value
    }

fun ServiceOptions.hasDefaultHost() = has(1049)

fun MutableServiceOptions.clearDefaultHost() = clear(1049) as String?

/**
 * OAuth scopes needed for the client.
 *
 * Example:
 *
 *     service Foo {
 *       option (google.api.oauth_scopes) = \
"https://www.googleapis.com/auth/cloud-platform";
 *       ...
 *     }
 *
 * If there is more than one scope, use a comma-separated string:
 *
 * Example:
 *
 *     service Foo {
 *       option (google.api.oauth_scopes) = \
 *         "https://www.googleapis.com/auth/cloud-platform,"
 *         "https://www.googleapis.com/auth/monitoring";
 *       ...
 *     }
 *
 * string oauth_scopes = 1050;
 */
val ServiceOptions.oauthScopes: String
    get() = this[1050] as String

/**
 * Several scopes stay one comma-separated string here and are never split into a list.
 */
var MutableServiceOptions.oauthScopes: String
    get() = this[1050] as String
    set(value) {
        this[1050] = value
    }

fun ServiceOptions.hasOauthScopes() = has(1050)

/**
 * Uses 1050, the same number as the getter and setter above.
 */
fun MutableServiceOptions.clearOauthScopes() = clear(1050) as String?
