/*
 * Holds one RPC method description (name, input and output type names, options, two streaming
 * flags) as a mutable protobuf message, and does its own encoding, decoding, equality and hashing.
 * Each scalar field pairs a backing value with a private presence flag: the setter raises the
 * flag, the getter returns the default while the flag is down, and the has and clear functions
 * read and lower it. The name-keyed and number-keyed dispatchers route generic field access to
 * these same accessors and send unknown keys to the extension store. Merging and cloning go
 * through the wire format: the other message is encoded, then decoded field by field through
 * readField, so writeFields and readField must stay in step.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.MethodDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

/**
 * Mutable MethodDescriptorProto. Scalar fields keep a presence flag beside the value, so a field
 * set to its default still counts as present; message fields are present when non-null, repeated
 * fields when non-empty.
 */
@InternalProtoApi
internal class MethodDescriptorProtoImpl :
    AbstractMutableMessage<MethodDescriptorProto, MutableMethodDescriptorProto>(),
    MutableMethodDescriptorProto {
    /**
     * Assigning any value, including "", marks the field present, so hasName() turns true and
     * writeFields emits it even though it equals the default.
     */
    override var name: String = ""
        get() = if (_hasName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasName = true
        }
    private var _hasName = false
    override fun hasName(): Boolean {
        return _hasName
    }
    /**
     * Returns the value held before clearing, or null when the field was absent, so a caller can
     * tell absent apart from set to "".
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        return name.also {
            name = ""
            // This must come after the assignment above, because that assignment goes through the
            // setter, which raises the flag again.
            _hasName = false
        }
    }

    override var inputType: String = ""
        get() = if (_hasInputType) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasInputType = true
        }
    private var _hasInputType = false
    override fun hasInputType(): Boolean {
        return _hasInputType
    }
    override fun clearInputType(): String? {
        if (!hasInputType()) {
            return null
        }
        return inputType.also {
            inputType = ""
            _hasInputType = false
        }
    }

    override var outputType: String = ""
        get() = if (_hasOutputType) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasOutputType = true
        }
    private var _hasOutputType = false
    override fun hasOutputType(): Boolean {
        return _hasOutputType
    }
    override fun clearOutputType(): String? {
        if (!hasOutputType()) {
            return null
        }
        return outputType.also {
            outputType = ""
            _hasOutputType = false
        }
    }

    /**
     * Presence is just non-null here, with no separate flag, so assigning null has the same effect
     * as clearOptions().
     */
    override var options: MethodOptions? = null
    override fun hasOptions(): Boolean {
        return options != null
    }
    override fun clearOptions(): MethodOptions? {
        if (!hasOptions()) {
            return null
        }
        return options.also {
            options = null
        }
    }

    /**
     * An explicit false counts as present and is encoded, while an untouched flag is neither
     * present nor written.
     */
    override var clientStreaming: Boolean = false
        get() = if (_hasClientStreaming) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasClientStreaming = true
        }
    private var _hasClientStreaming = false
    override fun hasClientStreaming(): Boolean {
        return _hasClientStreaming
    }
    override fun clearClientStreaming(): Boolean? {
        if (!hasClientStreaming()) {
            return null
        }
        return clientStreaming.also {
            clientStreaming = false
            _hasClientStreaming = false
        }
    }

    override var serverStreaming: Boolean = false
        get() = if (_hasServerStreaming) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasServerStreaming = true
        }
    private var _hasServerStreaming = false
    override fun hasServerStreaming(): Boolean {
        return _hasServerStreaming
    }
    override fun clearServerStreaming(): Boolean? {
        if (!hasServerStreaming()) {
            return null
        }
        return serverStreaming.also {
            serverStreaming = false
            _hasServerStreaming = false
        }
    }

    override fun support(): MessageSupport<MethodDescriptorProto, MutableMethodDescriptorProto> {
        return MethodDescriptorProto.Companion
    }

    /**
     * Encodes other and decodes the bytes into this message. Scalars present in other overwrite
     * ours, fields absent in other are left alone, and options is merged by readField rather than
     * replaced. A null other is a no-op.
     */
    override fun mergeWith(other: MethodDescriptorProto?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMethodDescriptorProto {
        return MethodDescriptorProtoImpl().apply {
            mergeWith(this@MethodDescriptorProtoImpl)
        }
    }

    /**
     * Clears the six declared fields one by one; none of these calls touches extension values.
     */
    override fun clear() {
        clearName()
        clearInputType()
        clearOutputType()
        clearOptions()
        clearClientStreaming()
        clearServerStreaming()
    }

    /**
     * Accepts both the proto snake_case name and the camelCase property name of each field; any
     * other name goes to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "input_type", "inputType" -> clearInputType()
            "output_type", "outputType" -> clearOutputType()
            "options" -> clearOptions()
            "client_streaming", "clientStreaming" -> clearClientStreaming()
            "server_streaming", "serverStreaming" -> clearServerStreaming()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Keys are the proto field numbers 1 to 6, the same numbers readField matches and writeFields
     * encodes into its tags.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearInputType()
            3 -> clearOutputType()
            4 -> clearOptions()
            5 -> clearClientStreaming()
            6 -> clearServerStreaming()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "name" -> this.name
                "input_type", "inputType" -> this.inputType
                "output_type", "outputType" -> this.outputType
                "options" -> this.options
                "client_streaming", "clientStreaming" -> this.clientStreaming
                "server_streaming", "serverStreaming" -> this.serverStreaming
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.name
                2 -> this.inputType
                3 -> this.outputType
                4 -> this.options
                5 -> this.clientStreaming
                6 -> this.serverStreaming
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "input_type", "inputType" -> this.inputType = value as String
            "output_type", "outputType" -> this.outputType = value as String
            "options" -> this.options = value as MethodOptions?
            "client_streaming", "clientStreaming" -> this.clientStreaming = value as Boolean
            "server_streaming", "serverStreaming" -> this.serverStreaming = value as Boolean
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.inputType = value as String
            3 -> this.outputType = value as String
            4 -> this.options = value as MethodOptions?
            5 -> this.clientStreaming = value as Boolean
            6 -> this.serverStreaming = value as Boolean
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "input_type", "inputType" -> hasInputType()
            "output_type", "outputType" -> hasOutputType()
            "options" -> hasOptions()
            "client_streaming", "clientStreaming" -> hasClientStreaming()
            "server_streaming", "serverStreaming" -> hasServerStreaming()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasInputType()
            3 -> hasOutputType()
            4 -> hasOptions()
            5 -> hasClientStreaming()
            6 -> hasServerStreaming()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence and value must both match, so a field set explicitly to its default is not equal to
     * the same field left absent. For options, equality alone also covers presence, since presence
     * means non-null.
     */
    override fun equalsMessage(other: MethodDescriptorProto): Boolean {
        if (hasName() != other.hasName() || name != other.name) return false
        if (hasInputType() != other.hasInputType() || inputType != other.inputType) return false
        if (hasOutputType() != other.hasOutputType() || outputType != other.outputType) return false
        if (options != other.options) return false
        if (hasClientStreaming() != other.hasClientStreaming() || clientStreaming != other.clientStreaming) return false
        if (hasServerStreaming() != other.hasServerStreaming() || serverStreaming != other.serverStreaming) return false
        return true
    }

    /**
     * Starts from the class hash and, for each present field, mixes in the field number with
     * factor 37 and then the value with factor 31. With only name set: code = h*37 + 1, then
     * code*31 + name.hashCode(). Absent fields add nothing, which matches the presence check in
     * equalsMessage.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasName()) {
            code = code * 37 + 1
            code = code * 31 + name.hashCode()
        }
        if (hasInputType()) {
            code = code * 37 + 2
            code = code * 31 + inputType.hashCode()
        }
        if (hasOutputType()) {
            code = code * 37 + 3
            code = code * 31 + outputType.hashCode()
        }
        if (hasOptions()) {
            code = code * 37 + 4
            code = code * 31 + options!!.hashCode()
        }
        if (hasClientStreaming()) {
            code = code * 37 + 5
            code = code * 31 + clientStreaming.hashCode()
        }
        if (hasServerStreaming()) {
            code = code * 37 + 6
            code = code * 31 + serverStreaming.hashCode()
        }
        return code
    }

    /**
     * Each tag is the field number shifted left three bits, ORed with the wire type: 10 = 1<<3|2
     * is a length-delimited string, 34 = 4<<3|2 is the nested message, and 40 = 5<<3|0 is a varint
     * bool. Only present fields are written, in field-number order.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(10).string(name)
        }
        if (hasInputType()) {
            writer.tag(18).string(inputType)
        }
        if (hasOutputType()) {
            writer.tag(26).string(outputType)
        }
        if (hasOptions()) {
            writer.tag(34).message(options)
        }
        if (hasClientStreaming()) {
            writer.tag(40).bool(clientStreaming)
        }
        if (hasServerStreaming()) {
            writer.tag(48).bool(serverStreaming)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.inputType = reader.string()
            3 -> this.outputType = reader.string()
            // A repeated occurrence of field 4 merges into the options already held. The new
            // object first copies the current options (mergeWith ignores null) and then reads the
            // incoming bytes over that copy.
            4 -> this.options = MethodOptions.newMutable().apply {
                mergeWith(this@MethodDescriptorProtoImpl.options)
                readFrom(reader)
            }
            5 -> this.clientStreaming = reader.bool()
            6 -> this.serverStreaming = reader.bool()
            else -> return false
        }
        return true
    }
}
