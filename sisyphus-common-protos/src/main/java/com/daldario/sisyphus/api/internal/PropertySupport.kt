/*
 * Describes the Property message to the runtime: its fully qualified proto name, its owning file,
 * its descriptor, how to create a mutable instance and its nested PropertyType enum. The nested
 * enum's own support looks itself up under Property.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

open class PropertySupport : MessageSupport<Property, MutableProperty>() {
    override val name: String
        get() = ".google.api.Property"

    override val parent: FileSupport get() {
        return ConsumerMetadata
    }

    /**
     * Resolved on first access and then cached. first throws if the file descriptor has no message
     * named Property.
     */
    override val descriptor: DescriptorProto by lazy {
        ConsumerMetadata.descriptor.messageType.first { it.name == "Property" }
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun newMutable(): MutableProperty {
        return PropertyImpl()
    }

    /**
     * Lists the nested PropertyType enum as the only child of this message.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(Property.PropertyType)
    }

    abstract class PropertyTypeSupport : EnumSupport<Property.PropertyType>() {
        override val name: String
            get() = ".google.api.Property.PropertyType"

        override val parent: Property.Companion get() {
            return Property.Companion
        }

        override val descriptor: EnumDescriptorProto by lazy {
            // The enum is searched for in Property's descriptor rather than the file's, because it
            // is nested inside the message; the result is cached after first access.
            Property.Companion.descriptor.enumType.first { it.name == "PropertyType" }
        }

        override fun values(): Array<Property.PropertyType> = Property.PropertyType.values()
    }
}
