package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableUsage
import com.daldario.sisyphus.api.internal.UsageSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Configuration controlling usage of a service.
 */
@ProtobufDefinition(".google.api.Usage")
interface Usage : Message<Usage, MutableUsage> {
    /**
     * Requirements that must be satisfied before a consumer project can use the
     * service. Each requirement is of the form <service.name>/<requirement-id>;
     * for example 'serviceusage.googleapis.com/billing-enabled'.
     * For Google APIs, a Terms of Service requirement must be included here.
     * Google Cloud APIs must include "serviceusage.googleapis.com/tos/cloud".
     * Other Google APIs should include
     * "serviceusage.googleapis.com/tos/universal". Additional ToS can be
     * included based on the business needs.
     */
    val requirements: List<String>

    /**
     * A list of usage rules that apply to individual API methods.
     * **NOTE:** All service configuration rules follow "last one wins" order.
     */
    val rules: List<UsageRule>

    /**
     * The full resource name of a channel used for sending notifications to the
     * service producer.
     * Google Service Management currently only supports
     * [Google Cloud Pub/Sub](https://cloud.google.com/pubsub) as a notification
     * channel. To use Google Cloud Pub/Sub as the channel, this must be the name
     * of a Cloud Pub/Sub topic that uses the Cloud Pub/Sub topic name format
     * documented in https://cloud.google.com/pubsub/docs/overview.
     */
    val producerNotificationChannel: String

    fun hasRequirements(): Boolean

    fun hasRules(): Boolean

    fun hasProducerNotificationChannel(): Boolean

    /**
     * requirements is field 1, then rules 6 and producer_notification_channel 7; numbers 2 to 5
     * are not used.
     */
    companion object : UsageSupport() {
        const val REQUIREMENTS_FIELD_NAME: String = "requirements"

        const val REQUIREMENTS_FIELD_NUMBER: Int = 1

        const val RULES_FIELD_NAME: String = "rules"

        const val RULES_FIELD_NUMBER: Int = 6

        const val PRODUCER_NOTIFICATION_CHANNEL_FIELD_NAME: String = "producer_notification_channel"

        const val PRODUCER_NOTIFICATION_CHANNEL_FIELD_NUMBER: Int = 7
    }
}
