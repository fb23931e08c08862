/*
 * Implements a mutable protobuf message that holds an optional selector string and four repeated
 * string lists. Each field can be reached through its Kotlin property, by name in either
 * snake_case or camelCase, or by field number 1–5. Names and numbers outside these are passed to
 * the extension handlers. Writers to the selector and the clear methods call invalidCache. Cloning
 * and union both build a fresh instance and merge into it. writeFields and readField convert to
 * and from the wire format using the same field numbers.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class ContextRuleImpl : AbstractMutableMessage<ContextRule, MutableContextRule>(ContextRule), MutableContextRule {
    /**
     * Presence is kept apart from the value, so a selector explicitly set to "" still counts as
     * present and is serialized, while an unset one reads as "".
     */
    private var _hasSelector = false

    /**
     * The setter marks the field present for any value, the empty string included.
     */
    override var selector: String = ""
        get() = if (_hasSelector) field else ""
        set(value) {
            field = value
            _hasSelector = true
            invalidCache()
        }

    /**
     * For these repeated fields, presence means non-empty, so an empty list and a never-touched
     * list look the same to has and equals.
     */
    override val requested: MutableList<String> = mutableListOf()

    override val provided: MutableList<String> = mutableListOf()

    override val allowedRequestExtensions: MutableList<String> = mutableListOf()

    override val allowedResponseExtensions: MutableList<String> = mutableListOf()

    override fun hasSelector(): Boolean {
        return _hasSelector
    }

    /**
     * Returns null when the field is absent, otherwise the old value. Assigning "" goes through
     * the setter, which sets _hasSelector back to true, so the reset that follows must come after
     * it.
     */
    override fun clearSelector(): String? {
        if (!_hasSelector) return null
        val oldSelector = selector
        selector = ""
        _hasSelector = false
        invalidCache()
        return oldSelector
    }

    override fun hasRequested(): Boolean {
        return requested.isNotEmpty()
    }

    /**
     * The list is copied before clearing, so the returned snapshot keeps the old items. An empty
     * field yields an empty list, never null.
     */
    override fun clearRequested(): List<String> {
        val list = requested.toList()
        requested.clear()
        invalidCache()
        return list
    }

    override fun hasProvided(): Boolean {
        return provided.isNotEmpty()
    }

    override fun clearProvided(): List<String> {
        val list = provided.toList()
        provided.clear()
        invalidCache()
        return list
    }

    override fun hasAllowedRequestExtensions(): Boolean {
        return allowedRequestExtensions.isNotEmpty()
    }

    override fun clearAllowedRequestExtensions(): List<String> {
        val list = allowedRequestExtensions.toList()
        allowedRequestExtensions.clear()
        invalidCache()
        return list
    }

    override fun hasAllowedResponseExtensions(): Boolean {
        return allowedResponseExtensions.isNotEmpty()
    }

    override fun clearAllowedResponseExtensions(): List<String> {
        val list = allowedResponseExtensions.toList()
        allowedResponseExtensions.clear()
        invalidCache()
        return list
    }

    /**
     * A null argument does nothing. The selector is overwritten only when other has one, so an
     * absent selector never wipes this one. Lists are appended, not deduplicated: requested [a]
     * merged with [a, b] gives [a, a, b]. Unknown fields are appended with +=.
     */
    override fun mergeWith(other: ContextRule?) {
        if (other != null) {
            if (other.hasSelector()) {
                this.selector = other.selector
            }
            this.requested.addAll(other.requested)
            this.provided.addAll(other.provided)
            this.allowedRequestExtensions.addAll(other.allowedRequestExtensions)
            this.allowedResponseExtensions.addAll(other.allowedResponseExtensions)
            this.unknownFields() += other.unknownFields()
        }
    }

    /**
     * This instance is left unchanged; the merge happens on a copy.
     */
    override fun unionOf(other: ContextRule?): ContextRule {
        return cloneMutable().apply {
            if (other != null) {
                mergeWith(other)
            }
        }
    }

    override fun clone(): ContextRule {
        return cloneMutable()
    }

    /**
     * The copy is an empty instance merged from this one, so the selector's presence carries over
     * only when this has it, and every list is copied item by item.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableContextRule {
        return ContextRuleImpl().apply {
            mergeWith(this@ContextRuleImpl)
        }
    }

    /**
     * Resets the five declared fields, the extension fields and the unknown fields.
     */
    override fun clear() {
        clearSelector()
        clearRequested()
        clearProvided()
        clearAllowedRequestExtensions()
        clearAllowedResponseExtensions()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Both the proto snake_case name and the camelCase property name are accepted for the two
     * extension lists. Any other unmatched name is handed to the extension lookup.
     */
    protected override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "allowed_response_extensions",
            "allowedResponseExtensions" -> clearAllowedResponseExtensions()
            "allowed_request_extensions",
            "allowedRequestExtensions" -> clearAllowedRequestExtensions()
            "requested" -> clearRequested()
            "provided" -> clearProvided()
            "selector" -> clearSelector()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * These numbers match the field numbers encoded in the tags in writeFields.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearSelector()
            2 -> clearRequested()
            3 -> clearProvided()
            4 -> clearAllowedRequestExtensions()
            5 -> clearAllowedResponseExtensions()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so asking for the wrong type fails only later, at the caller. An
     * absent selector comes back as "".
     */
    protected override fun <T> getFieldInCurrent(fieldName: String): T {
        return (when (fieldName) {
            "allowed_response_extensions",
            "allowedResponseExtensions" -> allowedResponseExtensions
            "allowed_request_extensions",
            "allowedRequestExtensions" -> allowedRequestExtensions
            "requested" -> requested
            "provided" -> provided
            "selector" -> selector
            else -> getFieldInExtensions(fieldName)
        }) as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return (when (fieldNumber) {
            1 -> selector
            2 -> requested
            3 -> provided
            4 -> allowedRequestExtensions
            5 -> allowedResponseExtensions
            else -> getFieldInExtensions(fieldNumber)
        }) as T
    }

    /**
     * Returns references to the ContextRule interface properties, not to this class's members.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "allowed_response_extensions",
            "allowedResponseExtensions" -> ContextRule::allowedResponseExtensions
            "allowed_request_extensions",
            "allowedRequestExtensions" -> ContextRule::allowedRequestExtensions
            "requested" -> ContextRule::requested
            "provided" -> ContextRule::provided
            "selector" -> ContextRule::selector
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> ContextRule::selector
            2 -> ContextRule::requested
            3 -> ContextRule::provided
            4 -> ContextRule::allowedRequestExtensions
            5 -> ContextRule::allowedResponseExtensions
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The list properties are vals, so setting one replaces its contents in place. The cast to
     * List<String> does not check element types.
     */
    protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "allowed_response_extensions",
            "allowedResponseExtensions" -> this.allowedResponseExtensions.run {
                clear(); addAll(value as List<String>)
            }
            "allowed_request_extensions",
            "allowedRequestExtensions" -> this.allowedRequestExtensions.run {
                clear(); addAll(value as List<String>)
            }
            "requested" -> this.requested.run {
                clear(); addAll(value as List<String>)
            }
            "provided" -> this.provided.run {
                clear(); addAll(value as List<String>)
            }
            "selector" -> this.selector = value as String
            else -> return setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Number 1 goes through the selector setter, so it marks the field present. Numbers 2–5
     * replace list contents in place.
     */
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.selector = value as String
            2 -> this.requested.run {
                clear(); addAll(value as List<String>)
            }
            3 -> this.provided.run {
                clear(); addAll(value as List<String>)
            }
            4 -> this.allowedRequestExtensions.run {
                clear(); addAll(value as List<String>)
            }
            5 -> this.allowedResponseExtensions.run {
                clear(); addAll(value as List<String>)
            }
            else -> return setFieldInExtensions(fieldNumber, value)
        }
    }

    protected override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "allowed_response_extensions",
            "allowedResponseExtensions" -> hasAllowedResponseExtensions()
            "allowed_request_extensions",
            "allowedRequestExtensions" -> hasAllowedRequestExtensions()
            "requested" -> hasRequested()
            "provided" -> hasProvided()
            "selector" -> hasSelector()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasRequested()
            3 -> hasProvided()
            4 -> hasAllowedRequestExtensions()
            5 -> hasAllowedResponseExtensions()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The selector value is compared only when both sides have it. Lists must match in order as
     * well as content, so [a, b] and [b, a] differ. Only the five declared fields are checked
     * here.
     */
    protected override fun equals(other: ContextRule): Boolean {
        if (hasSelector() != other.hasSelector()) return false
        if (hasSelector() && selector != other.selector) return false
        if (!requested.contentEquals(other.requested)) return false
        if (!provided.contentEquals(other.provided)) return false
        if (!allowedRequestExtensions.contentEquals(other.allowedRequestExtensions)) return false
        if (!allowedResponseExtensions.contentEquals(other.allowedResponseExtensions)) return false
        return true
    }

    /**
     * Starts from the class hash. For each present value, it mixes in the field number by ×37 and
     * then the value by ×31, so both order and which field an item sits in affect the result.
     * Example: with no selector and requested = ["x"], the result is (c·37+2)·31 + "x".hashCode().
     * Int overflow wraps.
     */
    protected override fun computeHashCode(): Int {
        var hashCode = this.javaClass.hashCode()
        if (hasSelector()) {
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + selector.hashCode()
        }
        for (item in requested) {
            hashCode = hashCode * 37 + 2
            hashCode = hashCode * 31 + item.hashCode()
        }
        for (item in provided) {
            hashCode = hashCode * 37 + 3
            hashCode = hashCode * 31 + item.hashCode()
        }
        for (item in allowedRequestExtensions) {
            hashCode = hashCode * 37 + 4
            hashCode = hashCode * 31 + item.hashCode()
        }
        for (item in allowedResponseExtensions) {
            hashCode = hashCode * 37 + 5
            hashCode = hashCode * 31 + item.hashCode()
        }
        return hashCode
    }

    /**
     * Each tag is (fieldNumber shl 3) or 2, the length-delimited wire type: 1→10, 2→18, 3→26,
     * 4→34, 5→42. Every list item is written as its own tagged entry, and the selector is written
     * whenever it is present, even if it is "".
     */
    protected override fun writeFields(writer: Writer) {
        if (hasSelector()) {
            writer.tag(10).string(this.selector)
        }
        for (item in requested) {
            writer.tag(18).string(item)
        }
        for (item in provided) {
            writer.tag(26).string(item)
        }
        for (item in allowedRequestExtensions) {
            writer.tag(34).string(item)
        }
        for (item in allowedResponseExtensions) {
            writer.tag(42).string(item)
        }
    }

    /**
     * The wire type is not checked. A repeated selector tag leaves the last value, while repeated
     * list tags each append one item. Returning false tells the caller that this field number was
     * not handled here.
     */
    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.selector = reader.string()
            2 -> this.requested.add(reader.string())
            3 -> this.provided.add(reader.string())
            4 -> this.allowedRequestExtensions.add(reader.string())
            5 -> this.allowedResponseExtensions.add(reader.string())
            else -> return false
        }
        return true
    }
}
