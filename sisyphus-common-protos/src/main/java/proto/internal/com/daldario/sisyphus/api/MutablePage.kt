/*
 * Defines an editable form of Page. Name and content can be reassigned, and subpages is a val list
 * of Page, so the type nests pages inside pages.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutablePage :
    MutableMessage<Page, MutablePage>,
    Page {
    override var name: String

    override var content: String

    /**
     * Elements are read-only Page values, so a subpage is not edited through this list.
     */
    override val subpages: List<Page>

    fun clearName(): String?

    fun clearContent(): String?

    fun clearSubpages(): List<Page>
}
