/*
 * Extends the read-only Struct with an editable string-keyed map of Value entries, so fields are
 * changed in place rather than reassigned.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value

interface MutableStruct : MutableMessage<Struct, MutableStruct>, Struct {
    override val fields: MutableMap<String, Value>
    fun clearFields(): MutableMap<String, Value>
}
