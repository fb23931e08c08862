package com.daldario.sisyphus.example

import com.daldario.sisyphus.jackson.Cbor
import com.daldario.sisyphus.jackson.Json
import com.daldario.sisyphus.jackson.Properties
import com.daldario.sisyphus.jackson.Smile
import com.daldario.sisyphus.jackson.Yaml

fun main() {
    jackson()
}

private fun jackson() {
    val value = mapOf("name" to "sisyphus", "version" to "1")
    for ((label, format) in listOf("json" to Json, "yaml" to Yaml, "cbor" to Cbor, "smile" to Smile, "properties" to Properties)) {
        val bytes = format.mapper.writeValueAsBytes(value)
        val back = format.mapper.readValue(bytes, Map::class.java)
        println("jackson $label: ${bytes.size} bytes, read back $back, equal=${back == value}")
    }
}
