/*
 * Defines an editable form of ServiceOptionsExtensionsInClient with two string fields, defaultHost
 * and oauthScopes. Each can be reassigned and has its own clear method.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ServiceOptionsExtensionsInClient
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableServiceOptionsExtensionsInClient :
    MutableMessage<ServiceOptionsExtensionsInClient, MutableServiceOptionsExtensionsInClient>,
    ServiceOptionsExtensionsInClient {
    override var defaultHost: String

    /**
     * oauthScopes is held as one String, not a list.
     */
    override var oauthScopes: String

    fun clearDefaultHost(): String?

    fun clearOauthScopes(): String?
}
