/*
 * Declares the mutable view of Struct: fields becomes a mutable String-to-Value map, clearFields
 * clears it, and each map entry exposes a writable key and value.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.MutableMapEntry
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value

interface MutableStruct : MutableMessage<Struct, MutableStruct>, Struct {
  override val fields: MutableMap<String, Value>

  fun clearFields(): MutableMap<String, Value>

  interface MutableFieldsEntry : Struct.FieldsEntry, MutableMapEntry<String, Value, Struct.FieldsEntry, MutableFieldsEntry> {
    override var key: String
    override var value: Value
  }
}
