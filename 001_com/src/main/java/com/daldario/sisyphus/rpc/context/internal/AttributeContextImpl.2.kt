package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.context.AttributeContext
import java.io.ByteArrayInputStream

/**
 * Holds the top-level message. Fields 1 through 7 are nested messages, each read into a new
 * mutable instance before it is set.
 */
@InternalProtoApi
class AttributeContextImpl : AbstractMutableMessage<AttributeContext, MutableAttributeContext>(), MutableAttributeContext {
    private var request: AttributeContext.Request? = null

    private var response: AttributeContext.Response? = null

    private var resource: AttributeContext.Resource? = null

    private var api: AttributeContext.Api? = null

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> setSource(AttributeContext.Peer.newMutable().apply { readFrom(reader) })
            2 -> setDestination(AttributeContext.Peer.newMutable().apply { readFrom(reader) })
            3 -> setRequest(AttributeContext.Request.newMutable().apply { readFrom(reader) })
            4 -> setResponse(AttributeContext.Response.newMutable().apply { readFrom(reader) })
            5 -> setResource(AttributeContext.Resource.newMutable().apply { readFrom(reader) })
            6 -> setApi(AttributeContext.Api.newMutable().apply { readFrom(reader) })
            7 -> setOrigin(AttributeContext.Peer.newMutable().apply { readFrom(reader) })
            // Field 8 is repeated, so each occurrence is appended rather than replacing earlier
            // ones.
            8 -> extensions.add(reader.any())
            else -> return false
        }

        return true
    }

    @InternalProtoApi
    class PeerImpl : AbstractMutableMessage<AttributeContext.Peer, MutableAttributeContext.MutablePeer>(), MutableAttributeContext.MutablePeer {
        /**
         * Presence is tracked apart from the value. Assigning the default ("" or 0) still marks
         * the field present, so it is serialized and reported by has*().
         */
        private var _hasIp = false

        override var ip: String = ""
            get() = if (_hasIp) field else ""
            set(value) {
                field = value
                _hasIp = true
            }

        private var _hasPort = false

        override var port: Long = 0
            get() = if (_hasPort) field else 0
            set(value) {
                field = value
                _hasPort = true
            }

        override val labels: MutableMap<String, String> = mutableMapOf()

        private var _hasPrincipal = false

        override var principal: String = ""
            get() = if (_hasPrincipal) field else ""
            set(value) {
                field = value
                _hasPrincipal = true
            }

        private var _hasRegionCode = false

        override var regionCode: String = ""
            get() = if (_hasRegionCode) field else ""
            set(value) {
                field = value
                _hasRegionCode = true
            }

        override fun hasIp(): Boolean {
            return _hasIp
        }

        /**
         * Returns the previous value, or null when the field was absent. The flag is reset after
         * the assignment because the setter marks the field present again.
         */
        override fun clearIp(): String? {
            if (!hasIp()) {
                return null
            }
            return ip.also {
                ip = ""
                _hasIp = false
            }
        }

        override fun hasPort(): Boolean {
            return _hasPort
        }

        override fun clearPort(): Long? {
            if (!hasPort()) {
                return null
            }
            return port.also {
                port = 0
                _hasPort = false
            }
        }

        override fun hasLabels(): Boolean {
            return labels.isNotEmpty()
        }

        override fun clearLabels(): Map<String, String> {
            // A copy is taken before clearing, so the returned map keeps the old entries.
            return labels.toMap().also {
                labels.clear()
            }
        }

        override fun hasPrincipal(): Boolean {
            return _hasPrincipal
        }

        override fun clearPrincipal(): String? {
            if (!hasPrincipal()) {
                return null
            }
            return principal.also {
                principal = ""
                _hasPrincipal = false
            }
        }

        override fun hasRegionCode(): Boolean {
            return _hasRegionCode
        }

        override fun clearRegionCode(): String? {
            if (!hasRegionCode()) {
                return null
            }
            return regionCode.also {
                regionCode = ""
                _hasRegionCode = false
            }
        }

        override fun support(): MessageSupport<AttributeContext.Peer, MutableAttributeContext.MutablePeer> {
            return AttributeContext.Peer
        }

        /**
         * Merges by serializing the other message and reading the bytes into this one. Present
         * scalars overwrite, and labels are merged key by key, with the incoming value winning. A
         * null argument leaves this message unchanged.
         */
        override fun mergeWith(other: AttributeContext.Peer?) {
            if (other == null) {
                return
            }

            val data = other.toProto()
            this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutablePeer {
            // The clone is built by merging into an empty instance, so presence flags carry over
            // from the serialized form.
            return PeerImpl().also { it.mergeWith(this) }
        }

        override fun clear() {
            clearIp()
            clearPort()
            clearLabels()
            clearPrincipal()
            clearRegionCode()
        }

        /**
         * Both the Kotlin name and the proto name are accepted for region code. Unknown names are
         * passed on to extensions.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "ip" -> clearIp()
                "port" -> clearPort()
                "labels" -> clearLabels()
                "principal" -> clearPrincipal()
                "regionCode", "region_code" -> clearRegionCode()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Field numbers 3 to 5 are not defined here, so they fall through to extensions.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearIp()
                2 -> clearPort()
                6 -> clearLabels()
                7 -> clearPrincipal()
                8 -> clearRegionCode()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "ip" -> ip
                "port" -> port
                "labels" -> labels
                "principal" -> principal
                "regionCode", "region_code" -> regionCode
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> ip
                2 -> port
                6 -> labels
                7 -> principal
                8 -> regionCode
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "ip" -> this.ip = value as String
                "port" -> this.port = (value as Number).toLong()
                "labels" -> {
                    // The whole map is replaced rather than merged.
                    this.labels.clear()
                    this.labels.putAll(value as Map<String, String>)
                }
                "principal" -> this.principal = value as String
                "regionCode", "region_code" -> this.regionCode = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.ip = value as String
                2 -> this.port = (value as Number).toLong()
                6 -> {
                    this.labels.clear()
                    this.labels.putAll(value as Map<String, String>)
                }
                7 -> this.principal = value as String
                8 -> this.regionCode = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "ip" -> hasIp()
                "port" -> hasPort()
                "labels" -> hasLabels()
                "principal" -> hasPrincipal()
                "regionCode", "region_code" -> hasRegionCode()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasIp()
                2 -> hasPort()
                6 -> hasLabels()
                7 -> hasPrincipal()
                8 -> hasRegionCode()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Values are compared through the getters, so presence flags play no part here.
         */
        override fun equalsMessage(other: AttributeContext.Peer): Boolean {
            if (ip != other.ip) {
                return false
            }
            if (port != other.port) {
                return false
            }
            if (!labels.contentEquals(other.labels)) {
                return false
            }
            if (principal != other.principal) {
                return false
            }
            if (regionCode != other.regionCode) {
                return false
            }
            return true
        }

        override fun computeHashCode(): Int {
            // Each present field mixes its field number (×37) and then its value (×31). Int
            // overflow simply wraps around.
            var result = this::class.java.hashCode()
            if (hasIp()) {
                result = result * 37 + 1
                result = result * 31 + ip.hashCode()
            }
            if (hasPort()) {
                result = result * 37 + 2
                result = result * 31 + port.hashCode()
            }
            for ((key, value) in labels) {
                result = result * 37 + 6
                result = result * 31 + key.hashCode()
                result = result * 31 + value.hashCode()
            }
            if (hasPrincipal()) {
                result = result * 37 + 7
                result = result * 31 + principal.hashCode()
            }
            if (hasRegionCode()) {
                result = result * 37 + 8
                result = result * 31 + regionCode.hashCode()
            }
            return result
        }

        /**
         * Each tag is (field number << 3) | wire type. 10 = 1<<3|2 (string), 16 = 2<<3|0 (varint),
         * 50 = 6<<3|2, 58 = 7<<3|2, 66 = 8<<3|2.
         */
        override fun writeFields(writer: Writer) {
            if (hasIp()) {
                writer.tag(10).string(ip)
            }

            if (hasPort()) {
                writer.tag(16).int64(port)
            }

            // Each label is written as its own length-delimited entry, with the key as field 1
            // (tag 10) and the value as field 2 (tag 18).
            labels.forEach { (k, v) ->
                writer
                    .tag(50)
                    .beginLd()
                    .tag(10).string(k)
                    .tag(18).string(v)
                    .endLd()
            }

            if (hasPrincipal()) {
                writer.tag(58).string(principal)
            }

            if (hasRegionCode()) {
                writer.tag(66).string(regionCode)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> this.ip = reader.string()
                2 -> this.port = reader.int64()
                // Repeated keys overwrite, so the last entry on the wire wins.
                6 -> reader.mapEntry({ it.string() }, { it.string() }) { k, v ->
                    labels[k] = v
                }
                7 -> this.principal = reader.string()
                8 -> this.regionCode = reader.string()
                else -> return false
            }

            return true
        }
    }
}
