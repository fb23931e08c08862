/*
 * Writable view of field info with one assignable Format enum and a clear function declared to
 * return a nullable Format.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldInfo
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableFieldInfo : MutableMessage<FieldInfo, MutableFieldInfo>, FieldInfo {
  override var format: FieldInfo.Format

  fun clearFormat(): FieldInfo.Format?
}
