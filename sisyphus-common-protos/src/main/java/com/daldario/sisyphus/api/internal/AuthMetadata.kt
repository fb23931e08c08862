/*
 * Exposes google/api/auth.proto as a FileSupport singleton: its name, a descriptor loaded on first
 * use, and the six ProtoSupport entries for its types.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object AuthMetadata : FileSupport() {
  public override val name: String = "google/api/auth.proto"

  /**
   * By lazy reads the .pb resource only on first access, then reuses that result; Kotlin's default
   * lazy is synchronized, so concurrent first reads happen once.
   */
  public override val descriptor: FileDescriptorProto by lazy { this.readDescriptor("google/api/auth.pb") }

  public override fun children(): Array<ProtoSupport<*>> =
      arrayOf(Authentication, AuthenticationRule, JwtLocation, AuthProvider, OAuthRequirements,
      AuthRequirement)
}
