/*
 * Mutable view of Api in which singular fields become writable properties and repeated fields
 * become mutable lists.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.Method
import com.daldario.sisyphus.protobuf.primitives.Mixin
import com.daldario.sisyphus.protobuf.primitives.Option
import com.daldario.sisyphus.protobuf.primitives.SourceContext
import com.daldario.sisyphus.protobuf.primitives.Syntax

interface MutableApi : MutableMessage<Api, MutableApi>, Api {
    override var name: String
    /**
     * Repeated fields are val MutableLists that are edited in place. Their clear functions return
     * a non-null List, while the clear functions of singular fields return nullable values.
     */
    override val methods: MutableList<Method>
    override val options: MutableList<Option>
    override var version: String
    override var sourceContext: SourceContext?
    override val mixins: MutableList<Mixin>
    override var syntax: Syntax
    fun clearName(): String?
    fun clearMethods(): List<Method>
    fun clearOptions(): List<Option>
    fun clearVersion(): String?
    fun clearSourceContext(): SourceContext?
    fun clearMixins(): List<Mixin>
    fun clearSyntax(): Syntax?
}
