package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.FieldInfoSupport
import com.daldario.sisyphus.api.internal.MutableFieldInfo
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldOptions

/**
 * Rich semantic information of an API field beyond basic typing.
 */
@ProtobufDefinition(".google.api.FieldInfo")
interface FieldInfo : Message<FieldInfo, MutableFieldInfo> {
    /**
     * The standard format of a field value. This does not explicitly configure
     * any API consumer, just documents the API's format for the field it is
     * applied to.
     */
    val format: Format

    fun hasFormat(): Boolean

    /**
     * The standard format of a field value. The supported formats are all backed
     * by either an RFC defined by the IETF or a Google-defined AIP.
     */
    @ProtobufDefinition(".google.api.FieldInfo.Format")
    enum class Format(override val number: Int, override val proto: String) : ProtoEnum<Format> {
        /**
         * Default, unspecified value.
         */
        UNSPECIFIED(0, "FORMAT_UNSPECIFIED"),

        /**
         * Universally Unique Identifier, version 4, value as defined by
         * https://datatracker.ietf.org/doc/html/rfc4122.
         */
        UUID4(1, "UUID4"),

        /**
         * Internet Protocol v4 value as defined by [RFC
         * 791](https://datatracker.ietf.org/doc/html/rfc791).
         */
        IPV4(2, "IPV4"),

        /**
         * Internet Protocol v6 value as defined by [RFC
         * 2460](https://datatracker.ietf.org/doc/html/rfc2460).
         */
        IPV6(3, "IPV6"),

        /**
         * An IP address in either v4 or v6 format as described by the individual
         * values defined herein. See the comments on the IPV4 and IPV6 types for
         * allowed normalizations of each.
         */
        IPV4_OR_IPV6(4, "IPV4_OR_IPV6");

        override fun support(): EnumSupport<Format> = Companion

        companion object : FieldInfoSupport.FormatSupport()
    }

    companion object : FieldInfoSupport() {
        const val FORMAT_FIELD_NAME: String = "format"

        const val FORMAT_FIELD_NUMBER: Int = 1
    }
}

/**
 * Rich semantic descriptor of an API field beyond the basic typing.
 *
 * google.api.FieldInfo field_info = 291403980;
 */
val FieldOptions.fieldInfo: FieldInfo?
    get() = this[291403980] as FieldInfo?

/**
 * Null when the option is not set; the extension support has no default message.
 */
var MutableFieldOptions.fieldInfo: FieldInfo?
    get() = this[291403980] as FieldInfo?
    set(value) {
        this[291403980] = value
    }

fun FieldOptions.hasFieldInfo() = has(291403980)

fun MutableFieldOptions.clearFieldInfo() = clear(291403980) as FieldInfo?
