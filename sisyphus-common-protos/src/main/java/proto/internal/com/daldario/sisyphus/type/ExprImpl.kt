/*
 * Mutable message holding four optional string fields, numbered 1 to 4, each paired with a private
 * presence flag that the getters, the has- and clear- methods, equality, hashing and serialization
 * all consult. Assigning a field sets its flag and calls invalidCache, and clearing resets the
 * flag. So an unset field reads as "" yet still differs from one explicitly set to "". The lookup
 * methods route field names and numbers to these same accessors and pass anything else to the
 * extension handlers, while writeFields and readField convert the present fields to and from the
 * wire format.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Expr
import kotlin.reflect.KProperty

class ExprImpl : AbstractMutableMessage<Expr, MutableExpr>(Expr.Companion), MutableExpr {
    /**
     * Presence flag for expression; it alone decides whether the getter returns the stored value,
     * so an explicit "" still counts as set.
     */
    private var _hasExpression: Boolean = false

    /**
     * Setting any value, including "", marks the field present and calls invalidCache.
     */
    override var expression: String = ""
        get() = if (_hasExpression) field else ""
        set(value) {
            field = value
            _hasExpression = true
            invalidCache()
        }

    override fun hasExpression(): Boolean {
        return _hasExpression
    }

    /**
     * Returns the previous value, or null when the field was never set, which lets callers tell an
     * unset field from a cleared "".
     */
    override fun clearExpression(): String? {
        if (!_hasExpression) {
            return null
        }
        val result = expression
        // The setter turns the flag back on, so the flag must be reset after this assignment, not
        // before.
        expression = ""
        _hasExpression = false
        invalidCache()
        return result
    }

    private var _hasTitle: Boolean = false

    override var title: String = ""
        get() = if (_hasTitle) field else ""
        set(value) {
            field = value
            _hasTitle = true
            invalidCache()
        }

    override fun hasTitle(): Boolean {
        return _hasTitle
    }

    override fun clearTitle(): String? {
        if (!_hasTitle) {
            return null
        }
        val result = title
        title = ""
        _hasTitle = false
        invalidCache()
        return result
    }

    private var _hasDescription: Boolean = false

    override var description: String = ""
        get() = if (_hasDescription) field else ""
        set(value) {
            field = value
            _hasDescription = true
            invalidCache()
        }

    override fun hasDescription(): Boolean {
        return _hasDescription
    }

    override fun clearDescription(): String? {
        if (!_hasDescription) {
            return null
        }
        val result = description
        description = ""
        _hasDescription = false
        invalidCache()
        return result
    }

    private var _hasLocation: Boolean = false

    override var location: String = ""
        get() = if (_hasLocation) field else ""
        set(value) {
            field = value
            _hasLocation = true
            invalidCache()
        }

    override fun hasLocation(): Boolean {
        return _hasLocation
    }

    override fun clearLocation(): String? {
        if (!_hasLocation) {
            return null
        }
        val result = location
        location = ""
        _hasLocation = false
        invalidCache()
        return result
    }

    /**
     * Copies only the fields that other has set, overwriting local values; fields it lacks keep
     * their current state. Unknown fields from other are added via plusAssign. A null argument
     * changes nothing.
     */
    override fun mergeWith(other: Expr?) {
        if (other == null) {
            return
        }

        if (other.hasExpression()) {
            this.expression = other.expression
        }

        if (other.hasTitle()) {
            this.title = other.title
        }

        if (other.hasDescription()) {
            this.description = other.description
        }

        if (other.hasLocation()) {
            this.location = other.location
        }

        this.unknownFields().plusAssign(other.unknownFields())
    }

    /**
     * Leaves this message untouched: it works on a copy and merges other on top, so the present
     * fields of other win.
     */
    override fun unionOf(other: Expr?): Expr {
        val result = this.cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result
    }

    override fun clone(): Expr {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableExpr {
        // A fresh instance merged from this one copies values, presence flags and unknown fields.
        val result = ExprImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        this.clearExpression()
        this.clearTitle()
        this.clearDescription()
        this.clearLocation()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        this.invalidCache()
    }

    /**
     * Name lookup mirrors clear(fieldNumber) below; names other than the four declared ones go to
     * the extension handlers.
     */
    protected override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "expression" -> clearExpression()
        "title" -> clearTitle()
        "description" -> clearDescription()
        "location" -> clearLocation()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearExpression()
        2 -> clearTitle()
        3 -> clearDescription()
        4 -> clearLocation()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The result is an unchecked cast to T, so asking for a non-String type fails only where the
     * caller uses it; an unset field yields "".
     */
    protected override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "expression" -> expression
        "title" -> title
        "description" -> description
        "location" -> location
        else -> getFieldInExtensions(fieldName)
    } as T

    override operator fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> expression
        2 -> title
        3 -> description
        4 -> location
        else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "expression" -> Expr::expression
        "title" -> Expr::title
        "description" -> Expr::description
        "location" -> Expr::location
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> Expr::expression
        2 -> Expr::title
        3 -> Expr::description
        4 -> Expr::location
        else -> getPropertyInExtensions(fieldNumber)
    }

    /**
     * Each branch casts to String, so a value of another type, or null, throws instead of being
     * stored.
     */
    protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "expression" -> expression = value as String
            "title" -> title = value as String
            "description" -> description = value as String
            "location" -> location = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override operator fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> expression = value as String
            2 -> title = value as String
            3 -> description = value as String
            4 -> location = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    protected override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "expression" -> hasExpression()
        "title" -> hasTitle()
        "description" -> hasDescription()
        "location" -> hasLocation()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasExpression()
        2 -> hasTitle()
        3 -> hasDescription()
        4 -> hasLocation()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Presence is compared before value, so a field set to "" on one side and unset on the other
     * makes the messages unequal. Unknown fields and extensions are not compared.
     */
    override fun equals(other: Expr): Boolean {
        if (this.hasExpression() != other.hasExpression()) {
            return false
        }
        if (this.hasExpression()) {
            if (this.expression != other.expression) {
                return false
            }
        }
        if (this.hasTitle() != other.hasTitle()) {
            return false
        }
        if (this.hasTitle()) {
            if (this.title != other.title) {
                return false
            }
        }
        if (this.hasDescription() != other.hasDescription()) {
            return false
        }
        if (this.hasDescription()) {
            if (this.description != other.description) {
                return false
            }
        }
        if (this.hasLocation() != other.hasLocation()) {
            return false
        }
        if (this.hasLocation()) {
            if (this.location != other.location) {
                return false
            }
        }

        return true
    }

    protected override fun computeHashCode(): Int {
        // Starts from the class hash, then for each present field mixes in its number times 37 and
        // its value times 31. For example, with only title set the result is 31 * (37 * h + 2) +
        // title.hashCode(), wrapping on Int overflow. Absent fields add nothing, matching equals.
        var result = this::class.java.hashCode()
        if (this.hasExpression()) {
            result = 37 * result + 1
            result = 31 * result + this.expression.hashCode()
        }
        if (this.hasTitle()) {
            result = 37 * result + 2
            result = 31 * result + this.title.hashCode()
        }
        if (this.hasDescription()) {
            result = 37 * result + 3
            result = 31 * result + this.description.hashCode()
        }
        if (this.hasLocation()) {
            result = 37 * result + 4
            result = 31 * result + this.location.hashCode()
        }
        return result
    }

    protected override fun writeFields(writer: Writer) {
        // Tag = (field number << 3) | wire type 2 (length-delimited)
        if (this.hasExpression()) {
            writer.tag(10).string(this.expression)
        }

        if (this.hasTitle()) {
            writer.tag(18).string(this.title)
        }

        if (this.hasDescription()) {
            writer.tag(26).string(this.description)
        }

        if (this.hasLocation()) {
            writer.tag(34).string(this.location)
        }
    }

    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire argument is not checked. Each known number is read as a string and assigned
        // through the setter, so its flag is set and a repeated occurrence replaces the earlier
        // value.
        when (field) {
            1 -> this.expression = reader.string()
            2 -> this.title = reader.string()
            3 -> this.description = reader.string()
            4 -> this.location = reader.string()
            else -> {
                // Returning false reports the field as not handled here, leaving it to the caller.
                return false
            }
        }
        return true
    }
}
