/*
 * Supplies JacksonFormatSupport with a CBORFactory-backed ObjectMapper, built lazily on first
 * access.
 */
package com.daldario.sisyphus.jackson

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.cbor.CBORFactory

object Cbor : JacksonFormatSupport() {
    override val mapper: ObjectMapper by lazy { createMapper<CBORFactory>() }
}
