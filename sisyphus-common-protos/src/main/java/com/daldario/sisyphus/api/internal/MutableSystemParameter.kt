/*
 * Editable SystemParameter with three writable string fields and a clear function for each, every
 * one declared to return a nullable String.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSystemParameter : SystemParameter, MutableMessage<SystemParameter, MutableSystemParameter> {
    override var name: String

    override var httpHeader: String

    override var urlQueryParameter: String

    fun clearName(): String?

    fun clearHttpHeader(): String?

    fun clearUrlQueryParameter(): String?
}
