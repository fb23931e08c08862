/*
 * Mutable view of TimeZone with a writable String id and version, each having a clear function
 * that returns String?.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.TimeZone

interface MutableTimeZone : MutableMessage<TimeZone, MutableTimeZone>, TimeZone {
    override var id: String

    override var version: String

    fun clearId(): String?

    fun clearVersion(): String?
}
