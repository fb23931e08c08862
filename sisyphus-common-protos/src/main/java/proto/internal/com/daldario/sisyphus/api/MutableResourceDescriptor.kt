/*
 * Defines an editable form of ResourceDescriptor. Type, name field, history, plural and singular
 * can be assigned. Pattern is a val list of strings.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableResourceDescriptor :
    MutableMessage<ResourceDescriptor, MutableResourceDescriptor>,
    ResourceDescriptor {
    override var type: String

    /**
     * This is the one collection field here, and clearPattern returns it as a non-null List.
     */
    override val pattern: List<String>

    override var nameField: String

    /**
     * Uses the nested enum ResourceDescriptor.History, and clearHistory returns it as nullable.
     */
    override var history: ResourceDescriptor.History

    override var plural: String

    override var singular: String

    fun clearType(): String?

    fun clearPattern(): List<String>

    fun clearNameField(): String?

    fun clearHistory(): ResourceDescriptor.History?

    fun clearPlural(): String?

    fun clearSingular(): String?
}
