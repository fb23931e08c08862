/*
 * Describes google/api/metric.proto and, when the object is first initialized, registers the file
 * and each of its message and enum types by full proto name.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Description of `google/api/metric.proto`.
 */
public object MetricFileMeta : ProtoFileMeta {
	public override val name: String = "google/api/metric.proto"
	
	/**
	 * Initializers run in declaration order, so descriptor is already set when the init block
	 * registers this object.
	 */
	public override val descriptor: FileDescriptorProto = readDescriptor()
	
	init {
		ProtoTypes.registerFileMeta(this)
		
		// Nested types are registered under their dotted full names, and this includes the
		// MetricKind and ValueType enums.
		ProtoTypes.registerProtoType("google.api.MetricDescriptor", MetricDescriptor::class)
		ProtoTypes.registerProtoType("google.api.MetricDescriptor.MetricDescriptorMetadata",
				MetricDescriptor.MetricDescriptorMetadata::class)
		ProtoTypes.registerProtoType("google.api.MetricDescriptor.MetricKind",
				MetricDescriptor.MetricKind::class)
		ProtoTypes.registerProtoType("google.api.MetricDescriptor.ValueType",
				MetricDescriptor.ValueType::class)
		ProtoTypes.registerProtoType("google.api.Metric", Metric::class)
	}
}
