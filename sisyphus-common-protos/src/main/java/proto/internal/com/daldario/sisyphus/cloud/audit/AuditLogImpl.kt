/*
 * Holds one mutable audit log record whose eleven declared fields each track presence apart from
 * their value, and maps every field to a protobuf field number and to both a snake_case and a
 * camelCase name. Setters store the value, mark it present and call invalidCache(); clear methods
 * restore the default, drop the presence mark and hand back the old value. The name- and
 * number-based dispatchers route get, set, has and clear to those members and send anything they
 * do not recognise to the extension helpers. writeFields emits only present fields, and readField
 * decodes one field per call. Cloning and union both build a fresh instance and fill it through
 * mergeWith.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.AuditLog
import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.rpc.Status
import kotlin.reflect.KProperty

/**
 * Extensions and unknown fields are managed through AbstractMutableMessage; this class handles
 * only the declared fields and passes any other name or number to the matching *InExtensions
 * helper.
 */
@Suppress("DuplicatedCode")
internal class AuditLogImpl : AbstractMutableMessage<AuditLog, MutableAuditLog>(AuditLog.Companion), MutableAuditLog {
    /**
     * Presence flag kept apart from the value, so an explicitly assigned empty string still counts
     * as set, is written out and takes part in equals and hashing; every other _has flag works the
     * same way.
     */
    private var _hasServiceName: Boolean = false

    /**
     * The getter returns the default whenever the flag is false, so readers never see a value left
     * in the backing field after a clear.
     */
    override var serviceName: String = ""
        get() = if (_hasServiceName) field else ""
        set(value) {
            field = value
            // Any assignment marks the field present, including one of the default "", and only
            // clearServiceName() turns the flag off again.
            _hasServiceName = true

            // Every setter and clear method ends with invalidCache(), so the change is made before
            // the base class is told the contents moved.
            invalidCache()
        }

    private var _hasMethodName: Boolean = false

    override var methodName: String = ""
        get() = if (_hasMethodName) field else ""
        set(value) {
            field = value
            _hasMethodName = true

            invalidCache()
        }

    private var _hasResourceName: Boolean = false

    override var resourceName: String = ""
        get() = if (_hasResourceName) field else ""
        set(value) {
            field = value
            _hasResourceName = true

            invalidCache()
        }

    private var _hasNumResponseItems: Boolean = false

    /**
     * Same pattern for a Long: the getter yields 0L while unset, and assigning 0L still marks the
     * field present.
     */
    override var numResponseItems: Long = 0L
        get() = if (_hasNumResponseItems) field else 0L
        set(value) {
            field = value
            _hasNumResponseItems = true

            invalidCache()
        }

    private var _hasStatus: Boolean = false

    override var status: Status? = null
        get() = if (_hasStatus) field else null
        set(value) {
            field = value
            // For message fields only a non-null value turns presence on; assigning null leaves
            // the flag as it was, so dropping presence goes through clearStatus().
            if (value != null) {
                _hasStatus = true
            }

            invalidCache()
        }

    private var _hasAuthenticationInfo: Boolean = false

    override var authenticationInfo: AuthenticationInfo? = null
        get() = if (_hasAuthenticationInfo) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasAuthenticationInfo = true
            }

            invalidCache()
        }

    /**
     * Repeated field with no flag: it counts as present when non-empty. The list object itself
     * never changes and is filled in place by set, merge and read.
     */
    override val authorizationInfo: MutableList<AuthorizationInfo> = mutableListOf()

    private var _hasRequestMetadata: Boolean = false

    override var requestMetadata: RequestMetadata? = null
        get() = if (_hasRequestMetadata) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasRequestMetadata = true
            }

            invalidCache()
        }

    private var _hasRequest: Boolean = false

    override var request: Struct? = null
        get() = if (_hasRequest) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasRequest = true
            }

            invalidCache()
        }

    private var _hasResponse: Boolean = false

    override var response: Struct? = null
        get() = if (_hasResponse) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasResponse = true
            }

            invalidCache()
        }

    private var _hasServiceData: Boolean = false

    override var serviceData: Message<*, *>? = null
        get() = if (_hasServiceData) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasServiceData = true
            }

            invalidCache()
        }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasServiceName(): Boolean =
            _hasServiceName

    /**
     * Returns null when unset, so a caller can tell "was never set" from "was set to the empty
     * string".
     */
    override fun clearServiceName(): String? {
        if (!_hasServiceName) {
            return null
        }
        val original = serviceName
        // This assignment runs the setter, which turns the flag back on; the flag reset on the
        // next line has to come after it, or the field would stay marked present.
        serviceName = ""
        _hasServiceName = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasMethodName(): Boolean =
            _hasMethodName

    override fun clearMethodName(): String? {
        if (!_hasMethodName) {
            return null
        }
        val original = methodName
        methodName = ""
        _hasMethodName = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasResourceName(): Boolean =
            _hasResourceName

    override fun clearResourceName(): String? {
        if (!_hasResourceName) {
            return null
        }
        val original = resourceName
        resourceName = ""
        _hasResourceName = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasNumResponseItems(): Boolean =
            _hasNumResponseItems

    /**
     * The result is a boxed Long?, for example 42L when the field held 42 and null when it was
     * unset.
     */
    override fun clearNumResponseItems(): Long? {
        if (!_hasNumResponseItems) {
            return null
        }
        val original = numResponseItems
        numResponseItems = 0L
        _hasNumResponseItems = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasStatus(): Boolean =
            _hasStatus

    override fun clearStatus(): Status? {
        if (!_hasStatus) {
            return null
        }
        val original = status
        status = null
        _hasStatus = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasAuthenticationInfo(): Boolean =
            _hasAuthenticationInfo

    override fun clearAuthenticationInfo(): AuthenticationInfo? {
        if (!_hasAuthenticationInfo) {
            return null
        }
        val original = authenticationInfo
        authenticationInfo = null
        _hasAuthenticationInfo = false

        invalidCache()
        return original
    }

    override fun hasAuthorizationInfo(): Boolean =
            authorizationInfo.isNotEmpty()

    /**
     * No presence check here. The list is copied with toList() before clear(), since returning the
     * live list would give the caller an empty one; when nothing was set the result is an empty
     * list, not null.
     */
    override fun clearAuthorizationInfo(): List<AuthorizationInfo> {
        val original = authorizationInfo.toList()
        authorizationInfo.clear()

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasRequestMetadata(): Boolean =
            _hasRequestMetadata

    override fun clearRequestMetadata(): RequestMetadata? {
        if (!_hasRequestMetadata) {
            return null
        }
        val original = requestMetadata
        requestMetadata = null
        _hasRequestMetadata = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasRequest(): Boolean =
            _hasRequest

    override fun clearRequest(): Struct? {
        if (!_hasRequest) {
            return null
        }
        val original = request
        request = null
        _hasRequest = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasResponse(): Boolean =
            _hasResponse

    override fun clearResponse(): Struct? {
        if (!_hasResponse) {
            return null
        }
        val original = response
        response = null
        _hasResponse = false

        invalidCache()
        return original
    }

    @Suppress("NOTHING_TO_INLINE")
    override fun hasServiceData(): Boolean =
            _hasServiceData

    override fun clearServiceData(): Message<*, *>? {
        if (!_hasServiceData) {
            return null
        }
        val original = serviceData
        serviceData = null
        _hasServiceData = false

        invalidCache()
        return original
    }

    /**
     * Only fields that other reports as present overwrite this object's fields; unset fields in
     * other leave ours alone. Merging other with only serviceName "s" into a log holding
     * methodName "a" keeps both. A null argument does nothing.
     */
    override fun mergeWith(other: AuditLog?) {
        if (other != null) {
            if (other.hasServiceName()) {
                serviceName = other.serviceName
            }
            if (other.hasMethodName()) {
                methodName = other.methodName
            }
            if (other.hasResourceName()) {
                resourceName = other.resourceName
            }
            if (other.hasNumResponseItems()) {
                numResponseItems = other.numResponseItems
            }
            if (other.hasStatus()) {
                // A present message field in other replaces ours outright; the two messages are
                // not merged field by field.
                status = other.status
            }
            if (other.hasAuthenticationInfo()) {
                authenticationInfo = other.authenticationInfo
            }
            // Repeated entries are appended, so merging two entries into a log with one gives
            // three.
            authorizationInfo += other.authorizationInfo
            if (other.hasRequestMetadata()) {
                requestMetadata = other.requestMetadata
            }
            if (other.hasRequest()) {
                request = other.request
            }
            if (other.hasResponse()) {
                response = other.response
            }
            if (other.hasServiceData()) {
                serviceData = other.serviceData
            }

            // Unknown fields are carried over too; extensions are not touched by this method.
            unknownFields() += other.unknownFields()
        }
    }

    /**
     * Neither this object nor other is modified: the result is a new mutable copy with other
     * merged on top.
     */
    override fun unionOf(other: AuditLog?): AuditLog {
        val result = cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result
    }

    override fun clone(): AuditLog =
            this.cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableAuditLog =
            AuditLogImpl().also {
                it.mergeWith(this)
            }

    /**
     * Runs every per-field clear so values and presence flags are both reset, then empties the
     * extensions and unknown fields.
     */
    override fun clear() {
        clearServiceName()
        clearMethodName()
        clearResourceName()
        clearNumResponseItems()
        clearStatus()
        clearAuthenticationInfo()
        clearAuthorizationInfo()
        clearRequestMetadata()
        clearRequest()
        clearResponse()
        clearServiceData()
        clearAllFieldInExtensions()
        unknownFields().clear()
        this.invalidCache()
    }

    /**
     * Accepts both the proto spelling and the Kotlin spelling of each name. The result is the
     * previous value, or null for a field that was unset.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        when (fieldName) {
            "service_name", "serviceName" -> return clearServiceName()
            "method_name", "methodName" -> return clearMethodName()
            "resource_name", "resourceName" -> return clearResourceName()
            "num_response_items", "numResponseItems" -> return clearNumResponseItems()
            "status" -> return clearStatus()
            "authentication_info", "authenticationInfo" -> return clearAuthenticationInfo()
            "authorization_info", "authorizationInfo" -> return clearAuthorizationInfo()
            "request_metadata", "requestMetadata" -> return clearRequestMetadata()
            "request" -> return clearRequest()
            "response" -> return clearResponse()
            "service_data", "serviceData" -> return clearServiceData()
        }
        // Names that match no declared field are cleared through the extension helpers.
        return clearFieldInExtensions(fieldName)
    }

    /**
     * These numbers match the ones readField dispatches on and the ones encoded in the writeFields
     * tags; for example 7 is service_name, written with tag 58.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            7 -> clearServiceName()
            8 -> clearMethodName()
            11 -> clearResourceName()
            12 -> clearNumResponseItems()
            2 -> clearStatus()
            3 -> clearAuthenticationInfo()
            9 -> clearAuthorizationInfo()
            4 -> clearRequestMetadata()
            16 -> clearRequest()
            17 -> clearResponse()
            15 -> clearServiceData()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Unset fields return their defaults ("", 0L or null), not a sign of absence, so use
        // hasFieldInCurrent to tell the two apart.
        when (fieldName) {
            "service_name", "serviceName" -> return serviceName as T
            "method_name", "methodName" -> return methodName as T
            "resource_name", "resourceName" -> return resourceName as T
            "num_response_items", "numResponseItems" -> return numResponseItems as T
            "status" -> return status as T
            "authentication_info", "authenticationInfo" -> return authenticationInfo as T
            "authorization_info", "authorizationInfo" -> return authorizationInfo as T
            "request_metadata", "requestMetadata" -> return requestMetadata as T
            "request" -> return request as T
            "response" -> return response as T
            "service_data", "serviceData" -> return serviceData as T
        }
        return getFieldInExtensions(fieldName) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            7 -> serviceName
            8 -> methodName
            11 -> resourceName
            12 -> numResponseItems
            2 -> status
            3 -> authenticationInfo
            9 -> authorizationInfo
            4 -> requestMetadata
            16 -> request
            17 -> response
            15 -> serviceData
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * The references point to AuditLog's interface properties, not to this implementation's, for
     * both name spellings.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        when (fieldName) {
            "service_name", "serviceName" -> return AuditLog::serviceName
            "method_name", "methodName" -> return AuditLog::methodName
            "resource_name", "resourceName" -> return AuditLog::resourceName
            "num_response_items", "numResponseItems" -> return AuditLog::numResponseItems
            "status" -> return AuditLog::status
            "authentication_info", "authenticationInfo" -> return AuditLog::authenticationInfo
            "authorization_info", "authorizationInfo" -> return AuditLog::authorizationInfo
            "request_metadata", "requestMetadata" -> return AuditLog::requestMetadata
            "request" -> return AuditLog::request
            "response" -> return AuditLog::response
            "service_data", "serviceData" -> return AuditLog::serviceData
        }
        return getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            7 -> AuditLog::serviceName
            8 -> AuditLog::methodName
            11 -> AuditLog::resourceName
            12 -> AuditLog::numResponseItems
            2 -> AuditLog::status
            3 -> AuditLog::authenticationInfo
            9 -> AuditLog::authorizationInfo
            4 -> AuditLog::requestMetadata
            16 -> AuditLog::request
            17 -> AuditLog::response
            15 -> AuditLog::serviceData
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The value is cast to the field's Kotlin type, so numResponseItems needs a Long (a boxed Int
     * fails the cast), and null is rejected for the string and Long fields but accepted for
     * message fields.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "service_name", "serviceName" -> serviceName = value as String
            "method_name", "methodName" -> methodName = value as String
            "resource_name", "resourceName" -> resourceName = value as String
            "num_response_items", "numResponseItems" -> numResponseItems = value as Long
            "status" -> status = value as Status?
            "authentication_info", "authenticationInfo" -> authenticationInfo = value as AuthenticationInfo?
            "authorization_info", "authorizationInfo" -> {
                // The whole list is replaced: old entries are dropped before the new ones are
                // added.
                authorizationInfo.clear()
                authorizationInfo += value as List<AuthorizationInfo>
            }
            "request_metadata", "requestMetadata" -> requestMetadata = value as RequestMetadata?
            "request" -> request = value as Struct?
            "response" -> response = value as Struct?
            "service_data", "serviceData" -> serviceData = value as Message<*, *>?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Same casts and list replacement as setFieldInCurrent, chosen by field number instead of
     * name.
     */
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            7 -> serviceName = value as String
            8 -> methodName = value as String
            11 -> resourceName = value as String
            12 -> numResponseItems = value as Long
            2 -> status = value as Status?
            3 -> authenticationInfo = value as AuthenticationInfo?
            9 -> {
                authorizationInfo.clear()
                authorizationInfo += value as List<AuthorizationInfo>
            }
            4 -> requestMetadata = value as RequestMetadata?
            16 -> request = value as Struct?
            17 -> response = value as Struct?
            15 -> serviceData = value as Message<*, *>?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Reports presence flags, not whether a value differs from its default; authorization_info is
     * present exactly when its list is non-empty.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        when (fieldName) {
            "service_name", "serviceName" -> return hasServiceName()
            "method_name", "methodName" -> return hasMethodName()
            "resource_name", "resourceName" -> return hasResourceName()
            "num_response_items", "numResponseItems" -> return hasNumResponseItems()
            "status" -> return hasStatus()
            "authentication_info", "authenticationInfo" -> return hasAuthenticationInfo()
            "authorization_info", "authorizationInfo" -> return hasAuthorizationInfo()
            "request_metadata", "requestMetadata" -> return hasRequestMetadata()
            "request" -> return hasRequest()
            "response" -> return hasResponse()
            "service_data", "serviceData" -> return hasServiceData()
        }
        return hasFieldInExtensions(fieldName)
    }

    /**
     * Number-based twin of hasFieldInCurrent; unknown numbers are checked against extensions.
     */
    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            7 -> hasServiceName()
            8 -> hasMethodName()
            11 -> hasResourceName()
            12 -> hasNumResponseItems()
            2 -> hasStatus()
            3 -> hasAuthenticationInfo()
            9 -> hasAuthorizationInfo()
            4 -> hasRequestMetadata()
            16 -> hasRequest()
            17 -> hasResponse()
            15 -> hasServiceData()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before value, so a log whose serviceName was set to "" is not equal to
     * one where it was never set. This method looks only at the declared fields.
     */
    override fun equals(other: AuditLog): Boolean {
        if (hasServiceName() != other.hasServiceName()) return false
        if (hasServiceName() && serviceName != other.serviceName) return false
        if (hasMethodName() != other.hasMethodName()) return false
        if (hasMethodName() && methodName != other.methodName) return false
        if (hasResourceName() != other.hasResourceName()) return false
        if (hasResourceName() && resourceName != other.resourceName) return false
        if (hasNumResponseItems() != other.hasNumResponseItems()) return false
        if (hasNumResponseItems() && numResponseItems != other.numResponseItems) return false
        if (hasStatus() != other.hasStatus()) return false
        if (hasStatus() && status != other.status) return false
        if (hasAuthenticationInfo() != other.hasAuthenticationInfo()) return false
        if (hasAuthenticationInfo() && authenticationInfo != other.authenticationInfo) return false
        // The repeated field has no flag, so it is compared through contentEquals on the lists
        // alone.
        if (!authorizationInfo.contentEquals(other.authorizationInfo)) return false
        if (hasRequestMetadata() != other.hasRequestMetadata()) return false
        if (hasRequestMetadata() && requestMetadata != other.requestMetadata) return false
        if (hasRequest() != other.hasRequest()) return false
        if (hasRequest() && request != other.request) return false
        if (hasResponse() != other.hasResponse()) return false
        if (hasResponse() && response != other.response) return false
        if (hasServiceData() != other.hasServiceData()) return false
        if (hasServiceData() && serviceData != other.serviceData) return false

        return true
    }

    /**
     * Starts from the class hash and, for each present field, multiplies by 37 and adds the field
     * number, then multiplies by 31 and adds the value hash. For serviceName with seed h that is
     * (h*37+7)*31 + serviceName.hashCode(). Int arithmetic wraps on overflow, and unset fields add
     * nothing, matching how equals treats presence.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasServiceName()) {
            result = result * 37 + 7
            result = result * 31 + serviceName.hashCode()
        }
        if (hasMethodName()) {
            result = result * 37 + 8
            result = result * 31 + methodName.hashCode()
        }
        if (hasResourceName()) {
            result = result * 37 + 11
            result = result * 31 + resourceName.hashCode()
        }
        if (hasNumResponseItems()) {
            result = result * 37 + 12
            result = result * 31 + numResponseItems.hashCode()
        }
        if (hasStatus()) {
            result = result * 37 + 2
            result = result * 31 + status.hashCode()
        }
        if (hasAuthenticationInfo()) {
            result = result * 37 + 3
            result = result * 31 + authenticationInfo.hashCode()
        }
        // Each element adds its own step with number 9, so list length and duplicate entries both
        // change the result.
        for (field in authorizationInfo) {
            result = result * 37 + 9
            result = result * 31 + field.hashCode()
        }
        if (hasRequestMetadata()) {
            result = result * 37 + 4
            result = result * 31 + requestMetadata.hashCode()
        }
        if (hasRequest()) {
            result = result * 37 + 16
            result = result * 31 + request.hashCode()
        }
        if (hasResponse()) {
            result = result * 37 + 17
            result = result * 31 + response.hashCode()
        }
        if (hasServiceData()) {
            result = result * 37 + 15
            result = result * 31 + serviceData.hashCode()
        }
        return result
    }

    // Tags are (field number << 3) | wire type.
    override fun writeFields(writer: Writer) {
        // Example: 58 = 7 << 3 | 2, field 7 with the length-delimited wire type that strings use.
        if (hasServiceName()) {
            writer.tag(58).string(serviceName)
        }
        if (hasMethodName()) {
            writer.tag(66).string(methodName)
        }
        if (hasResourceName()) {
            writer.tag(90).string(resourceName)
        }
        if (hasNumResponseItems()) {
            // 96 = 12 << 3 | 0; the only varint field here, written unpacked as a single value.
            writer.tag(96).int64(numResponseItems)
        }
        if (hasStatus()) {
            // 18 = 2 << 3 | 2: messages are length-delimited, as are 26, 74 and 34 below.
            writer.tag(18).message(status)
        }
        if (hasAuthenticationInfo()) {
            writer.tag(26).message(authenticationInfo)
        }
        // One tag-74 record per element, in list order, which readField appends back in the same
        // order.
        for (value in authorizationInfo) {
            writer.tag(74).message(value)
        }
        if (hasRequestMetadata()) {
            writer.tag(34).message(requestMetadata)
        }
        if (hasRequest()) {
            // 130 = 16 << 3 | 2 and 138 = 17 << 3 | 2 for the two Struct fields.
            writer.tag(130).message(request)
        }
        if (hasResponse()) {
            writer.tag(138).message(response)
        }
        if (hasServiceData()) {
            // 122 = 15 << 3 | 2; the payload is produced by the writer's any() encoding rather
            // than message().
            writer.tag(122).any(serviceData)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
        7 -> {
            serviceName = reader.string()
            true
        }
        8 -> {
            methodName = reader.string()
            true
        }
        11 -> {
            resourceName = reader.string()
            true
        }
        12 -> {
            // Field 12 takes either a single varint or a packed, length-prefixed run of varints.
            if (wire == WireType.VARINT.ordinal) {
                numResponseItems = reader.int64()
            } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                // The length prefix counts bytes, and the loop reads until readBytes has moved
                // that far past pos. Each value overwrites the last, so a 3-byte payload 0x05 0x96
                // 0x01 decodes 5, then 150, and leaves 150.
                val length = reader.int32()
                val pos = reader.readBytes
                while (length > reader.readBytes - pos) {
                    numResponseItems = reader.int64()
                }
            } else {
                // Any other wire type for field 12 aborts decoding with IllegalStateException.
                throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            }
            true
        }
        2 -> {
            // Each occurrence builds a fresh message from the stream and replaces any earlier one,
            // so a field repeated on the wire keeps only its last copy.
            status = Status.newMutable().apply { readFrom(reader) }
            true
        }
        3 -> {
            authenticationInfo = AuthenticationInfo.newMutable().apply { readFrom(reader) }
            true
        }
        9 -> {
            // Each occurrence is decoded into a new element and appended, keeping wire order.
            authorizationInfo += AuthorizationInfo.newMutable().apply { readFrom(reader) }
            true
        }
        4 -> {
            requestMetadata = RequestMetadata.newMutable().apply { readFrom(reader) }
            true
        }
        16 -> {
            request = Struct.newMutable().apply { readFrom(reader) }
            true
        }
        17 -> {
            response = Struct.newMutable().apply { readFrom(reader) }
            true
        }
        15 -> {
            // The reader's any() decodes the wrapped payload into a Message.
            serviceData = reader.any()
            true
        }
        else -> false
    }
}
