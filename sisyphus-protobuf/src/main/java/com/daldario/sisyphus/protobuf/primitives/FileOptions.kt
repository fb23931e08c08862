/*
 * Declares the read view of .google.protobuf.FileOptions, paired with MutableFileOptions, along
 * with its nested OptimizeMode enum. Each option is a property with a has method and a name and
 * number constant pair in the companion. Scalars are non-null, features is nullable and
 * uninterpretedOption is a list. Each OptimizeMode entry carries a number and a proto name, and
 * support() routes to the enum's own companion, which inherits
 * FileOptionsSupport.OptimizeModeSupport; the outer companion inherits FileOptionsSupport. Field
 * numbers are sparse and not in declaration order, so fields should be matched by the constants,
 * not by position.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FileOptionsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFileOptions

@ProtobufDefinition(name = ".google.protobuf.FileOptions")
interface FileOptions : Message<FileOptions, MutableFileOptions> {
  val javaPackage: String

  val javaOuterClassname: String

  val javaMultipleFiles: Boolean

  /**
   * Kotlin warns at each use of this property. hasJavaGenerateEqualsAndHash and the two constants
   * for field 20 carry no such annotation, so they compile without that warning.
   */
  @Deprecated("javaGenerateEqualsAndHash has been marked as deprecated")
  val javaGenerateEqualsAndHash: Boolean

  val javaStringCheckUtf8: Boolean

  /**
   * Non-null, so reading it always yields some OptimizeMode; hasOptimizeFor is the separate
   * presence check declared for it.
   */
  val optimizeFor: OptimizeMode

  val goPackage: String

  val ccGenericServices: Boolean

  val javaGenericServices: Boolean

  val pyGenericServices: Boolean

  val phpGenericServices: Boolean

  val deprecated: Boolean

  val ccEnableArenas: Boolean

  val objcClassPrefix: String

  val csharpNamespace: String

  val swiftPrefix: String

  val phpClassPrefix: String

  val phpNamespace: String

  val phpMetadataNamespace: String

  val rubyPackage: String

  /**
   * The only nullable property in FileOptions; every other single-valued option is a non-null
   * scalar or enum.
   */
  val features: FeatureSet?

  val uninterpretedOption: MutableList<UninterpretedOption>

  fun hasJavaPackage(): Boolean

  fun hasJavaOuterClassname(): Boolean

  fun hasJavaMultipleFiles(): Boolean

  fun hasJavaGenerateEqualsAndHash(): Boolean

  fun hasJavaStringCheckUtf8(): Boolean

  fun hasOptimizeFor(): Boolean

  fun hasGoPackage(): Boolean

  fun hasCcGenericServices(): Boolean

  fun hasJavaGenericServices(): Boolean

  fun hasPyGenericServices(): Boolean

  fun hasPhpGenericServices(): Boolean

  fun hasDeprecated(): Boolean

  fun hasCcEnableArenas(): Boolean

  fun hasObjcClassPrefix(): Boolean

  fun hasCsharpNamespace(): Boolean

  fun hasSwiftPrefix(): Boolean

  fun hasPhpClassPrefix(): Boolean

  fun hasPhpNamespace(): Boolean

  fun hasPhpMetadataNamespace(): Boolean

  fun hasRubyPackage(): Boolean

  fun hasFeatures(): Boolean

  fun hasUninterpretedOption(): Boolean

  @ProtobufDefinition(name = ".google.protobuf.FileOptions.OptimizeMode")
  enum class OptimizeMode(override val number: Int, override val proto: String) : ProtoEnum<OptimizeMode> {
    SPEED(1, "SPEED"),

    CODE_SIZE(2, "CODE_SIZE"),

    LITE_RUNTIME(3, "LITE_RUNTIME");

    /**
     * Returns the enum's own companion, so EnumSupport behaviour for OptimizeMode comes from
     * FileOptionsSupport.OptimizeModeSupport.
     */
    override fun support(): EnumSupport<OptimizeMode> = Companion

    companion object : FileOptionsSupport.OptimizeModeSupport()
  }

  companion object : FileOptionsSupport() {
    const val JAVA_PACKAGE_FIELD_NAME = "java_package"

    const val JAVA_PACKAGE_FIELD_NUMBER = 1

    const val JAVA_OUTER_CLASSNAME_FIELD_NAME = "java_outer_classname"

    const val JAVA_OUTER_CLASSNAME_FIELD_NUMBER = 8

    const val JAVA_MULTIPLE_FILES_FIELD_NAME = "java_multiple_files"

    const val JAVA_MULTIPLE_FILES_FIELD_NUMBER = 10

    const val JAVA_GENERATE_EQUALS_AND_HASH_FIELD_NAME = "java_generate_equals_and_hash"

    const val JAVA_GENERATE_EQUALS_AND_HASH_FIELD_NUMBER = 20

    const val JAVA_STRING_CHECK_UTF8_FIELD_NAME = "java_string_check_utf8"

    const val JAVA_STRING_CHECK_UTF8_FIELD_NUMBER = 27

    const val OPTIMIZE_FOR_FIELD_NAME = "optimize_for"

    const val OPTIMIZE_FOR_FIELD_NUMBER = 9

    const val GO_PACKAGE_FIELD_NAME = "go_package"

    const val GO_PACKAGE_FIELD_NUMBER = 11

    const val CC_GENERIC_SERVICES_FIELD_NAME = "cc_generic_services"

    const val CC_GENERIC_SERVICES_FIELD_NUMBER = 16

    const val JAVA_GENERIC_SERVICES_FIELD_NAME = "java_generic_services"

    const val JAVA_GENERIC_SERVICES_FIELD_NUMBER = 17

    const val PY_GENERIC_SERVICES_FIELD_NAME = "py_generic_services"

    const val PY_GENERIC_SERVICES_FIELD_NUMBER = 18

    const val PHP_GENERIC_SERVICES_FIELD_NAME = "php_generic_services"

    /**
     * PHP generic services takes 42, apart from the 16 to 18 run used by the cc, java and py
     * generic-services flags.
     */
    const val PHP_GENERIC_SERVICES_FIELD_NUMBER = 42

    const val DEPRECATED_FIELD_NAME = "deprecated"

    const val DEPRECATED_FIELD_NUMBER = 23

    const val CC_ENABLE_ARENAS_FIELD_NAME = "cc_enable_arenas"

    const val CC_ENABLE_ARENAS_FIELD_NUMBER = 31

    const val OBJC_CLASS_PREFIX_FIELD_NAME = "objc_class_prefix"

    const val OBJC_CLASS_PREFIX_FIELD_NUMBER = 36

    const val CSHARP_NAMESPACE_FIELD_NAME = "csharp_namespace"

    const val CSHARP_NAMESPACE_FIELD_NUMBER = 37

    const val SWIFT_PREFIX_FIELD_NAME = "swift_prefix"

    const val SWIFT_PREFIX_FIELD_NUMBER = 39

    const val PHP_CLASS_PREFIX_FIELD_NAME = "php_class_prefix"

    const val PHP_CLASS_PREFIX_FIELD_NUMBER = 40

    const val PHP_NAMESPACE_FIELD_NAME = "php_namespace"

    const val PHP_NAMESPACE_FIELD_NUMBER = 41

    const val PHP_METADATA_NAMESPACE_FIELD_NAME = "php_metadata_namespace"

    const val PHP_METADATA_NAMESPACE_FIELD_NUMBER = 44

    const val RUBY_PACKAGE_FIELD_NAME = "ruby_package"

    const val RUBY_PACKAGE_FIELD_NUMBER = 45

    const val FEATURES_FIELD_NAME = "features"

    const val FEATURES_FIELD_NUMBER = 50

    const val UNINTERPRETED_OPTION_FIELD_NAME = "uninterpreted_option"

    /**
     * At 999 this is far above every other number in the file; the next highest is features at 50.
     */
    const val UNINTERPRETED_OPTION_FIELD_NUMBER = 999
  }
}
