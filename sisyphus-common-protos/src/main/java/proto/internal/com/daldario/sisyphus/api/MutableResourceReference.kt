/*
 * Defines an editable form of ResourceReference with two string fields, type and childType, and a
 * clear method for each.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ResourceReference
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableResourceReference :
    MutableMessage<ResourceReference, MutableResourceReference>,
    ResourceReference {
    override var type: String

    override var childType: String

    fun clearType(): String?

    fun clearChildType(): String?
}
