/*
 * Supplies a binary Smile ObjectMapper via SmileFactory, created once on first access.
 */
package com.daldario.sisyphus.jackson

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.smile.SmileFactory

object Smile : JacksonFormatSupport() {
    override val mapper: ObjectMapper by lazy { createMapper<SmileFactory>() }
}
