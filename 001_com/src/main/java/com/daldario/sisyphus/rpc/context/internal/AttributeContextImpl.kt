package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.context.AttributeContext
import com.daldario.sisyphus.rpc.context.AttributeContext.Api
import com.daldario.sisyphus.rpc.context.AttributeContext.Peer
import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import com.daldario.sisyphus.rpc.context.AttributeContext.Resource
import com.daldario.sisyphus.rpc.context.AttributeContext.Response

/**
 * Mutable implementation of [AttributeContext]: the optional peer, request, response,
 * resource and api fields, the extension list, and the presence, clearing, merging,
 * equality, hashing and writing logic that goes with them.
 */
@InternalProtoApi
internal class AttributeContextImpl :
    AbstractMutableMessage<AttributeContext, MutableAttributeContext>(),
    MutableAttributeContext {
    public override var origin: Peer? = null

    public override var source: Peer? = null

    public override var destination: Peer? = null

    public override var request: Request? = null

    public override var response: Response? = null

    public override var resource: Resource? = null

    public override var api: Api? = null

    public override val extensions: MutableList<Message<*, *>> = mutableListOf()

    public override fun hasOrigin(): Boolean = origin != null

    /**
     * Returns the previous value, or null when the field was unset; the other single-field clear
     * methods follow the same rule.
     */
    public override fun clearOrigin(): Peer? {
        if (!hasOrigin()) return null
        val result = origin
        origin = null
        return result
    }

    public override fun hasSource(): Boolean = source != null

    public override fun clearSource(): Peer? {
        if (!hasSource()) return null
        val result = source
        source = null
        return result
    }

    public override fun hasDestination(): Boolean = destination != null

    public override fun clearDestination(): Peer? {
        if (!hasDestination()) return null
        val result = destination
        destination = null
        return result
    }

    public override fun hasRequest(): Boolean = request != null

    public override fun clearRequest(): Request? {
        if (!hasRequest()) return null
        val result = request
        request = null
        return result
    }

    public override fun hasResponse(): Boolean = response != null

    public override fun clearResponse(): Response? {
        if (!hasResponse()) return null
        val result = response
        response = null
        return result
    }

    public override fun hasResource(): Boolean = resource != null

    public override fun clearResource(): Resource? {
        if (!hasResource()) return null
        val result = resource
        resource = null
        return result
    }

    public override fun hasApi(): Boolean = api != null

    public override fun clearApi(): Api? {
        if (!hasApi()) return null
        val result = api
        api = null
        return result
    }

    /**
     * Presence for the repeated field means a non-empty list.
     */
    public override fun hasExtensions(): Boolean = extensions.isNotEmpty()

    public override fun clearExtensions(): List<Message<*, *>> {
        // A snapshot is taken before clearing, so the returned list keeps the old elements after
        // the live list is emptied.
        val result = extensions.toList()
        extensions.clear()
        return result
    }

    override fun support(): MessageSupport<AttributeContext, MutableAttributeContext> =
        AttributeContext

    /**
     * Merging serializes other and reads the bytes back, so the result follows readFrom's rules
     * rather than a field-by-field copy. A null other leaves this unchanged.
     */
    public override fun mergeWith(other: AttributeContext?) {
        if (other == null) return
        val data = other.toProto()
        readFrom(Reader(data.inputStream()), data.size)
    }

    /**
     * The copy goes through the same serialize-and-read path as mergeWith, starting from an empty
     * instance.
     */
    @InternalProtoApi
    public override fun cloneMutable(): MutableAttributeContext =
        AttributeContextImpl().also { it.mergeWith(this) }

    /**
     * Resets every field, including emptying the extension list.
     */
    public override fun clear() {
        clearOrigin()
        clearSource()
        clearDestination()
        clearRequest()
        clearResponse()
        clearResource()
        clearApi()
        clearExtensions()
    }

    public override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "extensions" -> clearExtensions()
            "destination" -> clearDestination()
            "origin" -> clearOrigin()
            "source" -> clearSource()
            "resource" -> clearResource()
            "response" -> clearResponse()
            "api" -> clearApi()
            "request" -> clearRequest()
            else -> clearFieldInExtensions(fieldName)
        }

    /**
     * Field numbers 1 to 7 are assigned source, destination, request, response, resource, api,
     * origin; 8 is extensions. Other numbers fall through to extension lookup.
     */
    public override fun clearFieldInCurrent(fieldNumber: Int): Any? =
        when (fieldNumber) {
            1 -> clearSource()
            2 -> clearDestination()
            3 -> clearRequest()
            4 -> clearResponse()
            5 -> clearResource()
            6 -> clearApi()
            7 -> clearOrigin()
            8 -> clearExtensions()
            else -> clearFieldInExtensions(fieldNumber)
        }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "extensions" -> extensions as T
            "destination" -> destination as T
            "origin" -> origin as T
            "source" -> source as T
            "resource" -> resource as T
            "response" -> response as T
            "api" -> api as T
            "request" -> request as T
            else -> getFieldInExtensions(fieldName)
        }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> getFieldInCurrent(fieldNumber: Int): T =
        when (fieldNumber) {
            1 -> source as T
            2 -> destination as T
            3 -> request as T
            4 -> response as T
            5 -> resource as T
            6 -> api as T
            7 -> origin as T
            8 -> extensions as T
            else -> getFieldInExtensions(fieldNumber)
        }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "extensions" -> {
                // Setting extensions replaces the contents of the existing list instead of
                // appending to it, and the list object itself is kept.
                extensions.clear()
                extensions.addAll(value as Collection<Message<*, *>>)
            }
            "destination" -> destination = value as Peer?
            "origin" -> origin = value as Peer?
            "source" -> source = value as Peer?
            "resource" -> resource = value as Resource?
            "response" -> response = value as Response?
            "api" -> api = value as Api?
            "request" -> request = value as Request?
            else -> return setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> source = value as Peer?
            2 -> destination = value as Peer?
            3 -> request = value as Request?
            4 -> response = value as Response?
            5 -> resource = value as Resource?
            6 -> api = value as Api?
            7 -> origin = value as Peer?
            8 -> {
                // Same replace-not-append rule as the name-based setter. A value that is not a
                // collection of messages fails the cast at addAll.
                extensions.clear()
                extensions.addAll(value as Collection<Message<*, *>>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    public override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "extensions" -> hasExtensions()
            "destination" -> hasDestination()
            "origin" -> hasOrigin()
            "source" -> hasSource()
            "resource" -> hasResource()
            "response" -> hasResponse()
            "api" -> hasApi()
            "request" -> hasRequest()
            else -> hasFieldInExtensions(fieldName)
        }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            1 -> hasSource()
            2 -> hasDestination()
            3 -> hasRequest()
            4 -> hasResponse()
            5 -> hasResource()
            6 -> hasApi()
            7 -> hasOrigin()
            8 -> hasExtensions()
            else -> hasFieldInExtensions(fieldNumber)
        }

    public override fun equalsMessage(other: AttributeContext): Boolean {
        if (origin != other.origin) return false

        if (source != other.source) return false

        if (destination != other.destination) return false

        if (request != other.request) return false

        if (response != other.response) return false

        if (resource != other.resource) return false

        if (api != other.api) return false

        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    /**
     * Every present field mixes in its number times 37 and then its value hash times 31.
     * Arithmetic wraps on Int overflow. Numbers must stay in step with writeFields and the
     * number-based accessors.
     */
    public override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        if (hasOrigin()) {
            hash = hash * 37 + 7
            hash = hash * 31 + origin!!.hashCode()
        }
        if (hasSource()) {
            hash = hash * 37 + 1
            hash = hash * 31 + source!!.hashCode()
        }
        if (hasDestination()) {
            hash = hash * 37 + 2
            hash = hash * 31 + destination!!.hashCode()
        }
        if (hasRequest()) {
            hash = hash * 37 + 3
            hash = hash * 31 + request!!.hashCode()
        }
        if (hasResponse()) {
            hash = hash * 37 + 4
            hash = hash * 31 + response!!.hashCode()
        }
        if (hasResource()) {
            hash = hash * 37 + 5
            hash = hash * 31 + resource!!.hashCode()
        }
        if (hasApi()) {
            hash = hash * 37 + 6
            hash = hash * 31 + api!!.hashCode()
        }
        // Each extension adds another field-8 round, so both list order and length change the
        // hash.
        for (value in extensions) {
            hash = hash * 37 + 8
            hash = hash * 31 + value.hashCode()
        }
        return hash
    }

    public override fun writeFields(writer: Writer) {
        if (hasOrigin()) {
            // Each tag is the field number shifted left three bits, ORed with wire type 2
            // (length-delimited). For example, 7 shl 3 or 2 = 58. Origin is written first even
            // though its number is 7, so bytes are not in field-number order.
            writer.tag(7 shl 3 or 2).message(origin)
        }

        if (hasSource()) {
            writer.tag(1 shl 3 or 2).message(source)
        }

        if (hasDestination()) {
            writer.tag(2 shl 3 or 2).message(destination)
        }

        if (hasRequest()) {
            writer.tag(3 shl 3 or 2).message(request)
        }

        if (hasResponse()) {
            writer.tag(4 shl 3 or 2).message(response)
        }

        if (hasResource()) {
            writer.tag(5 shl 3 or 2).message(resource)
        }

        if (hasApi()) {
            writer.tag(6 shl 3 or 2).message(api)
        }

        // Each extension is written as its own field-8 entry. An empty list writes nothing, which
        // matches hasExtensions treating empty as absent.
        extensions.forEach {
            writer.tag(8 shl 3 or 2).any(it)
        }
    }

}
