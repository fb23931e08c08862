/*
 * Editable SourceInfo whose only field is a list typed Message<*, *>, so entries of any message
 * type can be added to it in place.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSourceInfo : SourceInfo, MutableMessage<SourceInfo, MutableSourceInfo> {
    override val sourceFiles: MutableList<Message<*, *>>

    fun clearSourceFiles(): MutableList<Message<*, *>>
}
