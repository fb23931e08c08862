package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EmptySupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEmpty

/**
 * A generic empty message that you can re-use to avoid defining duplicated
 * empty messages in your APIs. A typical example is to use it as the request
 * or the response type of an API method.
 */
@ProtobufDefinition(name = ".google.protobuf.Empty")
interface Empty : Message<Empty, MutableEmpty> {
  companion object : EmptySupport()
}
