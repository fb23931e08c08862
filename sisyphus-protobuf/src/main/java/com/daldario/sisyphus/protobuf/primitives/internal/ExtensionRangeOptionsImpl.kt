/*
 * Holds the mutable form of the extension range options message and of its nested declaration
 * message, with protobuf wire encoding and decoding. Each class keeps its fields in properties,
 * and each scalar has a private flag recording whether it was set, so an explicit default can be
 * told apart from an unset field. Both classes expose typed accessors and lookups by field name or
 * number; names and numbers they don't recognise go to the extension handlers. Output goes through
 * writeFields, which emits present fields in ascending field-number order. Input goes through
 * readField, which decodes one field at a time. Merging and cloning both serialize the source with
 * toProto and read those bytes back into the target.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Top-level message with two repeated fields held in lists, one optional message field where null
 * means unset, and one enum field that carries an explicit presence flag.
 */
@InternalProtoApi
@Suppress("RemoveRedundantQualifierName")
internal class ExtensionRangeOptionsImpl : AbstractMutableMessage<ExtensionRangeOptions, MutableExtensionRangeOptions>(), MutableExtensionRangeOptions {
    /**
     * Presence means the list is non-empty, so an empty list counts as unset.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()

    override fun hasUninterpretedOption(): Boolean = uninterpretedOption.isNotEmpty()

    /**
     * The list is copied before it is cleared, so the caller keeps the removed options while the
     * live list empties; an empty list returns an empty copy, not null.
     */
    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        val r = uninterpretedOption.toList()
        uninterpretedOption.clear()
        return r
    }

    /**
     * Declarations follow the same presence rule as the options list, and because the property is
     * a val its contents are always changed in place.
     */
    override val declaration: MutableList<ExtensionRangeOptions.Declaration> = mutableListOf()
    override fun hasDeclaration(): Boolean {
        return declaration.isNotEmpty()
    }
    /**
     * Same snapshot-then-clear order as the options list, so the returned list is a copy that
     * outlives the clear.
     */
    override fun clearDeclaration(): List<ExtensionRangeOptions.Declaration> {
        return declaration.toList().also {
            declaration.clear()
        }
    }

    /**
     * Null stands for unset and there is no separate flag, so assigning null through the setter
     * has the same effect as clearing.
     */
    override var features: FeatureSet? = null
    override fun hasFeatures(): Boolean {
        return features != null
    }
    override fun clearFeatures(): FeatureSet? {
        if (!hasFeatures()) {
            return null
        }
        // The also block yields the old value before the field is nulled, so the caller receives
        // what was removed.
        return features.also {
            features = null
        }
    }

    /**
     * descriptor.proto declares UNVERIFIED as the default, so an unset field reads as UNVERIFIED
     * rather than as the zero constant.
     */
    override var verification: ExtensionRangeOptions.VerificationState = ExtensionRangeOptions.VerificationState.UNVERIFIED
        get() = if (_hasVerification) {
            // The stored value is reported only while the flag is set; otherwise the getter
            // ignores it and yields UNVERIFIED.
            field
        } else {
            ExtensionRangeOptions.VerificationState.UNVERIFIED
        }
        set(value) {
            field = value
            // Every assignment marks presence, including UNVERIFIED, so setting the default
            // explicitly makes hasVerification true and the field is written to the wire.
            _hasVerification = true
        }
    private var _hasVerification = false
    override fun hasVerification(): Boolean {
        return _hasVerification
    }
    override fun clearVerification(): ExtensionRangeOptions.VerificationState? {
        if (!hasVerification()) {
            return null
        }
        return verification.also {
            // This assignment goes through the setter, which turns the flag back on, so the flag
            // has to be reset on the next line; swapping the two lines would leave the field
            // reported as present.
            verification = ExtensionRangeOptions.VerificationState.UNVERIFIED
            _hasVerification = false
        }
    }

    override fun support(): MessageSupport<ExtensionRangeOptions, MutableExtensionRangeOptions> {
        return ExtensionRangeOptions.Companion
    }

    override fun mergeWith(other: ExtensionRangeOptions?) {
        // A null source is a no-op, not a clear.
        if (other == null) {
            return
        }
        // The merge goes through the wire format. Options and declarations are appended rather
        // than replaced, so merging twice duplicates them. Extensions and unknown fields are
        // merged too.
        val bytes = other.toProto()
        // Only fields present in other are encoded, so for example other's features replace ours
        // with a fresh copy, while our verification survives unless other has verification
        // present.
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableExtensionRangeOptions {
        // Cloning merges into a fresh instance, so the copy holds the same option elements and
        // unknown fields.
        val r = ExtensionRangeOptionsImpl()
        // Fields unset in this instance stay unset in the copy, because writeFields skips them and
        // nothing is read for them.
        r.mergeWith(this)
        return r
    }

    /**
     * Each of these four calls also resets presence, so every has method for them returns false
     * afterwards; none of them touches extension values.
     */
    override fun clear() {
        clearUninterpretedOption()
        clearDeclaration()
        clearFeatures()
        clearVerification()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // The camelCase and snake_case names resolve to the same field.
        return when (fieldName) {
            "uninterpreted_option", "uninterpretedOption" -> clearUninterpretedOption()
            "declaration" -> clearDeclaration()
            "features" -> clearFeatures()
            "verification" -> clearVerification()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers are the same ones writeFields and readField use: 999 for options, 2 for
     * declarations, 50 for features and 3 for verification. Any other number is handed to the
     * extension path.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            999 -> clearUninterpretedOption()
            2 -> clearDeclaration()
            50 -> clearFeatures()
            3 -> clearVerification()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // The lists are returned live, so mutating the result changes this message, and
        // verification yields UNVERIFIED when unset. Because T is erased, a wrong T shows up as a
        // ClassCastException where the caller uses the result, not here.
        return (
            when (fieldName) {
                "uninterpreted_option", "uninterpretedOption" -> this.uninterpretedOption
                "declaration" -> this.declaration
                "features" -> this.features
                "verification" -> this.verification
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                999 -> this.uninterpretedOption
                2 -> this.declaration
                50 -> this.features
                3 -> this.verification
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "uninterpreted_option", "uninterpretedOption" -> {
                // The contents are replaced in place because the property is a val; the cast
                // checks only that value is a Collection, not the type of its elements.
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            "declaration" -> {
                this.declaration.clear()
                this.declaration.addAll(value as Collection<ExtensionRangeOptions.Declaration>)
            }
            "features" -> this.features = value as FeatureSet?
            "verification" -> this.verification = value as ExtensionRangeOptions.VerificationState
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            999 -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            2 -> {
                this.declaration.clear()
                this.declaration.addAll(value as Collection<ExtensionRangeOptions.Declaration>)
            }
            // A null value is accepted here and unsets features, whereas a null verification fails
            // its cast because that type is non-null.
            50 -> this.features = value as FeatureSet?
            3 -> this.verification = value as ExtensionRangeOptions.VerificationState
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Presence of a repeated field means it is non-empty, so a field set to an empty collection
     * through setFieldInCurrent reads as absent.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "uninterpreted_option", "uninterpretedOption" -> hasUninterpretedOption()
            "declaration" -> hasDeclaration()
            "features" -> hasFeatures()
            "verification" -> hasVerification()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            999 -> hasUninterpretedOption()
            2 -> hasDeclaration()
            50 -> hasFeatures()
            3 -> hasVerification()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: ExtensionRangeOptions): Boolean {
        // Lists are compared element by element in order, so the same options in another order are
        // not equal.
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        if (!declaration.contentEquals(other.declaration)) return false
        // This is nullable equality, so two unset features are equal, while one unset and one set
        // are not.
        if (features != other.features) return false
        // Presence is compared as well as value, because an unset verification and an explicit
        // UNVERIFIED read the same through the getter yet differ in hasVerification.
        if (hasVerification() != other.hasVerification() || verification != other.verification) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Starting from the class hash means different message classes with the same field
        // contents start from different seeds.
        var code = javaClass.hashCode()
        uninterpretedOption.forEach {
            // Mixing in the field number per element makes order and count affect the hash.
            code = code * 37 + 999
            code = code * 31 + it.hashCode()
        }
        declaration.forEach {
            code = code * 37 + 2
            code = code * 31 + it.hashCode()
        }
        if (hasFeatures()) {
            code = code * 37 + 50
            code = code * 31 + features!!.hashCode()
        }
        // Only present fields contribute; a message holding just verification hashes to (h * 37 +
        // 3) * 31 + verification.hashCode(), where h is the class hash, and Int overflow wraps
        // silently.
        if (hasVerification()) {
            code = code * 37 + 3
            code = code * 31 + verification.hashCode()
        }
        return code
    }

    /**
     * Each tag is the field number shifted left three bits plus the wire type: 18 is field 2
     * length-delimited, 24 is field 3 varint, 402 is field 50 length-delimited and 7994 is field
     * 999 length-delimited.
     */
    override fun writeFields(writer: Writer) {
        declaration.forEach {
            // Each declaration is written as its own tagged record, in list order, so a reader
            // sees one occurrence per element.
            writer.tag(18).message(it)
        }
        if (hasVerification()) {
            writer.tag(24).enum(verification)
        }
        if (hasFeatures()) {
            writer.tag(402).message(features)
        }
        uninterpretedOption.forEach {
            writer.tag(7994).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Any other field number returns false, so the caller handles it. Each occurrence of a
        // repeated field appends one element, and duplicates are kept.
        when (field) {
            // Each declaration reads its own fields from the shared reader into a new instance
            // before being appended.
            2 -> this.declaration.add(ExtensionRangeOptions.Declaration.newMutable().apply { readFrom(reader) })
            3 -> this.verification = ExtensionRangeOptions.VerificationState(reader.int32())
            // A second features occurrence replaces the earlier FeatureSet instead of merging into
            // it, so only the last one read is kept.
            50 -> this.features = FeatureSet.newMutable().apply { readFrom(reader) }
            999 -> this.uninterpretedOption.add(UninterpretedOption.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }

    /**
     * Nested declaration message with five scalar fields, each stored as a backing value plus a
     * private presence flag, so an explicit 0, empty string or false differs from unset.
     */
    class DeclarationImpl :
        AbstractMutableMessage<ExtensionRangeOptions.Declaration, MutableExtensionRangeOptions.MutableDeclaration>(),
        MutableExtensionRangeOptions.MutableDeclaration {
        override var number: Int = 0
            get() = if (_hasNumber) {
                field
            } else {
                0
            }
            set(value) {
                field = value
                // As with verification, assigning 0 still marks number as set, and the value is
                // then written on output.
                _hasNumber = true
            }
        private var _hasNumber = false
        override fun hasNumber(): Boolean {
            return _hasNumber
        }
        override fun clearNumber(): Int? {
            if (!hasNumber()) {
                return null
            }
            return number.also {
                // The setter turns the flag on, so the flag is cleared only after this reset, on
                // the next line.
                number = 0
                _hasNumber = false
            }
        }

        override var fullName: String = ""
            get() = if (_hasFullName) {
                field
            } else {
                ""
            }
            set(value) {
                field = value
                _hasFullName = true
            }
        private var _hasFullName = false
        override fun hasFullName(): Boolean {
            return _hasFullName
        }
        override fun clearFullName(): String? {
            if (!hasFullName()) {
                return null
            }
            return fullName.also {
                // Same reset order as clearNumber: the setter sets the flag, and the next line
                // clears it again.
                fullName = ""
                _hasFullName = false
            }
        }

        override var type: String = ""
            get() = if (_hasType) {
                field
            } else {
                ""
            }
            set(value) {
                field = value
                _hasType = true
            }
        private var _hasType = false
        override fun hasType(): Boolean {
            return _hasType
        }
        override fun clearType(): String? {
            if (!hasType()) {
                return null
            }
            return type.also {
                type = ""
                _hasType = false
            }
        }

        override var reserved: Boolean = false
            get() = if (_hasReserved) {
                field
            } else {
                false
            }
            set(value) {
                field = value
                _hasReserved = true
            }
        private var _hasReserved = false
        override fun hasReserved(): Boolean {
            return _hasReserved
        }
        override fun clearReserved(): Boolean? {
            if (!hasReserved()) {
                return null
            }
            return reserved.also {
                reserved = false
                _hasReserved = false
            }
        }

        override var repeated: Boolean = false
            get() = if (_hasRepeated) {
                field
            } else {
                false
            }
            set(value) {
                field = value
                _hasRepeated = true
            }
        private var _hasRepeated = false
        override fun hasRepeated(): Boolean {
            return _hasRepeated
        }
        override fun clearRepeated(): Boolean? {
            if (!hasRepeated()) {
                return null
            }
            return repeated.also {
                repeated = false
                _hasRepeated = false
            }
        }

        override fun support(): MessageSupport<ExtensionRangeOptions.Declaration, MutableExtensionRangeOptions.MutableDeclaration> {
            return ExtensionRangeOptions.Declaration.Companion
        }

        override fun mergeWith(other: ExtensionRangeOptions.Declaration?) {
            if (other == null) return
            val bytes = other.toProto()
            // Only fields present in other are encoded, so they overwrite ours and absent ones
            // leave ours alone: merging number=7 into number=5, type="x" gives number=7, type="x".
            readFrom(Reader(bytes.inputStream()), bytes.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableExtensionRangeOptions.MutableDeclaration {
            return DeclarationImpl().apply {
                // Inside apply, plain this is the new instance, so the label is needed to name the
                // original as the merge source.
                mergeWith(this@DeclarationImpl)
            }
        }

        override fun clear() {
            clearNumber()
            clearFullName()
            clearType()
            clearReserved()
            clearRepeated()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "number" -> clearNumber()
                "full_name", "fullName" -> clearFullName()
                "type" -> clearType()
                "reserved" -> clearReserved()
                "repeated" -> clearRepeated()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Number 4 has no case here, so it goes to the extension path like any other unknown
         * number.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearNumber()
                2 -> clearFullName()
                3 -> clearType()
                5 -> clearReserved()
                6 -> clearRepeated()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            // Unset fields report their defaults (0, empty string, false), so hasFieldInCurrent is
            // the way to tell absence from an explicit default.
            return (
                when (fieldName) {
                    "number" -> this.number
                    "full_name", "fullName" -> this.fullName
                    "type" -> this.type
                    "reserved" -> this.reserved
                    "repeated" -> this.repeated
                    else -> getFieldInExtensions(fieldName)
                }
                ) as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return (
                when (fieldNumber) {
                    1 -> this.number
                    2 -> this.fullName
                    3 -> this.type
                    5 -> this.reserved
                    6 -> this.repeated
                    else -> getFieldInExtensions(fieldNumber)
                }
                ) as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            // Every cast is to a non-null type, so a null value throws instead of clearing;
            // clearFieldInCurrent is the way to unset a field.
            when (fieldName) {
                "number" -> this.number = value as Int
                "full_name", "fullName" -> this.fullName = value as String
                "type" -> this.type = value as String
                "reserved" -> this.reserved = value as Boolean
                "repeated" -> this.repeated = value as Boolean
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.number = value as Int
                2 -> this.fullName = value as String
                3 -> this.type = value as String
                5 -> this.reserved = value as Boolean
                6 -> this.repeated = value as Boolean
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "number" -> hasNumber()
                "full_name", "fullName" -> hasFullName()
                "type" -> hasType()
                "reserved" -> hasReserved()
                "repeated" -> hasRepeated()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasNumber()
                2 -> hasFullName()
                3 -> hasType()
                5 -> hasReserved()
                6 -> hasRepeated()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        override fun equalsMessage(other: ExtensionRangeOptions.Declaration): Boolean {
            // Each check pairs presence with value, so an unset number and an explicit 0 compare
            // unequal even though both read as 0.
            if (hasNumber() != other.hasNumber() || number != other.number) return false
            if (hasFullName() != other.hasFullName() || fullName != other.fullName) return false
            if (hasType() != other.hasType() || type != other.type) return false
            if (hasReserved() != other.hasReserved() || reserved != other.reserved) return false
            if (hasRepeated() != other.hasRepeated() || repeated != other.repeated) return false
            return true
        }

        override fun computeHashCode(): Int {
            var code = javaClass.hashCode()
            // Only present fields contribute; a declaration holding just reserved=true hashes to
            // (h * 37 + 5) * 31 + true.hashCode(), with h the class hash.
            if (hasNumber()) {
                code = code * 37 + 1
                code = code * 31 + number.hashCode()
            }
            if (hasFullName()) {
                code = code * 37 + 2
                code = code * 31 + fullName.hashCode()
            }
            if (hasType()) {
                code = code * 37 + 3
                code = code * 31 + type.hashCode()
            }
            if (hasReserved()) {
                code = code * 37 + 5
                code = code * 31 + reserved.hashCode()
            }
            if (hasRepeated()) {
                code = code * 37 + 6
                code = code * 31 + repeated.hashCode()
            }
            return code
        }

        override fun writeFields(writer: Writer) {
            // Tags are the field number shifted left three bits plus the wire type: 8, 40 and 48
            // are varints for fields 1, 5 and 6, and 18 and 26 are length-delimited strings for
            // fields 2 and 3.
            if (hasNumber()) {
                writer.tag(8).int32(number)
            }
            if (hasFullName()) {
                writer.tag(18).string(fullName)
            }
            if (hasType()) {
                writer.tag(26).string(type)
            }
            if (hasReserved()) {
                writer.tag(40).bool(reserved)
            }
            if (hasRepeated()) {
                writer.tag(48).bool(repeated)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            // Each recognised field goes through its setter, so decoding marks it present, and a
            // repeated occurrence overwrites the earlier value; unknown numbers return false so
            // the caller can handle them.
            when (field) {
                1 -> this.number = reader.int32()
                2 -> this.fullName = reader.string()
                3 -> this.type = reader.string()
                5 -> this.reserved = reader.bool()
                6 -> this.repeated = reader.bool()
                else -> return false
            }
            return true
        }
    }
}

