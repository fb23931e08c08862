/*
 * Supplies an ObjectMapper from createMapper without a factory type argument.
 */
package com.daldario.sisyphus.jackson

import com.fasterxml.jackson.databind.ObjectMapper

object Json : JacksonFormatSupport() {
    override val mapper: ObjectMapper by lazy { createMapper() }
}
