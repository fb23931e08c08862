/*
 * Writable form of TimeZone. Its id and version strings can be reassigned or cleared through
 * methods declared to return String?.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.TimeZone

interface MutableTimeZone : TimeZone, MutableMessage<TimeZone, MutableTimeZone>  {
    override var id: kotlin.String

    override var version: kotlin.String

    fun clearId(): kotlin.String?

    fun clearVersion(): kotlin.String?
}
