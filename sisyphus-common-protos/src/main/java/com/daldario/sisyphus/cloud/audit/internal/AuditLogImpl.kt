/*
 * Holds one mutable audit-log protobuf message with fifteen fields and moves it to and from the
 * tag-based Writer and Reader wire format. String and Long fields track presence with private
 * flags, message fields treat null as absent, and the repeated authorizationInfo list counts as
 * present when it is non-empty. The has and clear methods, the generic get/set/has/clear
 * dispatchers and writeFields all follow these presence rules. mergeWith and cloneMutable depend
 * on readField, because they serialize a message and decode the bytes back. Generic access accepts
 * a field name in camelCase or snake_case, or a field number, and passes unknown keys on to the
 * extension handlers.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuditLog
import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.cloud.audit.PolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.cloud.audit.ResourceLocation
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.rpc.Status

import java.io.ByteArrayInputStream

/**
 * Marked as internal proto API. Callers normally reach it through the MutableAuditLog interface,
 * and AuditLog supplies the MessageSupport.
 */
@InternalProtoApi
class AuditLogImpl : AbstractMutableMessage<AuditLog, MutableAuditLog>(), MutableAuditLog {
  /**
   * Presence is tracked apart from the value, so an explicitly set empty string still counts as
   * present and is still written by writeFields.
   */
  private var _hasServiceName: Boolean = false

  override var serviceName: String = ""
      get() = if (_hasServiceName) field else ""
      set(value) {
        field = value
        // Any assignment, including "", marks the field present. The only way to make it absent
        // again is clearServiceName.
        _hasServiceName = true
      }

  private var _hasMethodName: Boolean = false

  override var methodName: String = ""
      get() = if (_hasMethodName) field else ""
      set(value) {
        field = value
        _hasMethodName = true
      }

  private var _hasResourceName: Boolean = false

  override var resourceName: String = ""
      get() = if (_hasResourceName) field else ""
      set(value) {
        field = value
        _hasResourceName = true
      }

  /**
   * Message-typed fields keep no flag. Null means absent, and the has methods test for non-null.
   */
  override var resourceLocation: ResourceLocation? = null

  override var resourceOriginalState: Struct? = null

  private var _hasNumResponseItems: Boolean = false

  /**
   * When absent, the getter returns 0L no matter what the backing field holds.
   */
  override var numResponseItems: Long = 0L
      get() = if (_hasNumResponseItems) field else 0L
      set(value) {
        field = value
        _hasNumResponseItems = true
      }

  override var status: Status? = null

  override var authenticationInfo: AuthenticationInfo? = null

  /**
   * A val list that is changed in place. The setters and clearAuthorizationInfo replace its
   * contents and keep the same list object.
   */
  override val authorizationInfo: MutableList<AuthorizationInfo> = ArrayList()

  override var policyViolationInfo: PolicyViolationInfo? = null

  override var requestMetadata: RequestMetadata? = null

  override var request: Struct? = null

  override var response: Struct? = null

  override var metadata: Struct? = null

  /**
   * Typed as a generic Message and written and read as a packed any value, not as a concrete
   * message type.
   */
  @Deprecated("serviceData has been marked as deprecated")
  override var serviceData: Message<*, *>? = null

  override fun hasServiceName(): Boolean {
    return _hasServiceName
  }

  /**
   * Returns the previous value, or null when the field was never set. An explicitly set "" is
   * returned as "", not null.
   */
  override fun clearServiceName(): String? {
    if (!hasServiceName()) {
      return null
    }
    val result = serviceName
    serviceName = ""
    // This must come after the assignment above, because the setter turns the flag back on when it
    // stores "".
    _hasServiceName = false
    return result
  }

  override fun hasMethodName(): Boolean {
    return _hasMethodName
  }

  override fun clearMethodName(): String? {
    if (!hasMethodName()) {
      return null
    }
    val result = methodName
    methodName = ""
    _hasMethodName = false
    return result
  }

  override fun hasResourceName(): Boolean {
    return _hasResourceName
  }

  override fun clearResourceName(): String? {
    if (!hasResourceName()) {
      return null
    }
    val result = resourceName
    resourceName = ""
    _hasResourceName = false
    return result
  }

  override fun hasResourceLocation(): Boolean {
    return resourceLocation != null
  }

  override fun clearResourceLocation(): ResourceLocation? {
    if (!hasResourceLocation()) {
      return null
    }
    val result = resourceLocation
    resourceLocation = null
    return result
  }

  override fun hasResourceOriginalState(): Boolean {
    return resourceOriginalState != null
  }

  override fun clearResourceOriginalState(): Struct? {
    if (!hasResourceOriginalState()) {
      return null
    }
    val result = resourceOriginalState
    resourceOriginalState = null
    return result
  }

  override fun hasNumResponseItems(): Boolean {
    return _hasNumResponseItems
  }

  /**
   * The result is boxed so that absence (null) can be told apart from an explicitly set 0, which
   * returns 0L.
   */
  override fun clearNumResponseItems(): Long? {
    if (!hasNumResponseItems()) {
      return null
    }
    val result = numResponseItems
    numResponseItems = 0L
    _hasNumResponseItems = false
    return result
  }

  override fun hasStatus(): Boolean {
    return status != null
  }

  override fun clearStatus(): Status? {
    if (!hasStatus()) {
      return null
    }
    val result = status
    status = null
    return result
  }

  override fun hasAuthenticationInfo(): Boolean {
    return authenticationInfo != null
  }

  override fun clearAuthenticationInfo(): AuthenticationInfo? {
    if (!hasAuthenticationInfo()) {
      return null
    }
    val result = authenticationInfo
    authenticationInfo = null
    return result
  }

  override fun hasAuthorizationInfo(): Boolean {
    return authorizationInfo.isNotEmpty()
  }

  /**
   * Never returns null. It copies the list before clearing it, so the caller gets the old
   * elements, or an empty list when there were none.
   */
  override fun clearAuthorizationInfo(): List<AuthorizationInfo> {
    val result = authorizationInfo.toList()
    authorizationInfo.clear()
    return result
  }

  override fun hasPolicyViolationInfo(): Boolean {
    return policyViolationInfo != null
  }

  override fun clearPolicyViolationInfo(): PolicyViolationInfo? {
    if (!hasPolicyViolationInfo()) {
      return null
    }
    val result = policyViolationInfo
    policyViolationInfo = null
    return result
  }

  override fun hasRequestMetadata(): Boolean {
    return requestMetadata != null
  }

  override fun clearRequestMetadata(): RequestMetadata? {
    if (!hasRequestMetadata()) {
      return null
    }
    val result = requestMetadata
    requestMetadata = null
    return result
  }

  override fun hasRequest(): Boolean {
    return request != null
  }

  override fun clearRequest(): Struct? {
    if (!hasRequest()) {
      return null
    }
    val result = request
    request = null
    return result
  }

  override fun hasResponse(): Boolean {
    return response != null
  }

  override fun clearResponse(): Struct? {
    if (!hasResponse()) {
      return null
    }
    val result = response
    response = null
    return result
  }

  override fun hasMetadata(): Boolean {
    return metadata != null
  }

  override fun clearMetadata(): Struct? {
    if (!hasMetadata()) {
      return null
    }
    val result = metadata
    metadata = null
    return result
  }

  override fun hasServiceData(): Boolean {
    return serviceData != null
  }

  override fun clearServiceData(): Message<*, *>? {
    if (!hasServiceData()) {
      return null
    }
    val result = serviceData
    serviceData = null
    return result
  }

  override fun support(): MessageSupport<AuditLog, MutableAuditLog> {
    return AuditLog
  }

  /**
   * Merges by serializing other and decoding those bytes into this, reading exactly their length.
   * Present scalar and string fields overwrite. authorizationInfo elements are appended. Each
   * present message field is replaced by a freshly decoded instance rather than combined with the
   * existing one.
   */
  override fun mergeWith(other: AuditLog?) {
    other ?: return
    other.toProto().let {
      this.readFrom(Reader(ByteArrayInputStream(it)), it.size)
    }
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableAuditLog {
    return AuditLogImpl().also {
      it.mergeWith(this)
    }
  }

  /**
   * Clears each field through its own clear method, so the presence flags are reset along with the
   * values.
   */
  override fun clear() {
    clearServiceName()
    clearMethodName()
    clearResourceName()
    clearResourceLocation()
    clearResourceOriginalState()
    clearNumResponseItems()
    clearStatus()
    clearAuthenticationInfo()
    clearAuthorizationInfo()
    clearPolicyViolationInfo()
    clearRequestMetadata()
    clearRequest()
    clearResponse()
    clearMetadata()
    clearServiceData()
  }

  /**
   * Accepts the camelCase and snake_case spelling of each multi-word field. Single-word fields
   * have one spelling. Any other name goes to the extension handler.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "serviceData", "service_data" -> clearServiceData()
      "serviceName", "service_name" -> clearServiceName()
      "policyViolationInfo", "policy_violation_info" -> clearPolicyViolationInfo()
      "resourceOriginalState", "resource_original_state" -> clearResourceOriginalState()
      "numResponseItems", "num_response_items" -> clearNumResponseItems()
      "methodName", "method_name" -> clearMethodName()
      "status" -> clearStatus()
      "metadata" -> clearMetadata()
      "resourceName", "resource_name" -> clearResourceName()
      "response" -> clearResponse()
      "resourceLocation", "resource_location" -> clearResourceLocation()
      "requestMetadata", "request_metadata" -> clearRequestMetadata()
      "authorizationInfo", "authorization_info" -> clearAuthorizationInfo()
      "request" -> clearRequest()
      "authenticationInfo", "authentication_info" -> clearAuthenticationInfo()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * These numbers match the field numbers used by readField and encoded in the tags in
   * writeFields.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      15 -> clearServiceData()
      7 -> clearServiceName()
      25 -> clearPolicyViolationInfo()
      19 -> clearResourceOriginalState()
      12 -> clearNumResponseItems()
      8 -> clearMethodName()
      2 -> clearStatus()
      18 -> clearMetadata()
      11 -> clearResourceName()
      17 -> clearResponse()
      20 -> clearResourceLocation()
      4 -> clearRequestMetadata()
      9 -> clearAuthorizationInfo()
      16 -> clearRequest()
      3 -> clearAuthenticationInfo()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  /**
   * The casts are unchecked. A wrong T fails at the caller's use site, not here. Absent strings
   * read as "", an absent numResponseItems as 0L, and absent messages as null.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "serviceData", "service_data" -> serviceData as T
      "serviceName", "service_name" -> serviceName as T
      "policyViolationInfo", "policy_violation_info" -> policyViolationInfo as T
      "resourceOriginalState", "resource_original_state" -> resourceOriginalState as T
      "numResponseItems", "num_response_items" -> numResponseItems as T
      "methodName", "method_name" -> methodName as T
      "status" -> status as T
      "metadata" -> metadata as T
      "resourceName", "resource_name" -> resourceName as T
      "response" -> response as T
      "resourceLocation", "resource_location" -> resourceLocation as T
      "requestMetadata", "request_metadata" -> requestMetadata as T
      "authorizationInfo", "authorization_info" -> authorizationInfo as T
      "request" -> request as T
      "authenticationInfo", "authentication_info" -> authenticationInfo as T
      else -> getFieldInExtensions(fieldName) as T
    }
  }

  override fun <T> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      15 -> serviceData as T
      7 -> serviceName as T
      25 -> policyViolationInfo as T
      19 -> resourceOriginalState as T
      12 -> numResponseItems as T
      8 -> methodName as T
      2 -> status as T
      18 -> metadata as T
      11 -> resourceName as T
      17 -> response as T
      20 -> resourceLocation as T
      4 -> requestMetadata as T
      9 -> authorizationInfo as T
      16 -> request as T
      3 -> authenticationInfo as T
      else -> getFieldInExtensions(fieldNumber) as T
    }
  }

  /**
   * String fields go through their setters and become present. A null value fails the String cast.
   * Message fields accept null, which makes them absent.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "serviceData", "service_data" -> serviceData = value as Message<*, *>?
      "serviceName", "service_name" -> serviceName = value as String
      "policyViolationInfo", "policy_violation_info" -> policyViolationInfo = value as PolicyViolationInfo?
      "resourceOriginalState", "resource_original_state" -> resourceOriginalState = value as Struct?
      "numResponseItems", "num_response_items" -> numResponseItems = (value as Number).toLong()
      "methodName", "method_name" -> methodName = value as String
      "status" -> status = value as Status?
      "metadata" -> metadata = value as Struct?
      "resourceName", "resource_name" -> resourceName = value as String
      "response" -> response = value as Struct?
      "resourceLocation", "resource_location" -> resourceLocation = value as ResourceLocation?
      "requestMetadata", "request_metadata" -> requestMetadata = value as RequestMetadata?
      "authorizationInfo", "authorization_info" -> {
        // Replaces the contents while keeping the same list object, so references handed out by
        // getFieldInCurrent stay tied to this message.
        authorizationInfo.clear()
        authorizationInfo.addAll(value as Collection<AuthorizationInfo>)
      }
      "request" -> request = value as Struct?
      "authenticationInfo", "authentication_info" -> authenticationInfo = value as AuthenticationInfo?
      else -> this.setFieldInExtensions(fieldName, value)
    }
  }

  /**
   * Same dispatch as the name-based setter, keyed by field number, with the same cast rules.
   */
  override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      15 -> serviceData = value as Message<*, *>?
      7 -> serviceName = value as String
      25 -> policyViolationInfo = value as PolicyViolationInfo?
      19 -> resourceOriginalState = value as Struct?
      12 -> numResponseItems = (value as Number).toLong()
      8 -> methodName = value as String
      2 -> status = value as Status?
      18 -> metadata = value as Struct?
      11 -> resourceName = value as String
      17 -> response = value as Struct?
      20 -> resourceLocation = value as ResourceLocation?
      4 -> requestMetadata = value as RequestMetadata?
      9 -> {
        // Clearing first makes a set replace the list. Without it, the new elements would be
        // appended, which is the merge behaviour of readField.
        authorizationInfo.clear()
        authorizationInfo.addAll(value as Collection<AuthorizationInfo>)
      }
      16 -> request = value as Struct?
      3 -> authenticationInfo = value as AuthenticationInfo?
      else -> this.setFieldInExtensions(fieldNumber, value)
    }
  }

  /**
   * Uses the same presence rules as the has methods. authorizationInfo is present only when the
   * list is non-empty.
   */
  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "serviceData", "service_data" -> hasServiceData()
      "serviceName", "service_name" -> hasServiceName()
      "policyViolationInfo", "policy_violation_info" -> hasPolicyViolationInfo()
      "resourceOriginalState", "resource_original_state" -> hasResourceOriginalState()
      "numResponseItems", "num_response_items" -> hasNumResponseItems()
      "methodName", "method_name" -> hasMethodName()
      "status" -> hasStatus()
      "metadata" -> hasMetadata()
      "resourceName", "resource_name" -> hasResourceName()
      "response" -> hasResponse()
      "resourceLocation", "resource_location" -> hasResourceLocation()
      "requestMetadata", "request_metadata" -> hasRequestMetadata()
      "authorizationInfo", "authorization_info" -> hasAuthorizationInfo()
      "request" -> hasRequest()
      "authenticationInfo", "authentication_info" -> hasAuthenticationInfo()
      else -> this.hasFieldInExtensions(fieldName)
    }
  }

  /**
   * Same checks as the name-based version, keyed by the field numbers that readField decodes.
   */
  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      15 -> hasServiceData()
      7 -> hasServiceName()
      25 -> hasPolicyViolationInfo()
      19 -> hasResourceOriginalState()
      12 -> hasNumResponseItems()
      8 -> hasMethodName()
      2 -> hasStatus()
      18 -> hasMetadata()
      11 -> hasResourceName()
      17 -> hasResponse()
      20 -> hasResourceLocation()
      4 -> hasRequestMetadata()
      9 -> hasAuthorizationInfo()
      16 -> hasRequest()
      3 -> hasAuthenticationInfo()
      else -> this.hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares values through the getters, so presence is ignored. An explicitly set "" or 0L equals
   * an unset field.
   */
  override fun equalsMessage(other: AuditLog): Boolean {
    if (serviceName != other.serviceName) return false
    if (methodName != other.methodName) return false
    if (resourceName != other.resourceName) return false
    if (resourceLocation != other.resourceLocation) return false
    if (resourceOriginalState != other.resourceOriginalState) return false
    if (numResponseItems != other.numResponseItems) return false
    if (status != other.status) return false
    if (authenticationInfo != other.authenticationInfo) return false
    // The repeated field is compared with contentEquals, not with !=.
    if (!authorizationInfo.contentEquals(other.authorizationInfo)) return false
    if (policyViolationInfo != other.policyViolationInfo) return false
    if (requestMetadata != other.requestMetadata) return false
    if (request != other.request) return false
    if (response != other.response) return false
    if (metadata != other.metadata) return false
    if (serviceData != other.serviceData) return false

    return true
  }

  /**
   * Only present fields contribute, and the string and number fields only when they differ from
   * their defaults, matching equalsMessage. Each one mixes in its field number times 37 and then
   * its value times 31, so a value cannot be mistaken for the same value under another field.
   */
  override fun computeHashCode(): Int {
    // Starting from the class hash means an empty message hashes to the class hash alone. Int
    // arithmetic wraps silently on overflow.
    var result = this.javaClass.hashCode()
    if (serviceName.isNotEmpty()) {
      // Worked example: with only serviceName "x" set, the result is (h * 37 + 7) * 31 + 120,
      // where h is the class hash and 120 is "x".hashCode().
      result = result * 37 + 7
      result = result * 31 + serviceName.hashCode()
    }
    if (methodName.isNotEmpty()) {
      result = result * 37 + 8
      result = result * 31 + methodName.hashCode()
    }
    if (resourceName.isNotEmpty()) {
      result = result * 37 + 11
      result = result * 31 + resourceName.hashCode()
    }
    if (hasResourceLocation()) {
      result = result * 37 + 20
      result = result * 31 + resourceLocation!!.hashCode()
    }
    if (hasResourceOriginalState()) {
      result = result * 37 + 19
      result = result * 31 + resourceOriginalState!!.hashCode()
    }
    if (numResponseItems != 0L) {
      result = result * 37 + 12
      result = result * 31 + numResponseItems.hashCode()
    }
    if (hasStatus()) {
      result = result * 37 + 2
      result = result * 31 + status!!.hashCode()
    }
    if (hasAuthenticationInfo()) {
      result = result * 37 + 3
      result = result * 31 + authenticationInfo!!.hashCode()
    }
    // Each element mixes in 9 again, so both the number of elements and their order affect the
    // result.
    for (item in authorizationInfo) {
      result = result * 37 + 9
      result = result * 31 + item.hashCode()
    }
    if (hasPolicyViolationInfo()) {
      result = result * 37 + 25
      result = result * 31 + policyViolationInfo!!.hashCode()
    }
    if (hasRequestMetadata()) {
      result = result * 37 + 4
      result = result * 31 + requestMetadata!!.hashCode()
    }
    if (hasRequest()) {
      result = result * 37 + 16
      result = result * 31 + request!!.hashCode()
    }
    if (hasResponse()) {
      result = result * 37 + 17
      result = result * 31 + response!!.hashCode()
    }
    if (hasMetadata()) {
      result = result * 37 + 18
      result = result * 31 + metadata!!.hashCode()
    }
    if (hasServiceData()) {
      result = result * 37 + 15
      result = result * 31 + serviceData!!.hashCode()
    }

    return result
  }

  /**
   * Each tag is the field number shifted left three bits plus the wire type. For example, 58 = 7 *
   * 8 + 2, which is field 7 length-delimited, and 96 = 12 * 8 + 0, which is field 12 as a varint.
   */
  override fun writeFields(writer: Writer) {
    // Writes a field only when it is present, so an explicitly set empty string is written even
    // though equalsMessage and computeHashCode ignore it.
    if (hasServiceName()) {
      writer.tag(58).string(serviceName)
    }
    if (hasMethodName()) {
      writer.tag(66).string(methodName)
    }
    if (hasResourceName()) {
      writer.tag(90).string(resourceName)
    }
    if (hasResourceLocation()) {
      // 162 = 20 * 8 + 2. Nested messages use wire type 2, length-delimited.
      writer.tag(162).message(resourceLocation)
    }
    if (hasResourceOriginalState()) {
      writer.tag(154).message(resourceOriginalState)
    }
    // 96 encodes field 12 with wire type 0, the varint encoding used for int64.
    if (hasNumResponseItems()) {
      writer.tag(96).int64(numResponseItems)
    }
    if (hasStatus()) {
      writer.tag(18).message(status)
    }
    if (hasAuthenticationInfo()) {
      writer.tag(26).message(authenticationInfo)
    }
    // A repeated field is written as one tag and message per element, in list order. An empty list
    // writes nothing.
    authorizationInfo.forEach {
      writer.tag(74).message(it)
    }
    if (hasPolicyViolationInfo()) {
      // 202 = 25 * 8 + 2. Field numbers above 15 need a tag value over 127.
      writer.tag(202).message(policyViolationInfo)
    }
    if (hasRequestMetadata()) {
      writer.tag(34).message(requestMetadata)
    }
    if (hasRequest()) {
      writer.tag(130).message(request)
    }
    if (hasResponse()) {
      writer.tag(138).message(response)
    }
    if (hasMetadata()) {
      writer.tag(146).message(metadata)
    }
    if (hasServiceData()) {
      // 122 = 15 * 8 + 2. The value goes through any() rather than message(), which matches
      // reader.any() in readField.
      writer.tag(122).any(serviceData)
    }
  }

  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      // Assigning through the setter marks the field present, even when the decoded string is
      // empty.
      7 -> serviceName = reader.string()

      8 -> methodName = reader.string()

      11 -> resourceName = reader.string()

      // Each occurrence builds a new mutable instance and reads the nested message into it. A
      // second occurrence of the same field replaces the first instead of merging with it.
      20 -> resourceLocation = ResourceLocation.newMutable().apply { readFrom(reader) }

      19 -> resourceOriginalState =
          Struct.newMutable().apply { readFrom(reader) }

      // The field is marked present even when the decoded value is 0.
      12 -> numResponseItems = reader.int64()

      2 -> status = Status.newMutable().apply { readFrom(reader) }

      3 -> authenticationInfo = AuthenticationInfo.newMutable().apply { readFrom(reader) }

      // Repeated occurrences are appended, so merging or decoding the same bytes twice doubles the
      // list.
      9 -> authorizationInfo
          .add(AuthorizationInfo.newMutable().apply { readFrom(reader) })

      25 -> policyViolationInfo = PolicyViolationInfo.newMutable().apply { readFrom(reader) }

      4 -> requestMetadata = RequestMetadata.newMutable().apply { readFrom(reader) }

      16 -> request = Struct.newMutable().apply { readFrom(reader) }

      17 -> response = Struct.newMutable().apply { readFrom(reader) }

      18 -> metadata = Struct.newMutable().apply { readFrom(reader) }

      // Read as a packed any value, the counterpart of writer.any in writeFields.
      15 -> serviceData = reader.any()

      else -> return false
    }
    // Reached only for the field numbers listed above. Every other number has already returned
    // false.
    return true
  }
}
