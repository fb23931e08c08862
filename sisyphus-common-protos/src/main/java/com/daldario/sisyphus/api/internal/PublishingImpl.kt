/*
 * Holds a mutable Publishing message and converts it to and from protobuf wire bytes. Optional
 * scalar fields each pair a backing value with a private presence flag, so an unset field reads as
 * its default, while repeated fields count as present when non-empty. Generic access by field name
 * or number is routed through the same typed has, clear and set members, with unknown keys passed
 * to extension handling. Copying and merging both write a message to bytes and read them back
 * through readField, so any change to field numbers must match in writeFields, readField and every
 * lookup table.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibraryOrganization
import com.daldario.sisyphus.api.ClientLibrarySettings
import com.daldario.sisyphus.api.MethodSettings
import com.daldario.sisyphus.api.Publishing
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

/**
 * Scalar fields follow proto3 optional semantics: presence is tracked apart from value, so a field
 * explicitly set to an empty string still counts as present and is still written.
 */
@InternalProtoApi
class PublishingImpl : AbstractMutableMessage<Publishing, MutablePublishing>(), MutablePublishing {
    /**
     * Field 2; the list instance is never replaced, and setters and merges mutate it in place.
     */
    override val methodSettings = mutableListOf<MethodSettings>()

    /**
     * Set only by the setter below and reset only by clearNewIssueUri, so it alone decides
     * presence, serialization and hashing for field 101.
     */
    private var _hasNewIssueUri = false

    /**
     * The getter hides any stored value while the flag is false, so reads after a clear yield ""
     * even if the backing field were stale.
     */
    override var newIssueUri = ""
        get() = if (!_hasNewIssueUri) "" else field
        set(value) {
            field = value
            // Any assignment marks presence, including assigning "", which is why the clear
            // methods must reset the flag after reassigning.
            _hasNewIssueUri = true
        }

    private var _hasDocumentationUri = false

    override var documentationUri = ""
        get() = if (!_hasDocumentationUri) "" else field
        set(value) {
            field = value
            _hasDocumentationUri = true
        }

    private var _hasApiShortName = false

    override var apiShortName = ""
        get() = if (!_hasApiShortName) "" else field
        set(value) {
            field = value
            _hasApiShortName = true
        }

    private var _hasGithubLabel = false

    override var githubLabel = ""
        get() = if (!_hasGithubLabel) "" else field
        set(value) {
            field = value
            _hasGithubLabel = true
        }

    override val codeownerGithubTeams = mutableListOf<String>()

    private var _hasDocTagPrefix = false

    override var docTagPrefix = ""
        get() = if (!_hasDocTagPrefix) "" else field
        set(value) {
            field = value
            _hasDocTagPrefix = true
        }

    /**
     * Unlike the string fields, presence for organization does not depend on its value, so a
     * default enum set explicitly is still written with tag 856.
     */
    private var _hasOrganization = false

    override var organization = ClientLibraryOrganization()
        get() = if (!_hasOrganization) ClientLibraryOrganization() else field
        set(value) {
            field = value
            _hasOrganization = true
        }

    override val librarySettings = mutableListOf<ClientLibrarySettings>()

    private var _hasProtoReferenceDocumentationUri = false

    override var protoReferenceDocumentationUri = ""
        get() = if (!_hasProtoReferenceDocumentationUri) "" else field
        set(value) {
            field = value
            _hasProtoReferenceDocumentationUri = true
        }

    /**
     * A repeated field has no flag: it counts as present exactly when it holds at least one
     * element.
     */
    override fun hasMethodSettings(): Boolean {
        return methodSettings.isNotEmpty()
    }

    override fun clearMethodSettings(): MutableList<MethodSettings> {
        // The copy is taken before clearing, so callers receive the old elements, not an alias of
        // the emptied list.
        val result = methodSettings.toMutableList()
        methodSettings.clear()
        return result
    }

    override fun hasNewIssueUri(): Boolean {
        return _hasNewIssueUri
    }

    /**
     * Returns null when the field was absent and the previous value otherwise, so callers can tell
     * "was unset" from "was set to empty".
     */
    override fun clearNewIssueUri(): String? {
        if (!hasNewIssueUri()) {
            return null
        }
        val result = newIssueUri
        // Assigning through the setter flips the flag back to true, so the explicit reset on the
        // next line must come after this assignment.
        newIssueUri = ""
        _hasNewIssueUri = false
        return result
    }

    override fun hasDocumentationUri(): Boolean {
        return _hasDocumentationUri
    }

    override fun clearDocumentationUri(): String? {
        if (!hasDocumentationUri()) {
            return null
        }
        val result = documentationUri
        documentationUri = ""
        _hasDocumentationUri = false
        return result
    }

    override fun hasApiShortName(): Boolean {
        return _hasApiShortName
    }

    override fun clearApiShortName(): String? {
        if (!hasApiShortName()) {
            return null
        }
        val result = apiShortName
        apiShortName = ""
        _hasApiShortName = false
        return result
    }

    override fun hasGithubLabel(): Boolean {
        return _hasGithubLabel
    }

    override fun clearGithubLabel(): String? {
        if (!hasGithubLabel()) {
            return null
        }
        val result = githubLabel
        githubLabel = ""
        _hasGithubLabel = false
        return result
    }

    override fun hasCodeownerGithubTeams(): Boolean {
        return codeownerGithubTeams.isNotEmpty()
    }

    override fun clearCodeownerGithubTeams(): MutableList<String> {
        val result = codeownerGithubTeams.toMutableList()
        codeownerGithubTeams.clear()
        return result
    }

    override fun hasDocTagPrefix(): Boolean {
        return _hasDocTagPrefix
    }

    override fun clearDocTagPrefix(): String? {
        if (!hasDocTagPrefix()) {
            return null
        }
        val result = docTagPrefix
        docTagPrefix = ""
        _hasDocTagPrefix = false
        return result
    }

    override fun hasOrganization(): Boolean {
        return _hasOrganization
    }

    override fun clearOrganization(): ClientLibraryOrganization? {
        if (!hasOrganization()) {
            return null
        }
        val result = organization
        // Same order as the string clears: the setter marks presence, then the flag is reset,
        // leaving the field absent with a fresh default.
        organization = ClientLibraryOrganization()
        _hasOrganization = false
        return result
    }

    override fun hasLibrarySettings(): Boolean {
        return librarySettings.isNotEmpty()
    }

    override fun clearLibrarySettings(): MutableList<ClientLibrarySettings> {
        val result = librarySettings.toMutableList()
        librarySettings.clear()
        return result
    }

    override fun hasProtoReferenceDocumentationUri(): Boolean {
        return _hasProtoReferenceDocumentationUri
    }

    override fun clearProtoReferenceDocumentationUri(): String? {
        if (!hasProtoReferenceDocumentationUri()) {
            return null
        }
        val result = protoReferenceDocumentationUri
        protoReferenceDocumentationUri = ""
        _hasProtoReferenceDocumentationUri = false
        return result
    }

    /**
     * The companion Publishing object serves as this message's support descriptor.
     */
    override fun support(): MessageSupport<Publishing, MutablePublishing> {
        return Publishing
    }

    /**
     * A null source leaves this message unchanged.
     */
    public override fun mergeWith(other: Publishing?) {
        if (other == null) {
            return
        }
        // Merging goes through the wire format: scalars present in the source overwrite this
        // message's values and mark them present, while repeated elements are appended after the
        // existing ones.
        val data = other.toProto()
        val reader = Reader(ByteArrayInputStream(data))
        // The byte count bounds the read, so only the source's serialized fields are consumed.
        readFrom(reader, data.size)
    }

    /**
     * Produces an independent copy by round-tripping through bytes, so nested messages are rebuilt
     * from their encoding rather than shared.
     */
    override fun cloneMutable(): MutablePublishing {
        val building = PublishingImpl()
        building.mergeWith(this)
        return building
    }

    /**
     * Each typed clear is called, so every scalar flag ends false and every list empty; return
     * values are discarded.
     */
    override fun clear() {
        clearMethodSettings()
        clearNewIssueUri()
        clearDocumentationUri()
        clearApiShortName()
        clearGithubLabel()
        clearCodeownerGithubTeams()
        clearDocTagPrefix()
        clearOrganization()
        clearLibrarySettings()
        clearProtoReferenceDocumentationUri()
    }

    /**
     * Accepts both the proto snake_case spelling and the Kotlin camelCase spelling; "organization"
     * is identical in both forms, hence one label. Unrecognized names fall through to extension
     * handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "documentationUri", "documentation_uri" -> clearDocumentationUri()
            "api_short_name", "apiShortName" -> clearApiShortName()
            "library_settings", "librarySettings" -> clearLibrarySettings()
            "codeowner_github_teams", "codeownerGithubTeams" -> clearCodeownerGithubTeams()
            "docTagPrefix", "doc_tag_prefix" -> clearDocTagPrefix()
            "method_settings", "methodSettings" -> clearMethodSettings()
            "protoReferenceDocumentationUri", "proto_reference_documentation_uri" -> clearProtoReferenceDocumentationUri()
            "organization" -> clearOrganization()
            "githubLabel", "github_label" -> clearGithubLabel()
            "new_issue_uri", "newIssueUri" -> clearNewIssueUri()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Keys are proto field numbers, matching the tags in writeFields (tag = number × 8 + wire
     * type); any other number goes to extension handling.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            2 -> clearMethodSettings()
            102 -> clearDocumentationUri()
            103 -> clearApiShortName()
            106 -> clearDocTagPrefix()
            105 -> clearCodeownerGithubTeams()
            104 -> clearGithubLabel()
            110 -> clearProtoReferenceDocumentationUri()
            101 -> clearNewIssueUri()
            109 -> clearLibrarySettings()
            107 -> clearOrganization()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a caller asking for the wrong type fails only when the
     * returned value is used. Unset scalars return their defaults.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "documentationUri", "documentation_uri" -> documentationUri as T
            "api_short_name", "apiShortName" -> apiShortName as T
            "library_settings", "librarySettings" -> librarySettings as T
            "codeowner_github_teams", "codeownerGithubTeams" -> codeownerGithubTeams as T
            "docTagPrefix", "doc_tag_prefix" -> docTagPrefix as T
            "method_settings", "methodSettings" -> methodSettings as T
            "protoReferenceDocumentationUri", "proto_reference_documentation_uri" -> protoReferenceDocumentationUri as T
            "organization" -> organization as T
            "githubLabel", "github_label" -> githubLabel as T
            "new_issue_uri", "newIssueUri" -> newIssueUri as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            2 -> methodSettings as T
            102 -> documentationUri as T
            103 -> apiShortName as T
            106 -> docTagPrefix as T
            105 -> codeownerGithubTeams as T
            104 -> githubLabel as T
            110 -> protoReferenceDocumentationUri as T
            101 -> newIssueUri as T
            109 -> librarySettings as T
            107 -> organization as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Scalar cases go through the property setters and therefore mark the field present; repeated
     * cases replace the list contents.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "documentationUri", "documentation_uri" -> documentationUri = value as String
            "api_short_name", "apiShortName" -> apiShortName = value as String
            "library_settings", "librarySettings" -> librarySettings.also {
                // Clearing before adding makes this a replacement rather than an append, and keeps
                // the same list instance other holders may reference.
                it.clear()
                it += value as Collection<ClientLibrarySettings>
            }
            "codeowner_github_teams", "codeownerGithubTeams" -> codeownerGithubTeams.also {
                it.clear()
                it += value as Collection<String>
            }
            "docTagPrefix", "doc_tag_prefix" -> docTagPrefix = value as String
            "method_settings", "methodSettings" -> methodSettings.also {
                it.clear()
                it += value as Collection<MethodSettings>
            }
            "protoReferenceDocumentationUri", "proto_reference_documentation_uri" -> protoReferenceDocumentationUri = value as String
            "organization" -> organization = value as ClientLibraryOrganization
            "githubLabel", "github_label" -> githubLabel = value as String
            "new_issue_uri", "newIssueUri" -> newIssueUri = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Same behaviour as the name-based setter, keyed by field number; a value of the wrong type
     * throws ClassCastException at the cast.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            2 -> methodSettings.also {
                it.clear()
                it += value as Collection<MethodSettings>
            }
            102 -> documentationUri = value as String
            103 -> apiShortName = value as String
            106 -> docTagPrefix = value as String
            105 -> codeownerGithubTeams.also {
                it.clear()
                it += value as Collection<String>
            }
            104 -> githubLabel = value as String
            110 -> protoReferenceDocumentationUri = value as String
            101 -> newIssueUri = value as String
            109 -> librarySettings.also {
                it.clear()
                it += value as Collection<ClientLibrarySettings>
            }
            107 -> organization = value as ClientLibraryOrganization
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Scalars report their presence flags and repeated fields report non-emptiness, exactly as the
     * typed has methods do.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "documentationUri", "documentation_uri" -> hasDocumentationUri()
            "api_short_name", "apiShortName" -> hasApiShortName()
            "library_settings", "librarySettings" -> hasLibrarySettings()
            "codeowner_github_teams", "codeownerGithubTeams" -> hasCodeownerGithubTeams()
            "docTagPrefix", "doc_tag_prefix" -> hasDocTagPrefix()
            "method_settings", "methodSettings" -> hasMethodSettings()
            "protoReferenceDocumentationUri", "proto_reference_documentation_uri" -> hasProtoReferenceDocumentationUri()
            "organization" -> hasOrganization()
            "githubLabel", "github_label" -> hasGithubLabel()
            "new_issue_uri", "newIssueUri" -> hasNewIssueUri()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            2 -> hasMethodSettings()
            102 -> hasDocumentationUri()
            103 -> hasApiShortName()
            106 -> hasDocTagPrefix()
            105 -> hasCodeownerGithubTeams()
            104 -> hasGithubLabel()
            110 -> hasProtoReferenceDocumentationUri()
            101 -> hasNewIssueUri()
            109 -> hasLibrarySettings()
            107 -> hasOrganization()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so values are compared as read rather than by presence flags;
     * lists are compared element by element in order.
     */
    override fun equalsMessage(other: Publishing): Boolean {
        if (!methodSettings.contentEquals(other.methodSettings)) {
            return false
        }
        // String comparison uses Kotlin structural equality.
        if (newIssueUri != other.newIssueUri) {
            return false
        }
        if (documentationUri != other.documentationUri) {
            return false
        }
        if (apiShortName != other.apiShortName) {
            return false
        }
        if (githubLabel != other.githubLabel) {
            return false
        }
        if (!codeownerGithubTeams.contentEquals(other.codeownerGithubTeams)) {
            return false
        }
        if (docTagPrefix != other.docTagPrefix) {
            return false
        }
        if (organization !== other.organization) {
            return false
        }
        if (!librarySettings.contentEquals(other.librarySettings)) {
            return false
        }
        if (protoReferenceDocumentationUri != other.protoReferenceDocumentationUri) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash and, for each present scalar or each repeated element, folds in
     * the field number with multiplier 37 and then the value's hash with 31. Absent fields
     * contribute nothing. For example, a repeated field with two elements mixes its number in
     * twice. Arithmetic overflows silently in Int.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        methodSettings.forEach {
            // Mixing in the field number keeps equal values in different fields from producing the
            // same contribution.
            result = result * 37 + 2
            result = result * 31 + it.hashCode()
        }
        if (hasNewIssueUri()) {
            result = result * 37 + 101
            result = result * 31 + newIssueUri.hashCode()
        }
        if (hasDocumentationUri()) {
            result = result * 37 + 102
            result = result * 31 + documentationUri.hashCode()
        }
        if (hasApiShortName()) {
            result = result * 37 + 103
            result = result * 31 + apiShortName.hashCode()
        }
        if (hasGithubLabel()) {
            result = result * 37 + 104
            result = result * 31 + githubLabel.hashCode()
        }
        codeownerGithubTeams.forEach {
            result = result * 37 + 105
            result = result * 31 + it.hashCode()
        }
        if (hasDocTagPrefix()) {
            result = result * 37 + 106
            result = result * 31 + docTagPrefix.hashCode()
        }
        if (hasOrganization()) {
            result = result * 37 + 107
            result = result * 31 + organization.hashCode()
        }
        librarySettings.forEach {
            result = result * 37 + 109
            result = result * 31 + it.hashCode()
        }
        if (hasProtoReferenceDocumentationUri()) {
            result = result * 37 + 110
            result = result * 31 + protoReferenceDocumentationUri.hashCode()
        }
        return result
    }

    /**
     * Fields are emitted in ascending field-number order. Each tag is the field number shifted
     * left three bits plus the wire type.
     */
    override fun writeFields(writer: Writer) {
        this.methodSettings.forEach {
            // 18 = 2 × 8 + 2: field 2 with wire type 2, length-delimited, for a nested message;
            // one tag is written per list element.
            writer.tag(18).message(it)
        }
        if (this.hasNewIssueUri()) {
            // 810 = 101 × 8 + 2; strings are length-delimited. The same pattern gives 818, 826,
            // 834, 842, 850 and 882 for fields 102 through 106 and 110.
            writer.tag(810).string(this.newIssueUri)
        }
        if (this.hasDocumentationUri()) {
            writer.tag(818).string(this.documentationUri)
        }
        if (this.hasApiShortName()) {
            writer.tag(826).string(this.apiShortName)
        }
        if (this.hasGithubLabel()) {
            writer.tag(834).string(this.githubLabel)
        }
        this.codeownerGithubTeams.forEach {
            // Each team name is written as its own tagged string, so the list is not packed.
            writer.tag(842).string(it)
        }
        if (this.hasDocTagPrefix()) {
            writer.tag(850).string(this.docTagPrefix)
        }
        if (this.hasOrganization()) {
            // 856 = 107 × 8 + 0: the enum uses wire type 0, varint, and is read back in readField
            // with int32.
            writer.tag(856).enum(this.organization)
        }
        this.librarySettings.forEach {
            // 874 = 109 × 8 + 2, one length-delimited entry per library setting.
            writer.tag(874).message(it)
        }
        if (this.hasProtoReferenceDocumentationUri()) {
            writer.tag(882).string(this.protoReferenceDocumentationUri)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each occurrence of field 2 builds a new nested message and appends it, so repeated
            // entries accumulate across reads and merges.
            2 -> this.methodSettings.add(
                MethodSettings.newMutable().apply {
                    readFrom(reader)
                }
            )
            // Scalar reads go through the setters, so a decoded field becomes present even when
            // its value is empty; a later occurrence of the same field overwrites an earlier one.
            101 -> this.newIssueUri = reader.string()
            102 -> this.documentationUri = reader.string()
            103 -> this.apiShortName = reader.string()
            104 -> this.githubLabel = reader.string()
            // Repeated strings arrive one per tag and are appended in wire order.
            105 -> this.codeownerGithubTeams.add(reader.string())
            106 -> this.docTagPrefix = reader.string()
            // The raw int32 is wrapped directly into the enum type, with no check against known
            // constants in this method.
            107 -> this.organization = ClientLibraryOrganization(reader.int32())
            109 -> this.librarySettings.add(
                ClientLibrarySettings.newMutable().apply {
                    readFrom(reader)
                }
            )
            110 -> this.protoReferenceDocumentationUri = reader.string()
            else -> return false
        }
        // Returning true reports the field as consumed; the else branch returns false so the
        // caller can treat the field as unknown.
        return true
    }
}
