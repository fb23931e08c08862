/*
 * Round-trips google.rpc, google.rpc.context, google.longrunning and google.type values between
 * this library and protobuf-java. Paired helpers build the same Status and Request once with the
 * DSL and once with protobuf-java builders. Each test writes one side's value, parses it with the
 * other side, and compares the result with the other helper. The remaining tests cover Any
 * unpacking by type name, oneof selection in Operation, map-entry defaults, enum lookups and an
 * extension on MethodOptions. The tests share no state.
 */
package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.longrunning.hasOperationInfo
import com.daldario.sisyphus.longrunning.operationInfo
import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext
import com.daldario.sisyphus.type.Month
import com.google.protobuf.DescriptorProtos
import com.google.protobuf.ExtensionRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * google.rpc, google.rpc.context, google.longrunning and google.type messages written here are
 * read by protobuf-java's own classes to equal values, and what those classes write reads back
 * here to equal messages.
 */
class CommonProtosRoundTripTest {
    /**
     * BadRequest and ErrorInfo are added to details as plain messages; the equality with
     * googleStatus below shows they are written as packed Any values.
     */
    private fun status(): Status = Status {
        // code is an int32 field, so the enum's number is stored, not the enum itself.
        code = Code.INVALID_ARGUMENT.number
        message = "name must not be empty"
        details += BadRequest {
            fieldViolations += BadRequest.FieldViolation {
                field = "shelf.name"
                description = "must not be empty"
            }
        }
        details += ErrorInfo {
            reason = "EMPTY_NAME"
            domain = "library.example.com"
            metadata["shelf"] = "shelves/1"
        }
    }

    /**
     * Any.pack derives each detail's type URL from the full message name, as checked against
     * google.rpc.BadRequest below.
     */
    private fun googleStatus(): com.google.rpc.Status = com.google.rpc.Status.newBuilder()
        .setCode(com.google.rpc.Code.INVALID_ARGUMENT_VALUE)
        .setMessage("name must not be empty")
        .addDetails(
            com.google.protobuf.Any.pack(
                com.google.rpc.BadRequest.newBuilder()
                    .addFieldViolations(
                        com.google.rpc.BadRequest.FieldViolation.newBuilder()
                            .setField("shelf.name")
                            .setDescription("must not be empty")
                    )
                    .build()
            )
        )
        .addDetails(
            com.google.protobuf.Any.pack(
                com.google.rpc.ErrorInfo.newBuilder()
                    .setReason("EMPTY_NAME")
                    .setDomain("library.example.com")
                    .putMetadata("shelf", "shelves/1")
                    .build()
            )
        )
        .build()

    /**
     * Request with two header entries and a timestamp; googleRequest must hold exactly the same
     * fields.
     */
    private fun request(): AttributeContext.Request = AttributeContext.Request {
        id = "req-1"
        method = "GET"
        headers["content-type"] = "application/json"
        headers["x-request-id"] = "req-1"
        path = "/v1/shelves/1"
        host = "library.example.com"
        time = Timestamp {
            seconds = 1_700_000_000L
            nanos = 250_000_000
        }
        size = 512L
        protocol = "h2"
    }

    private fun googleRequest(): com.google.rpc.context.AttributeContext.Request =
        com.google.rpc.context.AttributeContext.Request.newBuilder()
            .setId("req-1")
            .setMethod("GET")
            .putHeaders("content-type", "application/json")
            .putHeaders("x-request-id", "req-1")
            .setPath("/v1/shelves/1")
            .setHost("library.example.com")
            .setTime(com.google.protobuf.Timestamp.newBuilder().setSeconds(1_700_000_000L).setNanos(250_000_000))
            .setSize(512L)
            .setProtocol("h2")
            .build()

    @Test
    fun `status with packed error details round-trips through protobuf-java`() {
        val status = status()
        val bytes = status.toProto()
        assertEquals(status, Status.parse(bytes))

        val google = com.google.rpc.Status.parseFrom(bytes)
        // Whole-message equality covers the Any type URLs and the packed detail contents, not just
        // code and message.
        assertEquals(googleStatus(), google)
        assertEquals("type.googleapis.com/google.rpc.BadRequest", google.getDetails(0).typeUrl)
        assertEquals(
            "shelf.name",
            google.getDetails(0).unpack(com.google.rpc.BadRequest::class.java).getFieldViolations(0).field,
        )
        assertEquals(status, Status.parse(googleStatus().toByteArray()))
    }

    @Test
    fun `any contents unpack by type name`() {
        val parsed = Status.parse(googleStatus().toByteArray())
        // The details come back as concrete message types resolved from the Any type URL, so the
        // casts hold.
        val badRequest = parsed.details[0] as BadRequest
        assertEquals("must not be empty", badRequest.fieldViolations.single().description)
        val errorInfo = parsed.details[1] as ErrorInfo
        assertEquals(mapOf("shelf" to "shelves/1"), errorInfo.metadata)

        // Lookups return the same support object, so identity holds; as the next line shows, a
        // name with a leading dot resolves too.
        assertSame(ErrorInfo, ProtoReflection.findMessageSupport("google.rpc.ErrorInfo"))
        assertSame(BadRequest.FieldViolation, ProtoReflection.findMessageSupport(".google.rpc.BadRequest.FieldViolation"))
        assertSame(AttributeContext.Request, ProtoReflection.findMessageSupport("google.rpc.context.AttributeContext.Request"))
    }

    @Test
    fun `operation with a response round-trips through protobuf-java`() {
        // response and error share the result oneof; assigning response selects that branch.
        val operation = Operation {
            name = "operations/42"
            done = true
            response = request()
        }
        assertTrue(operation.hasResponse())
        assertFalse(operation.hasError())
        assertTrue(operation.result is Operation.Result.Response)

        val bytes = operation.toProto()
        val parsed = Operation.parse(bytes)
        assertEquals(operation, parsed)
        // response travels as an Any but reads back as the concrete Request.
        assertEquals(request(), parsed.response)

        val google = com.google.longrunning.Operation.parseFrom(bytes)
        assertEquals("operations/42", google.name)
        assertTrue(google.done)
        // protobuf-java unpacks only when it is given the expected class, which must match the
        // type URL.
        assertEquals(googleRequest(), google.response.unpack(com.google.rpc.context.AttributeContext.Request::class.java))

        val fromGoogle = com.google.longrunning.Operation.newBuilder()
            .setName("operations/42")
            .setDone(true)
            .setResponse(com.google.protobuf.Any.pack(googleRequest()))
            .build()
        assertEquals(operation, Operation.parse(fromGoogle.toByteArray()))

        // Assigning error selects the other oneof branch, so hasResponse turns false.
        val failed = Operation {
            name = "operations/42"
            done = true
            error = status()
        }
        assertTrue(failed.hasError())
        assertFalse(failed.hasResponse())
        assertEquals(googleStatus(), com.google.longrunning.Operation.parseFrom(failed.toProto()).error)
    }

    @Test
    fun `attribute context request with map and timestamp round-trips through protobuf-java`() {
        val request = request()
        val bytes = request.toProto()
        assertEquals(request, AttributeContext.Request.parse(bytes))
        assertEquals(googleRequest(), com.google.rpc.context.AttributeContext.Request.parseFrom(bytes))

        val parsed = AttributeContext.Request.parse(googleRequest().toByteArray())
        assertEquals(request, parsed)
        assertEquals("application/json", parsed.headers["content-type"])
        // The nanos survive the round trip: 250_000_000 is a quarter of a second.
        assertEquals(250_000_000, parsed.time?.nanos)

        val context = AttributeContext {
            // this. is required, because a bare request here names the local val, which shadows
            // the receiver's property.
            this.request = request
            origin = AttributeContext.Peer {
                ip = "10.0.0.1"
                // port is an int64 field, so it takes a Long literal.
                port = 443L
                labels["zone"] = "a"
            }
        }
        val google = com.google.rpc.context.AttributeContext.parseFrom(context.toProto())
        assertEquals(googleRequest(), google.request)
        assertEquals(443L, google.origin.port)
        assertEquals(context, AttributeContext.parse(google.toByteArray()))
    }

    @Test
    fun `a map entry without its key or value reads as the empty string, as protobuf-java reads it`() {
        // Map field entries: key "k" with no value, then value "v" with no key.
        val entries = { field: Int -> byteArrayOf((field shl 3 or 2).toByte(), 0x03, 0x0A, 0x01, 'k'.code.toByte(),
            (field shl 3 or 2).toByte(), 0x03, 0x12, 0x01, 'v'.code.toByte()) }
        // content.size.toByte() is a valid one-byte length only below 128; the largest content
        // here is two 10-byte entries, 20 bytes.
        val message = { field: Int, content: ByteArray -> byteArrayOf((field shl 3 or 2).toByte(), content.size.toByte()) + content }
        val strings = mapOf("k" to "", "" to "v")
        // metadata is field 3 of ErrorInfo, so its entries use tag (3 shl 3) or 2 = 26.
        assertEquals(strings, ErrorInfo.parse(entries(3)).metadata)
        assertEquals(strings, com.google.cloud.location.Location.parse(entries(2)).labels)
        assertEquals(strings, com.daldario.sisyphus.cloud.audit.OrgPolicyViolationInfo.parse(entries(3)).resourceTags)

        // origin labels, request headers, response headers, resource labels and annotations.
        val bytes = message(7, entries(6)) + message(3, entries(3)) + message(4, entries(3)) + message(5, entries(4) + entries(6))
        val context = AttributeContext.parse(bytes)
        assertEquals(strings, context.origin?.labels)
        assertEquals(strings, context.request?.headers)
        assertEquals(strings, context.response?.headers)
        assertEquals(strings, context.resource?.labels)
        assertEquals(strings, context.resource?.annotations)
        // Both byte arrays are compared after protobuf-java parses them, so the order of fields
        // does not matter, only their content.
        assertEquals(com.google.rpc.context.AttributeContext.parseFrom(bytes), com.google.rpc.context.AttributeContext.parseFrom(context.toProto()))
    }

    @Test
    fun `enums map numbers and names`() {
        // Code can be built from a number or a name, and Code() gives the zero value, OK.
        assertEquals(Code.NOT_FOUND, Code(5))
        assertEquals(Code.UNAUTHENTICATED, Code("UNAUTHENTICATED"))
        assertEquals(16, Code.UNAUTHENTICATED.number)
        assertEquals(Code.OK, Code())
        for (code in Code.values()) {
            // For every constant, proto must equal protobuf-java's name for the same number.
            assertEquals(com.google.rpc.Code.forNumber(code.number).name, code.proto)
        }

        assertEquals(Month.DECEMBER, Month(12))
        assertEquals(Month.UNSPECIFIED, Month())
        // Month's zero constant is UNSPECIFIED in Kotlin, but its proto name keeps the MONTH_
        // prefix.
        assertEquals("MONTH_UNSPECIFIED", Month.UNSPECIFIED.proto)
        assertEquals(Month.MARCH, Month("MARCH"))
        for (month in Month.values()) {
            assertEquals(com.google.type.Month.forNumber(month.number).name, month.proto)
        }
    }

    @Test
    fun `operation info extension on method options`() {
        val info = OperationInfo {
            responseType = "Shelf"
            metadataType = "OperationMetadata"
        }
        val options = MethodOptions {
            deprecated = true
            // operationInfo is an imported extension property, set like an ordinary field inside
            // the builder.
            operationInfo = info
        }
        assertTrue(options.hasOperationInfo())
        assertEquals(info, options.operationInfo)
        // A default MethodOptions carries no extension.
        assertFalse(MethodOptions().hasOperationInfo())

        val registry = ExtensionRegistry.newInstance()
        // protobuf-java decodes the extension only when it is registered; otherwise the field
        // stays unknown and getExtension returns its default.
        registry.add(com.google.longrunning.OperationsProto.operationInfo)
        val googleInfo = com.google.longrunning.OperationInfo.newBuilder()
            .setResponseType("Shelf")
            .setMetadataType("OperationMetadata")
            .build()

        val google = DescriptorProtos.MethodOptions.parseFrom(options.toProto(), registry)
        assertTrue(google.deprecated)
        assertEquals(googleInfo, google.getExtension(com.google.longrunning.OperationsProto.operationInfo))

        val fromGoogle = DescriptorProtos.MethodOptions.newBuilder()
            .setExtension(com.google.longrunning.OperationsProto.operationInfo, googleInfo)
            .build()
            .toByteArray()
        // Parsed here with no registry; the extension is recognized through the imported
        // operationInfo accessors.
        val parsed = MethodOptions.parse(fromGoogle)
        assertTrue(parsed.hasOperationInfo())
        assertEquals(info, parsed.operationInfo)
    }
}
