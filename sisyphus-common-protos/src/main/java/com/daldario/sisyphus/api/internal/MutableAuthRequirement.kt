/*
 * Writable form of AuthRequirement: providerId and audiences become vars, each with its own clear
 * method returning a nullable value.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableAuthRequirement : MutableMessage<AuthRequirement, MutableAuthRequirement>, AuthRequirement {
    override var providerId: String

    override var audiences: String

    fun clearProviderId(): String?

    fun clearAudiences(): String?
}
