package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.context.AttributeContext
import java.io.ByteArrayInputStream

@InternalProtoApi
class AttributeContextImpl : AbstractMutableMessage<AttributeContext, MutableAttributeContext>(),
    MutableAttributeContext {
    @InternalProtoApi
    class ApiImpl :
        AbstractMutableMessage<AttributeContext.Api, MutableAttributeContext.MutableApi>(),
        MutableAttributeContext.MutableApi {
        /**
         * Presence flag. The getter hides the stored value until the field is set. The setter
         * marks the field present even for "", so an explicit empty string is still written on the
         * wire.
         */
        private var _hasService = false
        override var service: String = ""
            get() = if (_hasService) field else ""
            set(value) {
                field = value
                _hasService = true
            }
        private var _hasOperation = false
        override var operation: String = ""
            get() = if (_hasOperation) field else ""
            set(value) {
                field = value
                _hasOperation = true
            }
        private var _hasProtocol = false
        override var protocol: String = ""
            get() = if (_hasProtocol) field else ""
            set(value) {
                field = value
                _hasProtocol = true
            }
        private var _hasVersion = false
        override var version: String = ""
            get() = if (_hasVersion) field else ""
            set(value) {
                field = value
                _hasVersion = true
            }

        override fun hasService(): Boolean {
            return _hasService
        }

        /**
         * Returns the previous value, or null when the field was never set. In that case nothing
         * changes.
         */
        override fun clearService(): String? {
            return if (hasService()) {
                service.also {
                    service = ""
                    // This must come after the assignment above, because the setter turns the
                    // presence flag back on even for "".
                    _hasService = false
                }
            } else {
                null
            }
        }

        override fun hasOperation(): Boolean {
            return _hasOperation
        }

        override fun clearOperation(): String? {
            return if (hasOperation()) {
                operation.also {
                    operation = ""
                    _hasOperation = false
                }
            } else {
                null
            }
        }

        override fun hasProtocol(): Boolean {
            return _hasProtocol
        }

        override fun clearProtocol(): String? {
            return if (hasProtocol()) {
                protocol.also {
                    protocol = ""
                    _hasProtocol = false
                }
            } else {
                null
            }
        }

        override fun hasVersion(): Boolean {
            return _hasVersion
        }

        override fun clearVersion(): String? {
            return if (hasVersion()) {
                version.also {
                    version = ""
                    _hasVersion = false
                }
            } else {
                null
            }
        }

        override fun support(): MessageSupport<AttributeContext.Api, MutableAttributeContext.MutableApi> {
            return AttributeContext.Api
        }

        /**
         * Copies other by encoding it and decoding the bytes into this. Fields present in other
         * overwrite the current ones, and fields absent in other keep their current value. A null
         * other leaves this unchanged.
         */
        override fun mergeWith(other: AttributeContext.Api?) {
            if (other == null) {
                return
            }

            val proto = other.toProto()
            this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableAttributeContext.MutableApi {
            // Starting from an empty instance means the clone holds exactly the fields present in
            // this.
            val clone = ApiImpl()
            clone.mergeWith(this)
            return clone
        }

        /**
         * Afterwards every field reads as "" and reports as absent, so nothing is written by
         * writeFields.
         */
        override fun clear() {
            this.clearService()
            this.clearOperation()
            this.clearProtocol()
            this.clearVersion()
        }

        /**
         * Names other than the four declared fields fall through to extensions.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "service" -> clearService()
                "operation" -> clearOperation()
                "protocol" -> clearProtocol()
                "version" -> clearVersion()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers 1 to 4 match the tags used in writeFields. Any other number falls through to
         * extensions.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearService()
                2 -> clearOperation()
                3 -> clearProtocol()
                4 -> clearVersion()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Unset fields read as "" here, not null.
         */
        override fun <T> getFieldInCurrent(fieldName: String): T {
            @Suppress("UNCHECKED_CAST")
            return when (fieldName) {
                "service" -> service as T
                "operation" -> operation as T
                "protocol" -> protocol as T
                "version" -> version as T
                else -> getFieldInExtensions<T>(fieldName)
            }
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            @Suppress("UNCHECKED_CAST")
            return when (fieldNumber) {
                1 -> service as T
                2 -> operation as T
                3 -> protocol as T
                4 -> version as T
                else -> getFieldInExtensions<T>(fieldNumber)
            }
        }

        /**
         * A value that is not a String fails the cast with an exception. A successful assignment
         * marks the field present.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "service" -> service = value as String
                "operation" -> operation = value as String
                "protocol" -> protocol = value as String
                "version" -> version = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> service = value as String
                2 -> operation = value as String
                3 -> protocol = value as String
                4 -> version = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "service" -> hasService()
                "operation" -> hasOperation()
                "protocol" -> hasProtocol()
                "version" -> hasVersion()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasService()
                2 -> hasOperation()
                3 -> hasProtocol()
                4 -> hasVersion()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * This compares through the getters, so an unset field and one set to "" compare equal.
         */
        override fun equalsMessage(other: AttributeContext.Api): Boolean {
            if (this.service != other.service) {
                return false
            }

            if (this.operation != other.operation) {
                return false
            }

            if (this.protocol != other.protocol) {
                return false
            }

            if (this.version != other.version) {
                return false
            }

            return true
        }

        /**
         * Only present fields contribute. The field number is mixed in before the value, so the
         * same string in service and in operation gives different hashes.
         */
        override fun computeHashCode(): Int {
            var result = this::class.java.hashCode()

            if (this.hasService()) {
                result = result * 37 + 1
                result = result * 31 + this.service.hashCode()
            }

            if (this.hasOperation()) {
                result = result * 37 + 2
                result = result * 31 + this.operation.hashCode()
            }

            if (this.hasProtocol()) {
                result = result * 37 + 3
                result = result * 31 + this.protocol.hashCode()
            }

            if (this.hasVersion()) {
                result = result * 37 + 4
                result = result * 31 + this.version.hashCode()
            }

            return result
        }

        // Each tag is (field number << 3) | 2, the length-delimited wire type.
        override fun writeFields(writer: Writer) {
            if (this.hasService()) {
                writer.tag(10).string(service)
            }

            if (this.hasOperation()) {
                writer.tag(18).string(operation)
            }

            if (this.hasProtocol()) {
                writer.tag(26).string(protocol)
            }

            if (this.hasVersion()) {
                writer.tag(34).string(version)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                // Assigning through the setter marks each decoded field present.
                1 -> service = reader.string()
                2 -> operation = reader.string()
                3 -> protocol = reader.string()
                4 -> version = reader.string()
                else -> return false
            }
            return true
        }
    }
}
