/*
 * Writable view of logging configuration with producer and consumer destination lists edited in
 * place, and a nested writable destination holding a monitored resource string and a list of log
 * names.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableLogging : MutableMessage<Logging, MutableLogging>, Logging {
  override val producerDestinations: MutableList<Logging.LoggingDestination>

  override val consumerDestinations: MutableList<Logging.LoggingDestination>

  fun clearProducerDestinations(): MutableList<Logging.LoggingDestination>

  fun clearConsumerDestinations(): MutableList<Logging.LoggingDestination>

  /**
   * The outer destination lists are typed with the read-only LoggingDestination, so entries put
   * there need not be this mutable type.
   */
  interface MutableLoggingDestination : MutableMessage<Logging.LoggingDestination, MutableLoggingDestination>,
      Logging.LoggingDestination {
    override var monitoredResource: String

    override val logs: MutableList<String>

    fun clearMonitoredResource(): String?

    fun clearLogs(): MutableList<String>
  }
}
