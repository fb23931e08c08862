/*
 * A mutable protobuf message with two double fields, latitude and longitude, each paired with a
 * presence flag. An unset field reads as 0.0 and is skipped when comparing, hashing and writing.
 * Every setter and clear marks presence and calls invalidCache. Lookups by name or by field number
 * go to the two fields and fall back to the inherited extension handlers. Cloning merges this
 * instance into a fresh one, and unionOf merges the other message into such a clone, so the
 * receiver is left unchanged.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.LatLng
import kotlin.reflect.KProperty

public class LatLngImpl() : AbstractMutableMessage<LatLng, MutableLatLng>(LatLng), MutableLatLng {
    /**
     * Presence flag for latitude. While it is false the getter hides the stored value and returns
     * 0.0.
     */
    private var _hasLatitude: Boolean = false

    override var latitude: Double = 0.0
        get() = if (_hasLatitude) field else 0.0
        set(`value`) {
            field = value
            // Any assignment marks the field present, even an explicit 0.0, so a set zero is kept
            // apart from an unset field.
            _hasLatitude = true
            invalidCache()
        }

    private var _hasLongitude: Boolean = false

    override var longitude: Double = 0.0
        get() = if (_hasLongitude) field else 0.0
        set(`value`) {
            field = value
            _hasLongitude = true
            invalidCache()
        }

    override fun hasLatitude(): Boolean = _hasLatitude

    /**
     * Returns the previous value, or null if the field was never set. For example, after latitude
     * = 12.5 it returns 12.5 and hasLatitude() becomes false.
     */
    override fun clearLatitude(): Double? {
        if (!_hasLatitude) return null
        val current = this.latitude
        // Assigning through the setter sets the presence flag again, so the flag must be reset
        // after this line, not before it.
        latitude = 0.0
        _hasLatitude = false
        invalidCache()
        return current
    }

    override fun hasLongitude(): Boolean = _hasLongitude

    override fun clearLongitude(): Double? {
        if (!_hasLongitude) return null
        val current = this.longitude
        longitude = 0.0
        _hasLongitude = false
        invalidCache()
        return current
    }

    /**
     * Only fields present in other overwrite this message, and absent ones keep their current
     * values. A null argument changes nothing.
     */
    override fun mergeWith(other: LatLng?) {
        if (other ==
                null) {
            return
        }
        if (other.hasLatitude()) {
            this.latitude = other.latitude
        }
        if (other.hasLongitude()) {
            this.longitude = other.longitude
        }
        this.unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: LatLng?): LatLng {
        val mutable = this.cloneMutable()
        if (other !=
                null) {
            mutable.mergeWith(other)
        }
        return mutable
    }

    public override fun clone(): LatLng {
        return this.cloneMutable()
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableLatLng {
        // Merging into an empty instance copies each presence flag along with its value.
        val newMessage = LatLngImpl()
        newMessage.mergeWith(this)
        return newMessage
    }

    public fun clear() {
        clearLatitude()
        clearLongitude()
        clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    /**
     * Names other than the two fields go to the extension handlers.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "latitude" -> clearLatitude()
            "longitude" -> clearLongitude()
            else -> return clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 and 2 are the field numbers that readField also uses for latitude and longitude.
     */
    @Suppress("UNCHECKED_CAST")
    public fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearLatitude()
            2 -> clearLongitude()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "latitude" -> latitude as T
            "longitude" -> longitude as T
            else -> return getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    public operator fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> latitude as T
            2 -> longitude as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "latitude" -> LatLng::latitude
            "longitude" -> LatLng::longitude
            else -> getPropertyInExtensions(fieldName)
        }
    }

    public fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> LatLng::latitude
            2 -> LatLng::longitude
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * A value that is not a Double fails the cast with a ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, `value`: T) {
        when (fieldName) {
            "latitude" -> latitude = value as Double
            "longitude" -> longitude = value as Double
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    public operator fun <T> set(fieldNumber: Int, `value`: T) {
        when (fieldNumber) {
            1 -> latitude = value as Double
            2 -> longitude = value as Double
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "latitude" -> hasLatitude()
            "longitude" -> hasLongitude()
            else -> return hasFieldInExtensions(fieldName)
        }
    }

    public fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasLatitude()
            2 -> hasLongitude()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence must match as well as value, so a field set to 0.0 is not equal to an unset one.
     */
    protected override fun equals(other: LatLng): Boolean {
        if (this.hasLatitude() != other.hasLatitude()) return false
        if (this.hasLatitude()) {
            if (this.latitude != other.latitude) return false
        }
        if (this.hasLongitude() != other.hasLongitude()) return false
        if (this.hasLongitude()) {
            if (this.longitude != other.longitude) return false
        }
        return true
    }

    /**
     * The field number is mixed in before the value, so an equal value in latitude or in longitude
     * gives a different hash.
     */
    protected override fun computeHashCode(): Int {
        var hash = this::class.hashCode()
        if (this.hasLatitude()) {
            hash = hash * 37 + 1
            hash = hash * 31 + this.latitude.hashCode()
        }
        if (this.hasLongitude()) {
            hash = hash * 37 + 2
            hash = hash * 31 + this.longitude.hashCode()
        }
        return hash
    }

    /**
     * Tags follow the protobuf rule (field shl 3) or wire type, with wire type 1 meaning 64-bit.
     * So 9 = (1 shl 3) or 1, and 17 = (2 shl 3) or 1.
     */
    protected override fun writeFields(writer: Writer) {
        if (this.hasLatitude()) {
            writer.tag(9).double_(this.latitude)
        }
        if (this.hasLongitude()) {
            writer.tag(17).double_(this.longitude)
        }
    }

    /**
     * Returns false for any field number other than 1 and 2, leaving that field to the caller.
     * Reading through the setters marks each field present.
     */
    @InternalProtoApi
    protected override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        when (field) {
            1 -> this.latitude = reader.double_()
            2 -> this.longitude = reader.double_()
            else -> return false
        }
        return true
    }
}
