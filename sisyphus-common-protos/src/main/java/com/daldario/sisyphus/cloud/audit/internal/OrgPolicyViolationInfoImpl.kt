/*
 * A mutable protobuf message holding an optional Struct payload, a resource type string with its
 * own presence flag, a string-to-string tag map and a repeated list of ViolationInfo messages.
 * Access by field name (camelCase or snake_case) or by number 1–4 is routed through `when` blocks
 * to the typed accessors, and anything else goes to the extension handlers. writeFields encodes
 * the four fields and readField decodes them back one tag at a time. mergeWith and cloneMutable
 * reuse that same path by encoding a message and reading its bytes into this one. The map and the
 * list count as present only when non-empty.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.OrgPolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.ViolationInfo
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct

@InternalProtoApi
public class OrgPolicyViolationInfoImpl :
    AbstractMutableMessage<OrgPolicyViolationInfo, MutableOrgPolicyViolationInfo>(),
    MutableOrgPolicyViolationInfo {
    override var `payload`: Struct? = null
        get() = field

        set(value) {
            field = value
        }

    /**
     * Presence flag for resourceType, so an explicitly assigned empty string still counts as set
     * and is written out.
     */
    private var _hasResourceType: Boolean = false

    /**
     * Reads return "" whenever the flag is clear; any assignment, including "", raises the flag.
     */
    override var `resourceType`: String = ""
        get() = if (_hasResourceType) field else ""

        set(`value`) {
            field = value
            _hasResourceType = true
        }

    override val `resourceTags`: MutableMap<String, String> = mutableMapOf()

    override val `violationInfo`: MutableList<ViolationInfo> = mutableListOf()

    override fun hasPayload(): Boolean = `payload` != null

    override fun clearPayload(): Struct? {
        // Returns null rather than an old value when nothing was set.
        if (!hasPayload())return null
        val old = `payload`
        `payload` = null
        return old
    }

    override fun hasResourceType(): Boolean = _hasResourceType

    override fun clearResourceType(): String? {
        if (!hasResourceType())return null
        val old = `resourceType`
        `resourceType` = ""
        // The setter above raises the flag again even when assigning "", so the flag must be
        // lowered after that assignment, not before it.
        _hasResourceType = false
        return old
    }

    override fun hasResourceTags(): Boolean = `resourceTags`.isNotEmpty()

    override fun clearResourceTags(): Map<String, String> {
        // The returned map is a copy taken before clearing, so it keeps the old entries.
        val old = `resourceTags`.toMap()
        `resourceTags`.clear()
        return old
    }

    override fun hasViolationInfo(): Boolean = `violationInfo`.isNotEmpty()

    override fun clearViolationInfo(): List<ViolationInfo> {
        val old = `violationInfo`.toList()
        `violationInfo`.clear()
        return old
    }

    override fun support(): MessageSupport<OrgPolicyViolationInfo, MutableOrgPolicyViolationInfo> =
        OrgPolicyViolationInfo

    public override fun mergeWith(other: OrgPolicyViolationInfo?) {
        if (other == null)return
        // Other is serialized and its bytes are fed through readField. Present singular fields in
        // other overwrite these, a payload is replaced rather than merged, map entries with the
        // same key are replaced, and list elements are appended.
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableOrgPolicyViolationInfo {
        // The clone is filled by decoding this message's bytes, so its map, list and elements are
        // new objects.
        val clone = OrgPolicyViolationInfoImpl()
        clone.mergeWith(this)
        return clone
    }

    public override fun clear() {
        clearPayload()
        clearResourceType()
        clearResourceTags()
        clearViolationInfo()
    }

    /**
     * Both spellings of each field name are accepted. Clearing returns the previous value, or null
     * for an unset payload or resourceType.
     */
    @Suppress("CyclomaticComplexMethod")
    public override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "payload" -> clearPayload()
            "resourceType", "resource_type" -> clearResourceType()
            "resourceTags", "resource_tags" -> clearResourceTags()
            "violationInfo", "violation_info" -> clearViolationInfo()
            else -> clearFieldInExtensions(fieldName)
        }

    @Suppress("CyclomaticComplexMethod")
    public override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        // Numbers 1–4 are the same field numbers that writeFields encodes into its tags.
        1 -> clearPayload()
        2 -> clearResourceType()
        3 -> clearResourceTags()
        4 -> clearViolationInfo()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("CyclomaticComplexMethod")
    public override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "payload" -> `payload` as T
        "resourceType", "resource_type" -> `resourceType` as T
        "resourceTags", "resource_tags" -> `resourceTags` as T
        "violationInfo", "violation_info" -> `violationInfo` as T
        else -> getFieldInExtensions(fieldName)
    }

    @Suppress("CyclomaticComplexMethod")
    public override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> `payload` as T
        2 -> `resourceType` as T
        3 -> `resourceTags` as T
        4 -> `violationInfo` as T
        else -> getFieldInExtensions(fieldNumber)
    }

    /**
     * The map and list properties are vals, so setting them replaces their contents instead of the
     * reference. A value of the wrong outer type throws ClassCastException at the cast.
     */
    @Suppress("CyclomaticComplexMethod")
    public override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
        when (fieldName) {
            "payload" -> `payload` = `value` as Struct?
            "resourceType", "resource_type" -> `resourceType` = `value` as String
            "resourceTags", "resource_tags" -> {
                // Clearing first makes this a replacement, not a merge with existing entries.
                `resourceTags`.clear()
                `resourceTags`.putAll(`value` as Map<String, String>)
            }
            "violationInfo", "violation_info" -> {
                `violationInfo`.clear()
                `violationInfo`.addAll(`value` as Collection<ViolationInfo>)
            }
            else -> setFieldInExtensions(fieldName, `value`)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    public override fun <T> setFieldInCurrent(fieldNumber: Int, `value`: T) {
        when (fieldNumber) {
            // Assigning null to the payload makes hasPayload false. Assigning any string to field
            // 2 marks it present.
            1 -> `payload` = `value` as Struct?
            2 -> `resourceType` = `value` as String
            3 -> {
                `resourceTags`.clear()
                `resourceTags`.putAll(`value` as Map<String, String>)
            }
            4 -> {
                `violationInfo`.clear()
                `violationInfo`.addAll(`value` as Collection<ViolationInfo>)
            }
            else -> setFieldInExtensions(fieldNumber, `value`)
        }
    }

    @Suppress("CyclomaticComplexMethod")
    public override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "payload" -> hasPayload()
        "resourceType", "resource_type" -> hasResourceType()
        "resourceTags", "resource_tags" -> hasResourceTags()
        "violationInfo", "violation_info" -> hasViolationInfo()
        else -> hasFieldInExtensions(fieldName)
    }

    @Suppress("CyclomaticComplexMethod")
    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasPayload()
        2 -> hasResourceType()
        3 -> hasResourceTags()
        4 -> hasViolationInfo()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Values are compared field by field, with contentEquals used for the map and the list.
     */
    public override fun equalsMessage(other: OrgPolicyViolationInfo): Boolean {
        if (`payload` != other.`payload`)return false
        if (`resourceType` != other.`resourceType`)return false
        if (!contentEquals(`resourceTags`, other.`resourceTags`))return false
        if (!contentEquals(`violationInfo`, other.`violationInfo`))return false
        return true
    }

    public override fun computeHashCode(): Int {
        // Each present field first mixes in its number (result * 37 + n) and then its value (*
        // 31), so equal values in different fields hash differently. Map entries and list elements
        // are folded in iteration order.
        var result = javaClass.hashCode()
        if (hasPayload()) {
            result = result * 37 + 1
            result = result * 31 + `payload`!!.hashCode()
        }
        if (hasResourceType()) {
            result = result * 37 + 2
            result = result * 31 + `resourceType`.hashCode()
        }

        for (map in `resourceTags`) {
            result = result * 37 + 3
            result = result * 31 + map.key.hashCode()
            result = result * 31 + map.value.hashCode()
        }

        for (element in `violationInfo`) {
            result = result * 37 + 4
            result = result * 31 + element.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasPayload()) {
            // Tags are computed as (field number shl 3) or wire type 2, the length-delimited type.
            // Field 1 gives 10, and fields 2, 3 and 4 give 18, 26 and 34.
            writer.tag(10).message(`payload`)
        }
        if (hasResourceType()) {
            writer.tag(18).string(`resourceType`)
        }

        for (map in `resourceTags`) {
            // Each map entry is written as its own nested length-delimited message, with the key
            // as field 1 (tag 10) and the value as field 2 (tag 18).
            writer.tag(26)
                .beginLd()
                .tag(10).string(map.key)
                .tag(18).string(map.value)
                .endLd()
        }

        for (element in `violationInfo`) {
            writer.tag(34).message(element)
        }
    }

    /**
     * Decodes one field whose tag has already been read. It returns false for numbers other than
     * 1–4 without reading anything, which leaves that field to the caller.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, `field`: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // A payload read replaces any earlier one instead of merging into it.
                val temp = Struct.newMutable()
                temp.readFrom(reader)
                `payload` = temp
            }
            2 -> `resourceType` = reader.string()
            3 -> {
                var key: String? = null
                var value: String? = null
                // The entry's length prefix. The loop reads inner tags until the bytes consumed
                // since start reach it, and skips unknown inner fields. For example, "k"→"v" is 6
                // bytes: tag 10, length 1, 'k', tag 18, length 1, 'v'.
                val size = reader.int32()
                val start = reader.readBytes

                while (size > reader.readBytes - start) {
                    val inner = reader.tag()

                    when (WireType.getFieldNumber(inner)) {
                        1 -> key = reader.string()
                        2 -> value = reader.string()
                        else -> reader.skip(WireType.getWireType(inner))
                    }
                }

                // An entry without a key or without a value stores the empty string for it.
                `resourceTags`[key ?: ""] = value ?: ""
            }
            4 -> {
                val temp = ViolationInfo.newMutable()
                temp.readFrom(reader)
                // Each occurrence of field 4 appends one element to the list.
                `violationInfo`.add(temp)
            }
            else -> return false
        }
        return true
    }
}
