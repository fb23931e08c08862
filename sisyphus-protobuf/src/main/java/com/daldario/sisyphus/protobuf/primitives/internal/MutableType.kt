/*
 * Mutable counterpart of Type: scalar and message fields become reassignable vars, while repeated
 * fields are exposed as mutable lists that are edited in place.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Field
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.SourceContext
import com.daldario.sisyphus.protobuf.primitives.Syntax
import com.daldario.sisyphus.protobuf.primitives.Type

interface MutableType : MutableMessage<Type, MutableType>, Type {
    override var name: String
    /**
     * The three list properties are val, so callers change their contents instead of replacing
     * them; their clear methods return a non-null list, unlike the nullable returns of the other
     * clear methods.
     */
    override val fields: MutableList<Field>
    override val oneofs: MutableList<String>
    override val options: MutableList<Option>
    override var sourceContext: SourceContext?
    override var syntax: Syntax
    override var edition: String
    fun clearName(): String?
    fun clearFields(): MutableList<Field>
    fun clearOneofs(): MutableList<String>
    fun clearOptions(): MutableList<Option>
    fun clearSourceContext(): SourceContext?
    fun clearSyntax(): Syntax?
    fun clearEdition(): String?
}
