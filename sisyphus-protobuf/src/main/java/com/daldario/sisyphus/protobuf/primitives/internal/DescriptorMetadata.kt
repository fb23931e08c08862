/*
 * Describes the `google/protobuf/descriptor.proto` file to the runtime: it gives the file's path,
 * reads the file's `FileDescriptorProto` from `google/protobuf/descriptor.pb` through
 * `readDescriptor`, and lists the support objects for the types declared at the top level of the
 * file. Support objects such as `DescriptorProtoSupport` find their own descriptors by searching
 * this object's `descriptor`. So the first descriptor lookup on any of those types also causes the
 * file to be read.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumOptions
import com.daldario.sisyphus.protobuf.primitives.EnumValueDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FeatureSetDefaults
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorSet
import com.daldario.sisyphus.protobuf.primitives.FileOptions
import com.daldario.sisyphus.protobuf.primitives.GeneratedCodeInfo
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.MethodDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.OneofOptions
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions
import com.daldario.sisyphus.protobuf.primitives.SourceCodeInfo
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Metadata companion for the `google/protobuf/descriptor.proto` file.
 */
public object DescriptorMetadata : FileSupport() {
    /**
     * Unlike message supports, which use a dotted type name with a leading dot, this is the file's
     * slash-separated path.
     */
    override val name: String
        get() = "google/protobuf/descriptor.proto"

    /**
     * The descriptor is read only on first access, and Kotlin's default `lazy` synchronizes that
     * first read, so it runs at most once.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/descriptor.pb")
    }

    /**
     * Only top-level types appear here; nested types such as `DescriptorProto.ExtensionRange` are
     * listed by their enclosing message's support instead. Each call builds a new array.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            FileDescriptorSet,
            FileDescriptorProto,
            DescriptorProto,
            ExtensionRangeOptions,
            FieldDescriptorProto,
            OneofDescriptorProto,
            EnumDescriptorProto,
            EnumValueDescriptorProto,
            ServiceDescriptorProto,
            MethodDescriptorProto,
            FileOptions,
            MessageOptions,
            FieldOptions,
            OneofOptions,
            EnumOptions,
            EnumValueOptions,
            ServiceOptions,
            MethodOptions,
            UninterpretedOption,
            FeatureSet,
            FeatureSetDefaults,
            SourceCodeInfo,
            GeneratedCodeInfo,
            Edition
        )
    }
}
