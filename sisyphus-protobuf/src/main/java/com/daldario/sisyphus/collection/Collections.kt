package com.daldario.sisyphus.collection

/**
 * Element-wise equality of two lists or sets in iteration order; byte arrays compare by content.
 * Null equals only null.
 */
infix fun <T> Collection<T>?.contentEquals(other: Collection<T>?): Boolean {
    if (this === other) return true
    if (this == null || other == null || this.size != other.size) return false
    val left = this.iterator()
    val right = other.iterator()
    while (left.hasNext()) {
        if (!valueEquals(left.next(), right.next())) return false
    }
    return true
}

/**
 * The same comparison as [Collection.contentEquals], called with both collections as arguments.
 */
@JvmName("contentEqualsOf")
fun <T> contentEquals(left: Collection<T>?, right: Collection<T>?): Boolean = left.contentEquals(right)

/**
 * Equality of two maps by key, ignoring order; byte array values compare by content.
 */
infix fun <K, V> Map<K, V>?.contentEquals(other: Map<K, V>?): Boolean {
    if (this === other) return true
    if (this == null || other == null || this.size != other.size) return false
    for ((key, value) in this) {
        if (!other.containsKey(key) || !valueEquals(value, other[key])) return false
    }
    return true
}

/**
 * The same comparison as [Map.contentEquals], called with both maps as arguments.
 */
@JvmName("mapContentEqualsOf")
fun <K, V> contentEquals(left: Map<K, V>?, right: Map<K, V>?): Boolean = left.contentEquals(right)

private fun valueEquals(left: Any?, right: Any?): Boolean {
    if (left is ByteArray && right is ByteArray) return left.contentEquals(right)
    return left == right
}
