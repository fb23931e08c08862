/*
 * Runs seven independent demos, each of which builds a value, encodes it, decodes it or drives it
 * through a parser or RPC, and prints one line. Jackson formats, protobuf messages, an HTTP-rule
 * extension, an rpc status, two ANTLR grammars and an in-process gRPC health call are each
 * covered. The demos share no state; their only output is text on System.out. ExampleTest matches
 * that text by substring, so changing any printed wording means changing the test too.
 */
package com.daldario.sisyphus.example

import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.api.filtering.grammar.FilterBaseListener
import com.daldario.sisyphus.api.filtering.grammar.FilterLexer
import com.daldario.sisyphus.api.filtering.grammar.FilterParser
import com.daldario.sisyphus.api.http
import com.daldario.sisyphus.cel.grammar.CelLexer
import com.daldario.sisyphus.cel.grammar.CelListener
import com.daldario.sisyphus.cel.grammar.CelParser
import com.daldario.sisyphus.jackson.Cbor
import com.daldario.sisyphus.jackson.Json
import com.daldario.sisyphus.jackson.Properties
import com.daldario.sisyphus.jackson.Smile
import com.daldario.sisyphus.jackson.Yaml
import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.starter.grpc.support.health.v1.Health
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckRequest
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse
import com.daldario.sisyphus.test.TestCase
import com.daldario.sisyphus.rpc.Code
import com.daldario.sisyphus.rpc.ErrorInfo
import com.daldario.sisyphus.rpc.Status
import com.daldario.sisyphus.test.TestStep
import io.grpc.inprocess.InProcessChannelBuilder
import io.grpc.inprocess.InProcessServerBuilder
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.antlr.v4.runtime.CharStreams
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.ParserRuleContext
import org.antlr.v4.runtime.tree.ParseTreeWalker

/**
 * The demos print in this order, but the test only checks that each expected line appears
 * somewhere, not their order.
 */
fun main() {
    jackson()
    protobuf()
    testCase()
    httpRule()
    status()
    grammars()
    health()
}

private fun jackson() {
    val value = mapOf("name" to "sisyphus", "version" to "1")
    // Each of the five mappers round-trips the same map of string values back into an untyped Map,
    // and equality compares contents. The test fails if any line prints equal=false.
    for ((label, format) in listOf("json" to Json, "yaml" to Yaml, "cbor" to Cbor, "smile" to Smile, "properties" to Properties)) {
        val bytes = format.mapper.writeValueAsBytes(value)
        val back = format.mapper.readValue(bytes, Map::class.java)
        println("jackson $label: ${bytes.size} bytes, read back $back, equal=${back == value}")
    }
}

private fun protobuf() {
    // The test expects the read-back line to show exactly seconds=1700000000 nanos=500.
    val timestamp = Timestamp { seconds = 1_700_000_000; nanos = 500 }
    val back = Timestamp.parse(timestamp.toProto())
    println("protobuf timestamp: ${timestamp.toProto().size} bytes, read back seconds=${back.seconds} nanos=${back.nanos}, equal=${back == timestamp}")
    val duration = Duration.parse(Duration { seconds = 90 }.toProto())
    println("protobuf duration: seconds=${duration.seconds}")
    // The lookup result is nullable, and the safe calls print null rather than throwing if no
    // support is registered under that name. The test expects the field list [seconds, nanos].
    val support = ProtoReflection.findMessageSupport("google.protobuf.Duration")
    println("protobuf lookup google.protobuf.Duration: ${support?.name}, fields ${support?.descriptor?.field?.map { it.name }}")
}

private fun testCase() {
    // Inside the builder, metadata is a map set by key, while steps and asserts are lists that +=
    // appends to.
    val case = TestCase {
        name = "health check"
        metadata["owner"] = "example"
        steps += TestStep { name = "check"; method = "grpc.health.v1.Health/Check" }
        asserts += "status == SERVING"
    }
    val back = TestCase.parse(case.toProto())
    println("test case: ${back.name}, steps ${back.steps.map { it.method }}, asserts ${back.asserts}, equal=${back == case}")
}

private fun httpRule() {
    // The http extension setter stores the HttpRule on the options. The read side casts the stored
    // value back to HttpRule.
    val options = MethodOptions {
        http = HttpRule { selector = "example.Books.Get"; get = "/v1/{name=books/*}" }
    }
    // After parsing, back.http yields the rule only if the decoded options hold it as an HttpRule;
    // otherwise the line prints get=null.
    val back = MethodOptions.parse(options.toProto())
    println("api http rule on MethodOptions: ${options.toProto().size} bytes, read back get=${back.http?.get}, equal=${back == options}")
}

private fun status() {
    val status = Status {
        // The code field holds the raw enum number, not the Code enum itself.
        code = Code.NOT_FOUND.number
        message = "book not found"
        details += ErrorInfo { reason = "BOOK_MISSING"; domain = "example.com"; metadata["name"] = "books/1" }
    }
    val back = Status.parse(status.toProto())
    // single() throws unless exactly one detail survives parsing, and the cast requires that
    // detail to decode as an ErrorInfo.
    val info = back.details.single() as ErrorInfo
    // Code(back.code) maps the stored number back to the enum name, which the test expects to be
    // NOT_FOUND.
    println("rpc status: code ${Code(back.code)}, detail ${info.support().name} reason=${info.reason} metadata=${info.metadata}")
}

private fun grammars() {
    // For this input, the test expects the restrictions a.b="x" and c:"y". The NOT is not part of
    // the captured text, and ctx.text joins the tokens without spaces.
    val filter = FilterParser(CommonTokenStream(FilterLexer(CharStreams.fromString("""a.b = "x" AND NOT c:"y""""))))
    val seen = mutableListOf<String>()
    ParseTreeWalker.DEFAULT.walk(object : FilterBaseListener() {
        override fun enterRestriction(ctx: FilterParser.RestrictionContext) {
            seen += ctx.text
        }
    }, filter.filter())
    println("filter restrictions: $seen")

    val cel = CelParser(CommonTokenStream(CelLexer(CharStreams.fromString("size(list) > 2 ? 'many' : 'few'"))))
    val calls = mutableListOf<String>()
    // Because the CelListener interface is used here through a dynamic proxy, every callback goes
    // to this one handler. It records text only on enterIdentOrGlobalCall and returns null for
    // everything else. Enter events fire before children, so size(list) is recorded before list.
    val listener = Proxy.newProxyInstance(CelListener::class.java.classLoader, arrayOf(CelListener::class.java)) { _, method, args ->
        if (method.name == "enterIdentOrGlobalCall") calls += (args[0] as ParserRuleContext).text
        null
    } as CelListener
    ParseTreeWalker.DEFAULT.walk(listener, cel.start())
    println("cel identifiers and calls: $calls")
}

private fun health() {
    // check always answers SERVING, and watch emits exactly one response by delegating to check.
    val service = object : Health() {
        override suspend fun check(input: HealthCheckRequest): HealthCheckResponse =
            HealthCheckResponse { status = HealthCheckResponse.ServingStatus.SERVING }

        override fun watch(input: HealthCheckRequest): Flow<HealthCheckResponse> = flow { emit(check(input)) }
    }
    // The generated name is what lets the server and the channel below find each other in-process.
    val name = InProcessServerBuilder.generateName()
    val server = InProcessServerBuilder.forName(name).directExecutor().addService(service.bindService()).build().start()
    val channel = InProcessChannelBuilder.forName(name).directExecutor().build()
    try {
        // runBlocking is needed because the client's check is a suspend function.
        val response = runBlocking { Health.Client(channel).check(HealthCheckRequest { this.service = "example" }) }
        println("grpc health check over in-process transport: ${response.status}")
    } finally {
        // Shutdown runs in finally, so the server and channel are released even if the call
        // throws.
        channel.shutdownNow()
        server.shutdownNow()
    }
}
