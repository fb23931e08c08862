/*
 * Runs a health service in process and checks it through the generated client. TestHealth answers
 * from one MutableStateFlow map that the tests share with it, so changing that map changes what
 * check returns and what watch streams. Each test gets a new in-process server and channel under a
 * fresh name in start, and both are shut down in stop. The watch test changes the map step by step
 * and reads each status the stream sends back.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1

import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse.ServingStatus
import io.grpc.ManagedChannel
import io.grpc.Server
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HealthTest {
    /**
     * Serves the statuses held in [statuses]; a service missing there is unknown.
     */
    private class TestHealth(val statuses: MutableStateFlow<Map<String, ServingStatus>>) : Health() {
        override suspend fun check(input: HealthCheckRequest): HealthCheckResponse {
            // A service missing from the current map snapshot fails the call with NOT_FOUND
            // instead of returning a status.
            val status = statuses.value[input.service]
                ?: throw StatusException(Status.NOT_FOUND.withDescription("Unknown service '${input.service}'."))
            return HealthCheckResponse { this.status = status }
        }

        override fun watch(input: HealthCheckRequest): Flow<HealthCheckResponse> {
            // Every new map value is turned into the status of the one service being watched, with
            // SERVICE_UNKNOWN when its key is absent. distinctUntilChanged drops snapshots that
            // leave that status as it was, such as changes to other services.
            return statuses.map { it[input.service] ?: ServingStatus.SERVICE_UNKNOWN }
                .distinctUntilChanged()
                .map { status -> HealthCheckResponse { this.status = status } }
        }
    }

    /**
     * The "" key stands for the server as a whole. The check test sends a request with no service
     * set and relies on it matching this key.
     */
    private val statuses = MutableStateFlow(mapOf("" to ServingStatus.SERVING, "test.Echo" to ServingStatus.SERVING))
    private lateinit var server: Server
    private lateinit var channel: ManagedChannel

    @BeforeEach
    fun start() {
        val name = InProcessServerBuilder.generateName()
        // directExecutor runs calls on the calling thread, so no executor has to be shut down.
        server = InProcessServerBuilder.forName(name).directExecutor().addService(TestHealth(statuses).bindService()).build().start()
        // Uses the same generated name, so this channel reaches only this test's server.
        channel = InProcessChannelBuilder.forName(name).directExecutor().build()
    }

    @AfterEach
    fun stop() {
        // Both are shut down after every test so that no server outlives its test.
        channel.shutdownNow()
        server.shutdownNow()
    }

    @Test
    fun `check answers SERVING for a known service and NOT_FOUND for an unknown one`() = runBlocking {
        val client = Health.Client(channel)
        assertEquals(ServingStatus.SERVING, client.check(HealthCheckRequest { service = "test.Echo" }).status)
        // No service is set here, so the lookup uses the "" entry.
        assertEquals(ServingStatus.SERVING, client.check(HealthCheckRequest()).status)
        val error = assertThrows<StatusException> { client.check(HealthCheckRequest { service = "test.Missing" }) }
        assertEquals(Status.Code.NOT_FOUND, error.status.code)
    }

    @Test
    fun `watch streams each status change`() = runBlocking {
        val client = Health.Client(channel)
        // UNLIMITED capacity lets the collector send without suspending, whatever pace the test
        // reads at.
        val received = Channel<ServingStatus>(Channel.UNLIMITED)
        // Bounds the test if an expected status never arrives, so it cannot block for good.
        withTimeout(10_000) {
            val watching = launch { client.watch(HealthCheckRequest { service = "test.Echo" }).collect { received.send(it.status) } }
            // Waits for the first value. Only then is the watch known to be running, so the
            // changes below cannot be missed.
            assertEquals(ServingStatus.SERVING, received.receive())
            // Builds a new map with one entry changed and sets it as the flow's value, which makes
            // the watch emit NOT_SERVING.
            statuses.value = statuses.value + ("test.Echo" to ServingStatus.NOT_SERVING)
            assertEquals(ServingStatus.NOT_SERVING, received.receive())
            // With the key removed, watch maps the absent entry to SERVICE_UNKNOWN.
            statuses.value = statuses.value - "test.Echo"
            assertEquals(ServingStatus.SERVICE_UNKNOWN, received.receive())
            // The watch never ends by itself. Without this cancel, the withTimeout block would
            // wait for the launched child until the timeout failed the test.
            watching.cancel()
        }
    }
}
