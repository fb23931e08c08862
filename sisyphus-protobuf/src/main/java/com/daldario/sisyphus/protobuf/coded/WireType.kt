package com.daldario.sisyphus.protobuf.coded

/**
 * Protobuf wire types. The ordinal of each constant is its number on the wire.
 */
enum class WireType {
    VARINT,
    FIXED64,
    LENGTH_DELIMITED,
    START_GROUP,
    END_GROUP,
    FIXED32;

    companion object {
        fun getWireType(tag: Int): WireType = entries[tag and 7]

        fun getFieldNumber(tag: Int): Int = tag ushr 3
    }
}
