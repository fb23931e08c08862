/*
 * Supplies protobuf metadata for the google.api MetricDescriptor message, its nested enums
 * MetricKind and ValueType, and its nested MetricDescriptorMetadata message. Each support class
 * pairs a fully qualified proto name with its parent and a lazily resolved descriptor. The message
 * supports also give a factory for mutable instances, and the enum supports give the enum's
 * constants. Nested descriptors are found by name inside MetricDescriptor.descriptor, which is
 * itself found inside the MetricMetadata file descriptor.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

open class MetricDescriptorSupport : MessageSupport<MetricDescriptor, MutableMetricDescriptor>() {

    override val name: String = ".google.api.MetricDescriptor"

    override val parent: FileSupport = MetricMetadata

    override val descriptor: DescriptorProto by lazy {
        MetricMetadata.descriptor.messageType.first {
            it.name == "MetricDescriptor"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMetricDescriptor {
        return MetricDescriptorImpl()
    }

    /**
     * Holds the support of each nested type: first the metadata message, then the two enums, so
     * all three can be reached from the outer message.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            MetricDescriptor.MetricDescriptorMetadata,
            MetricDescriptor.MetricKind,
            MetricDescriptor.ValueType,
        )
    }

    abstract class MetricKindSupport : EnumSupport<MetricDescriptor.MetricKind>() {

        override val name: String = ".google.api.MetricDescriptor.MetricKind"

        override val parent: MetricDescriptor.Companion = MetricDescriptor.Companion

        override val descriptor: EnumDescriptorProto by lazy {
            // Enum lookups search enumType, while the nested message lookup below searches
            // nestedType; a name missing from the searched list makes first throw
            // NoSuchElementException.
            MetricDescriptor.descriptor.enumType.first {
                it.name == "MetricKind"
            }
        }

        override fun values(): Array<MetricDescriptor.MetricKind> {
            // Returns the Kotlin enum's constants in declaration order; values() builds a new
            // array on each call.
            return MetricDescriptor.MetricKind.values()
        }
    }

    abstract class ValueTypeSupport : EnumSupport<MetricDescriptor.ValueType>() {

        override val name: String = ".google.api.MetricDescriptor.ValueType"

        override val parent: MetricDescriptor.Companion = MetricDescriptor.Companion

        override val descriptor: EnumDescriptorProto by lazy {
            MetricDescriptor.descriptor.enumType.first {
                it.name == "ValueType"
            }
        }

        override fun values(): Array<MetricDescriptor.ValueType> {
            return MetricDescriptor.ValueType.values()
        }
    }

    @Suppress("UNCHECKED_CAST")
    open class MetricDescriptorMetadataSupport : MessageSupport<MetricDescriptor.MetricDescriptorMetadata, MutableMetricDescriptor.MutableMetricDescriptorMetadata>() {

        override val name: String = ".google.api.MetricDescriptor.MetricDescriptorMetadata"

        override val parent: MetricDescriptor.Companion = MetricDescriptor.Companion

        override val descriptor: DescriptorProto by lazy {
            MetricDescriptor.descriptor.nestedType.first {
                it.name == "MetricDescriptorMetadata"
            }
        }

        @InternalProtoApi
        override fun newMutable(): MutableMetricDescriptor.MutableMetricDescriptorMetadata {
            // Builds a new MetricDescriptorMetadataImpl on each call, the concrete type behind the
            // mutable interface.
            return MetricDescriptorImpl.MetricDescriptorMetadataImpl()
        }
    }
}
