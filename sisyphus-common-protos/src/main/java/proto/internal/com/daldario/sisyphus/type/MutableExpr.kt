/*
 * Mutable view of Expr: expression, title, description and location become writable Strings, and
 * each has a clear function that returns a nullable String.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Expr

interface MutableExpr : MutableMessage<Expr, MutableExpr>, Expr {
    override var expression: String

    override var title: String

    override var description: String

    override var location: String

    fun clearExpression(): String?

    fun clearTitle(): String?

    fun clearDescription(): String?

    fun clearLocation(): String?
}
