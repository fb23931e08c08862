/*
 * Writable view of Logging. Its producer and consumer destination lists are read-only and reset by
 * their clear methods, and the nested destination message is also given in writable form.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableLogging : MutableMessage<Logging, MutableLogging>, Logging {
  override val producerDestinations: List<Logging.LoggingDestination>

  override val consumerDestinations: List<Logging.LoggingDestination>

  fun clearProducerDestinations(): List<Logging.LoggingDestination>

  fun clearConsumerDestinations(): List<Logging.LoggingDestination>

  /**
   * A destination pairs one monitoredResource String var with a read-only logs list of Strings.
   */
  interface MutableLoggingDestination :
      MutableMessage<Logging.LoggingDestination, MutableLoggingDestination>,
      Logging.LoggingDestination {
    override var monitoredResource: String

    override val logs: List<String>

    fun clearMonitoredResource(): String?

    fun clearLogs(): List<String>
  }
}
