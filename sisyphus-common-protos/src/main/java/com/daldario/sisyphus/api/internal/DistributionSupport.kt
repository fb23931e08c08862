/*
 * Supplies the runtime metadata for the Distribution message and the messages nested inside it.
 * Each support class gives the dotted proto name, its parent, a descriptor and a factory for a
 * fresh mutable instance. The descriptors load lazily from the top down: a nested type looks
 * itself up in its parent's descriptor, and Distribution looks itself up in the file descriptor
 * held by DistributionMetadata. children() exposes the tree one level at a time, so a walker
 * starting at Distribution reaches the BucketOptions leaf types through BucketOptionsSupport.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Support for .google.api.Distribution; the nested classes mirror the proto nesting, and each
 * finds its descriptor inside its parent's descriptor.
 */
open class DistributionSupport : MessageSupport<Distribution, MutableDistribution>() {
    /**
     * The fully qualified proto name, with a leading dot; a nested type appends its short name,
     * e.g. ".google.api.Distribution" + ".Range".
     */
    override val name: String
        get() = ".google.api.Distribution"

    /**
     * Only this top-level message names the file metadata as its parent. Each nested support names
     * the companion of the message that encloses it.
     */
    override val parent: FileSupport
        get() = DistributionMetadata

    override val descriptor: DescriptorProto by lazy {
        // Resolved lazily on first use, not at construction. first throws NoSuchElementException
        // if no message type is named exactly "Distribution", so this string must match the proto
        // message name.
        DistributionMetadata.descriptor.messageType.first { it.name == "Distribution" }
    }

    /**
     * Lists only the direct nested messages. Linear, Exponential and Explicit are reached through
     * BucketOptionsSupport.children instead.
     */
    override fun children(): Array<ProtoSupport<*>> {
        // A new array is built on every call, and the order is fixed: Range, BucketOptions,
        // Exemplar.
        return arrayOf(
            Distribution.Range,
            Distribution.BucketOptions,
            Distribution.Exemplar
        )
    }

    /**
     * Each call returns a new, separate DistributionImpl, exposed only through its
     * MutableDistribution type.
     */
    @InternalProtoApi
    override fun newMutable(): MutableDistribution {
        return DistributionImpl()
    }

    /**
     * Its name extends the parent's name ".google.api.Distribution" by ".Range", and its
     * descriptor is looked up in that parent.
     */
    open class RangeSupport : MessageSupport<Distribution.Range, MutableDistribution.MutableRange>() {
        override val name: String
            get() = ".google.api.Distribution.Range"

        /**
         * The property type is narrowed to Distribution.Companion, which is what children() in
         * DistributionSupport lists as Range's sibling context.
         */
        override val parent: Distribution.Companion
            get() = Distribution

        override val descriptor: DescriptorProto by lazy {
            // Reading this first resolves Distribution's descriptor, then matches the short name
            // "Range" among its nested types, not the dotted full name.
            Distribution.descriptor.nestedType.first { it.name == "Range" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableDistribution.MutableRange {
            return DistributionImpl.RangeImpl()
        }
    }

    /**
     * This is the only nested support with its own children override, because BucketOptions holds
     * the three bucket layout messages.
     */
    open class BucketOptionsSupport : MessageSupport<Distribution.BucketOptions, MutableDistribution.MutableBucketOptions>() {
        override val name: String
            get() = ".google.api.Distribution.BucketOptions"

        override val parent: Distribution.Companion
            get() = Distribution

        /**
         * This lookup matches the short name "BucketOptions" among Distribution's nested types, so
         * reading it first forces Distribution's descriptor to load.
         */
        override val descriptor: DescriptorProto by lazy {
            Distribution.descriptor.nestedType.first { it.name == "BucketOptions" }
        }

        /**
         * Linear, Exponential and Explicit do not override children, so they keep whatever default
         * MessageSupport provides.
         */
        override fun children(): Array<ProtoSupport<*>> {
            return arrayOf(
                Distribution.BucketOptions.Linear,
                Distribution.BucketOptions.Exponential,
                Distribution.BucketOptions.Explicit
            )
        }

        /**
         * Returns a new BucketOptionsImpl, which is nested inside DistributionImpl in the same way
         * the proto messages are nested.
         */
        @InternalProtoApi
        override fun newMutable(): MutableDistribution.MutableBucketOptions {
            return DistributionImpl.BucketOptionsImpl()
        }

        /**
         * Its parent is the BucketOptions companion, not Distribution, so its name adds a third
         * segment, ".Linear".
         */
        open class LinearSupport : MessageSupport<Distribution.BucketOptions.Linear, MutableDistribution.MutableBucketOptions.MutableLinear>() {
            override val name: String
                get() = ".google.api.Distribution.BucketOptions.Linear"

            override val parent: Distribution.BucketOptions.Companion
                get() = Distribution.BucketOptions

            override val descriptor: DescriptorProto by lazy {
                // Two levels deep: resolving this resolves BucketOptions' descriptor, which in
                // turn resolves Distribution's.
                Distribution.BucketOptions.descriptor.nestedType.first { it.name == "Linear" }
            }

            @InternalProtoApi
            override fun newMutable(): MutableDistribution.MutableBucketOptions.MutableLinear {
                // The implementation class is nested two levels deep, matching the proto path
                // Distribution.BucketOptions.Linear.
                return DistributionImpl.BucketOptionsImpl.LinearImpl()
            }
        }

        /**
         * This follows the same pattern as LinearSupport. Only the short name "Exponential" and
         * the types differ.
         */
        open class ExponentialSupport : MessageSupport<Distribution.BucketOptions.Exponential, MutableDistribution.MutableBucketOptions.MutableExponential>() {
            override val name: String
                get() = ".google.api.Distribution.BucketOptions.Exponential"

            override val parent: Distribution.BucketOptions.Companion
                get() = Distribution.BucketOptions

            override val descriptor: DescriptorProto by lazy {
                // This lookup goes through the BucketOptions descriptor, which in turn loads
                // Distribution's descriptor.
                Distribution.BucketOptions.descriptor.nestedType.first { it.name == "Exponential" }
            }

            @InternalProtoApi
            override fun newMutable(): MutableDistribution.MutableBucketOptions.MutableExponential {
                return DistributionImpl.BucketOptionsImpl.ExponentialImpl()
            }
        }

        /**
         * This also follows LinearSupport. Its descriptor lookup depends on a nested type named
         * exactly "Explicit".
         */
        open class ExplicitSupport : MessageSupport<Distribution.BucketOptions.Explicit, MutableDistribution.MutableBucketOptions.MutableExplicit>() {
            override val name: String
                get() = ".google.api.Distribution.BucketOptions.Explicit"

            override val parent: Distribution.BucketOptions.Companion
                get() = Distribution.BucketOptions

            override val descriptor: DescriptorProto by lazy {
                // first throws NoSuchElementException if BucketOptions has no nested type named
                // "Explicit".
                Distribution.BucketOptions.descriptor.nestedType.first { it.name == "Explicit" }
            }

            @InternalProtoApi
            override fun newMutable(): MutableDistribution.MutableBucketOptions.MutableExplicit {
                return DistributionImpl.BucketOptionsImpl.ExplicitImpl()
            }
        }
    }

    /**
     * Exemplar sits directly under Distribution, like Range, so its parent is the Distribution
     * companion.
     */
    open class ExemplarSupport : MessageSupport<Distribution.Exemplar, MutableDistribution.MutableExemplar>() {
        override val name: String
            get() = ".google.api.Distribution.Exemplar"

        override val parent: Distribution.Companion
            get() = Distribution

        override val descriptor: DescriptorProto by lazy {
            // Like Range, this matches the short name "Exemplar" among Distribution's nested
            // types, not the dotted full name.
            Distribution.descriptor.nestedType.first { it.name == "Exemplar" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableDistribution.MutableExemplar {
            // Returns a new ExemplarImpl on each call; no instance is cached or shared.
            return DistributionImpl.ExemplarImpl()
        }
    }
}
