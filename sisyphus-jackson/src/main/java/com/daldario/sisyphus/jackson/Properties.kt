/*
 * Supplies an ObjectMapper over JavaPropsFactory for Java properties text, created lazily on first
 * use.
 */
package com.daldario.sisyphus.jackson

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.javaprop.JavaPropsFactory

object Properties : JacksonFormatSupport() {
    override val mapper: ObjectMapper by lazy { createMapper<JavaPropsFactory>() }
}
