/*
 * Defines an editable form of Property with assignable name, type and description fields. Each
 * field has a clear method with a nullable return.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableProperty :
    MutableMessage<Property, MutableProperty>,
    Property {
    override var name: String

    /**
     * This field uses the nested enum Property.PropertyType, and clearType returns it as nullable.
     */
    override var type: Property.PropertyType

    override var description: String

    fun clearName(): String?

    fun clearType(): Property.PropertyType?

    fun clearDescription(): String?
}
