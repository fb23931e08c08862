/*
 * Holds a mutable v1alpha reflection request made of an optional host plus one request kind. Each
 * case setter wraps its value in a MessageRequest subclass and stores it in messageRequest. The
 * getters, has checks and clear methods unwrap that slot with a type test. Generic access by field
 * name or number routes to these typed properties and sends anything else to the extension
 * methods. Serialization runs through writeFields and readField, and mergeWith and cloneMutable
 * reuse that path by encoding a message and parsing the bytes back in.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServerReflectionRequest.MessageRequest
import java.io.ByteArrayInputStream

/**
 * Mutable implementation of ServerReflectionRequest. Fields 3 to 7 are cases of one oneof and share
 * the single messageRequest slot, so at most one of them is set at a time.
 */
@InternalProtoApi
internal class ServerReflectionRequestImpl :
    AbstractMutableMessage<ServerReflectionRequest, MutableServerReflectionRequest>(),
    MutableServerReflectionRequest {
    /**
     * Backing field for host, null while unset so that an explicit "" still counts as set.
     */
    private var _host: String? = null

    /**
     * Null means no request kind is set. Every case setter overwrites this slot, so setting
     * fileByFilename and then listServices leaves only listServices.
     */
    override var messageRequest: MessageRequest<*>? = null

    /**
     * The getter returns "" when host is unset, so use hasHost to tell an unset host from an empty
     * one.
     */
    override var host: String
        get() = _host.orEmpty()
        set(value) {
            // Any assignment, including "", marks host present; only clearHost turns it back to
            // unset.
            _host = value
        }

    /**
     * The oneof string cases read as "" while another case, or none, is set.
     */
    override var fileByFilename: String
        get() = (messageRequest as? MessageRequest.FileByFilename)?.value ?: ""
        set(value) {
            // Assigning "" still selects this case, so hasFileByFilename becomes true and an empty
            // string is written on the wire.
            messageRequest = MessageRequest.FileByFilename(value)
        }

    override var fileContainingSymbol: String
        get() = (messageRequest as? MessageRequest.FileContainingSymbol)?.value ?: ""
        set(value) {
            messageRequest = MessageRequest.FileContainingSymbol(value)
        }

    /**
     * Assigning null clears the oneof only when this case is the one set.
     */
    override var fileContainingExtension: ExtensionRequest?
        get() = (messageRequest as? MessageRequest.FileContainingExtension)?.value
        set(value) {
            if (value != null) {
                // A non-null value replaces whichever case was held before.
                messageRequest = MessageRequest.FileContainingExtension(value)
            } else {
                clearFileContainingExtension()
            }
        }

    override var allExtensionNumbersOfType: String
        get() = (messageRequest as? MessageRequest.AllExtensionNumbersOfType)?.value ?: ""
        set(value) {
            messageRequest = MessageRequest.AllExtensionNumbersOfType(value)
        }

    override var listServices: String
        get() = (messageRequest as? MessageRequest.ListServices)?.value ?: ""
        set(value) {
            messageRequest = MessageRequest.ListServices(value)
        }

    /**
     * Presence comes from the backing field being non-null, not from its content.
     */
    override fun hasHost(): Boolean = _host != null

    /**
     * Each case check is a type test on messageRequest, so at most one of these five returns true.
     */
    override fun hasFileByFilename(): Boolean = messageRequest is MessageRequest.FileByFilename

    override fun hasFileContainingSymbol(): Boolean = messageRequest is MessageRequest.FileContainingSymbol

    override fun hasFileContainingExtension(): Boolean = messageRequest is MessageRequest.FileContainingExtension

    override fun hasAllExtensionNumbersOfType(): Boolean = messageRequest is MessageRequest.AllExtensionNumbersOfType

    override fun hasListServices(): Boolean = messageRequest is MessageRequest.ListServices

    /**
     * Returns the previous value, or null if the field was not set.
     */
    override fun clearHost(): String? {
        // also hands back the old value before the field is reset, which gives null when host was
        // never set.
        return _host.also { _host = null }
    }

    /**
     * Each oneof clear returns and clears the value only when its own case is the current one.
     */
    override fun clearFileByFilename(): String? {
        // With ListServices("x") held, the safe cast yields null and the method returns early,
        // leaving ListServices in place.
        val current = messageRequest as? MessageRequest.FileByFilename ?: return null
        messageRequest = null
        return current.value
    }

    override fun clearFileContainingSymbol(): String? {
        val current = messageRequest as? MessageRequest.FileContainingSymbol ?: return null
        messageRequest = null
        return current.value
    }

    override fun clearFileContainingExtension(): ExtensionRequest? {
        val current = messageRequest as? MessageRequest.FileContainingExtension ?: return null
        messageRequest = null
        return current.value
    }

    override fun clearAllExtensionNumbersOfType(): String? {
        val current = messageRequest as? MessageRequest.AllExtensionNumbersOfType ?: return null
        messageRequest = null
        return current.value
    }

    override fun clearListServices(): String? {
        val current = messageRequest as? MessageRequest.ListServices ?: return null
        messageRequest = null
        return current.value
    }

    override fun support(): MessageSupport<ServerReflectionRequest, MutableServerReflectionRequest> {
        // The bare type name resolves to the companion object, which serves as this message's
        // support.
        return ServerReflectionRequest
    }

    /**
     * Merges by serializing other and parsing the bytes into this message: a set host overwrites,
     * and the last oneof case read wins.
     */
    override fun mergeWith(other: ServerReflectionRequest?) {
        if (other == null) return
        val proto = other.toProto()
        // Field 5 is parsed into a fresh ExtensionRequest by readField, so a merged extension
        // request replaces the current one instead of being combined with it field by field.
        this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServerReflectionRequest {
        // The clone gets its own parsed copy, including a new ExtensionRequest object for field 5.
        return ServerReflectionRequestImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearHost()
        // Nulling the slot clears whichever oneof case is set in one step.
        messageRequest = null
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "host" -> clearHost()
            "file_by_filename", "fileByFilename" -> clearFileByFilename()
            "file_containing_symbol", "fileContainingSymbol" -> clearFileContainingSymbol()
            "file_containing_extension", "fileContainingExtension" -> clearFileContainingExtension()
            "all_extension_numbers_of_type", "allExtensionNumbersOfType" -> clearAllExtensionNumbersOfType()
            "list_services", "listServices" -> clearListServices()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // Field number 2 has no case here, so it goes to the extension path like any other
            // unknown number.
            1 -> clearHost()
            3 -> clearFileByFilename()
            4 -> clearFileContainingSymbol()
            5 -> clearFileContainingExtension()
            6 -> clearAllExtensionNumbersOfType()
            7 -> clearListServices()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked because of erasure, so a wrong T fails where the caller uses the
     * result, not inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "host" -> host
            "file_by_filename", "fileByFilename" -> fileByFilename
            "file_containing_symbol", "fileContainingSymbol" -> fileContainingSymbol
            "file_containing_extension", "fileContainingExtension" -> fileContainingExtension
            "all_extension_numbers_of_type", "allExtensionNumbersOfType" -> allExtensionNumbersOfType
            "list_services", "listServices" -> listServices
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> host
            3 -> fileByFilename
            4 -> fileContainingSymbol
            // Unlike the string cases, this returns null rather than "" when another case, or
            // none, is set.
            5 -> fileContainingExtension
            6 -> allExtensionNumbersOfType
            7 -> listServices
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "host" -> host = value as String
            "file_by_filename", "fileByFilename" -> fileByFilename = value as String
            "file_containing_symbol", "fileContainingSymbol" -> fileContainingSymbol = value as String
            "file_containing_extension", "fileContainingExtension" -> fileContainingExtension = value as ExtensionRequest?
            "all_extension_numbers_of_type", "allExtensionNumbersOfType" -> allExtensionNumbersOfType = value as String
            "list_services", "listServices" -> listServices = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> host = value as String
            // Setting a case by number behaves like its property setter and replaces any other
            // case.
            3 -> fileByFilename = value as String
            4 -> fileContainingSymbol = value as String
            // The nullable cast lets null through to the setter, which clears the oneof only if
            // field 5 is the current case.
            5 -> fileContainingExtension = value as ExtensionRequest?
            6 -> allExtensionNumbersOfType = value as String
            7 -> listServices = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "host" -> hasHost()
            "file_by_filename", "fileByFilename" -> hasFileByFilename()
            "file_containing_symbol", "fileContainingSymbol" -> hasFileContainingSymbol()
            "file_containing_extension", "fileContainingExtension" -> hasFileContainingExtension()
            "all_extension_numbers_of_type", "allExtensionNumbersOfType" -> hasAllExtensionNumbersOfType()
            "list_services", "listServices" -> hasListServices()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasHost()
            3 -> hasFileByFilename()
            4 -> hasFileContainingSymbol()
            5 -> hasFileContainingExtension()
            6 -> hasAllExtensionNumbersOfType()
            7 -> hasListServices()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The oneof compares case and value together, so list_services "" differs from an unset
     * request kind.
     */
    override fun equalsMessage(other: ServerReflectionRequest): Boolean {
        // host is compared through its getter, so an unset host and an explicit "" compare as
        // equal.
        if (this.host != other.host) return false
        if (this.messageRequest != other.messageRequest) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each set field multiplies by 37 and adds its field number, then multiplies by 31 and
        // adds the value's hash. With only host "a" set, the result is (C * 37 + 1) * 31 + 97,
        // where C is the class hash.
        var result = this::class.java.hashCode()
        if (this.hasHost()) {
            result = (result * 37 + 1)
            result = (result * 31) + host.hashCode()
        }
        if (this.hasFileByFilename()) {
            result = (result * 37 + 3)
            result = (result * 31) + fileByFilename.hashCode()
        }
        if (this.hasFileContainingSymbol()) {
            result = (result * 37 + 4)
            result = (result * 31) + fileContainingSymbol.hashCode()
        }
        if (this.hasFileContainingExtension()) {
            result = (result * 37 + 5)
            // The has check guarantees this case is held, so the getter returns its non-null value
            // and !! does not throw.
            result = (result * 31) + fileContainingExtension!!.hashCode()
        }
        if (this.hasAllExtensionNumbersOfType()) {
            result = (result * 37 + 6)
            result = (result * 31) + allExtensionNumbersOfType.hashCode()
        }
        if (this.hasListServices()) {
            result = (result * 37 + 7)
            result = (result * 31) + listServices.hashCode()
        }
        return result
    }

    /**
     * Each tag is (field number << 3) | 2, the length-delimited wire type: 10 for host, then 26 to
     * 58 for fields 3 to 7. A set oneof case is written even when its string is empty.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasHost()) {
            writer.tag(10).string(host)
        }
        if (this.hasFileByFilename()) {
            writer.tag(26).string(fileByFilename)
        }
        if (this.hasFileContainingSymbol()) {
            writer.tag(34).string(fileContainingSymbol)
        }
        if (this.hasFileContainingExtension()) {
            // Field 5 is the only case not written as a string; the ExtensionRequest is written as
            // a nested length-delimited message under tag 42.
            writer.tag(42).message(fileContainingExtension)
        }
        if (this.hasAllExtensionNumbersOfType()) {
            writer.tag(50).string(allExtensionNumbersOfType)
        }
        if (this.hasListServices()) {
            writer.tag(58).string(listServices)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // The wire type is not checked. If a field appears more than once, the last value read
            // wins.
            1 -> this.host = reader.string()
            3 -> this.fileByFilename = reader.string()
            4 -> this.fileContainingSymbol = reader.string()
            // Each occurrence parses a new ExtensionRequest from the reader's current position and
            // replaces any case held before.
            5 -> this.fileContainingExtension = ExtensionRequest.newMutable().also { it.readFrom(reader) }
            6 -> this.allExtensionNumbersOfType = reader.string()
            7 -> this.listServices = reader.string()
            else -> return false
        }
        // Returning true marks the field as consumed; other numbers return false above and are
        // left to the caller of readField.
        return true
    }
}
