/*
 * Holds the two string fields of request metadata, each paired with a private presence flag, so
 * that an unset field and one set to an empty string stay distinct. Setters and clear functions
 * update the flag and call invalidCache. Fields are reached by property, by proto or Kotlin name,
 * or by field number, and names or numbers that match no field go to the base class's extension
 * handlers. Only present fields are compared, hashed, copied or written.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

class RequestMetadataImpl : com.daldario.sisyphus.protobuf.AbstractMutableMessage<com.daldario.sisyphus.cloud.audit.RequestMetadata, MutableRequestMetadata>(com.daldario.sisyphus.cloud.audit.RequestMetadata), MutableRequestMetadata {
  /**
   * Reads as an empty string while unset, and the setter marks the field present even when it is
   * given an empty string.
   */
  override var callerIp: String = ""
    get() = if(_hasCallerIp) field else ""
    set(value) {
      field = value
      _hasCallerIp = true
      invalidCache()
    }

  private var _hasCallerIp: Boolean = false

  override fun hasCallerIp(): Boolean {
    return _hasCallerIp
  }

  override var callerSuppliedUserAgent: String = ""
    get() = if(_hasCallerSuppliedUserAgent) field else ""
    set(value) {
      field = value
      _hasCallerSuppliedUserAgent = true
      invalidCache()
    }

  private var _hasCallerSuppliedUserAgent: Boolean = false

  override fun hasCallerSuppliedUserAgent(): Boolean {
    return _hasCallerSuppliedUserAgent
  }

  /**
   * Returns null, not an empty string, when the field was never set, so callers can tell that case
   * apart from a field set to empty. Assigning through the setter turns the flag back on, so the
   * flag must be reset after that assignment.
   */
  override fun clearCallerIp(): String? {
    if (!hasCallerIp()) {
      return null
    }
    val value = callerIp
    callerIp = ""
    _hasCallerIp = false
    invalidCache()
    return value
  }

  override fun clearCallerSuppliedUserAgent(): String? {
    if (!hasCallerSuppliedUserAgent()) {
      return null
    }
    val value = callerSuppliedUserAgent
    callerSuppliedUserAgent = ""
    _hasCallerSuppliedUserAgent = false
    invalidCache()
    return value
  }

  /**
   * Copies only the fields present in other, so absent fields never overwrite local values, while
   * a field that other has set to empty does overwrite. The unknown fields of other are added to
   * this message's own.
   */
  override fun mergeWith(other: com.daldario.sisyphus.cloud.audit.RequestMetadata?) {
    if (other == null) {
      return
    }
    if (other.hasCallerIp()) {
      callerIp = other.callerIp
    }
    if (other.hasCallerSuppliedUserAgent()) {
      callerSuppliedUserAgent = other.callerSuppliedUserAgent
    }
    unknownFields() += other.unknownFields()
  }

  /**
   * Leaves this message untouched: the copy takes other's present fields over its own, and a null
   * other yields a plain copy.
   */
  override fun unionOf(other: com.daldario.sisyphus.cloud.audit.RequestMetadata?): com.daldario.sisyphus.cloud.audit.RequestMetadata {
    val metadata = cloneMutable()
    if (other != null) {
      metadata.mergeWith(other)
    }
    return metadata
  }

  override fun clone(): com.daldario.sisyphus.cloud.audit.RequestMetadata = cloneMutable()

  @com.daldario.sisyphus.protobuf.InternalProtoApi
  override fun cloneMutable(): MutableRequestMetadata {
    val impl = RequestMetadataImpl()
    impl.mergeWith(this)
    return impl
  }

  override fun clear() {
    clearCallerIp()
    clearCallerSuppliedUserAgent()
    clearAllFieldInExtensions()
    unknownFields().clear()
    invalidCache()
  }

  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "caller_supplied_user_agent" -> clearCallerSuppliedUserAgent()
      "caller_ip" -> clearCallerIp()
      "callerIp" -> clearCallerIp()
      "callerSuppliedUserAgent" -> clearCallerSuppliedUserAgent()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * The cast to T is unchecked, so asking for the wrong type fails later, at the point where the
   * caller uses the value.
   */
  override fun <T> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "caller_supplied_user_agent" -> callerSuppliedUserAgent
      "caller_ip" -> callerIp
      "callerIp" -> callerIp
      "callerSuppliedUserAgent" -> callerSuppliedUserAgent
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  override fun getProperty(fieldName: String): kotlin.reflect.KProperty<*>? {
    return when (fieldName) {
      "caller_supplied_user_agent" -> com.daldario.sisyphus.cloud.audit.RequestMetadata::callerSuppliedUserAgent
      "caller_ip" -> com.daldario.sisyphus.cloud.audit.RequestMetadata::callerIp
      "callerIp" -> com.daldario.sisyphus.cloud.audit.RequestMetadata::callerIp
      "callerSuppliedUserAgent" -> com.daldario.sisyphus.cloud.audit.RequestMetadata::callerSuppliedUserAgent
      else -> getPropertyInExtensions(fieldName)
    }
  }

  /**
   * A value that is not a String fails the cast and throws before the field is changed.
   */
  override fun <T> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "caller_supplied_user_agent" -> callerSuppliedUserAgent = value as String
      "caller_ip" -> callerIp = value as String
      "callerIp" -> callerIp = value as String
      "callerSuppliedUserAgent" -> callerSuppliedUserAgent = value as String
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "caller_supplied_user_agent" -> hasCallerSuppliedUserAgent()
      "caller_ip" -> hasCallerIp()
      "callerIp" -> hasCallerIp()
      "callerSuppliedUserAgent" -> hasCallerSuppliedUserAgent()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  /**
   * Number 1 is caller_ip and number 2 is caller_supplied_user_agent, matching readField and the
   * tags in writeFields.
   */
  override fun clear(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearCallerIp()
      2 -> clearCallerSuppliedUserAgent()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  override fun <T> get(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> callerIp
      2 -> callerSuppliedUserAgent
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  override fun getProperty(fieldNumber: Int): kotlin.reflect.KProperty<*>? {
    return when (fieldNumber) {
      1 -> com.daldario.sisyphus.cloud.audit.RequestMetadata::callerIp
      2 -> com.daldario.sisyphus.cloud.audit.RequestMetadata::callerSuppliedUserAgent
      else -> getPropertyInExtensions(fieldNumber)
    }
  }

  override fun <T> set(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> callerIp = value as String
      2 -> callerSuppliedUserAgent = value as String
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  override fun has(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasCallerIp()
      2 -> hasCallerSuppliedUserAgent()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Presence is compared before value, so an unset field and one set to empty are unequal. Unknown
   * fields and extensions are not compared.
   */
  override fun equals(other: com.daldario.sisyphus.cloud.audit.RequestMetadata): Boolean {
    if (hasCallerIp() != other.hasCallerIp()) {
      return false
    }
    if (hasCallerIp()) {
      if (callerIp != other.callerIp) {
        return false
      }
    }
    if (hasCallerSuppliedUserAgent() != other.hasCallerSuppliedUserAgent()) {
      return false
    }
    if (hasCallerSuppliedUserAgent()) {
      if (callerSuppliedUserAgent != other.callerSuppliedUserAgent) {
        return false
      }
    }
    return true
  }

  /**
   * Mixes each present field's number and value into the class hash. With only callerIp set, the
   * result is 31 * (37 * h + 1) + callerIp.hashCode(), where h is the class hash, and Int overflow
   * wraps.
   */
  override fun computeHashCode(): Int {
    var result = this::class.java.hashCode()
    if (hasCallerIp()) {
      result = 37 * result + 1
      result = 31 * result + callerIp.hashCode()
    }
    if (hasCallerSuppliedUserAgent()) {
      result = 37 * result + 2
      result = 31 * result + callerSuppliedUserAgent.hashCode()
    }
    return result
  }

  /**
   * Each tag is the field number shifted left three bits plus wire type 2 for length-delimited
   * data, which gives 10 for field 1 and 18 for field 2.
   */
  override fun writeFields(writer: com.daldario.sisyphus.protobuf.coded.Writer) {
    if (hasCallerIp()) {
      writer
          .tag(10)
          .string(callerIp)
    }
    if (hasCallerSuppliedUserAgent()) {
      writer
          .tag(18)
          .string(callerSuppliedUserAgent)
    }
  }

  /**
   * The wire type is not checked, and returning false for any other field number leaves that field
   * for the caller to handle.
   */
  @com.daldario.sisyphus.protobuf.InternalProtoApi
  override fun readField(reader: com.daldario.sisyphus.protobuf.coded.Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> {
        callerIp = reader.string()
      }
      2 -> {
        callerSuppliedUserAgent = reader.string()
      }
      else -> {
        return false
      }
    }
    return true
  }
}
