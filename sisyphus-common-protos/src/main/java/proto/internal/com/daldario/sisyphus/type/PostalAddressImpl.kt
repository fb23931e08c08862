/*
 * Holds a mutable postal-address protobuf message and moves it to and from the wire format. Eleven
 * fields are addressed by Kotlin name, proto name or field number. Each singular field keeps a
 * private presence flag beside its value: setters raise the flag, clear methods lower it, and has,
 * equals, computeHashCode and writeFields all read presence through those flags. The two string
 * lists have no flag and count as present when non-empty. Every mutation calls invalidCache() on
 * the base class, and merge, clone and union are built on mergeWith.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.PostalAddress
import kotlin.reflect.KProperty

/**
 * Concrete mutable implementation; mergeWith, equals, computeHashCode, writeFields and readField
 * must list the same eleven fields with the same numbers 1 to 11, or a field would round-trip
 * through one path and be lost in another.
 */
public class PostalAddressImpl : AbstractMutableMessage<PostalAddress, MutablePostalAddress>(PostalAddress.Companion),
    MutablePostalAddress {
    /**
     * Presence flag for revision: a revision explicitly set to 0 still counts as present and is
     * written, while a never-set one is skipped.
     */
    private var _hasRevision: Boolean = false

    /**
     * The getter returns the default when the flag is down, so a stale backing value never leaks
     * out after a clear; the setter raises the flag on any assignment, including 0.
     */
    override var revision: Int = 0
        get() = if (_hasRevision) field else 0
        set(value) {
            field = value
            _hasRevision = true
            invalidCache()
        }

    private var _hasRegionCode: Boolean = false

    override var regionCode: String = ""
        get() = if (_hasRegionCode) field else ""
        set(value) {
            field = value
            _hasRegionCode = true
            invalidCache()
        }

    private var _hasLanguageCode: Boolean = false

    override var languageCode: String = ""
        get() = if (_hasLanguageCode) field else ""
        set(value) {
            field = value
            _hasLanguageCode = true
            invalidCache()
        }

    private var _hasPostalCode: Boolean = false

    override var postalCode: String = ""
        get() = if (_hasPostalCode) field else ""
        set(value) {
            field = value
            _hasPostalCode = true
            invalidCache()
        }

    private var _hasSortingCode: Boolean = false

    override var sortingCode: String = ""
        get() = if (_hasSortingCode) field else ""
        set(value) {
            field = value
            _hasSortingCode = true
            invalidCache()
        }

    private var _hasAdministrativeArea: Boolean = false

    override var administrativeArea: String = ""
        get() = if (_hasAdministrativeArea) field else ""
        set(value) {
            field = value
            _hasAdministrativeArea = true
            invalidCache()
        }

    private var _hasLocality: Boolean = false

    override var locality: String = ""
        get() = if (_hasLocality) field else ""
        set(value) {
            field = value
            _hasLocality = true
            invalidCache()
        }

    private var _hasSublocality: Boolean = false

    override var sublocality: String = ""
        get() = if (_hasSublocality) field else ""
        set(value) {
            field = value
            _hasSublocality = true
            invalidCache()
        }

    /**
     * Repeated fields have no presence flag; hasAddressLines and hasRecipients report presence as
     * non-emptiness, so an empty list is indistinguishable from an unset one.
     */
    override val addressLines: MutableList<String> = mutableListOf<String>()

    override val recipients: MutableList<String> = mutableListOf<String>()

    private var _hasOrganization: Boolean = false

    override var organization: String = ""
        get() = if (_hasOrganization) field else ""
        set(value) {
            field = value
            _hasOrganization = true
            invalidCache()
        }

    override fun hasRevision(): Boolean = _hasRevision

    /**
     * Returns the previous value, or null when revision was unset, so callers can tell "was 0"
     * from "was absent".
     */
    override fun clearRevision(): Int? {
        if (!_hasRevision) {
            return null
        }

        return this.revision.also {
            // Assigning through the setter raises _hasRevision again, so the flag must be lowered
            // after this line, not before, or the field would stay marked present.
            this.revision = 0
            _hasRevision = false
            invalidCache()
        }
    }

    override fun hasRegionCode(): Boolean = _hasRegionCode

    /**
     * Same contract as clearRevision: returns the old string or null when unset, and resets the
     * flag only after the setter call that would otherwise re-raise it.
     */
    override fun clearRegionCode(): String? {
        if (!_hasRegionCode) {
            return null
        }

        return this.regionCode.also {
            this.regionCode = ""
            _hasRegionCode = false
            invalidCache()
        }
    }

    override fun hasLanguageCode(): Boolean = _hasLanguageCode

    override fun clearLanguageCode(): String? {
        if (!_hasLanguageCode) {
            return null
        }

        return this.languageCode.also {
            this.languageCode = ""
            _hasLanguageCode = false
            invalidCache()
        }
    }

    override fun hasPostalCode(): Boolean = _hasPostalCode

    override fun clearPostalCode(): String? {
        if (!_hasPostalCode) {
            return null
        }

        return this.postalCode.also {
            this.postalCode = ""
            _hasPostalCode = false
            invalidCache()
        }
    }

    override fun hasSortingCode(): Boolean = _hasSortingCode

    override fun clearSortingCode(): String? {
        if (!_hasSortingCode) {
            return null
        }

        return this.sortingCode.also {
            this.sortingCode = ""
            _hasSortingCode = false
            invalidCache()
        }
    }

    override fun hasAdministrativeArea(): Boolean = _hasAdministrativeArea

    override fun clearAdministrativeArea(): String? {
        if (!_hasAdministrativeArea) {
            return null
        }

        return this.administrativeArea.also {
            this.administrativeArea = ""
            _hasAdministrativeArea = false
            invalidCache()
        }
    }

    override fun hasLocality(): Boolean = _hasLocality

    override fun clearLocality(): String? {
        if (!_hasLocality) {
            return null
        }

        return this.locality.also {
            this.locality = ""
            _hasLocality = false
            invalidCache()
        }
    }

    override fun hasSublocality(): Boolean = _hasSublocality

    override fun clearSublocality(): String? {
        if (!_hasSublocality) {
            return null
        }

        return this.sublocality.also {
            this.sublocality = ""
            _hasSublocality = false
            invalidCache()
        }
    }

    override fun hasAddressLines(): Boolean = addressLines.isNotEmpty()

    /**
     * Returns a snapshot copy taken before clearing, never null; an empty list means nothing was
     * there.
     */
    override fun clearAddressLines(): List<String> {
        return addressLines.toList().also {
            addressLines.clear()
            invalidCache()
        }
    }

    override fun hasRecipients(): Boolean = recipients.isNotEmpty()

    override fun clearRecipients(): List<String> {
        return recipients.toList().also {
            recipients.clear()
            invalidCache()
        }
    }

    override fun hasOrganization(): Boolean = _hasOrganization

    override fun clearOrganization(): String? {
        if (!_hasOrganization) {
            return null
        }

        return this.organization.also {
            this.organization = ""
            _hasOrganization = false
            invalidCache()
        }
    }

    /**
     * Singular fields are copied only when present in other, so an unset field never overwrites a
     * value here; lists are appended, not replaced. Example: this.addressLines ["a"] merged with
     * ["b"] gives ["a", "b"], while regionCode "US" stays if other never set its region code.
     */
    override fun mergeWith(other: PostalAddress?) {
        if (other == null) {
            return
        }

        if (other.hasRevision()) {
            this.revision = other.revision
        }

        if (other.hasRegionCode()) {
            this.regionCode = other.regionCode
        }

        if (other.hasLanguageCode()) {
            this.languageCode = other.languageCode
        }

        if (other.hasPostalCode()) {
            this.postalCode = other.postalCode
        }

        if (other.hasSortingCode()) {
            this.sortingCode = other.sortingCode
        }

        if (other.hasAdministrativeArea()) {
            this.administrativeArea = other.administrativeArea
        }

        if (other.hasLocality()) {
            this.locality = other.locality
        }

        if (other.hasSublocality()) {
            this.sublocality = other.sublocality
        }

        // The += on a MutableList adds other's elements in place, so the receiver keeps its own
        // list instance.
        this.addressLines += other.addressLines

        this.recipients += other.recipients

        if (other.hasOrganization()) {
            this.organization = other.organization
        }

        // Unknown fields from other are appended as well, so bytes this class could not decode
        // survive a merge.
        this.unknownFields() += other.unknownFields()
    }

    /**
     * The receiver is left unchanged: the result is a fresh copy of this with other merged on top,
     * and a null other just yields a copy.
     */
    override fun unionOf(other: PostalAddress?): PostalAddress {
        return this.cloneMutable().also { result -> other?.let { result.mergeWith(it) } }
    }

    override fun clone(): PostalAddress {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePostalAddress {
        // A fresh instance starts with every flag down, so merging this into it reproduces exactly
        // the present fields and copies both lists into new list objects.
        val result = PostalAddressImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Clears each field through its own clear method so presence flags drop, then extension fields
     * and unknown fields, leaving an instance equal to a new one.
     */
    override fun clear() {
        this.clearRevision()
        this.clearRegionCode()
        this.clearLanguageCode()
        this.clearPostalCode()
        this.clearSortingCode()
        this.clearAdministrativeArea()
        this.clearLocality()
        this.clearSublocality()
        this.clearAddressLines()
        this.clearRecipients()
        this.clearOrganization()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        this.invalidCache()
    }

    /**
     * Both the Kotlin property name and the proto field name select a field; names not listed fall
     * through to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "revision", "revision" -> this.clearRevision()
        "regionCode", "region_code" -> this.clearRegionCode()
        "languageCode", "language_code" -> this.clearLanguageCode()
        "postalCode", "postal_code" -> this.clearPostalCode()
        "sortingCode", "sorting_code" -> this.clearSortingCode()
        "administrativeArea", "administrative_area" -> this.clearAdministrativeArea()
        "locality", "locality" -> this.clearLocality()
        "sublocality", "sublocality" -> this.clearSublocality()
        "addressLines", "address_lines" -> this.clearAddressLines()
        "recipients", "recipients" -> this.clearRecipients()
        "organization", "organization" -> this.clearOrganization()
        else -> this.clearFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> this.clearRevision()
        2 -> this.clearRegionCode()
        3 -> this.clearLanguageCode()
        4 -> this.clearPostalCode()
        5 -> this.clearSortingCode()
        6 -> this.clearAdministrativeArea()
        7 -> this.clearLocality()
        8 -> this.clearSublocality()
        9 -> this.clearAddressLines()
        10 -> this.clearRecipients()
        11 -> this.clearOrganization()
        else -> this.clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "revision", "revision" -> this.revision as T
            "regionCode", "region_code" -> this.regionCode as T
            "languageCode", "language_code" -> this.languageCode as T
            "postalCode", "postal_code" -> this.postalCode as T
            "sortingCode", "sorting_code" -> this.sortingCode as T
            "administrativeArea", "administrative_area" -> this.administrativeArea as T
            "locality", "locality" -> this.locality as T
            "sublocality", "sublocality" -> this.sublocality as T
            "addressLines", "address_lines" -> this.addressLines as T
            "recipients", "recipients" -> this.recipients as T
            "organization", "organization" -> this.organization as T
            else -> this.getFieldInExtensions(fieldName) as T
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> this.revision as T
        2 -> this.regionCode as T
        3 -> this.languageCode as T
        4 -> this.postalCode as T
        5 -> this.sortingCode as T
        6 -> this.administrativeArea as T
        7 -> this.locality as T
        8 -> this.sublocality as T
        9 -> this.addressLines as T
        10 -> this.recipients as T
        11 -> this.organization as T
        else -> this.getFieldInExtensions(fieldNumber) as T
    }

    /**
     * Maps a name to the property on the PostalAddress interface, not on this class; unknown names
     * are resolved among extensions and may give null.
     */
    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "revision", "revision" -> PostalAddress::revision
        "regionCode", "region_code" -> PostalAddress::regionCode
        "languageCode", "language_code" -> PostalAddress::languageCode
        "postalCode", "postal_code" -> PostalAddress::postalCode
        "sortingCode", "sorting_code" -> PostalAddress::sortingCode
        "administrativeArea", "administrative_area" -> PostalAddress::administrativeArea
        "locality", "locality" -> PostalAddress::locality
        "sublocality", "sublocality" -> PostalAddress::sublocality
        "addressLines", "address_lines" -> PostalAddress::addressLines
        "recipients", "recipients" -> PostalAddress::recipients
        "organization", "organization" -> PostalAddress::organization
        else -> this.getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> PostalAddress::revision
        2 -> PostalAddress::regionCode
        3 -> PostalAddress::languageCode
        4 -> PostalAddress::postalCode
        5 -> PostalAddress::sortingCode
        6 -> PostalAddress::administrativeArea
        7 -> PostalAddress::locality
        8 -> PostalAddress::sublocality
        9 -> PostalAddress::addressLines
        10 -> PostalAddress::recipients
        11 -> PostalAddress::organization
        else -> this.getPropertyInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "revision", "revision" -> this.revision = value as Int
            "regionCode", "region_code" -> this.regionCode = value as String
            "languageCode", "language_code" -> this.languageCode = value as String
            "postalCode", "postal_code" -> this.postalCode = value as String
            "sortingCode", "sorting_code" -> this.sortingCode = value as String
            "administrativeArea", "administrative_area" -> this.administrativeArea = value as String
            "locality", "locality" -> this.locality = value as String
            "sublocality", "sublocality" -> this.sublocality = value as String
            "addressLines", "address_lines" -> addressLines.apply { this.clear();this.addAll(value as List<String>) }
            "recipients", "recipients" -> recipients.apply { this.clear();this.addAll(value as List<String>) }
            "organization", "organization" -> this.organization = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.revision = value as Int
            2 -> this.regionCode = value as String
            3 -> this.languageCode = value as String
            4 -> this.postalCode = value as String
            5 -> this.sortingCode = value as String
            6 -> this.administrativeArea = value as String
            7 -> this.locality = value as String
            8 -> this.sublocality = value as String
            9 -> addressLines.apply { this.clear();this.addAll(value as List<String>) }
            10 -> recipients.apply { this.clear();this.addAll(value as List<String>) }
            11 -> this.organization = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * For singular fields this reports the presence flag, not whether the value differs from its
     * default; for lists it reports non-emptiness.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "revision", "revision" -> this.hasRevision()
        "regionCode", "region_code" -> this.hasRegionCode()
        "languageCode", "language_code" -> this.hasLanguageCode()
        "postalCode", "postal_code" -> this.hasPostalCode()
        "sortingCode", "sorting_code" -> this.hasSortingCode()
        "administrativeArea", "administrative_area" -> this.hasAdministrativeArea()
        "locality", "locality" -> this.hasLocality()
        "sublocality", "sublocality" -> this.hasSublocality()
        "addressLines", "address_lines" -> this.hasAddressLines()
        "recipients", "recipients" -> this.hasRecipients()
        "organization", "organization" -> this.hasOrganization()
        else -> this.hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> this.hasRevision()
        2 -> this.hasRegionCode()
        3 -> this.hasLanguageCode()
        4 -> this.hasPostalCode()
        5 -> this.hasSortingCode()
        6 -> this.hasAdministrativeArea()
        7 -> this.hasLocality()
        8 -> this.hasSublocality()
        9 -> this.hasAddressLines()
        10 -> this.hasRecipients()
        11 -> this.hasOrganization()
        else -> this.hasFieldInExtensions(fieldNumber)
    }

    /**
     * Presence must match before values are compared, so an address with regionCode set to "" is
     * unequal to one where regionCode was never set. Values are compared only when both sides hold
     * the field.
     */
    override fun equals(other: PostalAddress): Boolean {
        if (this.hasRevision() != other.hasRevision()) {
            return false
        }

        if (this.hasRevision()) {
            if (this.revision != other.revision) {
                return false
            }
        }

        if (this.hasRegionCode() != other.hasRegionCode()) {
            return false
        }

        if (this.hasRegionCode()) {
            if (this.regionCode != other.regionCode) {
                return false
            }
        }

        if (this.hasLanguageCode() != other.hasLanguageCode()) {
            return false
        }

        if (this.hasLanguageCode()) {
            if (this.languageCode != other.languageCode) {
                return false
            }
        }

        if (this.hasPostalCode() != other.hasPostalCode()) {
            return false
        }

        if (this.hasPostalCode()) {
            if (this.postalCode != other.postalCode) {
                return false
            }
        }

        if (this.hasSortingCode() != other.hasSortingCode()) {
            return false
        }

        if (this.hasSortingCode()) {
            if (this.sortingCode != other.sortingCode) {
                return false
            }
        }

        if (this.hasAdministrativeArea() != other.hasAdministrativeArea()) {
            return false
        }

        if (this.hasAdministrativeArea()) {
            if (this.administrativeArea != other.administrativeArea) {
                return false
            }
        }

        if (this.hasLocality() != other.hasLocality()) {
            return false
        }

        if (this.hasLocality()) {
            if (this.locality != other.locality) {
                return false
            }
        }

        if (this.hasSublocality() != other.hasSublocality()) {
            return false
        }

        if (this.hasSublocality()) {
            if (this.sublocality != other.sublocality) {
                return false
            }
        }

        // Lists are compared with contentEquals, in order, and take part regardless of presence,
        // since an empty list is their unset state.
        if (!this.addressLines.contentEquals(other.addressLines)) {
            return false
        }
        if (!this.recipients.contentEquals(other.recipients)) {
            return false
        }
        if (this.hasOrganization() != other.hasOrganization()) {
            return false
        }

        if (this.hasOrganization()) {
            if (this.organization != other.organization) {
                return false
            }
        }
        return true
    }

    /**
     * Starts from the class's hash, then for each present field mixes in its field number with
     * factor 37 and its value hash with factor 31. Example with only revision = 5 and class hash
     * h: 37h + 1, then 31(37h + 1) + 5. Int overflow wraps silently. Unset fields add nothing,
     * matching equals, which ignores values of absent fields.
     */
    override fun computeHashCode(): Int {
        var result: Int = this.javaClass.hashCode()
        if (this.hasRevision()) {
            result = 37 * result + 1
            result = 31 * result + this.revision.hashCode()
        }

        if (this.hasRegionCode()) {
            result = 37 * result + 2
            result = 31 * result + this.regionCode.hashCode()
        }

        if (this.hasLanguageCode()) {
            result = 37 * result + 3
            result = 31 * result + this.languageCode.hashCode()
        }

        if (this.hasPostalCode()) {
            result = 37 * result + 4
            result = 31 * result + this.postalCode.hashCode()
        }

        if (this.hasSortingCode()) {
            result = 37 * result + 5
            result = 31 * result + this.sortingCode.hashCode()
        }

        if (this.hasAdministrativeArea()) {
            result = 37 * result + 6
            result = 31 * result + this.administrativeArea.hashCode()
        }

        if (this.hasLocality()) {
            result = 37 * result + 7
            result = 31 * result + this.locality.hashCode()
        }

        if (this.hasSublocality()) {
            result = 37 * result + 8
            result = 31 * result + this.sublocality.hashCode()
        }

        // Each list element mixes in its field number again, so both the order and the count of
        // lines affect the hash, and an empty list leaves it untouched.
        for (item in this.addressLines) {
            result = 37 * result + 9
            result = 31 * result + item.hashCode()
        }

        for (item in this.recipients) {
            result = 37 * result + 10
            result = 31 * result + item.hashCode()
        }

        if (this.hasOrganization()) {
            result = 37 * result + 11
            result = 31 * result + this.organization.hashCode()
        }

        return result
    }

    /**
     * Writes present fields in field-number order. Each tag is the protobuf key (field << 3) |
     * wireType: 8 is field 1 as a varint (1 << 3 | 0), 18 is field 2 length-delimited (2 << 3 |
     * 2), and 90 is field 11 (11 << 3 | 2). A field explicitly set to "" is still written because
     * its flag is up.
     */
    override fun writeFields(writer: Writer) {
        if (hasRevision()) {
            writer.tag(8).int32(revision)
        }

        if (hasRegionCode()) {
            writer.tag(18).string(regionCode)
        }

        if (hasLanguageCode()) {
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

        // Each repeated string gets its own tag 74 (9 << 3 | 2), so the lists are written
        // unpacked, one record per element, in list order.
        for (item in addressLines) {
            writer.tag(74).string(item)
        }

        for (item in recipients) {
            writer.tag(82).string(item)
        }

        if (hasOrganization()) {
            writer.tag(90).string(organization)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Revision accepts both a single varint and a length-delimited run of varints.
            1 -> if (wire == WireType.VARINT.ordinal) {
                revision = reader.int32()
            } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                // The length prefix counts bytes, not values: the loop decodes varints until that
                // many bytes past current have been consumed. Each one overwrites revision, so the
                // last wins. Example: a length of 3 with the one-byte varints 1, 2, 3 leaves
                // revision = 3.
                val length = reader.int32()
                val current = reader.readBytes
                while (length > reader.readBytes - current) {
                    reader.int32().also { revision = it }
                }
            } else {
                // Any other wire type for field 1 aborts decoding with an IllegalStateException
                // from error().
                error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            }
            // Singular strings overwrite earlier values, so if a field number appears twice in the
            // input the later occurrence wins.
            2 -> regionCode = reader.string()
            3 -> languageCode = reader.string()
            4 -> postalCode = reader.string()
            5 -> sortingCode = reader.string()
            6 -> administrativeArea = reader.string()
            7 -> locality = reader.string()
            8 -> sublocality = reader.string()
            // Repeated strings append one element per occurrence, preserving wire order and
            // keeping anything already in the list, for example from an earlier merge.
            9 -> addressLines += reader.string()
            10 -> recipients += reader.string()
            11 -> organization = reader.string()
            else -> return false
        }
        return true
    }
}
