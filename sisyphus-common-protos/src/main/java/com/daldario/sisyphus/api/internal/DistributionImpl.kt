/*
 * Holds a mutable Distribution message and its nested Range, BucketOptions (with Linear,
 * Exponential and Explicit variants) and Exemplar messages, and moves them to and from the
 * protobuf wire format. Singular scalars keep a private presence flag next to the value, nested
 * messages count as absent when null, and repeated fields are fixed lists whose contents are
 * changed in place. The generic get, set, has and clear calls by name or number route to the typed
 * accessors, and anything unmatched goes to the extension handlers. writeFields emits only present
 * fields in field-number order, and readField decodes one field at a time. mergeWith and
 * cloneMutable rely on an encode-then-decode round trip through these same paths.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Timestamp

import java.io.ByteArrayInputStream

/**
 * Mutable form of Distribution with seven fields: count, mean, sumOfSquaredDeviation, range,
 * bucketOptions, bucketCounts and exemplars, numbered 1, 2, 3, 4, 6, 7 and 10. The same
 * number-to-field mapping appears in every by-number method and in writeFields and readField, so a
 * change to one numbering must be made in all of them at once.
 */
@InternalProtoApi
class DistributionImpl :
    AbstractMutableMessage<Distribution, MutableDistribution>(),
    MutableDistribution {
    /**
     * Presence lives in _hasCount, not in the value. Assigning 0L still marks the field present,
     * so writeFields emits it. The getter returns 0L whenever the flag is off.
     */
    override var count: Long = 0L
        get() {
            // While the flag is off the getter returns 0L without reading the backing field, so
            // what the getter reports depends on _hasCount and not only on the stored number.
            if (!_hasCount) {
                return 0L
            }
            return field
        }
        set(value) {
            field = value
            _hasCount = true
        }

    /**
     * _hasCount is the only record of whether count is present. hasCount, clearCount,
     * computeHashCode and writeFields read it. Only the setter, which runs on every assignment
     * including the ones made by readField, and clearCount change it.
     */
    private var _hasCount = false

    /**
     * Uses the same presence scheme as count: the setter marks _hasMean and the getter returns 0.0
     * while the flag is off. Assigning NaN also marks the field present, so writeFields emits it.
     */
    override var mean: Double = 0.0
        get() {
            if (!_hasMean) {
                return 0.0
            }
            return field
        }
        set(value) {
            field = value
            _hasMean = true
        }

    /**
     * This is the presence flag for mean. It is turned on by every assignment to mean and turned
     * off only by clearMean.
     */
    private var _hasMean = false

    /**
     * This is a third flagged scalar with the same getter and setter rules as count and mean. The
     * value written and hashed is whatever was last assigned, even 0.0.
     */
    override var sumOfSquaredDeviation: Double = 0.0
        get() {
            if (!_hasSumOfSquaredDeviation) {
                return 0.0
            }
            return field
        }
        set(value) {
            field = value
            _hasSumOfSquaredDeviation = true
        }

    /**
     * This is the presence flag for sumOfSquaredDeviation. It is cleared only by
     * clearSumOfSquaredDeviation.
     */
    private var _hasSumOfSquaredDeviation = false

    /**
     * Null means absent; hasRange, computeHashCode and writeFields all depend on that.
     */
    override var range: Distribution.Range? = null
        get() {
            // The getter and setter add no logic. range is stored as given, and null is the absent
            // state that hasRange tests for.
            return field
        }
        set(value) {
            field = value
        }

    /**
     * Like range, null means absent. The setter keeps the exact object passed in, so
     * hasBucketOptions, writeFields and computeHashCode all see that instance.
     */
    override var bucketOptions: Distribution.BucketOptions? = null
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * This list object stays the same for the life of the message; setters and clears change its
     * contents in place.
     */
    override val bucketCounts: MutableList<Long> = mutableListOf()

    /**
     * This is a fixed list like bucketCounts. readField appends each decoded exemplar to it, and
     * writeFields emits the exemplars in this list's order.
     */
    override val exemplars: MutableList<Distribution.Exemplar> = mutableListOf()

    override fun hasCount(): Boolean {
        // This reads only the flag. A count explicitly set to 0L therefore reports true.
        return _hasCount
    }

    /**
     * Returns the old value when count was present and null when it was not, so a caller can tell
     * a cleared 0L from an absent field. For example, after count = 0L the first clearCount
     * returns 0L and a second call returns null.
     */
    override fun clearCount(): Long? {
        if (!hasCount()) {
            return null
        }
        // The value is read through the getter while the flag is still on, so origin holds the
        // stored value and not the absent default.
        val origin = count
        // The setter sets _hasCount again, so the flag has to be dropped after this assignment.
        // With the two lines swapped, the field would stay present.
        count = 0L
        _hasCount = false
        return origin
    }

    override fun hasMean(): Boolean {
        return _hasMean
    }

    /**
     * Returns the previous mean or null. As with clearCount, a present 0.0 comes back as 0.0, not
     * null.
     */
    override fun clearMean(): Double? {
        if (!hasMean()) {
            return null
        }
        // This read happens before the reset, while _hasMean is still true, so the getter returns
        // the stored double.
        val origin = mean
        // Same order as in clearCount: the flag reset must follow the assignment.
        mean = 0.0
        _hasMean = false
        return origin
    }

    override fun hasSumOfSquaredDeviation(): Boolean {
        return _hasSumOfSquaredDeviation
    }

    /**
     * Follows the same pattern as clearMean. A null result means the field was already absent and
     * nothing changed.
     */
    override fun clearSumOfSquaredDeviation(): Double? {
        if (!hasSumOfSquaredDeviation()) {
            return null
        }
        val origin = sumOfSquaredDeviation
        sumOfSquaredDeviation = 0.0
        _hasSumOfSquaredDeviation = false
        return origin
    }

    override fun hasRange(): Boolean {
        // Presence for a message field is only a null test. There is no separate flag to keep in
        // step.
        return range != null
    }

    /**
     * Returns the Range instance that was held, not a copy, or null when none was set.
     */
    override fun clearRange(): Distribution.Range? {
        if (!hasRange()) {
            return null
        }
        val origin = range
        // Setting range to null is the whole clear, because hasRange, equalsMessage,
        // computeHashCode and writeFields all treat null as absent.
        range = null
        return origin
    }

    override fun hasBucketOptions(): Boolean {
        return bucketOptions != null
    }

    /**
     * Returns the held BucketOptions instance and leaves the field null, or returns null when it
     * was already absent.
     */
    override fun clearBucketOptions(): Distribution.BucketOptions? {
        if (!hasBucketOptions()) {
            return null
        }
        val origin = bucketOptions
        bucketOptions = null
        return origin
    }

    /**
     * Repeated fields have no presence flag; an empty list counts as absent.
     */
    override fun hasBucketCounts(): Boolean {
        return bucketCounts.isNotEmpty()
    }

    /**
     * Returns a snapshot of the list, empty rather than null when nothing was set, so later
     * changes to bucketCounts do not show in it.
     */
    override fun clearBucketCounts(): MutableList<Long> {
        // The copy is taken before clear runs. Returning bucketCounts itself would hand back the
        // list that the next line empties.
        val origin = bucketCounts.toMutableList()
        bucketCounts.clear()
        return origin
    }

    override fun hasExemplars(): Boolean {
        return exemplars.isNotEmpty()
    }

    /**
     * Uses the same copy-then-clear order as clearBucketCounts. The returned list is new, but it
     * holds the same Exemplar instances that were in exemplars.
     */
    override fun clearExemplars(): MutableList<Distribution.Exemplar> {
        val origin = exemplars.toMutableList()
        exemplars.clear()
        return origin
    }

    override fun support(): MessageSupport<Distribution, MutableDistribution> {
        // The Distribution companion serves as the MessageSupport for this type.
        return Distribution
    }

    /**
     * Merges by re-reading other's encoded bytes. Scalars set in other overwrite the ones here.
     * Range and bucketOptions are replaced whole by newly decoded copies. Bucket counts and
     * exemplars are appended. A null other is a no-op.
     */
    override fun mergeWith(other: Distribution?) {
        if (other == null) return
        // Because the merge reads other's encoding, a scalar that other does not put on the wire
        // never reaches readField, so the value already held here stays in place.
        val proto = other.toProto()
        val stream = ByteArrayInputStream(proto)
        // proto.size goes to readFrom together with a reader over exactly those bytes.
        readFrom(Reader(stream), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDistribution {
        // The copy is rebuilt from encoded bytes, so range, bucket options and exemplars are
        // decoded into new instances rather than shared.
        val copy = DistributionImpl()
        // A fresh DistributionImpl has every field absent and every list empty. Merging this
        // message into it therefore leaves the copy holding just what this message encodes.
        copy.mergeWith(this)
        return copy
    }

    /**
     * Each clear helper is safe to call on an absent field, where it returns null or an empty
     * list. The returned values are dropped, so clear runs the same way whatever the current state
     * is.
     */
    override fun clear() {
        clearCount()
        clearMean()
        clearSumOfSquaredDeviation()
        clearRange()
        clearBucketOptions()
        clearBucketCounts()
        clearExemplars()
    }

    /**
     * Returns whatever the matching clear helper returns: the old value, null for an absent
     * singular field, or a copy of the old contents for a list.
     */
    override fun clearFieldInCurrent(
        fieldName: String,
    ): Any? {
        // Both the proto field name and its camelCase form are accepted. Any other name falls
        // through to extensions.
        when (fieldName) {
            "bucket_options", "bucketOptions" -> return clearBucketOptions()
            "exemplars" -> return clearExemplars()
            "bucketCounts", "bucket_counts" -> return clearBucketCounts()
            "sum_of_squared_deviation", "sumOfSquaredDeviation" -> return clearSumOfSquaredDeviation()
            "mean" -> return clearMean()
            "count" -> return clearCount()
            "range" -> return clearRange()
        }
        // Only the exact strings above match. Any other spelling or capitalisation is handed to
        // clearFieldInExtensions.
        return clearFieldInExtensions(fieldName)
    }

    /**
     * Has the same effect and return values as the name-based overload, keyed by field number
     * instead.
     */
    override fun clearFieldInCurrent(
        fieldNumber: Int,
    ): Any? {
        val clearedValue =
            when (fieldNumber) {
                // The numbers match the wire tags. 5, 8 and 9 are not fields here, so they go to
                // extensions like any other unknown number.
                1 -> clearCount()
                2 -> clearMean()
                3 -> clearSumOfSquaredDeviation()
                4 -> clearRange()
                6 -> clearBucketOptions()
                7 -> clearBucketCounts()
                10 -> clearExemplars()
                else -> clearFieldInExtensions(fieldNumber)
            }
        // clearedValue is either the old value, null, or a copy of a list, the same as in the
        // name-based overload.
        return clearedValue
    }

    override fun <T> getFieldInCurrent(
        fieldName: String,
    ): T {
        // Unset scalars come back as their defaults, 0 or 0.0, never as null. Repeated fields
        // return the live list, not a copy. The cast to T is unchecked, so a wrong T only fails
        // where the caller uses the result.
        when (fieldName) {
            "bucket_options", "bucketOptions" -> return bucketOptions as T
            "exemplars" -> return exemplars as T
            "bucketCounts", "bucket_counts" -> return bucketCounts as T
            "sum_of_squared_deviation", "sumOfSquaredDeviation" -> return sumOfSquaredDeviation as T
            "mean" -> return mean as T
            "count" -> return count as T
            "range" -> return range as T
        }
        // getFieldInExtensions decides the result for every name not matched above.
        return getFieldInExtensions(fieldName)
    }

    /**
     * The when mixes Long, Double, message and list results, so value is typed Any? and cast to T
     * only on return. For example, number 4 returns null when range is absent.
     */
    override fun <T> getFieldInCurrent(
        fieldNumber: Int,
    ): T {
        val value =
            when (fieldNumber) {
                // Reads go through the getters, so an unset count comes back as 0L here just as it
                // does by name.
                1 -> count
                2 -> mean
                3 -> sumOfSquaredDeviation
                4 -> range
                6 -> bucketOptions
                7 -> bucketCounts
                10 -> exemplars
                else -> getFieldInExtensions(fieldNumber)
            }
        return value as T
    }

    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T,
    ) {
        // Scalars take any Number and convert it. Range and bucketOptions take null, which clears
        // them. List fields are replaced in place and keep the same list object.
        when (fieldName) {
            "bucket_options", "bucketOptions" -> {
                // The cast is evaluated before the assignment, so a value of the wrong type throws
                // and leaves bucketOptions unchanged.
                this.bucketOptions = value as Distribution.BucketOptions?
                return
            }

            "exemplars" -> {
                // Clearing first makes this a replacement rather than an append.
                this.exemplars.clear()
                // addAll copies the elements into the existing list, so the collection the caller
                // passed in is not kept.
                this.exemplars.addAll(value as Collection<Distribution.Exemplar>)
                return
            }

            "bucketCounts", "bucket_counts" -> {
                this.bucketCounts.clear()
                // The list object keeps its identity. Anyone holding a reference to bucketCounts
                // sees the new contents.
                this.bucketCounts.addAll(value as Collection<Long>)
                return
            }

            "sum_of_squared_deviation", "sumOfSquaredDeviation" -> {
                // A null value fails the cast to Number, so a scalar cannot be made absent through
                // this setter. clearSumOfSquaredDeviation does that instead.
                this.sumOfSquaredDeviation = (value as Number).toDouble()
                return
            }

            "mean" -> {
                this.mean = (value as Number).toDouble()
                return
            }

            "count" -> {
                // toLong truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
                this.count = (value as Number).toLong()
                return
            }

            "range" -> {
                // A null value is accepted and clears range, after which hasRange returns false.
                this.range = value as Distribution.Range?
                return
            }
        }
        // Names that match no field here reach the extension setter unchanged, with the same T.
        this.setFieldInExtensions<T>(fieldName, value)
    }

    override fun <T> setFieldInCurrent(
        fieldNumber: Int,
        value: T,
    ) {
        // Uses the same conversions as the name-based overload: Number to Long for field 1, and
        // Number to Double for fields 2 and 3.
        when (fieldNumber) {
            // Assignment goes through the setter, so hasCount becomes true even when value is 0.
            1 -> this.count = (value as Number).toLong()
            2 -> this.mean = (value as Number).toDouble()
            3 -> this.sumOfSquaredDeviation = (value as Number).toDouble()
            // A null value clears range here as well, since the cast is to a nullable type.
            4 -> this.range = value as Distribution.Range?
            6 -> this.bucketOptions = value as Distribution.BucketOptions?
            7 -> {
                // Fields 7 and 10 replace the contents of the existing list and never swap in a
                // new list object.
                this.bucketCounts.clear()
                this.bucketCounts.addAll(value as Collection<Long>)
            }

            10 -> {
                this.exemplars.clear()
                this.exemplars.addAll(value as Collection<Distribution.Exemplar>)
            }
            else -> this.setFieldInExtensions<T>(fieldNumber, value)
        }
    }

    /**
     * Reports presence, not value. Scalars answer from their flags, range and bucketOptions from a
     * null test, and the two lists from being non-empty.
     */
    override fun hasFieldInCurrent(
        fieldName: String,
    ): Boolean {
        when (fieldName) {
            "bucket_options", "bucketOptions" -> return hasBucketOptions()
            "exemplars" -> return hasExemplars()
            "bucketCounts", "bucket_counts" -> return hasBucketCounts()
            "sum_of_squared_deviation", "sumOfSquaredDeviation" -> return hasSumOfSquaredDeviation()
            "mean" -> return hasMean()
            "count" -> return hasCount()
            "range" -> return hasRange()
        }
        return hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(
        fieldNumber: Int,
    ): Boolean {
        // Same presence rules as the name-based overload. Numbers 5, 8 and 9, like any other
        // unlisted number, are answered by the extensions.
        return when (fieldNumber) {
            1 -> hasCount()
            2 -> hasMean()
            3 -> hasSumOfSquaredDeviation()
            4 -> hasRange()
            6 -> hasBucketOptions()
            7 -> hasBucketCounts()
            10 -> hasExemplars()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so an unset scalar equals one explicitly set to its default.
     * Doubles use IEEE comparison: a NaN mean never matches, and 0.0 matches -0.0.
     */
    override fun equalsMessage(other: Distribution): Boolean {
        if (count != other.count) return false
        if (mean != other.mean) return false
        if (sumOfSquaredDeviation != other.sumOfSquaredDeviation) return false
        // range and bucketOptions compare with ==, which treats two nulls as equal and otherwise
        // calls equals on this side's message.
        if (range != other.range) return false
        if (bucketOptions != other.bucketOptions) return false
        if (!bucketCounts.contentEquals(other.bucketCounts)) return false
        if (!exemplars.contentEquals(other.exemplars)) return false
        return true
    }

    /**
     * Starts from the class hash and folds in only the present fields. Each one adds its field
     * number through the factor 37, then its value through the factor 31. Repeated fields are
     * folded in once per element, so element order changes the result.
     */
    override fun computeHashCode(): Int {
        // javaClass.hashCode() is the identity hash of the class object, so the starting value
        // depends on the class and can differ from one run to the next.
        var result = javaClass.hashCode()
        if (hasCount()) {
            // Int arithmetic wraps on overflow. For example, with count 5 and nothing else
            // present, the result is (C * 37 + 1) * 31 + 5, where C is the class hash and 5 is the
            // hash of 5L.
            result = result * 37 + 1
            result = result * 31 + count.hashCode()
        }
        if (hasMean()) {
            result = result * 37 + 2
            result = result * 31 + mean.hashCode()
        }
        if (hasSumOfSquaredDeviation()) {
            result = result * 37 + 3
            result = result * 31 + sumOfSquaredDeviation.hashCode()
        }
        if (hasRange()) {
            result = result * 37 + 4
            // The !! cannot fail here, because hasRange has just checked that range is not null.
            result = result * 31 + range!!.hashCode()
        }
        if (hasBucketOptions()) {
            result = result * 37 + 6
            result = result * 31 + bucketOptions!!.hashCode()
        }
        if (hasBucketCounts()) {
            for (element_r in bucketCounts) {
                // Each element adds the field number 7 again before its value. For example, [1, 2]
                // folds 7, 1, 7, 2 while [2, 1] folds 7, 2, 7, 1.
                result = result * 37 + 7
                result = result * 31 + element_r.hashCode()
            }
        }
        if (hasExemplars()) {
            for (element_r in exemplars) {
                result = result * 37 + 10
                result = result * 31 + element_r.hashCode()
            }
        }
        return result
    }

    /**
     * Fields go out in field-number order: 1, 2, 3, 4, 6, 7, 10. Each singular field is written
     * only when its presence check passes, so an absent field adds no bytes.
     */
    override fun writeFields(writer: Writer) {
        // A tag is the field number shifted left three bits, plus the wire type. Infix shl and or
        // share precedence and associate left, so 1 shl 3 or 0 is 8. The mean tag, 2 shl 3 or 1,
        // is 17, which marks a 64-bit fixed double.
        if (hasCount()) writer.tag(1 shl 3 or 0).int64(this.count)
        // A present mean of 0.0 is still written, because the check is the flag and not the value.
        if (hasMean()) writer.tag(2 shl 3 or 1).double(this.mean)
        if (hasSumOfSquaredDeviation()) writer.tag(3 shl 3 or 1).double(this.sumOfSquaredDeviation)
        // Wire type 2 means length-delimited. Field 4 gets tag 34 and field 6 gets tag 50.
        if (hasRange()) writer.tag(4 shl 3 or 2).message(this.range!!)
        // Tag 50 is followed by the nested message written by message(), which is length-delimited
        // according to the wire type in the tag.
        if (hasBucketOptions()) writer.tag(6 shl 3 or 2).message(this.bucketOptions!!)
        // Packed encoding; an empty list writes nothing.
        if (this.bucketCounts.isNotEmpty()) writer.tag(7 shl 3 or 2).beginLd().apply {
            // The whole field 7 goes under one tag, 58, and each count is an int64 inside that one
            // block.
            this@DistributionImpl.bucketCounts.forEach { int64(it) }
        }.endLd()
        // hasExemplars is the same non-empty test that the loop would meet anyway. With no
        // exemplars nothing is written.
        if (hasExemplars()) {
            for (e in this.exemplars) {
                // Exemplars are not packed. Each one gets its own tag 82 and length-delimited
                // body, in list order.
                writer.tag(10 shl 3 or 2).message(e)
            }
        }
    }

    /**
     * Returns true when the field number belongs to this message and false when it is left
     * unconsumed here. Scalars are overwritten, so if a number repeats on the wire the last value
     * wins.
     */
    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        return when (field) {
            1 -> {
                // Assignment goes through the setter, so a 0 decoded from the wire still marks
                // count present.
                count = reader.int64()
                true
            }
            2 -> {
                // A later occurrence of field 2 overwrites this one, and the flag stays on.
                mean = reader.double()
                true
            }
            3 -> {
                // Like mean, this is read as a double and stored through the setter, which marks
                // it present.
                sumOfSquaredDeviation = reader.double()
                true
            }
            4 -> {
                // A new Range is decoded and replaces any existing one; none of the earlier
                // range's values are kept.
                val message = Distribution.Range.newMutable()
                // The nested message reads its body from the same reader that is decoding this
                // message.
                message.readFrom(reader)
                // range is assigned only after the nested read returns. If that read throws, the
                // earlier range is left in place.
                range = message
                true
            }
            6 -> {
                // BucketOptions is decoded the same way as Range: a fresh mutable instance
                // replaces any earlier one.
                val message = Distribution.BucketOptions.newMutable()
                message.readFrom(reader)
                bucketOptions = message
                true
            }
            7 -> {
                // Repeated scalars may arrive either one by one or packed in a length-delimited block.
                when (wire) {
                    // These branches compare against enum ordinals, so they hold only while
                    // WireType's ordinals equal the protobuf wire-type numbers.
                    WireType.VARINT.ordinal, WireType.FIXED32.ordinal, WireType.FIXED64.ordinal ->
                        bucketCounts += reader.int64()
                    // This is the packed case. One tag is followed by a length and then
                    // back-to-back values with no tags between them.
                    WireType.LENGTH_DELIMITED.ordinal -> {
                        val length = reader.int32()
                        // readBytes is taken after the length prefix is read, so the prefix's own
                        // bytes are not counted against length.
                        val last = reader.readBytes
                        // The loop stops once the bytes read since the prefix reach length. For
                        // counts 1, 2 and 300 the block is 4 bytes: one varint byte each for 1 and
                        // 2, and two for 300. Three values are appended.
                        while (length > reader.readBytes - last) {
                            // Each int64 call advances readBytes by the size of the varint it
                            // read, and that is what ends the loop.
                            bucketCounts += reader.int64()
                        }
                    }
                    else -> {
                        // error throws IllegalStateException, so decoding stops and nothing is
                        // appended for this occurrence.
                        error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                    }
                }
                // Field 7 reports true for every wire type it handles, whether one value or a
                // whole block was read.
                true
            }
            10 -> {
                // Each occurrence of field 10 is one whole exemplar, decoded into its own new
                // instance before it is appended.
                val message = Distribution.Exemplar.newMutable()
                message.readFrom(reader)
                // Every exemplar on the wire is appended, so they accumulate across merges.
                exemplars += message
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * min and max each keep a presence flag, so an explicit 0.0 is still written, under tags 9 and
     * 17.
     */
    @InternalProtoApi
    class RangeImpl :
        AbstractMutableMessage<Distribution.Range, MutableDistribution.MutableRange>(),
        MutableDistribution.MutableRange {
        /**
         * The getter returns 0.0 while _hasMin is off, and the setter turns the flag on for any
         * assigned value, 0.0 included.
         */
        override var min: Double = 0.0
            get() {
                if (!_hasMin) {
                    return 0.0
                }
                return field
            }
            set(value) {
                field = value
                _hasMin = true
            }

        /**
         * This is the presence flag for min. It is cleared only by clearMin.
         */
        private var _hasMin = false

        /**
         * max follows the same presence rules as min, with its own flag.
         */
        override var max: Double = 0.0
            get() {
                if (!_hasMax) {
                    return 0.0
                }
                return field
            }
            set(value) {
                field = value
                _hasMax = true
            }

        /**
         * This is the presence flag for max. It is cleared only by clearMax.
         */
        private var _hasMax = false

        override fun hasMin(): Boolean {
            return _hasMin
        }

        /**
         * Returns the old min, or null when min was absent, so a present 0.0 and an absent value
         * can be told apart.
         */
        override fun clearMin(): Double? {
            if (!hasMin()) {
                return null
            }
            val origin = min
            // The reset of _hasMin has to come after this assignment, since the setter sets the
            // flag again.
            min = 0.0
            _hasMin = false
            return origin
        }

        override fun hasMax(): Boolean {
            return _hasMax
        }

        /**
         * Returns the old max or null. The flag is reset after the assignment for the same reason
         * as in clearMin.
         */
        override fun clearMax(): Double? {
            if (!hasMax()) {
                return null
            }
            val origin = max
            max = 0.0
            _hasMax = false
            return origin
        }

        override fun support(): MessageSupport<Distribution.Range, MutableDistribution.MutableRange> {
            return Distribution.Range
        }

        /**
         * Goes through other's encoding, so min and max that other has set overwrite the ones
         * here, and fields other leaves unset keep their current values.
         */
        override fun mergeWith(other: Distribution.Range?) {
            if (other == null) return
            val proto = other.toProto()
            val stream = ByteArrayInputStream(proto)
            readFrom(Reader(stream), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableDistribution.MutableRange {
            // The new RangeImpl starts with both flags off. After the merge it holds only what
            // this Range encodes.
            val copy = RangeImpl()
            copy.mergeWith(this)
            return copy
        }

        /**
         * Both clears are safe on absent fields, so clear leaves min and max absent whatever they
         * held before.
         */
        override fun clear() {
            clearMin()
            clearMax()
        }

        override fun clearFieldInCurrent(
            fieldName: String,
        ): Any? {
            // Only the exact names min and max are matched. Anything else goes to the extensions.
            when (fieldName) {
                "min" -> return clearMin()
                "max" -> return clearMax()
            }
            return clearFieldInExtensions(fieldName)
        }

        override fun clearFieldInCurrent(
            fieldNumber: Int,
        ): Any? {
            val clearedValue =
                when (fieldNumber) {
                    // Field 1 is min and field 2 is max, the same numbers used by writeFields and
                    // readField.
                    1 -> clearMin()
                    2 -> clearMax()
                    else -> clearFieldInExtensions(fieldNumber)
                }
            return clearedValue
        }

        override fun <T> getFieldInCurrent(
            fieldName: String,
        ): T {
            // The getters return 0.0 for an absent min or max, never null.
            when (fieldName) {
                "min" -> return min as T
                "max" -> return max as T
            }
            return getFieldInExtensions(fieldName)
        }

        override fun <T> getFieldInCurrent(
            fieldNumber: Int,
        ): T {
            val value =
                when (fieldNumber) {
                    // Reads go through the getters, so absent values come back as 0.0.
                    1 -> min
                    2 -> max
                    else -> getFieldInExtensions(fieldNumber)
                }
            return value as T
        }

        override fun <T> setFieldInCurrent(
            fieldName: String,
            value: T,
        ) {
            when (fieldName) {
                "min" -> {
                    this.min = (value as Number).toDouble()
                    return
                }
                "max" -> {
                    this.max = (value as Number).toDouble()
                    return
                }
            }
            this.setFieldInExtensions<T>(fieldName, value)
        }

        override fun <T> setFieldInCurrent(
            fieldNumber: Int,
            value: T,
        ) {
            // Uses the same conversion as the name-based overload, and each assignment marks its
            // field present.
            when (fieldNumber) {
                1 -> this.min = (value as Number).toDouble()
                2 -> this.max = (value as Number).toDouble()
                else -> this.setFieldInExtensions<T>(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(
            fieldName: String,
        ): Boolean {
            // Answers from the flags, so a min explicitly set to 0.0 is reported present.
            when (fieldName) {
                "min" -> return hasMin()
                "max" -> return hasMax()
            }
            return hasFieldInExtensions(fieldName)
        }

        override fun hasFieldInCurrent(
            fieldNumber: Int,
        ): Boolean {
            // Presence by number uses the same flags as presence by name.
            return when (fieldNumber) {
                1 -> hasMin()
                2 -> hasMax()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares through the getters, so an unset min equals a min set to 0.0, and a NaN max
         * never matches.
         */
        override fun equalsMessage(other: Distribution.Range): Boolean {
            if (min != other.min) return false
            if (max != other.max) return false
            return true
        }

        /**
         * For example, with only max set the result is (C * 37 + 2) * 31 + max.hashCode(), where C
         * is the class hash.
         */
        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            if (hasMin()) {
                result = result * 37 + 1
                result = result * 31 + min.hashCode()
            }
            if (hasMax()) {
                result = result * 37 + 2
                result = result * 31 + max.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            // Both fields are fixed 64-bit doubles: 1 shl 3 or 1 is 9, and 2 shl 3 or 1 is 17.
            if (hasMin()) writer.tag(1 shl 3 or 1).double(this.min)
            // max is written after min, so the encoding always lists field 1 before field 2 when
            // both are present.
            if (hasMax()) writer.tag(2 shl 3 or 1).double(this.max)
        }

        @InternalProtoApi
        override fun readField(
            reader: Reader,
            field: Int,
            wire: Int,
        ): Boolean {
            // Any field number other than 1 or 2 returns false without reading anything.
            return when (field) {
                1 -> {
                    // Going through the setter marks min present, even for 0.0 on the wire.
                    min = reader.double()
                    true
                }
                2 -> {
                    max = reader.double()
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * linearBuckets, exponentialBuckets and explicitBuckets are views over the one options slot,
     * so at most one of them is set at any time.
     */
    @InternalProtoApi
    class BucketOptionsImpl :
        AbstractMutableMessage<Distribution.BucketOptions, MutableDistribution.MutableBucketOptions>(),
        MutableDistribution.MutableBucketOptions {
        override var linearBuckets: Distribution.BucketOptions.Linear?
            get() {
                // as? yields null when options holds another variant or nothing at all, so this
                // getter never throws on a mismatch.
                return (this.options as? Distribution.BucketOptions.Options.LinearBuckets)?.value
            }
            set(value) {
                // A non-null value replaces whichever variant is held. Null clears options even
                // when it holds a different variant.
                this.options = value?.let { Distribution.BucketOptions.Options.LinearBuckets(it) }
            }

        override var exponentialBuckets: Distribution.BucketOptions.Exponential?
            get() {
                // Returns the wrapped Exponential only when that variant is held, and null
                // otherwise.
                return (this.options as? Distribution.BucketOptions.Options.ExponentialBuckets)?.value
            }
            set(value) {
                // Assigning a non-null value drops a held linear or explicit variant. null empties
                // the slot.
                this.options = value?.let { Distribution.BucketOptions.Options.ExponentialBuckets(it) }
            }

        override var explicitBuckets: Distribution.BucketOptions.Explicit?
            get() {
                // Returns the wrapped Explicit only when that variant is held, and null otherwise.
                return (this.options as? Distribution.BucketOptions.Options.ExplicitBuckets)?.value
            }
            set(value) {
                // This is the same one-of rule as the other two setters: the wrapper replaces
                // options whatever it held.
                this.options = value?.let { Distribution.BucketOptions.Options.ExplicitBuckets(it) }
            }

        /**
         * This is the single slot behind the three variant properties. Assigning it directly can
         * set any variant, or null to clear all three.
         */
        override var options: Distribution.BucketOptions.Options<*>? = null
            get() {
                return field
            }
            set(value) {
                field = value
            }

        override fun hasLinearBuckets(): Boolean {
            // The test is on the wrapper type, so a held linear variant is present even though its
            // own fields might all be absent.
            return this.options is Distribution.BucketOptions.Options.LinearBuckets
        }

        override fun clearLinearBuckets(): Distribution.BucketOptions.Linear? {
            // This only clears when the linear variant is held. Otherwise it returns null and
            // leaves any other variant in place.
            val origin = (this.options as? Distribution.BucketOptions.Options.LinearBuckets)?.value ?: return null
            // This line is reached only when the linear variant was held, because the line above
            // returns early otherwise.
            this.options = null
            return origin
        }

        override fun hasExponentialBuckets(): Boolean {
            return this.options is Distribution.BucketOptions.Options.ExponentialBuckets
        }

        /**
         * Returns null and leaves options unchanged when it holds the linear or explicit variant
         * or nothing.
         */
        override fun clearExponentialBuckets(): Distribution.BucketOptions.Exponential? {
            // The elvis return exits before options is touched, so an absent or different variant
            // is left as it was.
            val origin = (this.options as? Distribution.BucketOptions.Options.ExponentialBuckets)?.value ?: return null
            this.options = null
            return origin
        }

        override fun hasExplicitBuckets(): Boolean {
            return this.options is Distribution.BucketOptions.Options.ExplicitBuckets
        }

        /**
         * Clears only the explicit variant and returns its value, or returns null and changes
         * nothing.
         */
        override fun clearExplicitBuckets(): Distribution.BucketOptions.Explicit? {
            val origin = (this.options as? Distribution.BucketOptions.Options.ExplicitBuckets)?.value ?: return null
            this.options = null
            return origin
        }

        override fun support(): MessageSupport<Distribution.BucketOptions, MutableDistribution.MutableBucketOptions> {
            return Distribution.BucketOptions
        }

        /**
         * A variant decoded from other replaces whatever variant is held here, because readField
         * assigns through the variant setters.
         */
        override fun mergeWith(other: Distribution.BucketOptions?) {
            if (other == null) return
            val proto = other.toProto()
            val stream = ByteArrayInputStream(proto)
            readFrom(Reader(stream), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableDistribution.MutableBucketOptions {
            // The new instance starts with an empty slot and ends with a newly decoded copy of the
            // variant this one holds, if any.
            val copy = BucketOptionsImpl()
            copy.mergeWith(this)
            return copy
        }

        /**
         * Calling all three empties the slot whatever it holds, because each clear acts only on
         * its own variant.
         */
        override fun clear() {
            clearLinearBuckets()
            clearExponentialBuckets()
            clearExplicitBuckets()
        }

        override fun clearFieldInCurrent(
            fieldName: String,
        ): Any? {
            // The camelCase and snake_case spellings of each variant are both accepted. Any other
            // name goes to the extensions.
            when (fieldName) {
                "exponentialBuckets", "exponential_buckets" -> return clearExponentialBuckets()
                "explicitBuckets", "explicit_buckets" -> return clearExplicitBuckets()
                "linearBuckets", "linear_buckets" -> return clearLinearBuckets()
            }
            return clearFieldInExtensions(fieldName)
        }

        override fun clearFieldInCurrent(
            fieldNumber: Int,
        ): Any? {
            val clearedValue =
                when (fieldNumber) {
                    // Numbers 1, 2 and 3 are linear, exponential and explicit, the same as the
                    // tags in writeFields. A clear on a variant that is not held returns null.
                    1 -> clearLinearBuckets()
                    2 -> clearExponentialBuckets()
                    3 -> clearExplicitBuckets()
                    else -> clearFieldInExtensions(fieldNumber)
                }
            return clearedValue
        }

        override fun <T> getFieldInCurrent(
            fieldName: String,
        ): T {
            // Variants that are not held come back as null, so at most one of these names gives a
            // non-null result.
            when (fieldName) {
                "exponentialBuckets", "exponential_buckets" -> return exponentialBuckets as T
                "explicitBuckets", "explicit_buckets" -> return explicitBuckets as T
                "linearBuckets", "linear_buckets" -> return linearBuckets as T
            }
            return getFieldInExtensions(fieldName)
        }

        override fun <T> getFieldInCurrent(
            fieldNumber: Int,
        ): T {
            val value =
                when (fieldNumber) {
                    // Reads through the variant getters, so only the held variant's number returns
                    // a value.
                    1 -> linearBuckets
                    2 -> exponentialBuckets
                    3 -> explicitBuckets
                    else -> getFieldInExtensions(fieldNumber)
                }
            return value as T
        }

        override fun <T> setFieldInCurrent(
            fieldName: String,
            value: T,
        ) {
            // Each branch goes through a variant setter, so the one-of replacement from those
            // setters applies here too. A null value empties the slot.
            when (fieldName) {
                "explicitBuckets", "explicit_buckets" -> {
                    this.explicitBuckets = value as Distribution.BucketOptions.Explicit?
                    return
                }
                "linearBuckets", "linear_buckets" -> {
                    this.linearBuckets = value as Distribution.BucketOptions.Linear?
                    return
                }
                "exponentialBuckets", "exponential_buckets" -> {
                    this.exponentialBuckets = value as Distribution.BucketOptions.Exponential?
                    return
                }
            }
            this.setFieldInExtensions<T>(fieldName, value)
        }

        override fun <T> setFieldInCurrent(
            fieldNumber: Int,
            value: T,
        ) {
            when (fieldNumber) {
                // Setting field 1 to a Linear evicts a held exponential or explicit variant.
                1 -> this.linearBuckets = value as Distribution.BucketOptions.Linear?
                2 -> this.exponentialBuckets = value as Distribution.BucketOptions.Exponential?
                3 -> this.explicitBuckets = value as Distribution.BucketOptions.Explicit?
                else -> this.setFieldInExtensions<T>(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(
            fieldName: String,
        ): Boolean {
            // Each check is a wrapper type test on options, so at most one of these names reports
            // true.
            when (fieldName) {
                "exponentialBuckets", "exponential_buckets" -> return hasExponentialBuckets()
                "explicitBuckets", "explicit_buckets" -> return hasExplicitBuckets()
                "linearBuckets", "linear_buckets" -> return hasLinearBuckets()
            }
            return hasFieldInExtensions(fieldName)
        }

        override fun hasFieldInCurrent(
            fieldNumber: Int,
        ): Boolean {
            return when (fieldNumber) {
                // Uses the same type tests as the name-based overload.
                1 -> hasLinearBuckets()
                2 -> hasExponentialBuckets()
                3 -> hasExplicitBuckets()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * The getters for variants that are not held return null on both sides, so only the held
         * variant decides the result.
         */
        override fun equalsMessage(other: Distribution.BucketOptions): Boolean {
            if (linearBuckets != other.linearBuckets) return false
            if (exponentialBuckets != other.exponentialBuckets) return false
            if (explicitBuckets != other.explicitBuckets) return false
            return true
        }

        override fun computeHashCode(): Int {
            // At most one branch runs. The result is (C * 37 + n) * 31 plus the variant's hash,
            // where n is 1, 2 or 3, or just C when the slot is empty.
            var result = javaClass.hashCode()
            if (hasLinearBuckets()) {
                result = result * 37 + 1
                // The !! is safe because hasLinearBuckets has just confirmed that the linear
                // variant is held.
                result = result * 31 + linearBuckets!!.hashCode()
            }
            if (hasExponentialBuckets()) {
                result = result * 37 + 2
                result = result * 31 + exponentialBuckets!!.hashCode()
            }
            if (hasExplicitBuckets()) {
                result = result * 37 + 3
                result = result * 31 + explicitBuckets!!.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            // At most one of these three conditions is true. Their tags are 10, 18 and 26.
            if (hasLinearBuckets()) writer.tag(1 shl 3 or 2).message(this.linearBuckets!!)
            if (hasExponentialBuckets()) writer.tag(2 shl 3 or 2).message(this.exponentialBuckets!!)
            if (hasExplicitBuckets()) writer.tag(3 shl 3 or 2).message(this.explicitBuckets!!)
        }

        @InternalProtoApi
        override fun readField(
            reader: Reader,
            field: Int,
            wire: Int,
        ): Boolean {
            // Each variant read here replaces options, so if several appear on the wire the last
            // one wins.
            return when (field) {
                1 -> {
                    // The Linear is decoded in full before the slot is replaced, so a failed read
                    // leaves the earlier variant in place.
                    val message = Distribution.BucketOptions.Linear.newMutable()
                    message.readFrom(reader)
                    linearBuckets = message
                    true
                }
                2 -> {
                    // Assigning through exponentialBuckets drops any linear or explicit variant
                    // that was read earlier.
                    val message = Distribution.BucketOptions.Exponential.newMutable()
                    message.readFrom(reader)
                    exponentialBuckets = message
                    true
                }
                3 -> {
                    // The explicit variant is decoded into a fresh ExplicitImpl before it takes
                    // over the slot.
                    val message = Distribution.BucketOptions.Explicit.newMutable()
                    message.readFrom(reader)
                    explicitBuckets = message
                    true
                }
                else -> {
                    // Field numbers other than 1, 2 and 3 return false without reading anything.
                    false
                }
            }
        }

        /**
         * bounds is a single repeated double field; an empty list means absent.
         */
        @InternalProtoApi
        class ExplicitImpl :
            AbstractMutableMessage<Distribution.BucketOptions.Explicit, MutableDistribution.MutableBucketOptions.MutableExplicit>(),
            MutableDistribution.MutableBucketOptions.MutableExplicit {
            /**
             * This is a fixed list. readField appends to it, and the setters and clearBounds
             * change its contents without replacing it.
             */
            override val bounds: MutableList<Double> = mutableListOf()

            override fun hasBounds(): Boolean {
                // With no presence flag, a list of explicit bounds that is present but empty
                // cannot be told apart from an absent one.
                return bounds.isNotEmpty()
            }

            /**
             * Like the other repeated clears, this returns a copy, empty rather than null.
             */
            override fun clearBounds(): MutableList<Double> {
                // The copy is made before clear, so the returned list keeps the bounds that were
                // just removed.
                val origin = bounds.toMutableList()
                bounds.clear()
                return origin
            }

            override fun support(): MessageSupport<Distribution.BucketOptions.Explicit, MutableDistribution.MutableBucketOptions.MutableExplicit> {
                return Distribution.BucketOptions.Explicit
            }

            /**
             * Bounds from other are appended after the ones already here, because readField
             * appends rather than replacing.
             */
            override fun mergeWith(other: Distribution.BucketOptions.Explicit?) {
                if (other == null) return
                val proto = other.toProto()
                val stream = ByteArrayInputStream(proto)
                readFrom(Reader(stream), proto.size)
            }

            @InternalProtoApi
            override fun cloneMutable(): MutableDistribution.MutableBucketOptions.MutableExplicit {
                // A fresh ExplicitImpl starts with no bounds, so the copy ends with exactly this
                // message's bounds in the same order.
                val copy = ExplicitImpl()
                copy.mergeWith(this)
                return copy
            }

            override fun clear() {
                // This empties bounds and discards the returned copy.
                clearBounds()
            }

            override fun clearFieldInCurrent(
                fieldName: String,
            ): Any? {
                // Only the exact name bounds is matched. Anything else goes to the extensions.
                when (fieldName) {
                    "bounds" -> return clearBounds()
                }
                return clearFieldInExtensions(fieldName)
            }

            override fun clearFieldInCurrent(
                fieldNumber: Int,
            ): Any? {
                val clearedValue =
                    when (fieldNumber) {
                        // Field 1 is bounds. The result is a copy of the old contents, empty when
                        // there were none.
                        1 -> clearBounds()
                        else -> clearFieldInExtensions(fieldNumber)
                    }
                return clearedValue
            }

            override fun <T> getFieldInCurrent(
                fieldName: String,
            ): T {
                // Returns the live list, so changes made through the result show up in this
                // message.
                when (fieldName) {
                    "bounds" -> return bounds as T
                }
                return getFieldInExtensions(fieldName)
            }

            override fun <T> getFieldInCurrent(
                fieldNumber: Int,
            ): T {
                val value =
                    when (fieldNumber) {
                        // Returns the same live list as the name-based lookup.
                        1 -> bounds
                        else -> getFieldInExtensions(fieldNumber)
                    }
                return value as T
            }

            override fun <T> setFieldInCurrent(
                fieldName: String,
                value: T,
            ) {
                when (fieldName) {
                    "bounds" -> {
                        // The list is emptied first so that the new contents replace the old ones
                        // instead of being appended to them.
                        this.bounds.clear()
                        this.bounds.addAll(value as Collection<Double>)
                        return
                    }
                }
                this.setFieldInExtensions<T>(fieldName, value)
            }

            override fun <T> setFieldInCurrent(
                fieldNumber: Int,
                value: T,
            ) {
                when (fieldNumber) {
                    1 -> {
                        // This is the same in-place replacement as the name-based setter. The list
                        // object keeps its identity.
                        this.bounds.clear()
                        this.bounds.addAll(value as Collection<Double>)
                    }
                    else -> this.setFieldInExtensions<T>(fieldNumber, value)
                }
            }

            override fun hasFieldInCurrent(
                fieldName: String,
            ): Boolean {
                // Presence is just whether the list is non-empty.
                when (fieldName) {
                    "bounds" -> return hasBounds()
                }
                return hasFieldInExtensions(fieldName)
            }

            override fun hasFieldInCurrent(
                fieldNumber: Int,
            ): Boolean {
                return when (fieldNumber) {
                    // By number, field 1 has the same non-empty test as by name.
                    1 -> hasBounds()
                    else -> hasFieldInExtensions(fieldNumber)
                }
            }

            override fun equalsMessage(other: Distribution.BucketOptions.Explicit): Boolean {
                if (!bounds.contentEquals(other.bounds)) return false
                return true
            }

            override fun computeHashCode(): Int {
                var result = javaClass.hashCode()
                if (hasBounds()) {
                    // Each bound adds 1 and then its hash. For example, [1.0] gives (C * 37 + 1) *
                    // 31 + (1.0).hashCode(), where C is the class hash.
                    for (element_r in bounds) {
                        result = result * 37 + 1
                        result = result * 31 + element_r.hashCode()
                    }
                }
                return result
            }

            override fun writeFields(writer: Writer) {
                // Packed encoding; an empty list writes nothing.
                if (this.bounds.isNotEmpty()) writer.tag(1 shl 3 or 2).beginLd().apply {
                    // Every bound goes out as a double inside one block under tag 10.
                    this@ExplicitImpl.bounds.forEach { double(it) }
                }.endLd()
            }

            @InternalProtoApi
            override fun readField(
                reader: Reader,
                field: Int,
                wire: Int,
            ): Boolean {
                // Any field other than 1 returns false without reading anything.
                if (field == 1) {
                    // Repeated scalars may arrive either one by one or packed in a length-delimited block.
                    when (wire) {
                        WireType.VARINT.ordinal, WireType.FIXED32.ordinal, WireType.FIXED64.ordinal ->
                            bounds += reader.double()
                        WireType.LENGTH_DELIMITED.ordinal -> {
                            // As in the bucket counts read, the byte count starts after this
                            // length prefix.
                            val length = reader.int32()
                            val last = reader.readBytes
                            // Each packed double takes 8 bytes, so a length of 24 appends three
                            // bounds.
                            while (length > reader.readBytes - last) {
                                bounds += reader.double()
                            }
                        }
                        else -> {
                            error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                        }
                    }
                    // Field 1 reports true once its value or block has been read.
                    return true
                } else {
                    return false
                }
            }
        }

        /**
         * Three scalars, each with its own presence flag, so explicit zeros are still written.
         */
        @InternalProtoApi
        class ExponentialImpl :
            AbstractMutableMessage<Distribution.BucketOptions.Exponential, MutableDistribution.MutableBucketOptions.MutableExponential>(),
            MutableDistribution.MutableBucketOptions.MutableExponential {
            /**
             * This Int field has a presence flag. The getter gives 0 while it is absent, and the
             * setter marks it present even for 0.
             */
            override var numFiniteBuckets: Int = 0
                get() {
                    if (!_hasNumFiniteBuckets) {
                        return 0
                    }
                    return field
                }
                set(value) {
                    field = value
                    _hasNumFiniteBuckets = true
                }

            /**
             * This is the presence flag for numFiniteBuckets. It is cleared only by
             * clearNumFiniteBuckets.
             */
            private var _hasNumFiniteBuckets = false

            /**
             * growthFactor is a flagged double. An explicit 0.0 counts as present and is written.
             */
            override var growthFactor: Double = 0.0
                get() {
                    if (!_hasGrowthFactor) {
                        return 0.0
                    }
                    return field
                }
                set(value) {
                    field = value
                    _hasGrowthFactor = true
                }

            /**
             * This is the presence flag for growthFactor. It is turned on by every assignment.
             */
            private var _hasGrowthFactor = false

            /**
             * scale is a flagged double with the same rules as growthFactor.
             */
            override var scale: Double = 0.0
                get() {
                    if (!_hasScale) {
                        return 0.0
                    }
                    return field
                }
                set(value) {
                    field = value
                    _hasScale = true
                }

            /**
             * This is the presence flag for scale. It is cleared only by clearScale.
             */
            private var _hasScale = false

            override fun hasNumFiniteBuckets(): Boolean {
                return _hasNumFiniteBuckets
            }

            /**
             * Returns the old count or null, so an explicit 0 can be told apart from an absent
             * field.
             */
            override fun clearNumFiniteBuckets(): Int? {
                if (!hasNumFiniteBuckets()) {
                    return null
                }
                val origin = numFiniteBuckets
                // The flag reset must come after this assignment, since the setter sets it again.
                numFiniteBuckets = 0
                _hasNumFiniteBuckets = false
                return origin
            }

            override fun hasGrowthFactor(): Boolean {
                return _hasGrowthFactor
            }

            /**
             * Returns the old growthFactor or null. The flag reset follows the assignment, as in
             * clearNumFiniteBuckets.
             */
            override fun clearGrowthFactor(): Double? {
                if (!hasGrowthFactor()) {
                    return null
                }
                val origin = growthFactor
                growthFactor = 0.0
                _hasGrowthFactor = false
                return origin
            }

            override fun hasScale(): Boolean {
                return _hasScale
            }

            /**
             * Returns the old scale or null when scale was absent.
             */
            override fun clearScale(): Double? {
                if (!hasScale()) {
                    return null
                }
                val origin = scale
                scale = 0.0
                _hasScale = false
                return origin
            }

            override fun support(): MessageSupport<Distribution.BucketOptions.Exponential, MutableDistribution.MutableBucketOptions.MutableExponential> {
                return Distribution.BucketOptions.Exponential
            }

            /**
             * Present fields in other overwrite the ones here, and absent ones leave them
             * unchanged.
             */
            override fun mergeWith(other: Distribution.BucketOptions.Exponential?) {
                if (other == null) return
                val proto = other.toProto()
                val stream = ByteArrayInputStream(proto)
                readFrom(Reader(stream), proto.size)
            }

            @InternalProtoApi
            override fun cloneMutable(): MutableDistribution.MutableBucketOptions.MutableExponential {
                // The copy starts with all three flags off and takes on just the fields this
                // message encodes.
                val copy = ExponentialImpl()
                copy.mergeWith(this)
                return copy
            }

            /**
             * Each clear is safe on an absent field, so all three flags end up off.
             */
            override fun clear() {
                clearNumFiniteBuckets()
                clearGrowthFactor()
                clearScale()
            }

            override fun clearFieldInCurrent(
                fieldName: String,
            ): Any? {
                // Both spellings are accepted for the two-word names. scale has only one form.
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> return clearNumFiniteBuckets()
                    "scale" -> return clearScale()
                    "growth_factor", "growthFactor" -> return clearGrowthFactor()
                }
                return clearFieldInExtensions(fieldName)
            }

            override fun clearFieldInCurrent(
                fieldNumber: Int,
            ): Any? {
                val clearedValue =
                    when (fieldNumber) {
                        // The numbering is 1 for numFiniteBuckets, 2 for growthFactor and 3 for
                        // scale, matching writeFields and readField.
                        1 -> clearNumFiniteBuckets()
                        2 -> clearGrowthFactor()
                        3 -> clearScale()
                        else -> clearFieldInExtensions(fieldNumber)
                    }
                return clearedValue
            }

            override fun <T> getFieldInCurrent(
                fieldName: String,
            ): T {
                // The getters return 0 or 0.0 for absent fields, never null.
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> return numFiniteBuckets as T
                    "scale" -> return scale as T
                    "growth_factor", "growthFactor" -> return growthFactor as T
                }
                return getFieldInExtensions(fieldName)
            }

            override fun <T> getFieldInCurrent(
                fieldNumber: Int,
            ): T {
                val value =
                    when (fieldNumber) {
                        // Reads through the getters, so an absent numFiniteBuckets comes back as
                        // the Int 0.
                        1 -> numFiniteBuckets
                        2 -> growthFactor
                        3 -> scale
                        else -> getFieldInExtensions(fieldNumber)
                    }
                return value as T
            }

            override fun <T> setFieldInCurrent(
                fieldName: String,
                value: T,
            ) {
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> {
                        // Long.toInt keeps only the low 32 bits, so 3000000000L becomes
                        // -1294967296.
                        this.numFiniteBuckets = (value as Number).toInt()
                        return
                    }
                    "scale" -> {
                        this.scale = (value as Number).toDouble()
                        return
                    }
                    "growth_factor", "growthFactor" -> {
                        this.growthFactor = (value as Number).toDouble()
                        return
                    }
                }
                this.setFieldInExtensions<T>(fieldName, value)
            }

            override fun <T> setFieldInCurrent(
                fieldNumber: Int,
                value: T,
            ) {
                when (fieldNumber) {
                    // This uses the same toInt conversion as the name-based setter, so a Long
                    // keeps only its low 32 bits.
                    1 -> this.numFiniteBuckets = (value as Number).toInt()
                    2 -> this.growthFactor = (value as Number).toDouble()
                    3 -> this.scale = (value as Number).toDouble()
                    else -> this.setFieldInExtensions<T>(fieldNumber, value)
                }
            }

            override fun hasFieldInCurrent(
                fieldName: String,
            ): Boolean {
                // Answers from the presence flags, not the values.
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> return hasNumFiniteBuckets()
                    "scale" -> return hasScale()
                    "growth_factor", "growthFactor" -> return hasGrowthFactor()
                }
                return hasFieldInExtensions(fieldName)
            }

            override fun hasFieldInCurrent(
                fieldNumber: Int,
            ): Boolean {
                // Uses the same flags as the name-based overload.
                return when (fieldNumber) {
                    1 -> hasNumFiniteBuckets()
                    2 -> hasGrowthFactor()
                    3 -> hasScale()
                    else -> hasFieldInExtensions(fieldNumber)
                }
            }

            override fun equalsMessage(other: Distribution.BucketOptions.Exponential): Boolean {
                // Compares through the getters, so an unset numFiniteBuckets equals one set to 0.
                if (numFiniteBuckets != other.numFiniteBuckets) return false
                if (growthFactor != other.growthFactor) return false
                if (scale != other.scale) return false
                return true
            }

            override fun computeHashCode(): Int {
                // Each present field adds its number and then its value. For example, only scale
                // present gives (C * 37 + 3) * 31 + scale.hashCode().
                var result = javaClass.hashCode()
                if (hasNumFiniteBuckets()) {
                    result = result * 37 + 1
                    result = result * 31 + numFiniteBuckets.hashCode()
                }
                if (hasGrowthFactor()) {
                    result = result * 37 + 2
                    result = result * 31 + growthFactor.hashCode()
                }
                if (hasScale()) {
                    result = result * 37 + 3
                    result = result * 31 + scale.hashCode()
                }
                return result
            }

            override fun writeFields(writer: Writer) {
                // Tag 8 carries numFiniteBuckets as a varint int32. Tags 17 and 25 carry the two
                // doubles.
                if (hasNumFiniteBuckets()) writer.tag(1 shl 3 or 0).int32(this.numFiniteBuckets)
                if (hasGrowthFactor()) writer.tag(2 shl 3 or 1).double(this.growthFactor)
                if (hasScale()) writer.tag(3 shl 3 or 1).double(this.scale)
            }

            @InternalProtoApi
            override fun readField(
                reader: Reader,
                field: Int,
                wire: Int,
            ): Boolean {
                // Every read goes through a setter, so if a field number repeats on the wire the
                // last value wins and the field is marked present.
                return when (field) {
                    1 -> {
                        // numFiniteBuckets is read as int32 to match the int32 write under tag 8.
                        numFiniteBuckets = reader.int32()
                        true
                    }
                    2 -> {
                        growthFactor = reader.double()
                        true
                    }
                    3 -> {
                        scale = reader.double()
                        true
                    }
                    else -> {
                        // Numbers other than 1, 2 and 3 return false without reading anything.
                        false
                    }
                }
            }
        }

        /**
         * Same layout as ExponentialImpl: field 1 is an int32 count and fields 2 and 3 are
         * doubles, each with its own presence flag.
         */
        @InternalProtoApi
        class LinearImpl :
            AbstractMutableMessage<Distribution.BucketOptions.Linear, MutableDistribution.MutableBucketOptions.MutableLinear>(),
            MutableDistribution.MutableBucketOptions.MutableLinear {
            /**
             * The getter returns 0 until some value is assigned. The setter marks it present even
             * for 0.
             */
            override var numFiniteBuckets: Int = 0
                get() {
                    if (!_hasNumFiniteBuckets) {
                        return 0
                    }
                    return field
                }
                set(value) {
                    field = value
                    _hasNumFiniteBuckets = true
                }

            /**
             * This is the presence flag for numFiniteBuckets. It is cleared only by
             * clearNumFiniteBuckets.
             */
            private var _hasNumFiniteBuckets = false

            /**
             * width is field 2. It is a flagged double, written under tag 17 when present.
             */
            override var width: Double = 0.0
                get() {
                    if (!_hasWidth) {
                        return 0.0
                    }
                    return field
                }
                set(value) {
                    field = value
                    _hasWidth = true
                }

            /**
             * This is the presence flag for width.
             */
            private var _hasWidth = false

            /**
             * offset is field 3. It is a flagged double, written under tag 25 when present.
             */
            override var offset: Double = 0.0
                get() {
                    if (!_hasOffset) {
                        return 0.0
                    }
                    return field
                }
                set(value) {
                    field = value
                    _hasOffset = true
                }

            /**
             * This is the presence flag for offset.
             */
            private var _hasOffset = false

            override fun hasNumFiniteBuckets(): Boolean {
                return _hasNumFiniteBuckets
            }

            /**
             * Returns the old count or null when the field was absent.
             */
            override fun clearNumFiniteBuckets(): Int? {
                if (!hasNumFiniteBuckets()) {
                    return null
                }
                val origin = numFiniteBuckets
                // The flag reset has to follow this assignment, because the setter sets it again.
                numFiniteBuckets = 0
                _hasNumFiniteBuckets = false
                return origin
            }

            override fun hasWidth(): Boolean {
                return _hasWidth
            }

            /**
             * Returns the old width or null. The flag reset follows the assignment so that it is
             * not turned back on.
             */
            override fun clearWidth(): Double? {
                if (!hasWidth()) {
                    return null
                }
                val origin = width
                width = 0.0
                _hasWidth = false
                return origin
            }

            override fun hasOffset(): Boolean {
                return _hasOffset
            }

            /**
             * Returns the old offset or null. This uses the same assignment-then-reset order as
             * clearWidth.
             */
            override fun clearOffset(): Double? {
                if (!hasOffset()) {
                    return null
                }
                val origin = offset
                offset = 0.0
                _hasOffset = false
                return origin
            }

            override fun support(): MessageSupport<Distribution.BucketOptions.Linear, MutableDistribution.MutableBucketOptions.MutableLinear> {
                return Distribution.BucketOptions.Linear
            }

            /**
             * Present fields in other overwrite the ones here, and fields it leaves absent keep
             * their current values.
             */
            override fun mergeWith(other: Distribution.BucketOptions.Linear?) {
                if (other == null) return
                val proto = other.toProto()
                val stream = ByteArrayInputStream(proto)
                readFrom(Reader(stream), proto.size)
            }

            @InternalProtoApi
            override fun cloneMutable(): MutableDistribution.MutableBucketOptions.MutableLinear {
                // The new LinearImpl starts with all flags off and ends with only the fields this
                // one encodes.
                val copy = LinearImpl()
                copy.mergeWith(this)
                return copy
            }

            /**
             * Each clear is safe on an absent field, so all three flags end up off.
             */
            override fun clear() {
                clearNumFiniteBuckets()
                clearWidth()
                clearOffset()
            }

            override fun clearFieldInCurrent(
                fieldName: String,
            ): Any? {
                // The name order differs from the number order, but the mapping is the same:
                // offset is field 3 and width is field 2.
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> return clearNumFiniteBuckets()
                    "offset" -> return clearOffset()
                    "width" -> return clearWidth()
                }
                return clearFieldInExtensions(fieldName)
            }

            override fun clearFieldInCurrent(
                fieldNumber: Int,
            ): Any? {
                val clearedValue =
                    when (fieldNumber) {
                        // Field 2 is width and field 3 is offset, matching the tags in
                        // writeFields.
                        1 -> clearNumFiniteBuckets()
                        2 -> clearWidth()
                        3 -> clearOffset()
                        else -> clearFieldInExtensions(fieldNumber)
                    }
                return clearedValue
            }

            override fun <T> getFieldInCurrent(
                fieldName: String,
            ): T {
                // Absent fields come back as 0 or 0.0, never null.
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> return numFiniteBuckets as T
                    "offset" -> return offset as T
                    "width" -> return width as T
                }
                return getFieldInExtensions(fieldName)
            }

            override fun <T> getFieldInCurrent(
                fieldNumber: Int,
            ): T {
                val value =
                    when (fieldNumber) {
                        // Reads through the getters, so absent values come back as their defaults.
                        1 -> numFiniteBuckets
                        2 -> width
                        3 -> offset
                        else -> getFieldInExtensions(fieldNumber)
                    }
                return value as T
            }

            override fun <T> setFieldInCurrent(
                fieldName: String,
                value: T,
            ) {
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> {
                        // Like ExponentialImpl, this uses toInt, so any Number keeps only the low
                        // 32 bits as an Int.
                        this.numFiniteBuckets = (value as Number).toInt()
                        return
                    }
                    "offset" -> {
                        this.offset = (value as Number).toDouble()
                        return
                    }
                    "width" -> {
                        this.width = (value as Number).toDouble()
                        return
                    }
                }
                this.setFieldInExtensions<T>(fieldName, value)
            }

            override fun <T> setFieldInCurrent(
                fieldNumber: Int,
                value: T,
            ) {
                when (fieldNumber) {
                    // toInt truncates here just as in the name-based setter.
                    1 -> this.numFiniteBuckets = (value as Number).toInt()
                    2 -> this.width = (value as Number).toDouble()
                    3 -> this.offset = (value as Number).toDouble()
                    else -> this.setFieldInExtensions<T>(fieldNumber, value)
                }
            }

            override fun hasFieldInCurrent(
                fieldName: String,
            ): Boolean {
                // Presence comes from the flags, so an explicit 0.0 width counts as present.
                when (fieldName) {
                    "num_finite_buckets", "numFiniteBuckets" -> return hasNumFiniteBuckets()
                    "offset" -> return hasOffset()
                    "width" -> return hasWidth()
                }
                return hasFieldInExtensions(fieldName)
            }

            override fun hasFieldInCurrent(
                fieldNumber: Int,
            ): Boolean {
                // Uses the same flags as the name-based overload.
                return when (fieldNumber) {
                    1 -> hasNumFiniteBuckets()
                    2 -> hasWidth()
                    3 -> hasOffset()
                    else -> hasFieldInExtensions(fieldNumber)
                }
            }

            override fun equalsMessage(other: Distribution.BucketOptions.Linear): Boolean {
                // Compares through the getters, so an unset field equals one set to its default.
                if (numFiniteBuckets != other.numFiniteBuckets) return false
                if (width != other.width) return false
                if (offset != other.offset) return false
                return true
            }

            override fun computeHashCode(): Int {
                // This is the same folding scheme as ExponentialImpl, using numbers 1, 2 and 3 for
                // numFiniteBuckets, width and offset.
                var result = javaClass.hashCode()
                if (hasNumFiniteBuckets()) {
                    result = result * 37 + 1
                    result = result * 31 + numFiniteBuckets.hashCode()
                }
                if (hasWidth()) {
                    result = result * 37 + 2
                    result = result * 31 + width.hashCode()
                }
                if (hasOffset()) {
                    result = result * 37 + 3
                    result = result * 31 + offset.hashCode()
                }
                return result
            }

            override fun writeFields(writer: Writer) {
                // The tags are 8 for the varint count, then 17 and 25 for width and offset.
                if (hasNumFiniteBuckets()) writer.tag(1 shl 3 or 0).int32(this.numFiniteBuckets)
                if (hasWidth()) writer.tag(2 shl 3 or 1).double(this.width)
                if (hasOffset()) writer.tag(3 shl 3 or 1).double(this.offset)
            }

            @InternalProtoApi
            override fun readField(
                reader: Reader,
                field: Int,
                wire: Int,
            ): Boolean {
                // Each field read goes through its setter, so a value on the wire marks the field
                // present even when it is zero.
                return when (field) {
                    1 -> {
                        numFiniteBuckets = reader.int32()
                        true
                    }
                    2 -> {
                        width = reader.double()
                        true
                    }
                    3 -> {
                        offset = reader.double()
                        true
                    }
                    else -> {
                        // Numbers other than 1, 2 and 3 return false without reading anything.
                        false
                    }
                }
            }
        }
    }

    /**
     * value has a presence flag, timestamp is absent when null, and attachments is a list of
     * arbitrary messages where empty means absent.
     */
    @InternalProtoApi
    class ExemplarImpl :
        AbstractMutableMessage<Distribution.Exemplar, MutableDistribution.MutableExemplar>(),
        MutableDistribution.MutableExemplar {
        /**
         * value is field 1. The getter returns 0.0 until something is assigned, and the setter
         * marks it present even for 0.0.
         */
        override var value: Double = 0.0
            get() {
                if (!_hasValue) {
                    return 0.0
                }
                return field
            }
            set(value) {
                field = value
                _hasValue = true
            }

        /**
         * This is the presence flag for value. It is cleared only by clearValue.
         */
        private var _hasValue = false

        /**
         * Null means absent. The setter stores the given Timestamp instance as it is.
         */
        override var timestamp: Timestamp? = null
            get() {
                return field
            }
            set(value) {
                field = value
            }

        /**
         * This is a fixed list of messages of any type. readField appends each decoded attachment,
         * and the setters replace the contents in place.
         */
        override val attachments: MutableList<com.daldario.sisyphus.protobuf.Message<*, *>> = mutableListOf()

        override fun hasValue(): Boolean {
            return _hasValue
        }

        /**
         * Returns the old value or null, so a present 0.0 can be told apart from an absent value.
         */
        override fun clearValue(): Double? {
            if (!hasValue()) {
                return null
            }
            val origin = value
            // This assignment turns the flag on, so the reset on the next line has to come after
            // it.
            value = 0.0
            _hasValue = false
            return origin
        }

        override fun hasTimestamp(): Boolean {
            return timestamp != null
        }

        /**
         * Returns the Timestamp instance that was held, or null when there was none.
         */
        override fun clearTimestamp(): Timestamp? {
            if (!hasTimestamp()) {
                return null
            }
            val origin = timestamp
            timestamp = null
            return origin
        }

        override fun hasAttachments(): Boolean {
            return attachments.isNotEmpty()
        }

        /**
         * The copy is taken before the list is emptied, so it keeps the same attachment instances.
         */
        override fun clearAttachments(): MutableList<com.daldario.sisyphus.protobuf.Message<*, *>> {
            val origin = attachments.toMutableList()
            attachments.clear()
            return origin
        }

        override fun support(): MessageSupport<Distribution.Exemplar, MutableDistribution.MutableExemplar> {
            return Distribution.Exemplar
        }

        /**
         * Merging replaces value and timestamp when other has them, and appends other's
         * attachments after the ones here.
         */
        override fun mergeWith(other: Distribution.Exemplar?) {
            if (other == null) return
            val proto = other.toProto()
            val stream = ByteArrayInputStream(proto)
            readFrom(Reader(stream), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableDistribution.MutableExemplar {
            // A fresh ExemplarImpl starts empty, so the copy holds only what this exemplar
            // encodes.
            val copy = ExemplarImpl()
            copy.mergeWith(this)
            return copy
        }

        /**
         * All three clears are safe on absent fields, so the exemplar ends with no value, no
         * timestamp and no attachments.
         */
        override fun clear() {
            clearValue()
            clearTimestamp()
            clearAttachments()
        }

        override fun clearFieldInCurrent(
            fieldName: String,
        ): Any? {
            // These names have a single spelling each. Any other name goes to the extensions.
            when (fieldName) {
                "attachments" -> return clearAttachments()
                "timestamp" -> return clearTimestamp()
                "value" -> return clearValue()
            }
            return clearFieldInExtensions(fieldName)
        }

        override fun clearFieldInCurrent(
            fieldNumber: Int,
        ): Any? {
            val clearedValue =
                when (fieldNumber) {
                    // Field 1 is value, 2 is timestamp and 3 is attachments, matching the tags in
                    // writeFields.
                    1 -> clearValue()
                    2 -> clearTimestamp()
                    3 -> clearAttachments()
                    else -> clearFieldInExtensions(fieldNumber)
                }
            return clearedValue
        }

        override fun <T> getFieldInCurrent(
            fieldName: String,
        ): T {
            // Returns the live attachments list, a possibly null timestamp, or the value getter's
            // result, which is 0.0 when absent.
            when (fieldName) {
                "attachments" -> return attachments as T
                "timestamp" -> return timestamp as T
                "value" -> return this.value as T
            }
            return getFieldInExtensions(fieldName)
        }

        override fun <T> getFieldInCurrent(
            fieldNumber: Int,
        ): T {
            val value =
                when (fieldNumber) {
                    // The local named value shadows the property, so this.value is needed to read
                    // the property.
                    1 -> this.value
                    2 -> this.timestamp
                    3 -> this.attachments
                    else -> getFieldInExtensions(fieldNumber)
                }
            return value as T
        }

        override fun <T> setFieldInCurrent(
            fieldName: String,
            value: T,
        ) {
            when (fieldName) {
                "attachments" -> {
                    this.attachments.clear()
                    // The attachment list is replaced in place; its contents are not type-checked
                    // beyond being messages.
                    this.attachments.addAll(value as Collection<com.daldario.sisyphus.protobuf.Message<*, *>>)
                    return
                }
                "timestamp" -> {
                    // A null value is accepted and clears timestamp, after which hasTimestamp
                    // returns false.
                    this.timestamp = value as Timestamp?
                    return
                }
                "value" -> {
                    // The parameter value shadows the property; this.value is the property being
                    // assigned.
                    this.value = (value as Number).toDouble()
                    return
                }
            }
            this.setFieldInExtensions<T>(fieldName, value)
        }

        override fun <T> setFieldInCurrent(
            fieldNumber: Int,
            value: T,
        ) {
            when (fieldNumber) {
                // The parameter value shadows the property here as well, so this.value is the
                // property being set.
                1 -> this.value = (value as Number).toDouble()
                2 -> this.timestamp = value as Timestamp?
                3 -> {
                    // The list is emptied first so that the new attachments replace the old ones
                    // instead of being appended.
                    this.attachments.clear()
                    this.attachments.addAll(value as Collection<com.daldario.sisyphus.protobuf.Message<*, *>>)
                }
                else -> this.setFieldInExtensions<T>(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(
            fieldName: String,
        ): Boolean {
            // Presence is the flag for value, a null test for timestamp and non-emptiness for
            // attachments.
            when (fieldName) {
                "attachments" -> return hasAttachments()
                "timestamp" -> return hasTimestamp()
                "value" -> return hasValue()
            }
            return hasFieldInExtensions(fieldName)
        }

        override fun hasFieldInCurrent(
            fieldNumber: Int,
        ): Boolean {
            // Uses the same presence tests as the name-based overload.
            return when (fieldNumber) {
                1 -> hasValue()
                2 -> hasTimestamp()
                3 -> hasAttachments()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        override fun equalsMessage(other: Distribution.Exemplar): Boolean {
            // Compares through the getter, so an unset value equals one set to 0.0.
            if (value != other.value) return false
            // The timestamps compare with ==, so two absent timestamps match.
            if (timestamp != other.timestamp) return false
            if (!attachments.contentEquals(other.attachments)) return false
            return true
        }

        override fun computeHashCode(): Int {
            // Each present field adds its number and then its hash, and each attachment repeats
            // the number 3 before its own hash.
            var result = javaClass.hashCode()
            if (hasValue()) {
                result = result * 37 + 1
                result = result * 31 + value.hashCode()
            }
            if (hasTimestamp()) {
                result = result * 37 + 2
                result = result * 31 + timestamp!!.hashCode()
            }
            if (hasAttachments()) {
                for (element_r in attachments) {
                    result = result * 37 + 3
                    result = result * 31 + element_r.hashCode()
                }
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            // value goes out under tag 9 as a fixed 64-bit double, and a present timestamp goes
            // out under tag 18 as a nested message.
            if (hasValue()) writer.tag(1 shl 3 or 1).double(this.value)
            if (hasTimestamp()) writer.tag(2 shl 3 or 2).message(this.timestamp!!)
            if (hasAttachments()) {
                for (e in this.attachments) {
                    // Each attachment gets its own tag 26 and is written through any(); readField
                    // decodes it with reader.any().
                    writer.tag(3 shl 3 or 2).any(e)
                }
            }
        }

        @InternalProtoApi
        override fun readField(
            reader: Reader,
            field: Int,
            wire: Int,
        ): Boolean {
            // Each field number is handled on its own. value and timestamp are replaced on repeat,
            // and attachments are appended.
            return when (field) {
                1 -> {
                    // This assigns the property through its setter, which marks value present even
                    // for 0.0 on the wire.
                    value = reader.double()
                    true
                }
                2 -> {
                    val message = Timestamp.newMutable()
                    message.readFrom(reader)
                    // A new Timestamp is decoded and replaces any existing one.
                    timestamp = message
                    true
                }
                3 -> {
                    // Every occurrence is appended, so attachments accumulate across merges and
                    // clones start from what the source held.
                    attachments += reader.any()
                    true
                }
                else -> {
                    // Field numbers other than 1, 2 and 3 return false without reading anything.
                    false
                }
            }
        }
    }
}
