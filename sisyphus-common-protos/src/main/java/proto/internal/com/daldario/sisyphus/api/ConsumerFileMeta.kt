/*
 * Registers consumer.proto with ProtoTypes on first access of the object. It also maps
 * ProjectProperties, Property and the enum nested in Property from their full proto names to their
 * Kotlin classes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * File metadata for the `consumer.proto` file.
 */
public object ConsumerFileMeta : ProtoFileMeta {
  override val name: String = "google/api/consumer.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.ProjectProperties", ProjectProperties::class)
    ProtoTypes.registerProtoType("google.api.Property", Property::class)
    // A nested type uses the dotted full name, with the parent message first.
    ProtoTypes.registerProtoType("google.api.Property.PropertyType", Property.PropertyType::class)
  }
}
