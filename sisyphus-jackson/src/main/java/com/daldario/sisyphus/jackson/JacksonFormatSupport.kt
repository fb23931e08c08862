package com.daldario.sisyphus.jackson

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Base of the format objects. Each one holds a single [mapper] built from the Jackson factory of
 * its format.
 */
abstract class JacksonFormatSupport {
    abstract val mapper: ObjectMapper

    /**
     * Builds a mapper on Jackson's plain JSON factory.
     */
    protected fun createMapper(): ObjectMapper {
        return createMapper(JsonFactory())
    }

    /**
     * Builds a mapper on a new instance of the factory type [F], made by its no-argument
     * constructor.
     */
    @JvmName("createMapperOf")
    protected inline fun <reified F : JsonFactory> createMapper(): ObjectMapper {
        return createMapper(F::class.java.getDeclaredConstructor().newInstance())
    }

    protected fun createMapper(factory: JsonFactory): ObjectMapper {
        return ObjectMapper(factory)
    }
}
