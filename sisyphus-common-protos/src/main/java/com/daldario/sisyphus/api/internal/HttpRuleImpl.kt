/*
 * Holds a mutable HttpRule message with three plain string fields guarded by presence flags, a
 * repeated list of nested rules, and a oneof whose seven accessors all share one PatternDelegate
 * slot. Presence drives almost everything: mergeWith copies only present fields, equalsMessage
 * compares values only where presence matches, computeHashCode and writeFields include only
 * present fields. The name- and number-keyed accessors map both snake_case and camelCase names,
 * and proto field numbers, onto the same typed properties and their has/clear methods. Anything
 * they do not recognise is handed to the extension methods. readField fills fields through the
 * same setters, so decoded fields are recorded as present.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

@Suppress(
    "USELESS_CAST",
    "DEPRECATION",
    "UNCHECKED_CAST",
)
class HttpRuleImpl :
    AbstractMutableMessage<HttpRule, MutableHttpRule>(),
    MutableHttpRule {
    /**
     * The getter returns "" unless the flag is set, so stale content in the backing field never
     * shows after a clear. The setter always marks presence, even for "", which is what separates
     * an explicit empty string from an unset one.
     */
    override var selector: String = ""
        get() {
            return if (_hasSelector) field else ""
        }
        set(value) {
            field = (value as String)
            _hasSelector = true
        }

    private var _hasSelector: Boolean = false

    /**
     * Same flag-guarded scheme as selector: reads give "" while unset, and any assignment,
     * including "", makes the field present.
     */
    override var body: String = ""
        get() {
            return if (_hasBody) field else ""
        }
        set(value) {
            field = (value as String)
            _hasBody = true
        }

    private var _hasBody: Boolean = false

    /**
     * Same flag-guarded scheme as selector and body, mapped to proto field number 12 and the name
     * response_body.
     */
    override var responseBody: String = ""
        get() {
            return if (_hasResponseBody) field else ""
        }
        set(value) {
            field = (value as String)
            _hasResponseBody = true
        }

    private var _hasResponseBody: Boolean = false

    /**
     * A repeated field has no flag: it counts as present only when non-empty. The list object is
     * never replaced, and mergeWith appends to it rather than overwriting.
     */
    override val additionalBindings: MutableList<HttpRule> =
        ArrayList()

    /**
     * One delegate backs every oneof property below, so setting any of them replaces whichever
     * member was active. For example, get = "/a" then post = "/b" leaves only Post("/b"), after
     * which get reads "" and hasGet() is false.
     */
    private val _patternDelegate: PatternDelegate = PatternDelegate()

    /**
     * Exposes the active oneof member as its Pattern wrapper, or null when no member is set.
     */
    override var pattern: HttpRule.Pattern<*>?
        by _patternDelegate

    override var get: String
        by _patternDelegate

    override var put: String
        by _patternDelegate

    override var post: String
        by _patternDelegate

    override var delete: String
        by _patternDelegate

    override var patch: String
        by _patternDelegate

    override var custom: CustomHttpPattern?
        by _patternDelegate

    /**
     * Passing this::pattern makes the delegate dispatch on the name "pattern", which checks for
     * any active member rather than a specific one.
     */
    fun hasPattern(): Boolean {
        return _patternDelegate.has(this, this::pattern)
    }

    fun clearPattern(): HttpRule.Pattern<*>? {
        return _patternDelegate.clear(this, this::pattern)
    }

    override fun hasSelector(): Boolean {
        return _hasSelector
    }

    /**
     * Order matters here: assigning "" through the setter turns the flag back on, so the flag is
     * reset afterwards. It returns null when unset, otherwise the old value; for example, after
     * setting "x" one clear returns "x" and a second returns null.
     */
    override fun clearSelector(): String? {
        if (!_hasSelector) return null
        val old = selector
        selector = ""
        _hasSelector = false
        return old
    }

    override fun hasGet(): Boolean {
        return _patternDelegate.has(this, this::get)
    }

    /**
     * Returns the old path only when Get is the active member. If another member such as Post is
     * active, nothing changes and null is returned.
     */
    override fun clearGet(): String? {
        return _patternDelegate.clear(this, this::get)
    }

    override fun hasPut(): Boolean {
        return _patternDelegate.has(this, this::put)
    }

    override fun clearPut(): String? {
        return _patternDelegate.clear(this, this::put)
    }

    override fun hasPost(): Boolean {
        return _patternDelegate.has(this, this::post)
    }

    override fun clearPost(): String? {
        return _patternDelegate.clear(this, this::post)
    }

    override fun hasDelete(): Boolean {
        return _patternDelegate.has(this, this::delete)
    }

    override fun clearDelete(): String? {
        return _patternDelegate.clear(this, this::delete)
    }

    override fun hasPatch(): Boolean {
        return _patternDelegate.has(this, this::patch)
    }

    override fun clearPatch(): String? {
        return _patternDelegate.clear(this, this::patch)
    }

    override fun hasCustom(): Boolean {
        return _patternDelegate.has(this, this::custom)
    }

    /**
     * Follows the same rule as the string members: it returns and removes the CustomHttpPattern
     * only when Custom is the active member.
     */
    override fun clearCustom(): CustomHttpPattern? {
        return _patternDelegate.clear(this, this::custom)
    }

    override fun hasBody(): Boolean {
        return _hasBody
    }

    /**
     * Same ordering as clearSelector: the setter re-marks presence, so the flag is cleared last.
     */
    override fun clearBody(): String? {
        if (!_hasBody) return null
        val old = body
        body = ""
        _hasBody = false
        return old
    }

    override fun hasResponseBody(): Boolean {
        return _hasResponseBody
    }

    override fun clearResponseBody(): String? {
        if (!_hasResponseBody) return null
        val old = responseBody
        responseBody = ""
        _hasResponseBody = false
        return old
    }

    override fun hasAdditionalBindings(): Boolean {
        return additionalBindings.isNotEmpty()
    }

    /**
     * The returned copy is taken before clearing, so the caller keeps the old elements while this
     * list is emptied in place. This method always returns a list, possibly empty, never null.
     */
    override fun clearAdditionalBindings(): MutableList<HttpRule> {
        val old = additionalBindings.toMutableList()
        additionalBindings.clear()
        return old
    }

    /**
     * A null argument does nothing. Fields absent in other leave this message untouched, and
     * present scalars overwrite. Oneof members are assigned in the order get, put, post, delete,
     * patch, custom, each replacing this message's active member. Bindings are appended, so
     * merging the same rule twice doubles the list.
     */
    override fun mergeWith(other: HttpRule?) {
        other ?: return

        if (other.hasSelector()) {
            this.selector = other.selector
        }

        if (other.hasGet()) {
            this.get = other.get
        }

        if (other.hasPut()) {
            this.put = other.put
        }

        if (other.hasPost()) {
            this.post = other.post
        }

        if (other.hasDelete()) {
            this.delete = other.delete
        }

        if (other.hasPatch()) {
            this.patch = other.patch
        }

        if (other.hasCustom()) {
            this.custom = other.custom
        }

        if (other.hasBody()) {
            this.body = other.body
        }

        if (other.hasResponseBody()) {
            this.responseBody = other.responseBody
        }

        this.additionalBindings.addAll(other.additionalBindings)
    }

    /**
     * Returns the HttpRule companion as the support object for this message type.
     */
    override fun support(): MessageSupport<HttpRule, MutableHttpRule> {
        return HttpRule
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableHttpRule {
        // Builds a fresh instance and merges this message into it, so only present fields carry
        // over. The new instance has its own bindings list, but that list holds the same HttpRule
        // references as this one.
        val mutable: MutableHttpRule = HttpRuleImpl()
        mutable.mergeWith(this)
        return mutable
    }

    /**
     * Resets every declared field; extensions and unknown fields are kept.
     */
    override fun clear() {
        clearSelector()
        // Each oneof clear only acts on its own member, so across these six calls exactly the
        // active member, if any, is removed.
        clearGet()
        clearPut()
        clearPost()
        clearDelete()
        clearPatch()
        clearCustom()
        clearBody()
        clearResponseBody()
        clearAdditionalBindings()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both the proto snake_case and the Kotlin camelCase spellings reach the same clear
        // method. Each branch returns the old value or null, as the matching clear method does.
        return when (fieldName) {
            "selector" -> clearSelector()
            "get" -> clearGet()
            "put" -> clearPut()
            "post" -> clearPost()
            "delete" -> clearDelete()
            "patch" -> clearPatch()
            "custom" -> clearCustom()
            "body" -> clearBody()
            "response_body" -> clearResponseBody()
            "responseBody" -> clearResponseBody()
            "additional_bindings" -> clearAdditionalBindings()
            "additionalBindings" -> clearAdditionalBindings()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        // Keys are proto field numbers. Numbers 9 and 10 are not listed and go to extension
        // handling like any other unknown number.
        return when (fieldNumber) {
            1 -> clearSelector()
            2 -> clearGet()
            3 -> clearPut()
            4 -> clearPost()
            5 -> clearDelete()
            6 -> clearPatch()
            8 -> clearCustom()
            7 -> clearBody()
            12 -> clearResponseBody()
            11 -> clearAdditionalBindings()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Values come through the getters, so unset strings read "" and an unset custom reads
        // null. Callers that need to tell unset from empty use hasFieldInCurrent. The cast to T is
        // unchecked here, so a wrong T only fails where the caller uses the result.
        return when (fieldName) {
            "selector" -> selector as T
            "get" -> get as T
            "put" -> put as T
            "post" -> post as T
            "delete" -> delete as T
            "patch" -> patch as T
            "custom" -> custom as T
            "body" -> body as T
            "response_body" -> responseBody as T
            "responseBody" -> responseBody as T
            "additional_bindings" -> additionalBindings as T
            "additionalBindings" -> additionalBindings as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        // Same mapping as the name-keyed getter, keyed by proto field number.
        return when (fieldNumber) {
            1 -> selector as T
            2 -> get as T
            3 -> put as T
            4 -> post as T
            5 -> delete as T
            6 -> patch as T
            8 -> custom as T
            7 -> body as T
            12 -> responseBody as T
            11 -> additionalBindings as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Strings go through the setters, so presence is marked. The bindings list is refilled in
        // place rather than replaced, keeping the same list object. Passing null for custom
        // empties the whole oneof, whatever member was active.
        when (fieldName) {
            "selector" -> selector = value as String
            "get" -> get = value as String
            "put" -> put = value as String
            "post" -> post = value as String
            "delete" -> delete = value as String
            "patch" -> patch = value as String
            "custom" -> custom = value as CustomHttpPattern?
            "body" -> body = value as String
            "response_body" -> responseBody = value as String
            "responseBody" -> responseBody = value as String
            "additional_bindings" -> {
                // Clearing before addAll makes this a replace, unlike mergeWith, which appends;
                // the new contents are simply the given list's elements.
                additionalBindings.clear()
                additionalBindings.addAll(value as List<HttpRule>)
            }

            "additionalBindings" -> {
                additionalBindings.clear()
                additionalBindings.addAll(value as List<HttpRule>)
            }

            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        // Same mapping as the name-keyed setter. Field 8 with a null value leaves the oneof empty,
        // dropping even an active Get or Post.
        when (fieldNumber) {
            1 -> selector = value as String
            2 -> get = value as String
            3 -> put = value as String
            4 -> post = value as String
            5 -> delete = value as String
            6 -> patch = value as String
            8 -> custom = value as CustomHttpPattern?
            7 -> body = value as String
            12 -> responseBody = value as String
            11 -> {
                additionalBindings.clear()
                additionalBindings.addAll(value as List<HttpRule>)
            }

            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        // Presence comes from three sources: the flags for selector, body and responseBody, the
        // delegate's active subtype for the oneof, and non-emptiness for bindings.
        return when (fieldName) {
            "selector" -> hasSelector()
            "get" -> hasGet()
            "put" -> hasPut()
            "post" -> hasPost()
            "delete" -> hasDelete()
            "patch" -> hasPatch()
            "custom" -> hasCustom()
            "body" -> hasBody()
            "response_body" -> hasResponseBody()
            "responseBody" -> hasResponseBody()
            "additional_bindings" -> hasAdditionalBindings()
            "additionalBindings" -> hasAdditionalBindings()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasGet()
            3 -> hasPut()
            4 -> hasPost()
            5 -> hasDelete()
            6 -> hasPatch()
            8 -> hasCustom()
            7 -> hasBody()
            12 -> hasResponseBody()
            11 -> hasAdditionalBindings()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: HttpRule): Boolean {
        // Presence is compared before values, so a message with selector explicitly set to ""
        // differs from one where selector is unset. Values are compared only when both sides have
        // the field.
        if (this.hasSelector() != other.hasSelector()) return false
        if (this.hasSelector()) {
            if (this.selector != other.selector) return false
        }
        if (this.hasGet() != other.hasGet()) return false
        if (this.hasGet()) {
            if (this.get != other.get) return false
        }
        if (this.hasPut() != other.hasPut()) return false
        if (this.hasPut()) {
            if (this.put != other.put) return false
        }
        if (this.hasPost() != other.hasPost()) return false
        if (this.hasPost()) {
            if (this.post != other.post) return false
        }
        if (this.hasDelete() != other.hasDelete()) return false
        if (this.hasDelete()) {
            if (this.delete != other.delete) return false
        }
        if (this.hasPatch() != other.hasPatch()) return false
        if (this.hasPatch()) {
            if (this.patch != other.patch) return false
        }
        if (this.hasCustom() != other.hasCustom()) return false
        if (this.hasCustom()) {
            if (this.custom != other.custom) return false
        }
        if (this.hasBody() != other.hasBody()) return false
        if (this.hasBody()) {
            if (this.body != other.body) return false
        }
        if (this.hasResponseBody() != other.hasResponseBody()) return false
        if (this.hasResponseBody()) {
            if (this.responseBody != other.responseBody) return false
        }
        // Bindings are compared element by element in order through contentEquals.
        if (!this.additionalBindings.contentEquals(other.additionalBindings)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash. Each present field multiplies the hash by 37, adds the field
        // number, multiplies by 31 and adds the value's hash; for example, only selector "a" gives
        // (h * 37 + 1) * 31 + "a".hashCode(). Int overflow wraps silently.
        var hashCode = javaClass.hashCode()
        if (this.hasSelector()) {
            hashCode *= 37
            hashCode += 1
            hashCode *= 31
            hashCode += this.selector.hashCode()
        }
        if (this.hasGet()) {
            hashCode *= 37
            hashCode += 2
            hashCode *= 31
            hashCode += this.get.hashCode()
        }
        if (this.hasPut()) {
            hashCode *= 37
            hashCode += 3
            hashCode *= 31
            hashCode += this.put.hashCode()
        }
        if (this.hasPost()) {
            hashCode *= 37
            hashCode += 4
            hashCode *= 31
            hashCode += this.post.hashCode()
        }
        if (this.hasDelete()) {
            hashCode *= 37
            hashCode += 5
            hashCode *= 31
            hashCode += this.delete.hashCode()
        }
        if (this.hasPatch()) {
            hashCode *= 37
            hashCode += 6
            hashCode *= 31
            hashCode += this.patch.hashCode()
        }
        // Custom is folded in before body, following the same fixed order as the accessors. Any
        // fixed order keeps equal messages hashing equally.
        if (this.hasCustom()) {
            hashCode *= 37
            hashCode += 8
            hashCode *= 31
            hashCode += this.custom?.hashCode() ?: 0
        }
        if (this.hasBody()) {
            hashCode *= 37
            hashCode += 7
            hashCode *= 31
            hashCode += this.body.hashCode()
        }
        if (this.hasResponseBody()) {
            hashCode *= 37
            hashCode += 12
            hashCode *= 31
            hashCode += this.responseBody.hashCode()
        }
        // Every binding is mixed in under number 11 in list order, so the same rules in a
        // different order usually give a different hash.
        for (value in this.additionalBindings) {
            hashCode *= 37
            hashCode += 11
            hashCode *= 31
            hashCode += value.hashCode()
        }
        return hashCode
    }

    /**
     * Each tag is the field number shifted left by three, ORed with wire type 2
     * (length-delimited); for example selector is (1 << 3) | 2 = 10 and custom is (8 << 3) | 2 =
     * 66. Fields go out in field-number order, so body (7) is written before custom (8). Only
     * present fields are written, so a field explicitly set to "" is still emitted.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasSelector()) {
            writer.tag(10).string(this.selector)
        }
        if (this.hasGet()) {
            writer.tag(18).string(this.get)
        }
        if (this.hasPut()) {
            writer.tag(26).string(this.put)
        }
        if (this.hasPost()) {
            writer.tag(34).string(this.post)
        }
        if (this.hasDelete()) {
            writer.tag(42).string(this.delete)
        }
        if (this.hasPatch()) {
            writer.tag(50).string(this.patch)
        }
        if (this.hasBody()) {
            writer.tag(58).string(this.body)
        }
        if (this.hasCustom()) {
            // Custom is written as a nested length-delimited message under tag 66.
            writer.tag(66).message(this.custom)
        }
        // Each binding gets its own tag 90, which is (11 << 3) | 2, because a repeated message is
        // written one entry per tag. responseBody, number 12 with tag 98, follows last as the
        // highest field number.
        for (value in this.additionalBindings) {
            writer.tag(90).message(value)
        }
        if (this.hasResponseBody()) {
            writer.tag(98).string(this.responseBody)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.selector = reader.string()
            2 -> this.get = reader.string()
            3 -> this.put = reader.string()
            4 -> this.post = reader.string()
            5 -> this.delete = reader.string()
            6 -> this.patch = reader.string()
            // A fresh mutable CustomHttpPattern reads the nested message and then becomes the
            // active oneof member.
            8 -> this.custom = CustomHttpPattern.newMutable().apply { readFrom(reader) }
            7 -> this.body = reader.string()
            12 -> this.responseBody = reader.string()
            // Each occurrence parses one nested rule into a new mutable HttpRule and appends it to
            // the list.
            11 -> this.additionalBindings += HttpRule.newMutable().apply { readFrom(reader) }
            else -> return false
        }
        return true
    }

    // Holds the single active member of the pattern oneof; every oneof property reads and writes through it.
    class PatternDelegate {
        /**
         * Dispatches on the property name. A string member that is not active reads "", an
         * inactive custom reads null, and "pattern" returns the raw wrapper. For example, with
         * Put("/x") held, get reads "" and put reads "/x". Unknown names throw
         * IllegalArgumentException.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun <T> getValue(message: HttpRuleImpl, property: KProperty<*>): T {
            return when (property.name) {
                "pattern" -> value as T
                "get" -> if (value is HttpRule.Pattern.Get) (value as HttpRule.Pattern.Get).value as T else "" as T
                "put" -> if (value is HttpRule.Pattern.Put) (value as HttpRule.Pattern.Put).value as T else "" as T
                "post" -> if (value is HttpRule.Pattern.Post) (value as HttpRule.Pattern.Post).value as T else "" as T
                "delete" -> if (value is HttpRule.Pattern.Delete) (value as HttpRule.Pattern.Delete).value as T else "" as T
                "patch" -> if (value is HttpRule.Pattern.Patch) (value as HttpRule.Pattern.Patch).value as T else "" as T
                "custom" -> if (value is HttpRule.Pattern.Custom) (value as HttpRule.Pattern.Custom).value as T else null as T
                else -> throw IllegalArgumentException(
                    "Message not contains field definition of '${property.name}'"
                )
            }
        }

        /**
         * Every string member is wrapped in its matching Pattern subtype, replacing whatever was
         * held. "pattern" uses a safe cast, so a value that is not a Pattern stores null. A null
         * custom clears the slot.
         */
        @Suppress("UNCHECKED_CAST")
        operator fun <T> setValue(message: HttpRuleImpl, property: KProperty<*>, value: T) {
            when (property.name) {
                "pattern" -> this.value = value as? HttpRule.Pattern<*>
                "get" -> this.value = HttpRule.Pattern.Get(value as String)
                "put" -> this.value = HttpRule.Pattern.Put(value as String)
                "post" -> this.value = HttpRule.Pattern.Post(value as String)
                "delete" -> this.value = HttpRule.Pattern.Delete(value as String)
                "patch" -> this.value = HttpRule.Pattern.Patch(value as String)
                "custom" -> this.value = if ((value as CustomHttpPattern?) != null) HttpRule.Pattern.Custom(value as CustomHttpPattern) else null
                else -> throw IllegalArgumentException(
                    "Message not contains field definition of '${property.name}'"
                )
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> clear(message: HttpRuleImpl, property: KProperty<*>): T? {
            // When nothing is active, it returns null and changes nothing.
            val result = value ?: return null
            return when (property.name) {
                "pattern" -> {
                    value = null
                    result as T?
                }

                "get" -> {
                    // The slot is cleared only when the active member matches this property.
                    // Otherwise it stays untouched and null is returned, so clearing get while
                    // Post is active keeps Post.
                    if (result is HttpRule.Pattern.Get) {
                        value = null
                        result.value as T?
                    } else {
                        null
                    }
                }

                "put" -> {
                    if (result is HttpRule.Pattern.Put) {
                        value = null
                        result.value as T?
                    } else {
                        null
                    }
                }

                "post" -> {
                    if (result is HttpRule.Pattern.Post) {
                        value = null
                        result.value as T?
                    } else {
                        null
                    }
                }

                "delete" -> {
                    if (result is HttpRule.Pattern.Delete) {
                        value = null
                        result.value as T?
                    } else {
                        null
                    }
                }

                "patch" -> {
                    if (result is HttpRule.Pattern.Patch) {
                        value = null
                        result.value as T?
                    } else {
                        null
                    }
                }

                "custom" -> {
                    if (result is HttpRule.Pattern.Custom) {
                        value = null
                        result.value as T?
                    } else {
                        null
                    }
                }

                else -> throw IllegalArgumentException(
                    "Message not contains field definition of '${property.name}'"
                )
            }
        }

        /**
         * "pattern" is true for any active member, while each typed name is true only when its own
         * subtype is held.
         */
        fun has(message: HttpRuleImpl, property: KProperty<*>): Boolean {
            return when (property.name) {
                "pattern" -> value != null
                "get" -> value is HttpRule.Pattern.Get
                "put" -> value is HttpRule.Pattern.Put
                "post" -> value is HttpRule.Pattern.Post
                "delete" -> value is HttpRule.Pattern.Delete
                "patch" -> value is HttpRule.Pattern.Patch
                "custom" -> value is HttpRule.Pattern.Custom
                else -> throw IllegalArgumentException(
                    "Message not contains field definition of '${property.name}'"
                )
            }
        }

        /**
         * This is the single oneof slot, where null means no member is set. It is a public var, so
         * writing it directly bypasses the typed accessors.
         */
        var value: HttpRule.Pattern<*>? = null
    }
}
