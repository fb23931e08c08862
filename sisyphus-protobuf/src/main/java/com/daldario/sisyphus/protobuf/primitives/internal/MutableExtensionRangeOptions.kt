/*
 * Declares the writable options for an extension range, together with a nested writable
 * Declaration entry. The outer interface holds two read-only lists, the nullable features
 * reference and the verification enum. The nested one holds a number, two strings and two Boolean
 * flags, all settable. Every field at both levels has a clear function.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions.Declaration
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions.VerificationState
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

@Suppress("RedundantNullableReturnType")
public interface MutableExtensionRangeOptions : MutableMessage<ExtensionRangeOptions, MutableExtensionRangeOptions>, ExtensionRangeOptions {
  /**
   * MutableDeclaration extends both MutableMessage over Declaration and Declaration itself, so it
   * can be passed wherever a read-only Declaration is expected.
   */
  public interface MutableDeclaration : MutableMessage<Declaration, MutableDeclaration>, Declaration {
    override var number: Int

    override var fullName: String

    override var type: String

    override var reserved: Boolean

    override var repeated: Boolean

    public fun clearNumber(): Int?

    public fun clearFullName(): String?

    public fun clearType(): String?

    public fun clearReserved(): Boolean?

    public fun clearRepeated(): Boolean?
  }

  override val uninterpretedOption: List<UninterpretedOption>

  override val declaration: List<Declaration>

  override var features: FeatureSet?

  override var verification: `VerificationState`

  public fun clearUninterpretedOption(): List<UninterpretedOption>

  public fun clearDeclaration(): List<Declaration>

  public fun clearFeatures(): FeatureSet?

  public fun clearVerification(): `VerificationState`?
}
