/*
 * Does the same in-process round trip as the v1 reflection test, against the v1alpha generated
 * classes. TestReflection answers each request in the stream with one response that echoes the
 * host and the original request. The body depends on the oneof case: service names, the registered
 * descriptor of a file, or an error code. The test collects all three responses and checks them by
 * index against the requests. It also checks the descriptor bytes against the health.pb resource,
 * both raw and parsed.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.starter.grpc.support.health.v1.Health
import com.daldario.sisyphus.starter.grpc.support.health.v1.internal.HealthMetadata
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest.MessageRequest
import io.grpc.Status
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ServerReflectionTest {
    /**
     * Lists [services] and answers file requests with the descriptors the runtime has registered.
     */
    private class TestReflection(private val services: List<String>) : ServerReflection() {
        override fun serverReflectionInfo(input: Flow<ServerReflectionRequest>): Flow<ServerReflectionResponse> {
            // map keeps the responses in request order, one each, and the test indexes them on
            // that basis.
            return input.map { request ->
                ServerReflectionResponse {
                    // Copies the host and the full request into the response so a client can tell
                    // which request it answers.
                    validHost = request.host
                    originalRequest = request
                    when (val kind = request.messageRequest) {
                        // The v1alpha mutable lists are read-only, so they are set by field name.
                        is MessageRequest.ListServices -> listServicesResponse = ListServiceResponse {
                            // The whole repeated field is set in one assignment, as a list of one
                            // ServiceResponse per name, in the given order.
                            this[ListServiceResponse.SERVICE_FIELD_NAME] = services.map { ServiceResponse { name = it } }
                        }
                        is MessageRequest.FileByFilename -> {
                            // Asks the registry for the file by its path. The lookup first loads
                            // every registered booster, so the health file is found with nothing
                            // registered here.
                            val file = ProtoReflection.findFileSupport(kind.value)
                            if (file != null) {
                                fileDescriptorResponse = FileDescriptorResponse {
                                    // A single-element list, since each request names one file.
                                    // The test asserts exactly one entry.
                                    this[FileDescriptorResponse.FILE_DESCRIPTOR_PROTO_FIELD_NAME] = listOf(file.descriptor.toProto())
                                }
                            } else {
                                errorResponse = ErrorResponse {
                                    // Reported as an error response inside the stream. The RPC
                                    // itself still completes normally.
                                    errorCode = Status.Code.NOT_FOUND.value()
                                    errorMessage = "File '${kind.value}' not found."
                                }
                            }
                        }
                        else -> errorResponse = ErrorResponse { errorCode = Status.Code.UNIMPLEMENTED.value() }
                    }
                }
            }
        }
    }

    @Test
    fun `list_services and file_by_filename are answered through the client`() = runBlocking {
        val name = InProcessServerBuilder.generateName()
        // The expected list response holds these two names in this order.
        val services = listOf(Health.serviceDescriptor.name, ServerReflection.serviceDescriptor.name)
        val server = InProcessServerBuilder.forName(name).directExecutor()
            .addService(TestReflection(services).bindService()).build().start()
        val channel = InProcessChannelBuilder.forName(name).directExecutor().build()
        try {
            // Three requests in one stream: list the services, fetch a known file and fetch a path
            // that does not exist.
            val requests = flowOf(
                ServerReflectionRequest { listServices = "" },
                ServerReflectionRequest { fileByFilename = "grpc/health/v1/health.proto" },
                ServerReflectionRequest { fileByFilename = "missing.proto" },
            )
            // Returns only after the server has answered every request and the call has completed.
            val responses = ServerReflection.Client(channel).serverReflectionInfo(requests).toList()
            assertEquals(3, responses.size)

            // The list must hold exactly the configured names, in order.
            assertEquals(services, responses[0].listServicesResponse!!.service.map { it.name })
            // The echoed request must equal the first request, which is rebuilt when the cold flow
            // is collected again.
            assertEquals(requests.toList()[0], responses[0].originalRequest)

            val files = responses[1].fileDescriptorResponse!!.fileDescriptorProto
            assertEquals(1, files.size)
            // The descriptor is parsed from the resource and written again, byte for byte.
            val resource = javaClass.classLoader.getResourceAsStream("grpc/health/v1/health.pb")!!.use { it.readBytes() }
            // Byte equality shows the descriptor survived parsing and writing again unchanged.
            assertArrayEquals(resource, files[0])
            val file = FileDescriptorProto.parse(files[0])
            assertEquals("grpc/health/v1/health.proto", file.name)
            assertEquals(listOf("Health"), file.service.map { it.name })
            // Parsing the returned bytes must give the same descriptor the generated metadata
            // holds.
            assertEquals(HealthMetadata.descriptor, file)
            assertEquals("ServerReflection", ServerReflection.descriptor.name)

            // The request for an unknown file gets NOT_FOUND as its error code.
            assertEquals(Status.Code.NOT_FOUND.value(), responses[2].errorResponse!!.errorCode)
        } finally {
            // Shuts down in finally, so failures do not leave the server running.
            channel.shutdownNow()
            server.shutdownNow()
        }
    }
}
