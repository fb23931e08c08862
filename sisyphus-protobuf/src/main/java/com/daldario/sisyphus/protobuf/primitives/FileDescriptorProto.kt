/*
 * Declares the read view of the .google.protobuf.FileDescriptorProto message as a Kotlin
 * interface. Its Message type parameters pair it with MutableFileDescriptorProto as the mutable
 * form. Each field appears three ways: a typed property, a has method, and a name and number
 * constant pair in the companion. Repeated fields are MutableList properties, message fields are
 * nullable types, and scalars are non-null values. The companion inherits
 * FileDescriptorProtoSupport, so calls made on FileDescriptorProto itself reach that support
 * class.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FileDescriptorProtoSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFileDescriptorProto

@ProtobufDefinition(name = ".google.protobuf.FileDescriptorProto")
interface FileDescriptorProto : Message<FileDescriptorProto, MutableFileDescriptorProto> {
  val name: String

  /**
   * Backtick-quoted because package is a Kotlin keyword; the field name stays package, as
   * PACKAGE_FIELD_NAME shows.
   */
  val `package`: String

  val dependency: MutableList<String>

  /**
   * Holds Ints, unlike the string list in dependency. Its constant gives number 10, so declaration
   * order here does not follow field-number order.
   */
  val publicDependency: MutableList<Int>

  val weakDependency: MutableList<Int>

  val messageType: MutableList<DescriptorProto>

  val enumType: MutableList<EnumDescriptorProto>

  val service: MutableList<ServiceDescriptorProto>

  val extension: MutableList<FieldDescriptorProto>

  val options: FileOptions?

  val sourceCodeInfo: SourceCodeInfo?

  val syntax: String

  val edition: Edition

  /**
   * Scalar properties such as name are non-null, so their type alone cannot show whether the field
   * is present; the has methods are declared as a separate check.
   */
  fun hasName(): Boolean

  fun hasPackage(): Boolean

  fun hasDependency(): Boolean

  fun hasPublicDependency(): Boolean

  fun hasWeakDependency(): Boolean

  fun hasMessageType(): Boolean

  fun hasEnumType(): Boolean

  fun hasService(): Boolean

  fun hasExtension(): Boolean

  fun hasOptions(): Boolean

  fun hasSourceCodeInfo(): Boolean

  fun hasSyntax(): Boolean

  fun hasEdition(): Boolean

  companion object : FileDescriptorProtoSupport() {
    const val NAME_FIELD_NAME = "name"

    const val NAME_FIELD_NUMBER = 1

    const val PACKAGE_FIELD_NAME = "package"

    const val PACKAGE_FIELD_NUMBER = 2

    const val DEPENDENCY_FIELD_NAME = "dependency"

    const val DEPENDENCY_FIELD_NUMBER = 3

    const val PUBLIC_DEPENDENCY_FIELD_NAME = "public_dependency"

    const val PUBLIC_DEPENDENCY_FIELD_NUMBER = 10

    const val WEAK_DEPENDENCY_FIELD_NAME = "weak_dependency"

    const val WEAK_DEPENDENCY_FIELD_NUMBER = 11

    const val MESSAGE_TYPE_FIELD_NAME = "message_type"

    const val MESSAGE_TYPE_FIELD_NUMBER = 4

    const val ENUM_TYPE_FIELD_NAME = "enum_type"

    const val ENUM_TYPE_FIELD_NUMBER = 5

    const val SERVICE_FIELD_NAME = "service"

    const val SERVICE_FIELD_NUMBER = 6

    const val EXTENSION_FIELD_NAME = "extension"

    const val EXTENSION_FIELD_NUMBER = 7

    const val OPTIONS_FIELD_NAME = "options"

    const val OPTIONS_FIELD_NUMBER = 8

    const val SOURCE_CODE_INFO_FIELD_NAME = "source_code_info"

    const val SOURCE_CODE_INFO_FIELD_NUMBER = 9

    const val SYNTAX_FIELD_NAME = "syntax"

    const val SYNTAX_FIELD_NUMBER = 12

    const val EDITION_FIELD_NAME = "edition"

    /**
     * Number 14 follows 12 for syntax; no constant here uses 13.
     */
    const val EDITION_FIELD_NUMBER = 14
  }
}
