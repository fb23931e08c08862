/*
 * Supplies a YAMLFactory-backed ObjectMapper, built lazily, then reused on every later access.
 */
package com.daldario.sisyphus.jackson

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory

object Yaml : JacksonFormatSupport() {
    override val mapper: ObjectMapper by lazy { createMapper<YAMLFactory>() }
}
