/*
 * Writable form of AuthProvider: its five string fields become vars, and jwtLocations is narrowed
 * to a MutableList. Because it extends AuthProvider, an instance can go wherever the read-only
 * type is expected.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableAuthProvider : MutableMessage<AuthProvider, MutableAuthProvider>, AuthProvider {
    override var id: String

    override var issuer: String

    override var jwksUri: String

    override var audiences: String

    override var authorizationUrl: String

    /**
     * Still a val, so the list object stays fixed and callers edit its entries in place.
     */
    override val jwtLocations: MutableList<JwtLocation>

    fun clearId(): String?

    fun clearIssuer(): String?

    fun clearJwksUri(): String?

    fun clearAudiences(): String?

    fun clearAuthorizationUrl(): String?

    fun clearJwtLocations(): MutableList<JwtLocation>
}
