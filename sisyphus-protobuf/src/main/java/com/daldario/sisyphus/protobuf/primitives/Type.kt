package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableType
import com.daldario.sisyphus.protobuf.primitives.internal.TypeSupport

/**
 * The leading dot marks a fully qualified protobuf name, which must match the schema's package and
 * message.
 */
@ProtobufDefinition(".google.protobuf.Type")
interface Type : Message<Type, MutableType> {

    /**
     * The fully qualified message name.
     */
    val name: String

    /**
     * The list of fields.
     */
    val fields: List<Field>

    /**
     * The list of types appearing in `oneof` definitions in this type.
     */
    val oneofs: List<String>

    /**
     * The protocol buffer options.
     */
    val options: List<Option>

    /**
     * The source context.
     */
    val sourceContext: SourceContext?

    /**
     * The source syntax.
     */
    val syntax: Syntax

    /**
     * The source edition string, only valid when syntax is SYNTAX_EDITIONS.
     */
    val edition: String

    /**
     * Checks [name] field is set.
     *
     * @return returns true if the [name] is set.
     */
    fun hasName(): Boolean

    /**
     * Checks [fields] field is set.
     *
     * @return returns true if the [fields] is set.
     */
    fun hasFields(): Boolean

    /**
     * Checks [oneofs] field is set.
     *
     * @return returns true if the [oneofs] is set.
     */
    fun hasOneofs(): Boolean

    /**
     * Checks [options] field is set.
     *
     * @return returns true if the [options] is set.
     */
    fun hasOptions(): Boolean

    /**
     * Checks [sourceContext] field is set.
     *
     * @return returns true if the [sourceContext] is set.
     */
    fun hasSourceContext(): Boolean

    /**
     * Checks [syntax] field is set.
     *
     * @return returns true if the [syntax] is set.
     */
    fun hasSyntax(): Boolean

    /**
     * Checks [edition] field is set.
     *
     * @return returns true if the [edition] is set.
     */
    fun hasEdition(): Boolean

    /**
     * Because the companion extends TypeSupport, the bare name Type can be passed wherever that
     * support object is expected.
     */
    companion object : TypeSupport() {
        const val NAME_FIELD_NAME = "name"

        /**
         * Field numbers are wire tags. Numbers 1 to 7 must match every other encoder of
         * google.protobuf.Type, so renumbering breaks decoding of existing data.
         */
        const val NAME_FIELD_NUMBER = 1

        const val FIELDS_FIELD_NAME = "fields"

        const val FIELDS_FIELD_NUMBER = 2

        const val ONEOFS_FIELD_NAME = "oneofs"

        const val ONEOFS_FIELD_NUMBER = 3

        const val OPTIONS_FIELD_NAME = "options"

        const val OPTIONS_FIELD_NUMBER = 4

        /**
         * These names keep the schema's snake_case spelling, so this one is "source_context", not
         * the Kotlin property name sourceContext.
         */
        const val SOURCE_CONTEXT_FIELD_NAME = "source_context"

        const val SOURCE_CONTEXT_FIELD_NUMBER = 5

        const val SYNTAX_FIELD_NAME = "syntax"

        const val SYNTAX_FIELD_NUMBER = 6

        const val EDITION_FIELD_NAME = "edition"

        const val EDITION_FIELD_NUMBER = 7
    }
}
