/*
 * Writable counterpart of ResourceInfo: resource type, resource name, owner and description are
 * all settable strings, and each has a matching clear method returning a nullable String.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.ResourceInfo

interface MutableResourceInfo : MutableMessage<ResourceInfo, MutableResourceInfo>, ResourceInfo {
  override var resourceType: String

  override var resourceName: String

  override var owner: String

  override var description: String

  fun clearResourceType(): String?

  fun clearResourceName(): String?

  fun clearOwner(): String?

  fun clearDescription(): String?
}
