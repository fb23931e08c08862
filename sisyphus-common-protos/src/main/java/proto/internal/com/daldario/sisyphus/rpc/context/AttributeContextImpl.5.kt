/*
 * Implements the mutable form of a request-attributes message, covering presence tracking,
 * clearing, generic field access, merging, equality and hashing for the nested request part.
 * Query, size, protocol and reason record their presence in boolean flags. The message-typed time
 * and auth fields count as present when they are non-null. The name- and number-keyed accessors
 * route each known field to its typed getter, setter, has or clear method, and pass any other key
 * to the extension lookup. Merging and cloning go through serialization: the source is encoded to
 * bytes, and readFrom decodes those bytes into the target.
 */
package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext

/**
 * Mutable message type that serves as the outer scope for the nested request implementation below.
 */
@InternalProtoApi
class AttributeContextImpl : AbstractMutableMessage<AttributeContext, MutableAttributeContext>(), MutableAttributeContext {

    /**
     * Mutable request message whose values live in the private fields and flags below, with the
     * generic accessors dispatching by protobuf field name or number.
     */
    @InternalProtoApi
    class RequestImpl : AbstractMutableMessage<AttributeContext.Request, MutableAttributeContext.MutableRequest>(), MutableAttributeContext.MutableRequest {
        /**
         * Header map kept as a single instance for the object's life; generic setting clears and
         * refills it rather than replacing it.
         */
        private val headers: MutableMap<String, String> = mutableMapOf()

        /**
         * Presence flag for query: clearing stores an empty string, so the value alone cannot tell
         * an unset query from one set to empty.
         */
        private var _hasQuery: Boolean = false

        /**
         * Null means time is absent; hasTime and clearTime rely on this instead of a flag.
         */
        private var time: Timestamp? = null

        /**
         * Presence flag for size, since a cleared size holds 0L, the same as a size explicitly set
         * to zero.
         */
        private var _hasSize: Boolean = false

        private var _hasProtocol: Boolean = false

        private var _hasReason: Boolean = false

        /**
         * Null means auth is absent, in the same way as time.
         */
        private var auth: AttributeContext.Auth? = null

        /**
         * Returns the previous query, or null when it was absent; for example, with query "a=1"
         * set it returns "a=1" and leaves an empty value and a false flag.
         */
        override fun clearQuery(): String? {
            if (!hasQuery()) {
                return null
            }
            val result = getQuery()
            setQuery("")
            // Reset after the setter call so the flag ends false whatever the setter does to it.
            this._hasQuery = false
            return result
        }

        override fun hasTime(): Boolean {
            return getTime() != null
        }

        /**
         * Setting null both drops the value and ends presence, so there is no flag to reset.
         */
        override fun clearTime(): Timestamp? {
            if (!hasTime()) {
                return null
            }
            val result = getTime()
            setTime(null)
            return result
        }

        override fun hasSize(): Boolean {
            return this._hasSize
        }

        /**
         * A present size of 0 returns 0 rather than null, which lets callers tell a set zero from
         * an unset field.
         */
        override fun clearSize(): Long? {
            if (!hasSize()) {
                return null
            }
            val result = getSize()
            setSize(0L)
            this._hasSize = false
            return result
        }

        override fun hasProtocol(): Boolean {
            return this._hasProtocol
        }

        override fun clearProtocol(): String? {
            if (!hasProtocol()) {
                return null
            }
            val result = getProtocol()
            setProtocol("")
            this._hasProtocol = false
            return result
        }

        override fun hasReason(): Boolean {
            return this._hasReason
        }

        override fun clearReason(): String? {
            if (!hasReason()) {
                return null
            }
            val result = getReason()
            setReason("")
            this._hasReason = false
            return result
        }

        override fun hasAuth(): Boolean {
            return getAuth() != null
        }

        /**
         * Returns the removed auth message, or null when none was set; storing null is what marks
         * the field absent.
         */
        override fun clearAuth(): AttributeContext.Auth? {
            if (!hasAuth()) {
                return null
            }
            val result = getAuth()
            setAuth(null)
            return result
        }

        override fun support(): MessageSupport<AttributeContext.Request, MutableAttributeContext.MutableRequest> {
            return AttributeContext.Request
        }

        /**
         * Merges by encoding other to wire bytes and decoding them into this object, so each field
         * follows the decoder's merge rules; a null other changes nothing.
         */
        override fun mergeWith(other: AttributeContext.Request?) {
            if (other == null) {
                return
            }
            val bytes = other.toProto()
            // The byte count is passed as the read limit, so decoding stops at the end of the
            // encoded message.
            readFrom(Reader(bytes.inputStream()), bytes.size)
        }

        /**
         * Copies by merging this into a fresh, empty instance, which is a full encode-and-decode
         * round trip; the copy has its own header map.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableRequest {
            val result = RequestImpl()
            result.mergeWith(this)
            return result
        }

        /**
         * Clears each of the twelve known fields through its own clear method, so flags reset and
         * nullable fields become null; extension fields are not touched here.
         */
        override fun clear() {
            clearId()
            clearMethod()
            clearHeaders()
            clearPath()
            clearHost()
            clearScheme()
            clearQuery()
            clearTime()
            clearSize()
            clearProtocol()
            clearReason()
            clearAuth()
        }

        /**
         * Maps a field name to its clear method and returns the old value, or null if absent;
         * unknown names go to the extension fields.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "method" -> this.clearMethod()
                "protocol" -> this.clearProtocol()
                "reason" -> this.clearReason()
                "scheme" -> this.clearScheme()
                "id" -> this.clearId()
                "auth" -> this.clearAuth()
                "host" -> this.clearHost()
                "path" -> this.clearPath()
                "size" -> this.clearSize()
                "time" -> this.clearTime()
                "query" -> this.clearQuery()
                "headers" -> this.clearHeaders()
                else -> this.clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Same dispatch keyed by field number; number 8 has no case, so it is passed to the
         * extensions like any unknown number.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> this.clearId()
                2 -> this.clearMethod()
                3 -> this.clearHeaders()
                4 -> this.clearPath()
                5 -> this.clearHost()
                6 -> this.clearScheme()
                7 -> this.clearQuery()
                9 -> this.clearTime()
                10 -> this.clearSize()
                11 -> this.clearProtocol()
                12 -> this.clearReason()
                13 -> this.clearAuth()
                else -> this.clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Casts the field's current value to the caller's T; the cast is unchecked, so a wrong T
         * only fails where the caller later uses the value.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "method" -> this.getMethod() as T
                "protocol" -> this.getProtocol() as T
                "reason" -> this.getReason() as T
                "scheme" -> this.getScheme() as T
                "id" -> this.getId() as T
                "auth" -> this.getAuth() as T
                "host" -> this.getHost() as T
                "path" -> this.getPath() as T
                "size" -> this.getSize() as T
                "time" -> this.getTime() as T
                "query" -> this.getQuery() as T
                "headers" -> this.getHeaders() as T
                else -> this.getFieldInExtensions(fieldName)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            // The whole when result is cast once at the end, so the extension branch's value goes
            // through the same unchecked cast.
            return when (fieldNumber) {
                1 -> this.getId()
                2 -> this.getMethod()
                3 -> this.getHeaders()
                4 -> this.getPath()
                5 -> this.getHost()
                6 -> this.getScheme()
                7 -> this.getQuery()
                9 -> this.getTime()
                10 -> this.getSize()
                11 -> this.getProtocol()
                12 -> this.getReason()
                13 -> this.getAuth()
                else -> this.getFieldInExtensions(fieldNumber)
            } as T
        }

        /**
         * A value of the wrong type throws ClassCastException at its cast. Size accepts any Number
         * through toLong: an Int 5 becomes 5L and a Double 3.9 becomes 3L. Null for time or auth
         * clears that field. Headers replace the existing map's contents in place.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "method" -> this.setMethod(value as String)
                "protocol" -> this.setProtocol(value as String)
                "reason" -> this.setReason(value as String)
                "scheme" -> this.setScheme(value as String)
                "id" -> this.setId(value as String)
                "auth" -> this.setAuth(value as AttributeContext.Auth?)
                "host" -> this.setHost(value as String)
                "path" -> this.setPath(value as String)
                "size" -> this.setSize((value as Number).toLong())
                "time" -> this.setTime(value as Timestamp?)
                "query" -> this.setQuery(value as String)
                "headers" -> this.getHeaders().also { it.clear() }.putAll(value as Map<String, String>)
                else -> this.setFieldInExtensions(fieldName, value)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.setId(value as String)
                2 -> this.setMethod(value as String)
                // Clears then refills the existing header map, so keys missing from value are
                // dropped and the map instance is kept.
                3 -> this.getHeaders().also { it.clear() }.putAll(value as Map<String, String>)
                4 -> this.setPath(value as String)
                5 -> this.setHost(value as String)
                6 -> this.setScheme(value as String)
                7 -> this.setQuery(value as String)
                9 -> this.setTime(value as Timestamp?)
                10 -> this.setSize((value as Number).toLong())
                11 -> this.setProtocol(value as String)
                12 -> this.setReason(value as String)
                13 -> this.setAuth(value as AttributeContext.Auth?)
                else -> this.setFieldInExtensions(fieldNumber, value)
            }
        }

        /**
         * Reports presence by name through the typed has methods; unknown names are answered by
         * the extension fields.
         */
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "method" -> this.hasMethod()
                "protocol" -> this.hasProtocol()
                "reason" -> this.hasReason()
                "scheme" -> this.hasScheme()
                "id" -> this.hasId()
                "auth" -> this.hasAuth()
                "host" -> this.hasHost()
                "path" -> this.hasPath()
                "size" -> this.hasSize()
                "time" -> this.hasTime()
                "query" -> this.hasQuery()
                "headers" -> this.hasHeaders()
                else -> this.hasFieldInExtensions(fieldName)
            }
        }

        /**
         * Same presence check keyed by number; as in the other number-keyed methods, 8 falls
         * through to the extensions.
         */
        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> this.hasId()
                2 -> this.hasMethod()
                3 -> this.hasHeaders()
                4 -> this.hasPath()
                5 -> this.hasHost()
                6 -> this.hasScheme()
                7 -> this.hasQuery()
                9 -> this.hasTime()
                10 -> this.hasSize()
                11 -> this.hasProtocol()
                12 -> this.hasReason()
                13 -> this.hasAuth()
                else -> this.hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares the values returned by the getters in field-number order and stops at the first
         * difference; presence flags are not consulted.
         */
        override fun equalsMessage(other: AttributeContext.Request): Boolean {
            if (this.getId() != other.getId()) {
                return false
            }
            if (this.getMethod() != other.getMethod()) {
                return false
            }
            // Headers are compared entry by entry through contentEquals, not by map identity.
            if (!this.getHeaders().contentEquals(other.getHeaders())) {
                return false
            }
            if (this.getPath() != other.getPath()) {
                return false
            }
            if (this.getHost() != other.getHost()) {
                return false
            }
            if (this.getScheme() != other.getScheme()) {
                return false
            }
            if (this.getQuery() != other.getQuery()) {
                return false
            }
            // Time and auth are nullable, so one side null and the other set counts as a
            // difference.
            if (this.getTime() != other.getTime()) {
                return false
            }
            if (this.getSize() != other.getSize()) {
                return false
            }
            if (this.getProtocol() != other.getProtocol()) {
                return false
            }
            if (this.getReason() != other.getReason()) {
                return false
            }
            if (this.getAuth() != other.getAuth()) {
                return false
            }
            return true
        }

        // Mixes each present field's number and value into the hash.
        override fun computeHashCode(): Int {
            // Seeding with the class hash separates this type from other classes holding the same
            // values. For example, with only size 5 present and seed s, the result is
            // (s*37+10)*31+5, since 5L.hashCode() is 5; Int arithmetic wraps on overflow.
            var hash: Int = this.javaClass.hashCode()
            if (this.hasId()) {
                // Mixing in the field number first makes the same value in different fields change
                // the hash differently.
                hash = hash * 37 + 1
                hash = hash * 31 + this.getId().hashCode()
            }
            if (this.hasMethod()) {
                hash = hash * 37 + 2
                hash = hash * 31 + this.getMethod().hashCode()
            }
            // Headers have no presence check: the map's own hash, which does not depend on entry
            // order, is mixed in, and an empty map adds nothing.
            if (this.getHeaders().isNotEmpty()) {
                hash = hash * 37 + 3
                hash = hash * 31 + this.getHeaders().hashCode()
            }
            if (this.hasPath()) {
                hash = hash * 37 + 4
                hash = hash * 31 + this.getPath().hashCode()
            }
            if (this.hasHost()) {
                hash = hash * 37 + 5
                hash = hash * 31 + this.getHost().hashCode()
            }
            if (this.hasScheme()) {
                hash = hash * 37 + 6
                hash = hash * 31 + this.getScheme().hashCode()
            }
            if (this.hasQuery()) {
                hash = hash * 37 + 7
                hash = hash * 31 + this.getQuery().hashCode()
            }
            if (this.hasTime()) {
                hash = hash * 37 + 9
                // The non-null assertion holds because hasTime just confirmed that getTime() is
                // not null.
                hash = hash * 31 + this.getTime()!!.hashCode()
            }
            if (this.hasSize()) {
                hash = hash * 37 + 10
                hash = hash * 31 + this.getSize().hashCode()
            }
            if (this.hasProtocol()) {
                hash = hash * 37 + 11
                hash = hash * 31 + this.getProtocol().hashCode()
            }
            if (this.hasReason()) {
                hash = hash * 37 + 12
                hash = hash * 31 + this.getReason().hashCode()
            }
            if (this.hasAuth()) {
                hash = hash * 37 + 13
                // As with time, hasAuth has already checked for null, so the assertion cannot fail
                // here.
                hash = hash * 31 + this.getAuth()!!.hashCode()
            }
            return hash
        }
    }
}
