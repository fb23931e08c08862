package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import com.daldario.sisyphus.rpc.context.AttributeContext
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class AttributeContextImpl : MutableAttributeContext, AbstractMutableMessage<AttributeContext, MutableAttributeContext>() {
    @InternalProtoApi
    internal class ResourceImpl : MutableAttributeContext.MutableResource, AbstractMutableMessage<AttributeContext.Resource, MutableAttributeContext.MutableResource>() {
        /**
         * Presence is tracked apart from the value, so a field explicitly set to "" still counts
         * as present, while an unset field also reads as "".
         */
        private var _hasService: Boolean = false
        override var service: String = ""
            get() = if (_hasService) field else ""
            set(value) {
                field = value
                // Every assignment marks the field present, even assigning "". The clear methods
                // depend on this and must reset the flag afterwards.
                _hasService = true
            }
        private var _hasName: Boolean = false
        override var name: String = ""
            get() = if (_hasName) field else ""
            set(value) {
                field = value
                _hasName = true
            }
        private var _hasType: Boolean = false
        override var type: String = ""
            get() = if (_hasType) field else ""
            set(value) {
                field = value
                _hasType = true
            }
        private var _hasUid: Boolean = false
        override var uid: String = ""
            get() = if (_hasUid) field else ""
            set(value) {
                field = value
                _hasUid = true
            }
        private var _hasDisplayName: Boolean = false
        override var displayName: String = ""
            get() = if (_hasDisplayName) field else ""
            set(value) {
                field = value
                _hasDisplayName = true
            }
        override fun hasService(): Boolean = _hasService

        /**
         * Returns null when the field was never set, otherwise the old value. A field set to ""
         * returns "", not null.
         */
        override fun clearService(): String? {
            if (!hasService()) return null
            return service.also {
                // This assignment goes through the setter, which sets _hasService back to true, so
                // the flag reset must come after it. Swapping the two lines would leave the field
                // marked present.
                service = ""
                _hasService = false
            }
        }

        override fun hasName(): Boolean = _hasName

        override fun clearName(): String? {
            if (!hasName()) return null
            return name.also {
                name = ""
                _hasName = false
            }
        }

        override fun hasType(): Boolean = _hasType

        override fun clearType(): String? {
            if (!hasType()) return null
            return type.also {
                type = ""
                _hasType = false
            }
        }

        override val labels: MutableMap<String, String> = mutableMapOf()
        /**
         * Maps have no separate flag: an empty map counts as absent.
         */
        override fun hasLabels(): Boolean = labels.isNotEmpty()

        override fun clearLabels(): Map<String, String> {
            // The returned value is a copy taken before clearing, so later edits to labels do not
            // affect it. An empty map is returned when nothing was set, never null.
            return labels.toMap().also {
                labels.clear()
            }
        }

        override fun hasUid(): Boolean = _hasUid

        override fun clearUid(): String? {
            if (!hasUid()) return null
            return uid.also {
                uid = ""
                _hasUid = false
            }
        }

        override val annotations: MutableMap<String, String> = mutableMapOf()
        override fun hasAnnotations(): Boolean = annotations.isNotEmpty()

        override fun clearAnnotations(): Map<String, String> {
            return annotations.toMap().also {
                annotations.clear()
            }
        }

        override fun hasDisplayName(): Boolean = _hasDisplayName

        override fun clearDisplayName(): String? {
            if (!hasDisplayName()) return null
            return displayName.also {
                displayName = ""
                _hasDisplayName = false
            }
        }

        /**
         * For message fields, non-null means present. Assigning null is the same as clearing.
         */
        override var createTime: Timestamp? = null
        override fun hasCreateTime(): Boolean = createTime != null

        override fun clearCreateTime(): Timestamp? {
            if (!hasCreateTime()) return null
            return createTime.also {
                createTime = null
            }
        }

        override var updateTime: Timestamp? = null
        override fun hasUpdateTime(): Boolean = updateTime != null

        override fun clearUpdateTime(): Timestamp? {
            if (!hasUpdateTime()) return null
            return updateTime.also {
                updateTime = null
            }
        }

        override var deleteTime: Timestamp? = null
        override fun hasDeleteTime(): Boolean = deleteTime != null

        override fun clearDeleteTime(): Timestamp? {
            if (!hasDeleteTime()) return null
            return deleteTime.also {
                deleteTime = null
            }
        }

        private var _hasEtag: Boolean = false
        override var etag: String = ""
            get() = if (_hasEtag) field else ""
            set(value) {
                field = value
                _hasEtag = true
            }
        override fun hasEtag(): Boolean = _hasEtag

        override fun clearEtag(): String? {
            if (!hasEtag()) return null
            return etag.also {
                etag = ""
                _hasEtag = false
            }
        }

        private var _hasLocation: Boolean = false
        override var location: String = ""
            get() = if (_hasLocation) field else ""
            set(value) {
                field = value
                _hasLocation = true
            }
        override fun hasLocation(): Boolean = _hasLocation

        override fun clearLocation(): String? {
            if (!hasLocation()) return null
            return location.also {
                location = ""
                _hasLocation = false
            }
        }

        override fun support(): MessageSupport<AttributeContext.Resource, MutableAttributeContext.MutableResource> = AttributeContext.Resource as MessageSupport<AttributeContext.Resource, MutableAttributeContext.MutableResource>

        /**
         * Merging passes through the wire format. The other message is serialized and those bytes
         * are parsed into this instance, with the byte count bounding the read. A null argument
         * changes nothing.
         */
        override fun mergeWith(other: AttributeContext.Resource?) {
            if (other == null) return
            val rawProto = other.toProto()
            readFrom(Reader(ByteArrayInputStream(rawProto)), rawProto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableResource {
            // Cloning merges this instance into a fresh one, so the copy goes through the same
            // serialize-and-parse path as mergeWith.
            return ResourceImpl().also {
                it.mergeWith(this)
            }
        }

        /**
         * Resets every field, so every has*() check afterwards returns false and both maps are
         * empty.
         */
        override fun clear() {
            clearService()
            clearName()
            clearType()
            clearLabels()
            clearUid()
            clearAnnotations()
            clearDisplayName()
            clearCreateTime()
            clearUpdateTime()
            clearDeleteTime()
            clearEtag()
            clearLocation()
        }

        /**
         * Field numbers 1 to 12 belong to this message. Any other number is handled as an
         * extension.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearService()
                2 -> clearName()
                3 -> clearType()
                4 -> clearLabels()
                5 -> clearUid()
                6 -> clearAnnotations()
                7 -> clearDisplayName()
                8 -> clearCreateTime()
                9 -> clearUpdateTime()
                10 -> clearDeleteTime()
                11 -> clearEtag()
                12 -> clearLocation()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Accepts both the proto snake_case name and the camelCase name for multi-word fields.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "service" -> clearService()
                "name" -> clearName()
                "type" -> clearType()
                "labels" -> clearLabels()
                "uid" -> clearUid()
                "annotations" -> clearAnnotations()
                "display_name", "displayName" -> clearDisplayName()
                "create_time", "createTime" -> clearCreateTime()
                "update_time", "updateTime" -> clearUpdateTime()
                "delete_time", "deleteTime" -> clearDeleteTime()
                "etag" -> clearEtag()
                "location" -> clearLocation()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * T is erased, so this cast is never checked here. A wrong T fails with ClassCastException
         * where the caller uses the result. Unset strings come back as "" and unset timestamps as
         * null.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> service
                2 -> name
                3 -> type
                4 -> labels
                5 -> uid
                6 -> annotations
                7 -> displayName
                8 -> createTime
                9 -> updateTime
                10 -> deleteTime
                11 -> etag
                12 -> location
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "service" -> service
                "name" -> name
                "type" -> type
                "labels" -> labels
                "uid" -> uid
                "annotations" -> annotations
                "display_name", "displayName" -> displayName
                "create_time", "createTime" -> createTime
                "update_time", "updateTime" -> updateTime
                "delete_time", "deleteTime" -> deleteTime
                "etag" -> etag
                "location" -> location
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        /**
         * A value of the wrong type throws ClassCastException. Setting a string to "" still marks
         * it present. Setting a timestamp to null clears it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            // Map fields are replaced, not merged: existing entries are removed before the new
            // ones are added.
            when (fieldName) {
                "service" -> service = value as String
                "name" -> name = value as String
                "type" -> type = value as String
                "labels" -> { labels.clear(); labels.putAll(value as Map<String, String>) }
                "uid" -> uid = value as String
                "annotations" -> { annotations.clear(); annotations.putAll(value as Map<String, String>) }
                "display_name", "displayName" -> displayName = value as String
                "create_time", "createTime" -> createTime = value as Timestamp?
                "update_time", "updateTime" -> updateTime = value as Timestamp?
                "delete_time", "deleteTime" -> deleteTime = value as Timestamp?
                "etag" -> etag = value as String
                "location" -> location = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }
    }
}
