/*
 * Holds the mutable form of an audit context message with five fields: raw audit-log bytes, two
 * optional Struct snapshots of a request and a response, an item count and a target resource
 * string. Scalar fields track presence with private flags that their setters turn on, while the
 * Struct fields count as present when non-null. The generic accessors map both spellings of each
 * field name, and field numbers 1 to 5, onto the typed has, clear, get and set members, and pass
 * anything else to the extension handlers. Serialization writes only present fields in
 * field-number order, and reading assigns each decoded field through the same setters; merge and
 * clone both go through this byte path.
 */
package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.rpc.context.AuditContext
import java.io.ByteArrayInputStream

@InternalProtoApi
public class AuditContextImpl(
) : AbstractMutableMessage<AuditContext, MutableAuditContext>(), MutableAuditContext {
    /**
     * Presence flag for auditLog, turned on only by the setter and reset only by clearAuditLog, so
     * it tells an explicitly set empty array apart from an unset field.
     */
    private var _hasAuditLog: Boolean = false

    /**
     * While unset, reads return a fresh empty array; any assignment, even of an empty array, marks
     * the field present, so writeFields will emit it.
     */
    override var auditLog: ByteArray = byteArrayOf()
        get() = if (_hasAuditLog) field else byteArrayOf() ; set(value) { field = value ; _hasAuditLog = true  }

    /**
     * There is no separate flag: null means absent, and assigning null (for example through
     * setFieldInCurrent) makes hasScrubbedRequest return false.
     */
    override var scrubbedRequest: Struct? = null

    override var scrubbedResponse: Struct? = null

    private var _hasScrubbedResponseItemCount: Boolean = false

    /**
     * Example: setting this to 0 makes hasScrubbedResponseItemCount true, so writeFields emits tag
     * 32 with value 0, even though the getter returns the same 0 it returns when unset.
     */
    override var scrubbedResponseItemCount: Int = 0
        get() = if (_hasScrubbedResponseItemCount) field else 0 ; set(value) { field = value ; _hasScrubbedResponseItemCount = true  }

    private var _hasTargetResource: Boolean = false

    override var targetResource: String = ""
        get() = if (_hasTargetResource) field else "" ; set(value) { field = value ; _hasTargetResource = true  }

    public override fun hasAuditLog(): Boolean {
        return _hasAuditLog
    }
    
    /**
     * Returns the previous bytes, or null when the field was never set, so callers can tell absent
     * from empty.
     */
    public override fun clearAuditLog(): ByteArray? {
        if (!hasAuditLog()) {
            return null
        }
        
        val originalValue = auditLog
        // The setter turns the flag back on, so the flag has to be cleared after this assignment,
        // not before it.
        auditLog = byteArrayOf()
        _hasAuditLog = false
        return originalValue
    }
    
    public override fun hasScrubbedRequest(): Boolean {
        return scrubbedRequest != null
    }
    
    /**
     * Returns the removed Struct, or null when it was absent; clearing only drops the reference.
     */
    public override fun clearScrubbedRequest(): Struct? {
        if (!hasScrubbedRequest()) {
            return null
        }
        
        val originalValue = scrubbedRequest
        scrubbedRequest = null
        return originalValue
    }
    
    public override fun hasScrubbedResponse(): Boolean {
        return scrubbedResponse != null
    }
    
    public override fun clearScrubbedResponse(): Struct? {
        if (!hasScrubbedResponse()) {
            return null
        }
        
        val originalValue = scrubbedResponse
        scrubbedResponse = null
        return originalValue
    }
    
    public override fun hasScrubbedResponseItemCount(): Boolean {
        return _hasScrubbedResponseItemCount
    }
    
    /**
     * A null return means the field was unset; a present zero comes back as 0.
     */
    public override fun clearScrubbedResponseItemCount(): Int? {
        if (!hasScrubbedResponseItemCount()) {
            return null
        }
        
        val originalValue = scrubbedResponseItemCount
        scrubbedResponseItemCount = 0
        _hasScrubbedResponseItemCount = false
        return originalValue
    }
    
    public override fun hasTargetResource(): Boolean {
        return _hasTargetResource
    }
    
    public override fun clearTargetResource(): String? {
        if (!hasTargetResource()) {
            return null
        }
        
        val originalValue = targetResource
        targetResource = ""
        _hasTargetResource = false
        return originalValue
    }
    
    /**
     * Returns AuditContext itself as the message support object.
     */
    @Suppress("UPPER_BOUND_VIOLATED")
    override fun support(): MessageSupport<AuditContext, MutableAuditContext> {
        return AuditContext
    }

    /**
     * Merges by encoding other and decoding those bytes into this instance. Each field present in
     * the bytes overwrites the local value through readField, including whole Struct values, and
     * fields absent from the bytes keep their current values. A null argument leaves this message
     * unchanged.
     */
    override fun mergeWith(other: AuditContext?) {
        if (other == null) {
            return
        }
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuditContext {
        // The copy is built by the same byte round trip, so the clone gets freshly decoded Struct
        // instances rather than references to this message's Structs.
        val other = AuditContextImpl()
        other.mergeWith(this)
        return other
    }

    /**
     * Resets all five declared fields to unset; extension fields are not touched here.
     */
    override public fun clear() {
        clearAuditLog()
        clearScrubbedRequest()
        clearScrubbedResponse()
        clearScrubbedResponseItemCount()
        clearTargetResource()
    }

    /**
     * Accepts both the camelCase property name and the snake_case proto name. Returns the removed
     * value, or null if the field was absent; unknown names go to the extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when(fieldName) {
            "targetResource", "target_resource" -> clearTargetResource()
            "scrubbedRequest", "scrubbed_request" -> clearScrubbedRequest()
            "scrubbedResponseItemCount", "scrubbed_response_item_count" -> clearScrubbedResponseItemCount()
            "scrubbedResponse", "scrubbed_response" -> clearScrubbedResponse()
            "audit_log", "auditLog" -> clearAuditLog()
            else -> clearFieldInExtensions(fieldName)
        }
    }
    
    /**
     * These numbers are the same field numbers used by writeFields and readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when(fieldNumber) {
            5 -> clearTargetResource()
            2 -> clearScrubbedRequest()
            4 -> clearScrubbedResponseItemCount()
            3 -> clearScrubbedResponse()
            1 -> clearAuditLog()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when(fieldName) {
            "targetResource", "target_resource" -> targetResource as T
            "scrubbedRequest", "scrubbed_request" -> scrubbedRequest as T
            "scrubbedResponseItemCount", "scrubbed_response_item_count" -> scrubbedResponseItemCount as T
            "scrubbedResponse", "scrubbed_response" -> scrubbedResponse as T
            "audit_log", "auditLog" -> auditLog as T
            else -> getFieldInExtensions(fieldName)
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when(fieldNumber) {
            5 -> targetResource as T
            2 -> scrubbedRequest as T
            4 -> scrubbedResponseItemCount as T
            3 -> scrubbedResponse as T
            1 -> auditLog as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "targetResource", "target_resource" -> targetResource = value as String
            "scrubbedRequest", "scrubbed_request" -> scrubbedRequest = value as Struct?
            "scrubbedResponseItemCount", "scrubbed_response_item_count" -> scrubbedResponseItemCount = (value as Number).toInt()
            "scrubbedResponse", "scrubbed_response" -> scrubbedResponse = value as Struct?
            "audit_log", "auditLog" -> auditLog = value as ByteArray
            else -> setFieldInExtensions(fieldName, value)
        }
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when(fieldNumber) {
            5 -> targetResource = value as String
            2 -> scrubbedRequest = value as Struct?
            4 -> scrubbedResponseItemCount = (value as Number).toInt()
            3 -> scrubbedResponse = value as Struct?
            1 -> auditLog = value as ByteArray
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when(fieldName) {
            "targetResource", "target_resource" -> hasTargetResource()
            "scrubbedRequest", "scrubbed_request" -> hasScrubbedRequest()
            "scrubbedResponseItemCount", "scrubbed_response_item_count" -> hasScrubbedResponseItemCount()
            "scrubbedResponse", "scrubbed_response" -> hasScrubbedResponse()
            "audit_log", "auditLog" -> hasAuditLog()
            else -> hasFieldInExtensions(fieldName)
        }
    }
    
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when(fieldNumber) {
            5 -> hasTargetResource()
            2 -> hasScrubbedRequest()
            4 -> hasScrubbedResponseItemCount()
            3 -> hasScrubbedResponse()
            1 -> hasAuditLog()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Byte arrays need contentEquals because == on arrays compares references. Values are compared
     * through the getters, which return defaults for unset scalar fields.
     */
    override fun equalsMessage(other: AuditContext): Boolean {
        if (!auditLog.contentEquals(other.auditLog)) {
            return false
        }
        if (scrubbedRequest != other.scrubbedRequest) {
            return false
        }
        if (scrubbedResponse != other.scrubbedResponse) {
            return false
        }
        if (scrubbedResponseItemCount != other.scrubbedResponseItemCount) {
            return false
        }
        if (targetResource != other.targetResource) {
            return false
        }
        return true
    }

    // Mixes each present field's number and value into the hash
    override fun computeHashCode(): Int {
        // Seeding with the class hash means an instance with no fields set hashes to exactly that
        // value.
        var result = this::class.java.hashCode()
        if (hasAuditLog()){
            // Example for one field: starting from h, field 1 contributes ((h*37)+1)*31 plus the
            // array content hash, and Int overflow wraps silently.
            result *= 37
            result += 1
            result *= 31
            result += auditLog.contentHashCode()
        }
        
        if (hasScrubbedRequest()){
            result *= 37
            result += 2
            result *= 31
            result += scrubbedRequest!!.hashCode()
        }
        
        if (hasScrubbedResponse()){
            result *= 37
            result += 3
            result *= 31
            result += scrubbedResponse!!.hashCode()
        }
        
        if (hasScrubbedResponseItemCount()){
            result *= 37
            result += 4
            result *= 31
            result += scrubbedResponseItemCount.hashCode()
        }
        
        if (hasTargetResource()){
            result *= 37
            result += 5
            result *= 31
            result += targetResource.hashCode()
        }
        
        return result
    }

    /**
     * Each tag is the field number shifted left three bits plus the protobuf wire type. The bytes,
     * Struct and string fields use wire type 2 (10 = 1<<3|2, 18, 26 and 42 = 5<<3|2), and the
     * count uses varint wire type 0 (32 = 4<<3|0).
     */
    override fun writeFields(writer: Writer) {
        if (hasAuditLog()) {
            writer
                .tag(10)
                .bytes(auditLog)
        }
        
        if (hasScrubbedRequest()) {
            writer
                .tag(18)
                .message(scrubbedRequest)
        }
        
        if (hasScrubbedResponse()) {
            writer
                .tag(26)
                .message(scrubbedResponse)
        }
        
        if (hasScrubbedResponseItemCount()) {
            writer
                .tag(32)
                .int32(scrubbedResponseItemCount)
        }
        
        if (hasTargetResource()) {
            writer
                .tag(42)
                .string(targetResource)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                auditLog = reader.bytes()
            }
            2 -> {
                // A fresh Struct is decoded for each occurrence, so a repeated field 2 in the
                // input replaces the earlier value instead of merging into it.
                val message = Struct.newMutable()
                message.readFrom(reader)
                scrubbedRequest = message
            }
            3 -> {
                val message = Struct.newMutable()
                message.readFrom(reader)
                scrubbedResponse = message
            }
            4 -> {
                scrubbedResponseItemCount = reader.int32()
            }
            5 -> {
                targetResource = reader.string()
            }
            else -> return false
        }
        return true
    }
}
