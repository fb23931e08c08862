package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MixinSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMixin

/**
 * Declares an API Interface to be included in this interface. The including
 * interface must redeclare all the methods from the included interface, but
 * documentation and options are inherited as follows:
 *
 * - If after comment and whitespace stripping, the documentation
 *   string of the redeclared method is empty, it will be inherited
 *   from the original method.
 *
 * - Each annotation belonging to the service config (http,
 *   visibility) which is not set in the redeclared method will be
 *   inherited.
 *
 * - If an http annotation is inherited, the path pattern will be
 *   modified as follows. Any version prefix will be replaced by the
 *   version of the including interface plus the [root][] path if
 *   specified.
 *
 * Example of a simple mixin:
 *
 *     package google.acl.v1;
 *
 *     service AccessControl {
 *       // Get the underlying ACL object.
 *       rpc GetAcl(GetAclRequest) returns (Acl) {
 *         option (google.api.http).get = "/v1/{resource=**}:getAcl";
 *       }
 *     }
 *
 *     package google.storage.v2;
 *
 *     service Storage {
 *       rpc GetAcl(GetAclRequest) returns (Acl);
 *
 *       // Get a data record.
 *       rpc GetData(GetDataRequest) returns (Data) {
 *         option (google.api.http).get = "/v2/{resource=**}";
 *       }
 *     }
 *
 * Example of a mixin configuration:
 *
 *     apis:
 *     - name: google.storage.v2.Storage
 *       mixins:
 *       - name: google.acl.v1.AccessControl
 *
 * The mixin construct implies that all methods in `AccessControl` are
 * also declared with same name and request/response types in
 * `Storage`. A documentation generator or annotation processor will
 * see the effective `Storage.GetAcl` method after inheriting
 * documentation and annotations as follows:
 *
 *     service Storage {
 *       // Get the underlying ACL object.
 *       rpc GetAcl(GetAclRequest) returns (Acl) {
 *         option (google.api.http).get = "/v2/{resource=**}:getAcl";
 *       }
 *       ...
 *     }
 *
 * Note how the version in the path pattern changed from `v1` to `v2`.
 *
 * If the `root` field in the mixin is specified, it should be a
 * relative path under which inherited HTTP paths are placed. Example:
 *
 *     apis:
 *     - name: google.storage.v2.Storage
 *       mixins:
 *       - name: google.acl.v1.AccessControl
 *         root: acls
 *
 * This implies the following inherited HTTP annotation:
 *
 *     service Storage {
 *       // Get the underlying ACL object.
 *       rpc GetAcl(GetAclRequest) returns (Acl) {
 *         option (google.api.http).get = "/v2/acls/{resource=**}:getAcl";
 *       }
 *       ...
 *     }
 *
 */
@ProtobufDefinition(name = ".google.protobuf.Mixin")
public interface Mixin : Message<Mixin, MutableMixin> {
  /**
   * The fully qualified name of the interface which is included.
   */
  public val name: String

  /**
   * If non-empty specifies a path under which inherited HTTP paths
   * are rooted.
   */
  public val root: String

  /**
   * The name must be the fully qualified interface name, such as google.acl.v1.AccessControl, not
   * the short service name.
   */
  public fun hasName(): Boolean

  /**
   * Under the rule above, only a non-empty root re-roots inherited paths. An empty root leaves
   * them directly under the including interface's version, as in the first v2 example.
   */
  public fun hasRoot(): Boolean

  /**
   * The companion doubles as the support object for Mixin, so the bare interface name refers to it
   * in expressions.
   */
  public companion object : MixinSupport() {
    public const val NAME_FIELD_NAME: kotlin.String = "name"

    /**
     * Tags 1 and 2 must stay as they are so that messages written by other protobuf
     * implementations still decode.
     */
    public const val NAME_FIELD_NUMBER: kotlin.Int = 1

    public const val ROOT_FIELD_NAME: kotlin.String = "root"

    public const val ROOT_FIELD_NUMBER: kotlin.Int = 2
  }
}
