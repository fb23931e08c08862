package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.MutablePostalAddress
import com.daldario.sisyphus.type.internal.PostalAddressSupport

// Represents a postal address, e.g. for postal delivery or payments addresses.
// Given a postal address, a postal service can deliver items to a premise, P.O.
// Box or similar.
// It is not intended to model geographical locations (roads, towns,
// mountains).
@ProtobufDefinition(name = ".google.type.PostalAddress")
interface PostalAddress : Message<PostalAddress, MutablePostalAddress> {
    // The schema revision of the `PostalAddress`.
    val revision: Int

    // Required. CLDR region code of the country/region of the address.
    // Example: "CH" for Switzerland.
    val regionCode: String

    // Optional. BCP-47 language code of the contents of this address (if
    // known).
    //
    // Examples: "zh-Hant", "ja", "ja-Latn", "en".
    val languageCode: String

    // Optional. Postal code of the address.
    val postalCode: String

    // Optional. Additional, country-specific, sorting code. This is not used
    // in most regions. Where it is used, the value is either a string like
    // "CEDEX", optionally followed by a number (e.g. "CEDEX 7"), or just a number
    // alone, representing the "sector code" (Jamaica), "delivery area indicator"
    // (Malawi) or "post office indicator" (e.g. Côte d'Ivoire).
    val sortingCode: String

    // Optional. Highest administrative subdivision which is used for postal
    // addresses of a country or region.
    // For example, this can be a state, a province, an oblast, or a prefecture.
    val administrativeArea: String

    // Optional. Generally refers to the city/town portion of the address.
    // Examples: US city, IT comune, UK post town.
    val locality: String

    // Optional. Sublocality of the address.
    // For example, this can be neighborhoods, boroughs, districts.
    val sublocality: String

    // Unstructured address lines describing the lower levels of an address.
    //
    // The order of address lines should be "envelope order" for the
    // country/region of the address.
    val addressLines: List<String>

    // Optional. The recipient at the address.
    // This field may, under certain circumstances, contain multiline information.
    // For example, it might contain "care of" information.
    val recipients: List<String>

    // Optional. The name of the organization at the address.
    val organization: String

    fun hasRevision(): Boolean

    /**
     * regionCode is marked Required but is a non-null String, so an unset value reads as an empty
     * string rather than null.
     */
    fun hasRegionCode(): Boolean

    /**
     * Optional strings such as languageCode and postalCode have the same empty-string default, so
     * they are never null when read.
     */
    fun hasLanguageCode(): Boolean

    fun hasPostalCode(): Boolean

    fun hasSortingCode(): Boolean

    fun hasAdministrativeArea(): Boolean

    fun hasLocality(): Boolean

    fun hasSublocality(): Boolean

    /**
     * addressLines and recipients are repeated fields; their default is an empty list, and list
     * order is kept on the wire.
     */
    fun hasAddressLines(): Boolean

    fun hasRecipients(): Boolean

    fun hasOrganization(): Boolean

    /**
     * Tags run from 1 to 11 in declaration order. Each must stay fixed, since encoded messages
     * name fields by number and a reused number would be read as the old field.
     */
    companion object : PostalAddressSupport() {
        const val REVISION_FIELD_NAME = "revision"
        const val REVISION_FIELD_NUMBER = 1
        const val REGION_CODE_FIELD_NAME = "region_code"
        const val REGION_CODE_FIELD_NUMBER = 2
        const val LANGUAGE_CODE_FIELD_NAME = "language_code"
        const val LANGUAGE_CODE_FIELD_NUMBER = 3
        const val POSTAL_CODE_FIELD_NAME = "postal_code"
        const val POSTAL_CODE_FIELD_NUMBER = 4
        const val SORTING_CODE_FIELD_NAME = "sorting_code"
        const val SORTING_CODE_FIELD_NUMBER = 5
        const val ADMINISTRATIVE_AREA_FIELD_NAME = "administrative_area"
        const val ADMINISTRATIVE_AREA_FIELD_NUMBER = 6
        const val LOCALITY_FIELD_NAME = "locality"
        const val LOCALITY_FIELD_NUMBER = 7
        const val SUBLOCALITY_FIELD_NAME = "sublocality"
        const val SUBLOCALITY_FIELD_NUMBER = 8
        /**
         * In a repeated string field, every list element is encoded as its own entry under this
         * one tag.
         */
        const val ADDRESS_LINES_FIELD_NAME = "address_lines"
        const val ADDRESS_LINES_FIELD_NUMBER = 9
        const val RECIPIENTS_FIELD_NAME = "recipients"
        const val RECIPIENTS_FIELD_NUMBER = 10
        const val ORGANIZATION_FIELD_NAME = "organization"
        const val ORGANIZATION_FIELD_NUMBER = 11
    }
}
