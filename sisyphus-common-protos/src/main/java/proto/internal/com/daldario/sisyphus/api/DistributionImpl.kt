/*
 * Keeps a distribution message and its nested range, bucket-option, bucket-layout and exemplar
 * messages in mutable form, and moves them to and from the protobuf wire format through Writer and
 * Reader. Each singular scalar has a private presence flag beside its value: the setter raises the
 * flag and calls invalidCache, the getter returns the type's zero while the flag is down, and the
 * matching has and clear methods read and lower it. A repeated field is a plain mutable list, and
 * it counts as present only when it is non-empty. The three bucket layouts share one
 * OptionsDelegate, which stores a single wrapped value. Generic access by field number, or by
 * snake_case or camelCase name, goes through when blocks to these same properties, and any other
 * key goes to the extension methods of AbstractMutableMessage.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import com.daldario.sisyphus.api.Distribution.BucketOptions.Options
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfDelegate
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Timestamp
import kotlin.reflect.KProperty
import proto.internal.com.daldario.sisyphus.api.MutableDistribution.MutableBucketOptions
import proto.internal.com.daldario.sisyphus.api.MutableDistribution.MutableBucketOptions.MutableExplicit
import proto.internal.com.daldario.sisyphus.api.MutableDistribution.MutableBucketOptions.MutableExponential
import proto.internal.com.daldario.sisyphus.api.MutableDistribution.MutableBucketOptions.MutableLinear
import proto.internal.com.daldario.sisyphus.api.MutableDistribution.MutableExemplar
import proto.internal.com.daldario.sisyphus.api.MutableDistribution.MutableRange

/**
 * @see [com.daldario.sisyphus.api.Distribution]
 */
@Suppress("KDocUnresolvedReference", "UncheckedCast")
class DistributionImpl : AbstractMutableMessage<Distribution, MutableDistribution>(Distribution), MutableDistribution {
    /**
     * The number of values in the population.
     */
    private var _hasCount: Boolean = false
    /**
     * Any assignment marks count as present, zero included, so an explicit 0 is still written
     * under tag 8 and still compared in equals. Only clearCount lowers the flag again, and while
     * the flag is down the getter returns 0.
     */
    override var count: Long = 0
        get() {
            return if (_hasCount) {
                field
            } else {
                0
            }
        }
        set(value) {
            field = value
            // The flag is raised inside the setter, so every write path marks the field present:
            // direct assignment, set by number or by name, mergeWith and readField.
            _hasCount = true
            invalidCache()
        }

    /**
     * The arithmetic mean of the values in the population.
     */
    private var _hasMean: Boolean = false
    /**
     * The mean works the same way as count. Setting 0.0 marks it present, and hasMean is the only
     * way to tell a stored 0.0 from a mean that was never set.
     */
    override var mean: Double = 0.0
        get() {
            return if (_hasMean) {
                field
            } else {
                0.0
            }
        }
        set(value) {
            field = value
            _hasMean = true
            invalidCache()
        }

    /**
     * The sum of squared deviations from the mean:
     *   Sum[i=1..count]((x_i - mean)^2)
     * where each x_i is a sample value.
     */
    private var _hasSumOfSquaredDeviation: Boolean = false
    /**
     * The value is stored exactly as given. Nothing in this class derives it from count, mean or
     * the bucket counts, so callers have to keep those values consistent themselves.
     */
    override var sumOfSquaredDeviation: Double = 0.0
        get() {
            return if (_hasSumOfSquaredDeviation) {
                field
            } else {
                0.0
            }
        }
        set(value) {
            field = value
            _hasSumOfSquaredDeviation = true
            invalidCache()
        }

    /**
     * The range of the population values.
     */
    private var _hasRange: Boolean = false
    /**
     * This is a nullable message field. Only a non-null assignment raises the presence flag;
     * clearRange is the path that drops presence and returns the old Range.
     */
    override var range: com.daldario.sisyphus.api.Distribution.Range? = null
        get() {
            return if (_hasRange) {
                field
            } else {
                null
            }
        }
        set(value) {
            field = value
            if (value != null) {
                _hasRange = true
            }
            invalidCache()
        }

    /**
     * The number of values in each bucket of the histogram, as described in
     * `bucket_options`.
     */
    override val bucketCounts: MutableList<Long> = mutableListOf()

    /**
     * Buckets of the distribution.
     */
    private var _hasBucketOptions: Boolean = false
    /**
     * This holds whichever BucketOptions object was last assigned or read. mergeWith and readField
     * replace it as a whole and never combine it with the object already held.
     */
    override var bucketOptions: com.daldario.sisyphus.api.Distribution.BucketOptions? = null
        get() {
            return if (_hasBucketOptions) {
                field
            } else {
                null
            }
        }
        set(value) {
            field = value
            if (value != null) {
                _hasBucketOptions = true
            }
            invalidCache()
        }

    override fun hasCount(): Boolean {
        return this._hasCount
    }

    /**
     * Returns the previous value, or null when count was never set. The null lets a caller tell a
     * cleared explicit 0 apart from a field that was absent.
     */
    override fun clearCount() : Long? {
        if (!this._hasCount) {
            return null
        }

        val origin = this.count
        this.count = 0
        // The assignment just above runs the setter, and the setter raises the flag again. The
        // flag must therefore be lowered after the assignment; swapping these two lines would
        // leave count marked present with the value 0.
        this._hasCount = false
        invalidCache()
        return origin
    }

    override fun hasMean(): Boolean {
        return this._hasMean
    }

    /**
     * Same shape as clearCount: it returns null when the mean is absent, and otherwise zeroes the
     * mean through the setter, lowers the flag afterwards and returns the old mean.
     */
    override fun clearMean() : Double? {
        if (!this._hasMean) {
            return null
        }

        val origin = this.mean
        this.mean = 0.0
        this._hasMean = false
        invalidCache()
        return origin
    }

    override fun hasSumOfSquaredDeviation(): Boolean {
        return this._hasSumOfSquaredDeviation
    }

    /**
     * Returns the stored deviation sum, or null if it was never set. The flag is lowered after the
     * setter has run, for the same reason as in clearCount.
     */
    override fun clearSumOfSquaredDeviation() : Double? {
        if (!this._hasSumOfSquaredDeviation) {
            return null
        }

        val origin = this.sumOfSquaredDeviation
        this.sumOfSquaredDeviation = 0.0
        this._hasSumOfSquaredDeviation = false
        invalidCache()
        return origin
    }

    override fun hasRange(): Boolean {
        return this._hasRange
    }

    /**
     * Returns the Range object itself rather than a copy, so the caller can keep using it after it
     * has been detached from this message.
     */
    override fun clearRange() : com.daldario.sisyphus.api.Distribution.Range? {
        if (!this._hasRange) {
            return null
        }

        val origin = this.range
        // Assigning null does not raise the flag, but it also does not lower it. That is why the
        // explicit reset on the next line is needed.
        this.range = null
        this._hasRange = false
        invalidCache()
        return origin
    }

    override fun hasBucketOptions(): Boolean {
        return this._hasBucketOptions
    }

    /**
     * Returns the detached BucketOptions object, or null when none was held. The reset follows the
     * same order as clearRange.
     */
    override fun clearBucketOptions() : com.daldario.sisyphus.api.Distribution.BucketOptions? {
        if (!this._hasBucketOptions) {
            return null
        }

        val origin = this.bucketOptions
        this.bucketOptions = null
        this._hasBucketOptions = false
        invalidCache()
        return origin
    }

    /**
     * A repeated field has no separate flag: it is present exactly when the list holds at least
     * one element. An empty list therefore reads as absent in has(7) and in hasFieldInCurrent.
     */
    override fun hasBucketCounts(): Boolean {
        return this.bucketCounts.isNotEmpty()
    }

    /**
     * The list is snapshotted with toList before clearing, so the returned list keeps the old
     * elements instead of being the emptied live list. An already empty field returns an empty
     * list, never null.
     */
    override fun clearBucketCounts() : List<Long> {
        val origin = this.bucketCounts.toList()
        this.bucketCounts.clear()
        invalidCache()
        return origin
    }

    override fun hasExemplars(): Boolean {
        return this.exemplars.isNotEmpty()
    }

    /**
     * Returns a copy of the exemplar list and empties the live list. The exemplar objects
     * themselves are handed back unchanged.
     */
    override fun clearExemplars() : List<com.daldario.sisyphus.api.Distribution.Exemplar> {
        val origin = this.exemplars.toList()
        this.exemplars.clear()
        invalidCache()
        return origin
    }

    /**
     * Singular fields are copied only when other has them set, so an unset field in other never
     * overwrites a value here. Repeated fields are appended, and unknown fields are added. For
     * example, if this has count 3 and bucketCounts [1, 2], merging a message with only
     * bucketCounts [4] gives count 3 and [1, 2, 4]. A null other changes nothing.
     */
    override fun mergeWith(other: Distribution?) {
        if (other != null) {
            if (other.hasCount()) {
                this.count = other.count
            }
            if (other.hasMean()) {
                this.mean = other.mean
            }
            if (other.hasSumOfSquaredDeviation()) {
                this.sumOfSquaredDeviation = other.sumOfSquaredDeviation
            }
            if (other.hasRange()) {
                // The Range reference is stored as it is, so afterwards both messages point to the
                // same Range object. Its min and max are not merged one by one with a range
                // already held here.
                this.range = other.range
            }
            if (other.hasBucketOptions()) {
                this.bucketOptions = other.bucketOptions
            }

            // This appends rather than replaces, so merging the same source twice repeats its
            // bucket counts.
            this.bucketCounts.addAll(other.bucketCounts)

            this.exemplars.addAll(other.exemplars)

            // Unknown fields of other are carried over through the += operator of the
            // unknown-field container, so bytes this class did not decode survive a merge.
            this.unknownFields() += other.unknownFields()
        }
    }

    /**
     * Works on a copy made by cloneMutable, so neither this message nor other is changed. A null
     * other simply yields that copy.
     */
    override fun unionOf(other: Distribution?): Distribution {
        val temp = this.cloneMutable()
        if (other != null) {
            temp.mergeWith(other)
        }
        return temp
    }

    override fun clone(): Distribution {
        return cloneMutable()
    }

    /**
     * This is the live list behind field 10. readField appends to it, and mergeWith and set fill
     * it in place, so the list object itself is never replaced.
     */
    override val exemplars: MutableList<com.daldario.sisyphus.api.Distribution.Exemplar> = mutableListOf()

    @InternalProtoApi
    override fun cloneMutable(): MutableDistribution {
        val msg = DistributionImpl()
        msg.mergeWith(this as Distribution)
        return msg
    }

    /**
     * Each field is cleared through its own clear method, so every presence flag is reset. Then
     * extensions and unknown fields are cleared. The old values returned by the per-field clears
     * are discarded.
     */
    override fun clear() {
        this.clearCount()
        this.clearMean()
        this.clearSumOfSquaredDeviation()
        this.clearRange()
        this.clearBucketOptions()
        this.clearBucketCounts()
        this.clearExemplars()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        this.invalidCache()
    }

    /**
     * Numbers follow the wire schema, which has no 5, 8 or 9 in this message. Those numbers and
     * all others go to clearFieldInExtensions. The result is whatever the matching clear method
     * returns: the old value, null for an absent singular field, or a list for a repeated one.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearCount()
            2 -> clearMean()
            3 -> clearSumOfSquaredDeviation()
            4 -> clearRange()
            6 -> clearBucketOptions()
            7 -> clearBucketCounts()
            10 -> clearExemplars()
            else -> {
                this.clearFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * Multi-word fields are matched under both the snake_case proto name and the camelCase Kotlin
     * name. Single-word names appear once, and any name that does not match is passed on to the
     * extensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName){ 
            "count" -> clearCount()
            "mean" -> clearMean()
            "sum_of_squared_deviation" -> clearSumOfSquaredDeviation()
            "sumOfSquaredDeviation" -> clearSumOfSquaredDeviation()
            "range" -> clearRange()
            "bucket_options" -> clearBucketOptions()
            "bucketOptions" -> clearBucketOptions()
            "bucket_counts" -> clearBucketCounts()
            "bucketCounts" -> clearBucketCounts()
            "exemplars" -> clearExemplars()
            else -> {
                this.clearFieldInExtensions(fieldName)
            }
        }
    }

    /**
     * The value comes from the getter, so an unset scalar reads as its zero and an unset message
     * as null. The cast to T is unchecked because of erasure, so asking for the wrong type fails
     * at the caller's use of the result, not here.
     */
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> count
            2 -> mean
            3 -> sumOfSquaredDeviation
            4 -> range
            6 -> bucketOptions
            // Repeated fields come back as the live mutable list, not a copy. Appending to the
            // returned list changes this message directly.
            7 -> bucketCounts
            10 -> exemplars
            else -> {
                getFieldInExtensions(fieldNumber)
            }
        } as T
    }

    /**
     * Resolves names the same way as clearFieldInCurrent, with both spellings of multi-word
     * fields. Unknown names go to getFieldInExtensions.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName){ 
            "count" -> count
            "mean" -> mean
            "sum_of_squared_deviation" -> sumOfSquaredDeviation
            "sumOfSquaredDeviation" -> sumOfSquaredDeviation
            "range" -> range
            "bucket_options" -> bucketOptions
            "bucketOptions" -> bucketOptions
            "bucket_counts" -> bucketCounts
            "bucketCounts" -> bucketCounts
            "exemplars" -> exemplars
            else -> {
                getFieldInExtensions(fieldName)
            }
        } as T
    }

    /**
     * Returns references to this class's own properties, keyed by field number. Numbers not
     * declared here go to the extension lookup, which may return null.
     */
    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> DistributionImpl::count
            2 -> DistributionImpl::mean
            3 -> DistributionImpl::sumOfSquaredDeviation
            4 -> DistributionImpl::range
            6 -> DistributionImpl::bucketOptions
            7 -> DistributionImpl::bucketCounts
            10 -> DistributionImpl::exemplars
            else -> {
                getPropertyInExtensions(fieldNumber)
            }
        }
    }

    /**
     * This is the name-keyed twin of the lookup above. Both spellings of a multi-word field give
     * back the same property reference.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName){ 
            "count" -> DistributionImpl::count
            "mean" -> DistributionImpl::mean
            "sum_of_squared_deviation" -> DistributionImpl::sumOfSquaredDeviation
            "sumOfSquaredDeviation" -> DistributionImpl::sumOfSquaredDeviation
            "range" -> DistributionImpl::range
            "bucket_options" -> DistributionImpl::bucketOptions
            "bucketOptions" -> DistributionImpl::bucketOptions
            "bucket_counts" -> DistributionImpl::bucketCounts
            "bucketCounts" -> DistributionImpl::bucketCounts
            "exemplars" -> DistributionImpl::exemplars
            else -> {
                getPropertyInExtensions(fieldName)
            }
        }
    }

    /**
     * Scalars go through their setters, so presence and invalidCache follow. A wrong type throws
     * at the cast, and so does null for count, mean or sumOfSquaredDeviation, because those casts
     * are to non-null types.
     */
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // The cast to Long does no numeric conversion: an Int value throws here instead of
            // being widened.
            1 -> this.count = value as Long
            2 -> this.mean = value as Double
            3 -> this.sumOfSquaredDeviation = value as Double
            // The cast is to the nullable type, so null passes and reaches the setter, where it
            // does not raise the presence flag.
            4 -> this.range = value as com.daldario.sisyphus.api.Distribution.Range?
            6 -> this.bucketOptions = value as com.daldario.sisyphus.api.Distribution.BucketOptions?
            7 -> {
                // Clearing and then copying keeps the message's own list object and replaces its
                // contents. The element type of the list passed in is not checked by this erased
                // cast.
                this.bucketCounts.clear()
                this.bucketCounts.addAll(value as List<Long>)
            }
            // Replaces the exemplar contents in the same way. The elements are stored as given,
            // without being read or cloned.
            10 -> {
                this.exemplars.clear()
                this.exemplars.addAll(value as List<com.daldario.sisyphus.api.Distribution.Exemplar>)
            }
            else -> {
                 this.setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    /**
     * This mirrors set but matches on names, accepting both spellings of multi-word fields. List
     * fields are replaced in place rather than appended to.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName){
            "count" -> this.count = value as Long
            "mean" -> this.mean = value as Double
            "sum_of_squared_deviation" -> this.sumOfSquaredDeviation = value as Double
            "sumOfSquaredDeviation" -> this.sumOfSquaredDeviation = value as Double
            "range" -> this.range = value as com.daldario.sisyphus.api.Distribution.Range?
            "bucket_options" -> this.bucketOptions = value as com.daldario.sisyphus.api.Distribution.BucketOptions?
            "bucketOptions" -> this.bucketOptions = value as com.daldario.sisyphus.api.Distribution.BucketOptions?
            "bucket_counts" -> {
                this.bucketCounts.clear()
                this.bucketCounts.addAll(value as List<Long>)
            }
            "bucketCounts" -> {
                this.bucketCounts.clear()
                this.bucketCounts.addAll(value as List<Long>)
            }
            "exemplars" -> {
                this.exemplars.clear()
                this.exemplars.addAll(value as List<com.daldario.sisyphus.api.Distribution.Exemplar>)
            }
            else -> {
                 this.setFieldInExtensions(fieldName, value)
            }
        }
    }

    /**
     * Fields 7 and 10 count as present when their list is non-empty; the others use their flags.
     * Any other number is answered by hasFieldInExtensions.
     */
    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasCount()
            2 -> hasMean()
            3 -> hasSumOfSquaredDeviation()
            4 -> hasRange()
            6 -> hasBucketOptions()
            7 -> hasBucketCounts()
            10 -> hasExemplars()
            else -> {
                hasFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * Matches names exactly as set and get do. An unmatched name goes to hasFieldInExtensions,
     * never to a false answer produced here.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName){ 
            "count" -> hasCount()
            "mean" -> hasMean()
            "sum_of_squared_deviation" -> hasSumOfSquaredDeviation()
            "sumOfSquaredDeviation" -> hasSumOfSquaredDeviation()
            "range" -> hasRange()
            "bucket_options" -> hasBucketOptions()
            "bucketOptions" -> hasBucketOptions()
            "bucket_counts" -> hasBucketCounts()
            "bucketCounts" -> hasBucketCounts()
            "exemplars" -> hasExemplars()
            else -> {
                hasFieldInExtensions(fieldName)
            }
        }
    }

    /**
     * For each singular field, presence is compared first and the value second, so a field set to
     * 0 differs from the same field left unset. Lists are compared with contentEquals. Unknown
     * fields and extensions take no part in the comparison.
     */
    override fun equals(other: Distribution): Boolean {
        if (this.hasCount() != other.hasCount()) {
            return false
        }
        if (this.hasCount()) {
            if (this.count != other.count) {
                return false
            }
        }
        if (this.hasMean() != other.hasMean()) {
            return false
        }
        if (this.hasMean()) {
            if (this.mean != other.mean) {
                return false
            }
        }
        if (this.hasSumOfSquaredDeviation() != other.hasSumOfSquaredDeviation()) {
            return false
        }
        if (this.hasSumOfSquaredDeviation()) {
            if (this.sumOfSquaredDeviation != other.sumOfSquaredDeviation) {
                return false
            }
        }
        if (this.hasRange() != other.hasRange()) {
            return false
        }
        // Range objects are compared with their own equality, which for RangeImpl uses the typed
        // equals of the nested message.
        if (this.hasRange()) {
            if (this.range != other.range) {
                return false
            }
        }
        if (this.hasBucketOptions() != other.hasBucketOptions()) {
            return false
        }
        if (this.hasBucketOptions()) {
            if (this.bucketOptions != other.bucketOptions) {
                return false
            }
        }
        // An empty list on both sides passes, because list presence is just non-emptiness and has
        // no flag to compare.
        if (!this.bucketCounts.contentEquals(other.bucketCounts)) {
            return false
        }
        if (!this.exemplars.contentEquals(other.exemplars)) {
            return false
        }
        return true
    }

    /**
     * The hash starts from the class hash. Then, for each present field, the running value is
     * multiplied by 37 and the field number added, then multiplied by 31 and the value hash added.
     * With only count = 5 set and a seed s, the result is (s * 37 + 1) * 31 + 5, and the
     * arithmetic wraps on Int overflow.
     */
    override fun computeHashCode(): Int {
        var hashCode = javaClass.hashCode()
        if (this.hasCount()) {
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + this.count.hashCode()
        }
        if (this.hasMean()) {
            hashCode = hashCode * 37 + 2
            hashCode = hashCode * 31 + this.mean.hashCode()
        }
        if (this.hasSumOfSquaredDeviation()) {
            hashCode = hashCode * 37 + 3
            hashCode = hashCode * 31 + this.sumOfSquaredDeviation.hashCode()
        }
        if (this.hasRange()) {
            hashCode = hashCode * 37 + 4
            // The null fallback keeps the expression well typed; since the field is read only when
            // hasRange is true, it adds 0 only if a null value ended up marked present.
            hashCode = hashCode * 31 + (this.range?.hashCode() ?: 0)
        }
        if (this.hasBucketOptions()) {
            hashCode = hashCode * 37 + 6
            hashCode = hashCode * 31 + (this.bucketOptions?.hashCode() ?: 0)
        }
        // Each list element mixes in the field number again, so [1, 2] and [2, 1] hash
        // differently, and an empty list adds nothing.
        for (i in this.bucketCounts) {
            hashCode = hashCode * 37 + 7
            hashCode = hashCode * 31 + i.hashCode()
        }
        for (i in this.exemplars) {
            hashCode = hashCode * 37 + 10
            hashCode = hashCode * 31 + i.hashCode()
        }
        return hashCode
    }

    /**
     * Writes only present fields, in field-number order. Each tag is (field number shl 3) or wire
     * type: 8 is field 1 as a varint, 17 and 25 are fields 2 and 3 as 64-bit doubles, and 34 and
     * 50 are the nested messages of fields 4 and 6.
     */
    override fun writeFields(writer: Writer) {
        // The number of values in the population.
        if (this.hasCount()) {
            writer.tag(8).int64(this.count)
        }
        // The arithmetic mean of the values in the population.
        if (this.hasMean()) {
            writer.tag(17).double(this.mean)
        }
        // The sum of squared deviations from the mean.
        if (this.hasSumOfSquaredDeviation()) {
            writer.tag(25).double(this.sumOfSquaredDeviation)
        }
        // The range of the population values.
        if (this.hasRange()) {
            // writer.message takes a Message, so the Range value is cast. A Range implementation
            // that is not also a Message would throw a ClassCastException here.
            writer.tag(34).message(this.range as Message<*, *>)
        }
        // Buckets of the distribution.
        if (this.hasBucketOptions()) {
            writer.tag(50).message(this.bucketOptions as Message<*, *>)
        }
        // The number of values in each bucket of the histogram, written packed.
        val keyField7 = writer.tag(58).beginLd()
        for (i in this.bucketCounts) {
            keyField7.int64(i)
        }
        keyField7.endLd()
        // Exemplars are not packed: each one is its own tag 82 record, which is field 10 with wire
        // type 2, holding one nested message.
        for (i in this.exemplars) {
            writer.tag(82).message(i as Message<*, *>)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Accepts both the plain and the packed encoding.
                if (wire == WireType.VARINT.ordinal) {
                    this.count = reader.int64()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // In the packed form, the byte length is read first, and varints are decoded
                    // until that many bytes have been consumed, measured against readBytes.
                    // Because count is singular, each value overwrites the last: a 2-byte run
                    // holding 7 and 9 leaves count = 9.
                    var length = reader.int32()
                    val origin = reader.readBytes
                    while (length > reader.readBytes - origin) {
                        this.count = reader.int64()
                    }
                } else {
                    // Any other wire type stops decoding with the IllegalStateException that error
                    // throws.
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            2 -> {
                // The mean is read as a double without checking the wire type. The writer uses the
                // 64-bit form under tag 17.
                this.mean = reader.double()
            }
            3 -> {
                this.sumOfSquaredDeviation = reader.double()
            }
            4 -> {
                // Each occurrence of field 4 is read into a new mutable Range. A second occurrence
                // replaces the first rather than merging into it.
                this.range = com.daldario.sisyphus.api.Distribution.Range.newMutable().apply { readFrom(reader) }
            }
            6 -> {
                this.bucketOptions = com.daldario.sisyphus.api.Distribution.BucketOptions.newMutable().apply { readFrom(reader) }
            }
            7 -> {
                // Accepts both the plain and the packed encoding.
                if (wire == WireType.VARINT.ordinal) {
                    // The varint form appends one count per record.
                    this.bucketCounts.add(reader.int64())
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The same 2-byte run of 7 and 9 appends both values here, because this field
                    // is a list, not a singular value.
                    var length = reader.int32()
                    val origin = reader.readBytes
                    while (length > reader.readBytes - origin) {
                        this.bucketCounts.add(reader.int64())
                    }
                } else {
                    error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            10 -> {
                // Each occurrence of field 10 adds one newly read exemplar to the end of the list.
                this.exemplars += com.daldario.sisyphus.api.Distribution.Exemplar.newMutable().apply { readFrom(reader) }
            }
            else -> return false
        }
        return true
    }

    /**
     * Mutable form of the nested range message, with two optional doubles, min and max, numbered 1
     * and 2. Each follows the same presence-flag pattern as the outer message.
     */
    @Suppress("KDocUnresolvedReference", "UncheckedCast")
    class RangeImpl : AbstractMutableMessage<Distribution.Range, MutableRange>(Distribution.Range), MutableRange {
        /**
         * The minimum of the population values.
         */
        private var _hasMin: Boolean = false
        /**
         * An unset min reads as 0.0, the same as an explicit 0.0; hasMin tells the two apart.
         * Nothing here checks that min is not greater than max.
         */
        override var min: Double = 0.0
            get() {
                return if (_hasMin) {
                    field
                } else {
                    0.0
                }
            }
            set(value) {
                field = value
                // The flag is raised on every assignment, so readField and mergeWith mark min
                // present too.
                _hasMin = true
                invalidCache()
            }

        /**
         * The maximum of the population values.
         */
        private var _hasMax: Boolean = false
        override var max: Double = 0.0
            get() {
                return if (_hasMax) {
                    field
                } else {
                    0.0
                }
            }
            set(value) {
                field = value
                _hasMax = true
                invalidCache()
            }

        override fun hasMin(): Boolean {
            return this._hasMin
        }

        /**
         * Returns the old min, or null when min is absent. The flag is lowered only after the
         * setter call, which would otherwise raise it again.
         */
        override fun clearMin() : Double? {
            if (!this._hasMin) {
                return null
            }

            val origin = this.min
            this.min = 0.0
            this._hasMin = false
            invalidCache()
            return origin
        }

        override fun hasMax(): Boolean {
            return this._hasMax
        }

        /**
         * Same order as clearMin: zero the value through the setter, then lower the flag, then
         * return the old max.
         */
        override fun clearMax() : Double? {
            if (!this._hasMax) {
                return null
            }

            val origin = this.max
            this.max = 0.0
            this._hasMax = false
            invalidCache()
            return origin
        }

        /**
         * Only the bounds present in other are copied. Merging {min 1, max 5} with {max 9} gives
         * {min 1, max 9}; a null other changes nothing.
         */
        override fun mergeWith(other: Distribution.Range?) {
            if (other != null) {
                if (other.hasMin()) {
                    this.min = other.min
                }
                if (other.hasMax()) {
                    this.max = other.max
                }

                this.unknownFields() += other.unknownFields()
            }
        }

        /**
         * Combines a copy with other, leaving both inputs unchanged. This is the same
         * clone-then-merge pattern used by every message in this class.
         */
        override fun unionOf(other: Distribution.Range?): Distribution.Range {
            val temp = this.cloneMutable()
            if (other != null) {
                temp.mergeWith(other)
            }
            return temp
        }

        override fun clone(): Distribution.Range {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableRange {
            // The copy is made by merging into an empty RangeImpl, so only the present bounds come
            // over, flags included.
            val msg = RangeImpl()
            msg.mergeWith(this as Distribution.Range)
            return msg
        }

        /**
         * Resets both flags through the clear methods, then extensions and unknown fields.
         */
        override fun clear() {
            this.clearMin()
            this.clearMax()
            this.clearAllFieldInExtensions()
            this.unknownFields().clear()
            this.invalidCache()
        }

        /**
         * Numbers 1 and 2 are min and max; every other number is handed to the extensions.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearMin()
                2 -> clearMax()
                else -> {
                    this.clearFieldInExtensions(fieldNumber)
                }
            }
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName){ 
                "min" -> clearMin()
                "max" -> clearMax()
                else -> {
                    this.clearFieldInExtensions(fieldName)
                }
            }
        }

        /**
         * Unset bounds read as 0.0 through the getters. The result is cast to T without a check.
         */
        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> min
                2 -> max
                else -> {
                    getFieldInExtensions(fieldNumber)
                }
            } as T
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName){ 
                "min" -> min
                "max" -> max
                else -> {
                    getFieldInExtensions(fieldName)
                }
            } as T
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> RangeImpl::min
                2 -> RangeImpl::max
                else -> {
                    getPropertyInExtensions(fieldNumber)
                }
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName){ 
                "min" -> RangeImpl::min
                "max" -> RangeImpl::max
                else -> {
                    getPropertyInExtensions(fieldName)
                }
            }
        }

        /**
         * A value that is not a Double, including null and Int, throws at the cast.
         */
        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.min = value as Double
                2 -> this.max = value as Double
                else -> {
                     this.setFieldInExtensions(fieldNumber, value)
                }
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName){
                "min" -> this.min = value as Double
                "max" -> this.max = value as Double
                else -> {
                    this.setFieldInExtensions(fieldName, value)
                }
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasMin()
                2 -> hasMax()
                else -> {
                    hasFieldInExtensions(fieldNumber)
                }
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName){ 
                "min" -> hasMin()
                "max" -> hasMax()
                else -> {
                    hasFieldInExtensions(fieldName)
                }
            }
        }

        /**
         * A bound present on one side and absent on the other makes the ranges unequal even if the
         * stored value is 0.0.
         */
        override fun equals(other: Distribution.Range): Boolean {
            if (this.hasMin() != other.hasMin()) {
                return false
            }
            if (this.hasMin()) {
                if (this.min != other.min) {
                    return false
                }
            }
            if (this.hasMax() != other.hasMax()) {
                return false
            }
            if (this.hasMax()) {
                if (this.max != other.max) {
                    return false
                }
            }
            return true
        }

        /**
         * Same hashing scheme as the outer message, using field numbers 1 and 2. With only max =
         * 0.0 set, the result is (s * 37 + 2) * 31 + 0.0.hashCode().
         */
        override fun computeHashCode(): Int {
            var hashCode = javaClass.hashCode()
            if (this.hasMin()) {
                hashCode = hashCode * 37 + 1
                hashCode = hashCode * 31 + this.min.hashCode()
            }
            if (this.hasMax()) {
                hashCode = hashCode * 37 + 2
                hashCode = hashCode * 31 + this.max.hashCode()
            }
            return hashCode
        }

        /**
         * Tag 9 is field 1 and tag 17 is field 2, both wire type 1 (64-bit), which is what
         * reader.double reads back in readField.
         */
        override fun writeFields(writer: Writer) {
            // The minimum of the population values.
            if (this.hasMin()) {
                writer.tag(9).double(this.min)
            }
            // The maximum of the population values.
            if (this.hasMax()) {
                writer.tag(17).double(this.max)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            // Both fields are read as doubles without checking the wire type, and a repeated
            // occurrence overwrites the earlier value.
            when (field) {
                1 -> {
                    this.min = reader.double()
                }
                2 -> {
                    this.max = reader.double()
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Mutable form of bucket options: a oneof whose members are the linear, exponential and
     * explicit bucket layouts, numbered 1 to 3. The stored value is an Options wrapper, and each
     * typed property unwraps it only when the wrapper is of its own kind.
     */
    @Suppress("KDocUnresolvedReference", "UncheckedCast")
    class BucketOptionsImpl : AbstractMutableMessage<Distribution.BucketOptions, MutableBucketOptions>(Distribution.BucketOptions), MutableBucketOptions {
        // All bucket kinds share one delegate, so only one of them is set at a time.
        private val _optionsDelegate: OptionsDelegate = OptionsDelegate()

        /**
         * Exposes the raw Options wrapper of whichever layout is held, or null. Assigning it sets
         * the oneof directly, wrapper and all.
         */
        override var options: Options<*>? by _optionsDelegate

        /**
         * Reads as null unless the stored wrapper is Options.LinearBuckets. Assigning a value
         * wraps it in that class, and assigning null empties the oneof, whichever layout it held.
         */
        override var linearBuckets: com.daldario.sisyphus.api.Distribution.BucketOptions.Linear? by _optionsDelegate

        override var exponentialBuckets: com.daldario.sisyphus.api.Distribution.BucketOptions.Exponential? by _optionsDelegate

        override var explicitBuckets: com.daldario.sisyphus.api.Distribution.BucketOptions.Explicit? by _optionsDelegate

        /**
         * has and clear go through the delegate with a property reference, because the delegate
         * picks the member by the property's name.
         */
        override fun hasOptions(): Boolean {
            return _optionsDelegate.has(this, this::options)
        }

        override fun clearOptions(): com.daldario.sisyphus.api.Distribution.BucketOptions.Options<*>? {
            return _optionsDelegate.clear(this, this::options)
        }

        override fun hasLinearBuckets(): Boolean {
            return _optionsDelegate.has(this, this::linearBuckets)
        }

        /**
         * Returns null and changes nothing when the oneof holds another layout or is empty.
         */
        override fun clearLinearBuckets(): com.daldario.sisyphus.api.Distribution.BucketOptions.Linear? {
            return _optionsDelegate.clear(this, this::linearBuckets)
        }

        override fun hasExponentialBuckets(): Boolean {
            return _optionsDelegate.has(this, this::exponentialBuckets)
        }

        override fun clearExponentialBuckets(): com.daldario.sisyphus.api.Distribution.BucketOptions.Exponential? {
            return _optionsDelegate.clear(this, this::exponentialBuckets)
        }

        override fun hasExplicitBuckets(): Boolean {
            return _optionsDelegate.has(this, this::explicitBuckets)
        }

        override fun clearExplicitBuckets(): com.daldario.sisyphus.api.Distribution.BucketOptions.Explicit? {
            return _optionsDelegate.clear(this, this::explicitBuckets)
        }

        /**
         * Each branch assigns to the same oneof, so if more than one has-method of other were
         * true, the last branch would win. The assigned layout replaces the held one whole; its
         * contents are not merged.
         */
        override fun mergeWith(other: Distribution.BucketOptions?) {
            if (other != null) {
            if (other.hasLinearBuckets()) {
                this.linearBuckets = other.linearBuckets
            }
            if (other.hasExponentialBuckets()) {
                this.exponentialBuckets = other.exponentialBuckets
            }
            if (other.hasExplicitBuckets()) {
                this.explicitBuckets = other.explicitBuckets
            }

                this.unknownFields() += other.unknownFields()
            }
        }

        /**
         * Returns a copy merged with other. Since the oneof is replaced rather than merged, a
         * non-empty other decides the layout of the result.
         */
        override fun unionOf(other: Distribution.BucketOptions?): Distribution.BucketOptions {
            val temp = this.cloneMutable()
            if (other != null) {
                temp.mergeWith(other)
            }
            return temp
        }

        override fun clone(): Distribution.BucketOptions {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableBucketOptions {
            // The copy gets the same layout object, not a copy of it, because mergeWith assigns
            // the reference through the delegate.
            val msg = BucketOptionsImpl()
            msg.mergeWith(this as Distribution.BucketOptions)
            return msg
        }

        /**
         * All three clears run, but only the one matching the held layout changes anything; the
         * other two see a different kind and return null.
         */
        override fun clear() {
            this.clearLinearBuckets()
            this.clearExponentialBuckets()
            this.clearExplicitBuckets()
            this.clearAllFieldInExtensions()
            this.unknownFields().clear()
            this.invalidCache()
        }

        /**
         * Only numbers 1 to 3 exist here. The options wrapper has no field number of its own, so
         * it cannot be cleared by number, only through clearOptions.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearLinearBuckets()
                2 -> clearExponentialBuckets()
                3 -> clearExplicitBuckets()
                else -> {
                    this.clearFieldInExtensions(fieldNumber)
                }
            }
        }

        /**
         * Both spellings of each layout name are accepted. The oneof name options is not matched
         * here and would fall through to the extensions.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName){ 
                "linear_buckets" -> clearLinearBuckets()
                "linearBuckets" -> clearLinearBuckets()
                "exponential_buckets" -> clearExponentialBuckets()
                "exponentialBuckets" -> clearExponentialBuckets()
                "explicit_buckets" -> clearExplicitBuckets()
                "explicitBuckets" -> clearExplicitBuckets()
                else -> {
                    this.clearFieldInExtensions(fieldName)
                }
            }
        }

        /**
         * An inactive member reads as null, because the delegate's safe cast fails for the other
         * kinds.
         */
        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> linearBuckets
                2 -> exponentialBuckets
                3 -> explicitBuckets
                else -> {
                    getFieldInExtensions(fieldNumber)
                }
            } as T
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName){ 
                "linear_buckets" -> linearBuckets
                "linearBuckets" -> linearBuckets
                "exponential_buckets" -> exponentialBuckets
                "exponentialBuckets" -> exponentialBuckets
                "explicit_buckets" -> explicitBuckets
                "explicitBuckets" -> explicitBuckets
                else -> {
                    getFieldInExtensions(fieldName)
                }
            } as T
        }

        /**
         * The references point at the delegated properties, so using them reflectively goes
         * through OptionsDelegate as well.
         */
        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> BucketOptionsImpl::linearBuckets
                2 -> BucketOptionsImpl::exponentialBuckets
                3 -> BucketOptionsImpl::explicitBuckets
                else -> {
                    getPropertyInExtensions(fieldNumber)
                }
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName){ 
                "linear_buckets" -> BucketOptionsImpl::linearBuckets
                "linearBuckets" -> BucketOptionsImpl::linearBuckets
                "exponential_buckets" -> BucketOptionsImpl::exponentialBuckets
                "exponentialBuckets" -> BucketOptionsImpl::exponentialBuckets
                "explicit_buckets" -> BucketOptionsImpl::explicitBuckets
                "explicitBuckets" -> BucketOptionsImpl::explicitBuckets
                else -> {
                    getPropertyInExtensions(fieldName)
                }
            }
        }

        /**
         * Setting any member by number replaces the whole oneof, and a null value empties it,
         * whatever layout it held.
         */
        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.linearBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Linear?
                2 -> this.exponentialBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Exponential?
                3 -> this.explicitBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Explicit?
                else -> {
                     this.setFieldInExtensions(fieldNumber, value)
                }
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName){
                "linear_buckets" -> this.linearBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Linear?
                "linearBuckets" -> this.linearBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Linear?
                "exponential_buckets" -> this.exponentialBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Exponential?
                "exponentialBuckets" -> this.exponentialBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Exponential?
                "explicit_buckets" -> this.explicitBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Explicit?
                "explicitBuckets" -> this.explicitBuckets = value as com.daldario.sisyphus.api.Distribution.BucketOptions.Explicit?
                else -> {
                    this.setFieldInExtensions(fieldName, value)
                }
            }
        }

        /**
         * At most one of numbers 1 to 3 answers true at any time, since each checks the kind of
         * the single stored wrapper.
         */
        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasLinearBuckets()
                2 -> hasExponentialBuckets()
                3 -> hasExplicitBuckets()
                else -> {
                    hasFieldInExtensions(fieldNumber)
                }
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName){ 
                "linear_buckets" -> hasLinearBuckets()
                "linearBuckets" -> hasLinearBuckets()
                "exponential_buckets" -> hasExponentialBuckets()
                "exponentialBuckets" -> hasExponentialBuckets()
                "explicit_buckets" -> hasExplicitBuckets()
                "explicitBuckets" -> hasExplicitBuckets()
                else -> {
                    hasFieldInExtensions(fieldName)
                }
            }
        }

        /**
         * For each layout, presence must match on both sides before the values are compared, so
         * two messages holding different layouts are unequal even when both values are empty.
         */
        override fun equals(other: Distribution.BucketOptions): Boolean {
            if (this.hasLinearBuckets() != other.hasLinearBuckets()) {
                return false
            }
            if (this.hasLinearBuckets()) {
                if (this.linearBuckets != other.linearBuckets) {
                    return false
                }
            }
            if (this.hasExponentialBuckets() != other.hasExponentialBuckets()) {
                return false
            }
            if (this.hasExponentialBuckets()) {
                if (this.exponentialBuckets != other.exponentialBuckets) {
                    return false
                }
            }
            if (this.hasExplicitBuckets() != other.hasExplicitBuckets()) {
                return false
            }
            if (this.hasExplicitBuckets()) {
                if (this.explicitBuckets != other.explicitBuckets) {
                    return false
                }
            }
            return true
        }

        /**
         * Only the active layout adds to the seed, mixed with its field number 1, 2 or 3.
         */
        override fun computeHashCode(): Int {
            var hashCode = javaClass.hashCode()
            if (this.hasLinearBuckets()) {
                hashCode = hashCode * 37 + 1
                hashCode = hashCode * 31 + (this.linearBuckets?.hashCode() ?: 0)
            }
            if (this.hasExponentialBuckets()) {
                hashCode = hashCode * 37 + 2
                hashCode = hashCode * 31 + (this.exponentialBuckets?.hashCode() ?: 0)
            }
            if (this.hasExplicitBuckets()) {
                hashCode = hashCode * 37 + 3
                hashCode = hashCode * 31 + (this.explicitBuckets?.hashCode() ?: 0)
            }
            return hashCode
        }

        /**
         * Tags 10, 18 and 26 are fields 1, 2 and 3 with wire type 2, each a nested message. Only
         * the active layout passes its has-check, so at most one of them is written.
         */
        override fun writeFields(writer: Writer) {
            if (this.hasLinearBuckets()) {
                writer.tag(10).message(this.linearBuckets as Message<*, *>)
            }
            if (this.hasExponentialBuckets()) {
                writer.tag(18).message(this.exponentialBuckets as Message<*, *>)
            }
            if (this.hasExplicitBuckets()) {
                writer.tag(26).message(this.explicitBuckets as Message<*, *>)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            // Each read builds a fresh nested message and assigns it through the delegate. If the
            // input holds more than one layout, the last one read wins.
            when (field) {
                1 -> {
                    this.linearBuckets = com.daldario.sisyphus.api.Distribution.BucketOptions.Linear.newMutable().apply { readFrom(reader) }
                }
                2 -> {
                    this.exponentialBuckets = com.daldario.sisyphus.api.Distribution.BucketOptions.Exponential.newMutable().apply { readFrom(reader) }
                }
                3 -> {
                    this.explicitBuckets = com.daldario.sisyphus.api.Distribution.BucketOptions.Explicit.newMutable().apply { readFrom(reader) }
                }
                else -> return false
            }
            return true
        }

        /**
         * Holds the single Options value for one BucketOptionsImpl and maps the Kotlin property
         * names onto it. Renaming any of the four delegated properties without updating the
         * strings here makes access throw IllegalArgumentException.
         */
        class OptionsDelegate : OneOfDelegate<Options<*>, BucketOptionsImpl> {
            private var value: Options<*>? = null
            /**
             * This plain getter and setter touch only the stored wrapper and call no invalidCache.
             * The property-aware overloads below add that call.
             */
            override fun getValue(): Options<*>? {
                return this.value
            }

            override fun setValue(value: Options<*>?) {
                this.value = value
            }

            /**
             * The safe cast as? turns a held layout of another kind into null rather than an
             * error, and options returns the wrapper unchanged. The result is cast to T without a
             * check.
             */
            override fun <T> getValue(message: BucketOptionsImpl, property: KProperty<*>): T {
                val origin = this.getValue()
                return (when (property.name) {
                    "linearBuckets" -> (origin as? Options.LinearBuckets)?.value
                    "exponentialBuckets" -> (origin as? Options.ExponentialBuckets)?.value
                    "explicitBuckets" -> (origin as? Options.ExplicitBuckets)?.value
                    "options" -> origin
                    else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
                }) as T
            }

            /**
             * Each layout is wrapped in its Options subclass before it is stored, and invalidCache
             * is called on the message passed in after every store.
             */
            override fun <T> setValue(message: BucketOptionsImpl, property: KProperty<*>, value: T) {
                when (property.name) {
                    "linearBuckets" -> {
                        // let skips the wrapping for null, so setValue receives null and the oneof
                        // is emptied.
                        setValue((value as com.daldario.sisyphus.api.Distribution.BucketOptions.Linear?)?.let { Options.LinearBuckets(it) })
                        message.invalidCache()
                    }
                    "exponentialBuckets" -> {
                        setValue((value as com.daldario.sisyphus.api.Distribution.BucketOptions.Exponential?)?.let { Options.ExponentialBuckets(it) })
                        message.invalidCache()
                    }
                    "explicitBuckets" -> {
                        setValue((value as com.daldario.sisyphus.api.Distribution.BucketOptions.Explicit?)?.let { Options.ExplicitBuckets(it) })
                        message.invalidCache()
                    }
                    "options" -> {
                        // A value that is not an Options, null included, becomes null through the
                        // safe cast and empties the oneof.
                        setValue(value as? Options<*>)
                        message.invalidCache()
                    }
                    else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
                }
            }

            /**
             * Returns null when nothing is stored, or when another layout is stored, which is then
             * left in place. Otherwise it empties the oneof, calls invalidCache and returns the
             * unwrapped layout, or the wrapper itself for options.
             */
            override fun <T> clear(message: BucketOptionsImpl, property: KProperty<*>): T? {
                return this.getValue()?.let { origin ->
                    when (property.name) {
                        "linearBuckets" -> {
                            if (origin is Options.LinearBuckets) {
                                this.setValue(null)
                                message.invalidCache()
                                origin.value
                            } else {
                                null
                            }
                        }
                        "exponentialBuckets" -> {
                            if (origin is Options.ExponentialBuckets) {
                                this.setValue(null)
                                message.invalidCache()
                                origin.value
                            } else {
                                null
                            }
                        }
                        "explicitBuckets" -> {
                            if (origin is Options.ExplicitBuckets) {
                                this.setValue(null)
                                message.invalidCache()
                                origin.value
                            } else {
                                null
                            }
                        }
                        "options" -> {
                            this.setValue(null)
                            message.invalidCache()
                            origin
                        }
                        else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
                    }
                } as T?
            }

            /**
             * options is present when any layout is stored; each layout name is present only when
             * the stored wrapper is of its own class.
             */
            override fun has(message: BucketOptionsImpl, property: KProperty<*>): Boolean {
                return when (property.name) {
                    "linearBuckets" -> this.getValue() is Options.LinearBuckets
                    "exponentialBuckets" -> this.getValue() is Options.ExponentialBuckets
                    "explicitBuckets" -> this.getValue() is Options.ExplicitBuckets
                    "options" -> this.getValue() != null
                    else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
                }
            }
        }

        /**
         * Linear bucket layout with an optional finite-bucket count, width and offset, numbered 1
         * to 3, each following the presence-flag pattern. Nothing here checks that the width is
         * positive or the count non-negative.
         */
        @Suppress("KDocUnresolvedReference", "UncheckedCast")
        class LinearImpl : AbstractMutableMessage<Distribution.BucketOptions.Linear, MutableLinear>(Distribution.BucketOptions.Linear), MutableLinear {
            private var _hasNumFiniteBuckets: Boolean = false
            /**
             * Carried as int32 on the wire under tag 8. An unset count reads as 0.
             */
            override var numFiniteBuckets: Int = 0
                get() {
                    return if (_hasNumFiniteBuckets) {
                        field
                    } else {
                        0
                    }
                }
                set(value) {
                    field = value
                    _hasNumFiniteBuckets = true
                    invalidCache()
                }

            private var _hasWidth: Boolean = false
            /**
             * An unset width reads as 0.0. hasWidth separates that from a stored 0.0.
             */
            override var width: Double = 0.0
                get() {
                    return if (_hasWidth) {
                        field
                    } else {
                        0.0
                    }
                }
                set(value) {
                    field = value
                    _hasWidth = true
                    invalidCache()
                }

            /**
             * Lower bound of the first bucket.
             */
            private var _hasOffset: Boolean = false
            override var offset: Double = 0.0
                get() {
                    return if (_hasOffset) {
                        field
                    } else {
                        0.0
                    }
                }
                set(value) {
                    field = value
                    _hasOffset = true
                    invalidCache()
                }

            override fun hasNumFiniteBuckets(): Boolean {
                return this._hasNumFiniteBuckets
            }

            /**
             * Returns the old count, or null if absent. The flag is lowered after the setter call,
             * which raises it.
             */
            override fun clearNumFiniteBuckets() : Int? {
                if (!this._hasNumFiniteBuckets) {
                    return null
                }

                val origin = this.numFiniteBuckets
                this.numFiniteBuckets = 0
                this._hasNumFiniteBuckets = false
                invalidCache()
                return origin
            }

            override fun hasWidth(): Boolean {
                return this._hasWidth
            }

            /**
             * Same reset order as the other scalar clears: zero through the setter, lower the
             * flag, return the old width.
             */
            override fun clearWidth() : Double? {
                if (!this._hasWidth) {
                    return null
                }

                val origin = this.width
                this.width = 0.0
                this._hasWidth = false
                invalidCache()
                return origin
            }

            override fun hasOffset(): Boolean {
                return this._hasOffset
            }

            override fun clearOffset() : Double? {
                if (!this._hasOffset) {
                    return null
                }

                val origin = this.offset
                this.offset = 0.0
                this._hasOffset = false
                invalidCache()
                return origin
            }

            /**
             * Copies each parameter only when other has it. Merging {count 4, width 2.0} with
             * {offset 1.5} keeps the count and width and adds the offset.
             */
            override fun mergeWith(other: Distribution.BucketOptions.Linear?) {
                if (other != null) {
                    if (other.hasNumFiniteBuckets()) {
                        this.numFiniteBuckets = other.numFiniteBuckets
                    }
                    if (other.hasWidth()) {
                        this.width = other.width
                    }
                    if (other.hasOffset()) {
                        this.offset = other.offset
                    }

                    this.unknownFields() += other.unknownFields()
                }
            }

            override fun unionOf(other: Distribution.BucketOptions.Linear?): Distribution.BucketOptions.Linear {
                val temp = this.cloneMutable()
                if (other != null) {
                    temp.mergeWith(other)
                }
                return temp
            }

            override fun clone(): Distribution.BucketOptions.Linear {
                return cloneMutable()
            }

            @InternalProtoApi
            override fun cloneMutable(): MutableLinear {
                // Only the present parameters are copied into the new LinearImpl, so the presence
                // flags match the source.
                val msg = LinearImpl()
                msg.mergeWith(this as Distribution.BucketOptions.Linear)
                return msg
            }

            /**
             * Resets all three flags through their clear methods, then extensions and unknown
             * fields.
             */
            override fun clear() {
                this.clearNumFiniteBuckets()
                this.clearWidth()
                this.clearOffset()
                this.clearAllFieldInExtensions()
                this.unknownFields().clear()
                this.invalidCache()
            }

            override fun clear(fieldNumber: Int): Any? {
                return when (fieldNumber) {
                    1 -> clearNumFiniteBuckets()
                    2 -> clearWidth()
                    3 -> clearOffset()
                    else -> {
                        this.clearFieldInExtensions(fieldNumber)
                    }
                }
            }

            /**
             * num_finite_buckets and numFiniteBuckets both reach the same field; width and offset
             * have one spelling each.
             */
            override fun clearFieldInCurrent(fieldName: String): Any? {
                return when (fieldName){ 
                    "num_finite_buckets" -> clearNumFiniteBuckets()
                    "numFiniteBuckets" -> clearNumFiniteBuckets()
                    "width" -> clearWidth()
                    "offset" -> clearOffset()
                    else -> {
                        this.clearFieldInExtensions(fieldName)
                    }
                }
            }

            /**
             * Unset parameters read as their zeros through the getters before the unchecked cast
             * to T.
             */
            override fun <T> get(fieldNumber: Int): T {
                return when (fieldNumber) {
                    1 -> numFiniteBuckets
                    2 -> width
                    3 -> offset
                    else -> {
                        getFieldInExtensions(fieldNumber)
                    }
                } as T
            }

            override fun <T> getFieldInCurrent(fieldName: String): T {
                return when (fieldName){ 
                    "num_finite_buckets" -> numFiniteBuckets
                    "numFiniteBuckets" -> numFiniteBuckets
                    "width" -> width
                    "offset" -> offset
                    else -> {
                        getFieldInExtensions(fieldName)
                    }
                } as T
            }

            override fun getProperty(fieldNumber: Int): KProperty<*>? {
                return when (fieldNumber) {
                    1 -> LinearImpl::numFiniteBuckets
                    2 -> LinearImpl::width
                    3 -> LinearImpl::offset
                    else -> {
                        getPropertyInExtensions(fieldNumber)
                    }
                }
            }

            override fun getProperty(fieldName: String): KProperty<*>? {
                return when (fieldName){ 
                    "num_finite_buckets" -> LinearImpl::numFiniteBuckets
                    "numFiniteBuckets" -> LinearImpl::numFiniteBuckets
                    "width" -> LinearImpl::width
                    "offset" -> LinearImpl::offset
                    else -> {
                        getPropertyInExtensions(fieldName)
                    }
                }
            }

            /**
             * value as Int does no conversion, so a Long or Double argument throws at the cast.
             */
            override fun <T> set(fieldNumber: Int, value: T) {
                when (fieldNumber) {
                    1 -> this.numFiniteBuckets = value as Int
                    2 -> this.width = value as Double
                    3 -> this.offset = value as Double
                    else -> {
                         this.setFieldInExtensions(fieldNumber, value)
                    }
                }
            }

            override fun <T> setFieldInCurrent(fieldName: String, value: T) {
                when (fieldName){
                    "num_finite_buckets" -> this.numFiniteBuckets = value as Int
                    "numFiniteBuckets" -> this.numFiniteBuckets = value as Int
                    "width" -> this.width = value as Double
                    "offset" -> this.offset = value as Double
                    else -> {
                        this.setFieldInExtensions(fieldName, value)
                    }
                }
            }

            override fun has(fieldNumber: Int): Boolean {
                return when (fieldNumber) {
                    1 -> hasNumFiniteBuckets()
                    2 -> hasWidth()
                    3 -> hasOffset()
                    else -> {
                        hasFieldInExtensions(fieldNumber)
                    }
                }
            }

            override fun hasFieldInCurrent(fieldName: String): Boolean {
                return when (fieldName){ 
                    "num_finite_buckets" -> hasNumFiniteBuckets()
                    "numFiniteBuckets" -> hasNumFiniteBuckets()
                    "width" -> hasWidth()
                    "offset" -> hasOffset()
                    else -> {
                        hasFieldInExtensions(fieldName)
                    }
                }
            }

            /**
             * A parameter set to its zero on one side and unset on the other makes the layouts
             * unequal.
             */
            override fun equals(other: Distribution.BucketOptions.Linear): Boolean {
                if (this.hasNumFiniteBuckets() != other.hasNumFiniteBuckets()) {
                    return false
                }
                if (this.hasNumFiniteBuckets()) {
                    if (this.numFiniteBuckets != other.numFiniteBuckets) {
                        return false
                    }
                }
                if (this.hasWidth() != other.hasWidth()) {
                    return false
                }
                if (this.hasWidth()) {
                    if (this.width != other.width) {
                        return false
                    }
                }
                if (this.hasOffset() != other.hasOffset()) {
                    return false
                }
                if (this.hasOffset()) {
                    if (this.offset != other.offset) {
                        return false
                    }
                }
                return true
            }

            /**
             * Same field-number mixing as the other messages. For example, a layout with only
             * width set gives (s * 37 + 2) * 31 + width.hashCode().
             */
            override fun computeHashCode(): Int {
                var hashCode = javaClass.hashCode()
                if (this.hasNumFiniteBuckets()) {
                    hashCode = hashCode * 37 + 1
                    hashCode = hashCode * 31 + this.numFiniteBuckets.hashCode()
                }
                if (this.hasWidth()) {
                    hashCode = hashCode * 37 + 2
                    hashCode = hashCode * 31 + this.width.hashCode()
                }
                if (this.hasOffset()) {
                    hashCode = hashCode * 37 + 3
                    hashCode = hashCode * 31 + this.offset.hashCode()
                }
                return hashCode
            }

            /**
             * Tag 8 is field 1 as a varint, and tags 17 and 25 are fields 2 and 3 as 64-bit
             * doubles.
             */
            override fun writeFields(writer: Writer) {
                if (this.hasNumFiniteBuckets()) {
                    writer.tag(8).int32(this.numFiniteBuckets)
                }
                if (this.hasWidth()) {
                    writer.tag(17).double(this.width)
                }
                // Lower bound of the first bucket.
                if (this.hasOffset()) {
                    writer.tag(25).double(this.offset)
                }
            }

            @InternalProtoApi
            override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
                when (field) {
                    1 -> {
                        // Accepts both the plain and the packed encoding.
                        if (wire == WireType.VARINT.ordinal) {
                            this.numFiniteBuckets = reader.int32()
                        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                            // A packed run of int32 varints is decoded to its byte length, and
                            // only the last value is kept in the singular field.
                            var length = reader.int32()
                            val origin = reader.readBytes
                            while (length > reader.readBytes - origin) {
                                this.numFiniteBuckets = reader.int32()
                            }
                        } else {
                            // Wire types other than varint and length-delimited stop decoding with
                            // IllegalStateException.
                            error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                        }
                    }
                    2 -> {
                        this.width = reader.double()
                    }
                    3 -> {
                        this.offset = reader.double()
                    }
                    else -> return false
                }
                return true
            }
        }

        /**
         * Exponential bucket layout with an optional finite-bucket count, growth factor and scale,
         * numbered 1 to 3 and written under the same tags 8, 17 and 25 as the linear layout.
         * Values are stored as given; nothing checks the growth factor or the scale.
         */
        @Suppress("KDocUnresolvedReference", "UncheckedCast")
        class ExponentialImpl : AbstractMutableMessage<Distribution.BucketOptions.Exponential, MutableExponential>(Distribution.BucketOptions.Exponential), MutableExponential {
            private var _hasNumFiniteBuckets: Boolean = false
            override var numFiniteBuckets: Int = 0
                get() {
                    return if (_hasNumFiniteBuckets) {
                        field
                    } else {
                        0
                    }
                }
                set(value) {
                    field = value
                    _hasNumFiniteBuckets = true
                    invalidCache()
                }

            private var _hasGrowthFactor: Boolean = false
            /**
             * An unset growth factor reads as 0.0. hasGrowthFactor tells it apart from a stored
             * 0.0.
             */
            override var growthFactor: Double = 0.0
                get() {
                    return if (_hasGrowthFactor) {
                        field
                    } else {
                        0.0
                    }
                }
                set(value) {
                    field = value
                    _hasGrowthFactor = true
                    invalidCache()
                }

            private var _hasScale: Boolean = false
            /**
             * An unset scale also reads as 0.0, and setting 0.0 still marks it present.
             */
            override var scale: Double = 0.0
                get() {
                    return if (_hasScale) {
                        field
                    } else {
                        0.0
                    }
                }
                set(value) {
                    field = value
                    _hasScale = true
                    invalidCache()
                }

            override fun hasNumFiniteBuckets(): Boolean {
                return this._hasNumFiniteBuckets
            }

            /**
             * Returns the old count or null. The flag is lowered only after the setter has raised
             * it.
             */
            override fun clearNumFiniteBuckets() : Int? {
                if (!this._hasNumFiniteBuckets) {
                    return null
                }

                val origin = this.numFiniteBuckets
                this.numFiniteBuckets = 0
                this._hasNumFiniteBuckets = false
                invalidCache()
                return origin
            }

            override fun hasGrowthFactor(): Boolean {
                return this._hasGrowthFactor
            }

            /**
             * Same reset order: zero through the setter, lower the flag, return the old factor.
             */
            override fun clearGrowthFactor() : Double? {
                if (!this._hasGrowthFactor) {
                    return null
                }

                val origin = this.growthFactor
                this.growthFactor = 0.0
                this._hasGrowthFactor = false
                invalidCache()
                return origin
            }

            override fun hasScale(): Boolean {
                return this._hasScale
            }

            override fun clearScale() : Double? {
                if (!this._hasScale) {
                    return null
                }

                val origin = this.scale
                this.scale = 0.0
                this._hasScale = false
                invalidCache()
                return origin
            }

            /**
             * Copies each parameter only when other has it, so merging a layout with only scale
             * set keeps this layout's count and growth factor.
             */
            override fun mergeWith(other: Distribution.BucketOptions.Exponential?) {
                if (other != null) {
                    if (other.hasNumFiniteBuckets()) {
                        this.numFiniteBuckets = other.numFiniteBuckets
                    }
                    if (other.hasGrowthFactor()) {
                        this.growthFactor = other.growthFactor
                    }
                    if (other.hasScale()) {
                        this.scale = other.scale
                    }

                    this.unknownFields() += other.unknownFields()
                }
            }

            override fun unionOf(other: Distribution.BucketOptions.Exponential?): Distribution.BucketOptions.Exponential {
                val temp = this.cloneMutable()
                if (other != null) {
                    temp.mergeWith(other)
                }
                return temp
            }

            override fun clone(): Distribution.BucketOptions.Exponential {
                return cloneMutable()
            }

            @InternalProtoApi
            override fun cloneMutable(): MutableExponential {
                // The new ExponentialImpl receives only the present parameters, with matching
                // flags.
                val msg = ExponentialImpl()
                msg.mergeWith(this as Distribution.BucketOptions.Exponential)
                return msg
            }

            override fun clear() {
                this.clearNumFiniteBuckets()
                this.clearGrowthFactor()
                this.clearScale()
                this.clearAllFieldInExtensions()
                this.unknownFields().clear()
                this.invalidCache()
            }

            override fun clear(fieldNumber: Int): Any? {
                return when (fieldNumber) {
                    1 -> clearNumFiniteBuckets()
                    2 -> clearGrowthFactor()
                    3 -> clearScale()
                    else -> {
                        this.clearFieldInExtensions(fieldNumber)
                    }
                }
            }

            /**
             * growth_factor and growthFactor, like the two count spellings, reach the same field.
             */
            override fun clearFieldInCurrent(fieldName: String): Any? {
                return when (fieldName){ 
                    "num_finite_buckets" -> clearNumFiniteBuckets()
                    "numFiniteBuckets" -> clearNumFiniteBuckets()
                    "growth_factor" -> clearGrowthFactor()
                    "growthFactor" -> clearGrowthFactor()
                    "scale" -> clearScale()
                    else -> {
                        this.clearFieldInExtensions(fieldName)
                    }
                }
            }

            override fun <T> get(fieldNumber: Int): T {
                return when (fieldNumber) {
                    1 -> numFiniteBuckets
                    2 -> growthFactor
                    3 -> scale
                    else -> {
                        getFieldInExtensions(fieldNumber)
                    }
                } as T
            }

            override fun <T> getFieldInCurrent(fieldName: String): T {
                return when (fieldName){ 
                    "num_finite_buckets" -> numFiniteBuckets
                    "numFiniteBuckets" -> numFiniteBuckets
                    "growth_factor" -> growthFactor
                    "growthFactor" -> growthFactor
                    "scale" -> scale
                    else -> {
                        getFieldInExtensions(fieldName)
                    }
                } as T
            }

            override fun getProperty(fieldNumber: Int): KProperty<*>? {
                return when (fieldNumber) {
                    1 -> ExponentialImpl::numFiniteBuckets
                    2 -> ExponentialImpl::growthFactor
                    3 -> ExponentialImpl::scale
                    else -> {
                        getPropertyInExtensions(fieldNumber)
                    }
                }
            }

            override fun getProperty(fieldName: String): KProperty<*>? {
                return when (fieldName){ 
                    "num_finite_buckets" -> ExponentialImpl::numFiniteBuckets
                    "numFiniteBuckets" -> ExponentialImpl::numFiniteBuckets
                    "growth_factor" -> ExponentialImpl::growthFactor
                    "growthFactor" -> ExponentialImpl::growthFactor
                    "scale" -> ExponentialImpl::scale
                    else -> {
                        getPropertyInExtensions(fieldName)
                    }
                }
            }

            /**
             * The count needs an Int and the two doubles need a Double; a mismatched or null value
             * throws at the cast.
             */
            override fun <T> set(fieldNumber: Int, value: T) {
                when (fieldNumber) {
                    1 -> this.numFiniteBuckets = value as Int
                    2 -> this.growthFactor = value as Double
                    3 -> this.scale = value as Double
                    else -> {
                         this.setFieldInExtensions(fieldNumber, value)
                    }
                }
            }

            override fun <T> setFieldInCurrent(fieldName: String, value: T) {
                when (fieldName){
                    "num_finite_buckets" -> this.numFiniteBuckets = value as Int
                    "numFiniteBuckets" -> this.numFiniteBuckets = value as Int
                    "growth_factor" -> this.growthFactor = value as Double
                    "growthFactor" -> this.growthFactor = value as Double
                    "scale" -> this.scale = value as Double
                    else -> {
                        this.setFieldInExtensions(fieldName, value)
                    }
                }
            }

            override fun has(fieldNumber: Int): Boolean {
                return when (fieldNumber) {
                    1 -> hasNumFiniteBuckets()
                    2 -> hasGrowthFactor()
                    3 -> hasScale()
                    else -> {
                        hasFieldInExtensions(fieldNumber)
                    }
                }
            }

            override fun hasFieldInCurrent(fieldName: String): Boolean {
                return when (fieldName){ 
                    "num_finite_buckets" -> hasNumFiniteBuckets()
                    "numFiniteBuckets" -> hasNumFiniteBuckets()
                    "growth_factor" -> hasGrowthFactor()
                    "growthFactor" -> hasGrowthFactor()
                    "scale" -> hasScale()
                    else -> {
                        hasFieldInExtensions(fieldName)
                    }
                }
            }

            /**
             * Presence and value are both compared for each of the three parameters.
             */
            override fun equals(other: Distribution.BucketOptions.Exponential): Boolean {
                if (this.hasNumFiniteBuckets() != other.hasNumFiniteBuckets()) {
                    return false
                }
                if (this.hasNumFiniteBuckets()) {
                    if (this.numFiniteBuckets != other.numFiniteBuckets) {
                        return false
                    }
                }
                if (this.hasGrowthFactor() != other.hasGrowthFactor()) {
                    return false
                }
                if (this.hasGrowthFactor()) {
                    if (this.growthFactor != other.growthFactor) {
                        return false
                    }
                }
                if (this.hasScale() != other.hasScale()) {
                    return false
                }
                if (this.hasScale()) {
                    if (this.scale != other.scale) {
                        return false
                    }
                }
                return true
            }

            /**
             * Field numbers 1 to 3 are mixed in before each present value, as in the linear
             * layout.
             */
            override fun computeHashCode(): Int {
                var hashCode = javaClass.hashCode()
                if (this.hasNumFiniteBuckets()) {
                    hashCode = hashCode * 37 + 1
                    hashCode = hashCode * 31 + this.numFiniteBuckets.hashCode()
                }
                if (this.hasGrowthFactor()) {
                    hashCode = hashCode * 37 + 2
                    hashCode = hashCode * 31 + this.growthFactor.hashCode()
                }
                if (this.hasScale()) {
                    hashCode = hashCode * 37 + 3
                    hashCode = hashCode * 31 + this.scale.hashCode()
                }
                return hashCode
            }

            /**
             * Tag 8 is a varint count, and tags 17 and 25 are 64-bit doubles for fields 2 and 3.
             */
            override fun writeFields(writer: Writer) {
                if (this.hasNumFiniteBuckets()) {
                    writer.tag(8).int32(this.numFiniteBuckets)
                }
                if (this.hasGrowthFactor()) {
                    writer.tag(17).double(this.growthFactor)
                }
                if (this.hasScale()) {
                    writer.tag(25).double(this.scale)
                }
            }

            @InternalProtoApi
            override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
                when (field) {
                    1 -> {
                        // Accepts both the plain and the packed encoding.
                        if (wire == WireType.VARINT.ordinal) {
                            // In the packed branch below, each decoded varint overwrites the
                            // count, so only the last value of the run is kept.
                            this.numFiniteBuckets = reader.int32()
                        } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                            var length = reader.int32()
                            val origin = reader.readBytes
                            while (length > reader.readBytes - origin) {
                                this.numFiniteBuckets = reader.int32()
                            }
                        } else {
                            error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                        }
                    }
                    2 -> {
                        this.growthFactor = reader.double()
                    }
                    3 -> {
                        this.scale = reader.double()
                    }
                    else -> return false
                }
                return true
            }
        }

        /**
         * Explicit bucket layout holding only a list of bounds as field 1. Bounds are neither
         * sorted nor checked for order or duplicates.
         */
        @Suppress("KDocUnresolvedReference", "UncheckedCast")
        class ExplicitImpl : AbstractMutableMessage<Distribution.BucketOptions.Explicit, MutableExplicit>(Distribution.BucketOptions.Explicit), MutableExplicit {
            /**
             * This is the live list behind field 1; set, mergeWith and readField all fill it in
             * place.
             */
            override val bounds: MutableList<Double> = mutableListOf()

            /**
             * The bounds count as present only when the list is non-empty.
             */
            override fun hasBounds(): Boolean {
                return this.bounds.isNotEmpty()
            }

            /**
             * Returns a snapshot of the bounds and empties the live list; empty bounds give an
             * empty list.
             */
            override fun clearBounds() : List<Double> {
                val origin = this.bounds.toList()
                this.bounds.clear()
                invalidCache()
                return origin
            }

            /**
             * Appends other's bounds in order and keeps duplicates: merging [1.0, 2.0] with [2.0,
             * 5.0] gives [1.0, 2.0, 2.0, 5.0].
             */
            override fun mergeWith(other: Distribution.BucketOptions.Explicit?) {
                if (other != null) {
                    this.bounds.addAll(other.bounds)

                    this.unknownFields() += other.unknownFields()
                }
            }

            override fun unionOf(other: Distribution.BucketOptions.Explicit?): Distribution.BucketOptions.Explicit {
                val temp = this.cloneMutable()
                if (other != null) {
                    temp.mergeWith(other)
                }
                return temp
            }

            override fun clone(): Distribution.BucketOptions.Explicit {
                return cloneMutable()
            }

            @InternalProtoApi
            override fun cloneMutable(): MutableExplicit {
                // The copy gets its own list holding the same values.
                val msg = ExplicitImpl()
                msg.mergeWith(this as Distribution.BucketOptions.Explicit)
                return msg
            }

            override fun clear() {
                this.clearBounds()
                this.clearAllFieldInExtensions()
                this.unknownFields().clear()
                this.invalidCache()
            }

            override fun clear(fieldNumber: Int): Any? {
                return when (fieldNumber) {
                    1 -> clearBounds()
                    else -> {
                        this.clearFieldInExtensions(fieldNumber)
                    }
                }
            }

            override fun clearFieldInCurrent(fieldName: String): Any? {
                return when (fieldName){ 
                    "bounds" -> clearBounds()
                    else -> {
                        this.clearFieldInExtensions(fieldName)
                    }
                }
            }

            override fun <T> get(fieldNumber: Int): T {
                return when (fieldNumber) {
                    1 -> bounds
                    else -> {
                        getFieldInExtensions(fieldNumber)
                    }
                } as T
            }

            override fun <T> getFieldInCurrent(fieldName: String): T {
                return when (fieldName){ 
                    "bounds" -> bounds
                    else -> {
                        getFieldInExtensions(fieldName)
                    }
                } as T
            }

            override fun getProperty(fieldNumber: Int): KProperty<*>? {
                return when (fieldNumber) {
                    1 -> ExplicitImpl::bounds
                    else -> {
                        getPropertyInExtensions(fieldNumber)
                    }
                }
            }

            override fun getProperty(fieldName: String): KProperty<*>? {
                return when (fieldName){ 
                    "bounds" -> ExplicitImpl::bounds
                    else -> {
                        getPropertyInExtensions(fieldName)
                    }
                }
            }

            /**
             * Replaces the bounds with the given list; the element type is not checked by the
             * erased cast.
             */
            override fun <T> set(fieldNumber: Int, value: T) {
                when (fieldNumber) {
                    1 -> {
                        this.bounds.clear()
                        this.bounds.addAll(value as List<Double>)
                    }
                    else -> {
                         this.setFieldInExtensions(fieldNumber, value)
                    }
                }
            }

            override fun <T> setFieldInCurrent(fieldName: String, value: T) {
                when (fieldName){
                    "bounds" -> {
                        this.bounds.clear()
                        this.bounds.addAll(value as List<Double>)
                    }
                    else -> {
                        this.setFieldInExtensions(fieldName, value)
                    }
                }
            }

            override fun has(fieldNumber: Int): Boolean {
                return when (fieldNumber) {
                    1 -> hasBounds()
                    else -> {
                        hasFieldInExtensions(fieldNumber)
                    }
                }
            }

            override fun hasFieldInCurrent(fieldName: String): Boolean {
                return when (fieldName){ 
                    "bounds" -> hasBounds()
                    else -> {
                        hasFieldInExtensions(fieldName)
                    }
                }
            }

            /**
             * Only the bounds are compared, with contentEquals; unknown fields and extensions are
             * ignored.
             */
            override fun equals(other: Distribution.BucketOptions.Explicit): Boolean {
                if (!this.bounds.contentEquals(other.bounds)) {
                    return false
                }
                return true
            }

            /**
             * Each bound mixes in field number 1 before its value hash, so the order of the bounds
             * changes the result.
             */
            override fun computeHashCode(): Int {
                var hashCode = javaClass.hashCode()
                for (i in this.bounds) {
                    hashCode = hashCode * 37 + 1
                    hashCode = hashCode * 31 + i.hashCode()
                }
                return hashCode
            }

            /**
             * Tag 10 is field 1 with wire type 2. The bounds go out as one length-prefixed block
             * of 8-byte doubles, opened by beginLd and closed by endLd.
             */
            override fun writeFields(writer: Writer) {
                val keyField1 = writer.tag(10).beginLd()
                for (i in this.bounds) {
                    keyField1.double(i)
                }
                keyField1.endLd()
            }

            @InternalProtoApi
            override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
                when (field) {
                    1 -> {
                        // A packed run of n doubles is 8 * n bytes long, so a length of 24 yields
                        // three bounds, appended in order.
                        if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                            var length = reader.int32()
                            val origin = reader.readBytes
                            while (length > reader.readBytes - origin) {
                                this.bounds += reader.double()
                            }
                        } else {
                            // Any other wire type is read as a single double and appended.
                            this.bounds += reader.double()
                        }
                    }
                    else -> return false
                }
                return true
            }
        }
    }

    /**
     * Mutable form of one exemplar: an optional value, an optional Timestamp and a list of
     * attachment messages, numbered 1 to 3.
     */
    @Suppress("KDocUnresolvedReference", "UncheckedCast")
    class ExemplarImpl : AbstractMutableMessage<Distribution.Exemplar, MutableExemplar>(Distribution.Exemplar), MutableExemplar {
        /**
         * Value of the exemplar point.
         */
        private var _hasValue: Boolean = false
        /**
         * An unset value reads as 0.0. hasValue tells it apart from a sample of exactly 0.0.
         */
        override var value: Double = 0.0
            get() {
                return if (_hasValue) {
                    field
                } else {
                    0.0
                }
            }
            set(value) {
                field = value
                _hasValue = true
                invalidCache()
            }

        /**
         * The observation (sampling) time of the above value.
         */
        private var _hasTimestamp: Boolean = false
        /**
         * Only a non-null assignment raises the flag; clearTimestamp is what drops presence.
         */
        override var timestamp: com.daldario.sisyphus.protobuf.primitives.Timestamp? = null
            get() {
                return if (_hasTimestamp) {
                    field
                } else {
                    null
                }
            }
            set(value) {
                field = value
                if (value != null) {
                    _hasTimestamp = true
                }
                invalidCache()
            }

        /**
         * Contextual information about the example value.
         */
        override val attachments: MutableList<com.daldario.sisyphus.protobuf.Message<*, *>> = mutableListOf()

        override fun hasValue(): Boolean {
            return this._hasValue
        }

        /**
         * Returns the old value, or null if absent, lowering the flag after the setter has raised
         * it.
         */
        override fun clearValue() : Double? {
            if (!this._hasValue) {
                return null
            }

            val origin = this.value
            this.value = 0.0
            this._hasValue = false
            invalidCache()
            return origin
        }

        override fun hasTimestamp(): Boolean {
            return this._hasTimestamp
        }

        /**
         * Returns the detached Timestamp object, or null if none was set. The flag is lowered
         * after the null assignment, which leaves it unchanged.
         */
        override fun clearTimestamp() : com.daldario.sisyphus.protobuf.primitives.Timestamp? {
            if (!this._hasTimestamp) {
                return null
            }

            val origin = this.timestamp
            this.timestamp = null
            this._hasTimestamp = false
            invalidCache()
            return origin
        }

        override fun hasAttachments(): Boolean {
            return this.attachments.isNotEmpty()
        }

        /**
         * Returns a snapshot of the attachments and empties the live list.
         */
        override fun clearAttachments() : List<com.daldario.sisyphus.protobuf.Message<*, *>> {
            val origin = this.attachments.toList()
            this.attachments.clear()
            invalidCache()
            return origin
        }

        /**
         * value and timestamp are overwritten only when other has them, and attachments are
         * appended. The Timestamp reference is shared rather than copied.
         */
        override fun mergeWith(other: Distribution.Exemplar?) {
            if (other != null) {
                if (other.hasValue()) {
                    this.value = other.value
                }
                if (other.hasTimestamp()) {
                    this.timestamp = other.timestamp
                }

                this.attachments.addAll(other.attachments)

                this.unknownFields() += other.unknownFields()
            }
        }

        /**
         * Returns a merged copy and leaves this exemplar and other unchanged.
         */
        override fun unionOf(other: Distribution.Exemplar?): Distribution.Exemplar {
            val temp = this.cloneMutable()
            if (other != null) {
                temp.mergeWith(other)
            }
            return temp
        }

        override fun clone(): Distribution.Exemplar {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableExemplar {
            // The copy holds a new attachment list with the same message objects, and the same
            // Timestamp object.
            val msg = ExemplarImpl()
            msg.mergeWith(this as Distribution.Exemplar)
            return msg
        }

        /**
         * Resets both flags and empties the attachments, then clears extensions and unknown
         * fields.
         */
        override fun clear() {
            this.clearValue()
            this.clearTimestamp()
            this.clearAttachments()
            this.clearAllFieldInExtensions()
            this.unknownFields().clear()
            this.invalidCache()
        }

        /**
         * Numbers 1 to 3 map to value, timestamp and attachments; any other number goes to the
         * extensions.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearValue()
                2 -> clearTimestamp()
                3 -> clearAttachments()
                else -> {
                    this.clearFieldInExtensions(fieldNumber)
                }
            }
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName){ 
                "value" -> clearValue()
                "timestamp" -> clearTimestamp()
                "attachments" -> clearAttachments()
                else -> {
                    this.clearFieldInExtensions(fieldName)
                }
            }
        }

        /**
         * Attachments come back as the live list, and an unset timestamp comes back as null.
         */
        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> value
                2 -> timestamp
                3 -> attachments
                else -> {
                    getFieldInExtensions(fieldNumber)
                }
            } as T
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName){ 
                "value" -> value
                "timestamp" -> timestamp
                "attachments" -> attachments
                else -> {
                    getFieldInExtensions(fieldName)
                }
            } as T
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> ExemplarImpl::value
                2 -> ExemplarImpl::timestamp
                3 -> ExemplarImpl::attachments
                else -> {
                    getPropertyInExtensions(fieldNumber)
                }
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName){ 
                "value" -> ExemplarImpl::value
                "timestamp" -> ExemplarImpl::timestamp
                "attachments" -> ExemplarImpl::attachments
                else -> {
                    getPropertyInExtensions(fieldName)
                }
            }
        }

        /**
         * value needs a non-null Double. timestamp accepts null through the nullable cast, and
         * attachments replace the list contents in place.
         */
        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.value = value as Double
                2 -> this.timestamp = value as com.daldario.sisyphus.protobuf.primitives.Timestamp?
                3 -> {
                    this.attachments.clear()
                    this.attachments.addAll(value as List<com.daldario.sisyphus.protobuf.Message<*, *>>)
                }
                else -> {
                     this.setFieldInExtensions(fieldNumber, value)
                }
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName){
                "value" -> this.value = value as Double
                "timestamp" -> this.timestamp = value as com.daldario.sisyphus.protobuf.primitives.Timestamp?
                "attachments" -> {
                    this.attachments.clear()
                    this.attachments.addAll(value as List<com.daldario.sisyphus.protobuf.Message<*, *>>)
                }
                else -> {
                    this.setFieldInExtensions(fieldName, value)
                }
            }
        }

        /**
         * Attachments count as present only when the list is non-empty.
         */
        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasValue()
                2 -> hasTimestamp()
                3 -> hasAttachments()
                else -> {
                    hasFieldInExtensions(fieldNumber)
                }
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName){ 
                "value" -> hasValue()
                "timestamp" -> hasTimestamp()
                "attachments" -> hasAttachments()
                else -> {
                    hasFieldInExtensions(fieldName)
                }
            }
        }

        /**
         * value and timestamp are compared on presence and then value; attachments are compared
         * with contentEquals.
         */
        override fun equals(other: Distribution.Exemplar): Boolean {
            if (this.hasValue() != other.hasValue()) {
                return false
            }
            if (this.hasValue()) {
                if (this.value != other.value) {
                    return false
                }
            }
            if (this.hasTimestamp() != other.hasTimestamp()) {
                return false
            }
            if (this.hasTimestamp()) {
                if (this.timestamp != other.timestamp) {
                    return false
                }
            }
            if (!this.attachments.contentEquals(other.attachments)) {
                return false
            }
            return true
        }

        /**
         * Each attachment mixes in field number 3 before its hash, so their order changes the
         * result.
         */
        override fun computeHashCode(): Int {
            var hashCode = javaClass.hashCode()
            if (this.hasValue()) {
                hashCode = hashCode * 37 + 1
                hashCode = hashCode * 31 + this.value.hashCode()
            }
            if (this.hasTimestamp()) {
                hashCode = hashCode * 37 + 2
                hashCode = hashCode * 31 + (this.timestamp?.hashCode() ?: 0)
            }
            for (i in this.attachments) {
                hashCode = hashCode * 37 + 3
                hashCode = hashCode * 31 + i.hashCode()
            }
            return hashCode
        }

        /**
         * Tag 9 is field 1 as a 64-bit double, tag 18 is field 2 as a nested message, and tag 26
         * is field 3. Each attachment is written as its own record through writer.any.
         */
        override fun writeFields(writer: Writer) {
            // Value of the exemplar point.
            if (this.hasValue()) {
                writer.tag(9).double(this.value)
            }
            // The observation (sampling) time of the above value.
            if (this.hasTimestamp()) {
                writer.tag(18).message(this.timestamp as Message<*, *>)
            }
            // Attachments are written as Any messages.
            for (i in this.attachments) {
                writer.tag(26).any(i)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    this.value = reader.double()
                }
                2 -> {
                    // The Timestamp is read into a new mutable instance and assigned through the
                    // setter, which raises its flag.
                    this.timestamp = Timestamp.newMutable().apply { readFrom(reader) }
                }
                3 -> {
                    // reader.any decodes one attachment record, and the result is appended to the
                    // live list.
                    this.attachments += reader.any()
                }
                else -> return false
            }
            return true
        }
    }
}
