/*
 * Implements a mutable protobuf message with a repeated string field (number 1), a repeated
 * UsageRule field (6) and an optional string with explicit presence (7). Each field can be reached
 * by its proto name, its Kotlin name or its number, and unmatched names or numbers go to the
 * extension handlers. The two lists count as present when they are non-empty, while the string
 * uses a separate flag that the setter raises and only clearProducerNotificationChannel lowers.
 * Merging and cloning write the other message to bytes and parse them back through readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
internal class UsageImpl : AbstractMutableMessage<Usage, MutableUsage>(), MutableUsage {
    override val requirements:MutableList<String> = mutableListOf()

    override val rules:MutableList<UsageRule> = mutableListOf()

    /**
     * Presence flag for field 7, raised on any assignment, even of "", so an explicitly empty
     * channel still counts as present and is written.
     */
    private var _hasProducerNotificationChannel = false

    /**
     * While the flag is false the getter returns "" whatever is stored, so an old value never
     * shows through after a clear.
     */
    override var producerNotificationChannel:String = ""
        get() = if (_hasProducerNotificationChannel) { field } else { "" }
        set(value) {
            _hasProducerNotificationChannel = true
            field = value
        }

    override fun hasRequirements():Boolean = requirements.isNotEmpty()

    override fun clearRequirements():MutableList<String> {
        // The copy is taken before clearing; returning the live list would hand the caller an
        // already emptied list.
        val previous = requirements.toMutableList()
        requirements.clear()
        return previous
    }

    override fun hasRules():Boolean = rules.isNotEmpty()

    override fun clearRules():MutableList<UsageRule> {
        val previous = rules.toMutableList()
        rules.clear()
        return previous
    }

    override fun hasProducerNotificationChannel():Boolean = _hasProducerNotificationChannel

    /**
     * Returns null when the field was never set, so the caller can tell an unset field from one
     * set to "".
     */
    override fun clearProducerNotificationChannel():String? {
        if (!hasProducerNotificationChannel()) {
            return null
        }
        val previous = producerNotificationChannel
        // Assigning through the setter raises the flag again, so the next line must come after it
        // or the field would still report present.
        producerNotificationChannel = ""
        _hasProducerNotificationChannel = false
        return previous
    }

    override fun support(): MessageSupport<Usage, MutableUsage> = Usage

    override fun mergeWith(other: Usage?) {
        if (other == null) {
            return
        }

        // Merging parses the other message's bytes into this one. Repeated fields append, so
        // requirements [a] merged with [b] become [a, b], and a set channel in other overwrites
        // this one's.
        other.toProto().let {
            readFrom(Reader(it.inputStream()), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable():MutableUsage {
        // The clone is a fresh instance merged with this one, so it costs a full serialize and
        // parse round trip.
        val mutable = UsageImpl()
        mutable.mergeWith(this)
        return mutable
    }

    override fun clear() {
        clearRequirements()
        clearRules()
        clearProducerNotificationChannel()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "requirements" -> clearRequirements()
        "producer_notification_channel" -> clearProducerNotificationChannel()
        "rules" -> clearRules()
        "producerNotificationChannel" -> clearProducerNotificationChannel()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearRequirements()
        6 -> clearRules()
        7 -> clearProducerNotificationChannel()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "requirements" -> requirements as T
        "producer_notification_channel" -> producerNotificationChannel as T
        "rules" -> rules as T
        "producerNotificationChannel" -> producerNotificationChannel as T
        else -> getFieldInExtensions<T>(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> requirements as T
        6 -> rules as T
        7 -> producerNotificationChannel as T
        else -> getFieldInExtensions<T>(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "requirements" -> {
                // The properties are val, so the setter replaces the list's contents rather than
                // the list; a value that is not a Collection fails the cast.
                requirements.clear()
                requirements.addAll(value as Collection<String>)
            }
            "producer_notification_channel" -> producerNotificationChannel = value as String
            "rules" -> {
                rules.clear()
                rules.addAll(value as Collection<UsageRule>)
            }
            "producerNotificationChannel" -> producerNotificationChannel = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                requirements.clear()
                requirements.addAll(value as Collection<String>)
            }
            6 -> {
                rules.clear()
                rules.addAll(value as Collection<UsageRule>)
            }
            // Goes through the setter, so it marks the field present even for "".
            7 -> producerNotificationChannel = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "requirements" -> hasRequirements()
        "producer_notification_channel" -> hasProducerNotificationChannel()
        "rules" -> hasRules()
        "producerNotificationChannel" -> hasProducerNotificationChannel()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasRequirements()
        6 -> hasRules()
        7 -> hasProducerNotificationChannel()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Lists are compared element by element in order; the channel is compared through its getter.
     */
    override fun equalsMessage(other: Usage): Boolean {
        if (!requirements.contentEquals(other.requirements)) {
            return false
        }
        if (!rules.contentEquals(other.rules)) {
            return false
        }
        if (producerNotificationChannel != other.producerNotificationChannel) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Seeded from the class; each element mixes in its field number (times 37) and then its
        // value (times 31). One requirement "x" gives (seed*37+1)*31 + "x".hashCode().
        var result = javaClass.hashCode()
        requirements.forEach {
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }
        rules.forEach {
            result = result * 37 + 6
            result = result * 31 + it.hashCode()
        }
        if (hasProducerNotificationChannel()) {
            result = result * 37 + 7
            result = result * 31 + producerNotificationChannel.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag = (field number << 3) | wire type 2 (length-delimited)
        requirements.forEach {
            // Each element is its own record; field 1 gives tag 10.
            writer.tag((1 shl 3) or 2).string(it)
        }
        rules.forEach {
            // Tag 50, with each rule written as a nested length-delimited message.
            writer.tag((6 shl 3) or 2).message(it)
        }
        if (hasProducerNotificationChannel()) {
            // Tag 58, written only when present, so an unset channel emits no bytes while one set
            // to "" does.
            writer.tag((7 shl 3) or 2).string(producerNotificationChannel)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> requirements.add(reader.string())
            6 -> {
                // Each occurrence is parsed into a new rule and appended, keeping the wire order.
                val tmp = UsageRule.newMutable()
                tmp.readFrom(reader)
                rules.add(tmp)
            }
            // If field 7 occurs more than once, the last value wins.
            7 -> producerNotificationChannel = reader.string()
            else -> return false
        }
        return true
    }
}
