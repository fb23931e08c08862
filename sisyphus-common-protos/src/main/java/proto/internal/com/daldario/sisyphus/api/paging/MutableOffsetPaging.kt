/*
 * Adds a writable offset and a clearOffset that returns a nullable Int to the read-only
 * OffsetPaging message.
 */
package proto.internal.com.daldario.sisyphus.api.paging

import com.daldario.sisyphus.api.paging.OffsetPaging
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableOffsetPaging : MutableMessage<OffsetPaging, MutableOffsetPaging>, OffsetPaging {
    override var offset: Int

    fun clearOffset(): Int?
}
