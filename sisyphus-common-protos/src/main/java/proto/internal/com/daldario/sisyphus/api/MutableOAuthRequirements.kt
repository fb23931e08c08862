/*
 * Defines an editable form of OAuthRequirements with a single string field, canonicalScopes, plus
 * a clear method for it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableOAuthRequirements :
    MutableMessage<OAuthRequirements, MutableOAuthRequirements>,
    OAuthRequirements {
    override var canonicalScopes: String

    fun clearCanonicalScopes(): String?
}
