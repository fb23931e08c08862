/*
 * Describes the protobuf FeatureSetDefaults message: a list of per-edition
 * FeatureSetEditionDefault entries bounded by a minimum and a maximum Edition, with a has* method
 * for each field. The nested entry interface pairs an Edition with an optional FeatureSet. Both
 * levels keep their proto field names and numbers in companion objects that extend
 * FeatureSetDefaultsSupport or its nested support class.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FeatureSetDefaultsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFeatureSetDefaults

@ProtobufDefinition(".google.protobuf.FeatureSetDefaults")
interface FeatureSetDefaults :
    Message<FeatureSetDefaults, MutableFeatureSetDefaults> {
    /**
     * The default feature settings, one entry per edition.
     */
    val defaults: List<FeatureSetDefaults.FeatureSetEditionDefault>

    /**
     * The minimum supported edition (inclusive).
     */
    val minimumEdition: Edition

    /**
     * The maximum known edition (inclusive).
     */
    val maximumEdition: Edition

    fun hasDefaults(): Boolean

    fun hasMinimumEdition(): Boolean

    fun hasMaximumEdition(): Boolean

    @ProtobufDefinition(
        ".google.protobuf.FeatureSetDefaults.FeatureSetEditionDefault"
    )
    interface FeatureSetEditionDefault :
        Message<
            FeatureSetDefaults.FeatureSetEditionDefault,
            MutableFeatureSetDefaults.MutableFeatureSetEditionDefault
        > {
        val edition: Edition

        // Unlike the enum-typed fields, which are non-null, this message-typed value is nullable,
        // so callers must handle null or check hasFeatures() first.
        val features: FeatureSet?

        fun hasEdition(): Boolean

        fun hasFeatures(): Boolean

        companion object :
            FeatureSetDefaultsSupport.FeatureSetEditionDefaultSupport() {
            const val EDITION_FIELD_NAME: String = "edition"

            /**
             * Edition is field 3 and features is field 2, so declaration order differs from field
             * numbering here.
             */
            const val EDITION_FIELD_NUMBER: Int = 3

            const val FEATURES_FIELD_NAME: String = "features"

            const val FEATURES_FIELD_NUMBER: Int = 2
        }
    }

    companion object :
        FeatureSetDefaultsSupport() {
        const val DEFAULTS_FIELD_NAME: String = "defaults"

        /**
         * Defaults is field 1 and the edition bounds are fields 4 and 5, so numbers 2 and 3 are
         * not used at this level.
         */
        const val DEFAULTS_FIELD_NUMBER: Int = 1

        const val MINIMUM_EDITION_FIELD_NAME: String = "minimum_edition"

        const val MINIMUM_EDITION_FIELD_NUMBER: Int = 4

        const val MAXIMUM_EDITION_FIELD_NAME: String = "maximum_edition"

        const val MAXIMUM_EDITION_FIELD_NUMBER: Int = 5
    }
}
