package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext

/**
 * Message implementation with mutable fields. Nested Resource messages are read and written
 * through the same Reader and Writer.
 */
@InternalProtoApi
internal class AttributeContextImpl :
    AbstractMutableMessage<AttributeContext, MutableAttributeContext>(),
    MutableAttributeContext {

    @InternalProtoApi
    internal class ResourceImpl :
        AbstractMutableMessage<AttributeContext.Resource, MutableAttributeContext.MutableResource>(),
        MutableAttributeContext.MutableResource {
        /**
         * The casts are unchecked against the field's type. A wrong type or a null passed for a
         * String field throws. For maps only the Map type itself is checked, because generic
         * element types are erased.
         */
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> service = value as String
                2 -> name = value as String
                3 -> type = value as String
                // labels is a val, so assignment replaces the contents in place. An empty map
                // leaves it empty.
                4 -> {
                    labels.clear()
                    labels += value as Map<String, String>
                }
                5 -> uid = value as String
                6 -> {
                    annotations.clear()
                    annotations += value as Map<String, String>
                }
                7 -> displayName = value as String
                8 -> createTime = value as Timestamp?
                9 -> updateTime = value as Timestamp?
                10 -> deleteTime = value as Timestamp?
                11 -> etag = value as String
                12 -> location = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        /**
         * Both the proto field name and its camelCase JSON form are accepted.
         */
        override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
            "service" -> hasService()
            "name" -> hasName()
            "type" -> hasType()
            "labels" -> hasLabels()
            "uid" -> hasUid()
            "annotations" -> hasAnnotations()
            "display_name", "displayName" -> hasDisplayName()
            "create_time", "createTime" -> hasCreateTime()
            "update_time", "updateTime" -> hasUpdateTime()
            "delete_time", "deleteTime" -> hasDeleteTime()
            "etag" -> hasEtag()
            "location" -> hasLocation()
            else -> hasFieldInExtensions(fieldName)
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
            1 -> hasService()
            2 -> hasName()
            3 -> hasType()
            4 -> hasLabels()
            5 -> hasUid()
            6 -> hasAnnotations()
            7 -> hasDisplayName()
            8 -> hasCreateTime()
            9 -> hasUpdateTime()
            10 -> hasDeleteTime()
            11 -> hasEtag()
            12 -> hasLocation()
            else -> hasFieldInExtensions(fieldNumber)
        }

        override val labels: MutableMap<String, String> = mutableMapOf()

        override val annotations: MutableMap<String, String> = mutableMapOf()

        override var createTime: Timestamp? = null

        override var updateTime: Timestamp? = null

        override var deleteTime: Timestamp? = null

        /**
         * Maps are compared by content. Nullable timestamps compare equal when both are null.
         */
        override fun equalsMessage(other: AttributeContext.Resource): Boolean {
            if (service != other.service) return false
            if (name != other.name) return false
            if (type != other.type) return false
            if (!labels.contentEquals(other.labels)) return false
            if (uid != other.uid) return false
            if (!annotations.contentEquals(other.annotations)) return false
            if (displayName != other.displayName) return false
            if (createTime != other.createTime) return false
            if (updateTime != other.updateTime) return false
            if (deleteTime != other.deleteTime) return false
            if (etag != other.etag) return false
            if (location != other.location) return false

            return true
        }

        /**
         * The seed is the class hash. Each field number is mixed in with 37 before its value is
         * mixed in with 31, so equal values in different fields contribute differently. Int
         * arithmetic wraps on overflow.
         */
        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()
            if (hasService()) {
                result = result * 37 + 1
                result = result * 31 + service.hashCode()
            }
            if (hasName()) {
                result = result * 37 + 2
                result = result * 31 + name.hashCode()
            }
            if (hasType()) {
                result = result * 37 + 3
                result = result * 31 + type.hashCode()
            }
            // Every entry is folded in sequentially, so the result depends on the map's iteration
            // order as well as its contents.
            labels.forEach { (k, v) ->
                result = result * 37 + 4
                result = result * 31 + k.hashCode()
                result = result * 31 + v.hashCode()
            }
            if (hasUid()) {
                result = result * 37 + 5
                result = result * 31 + uid.hashCode()
            }
            annotations.forEach { (k, v) ->
                result = result * 37 + 6
                result = result * 31 + k.hashCode()
                result = result * 31 + v.hashCode()
            }
            if (hasDisplayName()) {
                result = result * 37 + 7
                result = result * 31 + displayName.hashCode()
            }
            if (hasCreateTime()) {
                result = result * 37 + 8
                result = result * 31 + createTime!!.hashCode()
            }
            if (hasUpdateTime()) {
                result = result * 37 + 9
                result = result * 31 + updateTime!!.hashCode()
            }
            if (hasDeleteTime()) {
                result = result * 37 + 10
                result = result * 31 + deleteTime!!.hashCode()
            }
            if (hasEtag()) {
                result = result * 37 + 11
                result = result * 31 + etag.hashCode()
            }
            if (hasLocation()) {
                result = result * 37 + 12
                result = result * 31 + location.hashCode()
            }
            return result
        }

        /**
         * Each tag is (field number << 3) | wire type 2 (length-delimited). For example 10 = 1 <<
         * 3 | 2 is field 1, and 98 = 12 << 3 | 2 is field 12. Only fields whose has-check passes
         * are written.
         */
        override fun writeFields(writer: Writer) {
            if (hasService()) {
                writer
                    .tag(10)
                    .string(service)
            }
            if (hasName()) {
                writer
                    .tag(18)
                    .string(name)
            }
            if (hasType()) {
                writer
                    .tag(26)
                    .string(type)
            }
            // Each map entry is written as its own field-4 record wrapping a nested message: key
            // under tag 10 (entry field 1), value under tag 18 (entry field 2). Entries follow the
            // map's iteration order.
            labels.forEach { (k, v) ->
                writer
                    .tag(34)
                    .beginLd()
                    .tag(10)
                    .string(k)
                    .tag(18)
                    .string(v)
                    .endLd()
            }
            if (hasUid()) {
                writer
                    .tag(42)
                    .string(uid)
            }
            annotations.forEach { (k, v) ->
                writer
                    .tag(50)
                    .beginLd()
                    .tag(10)
                    .string(k)
                    .tag(18)
                    .string(v)
                    .endLd()
            }
            if (hasDisplayName()) {
                writer
                    .tag(58)
                    .string(displayName)
            }
            if (hasCreateTime()) {
                writer
                    .tag(66)
                    .message(createTime)
            }
            if (hasUpdateTime()) {
                writer
                    .tag(74)
                    .message(updateTime)
            }
            if (hasDeleteTime()) {
                writer
                    .tag(82)
                    .message(deleteTime)
            }
            if (hasEtag()) {
                writer
                    .tag(90)
                    .string(etag)
            }
            if (hasLocation()) {
                writer
                    .tag(98)
                    .string(location)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    // For scalar fields a repeated occurrence overwrites the earlier value.
                    service = reader.string()
                }
                2 -> {
                    name = reader.string()
                }
                3 -> {
                    type = reader.string()
                }
                // Each field-4 occurrence carries exactly one entry. Repeated keys overwrite, so
                // the last entry read for a key wins.
                4 -> {
                    val labelsReader = reader
                    @Suppress("NAME_SHADOWING")
                    run {
                        var key: String? = null
                        var value: String? = null

                        // A map entry is length-delimited: read key (1) and value (2) until its length is consumed.
                        val length = labelsReader.int32()
                        val current = labelsReader.readBytes
                        // Bytes consumed since the length prefix are compared with that length.
                        // This keeps the loop from reading past the entry into the next field.
                        while (length > labelsReader.readBytes - current) {
                            val tag = labelsReader.tag()
                            when (WireType.getFieldNumber(tag)) {
                                1 -> {
                                    key = labelsReader.string()
                                }
                                2 -> {
                                    value = labelsReader.string()
                                }
                                else -> {
                                    // Unknown fields inside an entry are skipped by wire type so
                                    // the remaining bytes stay aligned.
                                    labelsReader.skip(WireType.getWireType(tag))
                                }
                            }
                        }

                        // An entry without a key or a value throws rather than adding a partial
                        // pair.
                        if (key == null) error("Wrong protobuf map data(key missed).")
                        if (value == null) error("Wrong protobuf map data(value missed).")
                        labels[key!!] = value!!
                    }
                }
                5 -> {
                    uid = reader.string()
                }
                // Same entry format as labels, stored into annotations.
                6 -> {
                    val labelsReader = reader
                    @Suppress("NAME_SHADOWING")
                    run {
                        var key: String? = null
                        var value: String? = null

                        val length = labelsReader.int32()
                        val current = labelsReader.readBytes
                        while (length > labelsReader.readBytes - current) {
                            val tag = labelsReader.tag()
                            when (WireType.getFieldNumber(tag)) {
                                1 -> {
                                    key = labelsReader.string()
                                }
                                2 -> {
                                    value = labelsReader.string()
                                }
                                else -> {
                                    labelsReader.skip(WireType.getWireType(tag))
                                }
                            }
                        }

                        if (key == null) error("Wrong protobuf map data(key missed).")
                        if (value == null) error("Wrong protobuf map data(value missed).")
                        annotations[key!!] = value!!
                    }
                }
                7 -> {
                    displayName = reader.string()
                }
                8 -> {
                    // Each occurrence builds a fresh Timestamp, so a later occurrence replaces an
                    // earlier one rather than merging with it.
                    createTime = Timestamp.newMutable().apply { readFrom(reader) }
                }
                9 -> {
                    updateTime = Timestamp.newMutable().apply { readFrom(reader) }
                }
                10 -> {
                    deleteTime = Timestamp.newMutable().apply { readFrom(reader) }
                }
                11 -> {
                    etag = reader.string()
                }
                12 -> {
                    location = reader.string()
                }
                else -> return false
            }
            return true
        }
    }
}
