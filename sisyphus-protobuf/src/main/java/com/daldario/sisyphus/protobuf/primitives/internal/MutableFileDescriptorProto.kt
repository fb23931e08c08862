/*
 * Declares the writable form of a whole-file descriptor. Unlike the other interfaces here, its
 * repeated fields are overridden as MutableList, so callers can add to dependency, messageType,
 * enumType, service and the others in place, while the clear functions still return plain List.
 * The singular messages options and sourceCodeInfo are nullable references, and name, package,
 * syntax and edition are non-null settable values.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileOptions
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.SourceCodeInfo

@Suppress("RedundantNullableReturnType")
public interface MutableFileDescriptorProto : MutableMessage<FileDescriptorProto, MutableFileDescriptorProto>, FileDescriptorProto {
  override var name: String

  /**
   * package is a Kotlin keyword, so the property name is escaped with backticks and callers must
   * write it the same way, while its clear function is spelled clearPackage.
   */
  override var `package`: String

  override val dependency: MutableList<String>

  /**
   * publicDependency and weakDependency hold Int entries while dependency holds strings. This
   * interface neither links nor checks the lists against each other.
   */
  override val publicDependency: MutableList<Int>

  override val weakDependency: MutableList<Int>

  override val messageType: MutableList<DescriptorProto>

  override val enumType: MutableList<EnumDescriptorProto>

  override val service: MutableList<ServiceDescriptorProto>

  override val extension: MutableList<FieldDescriptorProto>

  override var options: FileOptions?

  override var sourceCodeInfo: SourceCodeInfo?

  override var syntax: String

  override var edition: Edition

  public fun clearName(): String?

  public fun clearPackage(): String?

  public fun clearDependency(): List<String>

  public fun clearPublicDependency(): List<Int>

  public fun clearWeakDependency(): List<Int>

  public fun clearMessageType(): List<DescriptorProto>

  public fun clearEnumType(): List<EnumDescriptorProto>

  public fun clearService(): List<ServiceDescriptorProto>

  public fun clearExtension(): List<FieldDescriptorProto>

  public fun clearOptions(): FileOptions?

  public fun clearSourceCodeInfo(): SourceCodeInfo?

  public fun clearSyntax(): String?

  public fun clearEdition(): Edition?
}
