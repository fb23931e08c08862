package com.daldario.sisyphus.example

import com.daldario.sisyphus.jackson.Cbor
import com.daldario.sisyphus.jackson.Json
import com.daldario.sisyphus.jackson.Properties
import com.daldario.sisyphus.jackson.Smile
import com.daldario.sisyphus.jackson.Yaml
import com.daldario.sisyphus.protobuf.ProtoReflection
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.test.TestCase
import com.daldario.sisyphus.test.TestStep

fun main() {
    jackson()
    protobuf()
    testCase()
}

private fun jackson() {
    val value = mapOf("name" to "sisyphus", "version" to "1")
    for ((label, format) in listOf("json" to Json, "yaml" to Yaml, "cbor" to Cbor, "smile" to Smile, "properties" to Properties)) {
        val bytes = format.mapper.writeValueAsBytes(value)
        val back = format.mapper.readValue(bytes, Map::class.java)
        println("jackson $label: ${bytes.size} bytes, read back $back, equal=${back == value}")
    }
}

private fun protobuf() {
    val timestamp = Timestamp { seconds = 1_700_000_000; nanos = 500 }
    val back = Timestamp.parse(timestamp.toProto())
    println("protobuf timestamp: ${timestamp.toProto().size} bytes, read back seconds=${back.seconds} nanos=${back.nanos}, equal=${back == timestamp}")
    val duration = Duration.parse(Duration { seconds = 90 }.toProto())
    println("protobuf duration: seconds=${duration.seconds}")
    val support = ProtoReflection.findMessageSupport("google.protobuf.Duration")
    println("protobuf lookup google.protobuf.Duration: ${support?.name}, fields ${support?.descriptor?.field?.map { it.name }}")
}

private fun testCase() {
    val case = TestCase {
        name = "health check"
        metadata["owner"] = "example"
        steps += TestStep { name = "check"; method = "grpc.health.v1.Health/Check" }
        asserts += "status == SERVING"
    }
    val back = TestCase.parse(case.toProto())
    println("test case: ${back.name}, steps ${back.steps.map { it.method }}, asserts ${back.asserts}, equal=${back == case}")
}
