/*
 * Holds a mutable Help message with one repeated field of Link messages, and its nested Link with
 * two optional strings. Access by field name or number goes to the known fields, and any other
 * name or number falls back to the base class's extension handlers. Merging and cloning go through
 * the wire format: the other message is encoded to bytes, and readFrom parses them back, calling
 * readField once per decoded field. writeFields emits only fields that are present, and readField
 * rebuilds them. Each Link pairs each string with a presence flag, so "set to empty" and "unset"
 * stay distinct.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.Help
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class HelpImpl : AbstractMutableMessage<Help, MutableHelp>(), MutableHelp {
    /**
     * Repeated field 1. Presence means non-empty, so an empty list cannot be told apart from an
     * unset field.
     */
    override val links: MutableList<Help.Link> = mutableListOf()

    override fun hasLinks(): Boolean = links.isNotEmpty()

    /**
     * Copies the list before clearing it, so the caller keeps the removed links even though the
     * backing list is emptied.
     */
    override fun clearLinks(): List<Help.Link> = links.toList().also {
        links.clear()
    }

    override fun support(): MessageSupport<Help, MutableHelp> = Help.Companion

    /**
     * Encodes other to bytes and parses them into this instance. Because readField appends each
     * link, the existing links stay and other's links follow them.
     */
    override fun mergeWith(other: Help?) {
        if (other == null) {
            return
        }

        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableHelp {
        // Merges into a fresh, empty instance, so the clone's list is separate from this one's.
        return HelpImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearLinks()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "links" -> clearLinks()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Number 1 is the wire number of links, the same one written as tag 10 in writeFields.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearLinks()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "links" -> links
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> links
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Replaces rather than appends: the list is emptied, then refilled from value. The cast checks
     * only that value is a Collection, not its element type.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "links" -> {
                links.clear()
                links.addAll(value as Collection<Help.Link>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                links.clear()
                links.addAll(value as Collection<Help.Link>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "links" -> hasLinks()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasLinks()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Help has a single field, so the link contents alone decide the result here.
     */
    override fun equalsMessage(other: Help): Boolean {
        if (!links.contentEquals(other.links)) {
            return false
        }

        return true
    }

    /**
     * Worked example: with no links the result is the class hash h. With one link of hash k it is
     * (h*37+1)*31+k. Int arithmetic wraps on overflow.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()

        // Each element mixes in its field number, then its own hash.
        with (links) {
            var itemResult = result
            forEach {
                itemResult = itemResult * 37 + 1
                itemResult = itemResult * 31 + it.hashCode()
            }
            result = itemResult
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10: field 1, length-delimited.
        links.forEach {
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                links.add(Help.Link.newMutable().also { it.readFrom(reader) })
                return true
            }
        }

        return false
    }

    @InternalProtoApi
    internal class LinkImpl : AbstractMutableMessage<Help.Link, MutableHelp.MutableLink>(), MutableHelp.MutableLink {
        private var _hasDescription: Boolean = false

        // Reads back the default until the field has been set.
        override var description: String = ""
            get() = if (_hasDescription) field else ""

            set(value) {
                field = value
                _hasDescription = true
            }

        private var _hasUrl: Boolean = false

        /**
         * Same presence scheme as description, tied to _hasUrl.
         */
        override var url: String = ""
            get() = if (_hasUrl) field else ""

            set(value) {
                field = value
                _hasUrl = true
            }

        override fun hasDescription(): Boolean = _hasDescription

        /**
         * Returns null when unset, otherwise the old value. The flag is reset after the assignment
         * because the setter would otherwise leave it true.
         */
        override fun clearDescription(): String? {
            if (!hasDescription()) {
                return null
            }
            val previous = description
            description = ""
            _hasDescription = false
            return previous
        }

        override fun hasUrl(): Boolean = _hasUrl

        override fun clearUrl(): String? {
            if (!hasUrl()) {
                return null
            }
            val previous = url
            url = ""
            _hasUrl = false
            return previous
        }

        override fun support(): MessageSupport<Help.Link, MutableHelp.MutableLink> = Help.Link.Companion

        /**
         * Fields set in other overwrite this instance's values. Fields unset in other are not
         * written to the bytes, so they leave this instance unchanged.
         */
        override fun mergeWith(other: Help.Link?) {
            if (other == null) {
                return
            }

            val proto = other.toProto()
            readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableHelp.MutableLink {
            return HelpImpl.LinkImpl().also {
                it.mergeWith(this)
            }
        }

        /**
         * Each clear call resets its presence flag, so afterwards both fields read "" and report
         * absent.
         */
        override fun clear() {
            clearDescription()
            clearUrl()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "description" -> clearDescription()
                "url" -> clearUrl()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers 1 and 2 match the wire numbers used by writeFields and readField.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearDescription()
                2 -> clearUrl()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "description" -> description
                "url" -> url
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> description
                2 -> url
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "description" -> description = value as String
                "url" -> url = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> description = value as String
                2 -> url = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "description" -> hasDescription()
                "url" -> hasUrl()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasDescription()
                2 -> hasUrl()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares getter values, so an unset field reads as "" in this comparison.
         */
        override fun equalsMessage(other: Help.Link): Boolean {
            if (description != other.description) {
                return false
            }

            if (url != other.url) {
                return false
            }

            return true
        }

        /**
         * Worked example: with description "a" and url unset, the result is (h*37+1)*31+97, where
         * 97 is "a".hashCode().
         */
        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()

            if (hasDescription()) {
                result = result * 37 + 1
                result = result * 31 + description.hashCode()
            }

            if (hasUrl()) {
                result = result * 37 + 2
                result = result * 31 + url.hashCode()
            }

            return result
        }

        override fun writeFields(writer: Writer) {
            // Tags 10 and 18: fields 1 and 2, length-delimited.
            if (hasDescription()) {
                writer.tag(10).string(description)
            }

            if (hasUrl()) {
                writer.tag(18).string(url)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    description = reader.string()
                }
                2 -> {
                    url = reader.string()
                }
                else -> return false
            }

            return true
        }
    }
}
