/*
 * Holds a mutable Documentation message: three optional strings, each with a presence flag, and
 * two repeated message lists, pages and rules. Setters mark a string as present and call
 * invalidCache. Clear methods drop presence and hand back the old value. Reads, writes, presence
 * checks and clears by field name or by field number all go to the same accessors, and anything
 * else goes to the extension handlers. writeFields and readField map field numbers 1 to 5 to wire
 * tags, and equality and hashing look at a string only when it is present.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import kotlin.reflect.KProperty

public class DocumentationImpl : AbstractMutableMessage<Documentation, MutableDocumentation>(Documentation), MutableDocumentation {
    /**
     * Presence flag for summary. While it is false the getter returns "" whatever the backing
     * field holds, and hasSummary reports this flag rather than testing for an empty string.
     */
    private var _hasSummary: Boolean = false

    override var summary: String = ""
        get() = if (_hasSummary) field else ""
        set(`value`) {
            field = value
            // Assigning even "" marks the field present, so it is still written out and still
            // counts in equals and the hash code.
            _hasSummary = true
            invalidCache()
        }

    /**
     * Repeated fields have no presence flag; hasPages and hasRules just mean the list is
     * non-empty.
     */
    override val pages: MutableList<Page> = mutableListOf()

    override val rules: MutableList<DocumentationRule> = mutableListOf()

    private var _hasDocumentationRootUrl: Boolean = false

    override var documentationRootUrl: String = ""
        get() = if (_hasDocumentationRootUrl) field else ""
        set(`value`) {
            field = value
            _hasDocumentationRootUrl = true
            invalidCache()
        }

    private var _hasOverview: Boolean = false

    override var overview: String = ""
        get() = if (_hasOverview) field else ""
        set(`value`) {
            field = value
            _hasOverview = true
            invalidCache()
        }

    public override fun hasSummary(): Boolean = _hasSummary

    /**
     * Returns null when the field was absent, otherwise the value it held before clearing.
     */
    public override fun clearSummary(): String? {
        if (!_hasSummary) {
            return null
        }
        val current = summary
        // Assigning through the setter sets the flag back to true, so the flag must be reset on
        // the next line, after this assignment.
        summary = ""
        _hasSummary = false
        invalidCache()
        return current
    }

    public override fun hasPages(): Boolean = pages.isNotEmpty()

    public override fun clearPages(): List<Page> {
        // The copy is taken before clearing so the caller still gets the removed elements.
        val list = pages.toList()
        pages.clear()
        invalidCache()
        return list
    }

    public override fun hasRules(): Boolean = rules.isNotEmpty()

    public override fun clearRules(): List<DocumentationRule> {
        val list = rules.toList()
        rules.clear()
        invalidCache()
        return list
    }

    public override fun hasDocumentationRootUrl(): Boolean = _hasDocumentationRootUrl

    public override fun clearDocumentationRootUrl(): String? {
        if (!_hasDocumentationRootUrl) {
            return null
        }
        val current = documentationRootUrl
        documentationRootUrl = ""
        _hasDocumentationRootUrl = false
        invalidCache()
        return current
    }

    public override fun hasOverview(): Boolean = _hasOverview

    public override fun clearOverview(): String? {
        if (!_hasOverview) {
            return null
        }
        val current = overview
        overview = ""
        _hasOverview = false
        invalidCache()
        return current
    }

    /**
     * Merge rule: a string is overwritten only when other has it present, lists are appended, and
     * unknown fields are combined. A null argument changes nothing.
     */
    public override fun mergeWith(other: Documentation?) {
        if (other == null) {
            return
        }
        if (other.hasSummary()) {
            this.summary = other.summary
        }
        // Appends rather than replaces: two pages here plus three in other gives five. The element
        // objects themselves are added, not copied.
        this.pages += other.pages
        this.rules += other.rules
        if (other.hasDocumentationRootUrl()) {
            this.documentationRootUrl = other.documentationRootUrl
        }
        if (other.hasOverview()) {
            this.overview = other.overview
        }
        unknownFields().plusAssign(other.unknownFields())
    }

    /**
     * Merges into a fresh copy, so this instance stays unchanged.
     */
    public override fun unionOf(other: Documentation?): Documentation = this.cloneMutable().also {
        if (other != null) {
            it.mergeWith(other)
        }
    }

    public override fun clone(): Documentation = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableDocumentation = DocumentationImpl().also {
        it.mergeWith(this)
    }

    /**
     * Clears every declared field, then extension fields and unknown fields, leaving an empty
     * message.
     */
    public fun clear() {
        this.clearSummary()
        this.clearPages()
        this.clearRules()
        this.clearDocumentationRootUrl()
        this.clearOverview()
        clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    /**
     * Both the proto spelling and the Kotlin spelling of the root URL field reach the same clear
     * method.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "summary" -> this.clearSummary()
        "pages" -> this.clearPages()
        "rules" -> this.clearRules()
        "documentation_root_url" -> this.clearDocumentationRootUrl()
        "overview" -> this.clearOverview()
        "documentationRootUrl" -> this.clearDocumentationRootUrl()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers do not follow declaration order: 1 summary, 2 overview, 3 rules, 4
     * documentationRootUrl, 5 pages. The same mapping is used by get, set, has, getProperty, the
     * hash, writeFields and readField.
     */
    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> this.clearSummary()
        2 -> this.clearOverview()
        3 -> this.clearRules()
        4 -> this.clearDocumentationRootUrl()
        5 -> this.clearPages()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "summary" -> this.summary as T
        "pages" -> this.pages as T
        "rules" -> this.rules as T
        "documentation_root_url" -> this.documentationRootUrl as T
        "overview" -> this.overview as T
        "documentationRootUrl" -> this.documentationRootUrl as T
        else -> getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> `get`(fieldNumber: Int): T = when (fieldNumber) {
        1 -> this.summary as T
        2 -> this.overview as T
        3 -> this.rules as T
        4 -> this.documentationRootUrl as T
        5 -> this.pages as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "summary" -> Documentation::summary
        "pages" -> Documentation::pages
        "rules" -> Documentation::rules
        "documentation_root_url" -> Documentation::documentationRootUrl
        "overview" -> Documentation::overview
        "documentationRootUrl" -> Documentation::documentationRootUrl
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> Documentation::summary
        2 -> Documentation::overview
        3 -> Documentation::rules
        4 -> Documentation::documentationRootUrl
        5 -> Documentation::pages
        else -> getPropertyInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
        // Lists are replaced by clearing and refilling the existing instances, so a caller holding
        // pages or rules sees the new contents. The list casts are unchecked, so wrong element
        // types are not caught here.
        when (fieldName) {
            "summary" -> this.summary = value as String
            "pages" -> {
                this.pages.clear()
                this.pages.addAll(value as List<Page>)
            }
            "rules" -> {
                this.rules.clear()
                this.rules.addAll(value as List<DocumentationRule>)
            }
            "documentation_root_url" -> this.documentationRootUrl = value as String
            "overview" -> this.overview = value as String
            "documentationRootUrl" -> this.documentationRootUrl = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> `set`(fieldNumber: Int, `value`: T) {
        when (fieldNumber) {
            1 -> this.summary = value as String
            2 -> this.overview = value as String
            3 -> {
                this.rules.clear()
                this.rules.addAll(value as List<DocumentationRule>)
            }
            4 -> this.documentationRootUrl = value as String
            5 -> {
                this.pages.clear()
                this.pages.addAll(value as List<Page>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "summary" -> this.hasSummary()
        "pages" -> this.hasPages()
        "rules" -> this.hasRules()
        "documentation_root_url" -> this.hasDocumentationRootUrl()
        "overview" -> this.hasOverview()
        "documentationRootUrl" -> this.hasDocumentationRootUrl()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun `has`(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> this.hasSummary()
        2 -> this.hasOverview()
        3 -> this.hasRules()
        4 -> this.hasDocumentationRootUrl()
        5 -> this.hasPages()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * A string is compared only when both sides have it present, so an absent summary and a
     * present "" are not equal. Lists must match element by element in order.
     */
    override fun equals(other: Documentation): Boolean {
        if (hasSummary() != other.hasSummary()) return false
        if (hasSummary() && summary != other.summary) return false
        if (!pages.contentEquals(other.pages)) return false
        if (!rules.contentEquals(other.rules)) return false
        if (hasDocumentationRootUrl() != other.hasDocumentationRootUrl()) return false
        if (hasDocumentationRootUrl() && documentationRootUrl != other.documentationRootUrl) return false
        if (hasOverview() != other.hasOverview()) return false
        if (hasOverview() && overview != other.overview) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash. Each present string mixes in its field number times 37, then
        // its value times 31. For example, a lone summary gives (h*37+1)*31+summary.hashCode().
        // Each list element mixes in its field number again, so list order changes the result.
        var hash = this::class.java.hashCode()
        if (hasSummary()) {
            hash = hash * 37 + 1
            hash = hash * 31 + summary.hashCode()
        }
        this.pages.forEach {
            hash = hash * 37 + 5
            hash = hash * 31 + it.hashCode()
        }
        this.rules.forEach {
            hash = hash * 37 + 3
            hash = hash * 31 + it.hashCode()
        }
        if (hasDocumentationRootUrl()) {
            hash = hash * 37 + 4
            hash = hash * 31 + documentationRootUrl.hashCode()
        }
        if (hasOverview()) {
            hash = hash * 37 + 2
            hash = hash * 31 + overview.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        if (hasSummary()) {
            // Each tag is the field number shifted left by three, ORed with wire type 2 for
            // length-delimited data: 10 is field 1, 42 is field 5, 26 is field 3, 34 is field 4
            // and 18 is field 2.
            writer.tag(10).string(summary)
        }
        this.pages.forEach {
            writer.tag(42).message(it)
        }
        this.rules.forEach {
            writer.tag(26).message(it)
        }
        if (hasDocumentationRootUrl()) {
            writer.tag(34).string(documentationRootUrl)
        }
        if (hasOverview()) {
            writer.tag(18).string(overview)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> summary = reader.string()
            2 -> overview = reader.string()
            // A new mutable element reads its own fields from the reader before it is added to the
            // list.
            3 -> this.rules.add(DocumentationRule.newMutable().apply {
                readFrom(reader)
            })
            4 -> documentationRootUrl = reader.string()
            5 -> this.pages.add(Page.newMutable().apply {
                readFrom(reader)
            })
            else -> return false
        }
        return true
    }
}
