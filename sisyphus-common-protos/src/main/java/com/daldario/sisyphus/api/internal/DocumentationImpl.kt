/*
 * Holds the mutable state of a Documentation message: four string fields, each with its own
 * presence flag, and two repeated message lists. Generic access by field name or proto field
 * number goes to the typed accessors, and anything unknown goes to the extension handling
 * inherited from the base class. writeFields turns the state into wire records, and readField
 * decodes one record at a time by field number. mergeWith and cloneMutable reuse that pair by
 * serializing the other message and reading the bytes back, so merging follows exactly what
 * readField does.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

/**
 * Mutable message for `Documentation`. Scalar strings track presence with separate flags, and
 * repeated fields count as present only when non-empty.
 */
@OptIn(InternalProtoApi::class)
@InternalProtoApi
public class DocumentationImpl : AbstractMutableMessage<Documentation, MutableDocumentation>(), MutableDocumentation {

    /**
     * The flag is kept apart from the value because "" is both the default and a legal set value;
     * hasSummary, computeHashCode and writeFields all read the flag, not the string.
     */
    private var _hasSummary = false
    /**
     * The getter returns "" while unset. Assigning any value, even "", marks the field present, so
     * it gets serialized.
     */
    public override var summary: String = ""
        get() = if (_hasSummary) { field } else { "" }
        set(value) { field = value; _hasSummary = true }
    /**
     * Both lists are created once and never reassigned. Their presence comes from emptiness, so
     * emptying a list is the same as unsetting it.
     */
    public override val pages: MutableList<Page> = mutableListOf()
    public override val rules: MutableList<DocumentationRule> = mutableListOf()
    /**
     * Same flag-and-getter pattern as summary, for proto field 4.
     */
    private var _hasDocumentationRootUrl = false
    public override var documentationRootUrl: String = ""
        get() = if (_hasDocumentationRootUrl) { field } else { "" }
        set(value) { field = value; _hasDocumentationRootUrl = true }
    private var _hasServiceRootUrl = false
    public override var serviceRootUrl: String = ""
        get() = if (_hasServiceRootUrl) { field } else { "" }
        set(value) { field = value; _hasServiceRootUrl = true }
    private var _hasOverview = false
    public override var overview: String = ""
        get() = if (_hasOverview) { field } else { "" }
        set(value) { field = value; _hasOverview = true }

    public override fun hasSummary(): Boolean = _hasSummary
    /**
     * Returns null when unset and the old value when set. The setter below re-marks the field
     * present, so the flag reset must come after it.
     */
    public override fun clearSummary(): String? {
        if (!hasSummary()) {
            return null
        }

        // This reads through the getter while the flag is still true, so it returns the stored
        // value and not the unset default.
        val current = summary
        summary = ""
        _hasSummary = false
        return current
    }

    /**
     * Only size is checked, so a list holding a single default Page still counts as present.
     */
    public override fun hasPages(): Boolean = pages.isNotEmpty()
    /**
     * Returns a snapshot copy taken before clearing, so the caller's list survives
     * `pages.clear()`.
     */
    public override fun clearPages(): MutableList<Page> {
        val current = pages.toMutableList()
        pages.clear()
        return current
    }

    public override fun hasRules(): Boolean = rules.isNotEmpty()
    /**
     * Same snapshot-then-clear as clearPages. When nothing was set it returns an empty list, not
     * null.
     */
    public override fun clearRules(): MutableList<DocumentationRule> {
        val current = rules.toMutableList()
        rules.clear()
        return current
    }

    public override fun hasDocumentationRootUrl(): Boolean = _hasDocumentationRootUrl
    /**
     * Same order as clearSummary. For example, after documentationRootUrl = "x", this returns "x"
     * and hasDocumentationRootUrl() is false, while a second call returns null.
     */
    public override fun clearDocumentationRootUrl(): String? {
        if (!hasDocumentationRootUrl()) {
            return null
        }

        val current = documentationRootUrl
        documentationRootUrl = ""
        _hasDocumentationRootUrl = false
        return current
    }

    public override fun hasServiceRootUrl(): Boolean = _hasServiceRootUrl
    public override fun clearServiceRootUrl(): String? {
        if (!hasServiceRootUrl()) {
            return null
        }

        val current = serviceRootUrl
        serviceRootUrl = ""
        _hasServiceRootUrl = false
        return current
    }

    public override fun hasOverview(): Boolean = _hasOverview
    public override fun clearOverview(): String? {
        if (!hasOverview()) {
            return null
        }

        val current = overview
        overview = ""
        _hasOverview = false
        return current
    }

    /**
     * Returns the companion object, which serves as the shared MessageSupport for Documentation.
     */
    public override fun support(): MessageSupport<Documentation, MutableDocumentation> = Documentation.Companion

    /**
     * Serializes `other` and parses it into this message. Set scalars overwrite, repeated entries
     * are appended, and a null `other` is a no-op.
     */
    public override fun mergeWith(other: Documentation?) {
        if (other == null) {
            return
        }

        // data.size bounds the read, so readFrom stops at the end of this payload.
        val data = other.toProto()
        readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    /**
     * The copy is filled through a byte round trip, so it gets fresh lists and newly parsed Page
     * and DocumentationRule objects instead of sharing this instance's elements.
     */
    @InternalProtoApi
    public override fun cloneMutable(): MutableDocumentation = DocumentationImpl().apply { mergeWith(this@DocumentationImpl) }

    /**
     * Resets the six declared fields through their clear methods and discards the old values they
     * return.
     */
    override fun clear() {
        clearSummary()
        clearPages()
        clearRules()
        clearDocumentationRootUrl()
        clearServiceRootUrl()
        clearOverview()
    }

    /**
     * Accepts both the camelCase name and the proto snake_case name. Single-word fields repeat the
     * same literal.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Names not listed here go to the extension handling inherited from the base class.
        return when (fieldName) {
            "summary", "summary" -> clearSummary()
            "pages", "pages" -> clearPages()
            "rules", "rules" -> clearRules()
            "documentationRootUrl", "documentation_root_url" -> clearDocumentationRootUrl()
            "serviceRootUrl", "service_root_url" -> clearServiceRootUrl()
            "overview", "overview" -> clearOverview()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Dispatches on proto field numbers rather than declaration order: summary=1, overview=2,
     * rules=3, documentationRootUrl=4, pages=5, serviceRootUrl=6.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearSummary()
            5 -> clearPages()
            3 -> clearRules()
            4 -> clearDocumentationRootUrl()
            6 -> clearServiceRootUrl()
            2 -> clearOverview()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked at this point, so a wrong expected type only fails where the
     * caller uses the result. Unset strings come back as "", never null.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "summary", "summary" -> summary
            "pages", "pages" -> pages
            "rules", "rules" -> rules
            "documentationRootUrl", "documentation_root_url" -> documentationRootUrl
            "serviceRootUrl", "service_root_url" -> serviceRootUrl
            "overview", "overview" -> overview
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * Uses the same number-to-field mapping as clearFieldInCurrent(Int).
     */
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> summary
            5 -> pages
            3 -> rules
            4 -> documentationRootUrl
            6 -> serviceRootUrl
            2 -> overview
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Lists are `val`, so a set replaces their contents in place instead of the reference.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "summary", "summary" -> this.summary = value as String
            "pages", "pages" -> { this.pages.clear(); this.pages.addAll(value as Collection<Page>) }
            "rules", "rules" -> { this.rules.clear(); this.rules.addAll(value as Collection<DocumentationRule>) }
            "documentationRootUrl", "documentation_root_url" -> this.documentationRootUrl = value as String
            "serviceRootUrl", "service_root_url" -> this.serviceRootUrl = value as String
            "overview", "overview" -> this.overview = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * The String casts are checked at runtime and throw ClassCastException on a wrong type. The
     * Collection casts check only the container, so the element types are not verified here.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.summary = value as String
            5 -> { this.pages.clear(); this.pages.addAll(value as Collection<Page>) }
            3 -> { this.rules.clear(); this.rules.addAll(value as Collection<DocumentationRule>) }
            4 -> this.documentationRootUrl = value as String
            6 -> this.serviceRootUrl = value as String
            2 -> this.overview = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * String fields report their flags, and lists report whether they are non-empty.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "summary", "summary" -> hasSummary()
            "pages", "pages" -> hasPages()
            "rules", "rules" -> hasRules()
            "documentationRootUrl", "documentation_root_url" -> hasDocumentationRootUrl()
            "serviceRootUrl", "service_root_url" -> hasServiceRootUrl()
            "overview", "overview" -> hasOverview()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSummary()
            5 -> hasPages()
            3 -> hasRules()
            4 -> hasDocumentationRootUrl()
            6 -> hasServiceRootUrl()
            2 -> hasOverview()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values, so an unset string and one set to "" compare equal here.
     */
    override fun equalsMessage(other: Documentation): Boolean {
        // Fields are compared in declaration order, and the method returns false at the first
        // mismatch.
        if (this.summary != other.summary) {
            return false
        }

        if (!this.pages.contentEquals(other.pages)) {
            return false
        }

        if (!this.rules.contentEquals(other.rules)) {
            return false
        }

        if (this.documentationRootUrl != other.documentationRootUrl) {
            return false
        }

        if (this.serviceRootUrl != other.serviceRootUrl) {
            return false
        }

        if (this.overview != other.overview) {
            return false
        }

        return true
    }

    /**
     * Each present field mixes in its number (×37) and then its value hash (×31). Int arithmetic
     * wraps silently on overflow. Each list element contributes separately, so element order
     * matters.
     */
    override fun computeHashCode(): Int {
        // The class hash is the seed. For example, with only summary = "a" set: result =
        // seed*37+1, then result*31+97, since "a".hashCode() is 97.
        var result = this.javaClass.hashCode()
        if (hasSummary()) {
            result = result * 37 + 1
            result = result * 31 + this.summary.hashCode()
        }

        // A list with two pages runs two rounds of ×37+5 and ×31+hash, so the same pages in
        // swapped order usually hash differently.
        for (e in pages) { result = result * 37 + 5; result = result * 31 + e.hashCode() }
        for (e in rules) { result = result * 37 + 3; result = result * 31 + e.hashCode() }
        if (hasDocumentationRootUrl()) {
            result = result * 37 + 4
            result = result * 31 + this.documentationRootUrl.hashCode()
        }

        if (hasServiceRootUrl()) {
            result = result * 37 + 6
            result = result * 31 + this.serviceRootUrl.hashCode()
        }

        if (hasOverview()) {
            result = result * 37 + 2
            result = result * 31 + this.overview.hashCode()
        }

        return result
    }

    /**
     * Tag = fieldNumber << 3 | wireType 2 (length-delimited). For example, summary 1<<3|2=10,
     * overview 18, rules 26, documentationRootUrl 34, pages 42, serviceRootUrl 50. Unset strings
     * and empty lists write nothing.
     */
    override fun writeFields(writer: Writer) {
        // Presence, not content, decides the output: summary = "" still writes tag 10 followed by
        // a zero-length string.
        if (hasSummary()) {
            writer.tag(10).string(this.summary)
        }

        // Each element becomes its own tagged length-delimited record. The order written here (1,
        // 5, 3, 4, 6, 2) is not ascending, and protobuf decoding accepts fields in any order.
        for (e in pages) { writer.tag(42).message(e) }
        for (e in rules) { writer.tag(26).message(e) }
        if (hasDocumentationRootUrl()) {
            writer.tag(34).string(this.documentationRootUrl)
        }

        if (hasServiceRootUrl()) {
            writer.tag(50).string(this.serviceRootUrl)
        }

        if (hasOverview()) {
            writer.tag(18).string(this.overview)
        }

    }

    /**
     * Returns true when field is one of the six known numbers, and false so the caller can deal
     * with any other number.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {

        when (field) {
            // String fields overwrite, so when a number repeats in the input, the last occurrence
            // wins.
            1 -> this.summary = reader.string()
            // Each occurrence of field 5 parses a new Page and appends it, so entries pile up
            // across repeated merges instead of replacing the list.
            5 -> { val value = Page.newMutable(); value.readFrom(reader); this.pages.add(value) }
            3 -> { val value = DocumentationRule.newMutable(); value.readFrom(reader); this.rules.add(value) }
            4 -> this.documentationRootUrl = reader.string()
            6 -> this.serviceRootUrl = reader.string()
            2 -> this.overview = reader.string()
            else -> return false
        }

        // Reached only for the known numbers, because the else branch has already returned false.
        return true
    }
}
