/*
 * Mutable protobuf message implementations for AttributeContext and its nested Auth and Request
 * messages. Each singular scalar field keeps a backing value plus a presence flag, so an
 * explicitly assigned empty string or zero still counts as set. Repeated and map fields count as
 * present only while non-empty, and message fields count as present while non-null. The name- and
 * number-based field accessors route to the typed has/clear/set members, or to the extension
 * handlers for anything unmatched. Serialization runs through writeFields and readField, and
 * merging works by encoding the other message and reading those bytes into this one.
 */
package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext

@InternalProtoApi
class AttributeContextImpl : AbstractMutableMessage<AttributeContext, MutableAttributeContext>(), MutableAttributeContext {

    /**
     * Mutable Auth message with fields 1 to 5: principal, audiences, presenter, claims and
     * accessLevels.
     */
    @InternalProtoApi
    class AuthImpl : AbstractMutableMessage<AttributeContext.Auth, MutableAttributeContext.MutableAuth>(),
        MutableAttributeContext.MutableAuth {
        /**
         * The stored value is only meaningful while _hasPrincipal is true, and the getter hides it
         * otherwise.
         */
        private var _principal = ""
        private var _hasPrincipal = false

        /**
         * Assigning any value, even "", marks the field present, so hasPrincipal() can tell an
         * explicit empty string from an unset field.
         */
        override var principal: String
            get() = if (_hasPrincipal) _principal else ""
            set(value) {
                _principal = value
                _hasPrincipal = true
            }

        /**
         * Repeated field with no presence flag: hasAudiences() is true exactly when the list holds
         * at least one item.
         */
        override val audiences: MutableList<String> = mutableListOf()

        private var _presenter = ""
        private var _hasPresenter = false

        override var presenter: String
            get() = if (_hasPresenter) _presenter else ""
            set(value) {
                _presenter = value
                _hasPresenter = true
            }

        override var claims: Struct? = null

        override val accessLevels: MutableList<String> = mutableListOf()

        override fun hasPrincipal(): Boolean {
            return _hasPrincipal
        }

        /**
         * Returns the old value, or null if the field was unset; the flag must be reset after the
         * assignment, because the setter sets it back to true.
         */
        override fun clearPrincipal(): String? {
            if (!hasPrincipal()) return null
            return principal.also {
                principal = ""
                _hasPrincipal = false
            }
        }

        override fun hasAudiences(): Boolean {
            return audiences.isNotEmpty()
        }

        /**
         * Returns a copy taken before clear(), so the caller still gets the removed items.
         */
        override fun clearAudiences(): List<String> {
            return audiences.toList().also {
                audiences.clear()
            }
        }

        override fun hasPresenter(): Boolean {
            return _hasPresenter
        }

        override fun clearPresenter(): String? {
            if (!hasPresenter()) return null
            return presenter.also {
                presenter = ""
                _hasPresenter = false
            }
        }

        override fun hasClaims(): Boolean {
            return claims != null
        }

        /**
         * Returns the previous Struct, or null when none was set; presence is tracked only by
         * nullness.
         */
        override fun clearClaims(): Struct? {
            if (!hasClaims()) return null
            return claims.also {
                claims = null
            }
        }

        override fun hasAccessLevels(): Boolean {
            return accessLevels.isNotEmpty()
        }

        override fun clearAccessLevels(): List<String> {
            return accessLevels.toList().also {
                accessLevels.clear()
            }
        }

        override fun support(): MessageSupport<AttributeContext.Auth, MutableAttributeContext.MutableAuth> {
            return AttributeContext.Auth.Companion
        }

        /**
         * Re-encodes other and decodes it into this message via readField. Singular fields are
         * overwritten and repeated ones are appended, so audiences ["a"] merged with ["b"] becomes
         * ["a","b"].
         */
        override fun mergeWith(other: AttributeContext.Auth?) {
            if (other == null) return
            val data = other.toProto()
            readFrom(Reader(data.inputStream()), data.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableAuth {
            // A fresh instance merged with this one gets every present field through an encode and
            // decode round trip.
            return AuthImpl().apply {
                mergeWith(this@AuthImpl)
            }
        }

        /**
         * Resets every field to unset or empty through the individual clear methods.
         */
        override fun clear() {
            clearPrincipal()
            clearAudiences()
            clearPresenter()
            clearClaims()
            clearAccessLevels()
        }

        /**
         * Both the proto name "access_levels" and the Kotlin name "accessLevels" reach the same
         * field; any other name goes to the extensions.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "principal" -> clearPrincipal()
                "claims" -> clearClaims()
                "presenter" -> clearPresenter()
                "access_levels" -> clearAccessLevels()
                "audiences" -> clearAudiences()
                "accessLevels" -> clearAccessLevels()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearPrincipal()
                2 -> clearAudiences()
                3 -> clearPresenter()
                4 -> clearClaims()
                5 -> clearAccessLevels()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * The result is cast to T without a check, so a mismatched T only fails where the caller
         * uses the value; unset scalars come back as "" rather than null.
         */
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "principal" -> principal
                "claims" -> claims
                "presenter" -> presenter
                "access_levels" -> accessLevels
                "audiences" -> audiences
                "accessLevels" -> accessLevels
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> principal
                2 -> audiences
                3 -> presenter
                4 -> claims
                5 -> accessLevels
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        /**
         * List fields are replaced, not appended: the list is cleared and then filled from the
         * given Collection<String>.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "principal" -> principal = value as String
                "claims" -> claims = value as Struct?
                "presenter" -> presenter = value as String
                "access_levels", "accessLevels" -> {
                    accessLevels.clear()
                    accessLevels.addAll(value as Collection<String>)
                }
                "audiences" -> {
                    audiences.clear()
                    audiences.addAll(value as Collection<String>)
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> principal = value as String
                in 2..2 -> {
                    audiences.clear()
                    audiences.addAll(value as Collection<String>)
                }
                3 -> presenter = value as String
                4 -> claims = value as Struct?
                in 5..5 -> {
                    accessLevels.clear()
                    accessLevels.addAll(value as Collection<String>)
                }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "principal" -> hasPrincipal()
                "claims" -> hasClaims()
                "presenter" -> hasPresenter()
                "access_levels" -> hasAccessLevels()
                "audiences" -> hasAudiences()
                "accessLevels" -> hasAccessLevels()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasPrincipal()
                2 -> hasAudiences()
                3 -> hasPresenter()
                4 -> hasClaims()
                5 -> hasAccessLevels()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares through the getters, so an unset principal equals one explicitly set to "".
         * Lists must match in order and content.
         */
        override fun equalsMessage(other: AttributeContext.Auth): Boolean {
            if (principal != other.principal) return false
            if (!audiences.contentEquals(other.audiences)) return false
            if (presenter != other.presenter) return false
            if (claims != other.claims) return false
            if (!accessLevels.contentEquals(other.accessLevels)) return false
            return true
        }

        override fun computeHashCode(): Int {
            // Only present fields contribute, and each one mixes its field number before its
            // value, so the same string in different fields hashes differently. For example,
            // principal "x" alone gives (classHash*37+1)*31+"x".hashCode().
            var __result = this.javaClass.hashCode()
            if (hasPrincipal()) {
                __result = __result * 37 + 1
                __result = __result * 31 + principal.hashCode()
            }
            for (item_key in audiences) {
                __result = __result * 37 + 2
                __result = __result * 31 + item_key.hashCode()
            }
            if (hasPresenter()) {
                __result = __result * 37 + 3
                __result = __result * 31 + presenter.hashCode()
            }
            if (hasClaims()) {
                __result = __result * 37 + 4
                __result = __result * 31 + claims!!.hashCode()
            }
            for (item_key in accessLevels) {
                __result = __result * 37 + 5
                __result = __result * 31 + item_key.hashCode()
            }
            return __result
        }

        /**
         * Each tag is (fieldNumber shl 3) or 2 for the length-delimited wire type, e.g. 10 =
         * 1<<3|2. Fields are written in field-number order, repeated items one tag each, and unset
         * singular fields are skipped.
         */
        override fun writeFields(writer: Writer) {
            if (hasPrincipal()) {
                writer.tag(10).string(principal)
            }
            for (item in audiences) {
                writer.tag(18).string(item)
            }
            if (hasPresenter()) {
                writer.tag(26).string(presenter)
            }
            if (hasClaims()) {
                writer.tag(34).message(claims!!)
            }
            for (item in accessLevels) {
                writer.tag(42).string(item)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            // Decodes one field by number and returns false for numbers outside 1 to 5 to signal
            // that the field was not consumed here; repeated fields append one item per
            // occurrence.
            when (field) {
                1 -> principal = reader.string()
                2 -> audiences.add(reader.string())
                3 -> presenter = reader.string()
                // A claims field read here replaces any existing Struct with a freshly decoded one
                // instead of merging into it.
                4 -> claims = Struct.newMutable().apply { readFrom(reader) }
                5 -> accessLevels.add(reader.string())
                else -> return false
            }

            return true
        }
    }

    /**
     * Mutable Request message that uses the same scheme as Auth: presence-flagged strings and
     * size, non-null checks for time and auth, and non-empty checks for headers.
     */
    @InternalProtoApi
    class RequestImpl : AbstractMutableMessage<AttributeContext.Request, MutableAttributeContext.MutableRequest>(),
        MutableAttributeContext.MutableRequest {
        private var _id = ""
        private var _hasId = false

        override var id: String
            get() = if (_hasId) _id else ""
            set(value) {
                _id = value
                _hasId = true
            }

        private var _method = ""
        private var _hasMethod = false

        override var method: String
            get() = if (_hasMethod) _method else ""
            set(value) {
                _method = value
                _hasMethod = true
            }

        /**
         * Map field whose presence means non-empty; the headers property itself never changes,
         * only its contents.
         */
        override val headers: MutableMap<String, String> = mutableMapOf()

        private var _path = ""
        private var _hasPath = false

        override var path: String
            get() = if (_hasPath) _path else ""
            set(value) {
                _path = value
                _hasPath = true
            }

        private var _host = ""
        private var _hasHost = false

        override var host: String
            get() = if (_hasHost) _host else ""
            set(value) {
                _host = value
                _hasHost = true
            }

        private var _scheme = ""
        private var _hasScheme = false

        override var scheme: String
            get() = if (_hasScheme) _scheme else ""
            set(value) {
                _scheme = value
                _hasScheme = true
            }

        private var _query = ""
        private var _hasQuery = false

        override var query: String
            get() = if (_hasQuery) _query else ""
            set(value) {
                _query = value
                _hasQuery = true
            }

        /**
         * Message-typed field with no flag: null means unset.
         */
        override var time: Timestamp? = null

        /**
         * The Long field defaults to 0L when unset, and an explicit size of 0 still counts as
         * present.
         */
        private var _size = 0L
        private var _hasSize = false

        override var size: Long
            get() = if (_hasSize) _size else 0L
            set(value) {
                _size = value
                _hasSize = true
            }

        private var _protocol = ""
        private var _hasProtocol = false

        override var protocol: String
            get() = if (_hasProtocol) _protocol else ""
            set(value) {
                _protocol = value
                _hasProtocol = true
            }

        private var _reason = ""
        private var _hasReason = false

        override var reason: String
            get() = if (_hasReason) _reason else ""
            set(value) {
                _reason = value
                _hasReason = true
            }

        /**
         * Nested Auth message, treated as present whenever it is non-null.
         */
        override var auth: AttributeContext.Auth? = null

        override fun hasId(): Boolean {
            return _hasId
        }

        /**
         * Same pattern as Auth's clear methods: capture the value, assign the default, then drop
         * the flag the setter just raised.
         */
        override fun clearId(): String? {
            if (!hasId()) return null
            return id.also {
                id = ""
                _hasId = false
            }
        }

        override fun hasMethod(): Boolean {
            return _hasMethod
        }

        override fun clearMethod(): String? {
            if (!hasMethod()) return null
            return method.also {
                method = ""
                _hasMethod = false
            }
        }

        override fun hasHeaders(): Boolean {
            return headers.isNotEmpty()
        }

        /**
         * The snapshot made by toMap() survives the clear, so the removed entries are returned.
         */
        override fun clearHeaders(): Map<String, String> {
            return headers.toMap().also {
                headers.clear()
            }
        }

        override fun hasPath(): Boolean {
            return _hasPath
        }

        override fun clearPath(): String? {
            if (!hasPath()) return null
            return path.also {
                path = ""
                _hasPath = false
            }
        }

        override fun hasHost(): Boolean {
            return _hasHost
        }

        override fun clearHost(): String? {
            if (!hasHost()) return null
            return host.also {
                host = ""
                _hasHost = false
            }
        }

        override fun hasScheme(): Boolean {
            return _hasScheme
        }

        override fun clearScheme(): String? {
            if (!hasScheme()) return null
            return scheme.also {
                scheme = ""
                _hasScheme = false
            }
        }

        /**
         * True only after query has been assigned, including an assignment of "".
         */
        override fun hasQuery(): Boolean {
            return _hasQuery
        }
    }

}
