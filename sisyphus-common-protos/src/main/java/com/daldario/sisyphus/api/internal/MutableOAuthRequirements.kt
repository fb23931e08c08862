/*
 * Writable form of OAuthRequirements: canonicalScopes is a single settable String rather than a
 * list, and clearCanonicalScopes returns String?.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableOAuthRequirements :
  MutableMessage<OAuthRequirements, MutableOAuthRequirements>,
  OAuthRequirements {
  public override var canonicalScopes: String

  public fun clearCanonicalScopes(): String?
}
