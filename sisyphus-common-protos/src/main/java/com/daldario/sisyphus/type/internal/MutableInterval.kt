/*
 * Writable form of Interval. Its start and end are nullable Timestamp values, so either bound may
 * be absent. Each bound can be reassigned or removed through its own clear method.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.type.Interval

interface MutableInterval : Interval, MutableMessage<Interval, MutableInterval>  {
    override var startTime: com.daldario.sisyphus.protobuf.primitives.Timestamp?

    override var endTime: com.daldario.sisyphus.protobuf.primitives.Timestamp?

    fun clearStartTime(): com.daldario.sisyphus.protobuf.primitives.Timestamp?

    fun clearEndTime(): com.daldario.sisyphus.protobuf.primitives.Timestamp?
}
