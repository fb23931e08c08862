package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.FractionSupport
import com.daldario.sisyphus.type.internal.MutableFraction

/**
 * Represents a fraction in terms of a numerator divided by a denominator.
 *
 * Protobuf type `google.type.Fraction`
 */
@ProtobufDefinition(name = ".google.type.Fraction")
public interface Fraction : Message<Fraction, MutableFraction> {
  /**
   * The numerator in the fraction, e.g. 2 in 2/3.
   *
   * `int64 numerator = 1;`
   */
  public val numerator: Long

  /**
   * The value by which the numerator is divided, e.g. 3 in 2/3. Must be
   * positive.
   *
   * `int64 denominator = 2;`
   */
  public val denominator: Long

  /**
   * Returns true if field [numerator] is set.
   *
   * `int64 numerator = 1;`
   */
  public fun hasNumerator(): Boolean

  /**
   * Returns true if field [denominator] is set.
   *
   * `int64 denominator = 2;`
   */
  public fun hasDenominator(): Boolean

  /**
   * Field numbers are wire tags.
   */
  public companion object : FractionSupport() {
    public const val NUMERATOR_FIELD_NAME: String = "numerator"

    public const val NUMERATOR_FIELD_NUMBER: Int = 1

    public const val DENOMINATOR_FIELD_NAME: String = "denominator"

    /**
     * The denominator must be positive, so the sign lives only in the numerator: -2/3 is numerator
     * -2 with denominator 3, not 2 over -3. A zero denominator is invalid.
     */
    public const val DENOMINATOR_FIELD_NUMBER: Int = 2
  }
}
