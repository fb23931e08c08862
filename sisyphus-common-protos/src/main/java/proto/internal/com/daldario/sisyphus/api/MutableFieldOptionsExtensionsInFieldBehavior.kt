/*
 * Mutable counterpart of FieldOptionsExtensionsInFieldBehavior. Its only field, fieldBehavior, is
 * a read-only List with no setter and is reset through clearFieldBehavior, which returns a
 * non-null List.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FieldBehavior
import com.daldario.sisyphus.api.FieldOptionsExtensionsInFieldBehavior
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableFieldOptionsExtensionsInFieldBehavior :
    MutableMessage<FieldOptionsExtensionsInFieldBehavior, MutableFieldOptionsExtensionsInFieldBehavior>,
    FieldOptionsExtensionsInFieldBehavior {
  override val fieldBehavior: List<FieldBehavior>

  fun clearFieldBehavior(): List<FieldBehavior>
}
