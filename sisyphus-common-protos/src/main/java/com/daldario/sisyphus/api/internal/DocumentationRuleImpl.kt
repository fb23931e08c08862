/*
 * Implements the mutable form of a message with three string fields, each paired with a presence
 * flag so that a field set to "" can be told apart from one never set. Getters return "" while a
 * field is unset, setters mark it present, and the clear methods drop the flag and return the old
 * value. Access by field name or number goes to these accessors and falls back to extension
 * handling for anything else. Encoding writes only present fields, decoding sets them, and merging
 * re-reads another message's encoded bytes into this one.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
internal class DocumentationRuleImpl : AbstractMutableMessage<DocumentationRule, MutableDocumentationRule>(), MutableDocumentationRule {
    /**
     * While unset the getter returns "" whatever the backing field holds, and any assignment, even
     * of "", marks the field present.
     */
    override var selector: String = ""
        get() = if (_hasSelector) field else ""
        set(value) {
            field = value
            _hasSelector = true
        }

    private var _hasSelector: Boolean = false
    override fun hasSelector(): Boolean = _hasSelector
    /**
     * Returns null when the field was never set; otherwise it returns the previous value and
     * leaves the field unset.
     */
    override fun clearSelector(): String? {
        if (!hasSelector()) {
            return null
        }
        val it = selector
        // Assigning through the setter turns the flag back on, so the flag must be reset after
        // this line; swapping the two lines would leave the field marked present.
        selector = ""
        _hasSelector = false
        return it
    }

    override var description: String = ""
        get() = if (_hasDescription) field else ""
        set(value) {
            field = value
            _hasDescription = true
        }

    private var _hasDescription: Boolean = false
    override fun hasDescription(): Boolean = _hasDescription
    override fun clearDescription(): String? {
        if (!hasDescription()) {
            return null
        }
        val it = description
        description = ""
        _hasDescription = false
        return it
    }

    override var deprecationDescription: String = ""
        get() = if (_hasDeprecationDescription) field else ""
        set(value) {
            field = value
            _hasDeprecationDescription = true
        }

    private var _hasDeprecationDescription: Boolean = false
    override fun hasDeprecationDescription(): Boolean = _hasDeprecationDescription
    override fun clearDeprecationDescription(): String? {
        if (!hasDeprecationDescription()) {
            return null
        }
        val it = deprecationDescription
        deprecationDescription = ""
        _hasDeprecationDescription = false
        return it
    }

    override fun support(): MessageSupport<DocumentationRule, MutableDocumentationRule> {
        // Unchecked cast of the companion object to the generic support type this class is
        // parameterised with.
        return DocumentationRule.Companion as MessageSupport<DocumentationRule, MutableDocumentationRule>
    }

    /**
     * Encodes the other message and decodes it on top of this one. A field present in the other
     * message overwrites the one here, a field absent there is kept, and a null argument changes
     * nothing.
     */
    override fun mergeWith(other: DocumentationRule?) {
        if (other == null) {
            return
        }
        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDocumentationRule {
        // The copy is filled by merging from this instance, so presence flags carry over, because
        // only present fields are encoded.
        return DocumentationRuleImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearSelector()
        clearDescription()
        clearDeprecationDescription()
    }

    /**
     * Accepts both the underscored name and the camel-case name for the third field.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "selector" -> clearSelector()
            "description" -> clearDescription()
            "deprecation_description", "deprecationDescription" -> clearDeprecationDescription()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 to 3 are the same field numbers used when encoding.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearSelector()
            2 -> clearDescription()
            3 -> clearDeprecationDescription()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldName) {
            "selector" -> selector as T
            "description" -> description as T
            "deprecation_description", "deprecationDescription" -> deprecationDescription as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldNumber) {
            1 -> selector as T
            2 -> description as T
            3 -> deprecationDescription as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * A non-String value fails at the cast with ClassCastException, and a successful set marks the
     * field present even for "".
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "selector" -> selector = value as String
            "description" -> description = value as String
            "deprecation_description", "deprecationDescription" -> deprecationDescription = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> selector = value as String
            2 -> description = value as String
            3 -> deprecationDescription = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "selector" -> hasSelector()
            "description" -> hasDescription()
            "deprecation_description", "deprecationDescription" -> hasDeprecationDescription()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasDescription()
            3 -> hasDeprecationDescription()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares values through the getters and not the presence flags, so an unset field equals one
     * set to "".
     */
    override fun equalsMessage(other: DocumentationRule): Boolean {
        if (selector != other.selector) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (deprecationDescription != other.deprecationDescription) {
            return false
        }
        return true
    }

    /**
     * Only non-empty fields contribute. Each one mixes in its field number (times 37) and then its
     * value hash (times 31).
     */
    override fun computeHashCode(): Int {
        // Because empty fields are skipped, a field set to "" hashes the same as an unset one,
        // which matches equalsMessage.
        var result = javaClass.hashCode()
        if (selector.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + selector.hashCode()
        }
        if (description.isNotEmpty()) {
            result = result * 37 + 2
            result = result * 31 + description.hashCode()
        }
        if (deprecationDescription.isNotEmpty()) {
            result = result * 37 + 3
            result = result * 31 + deprecationDescription.hashCode()
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by three, ORed with wire type 2 for
     * length-delimited data: 1 gives 10, 2 gives 18, 3 gives 26. A present field holding "" is
     * still written.
     */
    override fun writeFields(writer: Writer) {
        if (hasSelector()) {
            selector.let {
                writer.tag(10)
                    .string(it)
            }
        }
        if (hasDescription()) {
            description.let {
                writer.tag(18)
                    .string(it)
            }
        }
        if (hasDeprecationDescription()) {
            deprecationDescription.let {
                writer.tag(26)
                    .string(it)
            }
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> selector = reader.string()
            2 -> description = reader.string()
            3 -> deprecationDescription = reader.string()
            else -> return false
        }
        return true
    }
}
