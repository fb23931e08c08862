/*
 * Defines an editable form of ProjectProperties. Its only field is a val list of Property, which
 * has clearProperties as its single declared operation.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableProjectProperties :
    MutableMessage<ProjectProperties, MutableProjectProperties>,
    ProjectProperties {
    override val properties: List<Property>

    fun clearProperties(): List<Property>
}
