/*
 * Holds a postal address as a mutable protobuf message with nine singular fields and two repeated
 * string fields, and converts it to and from the wire format. Each singular field pairs a backing
 * value with a presence flag: the setter raises the flag and the matching clear method lowers it.
 * The repeated fields are live lists, and an empty list stands for absence. The generic get, set,
 * has and clear methods map a field name or field number onto those typed accessors and pass
 * unmatched keys to extension handling. writeFields emits present fields, readField decodes them
 * back through the same setters, and mergeWith and cloneMutable depend on that round trip, so
 * numbers and tags in both methods must stay in step.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.PostalAddress
import java.io.ByteArrayInputStream

/**
 * Mutable PostalAddress that keeps a presence flag beside each singular field, so an unset field
 * can be told apart from one set to its default value. The repeated fields count as present only
 * when non-empty.
 */
@InternalProtoApi
class PostalAddressImpl : AbstractMutableMessage<PostalAddress, MutablePostalAddress>(), MutablePostalAddress {
    /**
     * Becomes true whenever revision is assigned through its setter, including assignments from
     * readField and setFieldInCurrent; only clearRevision, directly or through clear, sets it back
     * to false.
     */
    private var _hasRevision: Boolean = false

    /**
     * Holds 0 whenever the flag is false, because it starts at 0 and clearRevision writes 0 before
     * it drops the flag.
     */
    private var _revision: Int = 0

    /**
     * The getter yields 0 while unset. The setter marks the field present even when given 0.
     */
    override var revision: Int
        get() {
            // The flag, not the stored value, decides what is returned, so hasRevision can be true
            // while this getter yields 0.
            return if (this._hasRevision) {
                this._revision
            } else {
                0
            }
        }
        set(value) {
            this._revision = value
            this._hasRevision = true
        }

    /**
     * Tracks presence of field 2, written under tag 18; it is raised by any assignment to
     * regionCode, including an empty string.
     */
    private var _hasRegionCode: Boolean = false

    private var _regionCode: String = ""

    /**
     * Same pattern as revision: unset reads as "", and assigning "" still marks the field present.
     */
    override var regionCode: String
        get() {
            return if (this._hasRegionCode) {
                this._regionCode
            } else {
                ""
            }
        }
        set(value) {
            this._regionCode = value
            this._hasRegionCode = true
        }

    private var _hasLanguageCode: Boolean = false

    private var _languageCode: String = ""

    /**
     * Field 3 on the wire, written under tag 26 (3 << 3 | 2) only while its flag is set.
     */
    override var languageCode: String
        get() {
            return if (this._hasLanguageCode) {
                this._languageCode
            } else {
                ""
            }
        }
        set(value) {
            this._languageCode = value
            this._hasLanguageCode = true
        }

    private var _hasPostalCode: Boolean = false

    private var _postalCode: String = ""

    /**
     * Field 4, tag 34; reachable by the generic accessors as either "postal_code" or "postalCode".
     */
    override var postalCode: String
        get() {
            return if (this._hasPostalCode) {
                this._postalCode
            } else {
                ""
            }
        }
        set(value) {
            this._postalCode = value
            this._hasPostalCode = true
        }

    private var _hasSortingCode: Boolean = false

    private var _sortingCode: String = ""

    /**
     * Field 5, tag 42; the generic accessors accept "sorting_code" and "sortingCode".
     */
    override var sortingCode: String
        get() {
            return if (this._hasSortingCode) {
                this._sortingCode
            } else {
                ""
            }
        }
        set(value) {
            this._sortingCode = value
            this._hasSortingCode = true
        }

    private var _hasAdministrativeArea: Boolean = false

    private var _administrativeArea: String = ""

    /**
     * Field 6, tag 50; the generic accessors accept "administrative_area" and
     * "administrativeArea".
     */
    override var administrativeArea: String
        get() {
            return if (this._hasAdministrativeArea) {
                this._administrativeArea
            } else {
                ""
            }
        }
        set(value) {
            this._administrativeArea = value
            this._hasAdministrativeArea = true
        }

    private var _hasLocality: Boolean = false

    private var _locality: String = ""

    /**
     * Field 7, tag 58. Its proto and property names are identical, so one name covers it in the
     * generic accessors.
     */
    override var locality: String
        get() {
            return if (this._hasLocality) {
                this._locality
            } else {
                ""
            }
        }
        set(value) {
            this._locality = value
            this._hasLocality = true
        }

    private var _hasSublocality: Boolean = false

    private var _sublocality: String = ""

    /**
     * Field 8, tag 66; like locality, it is matched by a single name.
     */
    override var sublocality: String
        get() {
            return if (this._hasSublocality) {
                this._sublocality
            } else {
                ""
            }
        }
        set(value) {
            this._sublocality = value
            this._hasSublocality = true
        }

    /**
     * The property is val, so setFieldInCurrent and readField change its contents and never
     * replace the list itself.
     */
    override val addressLines: MutableList<String> = mutableListOf()

    /**
     * Field 10, written as one tag 82 entry per element. Like addressLines, it has no flag, so it
     * counts as present only while non-empty.
     */
    override val recipients: MutableList<String> = mutableListOf()

    private var _hasOrganization: Boolean = false

    private var _organization: String = ""

    /**
     * Field 11, tag 90. It is declared and written after the two lists, so on the wire it follows
     * every addressLines and recipients entry.
     */
    override var organization: String
        get() {
            return if (this._hasOrganization) {
                this._organization
            } else {
                ""
            }
        }
        set(value) {
            this._organization = value
            this._hasOrganization = true
        }

    /**
     * Reports the flag alone, so revision explicitly set to 0 is present here and is written by
     * writeFields, though computeHashCode skips it.
     */
    override fun hasRevision(): Boolean {
        return this._hasRevision
    }

    /**
     * Returns the previous value, or null if it was never set. The flag is reset after the
     * assignment because the setter sets it back to true.
     */
    override fun clearRevision(): Int? {
        if (!hasRevision()) {
            return null
        }
        val revision = revision
        this.revision = 0
        this._hasRevision = false
        return revision
    }

    override fun hasRegionCode(): Boolean {
        return this._hasRegionCode
    }

    /**
     * A null result means the field was unset. An empty string means it was present but set to "",
     * which the flags keep distinct.
     */
    override fun clearRegionCode(): String? {
        if (!hasRegionCode()) {
            return null
        }
        val regionCode = regionCode
        this.regionCode = ""
        this._hasRegionCode = false
        return regionCode
    }

    override fun hasLanguageCode(): Boolean {
        return this._hasLanguageCode
    }

    override fun clearLanguageCode(): String? {
        if (!hasLanguageCode()) {
            return null
        }
        val languageCode = languageCode
        this.languageCode = ""
        this._hasLanguageCode = false
        return languageCode
    }

    override fun hasPostalCode(): Boolean {
        return this._hasPostalCode
    }

    override fun clearPostalCode(): String? {
        if (!hasPostalCode()) {
            return null
        }
        val postalCode = postalCode
        this.postalCode = ""
        this._hasPostalCode = false
        return postalCode
    }

    override fun hasSortingCode(): Boolean {
        return this._hasSortingCode
    }

    override fun clearSortingCode(): String? {
        if (!hasSortingCode()) {
            return null
        }
        val sortingCode = sortingCode
        this.sortingCode = ""
        this._hasSortingCode = false
        return sortingCode
    }

    override fun hasAdministrativeArea(): Boolean {
        return this._hasAdministrativeArea
    }

    override fun clearAdministrativeArea(): String? {
        if (!hasAdministrativeArea()) {
            return null
        }
        val administrativeArea = administrativeArea
        this.administrativeArea = ""
        this._hasAdministrativeArea = false
        return administrativeArea
    }

    override fun hasLocality(): Boolean {
        return this._hasLocality
    }

    override fun clearLocality(): String? {
        if (!hasLocality()) {
            return null
        }
        val locality = locality
        this.locality = ""
        this._hasLocality = false
        return locality
    }

    override fun hasSublocality(): Boolean {
        return this._hasSublocality
    }

    override fun clearSublocality(): String? {
        if (!hasSublocality()) {
            return null
        }
        val sublocality = sublocality
        this.sublocality = ""
        this._hasSublocality = false
        return sublocality
    }

    /**
     * An empty list counts as absent. Repeated fields have no separate presence flag.
     */
    override fun hasAddressLines(): Boolean {
        return this.addressLines.isNotEmpty()
    }

    /**
     * Takes a copy before clearing so the returned list keeps the old elements.
     */
    override fun clearAddressLines(): List<String> {
        val list = this.addressLines.toList()
        this.addressLines.clear()
        return list
    }

    override fun hasRecipients(): Boolean {
        return this.recipients.isNotEmpty()
    }

    /**
     * Unlike the singular clear methods, this never returns null; an absent field yields an empty
     * list.
     */
    override fun clearRecipients(): List<String> {
        val list = this.recipients.toList()
        this.recipients.clear()
        return list
    }

    override fun hasOrganization(): Boolean {
        return this._hasOrganization
    }

    override fun clearOrganization(): String? {
        if (!hasOrganization()) {
            return null
        }
        val organization = organization
        this.organization = ""
        this._hasOrganization = false
        return organization
    }

    /**
     * Returns the PostalAddress companion object, which serves as this message's support.
     */
    override fun support(): MessageSupport<PostalAddress, MutablePostalAddress> {
        return PostalAddress
    }

    /**
     * Merges by round-tripping through the wire format. Singular fields present in other overwrite
     * this one's, absent ones leave it unchanged, and repeated fields are appended because
     * readField adds to the list.
     */
    override fun mergeWith(other: PostalAddress?) {
        if (other == null) {
            return
        }
        // Example: this has locality "A" and addressLines ["x"], and other has locality "B" and
        // addressLines ["y"]. After the merge, locality is "B" and addressLines is ["x", "y"].
        val encoded = other.toProto()
        // The byte count of the encoding is passed as the length to read.
        this.readFrom(Reader(ByteArrayInputStream(encoded)), encoded.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePostalAddress {
        // Starts empty, so the merge copies exactly the fields present in this message, flags
        // included.
        val clone = PostalAddressImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Resets every field to unset, after which each has* method reports false.
     */
    override fun clear() {
        // Return values are discarded, and calling a clear method on a field that is already unset
        // changes nothing, so the order of these calls does not matter.
        clearRevision()
        clearRegionCode()
        clearLanguageCode()
        clearPostalCode()
        clearSortingCode()
        clearAdministrativeArea()
        clearLocality()
        clearSublocality()
        clearAddressLines()
        clearRecipients()
        clearOrganization()
    }

    /**
     * Accepts both the snake_case proto name and the camelCase property name. Unmatched names fall
     * through to extensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Returns null for an unset singular field and the removed elements for a list. Example:
        // "postal_code" and "postalCode" both reach clearPostalCode. Names such as "locality" are
        // the same in both spellings and need one label.
        return when (fieldName) {
            "languageCode", "language_code" -> clearLanguageCode()
            "postal_code" -> clearPostalCode()
            "regionCode" -> clearRegionCode()
            "region_code" -> clearRegionCode()
            "sublocality" -> clearSublocality()
            "address_lines" -> clearAddressLines()
            "recipients" -> clearRecipients()
            "revision" -> clearRevision()
            "sorting_code" -> clearSortingCode()
            "addressLines" -> clearAddressLines()
            "administrative_area" -> clearAdministrativeArea()
            "administrativeArea" -> clearAdministrativeArea()
            "organization" -> clearOrganization()
            "sortingCode" -> clearSortingCode()
            "locality" -> clearLocality()
            "postalCode" -> clearPostalCode()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers are the proto field numbers, matching the tags in writeFields and the cases in
     * readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        // Any number outside 1 to 11 goes to clearFieldInExtensions rather than failing.
        return when (fieldNumber) {
            1 -> clearRevision()
            2 -> clearRegionCode()
            3 -> clearLanguageCode()
            4 -> clearPostalCode()
            5 -> clearSortingCode()
            6 -> clearAdministrativeArea()
            7 -> clearLocality()
            8 -> clearSublocality()
            9 -> clearAddressLines()
            10 -> clearRecipients()
            11 -> clearOrganization()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The result is an unchecked cast, so asking for the wrong T fails at the caller's use site,
     * not here. Unset fields return their default value.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // For the two repeated fields, the live backing list is returned, not a copy, so changing
        // the result changes this message.
        return when (fieldName) {
            "languageCode", "language_code" -> languageCode
            "postal_code", "postalCode" -> postalCode
            "regionCode", "region_code" -> regionCode
            "sublocality" -> sublocality
            "address_lines", "addressLines" -> addressLines
            "recipients" -> recipients
            "revision" -> revision
            "sorting_code", "sortingCode" -> sortingCode
            "administrative_area", "administrativeArea" -> administrativeArea
            "organization" -> organization
            "locality" -> locality
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * Uses the same number-to-field mapping as writeFields and readField; unknown numbers are
     * looked up in extensions.
     */
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> revision
            2 -> regionCode
            3 -> languageCode
            4 -> postalCode
            5 -> sortingCode
            6 -> administrativeArea
            7 -> locality
            8 -> sublocality
            9 -> addressLines
            10 -> recipients
            11 -> organization
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Each string field casts value with as String, so a null or non-string value throws before
     * any state changes. Setting a string field to "" still marks it present.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "languageCode", "language_code" -> this.languageCode = value as String
            "postal_code", "postalCode" -> this.postalCode = value as String
            "regionCode", "region_code" -> this.regionCode = value as String
            "sublocality" -> this.sublocality = value as String
            "address_lines", "addressLines" -> (this.addressLines as MutableList<String>).apply {
                // The old elements are dropped before the new ones are added, so this replaces the
                // list rather than appending as readField does. An empty collection leaves the
                // field absent.
                clear()
                addAll(value as Collection<String>)
            }
            "recipients" -> (this.recipients as MutableList<String>).apply {
                clear()
                addAll(value as Collection<String>)
            }
            "revision" -> this.revision = (value as Number).toInt()
            "sorting_code", "sortingCode" -> this.sortingCode = value as String
            "administrative_area", "administrativeArea" -> this.administrativeArea = value as String
            "organization" -> this.organization = value as String
            "locality" -> this.locality = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Mirrors the name-based setter, so the two overloads must map each field to the same property
     * and apply the same casts.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // Any Number is accepted and narrowed with toInt. For example, a Long of 4294967301
            // (2^32 + 5) stores 5.
            1 -> this.revision = (value as Number).toInt()
            2 -> this.regionCode = value as String
            3 -> this.languageCode = value as String
            4 -> this.postalCode = value as String
            5 -> this.sortingCode = value as String
            6 -> this.administrativeArea = value as String
            7 -> this.locality = value as String
            8 -> this.sublocality = value as String
            9 -> (this.addressLines as MutableList<String>).apply {
                clear()
                addAll(value as Collection<String>)
            }
            10 -> (this.recipients as MutableList<String>).apply {
                clear()
                addAll(value as Collection<String>)
            }
            11 -> this.organization = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Delegates to the typed has methods, so list fields report presence by non-emptiness and
     * singular fields by their flags.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "languageCode", "language_code" -> hasLanguageCode()
            "postal_code", "postalCode" -> hasPostalCode()
            "regionCode", "region_code" -> hasRegionCode()
            "sublocality" -> hasSublocality()
            "address_lines", "addressLines" -> hasAddressLines()
            "recipients" -> hasRecipients()
            "revision" -> hasRevision()
            "sorting_code", "sortingCode" -> hasSortingCode()
            "administrative_area", "administrativeArea" -> hasAdministrativeArea()
            "organization" -> hasOrganization()
            "locality" -> hasLocality()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 9 and 10 answer by list emptiness, not by a flag.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasRevision()
            2 -> hasRegionCode()
            3 -> hasLanguageCode()
            4 -> hasPostalCode()
            5 -> hasSortingCode()
            6 -> hasAdministrativeArea()
            7 -> hasLocality()
            8 -> hasSublocality()
            9 -> hasAddressLines()
            10 -> hasRecipients()
            11 -> hasOrganization()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so presence is not checked: an unset field and one set to its
     * default compare equal.
     */
    override fun equalsMessage(other: PostalAddress): Boolean {
        // Returns false at the first field that differs, checking in field-number order.
        if (this.revision != other.revision) {
            return false
        }
        if (this.regionCode != other.regionCode) {
            return false
        }
        if (this.languageCode != other.languageCode) {
            return false
        }
        if (this.postalCode != other.postalCode) {
            return false
        }
        if (this.sortingCode != other.sortingCode) {
            return false
        }
        if (this.administrativeArea != other.administrativeArea) {
            return false
        }
        if (this.locality != other.locality) {
            return false
        }
        if (this.sublocality != other.sublocality) {
            return false
        }
        if (!this.addressLines.contentEquals(other.addressLines)) {
            return false
        }
        if (!this.recipients.contentEquals(other.recipients)) {
            return false
        }
        if (this.organization != other.organization) {
            return false
        }
        return true
    }

    /**
     * Mixes only fields that differ from their default. For each one the field number is mixed first, then the
     * value: with revision 5 set, result = (h * 37 + 1) * 31 + 5. Int overflow wraps silently.
     */
    override fun computeHashCode(): Int {
        // Seeding with the runtime class's hash makes the result depend on the concrete class as
        // well as on field values.
        var result = this::class.java.hashCode()
        // Tests the value, not hasRevision, so revision explicitly set to 0 hashes the same as
        // unset, in line with equalsMessage ignoring presence.
        if (revision != 0) {
            result *= 37
            result += 1
            result *= 31
            result += revision.hashCode()
        }
        if (regionCode.isNotEmpty()) {
            result *= 37
            result += 2
            result *= 31
            result += regionCode.hashCode()
        }
        if (languageCode.isNotEmpty()) {
            result *= 37
            result += 3
            result *= 31
            result += languageCode.hashCode()
        }
        if (postalCode.isNotEmpty()) {
            result *= 37
            result += 4
            result *= 31
            result += postalCode.hashCode()
        }
        if (sortingCode.isNotEmpty()) {
            result *= 37
            result += 5
            result *= 31
            result += sortingCode.hashCode()
        }
        if (administrativeArea.isNotEmpty()) {
            result *= 37
            result += 6
            result *= 31
            result += administrativeArea.hashCode()
        }
        if (locality.isNotEmpty()) {
            result *= 37
            result += 7
            result *= 31
            result += locality.hashCode()
        }
        if (sublocality.isNotEmpty()) {
            result *= 37
            result += 8
            result *= 31
            result += sublocality.hashCode()
        }
        // Each element is mixed in separately and in order, so reordering the list changes the
        // hash.
        for (i in this.addressLines) {
            result *= 37
            result += 9
            result *= 31
            result += i.hashCode()
        }
        // Mixes in 10 instead of 9, so the same string hashes differently depending on whether it
        // sits in recipients or addressLines.
        for (i in this.recipients) {
            result *= 37
            result += 10
            result *= 31
            result += i.hashCode()
        }
        // Organization is mixed in last, after both lists, which matches its position in
        // writeFields.
        if (organization.isNotEmpty()) {
            result *= 37
            result += 11
            result *= 31
            result += organization.hashCode()
        }
        return result
    }

    /**
     * Each tag is (field number << 3) | wire type. 8 is field 1 as a varint (1 << 3 | 0), and 18
     * is field 2 length-delimited (2 << 3 | 2). Only present fields are written.
     */
    override fun writeFields(writer: Writer) {
        if (hasRevision()) {
            // Written whenever the flag is set, so an explicit 0 still appears on the wire and
            // survives the round trip in mergeWith.
            writer.tag(8).int32(revision)
        }
        if (hasRegionCode()) {
            writer.tag(18).string(regionCode)
        }
        if (hasLanguageCode()) {
            // 26 is 3 << 3 | 2: field 3, length-delimited. Every remaining string field follows
            // the same formula.
            writer.tag(26).string(languageCode)
        }
        if (hasPostalCode()) {
            writer.tag(34).string(postalCode)
        }
        if (hasSortingCode()) {
            writer.tag(42).string(sortingCode)
        }
        if (hasAdministrativeArea()) {
            writer.tag(50).string(administrativeArea)
        }
        if (hasLocality()) {
            writer.tag(58).string(locality)
        }
        if (hasSublocality()) {
            writer.tag(66).string(sublocality)
        }
        // Repeated strings are written one tag per element (74 = 9 << 3 | 2), never packed.
        this.addressLines.forEach {
            writer.tag(74).string(it)
        }
        this.recipients.forEach {
            // 82 is 10 << 3 | 2. Elements are written in list order, so reading them back restores
            // that order.
            writer.tag(82).string(it)
        }
        if (hasOrganization()) {
            // 90 is 11 << 3 | 2, the last tag this message writes.
            writer.tag(90).string(organization)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Singular fields go through their setters, so each read marks the field present, and
            // a later occurrence overwrites an earlier one. Example: two tag 18 entries "US" then
            // "CH" leave regionCode as "CH".
            1 -> this.revision = reader.int32()
            2 -> this.regionCode = reader.string()
            3 -> this.languageCode = reader.string()
            4 -> this.postalCode = reader.string()
            5 -> this.sortingCode = reader.string()
            6 -> this.administrativeArea = reader.string()
            7 -> this.locality = reader.string()
            8 -> this.sublocality = reader.string()
            // Appends rather than assigns, because each element of a repeated field arrives under
            // its own tag.
            9 -> this.addressLines += reader.string()
            // Appends in arrival order, so during a merge the incoming recipients follow the ones
            // already present.
            10 -> this.recipients += reader.string()
            11 -> this.organization = reader.string()
            else -> return false
        }
        // True tells the caller that the field was recognised and consumed.
        return true
    }
}
