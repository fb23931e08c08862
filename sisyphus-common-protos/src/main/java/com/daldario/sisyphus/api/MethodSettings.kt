package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MethodSettingsSupport
import com.daldario.sisyphus.api.internal.MutableMethodSettings
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Duration

/**
 * Describes the generator configuration for a method.
 */
@ProtobufDefinition(".google.api.MethodSettings")
interface MethodSettings : Message<MethodSettings, MutableMethodSettings> {
    /**
     * The fully qualified name of the method, for which the options below apply.
     * This is used to find the method to apply the options.
     */
    val selector: String

    /**
     * Describes settings to use for long-running operations when generating
     * API methods for RPCs. Complements RPCs that use the annotations in
     * google/longrunning/operations.proto.
     */
    val longRunning: LongRunning?

    /**
     * List of top-level fields of the request message, that should be
     * automatically populated by the client libraries based on their
     * (google.api.field_info).format. Currently supported format: UUID4.
     */
    val autoPopulatedFields: List<String>

    fun hasSelector(): Boolean

    fun hasLongRunning(): Boolean

    fun hasAutoPopulatedFields(): Boolean

    /**
     * Describes settings to use when generating API methods that use the
     * long-running operation pattern.
     * All default values below are from those used in the client library
     * generators.
     */
    @ProtobufDefinition(".google.api.MethodSettings.LongRunning")
    interface LongRunning : Message<LongRunning, MutableMethodSettings.MutableLongRunning> {
        /**
         * Initial delay after which the first poll request will be made.
         * Default value: 5 seconds.
         */
        val initialPollDelay: Duration?

        /**
         * Multiplier to gradually increase delay between subsequent polls until it
         * reaches max_poll_delay.
         * Default value: 1.5.
         */
        val pollDelayMultiplier: Float

        /**
         * Maximum time between two subsequent poll requests.
         * Default value: 45 seconds.
         */
        val maxPollDelay: Duration?

        /**
         * Total polling timeout.
         * Default value: 5 minutes.
         */
        val totalPollTimeout: Duration?

        fun hasInitialPollDelay(): Boolean

        fun hasPollDelayMultiplier(): Boolean

        fun hasMaxPollDelay(): Boolean

        fun hasTotalPollTimeout(): Boolean

        companion object : MethodSettingsSupport.LongRunningSupport() {
            const val INITIAL_POLL_DELAY_FIELD_NAME: String = "initial_poll_delay"

            const val INITIAL_POLL_DELAY_FIELD_NUMBER: Int = 1

            const val POLL_DELAY_MULTIPLIER_FIELD_NAME: String = "poll_delay_multiplier"

            const val POLL_DELAY_MULTIPLIER_FIELD_NUMBER: Int = 2

            const val MAX_POLL_DELAY_FIELD_NAME: String = "max_poll_delay"

            const val MAX_POLL_DELAY_FIELD_NUMBER: Int = 3

            const val TOTAL_POLL_TIMEOUT_FIELD_NAME: String = "total_poll_timeout"

            const val TOTAL_POLL_TIMEOUT_FIELD_NUMBER: Int = 4
        }
    }

    companion object : MethodSettingsSupport() {
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val LONG_RUNNING_FIELD_NAME: String = "long_running"

        const val LONG_RUNNING_FIELD_NUMBER: Int = 2

        const val AUTO_POPULATED_FIELDS_FIELD_NAME: String = "auto_populated_fields"

        const val AUTO_POPULATED_FIELDS_FIELD_NUMBER: Int = 3
    }
}
