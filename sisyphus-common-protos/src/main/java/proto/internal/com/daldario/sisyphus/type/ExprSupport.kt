/*
 * Factory for messages registered as "google.type.Expr": it creates ExprImpl instances and lazily
 * looks up their descriptor on first access.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Expr

abstract class ExprSupport : ProtoSupport<Expr, MutableExpr>("google.type.Expr") {
    val descriptor: DescriptorProto by lazy {
        // Throws NoSuchElementException if no message type is named "Expr".
        ExprFileMeta.descriptor.messageType.first { it.name == "Expr" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableExpr {
        return ExprImpl()
    }

    operator fun invoke(): Expr {
        return newMutable()
    }

    /**
     * Runs block on a new mutable message, then returns it as Expr.
     */
    inline operator fun invoke(block: MutableExpr.() -> Unit): Expr {
        val message = newMutable()
        block(message)
        return message
    }
}
