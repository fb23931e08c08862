/*
 * Writable view of an Empty message; the interface adds no members of its own.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Empty

interface MutableEmpty : MutableMessage<Empty, MutableEmpty>, Empty
