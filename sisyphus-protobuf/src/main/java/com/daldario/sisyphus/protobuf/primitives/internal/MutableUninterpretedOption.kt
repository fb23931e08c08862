/*
 * Mutable counterpart of UninterpretedOption: the scalar option values become writable vars, the
 * name parts become a mutable list, and a nested interface makes each name part writable too.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

interface MutableUninterpretedOption : MutableMessage<UninterpretedOption, MutableUninterpretedOption>, UninterpretedOption {
    override val name: MutableList<UninterpretedOption.NamePart>
    override var identifierValue: String
    override var positiveIntValue: ULong
    override var negativeIntValue: Long
    override var doubleValue: Double
    override var stringValue: ByteArray
    override var aggregateValue: String
    /**
     * Declared to return a read-only List, although the name property itself is a MutableList.
     */
    fun clearName(): List<UninterpretedOption.NamePart>
    fun clearIdentifierValue(): String?
    fun clearPositiveIntValue(): ULong?
    fun clearNegativeIntValue(): Long?
    fun clearDoubleValue(): Double?
    fun clearStringValue(): ByteArray?
    fun clearAggregateValue(): String?
    interface MutableNamePart : MutableMessage<UninterpretedOption.NamePart, MutableNamePart>, UninterpretedOption.NamePart {
        // MutableNamePart declares no clear methods, so its two fields can only be reassigned.
        override var namePart: String
        override var isExtension: Boolean
    }
}
