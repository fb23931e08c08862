/*
 * Mutable implementation of ListServiceResponse with one repeated message field, `service`, number
 * 1, kept in a live list. Name and number lookups go to that list, and other fields fall back to
 * extension handling. Merge and clone serialize the source and read it back, so ServiceResponse
 * entries are appended as newly parsed mutable messages rather than shared.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServiceResponse
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ListServiceResponseImpl : AbstractMutableMessage<ListServiceResponse,
    MutableListServiceResponse>(), MutableListServiceResponse {
  /**
   * Returned as is by the getters; an empty list means the field is unset.
   */
  public override val service: MutableList<ServiceResponse> = mutableListOf()

  public override fun hasService(): Boolean = service.isNotEmpty()

  /**
   * Returns a copy of the entries taken before the list is emptied.
   */
  public override fun clearService(): List<ServiceResponse> = service.toList().also { service.clear() }

  override fun support(): MessageSupport<ListServiceResponse, MutableListServiceResponse> =
      ListServiceResponse.Companion

  override fun mergeWith(other: ListServiceResponse?) {
    if (other == null) {
      return
    }
    // Merge by re-reading the other message's serialized form into this one.
    val proto = other.toProto()
    // Appends the other message's services after the existing ones; for example, two existing
    // entries plus three merged give five.
    readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
  }

  @InternalProtoApi
  public override fun cloneMutable(): MutableListServiceResponse = ListServiceResponseImpl().apply { mergeWith(this@ListServiceResponseImpl)
      }

  override fun clear() {
    clearService()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
      "service" -> clearService()  else -> clearFieldInExtensions(fieldName) }

  override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
      1 -> clearService()  else -> clearFieldInExtensions(fieldNumber) }

  override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
      "service" -> service as T  else -> getFieldInExtensions<T>(fieldName) }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
      1 -> service as T  else -> getFieldInExtensions<T>(fieldNumber) }

  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "service" -> {
        service.clear()
        // Replaces the list contents; the cast to List<ServiceResponse> is unchecked.
        service += value as List<ServiceResponse>
      }
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> {
        service.clear()
        service += value as List<ServiceResponse>
      }
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
      "service" -> hasService()  else -> hasFieldInExtensions(fieldName) }

  override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
      1 -> hasService()  else -> hasFieldInExtensions(fieldNumber) }

  override fun equalsMessage(other: ListServiceResponse): Boolean {
    // Elements are compared in order with their own equals.
    if (!service.contentEquals(other.service)) return false
    return true
  }

  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    // Mixes in the field number and then each message's hash, in list order, so the same services
    // in a different order usually hash differently.
    service.forEach {
      result = result * 37 + 1
      result = result * 31 + it.hashCode()
    }
    return result
  }

  override fun writeFields(writer: Writer) {
    service.forEach {
      // Tag 10 marks field 1 as length-delimited; each service is written as a nested message.
      writer.tag(10).message(it)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        // readFrom(reader) reads the nested message's length prefix first and then exactly that
        // many bytes into a new ServiceResponse.
        service += ServiceResponse.Companion.newMutable().apply { readFrom(reader) }
        return true
      }
      else -> return false
    }
  }
}
