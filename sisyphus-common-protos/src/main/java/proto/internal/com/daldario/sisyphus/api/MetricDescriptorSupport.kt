/*
 * Supplies the support objects for the MetricDescriptor message and its nested metadata message.
 * Each one finds its schema descriptor lazily, builds mutable implementation instances, and offers
 * invoke factories that return those instances typed as the read-only interface. The nested
 * support looks up its descriptor inside MetricDescriptor.descriptor rather than in the file
 * descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Support for the `google.api.MetricDescriptor` message.
 */
public abstract class MetricDescriptorSupport :
		ProtoSupport<MetricDescriptor, MutableMetricDescriptor>("google.api.MetricDescriptor") {
	/**
	 * Lazy, so the file descriptor is only read on first access; first throws
	 * NoSuchElementException if no top-level message has this name.
	 */
	public override val descriptor: DescriptorProto by lazy {
		MetricFileMeta.descriptor.messageType.first {it.name == "MetricDescriptor"}
	}
	
	@InternalProtoApi
	public override fun newMutable(): MutableMetricDescriptor = MetricDescriptorImpl()
	
	/**
	 * Creates an empty [MetricDescriptor].
	 */
	public operator fun invoke(): MetricDescriptor = newMutable()
	
	/**
	 * Creates a [MetricDescriptor] initialized by [block].
	 */
	public inline operator fun invoke(block: MutableMetricDescriptor.() -> Unit): MetricDescriptor {
		// The same mutable object is filled by block and then returned under the read-only type,
		// with no copy made.
		val mutable = newMutable()
		mutable.apply(block)
		return mutable
	}
	
	/**
	 * Support for the `google.api.MetricDescriptor.MetricDescriptorMetadata` message.
	 */
	public abstract class MetricDescriptorMetadataSupport :
			ProtoSupport<MetricDescriptor.MetricDescriptorMetadata,
					MutableMetricDescriptor.MutableMetricDescriptorMetadata>("google.api.MetricDescriptor.MetricDescriptorMetadata") {
		public override val descriptor: DescriptorProto by lazy {
			// The metadata message is a nested type, so it is searched in nestedType of the outer
			// descriptor, not in the file's messageType list.
			MetricDescriptor.descriptor.nestedType.first {it.name == "MetricDescriptorMetadata"}
		}
		
		@InternalProtoApi
		public override fun newMutable():
				MutableMetricDescriptor.MutableMetricDescriptorMetadata = MetricDescriptorImpl.MetricDescriptorMetadataImpl()
		
		/**
		 * Creates an empty [MetricDescriptor.MetricDescriptorMetadata].
		 */
		public operator fun invoke(): MetricDescriptor.MetricDescriptorMetadata = newMutable()
		
		/**
		 * Creates a [MetricDescriptor.MetricDescriptorMetadata] initialized by [block].
		 */
		public inline operator
		fun invoke(block: MutableMetricDescriptor.MutableMetricDescriptorMetadata.() -> Unit):
				MetricDescriptor.MetricDescriptorMetadata {
			// The metadata is built and returned the same way as the outer invoke: one mutable
			// instance, filled in place.
			val metadata = newMutable()
			metadata.apply(block)
			return metadata
		}
	}
}
