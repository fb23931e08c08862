/*
 * Mutable MonitoredResource with a string type (field 1) and a string-to-string labels map (field
 * 2). Access by field name or number is dispatched to the typed accessors, and any other field
 * falls through to the extension handlers. writeFields encodes type only when it is present and
 * encodes each label as a length-delimited map entry, and readField parses that same layout.
 * Merging and cloning both serialize the source and read the bytes back, so readField decides how
 * values combine.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class MonitoredResourceImpl : AbstractMutableMessage<MonitoredResource, MutableMonitoredResource>(), MutableMonitoredResource {
    /**
     * Presence is tracked apart from the value, so a type explicitly set to the empty string still
     * counts as present and is written out.
     */
    private var _hasType = false
    /**
     * The getter yields the empty string whenever presence is off, whatever the backing field
     * holds.
     */
    override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            field = value

            _hasType = true
        }
    /**
     * Labels have no presence flag; an empty map counts as absent.
     */
    override val labels: MutableMap<String, String> = mutableMapOf()

    override fun hasType(): Boolean = _hasType

    override fun clearType(): String? {
        if (!this.hasType()) {
            return null
        }

        val current = this.type

        // The value is reset before the flag because the setter turns presence back on; clearing
        // the flag last leaves it off.
        this.type = ""
        this._hasType = false

        return current
    }

    override fun hasLabels(): Boolean = labels.isNotEmpty()

    override fun clearLabels(): MutableMap<String, String> {
        // The copy is taken before clearing so the caller keeps the old entries; with no labels an
        // empty map is returned, never null.
        val map: MutableMap<String, String> = labels.toMutableMap()
        labels.clear()
        return map
    }

    override fun support(): MessageSupport<MonitoredResource, MutableMonitoredResource> {
        return MonitoredResource
    }

    override fun mergeWith(other: MonitoredResource?) {
        other ?: return

        val proto = other.toProto()
        // The other message is encoded and read into this one: type is replaced only if the other
        // had it set, and its labels are added, overwriting values for equal keys.
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMonitoredResource {
        val impl = MonitoredResourceImpl()
        // The fresh instance owns its own labels map, so later edits to the clone do not touch the
        // source.
        impl.mergeWith(this)
        return impl
    }

    override fun clear() {
        clearType()
        clearLabels()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when {
            fieldName == "type" -> clearType()
            fieldName == "labels" -> clearLabels()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearType()
            2 -> clearLabels()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when {
            fieldName == "type" -> type
            fieldName == "labels" -> labels
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> type
            2 -> labels
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when {
            fieldName == "type" -> type = value as String
            fieldName == "labels" -> {
                // Setting labels replaces the whole contents rather than merging, while keeping
                // the same map instance.
                labels.clear()
                labels.putAll((value as Map<String, String>))
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> type = value as String
            2 -> {
                labels.clear()
                labels.putAll((value as Map<String, String>))
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when {
            fieldName == "type" -> hasType()
            fieldName == "labels" -> hasLabels()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasType()
            2 -> hasLabels()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: MonitoredResource): Boolean {
        // Comparing through the getter makes an unset type equal to one set to the empty string.
        if (type != other.type) {
            return false
        }
        if (!(labels contentEquals other.labels)) {
            return false
        }

        return true
    }

    /**
     * Only present fields contribute, each mixing in its field number before its value.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasType()) {
            result = result * 37 + 1
            result = result * 31 + type.hashCode()
        }
        if (hasLabels()) {
            // Per-entry hashes are summed, so the result does not depend on the map's iteration
            // order.
            var labelsHash = 0
            labels.forEach {
                val key = it.key
                val value = it.value
                labelsHash += key.hashCode() * 31 + value.hashCode()
            }
            result = result * 37 + 2
            result = result * 31 + labelsHash
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasType()) {
            // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type; tag 18 is
            // likewise field 2.
            writer.tag(10)
                .string(type)
        }
        // Each label becomes its own field-2 record holding a nested message with key as field 1
        // and value as field 2; an empty map writes nothing.
        labels.forEach { (k, v) ->
            writer.tag(18)
                .beginLd()
                .tag(10)
                .string(k)
                .tag(18)
                .string(v)
                .endLd()
        }
    }

    /**
     * Returns false for any field number other than 1 and 2 without reading its bytes; the wire
     * type is not checked.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // If type appears more than once, the last value read wins.
                this.type = reader.string()
            }
            2 -> {
                var key: String? = null
                var value: String? = null

                // The entry's byte length comes first, and subfields are then read until readBytes
                // has advanced by that many bytes from the start.
                val length = reader.int32()
                val current = reader.readBytes
                while (length > (reader.readBytes - current)) {
                    val tag = reader.tag()
                    when (WireType.getFieldNumber(tag)) {
                        1 -> key = reader.string()
                        2 -> value = reader.string()
                        else -> reader.skip(WireType.getWireType(tag))
                    }
                }

                // An entry that lacks its key or its value uses the empty string for the missing
                // part. A repeated key overwrites the earlier value.
                this.labels[key ?: ""] = value ?: ""
            }
            else -> return false
        }
        return true
    }
}
