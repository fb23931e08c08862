/*
 * Declares the writable form of a feature-set defaults table: a read-only list of per-edition
 * entries plus a minimum and a maximum Edition bound, each settable. The nested
 * MutableFeatureSetEditionDefault pairs one Edition with a nullable FeatureSet reference.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FeatureSetDefaults
import com.daldario.sisyphus.protobuf.primitives.FeatureSetDefaults.FeatureSetEditionDefault

@Suppress("RedundantNullableReturnType")
public interface MutableFeatureSetDefaults : MutableMessage<FeatureSetDefaults, MutableFeatureSetDefaults>, FeatureSetDefaults {
  public interface MutableFeatureSetEditionDefault : MutableMessage<FeatureSetEditionDefault, MutableFeatureSetEditionDefault>, FeatureSetEditionDefault {
    override var edition: Edition

    override var features: FeatureSet?

    public fun clearEdition(): Edition?

    public fun clearFeatures(): FeatureSet?
  }

  override val defaults: List<FeatureSetEditionDefault>

  /**
   * minimumEdition and maximumEdition have independent setters. Nothing in this interface checks
   * that the minimum does not exceed the maximum, or that entries in defaults fall between the two
   * bounds.
   */
  override var minimumEdition: Edition

  override var maximumEdition: Edition

  public fun clearDefaults(): List<FeatureSetEditionDefault>

  public fun clearMinimumEdition(): Edition?

  public fun clearMaximumEdition(): Edition?
}
