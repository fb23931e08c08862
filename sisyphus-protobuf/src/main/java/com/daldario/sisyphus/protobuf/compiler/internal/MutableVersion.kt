/*
 * Provides a writable view of the Version message, with major, minor, patch and suffix as var
 * properties. Each has a clear function that returns a nullable value.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.compiler.Version

interface MutableVersion : MutableMessage<Version, MutableVersion>, Version {
    override var major: Int

    override var minor: Int

    override var patch: Int

    override var suffix: String

    fun clearMajor(): Int?

    fun clearMinor(): Int?

    fun clearPatch(): Int?

    fun clearSuffix(): String?
}
