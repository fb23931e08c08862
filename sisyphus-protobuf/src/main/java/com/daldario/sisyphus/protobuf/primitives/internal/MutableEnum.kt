/*
 * Writable view of an Enum message. Name, source context, syntax and edition become var
 * properties. The repeated enumvalue and options fields are exposed as MutableList so callers edit
 * them in place. Each field has a matching clear method: the two list clears return a non-null
 * List, and the rest return a nullable value.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Enum
import com.daldario.sisyphus.protobuf.primitives.EnumValue
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.SourceContext
import com.daldario.sisyphus.protobuf.primitives.Syntax

interface MutableEnum : MutableMessage<Enum, MutableEnum>, Enum {
    override var name: String
    override val enumvalue: MutableList<EnumValue>
    override val options: MutableList<Option>
    override var sourceContext: SourceContext?
    override var syntax: Syntax
    override var edition: String
    fun clearName(): String?
    fun clearEnumvalue(): List<EnumValue>
    fun clearOptions(): List<Option>
    fun clearSourceContext(): SourceContext?
    fun clearSyntax(): Syntax?
    fun clearEdition(): String?
}
