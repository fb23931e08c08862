/*
 * Mutable view of PostalAddress: its scalar fields become writable properties, and every field,
 * lists included, gets a clear function.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.PostalAddress

interface MutablePostalAddress : MutableMessage<PostalAddress, MutablePostalAddress>, PostalAddress {
    override var revision: Int

    override var regionCode: String

    override var languageCode: String

    override var postalCode: String

    override var sortingCode: String

    override var administrativeArea: String

    override var locality: String

    override var sublocality: String

    /**
     * addressLines stays a val, so callers edit the returned MutableList in place instead of
     * assigning a new list; recipients follows the same rule.
     */
    override val addressLines: MutableList<String>

    override val recipients: MutableList<String>

    override var organization: String

    fun clearRevision(): Int?

    fun clearRegionCode(): String?

    fun clearLanguageCode(): String?

    fun clearPostalCode(): String?

    fun clearSortingCode(): String?

    fun clearAdministrativeArea(): String?

    fun clearLocality(): String?

    fun clearSublocality(): String?

    fun clearAddressLines(): MutableList<String>

    /**
     * Like clearAddressLines, this list clear returns a non-null MutableList, while every scalar
     * clear in this interface returns a nullable value.
     */
    fun clearRecipients(): MutableList<String>

    fun clearOrganization(): String?
}
