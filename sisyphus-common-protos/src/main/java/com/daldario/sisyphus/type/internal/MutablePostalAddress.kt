/*
 * Writable form of PostalAddress. The revision and the scalar string fields are settable, while
 * the two repeated fields are exposed as mutable lists. The scalar clear methods are declared
 * nullable, and the list clear methods return a non-null List.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.PostalAddress

interface MutablePostalAddress : PostalAddress, MutableMessage<PostalAddress, MutablePostalAddress>  {
    override var revision: kotlin.Int

    override var regionCode: kotlin.String

    override var languageCode: kotlin.String

    override var postalCode: kotlin.String

    override var sortingCode: kotlin.String

    override var administrativeArea: kotlin.String

    override var locality: kotlin.String

    override var sublocality: kotlin.String

    /**
     * This is declared val, so the list itself cannot be replaced. Address lines are added or
     * removed in place instead.
     */
    override val addressLines: MutableList<kotlin.String>

    override val recipients: MutableList<kotlin.String>

    override var organization: kotlin.String

    fun clearRevision(): kotlin.Int?

    fun clearRegionCode(): kotlin.String?

    fun clearLanguageCode(): kotlin.String?

    fun clearPostalCode(): kotlin.String?

    fun clearSortingCode(): kotlin.String?

    fun clearAdministrativeArea(): kotlin.String?

    fun clearLocality(): kotlin.String?

    fun clearSublocality(): kotlin.String?

    fun clearAddressLines(): List<kotlin.String>

    fun clearRecipients(): List<kotlin.String>

    fun clearOrganization(): kotlin.String?
}
