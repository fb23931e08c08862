/*
 * Implements the mutable form of the RequestMetadata protobuf message, with three string fields
 * and two nested message fields. Each string has its own presence flag, while a nested field
 * counts as present when it is non-null. Lookups by proto name, by Kotlin name or by field number
 * all go to the same typed properties, and anything else goes to the extension handlers. Merging
 * and cloning encode the source with toProto and decode it again through readField, so writeFields
 * and readField must agree on field numbers and wire format.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.context.AttributeContext.Peer
import com.daldario.sisyphus.rpc.context.AttributeContext.Request
import java.io.ByteArrayInputStream

/**
 * Created empty by RequestMetadataSupport.newMutable, so every field starts absent and reads as an
 * empty string or null.
 */
@InternalProtoApi
internal class RequestMetadataImpl : AbstractMutableMessage<RequestMetadata, MutableRequestMetadata>(), MutableRequestMetadata {
   override var callerIp: String = ""
      get() {
         // An absent field always reads as an empty string, whatever the backing field holds.
         return if (_hasCallerIp) {field } else ""
      }
      set(value) {
         field = value
         // Any assignment, even of an empty string, marks the field present, and writeFields will
         // then emit it.
         _hasCallerIp = true
      }

   /**
    * Presence flag read by hasCallerIp, writeFields and computeHashCode.
    */
   private var _hasCallerIp: Boolean = false

   override var callerSuppliedUserAgent: String = ""
      get() {
         return if (_hasCallerSuppliedUserAgent) {field } else ""
      }
      set(value) {
         field = value
         _hasCallerSuppliedUserAgent = true
      }

   private var _hasCallerSuppliedUserAgent: Boolean = false

   override var callerNetwork: String = ""
      get() {
         return if (_hasCallerNetwork) {field } else ""
      }
      set(value) {
         field = value
         _hasCallerNetwork = true
      }

   private var _hasCallerNetwork: Boolean = false

   /**
    * A nested field has no flag: it is present exactly when non-null.
    */
   override var requestAttributes: Request? = null

   override var destinationAttributes: Peer? = null

   override fun hasCallerIp(): Boolean {
      return _hasCallerIp
   }

   override fun clearCallerIp(): String? {
      if (!hasCallerIp()) {
         return null
      }
      // apply returns its receiver, which is the value read before the block runs, so the caller
      // gets the old string back. For example, after callerIp = "abc", clearing returns "abc" and
      // hasCallerIp() becomes false.
      return this.callerIp.apply {
         this@RequestMetadataImpl.callerIp = ""
         // This reset has to come after the assignment, because the setter on the line above turns
         // the flag back on.
         this@RequestMetadataImpl._hasCallerIp = false
      }
   }

   override fun hasCallerSuppliedUserAgent(): Boolean {
      return _hasCallerSuppliedUserAgent
   }

   override fun clearCallerSuppliedUserAgent(): String? {
      if (!hasCallerSuppliedUserAgent()) {
         return null
      }
      return this.callerSuppliedUserAgent.apply {
         this@RequestMetadataImpl.callerSuppliedUserAgent = ""
         this@RequestMetadataImpl._hasCallerSuppliedUserAgent = false
      }
   }

   override fun hasCallerNetwork(): Boolean {
      return _hasCallerNetwork
   }

   override fun clearCallerNetwork(): String? {
      if (!hasCallerNetwork()) {
         return null
      }
      return this.callerNetwork.apply {
         this@RequestMetadataImpl.callerNetwork = ""
         this@RequestMetadataImpl._hasCallerNetwork = false
      }
   }

   override fun hasRequestAttributes(): Boolean {
      return this.requestAttributes != null
   }

   override fun clearRequestAttributes(): Request? {
      if (!hasRequestAttributes()) {
         return null
      }
      // also returns the reference held before it is nulled, so the caller gets the removed
      // Request.
      return this.requestAttributes.also {
         this@RequestMetadataImpl.requestAttributes = null
      }
   }

   override fun hasDestinationAttributes(): Boolean {
      return this.destinationAttributes != null
   }

   override fun clearDestinationAttributes(): Peer? {
      if (!hasDestinationAttributes()) {
         return null
      }
      return this.destinationAttributes.also {
         this@RequestMetadataImpl.destinationAttributes = null
      }
   }

   override fun support(): MessageSupport<RequestMetadata, MutableRequestMetadata> {
      return RequestMetadata
   }

   /**
    * Merges by round-tripping through the wire format. Fields present in other overwrite the ones
    * here, and fields absent in other leave this message unchanged. Nested messages are replaced
    * by a newly decoded instance rather than merged field by field, because readField assigns a
    * fresh object.
    */
   override fun mergeWith(other: RequestMetadata?) {
      if (other == null) {
         return
      }
      val proto = other.toProto()
      this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
   }

   @InternalProtoApi
   override fun cloneMutable(): MutableRequestMetadata {
      // Copies by merging into an empty instance, so the clone shares no nested objects with this
      // one.
      return RequestMetadataImpl().apply {
         mergeWith(this@RequestMetadataImpl)
      }
   }

   /**
    * Calling clear on an absent field just returns null, so every field can be cleared without
    * checking it first.
    */
   override fun clear() {
      this.clearCallerIp()
      this.clearCallerSuppliedUserAgent()
      this.clearCallerNetwork()
      this.clearRequestAttributes()
      this.clearDestinationAttributes()
   }

   /**
    * Returns the removed value, or null if the field was absent.
    */
   override fun clearFieldInCurrent(fieldName: String): Any? {
      return when(fieldName) {
         "caller_ip", "callerIp" -> this.clearCallerIp()
         "caller_supplied_user_agent", "callerSuppliedUserAgent" -> this.clearCallerSuppliedUserAgent()
         "caller_network", "callerNetwork" -> this.clearCallerNetwork()
         "request_attributes", "requestAttributes" -> this.clearRequestAttributes()
         "destination_attributes", "destinationAttributes" -> this.clearDestinationAttributes()
         else -> clearFieldInExtensions(fieldName)
      }
   }

   /**
    * The numbers 1, 2, 3, 7 and 8 must match the tags used in writeFields and the cases in
    * readField.
    */
   override fun clearFieldInCurrent(fieldNumber: Int): Any? {
      return when(fieldNumber) {
         1 -> this.clearCallerIp()
         2 -> this.clearCallerSuppliedUserAgent()
         3 -> this.clearCallerNetwork()
         7 -> this.clearRequestAttributes()
         8 -> this.clearDestinationAttributes()
         else -> clearFieldInExtensions(fieldNumber)
      }
   }

   override fun <T> getFieldInCurrent(fieldName: String): T {
      // The cast to T is unchecked. If the caller asks for the wrong type, the failure shows up
      // where the result is used, not here.
      return (when(fieldName) {
         "caller_ip", "callerIp" -> this.callerIp
         "caller_supplied_user_agent", "callerSuppliedUserAgent" -> this.callerSuppliedUserAgent
         "caller_network", "callerNetwork" -> this.callerNetwork
         "request_attributes", "requestAttributes" -> this.requestAttributes
         "destination_attributes", "destinationAttributes" -> this.destinationAttributes
         else -> getFieldInExtensions(fieldName)
      }) as T
   }

   override fun <T> getFieldInCurrent(fieldNumber: Int): T {
      return (when(fieldNumber) {
         1 -> this.callerIp
         2 -> this.callerSuppliedUserAgent
         3 -> this.callerNetwork
         7 -> this.requestAttributes
         8 -> this.destinationAttributes
         else -> getFieldInExtensions(fieldNumber)
      }) as T
   }

   /**
    * A string field needs a String value, so passing null or another type makes the cast throw. A
    * nested field accepts null, which makes it absent.
    */
   override fun <T> setFieldInCurrent(fieldName: String, value: T) = when(fieldName) {
           "caller_ip", "callerIp" -> this.callerIp = value as String
           "caller_supplied_user_agent", "callerSuppliedUserAgent" -> this.callerSuppliedUserAgent = value as String
           "caller_network", "callerNetwork" -> this.callerNetwork = value as String
           "request_attributes", "requestAttributes" -> this.requestAttributes = value as Request?
           "destination_attributes", "destinationAttributes" -> this.destinationAttributes = value as Peer?
           else -> setFieldInExtensions(fieldName, value)
         }

   override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) = when(fieldNumber) {
           1 -> this.callerIp = value as String
           2 -> this.callerSuppliedUserAgent = value as String
           3 -> this.callerNetwork = value as String
           7 -> this.requestAttributes = value as Request?
           8 -> this.destinationAttributes = value as Peer?
           else -> setFieldInExtensions(fieldNumber, value)
         }

   override fun hasFieldInCurrent(fieldName: String): Boolean {
      return when(fieldName) {
         "caller_ip", "callerIp" -> this.hasCallerIp()
         "caller_supplied_user_agent", "callerSuppliedUserAgent" -> this.hasCallerSuppliedUserAgent()
         "caller_network", "callerNetwork" -> this.hasCallerNetwork()
         "request_attributes", "requestAttributes" -> this.hasRequestAttributes()
         "destination_attributes", "destinationAttributes" -> this.hasDestinationAttributes()
         else -> hasFieldInExtensions(fieldName)
      }
   }

   override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
      return when(fieldNumber) {
         1 -> this.hasCallerIp()
         2 -> this.hasCallerSuppliedUserAgent()
         3 -> this.hasCallerNetwork()
         7 -> this.hasRequestAttributes()
         8 -> this.hasDestinationAttributes()
         else -> hasFieldInExtensions(fieldNumber)
      }
   }

   /**
    * Compares the values returned by the getters, not the presence flags. An unset string and one
    * set to an empty string therefore compare equal here.
    */
   override fun equalsMessage(other: RequestMetadata): Boolean {
      if (this.callerIp != other.callerIp) {
         return false
      }
      if (this.callerSuppliedUserAgent != other.callerSuppliedUserAgent) {
         return false
      }
      if (this.callerNetwork != other.callerNetwork) {
         return false
      }
      if (this.requestAttributes != other.requestAttributes) {
         return false
      }
      if (this.destinationAttributes != other.destinationAttributes) {
         return false
      }
      return true
   }

   override fun computeHashCode(): Int {
      // Starts from the class hash. For each present field it first mixes in the field number with
      // multiplier 37, then the value with multiplier 31, so absent fields leave the hash
      // unchanged.
      var result = this::class.hashCode()
      if (this.hasCallerIp()) {
         result = (result * 37 + 1).hashCode()
         result = (result * 31 + this.callerIp.hashCode()).hashCode()
      }
      if (this.hasCallerSuppliedUserAgent()) {
         result = (result * 37 + 2).hashCode()
         result = (result * 31 + this.callerSuppliedUserAgent.hashCode()).hashCode()
      }
      if (this.hasCallerNetwork()) {
         result = (result * 37 + 3).hashCode()
         result = (result * 31 + this.callerNetwork.hashCode()).hashCode()
      }
      if (this.hasRequestAttributes()) {
         result = (result * 37 + 7).hashCode()
         result = (result * 31 + this.requestAttributes!!.hashCode()).hashCode()
      }
      if (this.hasDestinationAttributes()) {
         result = (result * 37 + 8).hashCode()
         result = (result * 31 + this.destinationAttributes!!.hashCode()).hashCode()
      }
      return result
   }

   override fun writeFields(writer: Writer) {
      // Tags are (field number << 3) | 2, the length-delimited wire type.
      if (this.hasCallerIp()) {
         writer.tag(10).string(this.callerIp)
      }
      if (this.hasCallerSuppliedUserAgent()) {
         writer.tag(18).string(this.callerSuppliedUserAgent)
      }
      if (this.hasCallerNetwork()) {
         writer.tag(26).string(this.callerNetwork)
      }
      if (this.hasRequestAttributes()) {
         // 58 = 7 << 3 | 2 and 66 = 8 << 3 | 2, which are fields 7 and 8.
         writer.tag(58).message(this.requestAttributes!!)
      }
      if (this.hasDestinationAttributes()) {
         writer.tag(66).message(this.destinationAttributes!!)
      }
   }

   @InternalProtoApi
   override fun readField(
      reader: Reader,
      field: Int,
      wire: Int
   ): Boolean {
      // Called once for each decoded field. The wire type is not checked; the field number alone
      // picks the decoder.
      when (field) {
         1 -> {
            this.callerIp = reader.string()
         }
         2 -> {
            this.callerSuppliedUserAgent = reader.string()
         }
         3 -> {
            this.callerNetwork = reader.string()
         }
         7 -> {
            // Each time the field occurs on the wire, a new Request is decoded and replaces any
            // earlier value.
            this.requestAttributes = Request.Companion.newMutable().apply {
                  this.readFrom(reader)
             }
         }
         8 -> {
            this.destinationAttributes = Peer.Companion.newMutable().apply {
                  this.readFrom(reader)
             }
         }
         else -> return false
      }
      return true
   }
}
