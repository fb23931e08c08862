/*
 * Mutable view of ResourceInfo with four writable strings: resourceType, resourceName, owner and
 * description. Each is paired with a clear method that returns a nullable String.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.ResourceInfo

interface MutableResourceInfo :
    MutableMessage<ResourceInfo, MutableResourceInfo>, ResourceInfo {
  override var resourceType: String

  override var resourceName: String

  override var owner: String

  override var description: String

  public fun clearResourceType(): String?

  public fun clearResourceName(): String?

  public fun clearOwner(): String?

  public fun clearDescription(): String?
}
