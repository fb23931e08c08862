/*
 * Holds a mutable ListLocationsResponse: a repeated list of Location messages as field 1 and an
 * optional next page token string as field 2. writeFields and readField map these fields to and
 * from the wire. The get, set, has and clear methods are keyed by name or by number and pass
 * unknown keys on to the extension methods. Merging and cloning both serialize and then re-read,
 * so they follow parsing rules: incoming locations are appended, and a token replaces this one
 * only if the incoming message has one set.
 */
package com.google.cloud.location.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.google.cloud.location.ListLocationsResponse
import com.google.cloud.location.Location
import java.io.ByteArrayInputStream

@InternalProtoApi
class ListLocationsResponseImpl :
    AbstractMutableMessage<ListLocationsResponse, MutableListLocationsResponse>(),
    MutableListLocationsResponse {
  override val locations: MutableList<Location> = mutableListOf()

  // Tracks whether nextPageToken has been explicitly set.
  private var _hasNextPageToken: Boolean = false

  /**
   * Reads as "" until assigned, and any assignment, even "", marks the token present, so presence
   * is tracked apart from the value.
   */
  override var nextPageToken: String = ""
    get() = if (_hasNextPageToken) field else ""
    set(value) {
      field = value
      _hasNextPageToken = true
    }

  override fun hasLocations(): Boolean = locations.isNotEmpty()

  override fun clearLocations(): List<Location> {
    // Returns a copy taken before clearing, so the caller keeps the old entries.
    return locations.toList().also { locations.clear() }
  }

  override fun hasNextPageToken(): Boolean = _hasNextPageToken

  override fun clearNextPageToken(): String? {
    if (!hasNextPageToken()) {
      return null
    }
    return nextPageToken.also {
      nextPageToken = ""
      // Must come after the assignment above, because the setter sets the flag back to true.
      _hasNextPageToken = false
    }
  }

  override fun support() =
      ListLocationsResponse
          as MessageSupport<ListLocationsResponse, MutableListLocationsResponse>

  override fun mergeWith(other: ListLocationsResponse?) {
    if (other == null) {
      return
    }

    val bytes = other.toProto()
    readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableListLocationsResponse {
    // The copy is filled by parsing this instance's bytes, so its locations are newly parsed
    // objects rather than shared references.
    return ListLocationsResponseImpl().apply { mergeWith(this@ListLocationsResponseImpl) }
  }

  override fun writeFields(writer: Writer) {
    // Tag 10 is field 1 with wire type 2 (length-delimited); one entry is written per location, so
    // an empty list writes nothing.
    this.locations.forEach {
      writer
          .tag(10)
          .message(it)
    }
    // Tag 18 is field 2 with wire type 2; the token is written only when explicitly set, even if
    // its value is empty.
    if (this.hasNextPageToken()) {
      writer
          .tag(18)
          .string(this.nextPageToken)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    // Any field number other than 1 or 2 returns false, reporting that the field was not consumed
    // here.
    when (field) {
      1 -> {
        // Each occurrence of field 1 parses one new Location and appends it, so repeated entries
        // add up rather than replace.
        val input = Location.newMutable()
        input.readFrom(reader)
        this.locations.add(input)
      }
      2 -> {
        this.nextPageToken = reader.string()
      }
      else -> return false
    }
    return true
  }

  override fun clear() {
    clearLocations()
    clearNextPageToken()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "locations" -> clearLocations()
      "next_page_token", "nextPageToken" -> clearNextPageToken()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearLocations()
      2 -> clearNextPageToken()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "locations" -> locations
      "next_page_token", "nextPageToken" -> nextPageToken
      else -> getFieldInExtensions(fieldName)
    }
        as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> locations
      2 -> nextPageToken
      else -> getFieldInExtensions(fieldNumber)
    }
        as T
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "locations" ->
          locations.apply {
            // The list is a val, so its contents are replaced in place; a value that is not a
            // Collection fails the cast.
            clear()
            addAll(value as Collection<Location>)
          }
      "next_page_token", "nextPageToken" -> nextPageToken = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 ->
          locations.apply {
            clear()
            addAll(value as Collection<Location>)
          }
      2 -> nextPageToken = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "locations" -> hasLocations()
      "next_page_token", "nextPageToken" -> hasNextPageToken()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasLocations()
      2 -> hasNextPageToken()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  override fun equalsMessage(other: ListLocationsResponse): Boolean {
    if (!locations.contentEquals(other.locations)) {
      return false
    }
    if (nextPageToken != other.nextPageToken) {
      return false
    }
    return true
  }

  override fun computeHashCode(): Int {
    // Starts from the class hash; each location mixes in field number 1 and then its own hash, so
    // list order changes the result, and the token counts only when set.
    var result = this::class.java.hashCode()
    this.locations.forEach {
      result = result * 37 + 1
      result = result * 31 + it.hashCode()
    }
    if (this.hasNextPageToken()) {
      result = result * 37 + 2
      result = result * 31 + nextPageToken.hashCode()
    }
    return result
  }
}
