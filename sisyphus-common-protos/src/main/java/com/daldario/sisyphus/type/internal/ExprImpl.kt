/*
 * Mutable Expr message with four string fields, expression, title, description and location,
 * numbered 1 to 4, each backed by its own presence flag so an explicitly set empty string still
 * counts as present. The by-name and by-number accessors map these keys onto the typed properties
 * and pass any other key to the extension helpers. writeFields emits only present fields in
 * field-number order and readField restores them; mergeWith and cloneMutable both work by encoding
 * a message and parsing the bytes back through readField.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Expr

@InternalProtoApi
class ExprImpl : AbstractMutableMessage<Expr, MutableExpr>(), MutableExpr {
    /**
     * Unset reads as ""; every assignment, even of "", sets the presence flag. Title, description
     * and location follow the same pattern.
     */
    override var expression: String = ""
        get() = if (_hasExpression) field else ""
        set(value) {
            field = value
            _hasExpression = true
        }
    private var _hasExpression: Boolean = false
    override fun hasExpression(): Boolean {
        return _hasExpression
    }

    /**
     * Yields the old value, or null if unset; the flag is cleared after the "" assignment because
     * the setter would otherwise leave it true. The other clear methods keep the same order.
     */
    override fun clearExpression(): String? {
        if (!hasExpression()) return null
        return expression.also {
            expression = ""
            _hasExpression = false
        }
    }

    override var title: String = ""
        get() = if (_hasTitle) field else ""
        set(value) {
            field = value
            _hasTitle = true
        }
    private var _hasTitle: Boolean = false
    override fun hasTitle(): Boolean {
        return _hasTitle
    }

    override fun clearTitle(): String? {
        if (!hasTitle()) return null
        return title.also {
            title = ""
            _hasTitle = false
        }
    }

    override var description: String = ""
        get() = if (_hasDescription) field else ""
        set(value) {
            field = value
            _hasDescription = true
        }
    private var _hasDescription: Boolean = false
    override fun hasDescription(): Boolean {
        return _hasDescription
    }

    override fun clearDescription(): String? {
        if (!hasDescription()) return null
        return description.also {
            description = ""
            _hasDescription = false
        }
    }

    override var location: String = ""
        get() = if (_hasLocation) field else ""
        set(value) {
            field = value
            _hasLocation = true
        }
    private var _hasLocation: Boolean = false
    override fun hasLocation(): Boolean {
        return _hasLocation
    }

    override fun clearLocation(): String? {
        if (!hasLocation()) return null
        return location.also {
            location = ""
            _hasLocation = false
        }
    }

    override fun support(): MessageSupport<Expr, MutableExpr> {
        return Expr
    }

    /**
     * Encodes other and parses the bytes into this: fields present in other overwrite, fields
     * absent in it keep their current value, and null does nothing.
     */
    override fun mergeWith(other: Expr?) {
        other ?: return
        other.toProto().let {
            readFrom(Reader(it.inputStream()), it.size)
        }
    }

    /**
     * Copies through a serialize-and-parse cycle into a fresh ExprImpl rather than field by field.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableExpr {
        return ExprImpl().also {
            it.mergeWith(this)
        }
    }

    /**
     * Clears all four fields; no extension helper is called here.
     */
    override fun clear() {
        clearExpression()
        clearTitle()
        clearDescription()
        clearLocation()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Matches proto field names; the branch order differs from the numbering, but the mapping
        // is the same: title is 2 and description is 3.
        return when (fieldName) {
            "expression" -> clearExpression()
            "description" -> clearDescription()
            "title" -> clearTitle()
            "location" -> clearLocation()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearExpression()
            2 -> clearTitle()
            3 -> clearDescription()
            4 -> clearLocation()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "expression" -> expression
            "description" -> description
            "title" -> title
            "location" -> location
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> expression
            2 -> title
            3 -> description
            4 -> location
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Each cast throws if value is not a String, including when it is null.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "expression" -> this.expression = value as String
            "description" -> this.description = value as String
            "title" -> this.title = value as String
            "location" -> this.location = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.expression = value as String
            2 -> this.title = value as String
            3 -> this.description = value as String
            4 -> this.location = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "expression" -> hasExpression()
            "description" -> hasDescription()
            "title" -> hasTitle()
            "location" -> hasLocation()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasExpression()
            2 -> hasTitle()
            3 -> hasDescription()
            4 -> hasLocation()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares the getter values, so an unset field and one set to "" are equal.
     */
    override fun equalsMessage(other: Expr): Boolean {
        if (this.expression != other.expression) return false
        if (this.title != other.title) return false
        if (this.description != other.description) return false
        if (this.location != other.location) return false
        return true
    }

    /**
     * For each present field, in number order, mixes the field number with factor 37 and its
     * string hash with factor 31 onto the class hash; absent fields contribute nothing, and
     * overflow wraps.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasExpression()) {
            result = 37 * result + 1
            result = 31 * result + expression.hashCode()
        }
        if (hasTitle()) {
            result = 37 * result + 2
            result = 31 * result + title.hashCode()
        }
        if (hasDescription()) {
            result = 37 * result + 3
            result = 31 * result + description.hashCode()
        }
        if (hasLocation()) {
            result = 37 * result + 4
            result = 31 * result + location.hashCode()
        }

        return result
    }

    /**
     * Each tag is (fieldNumber << 3) | 2, wire type 2 being length-delimited, giving 10, 18, 26
     * and 34 for fields 1 to 4.
     */
    override fun writeFields(writer: Writer) {
        if (hasExpression()) {
            writer.tag(10).string(expression)
        }
        if (hasTitle()) {
            writer.tag(18).string(title)
        }
        if (hasDescription()) {
            writer.tag(26).string(description)
        }
        if (hasLocation()) {
            writer.tag(34).string(location)
        }
    }

    /**
     * Unknown numbers return false so the field is reported as unhandled; known ones are assigned
     * through the setters, which marks them present, and a repeated field number overwrites the
     * earlier value.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.expression = reader.string()
            2 -> this.title = reader.string()
            3 -> this.description = reader.string()
            4 -> this.location = reader.string()
            else -> return false
        }
        return true
    }
}
