/*
 * Holds a mutable Control message: a string environment with explicit presence (field 1) and an
 * ordered list of MethodPolicy values (field 4). Both fields can be reached through typed members
 * or by field name or number, and unknown names or numbers go to the extension handlers. Parsing
 * calls readField once per decoded field. mergeWith and cloneMutable reuse that path by encoding
 * the source to bytes and reading them back.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.api.MethodPolicy
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class ControlImpl : AbstractMutableMessage<Control, MutableControl>(), MutableControl {
    // Tracks explicit presence; an unset environment reads as the default "".
    private var _hasEnvironment: Boolean = false

    /**
     * While the presence flag is false, the getter hides any stored value. Every assignment marks
     * the field present, even an assignment of "".
     */
    override var environment: String = ""
        get() = if (_hasEnvironment) field else ""
        set(value) {
            field = value
            _hasEnvironment = true
        }

    override val methodPolicies: MutableList<MethodPolicy> = mutableListOf()

    override fun hasEnvironment(): Boolean {
        return _hasEnvironment
    }

    override fun clearEnvironment(): String? {
        if (!hasEnvironment()) return null
        // Clearing assigns "" through the setter, which sets the flag back to true, so the flag
        // must be reset after that assignment. The method returns the prior value, or null when
        // the field was not set.
        return environment.also {
            environment = ""
            _hasEnvironment = false
        }
    }

    override fun hasMethodPolicies(): Boolean {
        return methodPolicies.isNotEmpty()
    }

    /**
     * The copy is taken before the clear, so the caller keeps the old policies. When there were
     * none, an empty list comes back, never null.
     */
    override fun clearMethodPolicies(): MutableList<MethodPolicy> {
        return methodPolicies.toMutableList().also {
            methodPolicies.clear()
        }
    }

    override fun support(): MessageSupport<Control, MutableControl> = Control

    /**
     * readField overwrites environment but appends to methodPolicies. So merging replaces this
     * environment when other has one set, and adds other's policies after the existing ones.
     */
    override fun mergeWith(other: Control?) {
        if (other == null) return
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableControl {
        return ControlImpl().apply {
            mergeWith(this@ControlImpl)
        }
    }

    override fun clear() {
        clearEnvironment()
        clearMethodPolicies()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "environment" -> clearEnvironment()
            "method_policies" -> clearMethodPolicies()
            "methodPolicies" -> clearMethodPolicies()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearEnvironment()
            4 -> clearMethodPolicies()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "environment" -> environment
            "method_policies" -> methodPolicies
            "methodPolicies" -> methodPolicies
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> environment
            4 -> methodPolicies
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * For the list field, values are copied into the existing list after it is cleared, so the
     * list instance never changes.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "environment" -> environment = value as String
            "method_policies" -> {
                methodPolicies.clear()
                methodPolicies.addAll(value as Collection<MethodPolicy>)
            }
            "methodPolicies" -> {
                methodPolicies.clear()
                methodPolicies.addAll(value as Collection<MethodPolicy>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> environment = value as String
            4 -> {
                methodPolicies.clear()
                methodPolicies.addAll(value as Collection<MethodPolicy>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "environment" -> hasEnvironment()
            "method_policies" -> hasMethodPolicies()
            "methodPolicies" -> hasMethodPolicies()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasEnvironment()
            4 -> hasMethodPolicies()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Environment is compared through its getter, so an unset field and an explicitly empty one
     * both read as "". Policies are compared element by element in order.
     */
    override fun equalsMessage(other: Control): Boolean {
        if (this.environment != other.environment) return false

        if (!this.methodPolicies.contentEquals(other.methodPolicies)) return false

        return true
    }

    /**
     * For each present field, the result becomes 37 times the running value plus the field number,
     * then 31 times that plus the value's hash. Every policy repeats this with number 4, so list
     * order affects the result.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasEnvironment()) {
            result = 37 * result + 1;
            result = 31 * result + this.environment.hashCode();
        }

        this.methodPolicies.forEach { element ->
            result = 37 * result + 4;
            result = 31 * result + element.hashCode();
        }

        return result
    }

    /**
     * Tag 10 is field 1 with the length-delimited wire type, (1 shl 3) or 2. Tag 34 is field 4 the
     * same way: 4 shl 3 = 32, plus 2. One tagged entry is written per policy.
     */
    override fun writeFields(writer: Writer) {
        if (hasEnvironment()) {
            writer.tag(10).string(environment)
        }

        methodPolicies.forEach { value ->
            writer.tag(34).message(value)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                this.environment = reader.string()
            }
            4 -> {
                val value = MethodPolicy.newMutable()
                value.readFrom(reader)
                methodPolicies.add(value)
            }
            else -> return false
        }
        return true
    }
}
