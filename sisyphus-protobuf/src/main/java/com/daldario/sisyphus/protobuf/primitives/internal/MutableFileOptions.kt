/*
 * Writable view of FileOptions, the per-file option message of a protobuf descriptor. Every scalar
 * option, the optimizeFor enum and the nullable features message become var properties. The
 * repeated uninterpretedOption field becomes a MutableList edited in place. Each field has a
 * matching clear method; clearUninterpretedOption returns a non-null List, and every other clear
 * returns a nullable value of the field's type.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FileOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable counterpart of FileOptions, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableFileOptions : MutableMessage<FileOptions, MutableFileOptions>, FileOptions {
  override var javaPackage: String

  override var javaOuterClassname: String

  override var javaMultipleFiles: Boolean

  /**
   * The deprecation is restated on the override, so uses through the mutable type still raise the
   * warning.
   */
  @Deprecated(message = "javaGenerateEqualsAndHash has been marked as deprecated")
  override var javaGenerateEqualsAndHash: Boolean

  override var javaStringCheckUtf8: Boolean

  /**
   * Typed by the nested FileOptions.OptimizeMode enum, so only its constants can be assigned.
   */
  override var optimizeFor: FileOptions.OptimizeMode

  override var goPackage: String

  override var ccGenericServices: Boolean

  override var javaGenericServices: Boolean

  override var pyGenericServices: Boolean

  override var phpGenericServices: Boolean

  override var deprecated: Boolean

  override var ccEnableArenas: Boolean

  override var objcClassPrefix: String

  override var csharpNamespace: String

  override var swiftPrefix: String

  override var phpClassPrefix: String

  override var phpNamespace: String

  override var phpMetadataNamespace: String

  override var rubyPackage: String

  /**
   * Nullable, unlike the options above it, because it holds a nested FeatureSet message rather
   * than a string or boolean.
   */
  override var features: FeatureSet?

  override val uninterpretedOption: MutableList<UninterpretedOption>

  /**
   * These clears return nullable types even for fields that are non-null on the read-only side;
   * the RedundantNullableReturnType suppression on the interface keeps the IDE from flagging each
   * one.
   */
  public fun clearJavaPackage(): String?

  public fun clearJavaOuterClassname(): String?

  public fun clearJavaMultipleFiles(): Boolean?

  public fun clearJavaGenerateEqualsAndHash(): Boolean?

  public fun clearJavaStringCheckUtf8(): Boolean?

  public fun clearOptimizeFor(): FileOptions.OptimizeMode?

  public fun clearGoPackage(): String?

  public fun clearCcGenericServices(): Boolean?

  public fun clearJavaGenericServices(): Boolean?

  public fun clearPyGenericServices(): Boolean?

  public fun clearPhpGenericServices(): Boolean?

  public fun clearDeprecated(): Boolean?

  public fun clearCcEnableArenas(): Boolean?

  public fun clearObjcClassPrefix(): String?

  public fun clearCsharpNamespace(): String?

  public fun clearSwiftPrefix(): String?

  public fun clearPhpClassPrefix(): String?

  public fun clearPhpNamespace(): String?

  public fun clearPhpMetadataNamespace(): String?

  public fun clearRubyPackage(): String?

  public fun clearFeatures(): FeatureSet?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
