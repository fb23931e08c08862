/*
 * Writable form of BackendRule, covering routing, deadline, auth and protocol settings. Each
 * scalar field becomes a var with its own nullable-returning clear method, and the map of
 * per-protocol overrides is exposed mutably.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableBackendRule : MutableMessage<BackendRule, MutableBackendRule>, BackendRule {
    override var selector: String

    override var address: String

    override var deadline: Double

    /**
     * Still readable and writable, but any use draws a deprecation warning from the compiler.
     */
    @Deprecated(message = "minDeadline has been marked as deprecated")
    override var minDeadline: Double

    override var operationDeadline: Double

    override var pathTranslation: BackendRule.PathTranslation

    override var jwtAudience: String

    override var disableAuth: Boolean

    override var protocol: String

    /**
     * Keyed by protocol string; each value is a whole BackendRule, so an override can carry every
     * field above.
     */
    override val overridesByRequestProtocol: MutableMap<String, BackendRule>

    /**
     * Star-projected, so any concrete Authentication variant can be assigned; null means none is
     * set.
     */
    override var authentication: BackendRule.Authentication<*>?

    fun clearSelector(): String?

    fun clearAddress(): String?

    fun clearDeadline(): Double?

    fun clearMinDeadline(): Double?

    fun clearOperationDeadline(): Double?

    fun clearPathTranslation(): BackendRule.PathTranslation?

    fun clearJwtAudience(): String?

    fun clearDisableAuth(): Boolean?

    fun clearProtocol(): String?

    fun clearOverridesByRequestProtocol(): MutableMap<String, BackendRule>
}
