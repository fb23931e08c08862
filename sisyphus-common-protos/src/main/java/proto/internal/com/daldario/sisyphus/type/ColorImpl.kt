/*
 * Holds a mutable message with three float channels and an optional wrapped alpha, and keeps for
 * each one a presence flag apart from its stored value. Getters return the default (0.0f or null)
 * while a flag is unset, and setters raise the flag. Every mutation calls invalidCache, so cached
 * state in the base class is dropped. Copying, union and merging all run through mergeWith, which
 * carries over only the fields present in the source plus its unknown fields. Access by field name
 * or by number 1 to 4 maps onto the same typed members, falls back to the extension helpers for
 * anything else, and writeFields and readField convert the fields to and from the protobuf wire
 * format.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FloatValue
import com.daldario.sisyphus.type.Color
import kotlin.reflect.KProperty

class ColorImpl : AbstractMutableMessage<Color, MutableColor>(Color.Companion), MutableColor {

    /**
     * The red setter raises this flag even when 0.0f is assigned, so an explicit zero counts as
     * present; only clearRed lowers it.
     */
    private var _hasRed: Boolean = false

    override var red: Float = 0.0f
        get() = if (_hasRed) {
            field
        } else {
            0.0f
        }
        set(value) {
            field = value

            _hasRed = true

            invalidCache()
        }

    override fun hasRed(): Boolean {
        return _hasRed
    }

    override fun clearRed(): Float? {
        if (!_hasRed) {
            return null
        }

        // The value is read before the reset, so the caller gets the value that was set; the
        // return is null only when red was unset.
        val result = red

        // Going through the setter raises _hasRed again, which is why the flag is lowered only
        // after this assignment; swapping the two steps would leave red marked present.
        red = 0.0f

        _hasRed = false

        invalidCache()

        return result
    }

    private var _hasGreen: Boolean = false

    override var green: Float = 0.0f
        get() = if (_hasGreen) {
            field
        } else {
            0.0f
        }
        set(value) {
            field = value

            _hasGreen = true

            invalidCache()
        }

    override fun hasGreen(): Boolean {
        return _hasGreen
    }

    override fun clearGreen(): Float? {
        if (!_hasGreen) {
            return null
        }

        val result = green

        // As in clearRed, the setter raises the flag again, so it must be lowered afterwards.
        green = 0.0f

        _hasGreen = false

        invalidCache()

        return result
    }

    private var _hasBlue: Boolean = false

    override var blue: Float = 0.0f
        get() = if (_hasBlue) {
            field
        } else {
            0.0f
        }
        set(value) {
            field = value

            _hasBlue = true

            invalidCache()
        }

    override fun hasBlue(): Boolean {
        return _hasBlue
    }

    override fun clearBlue(): Float? {
        if (!_hasBlue) {
            return null
        }

        val result = blue

        // As in clearRed, the setter raises the flag again, so it must be lowered afterwards.
        blue = 0.0f

        _hasBlue = false

        invalidCache()

        return result
    }

    private var _hasAlpha: Boolean = false

    override var alpha: FloatValue? = null
        get() = if (_hasAlpha) {
            field
        } else {
            null
        }
        set(value) {
            field = value

            // Assigning null leaves the presence flag as it was
            if (value != null) {
                _hasAlpha = true
            }

            invalidCache()
        }

    override fun hasAlpha(): Boolean {
        return _hasAlpha
    }

    override fun clearAlpha(): FloatValue? {
        if (!_hasAlpha) {
            return null
        }

        val result = alpha

        // Assigning null does not touch _hasAlpha, so the flag is lowered explicitly in the next
        // step.
        alpha = null

        _hasAlpha = false

        invalidCache()

        return result
    }

    /**
     * Overwrites each field of this message that is present in other and leaves fields that other
     * lacks untouched; a null other does nothing. Example: this has red=1 and green=2, other has
     * only green=5, and the result is red=1, green=5.
     */
    override fun mergeWith(other: Color?) {
        if (other == null) {
            return
        }

        if (other.hasRed()) {
            red = other.red
        }

        if (other.hasGreen()) {
            green = other.green
        }

        if (other.hasBlue()) {
            blue = other.blue
        }

        if (other.hasAlpha()) {
            alpha = other.alpha
        }

        // Unknown fields from other are appended to this message's own rather than replacing them.
        unknownFields() += other.unknownFields()
    }

    /**
     * Merges other into a copy of this message, so this message is not modified and other's
     * present fields win on conflict.
     */
    override fun unionOf(other: Color?): Color {
        return cloneMutable().also { message ->
            if (other != null) {
                message.mergeWith(other)
            }
        }
    }

    override fun clone(): Color {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableColor {
        // A fresh instance starts with every flag unset, so after mergeWith the copy has exactly
        // the present fields and unknown fields of this message.
        val copy = ColorImpl()
        copy.mergeWith(this)

        return copy
    }

    /**
     * Resets all four fields to unset, then clears extension fields and unknown fields.
     */
    override fun clear() {
        clearRed()
        clearGreen()
        clearBlue()
        clearAlpha()

        this.clearAllFieldInExtensions()
        this.unknownFields().clear()

        this.invalidCache()
    }

    /**
     * Returns the previous value of the named field, or null when it was unset; names not listed
     * go to extension clearing.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "red" -> clearRed()
            "green" -> clearGreen()
            "blue" -> clearBlue()
            "alpha" -> clearAlpha()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers 1 to 4 stand for red, green, blue and alpha, the same numbers that writeFields
     * and readField use.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearRed()
            2 -> clearGreen()
            3 -> clearBlue()
            4 -> clearAlpha()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Unset floats come back as 0.0f and unset alpha as null, because the typed getters apply the
     * presence flags; T is not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "red" -> red as T
            "green" -> green as T
            "blue" -> blue as T
            "alpha" -> alpha as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> red as T
            2 -> green as T
            3 -> blue as T
            4 -> alpha as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns the property descriptor for the given property [fieldName].
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        // The references come from the Color interface, so they can be used on any Color
        // implementation.
        return when (fieldName) {
            "red" -> Color::red
            "green" -> Color::green
            "blue" -> Color::blue
            "alpha" -> Color::alpha
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    /**
     * Returns the property descriptor for the given property [fieldNumber].
     */
    fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Color::red
            2 -> Color::green
            3 -> Color::blue
            4 -> Color::alpha
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * A value of the wrong type fails the cast. Red, green and blue need a non-null Float, while
     * alpha accepts null, which leaves its presence flag as it was.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "red" -> red = value as Float
            "green" -> green = value as Float
            "blue" -> blue = value as Float
            "alpha" -> alpha = value as FloatValue?
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> red = value as Float
            2 -> green = value as Float
            3 -> blue = value as Float
            4 -> alpha = value as FloatValue?
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "red" -> hasRed()
            "green" -> hasGreen()
            "blue" -> hasBlue()
            "alpha" -> hasAlpha()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasRed()
            2 -> hasGreen()
            3 -> hasBlue()
            4 -> hasAlpha()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before values, so a field set to 0.0f differs from the same field
     * unset, while two unset fields are equal whatever they hold internally.
     */
    override fun equals(other: Color): Boolean {
        if (hasRed() != other.hasRed()) {
            return false
        }
        if (hasRed() && red != other.red) {
            return false
        }

        if (hasGreen() != other.hasGreen()) {
            return false
        }
        if (hasGreen() && green != other.green) {
            return false
        }

        if (hasBlue() != other.hasBlue()) {
            return false
        }
        if (hasBlue() && blue != other.blue) {
            return false
        }

        if (hasAlpha() != other.hasAlpha()) {
            return false
        }
        if (hasAlpha() && alpha != other.alpha) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number before its value, so the same value in different
        // fields gives different hashes. With only red set, the result is 31 * (seed * 37 + 1) +
        // red.hashCode(), where seed is the class hash.
        var result = javaClass.hashCode()
        if (hasRed()) {
            result = result * 37 + 1
            result = 31 * result + red.hashCode()
        }
        if (hasGreen()) {
            result = result * 37 + 2
            result = 31 * result + green.hashCode()
        }
        if (hasBlue()) {
            result = result * 37 + 3
            result = 31 * result + blue.hashCode()
        }
        if (hasAlpha()) {
            result = result * 37 + 4
            result = 31 * result + (alpha?.hashCode() ?: 0)
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Each tag is the field number shifted left three bits, ORed with the wire type. So red
        // uses 13 = 1<<3 | 5 (fixed 32-bit), green and blue use 21 and 29, and alpha uses 34 =
        // 4<<3 | 2 (length-delimited message); unset fields are not written.
        if (hasRed()) {
            writer.tag(13).float(this.red)
        }

        if (hasGreen()) {
            writer.tag(21).float(this.green)
        }

        if (hasBlue()) {
            writer.tag(29).float(this.blue)
        }

        if (hasAlpha()) {
            writer.tag(34).message(this.alpha)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Dispatches on the field number only and never looks at wire. Returning false tells the
        // caller this field was not consumed here.
        when (field) {
            // Assigning through the setter marks the field present even when the decoded value is
            // 0.0f.
            1 -> this.red = reader.float()
            2 -> this.green = reader.float()
            3 -> this.blue = reader.float()
            // Alpha is read into a new mutable FloatValue and then assigned, which raises
            // _hasAlpha.
            4 -> this.alpha = FloatValue.Companion.newMutable().apply { readFrom(reader) }
            else -> return false
        }

        return true
    }
}
