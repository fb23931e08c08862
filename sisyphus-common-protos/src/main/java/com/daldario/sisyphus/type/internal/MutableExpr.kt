/*
 * Declares the writable form of Expr. Its expression, title, description and location strings
 * become settable properties, and each one has a clear method declared to return String?.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Expr

interface MutableExpr : Expr, MutableMessage<Expr, MutableExpr>  {
    override var expression: kotlin.String

    override var title: kotlin.String

    override var description: kotlin.String

    override var location: kotlin.String

    fun clearExpression(): kotlin.String?

    fun clearTitle(): kotlin.String?

    fun clearDescription(): kotlin.String?

    fun clearLocation(): kotlin.String?
}
