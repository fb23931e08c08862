/*
 * Adds a writable name and a clearName, which returns the previous value or null, to the read-only
 * NameAnchorPaging message.
 */
package proto.internal.com.daldario.sisyphus.api.paging

import com.daldario.sisyphus.api.paging.NameAnchorPaging
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableNameAnchorPaging : MutableMessage<NameAnchorPaging, MutableNameAnchorPaging>, NameAnchorPaging {
    override var name: String

    fun clearName(): String?
}
