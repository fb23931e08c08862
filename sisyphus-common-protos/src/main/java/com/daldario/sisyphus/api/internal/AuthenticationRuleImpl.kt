/*
 * Implements the mutable AuthenticationRule message with fields selector (1), oauth (2),
 * allowWithoutCredential (5) and the repeated requirements (7). Presence is tracked by private
 * flags for the two scalars, by nullness for oauth and by non-emptiness for requirements. The has
 * and clear methods read these markers, and the by-name and by-number get, set, has and clear
 * methods dispatch onto them, sending unknown keys to the extension handlers. writeFields emits
 * only present fields, and readField fills them back in, which mergeWith and cloneMutable both
 * rely on.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
internal class AuthenticationRuleImpl : AbstractMutableMessage<AuthenticationRule, MutableAuthenticationRule>(), MutableAuthenticationRule {
    /**
     * Set by any assignment, even of the empty string, so the getter returns "" only while this
     * flag is false.
     */
    private var _hasSelector = false
    override var selector: String = ""
        get() { return if(_hasSelector) field else "" }
        set(value) { field = value; _hasSelector = true }

    /**
     * There is no flag here: null means absent, which is what hasOauth and clearOauth test.
     */
    override var oauth: OAuthRequirements? = null

    /**
     * Lets an explicitly assigned false still count as present, so it is written out.
     */
    private var _hasAllowWithoutCredential = false
    override var allowWithoutCredential: Boolean = false
        get() { return if(_hasAllowWithoutCredential) field else false }
        set(value) { field = value; _hasAllowWithoutCredential = true }

    /**
     * The list object never changes, only its contents; an empty list counts as absent.
     */
    override val requirements: MutableList<AuthRequirement> = mutableListOf()

    override fun hasSelector(): Boolean {
        return _hasSelector
    }

    override fun clearSelector(): String? {
        if(!hasSelector()) return null
        // The setter marks the field present again, so the flag must be reset after assigning "";
        // swapping these two lines would leave selector reported as present.
        return selector.also {
            selector = ""
            _hasSelector = false
        }
    }

    override fun hasOauth(): Boolean {
        return oauth != null
    }

    override fun clearOauth(): OAuthRequirements? {
        if(!hasOauth()) return null
        return oauth.also {
            oauth = null
        }
    }

    override fun hasAllowWithoutCredential(): Boolean {
        return _hasAllowWithoutCredential
    }

    override fun clearAllowWithoutCredential(): Boolean? {
        if(!hasAllowWithoutCredential()) return null
        return allowWithoutCredential.also {
            allowWithoutCredential = false
            _hasAllowWithoutCredential = false
        }
    }

    override fun hasRequirements(): Boolean {
        return requirements.isNotEmpty()
    }

    override fun clearRequirements(): MutableList<AuthRequirement> {
        // Returns a copy of the old contents taken before clearing; with no elements this is a new
        // empty list, not null.
        return requirements.toMutableList().also {
            requirements.clear()
        }
    }

    override fun support(): MessageSupport<AuthenticationRule, MutableAuthenticationRule> = AuthenticationRule.Companion

    // Merges by re-reading the other message's serialized form into this one.
    override fun mergeWith(other: AuthenticationRule?) {
        if(other == null) return
        val sizedProto = other.toProto()
        // Fields absent in other are not written, so this keeps them. Present scalars and oauth
        // overwrite this one's, while requirements append: merging a rule with two requirements
        // into one with one leaves three.
        readFrom(Reader(sizedProto.inputStream()), sizedProto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAuthenticationRule {
        // The clone is built by parsing this message's bytes into an empty instance, so it gets
        // its own list and freshly parsed sub-messages.
        val impl = AuthenticationRuleImpl()
        impl.mergeWith(this)
        return impl
    }

    override fun clear() {
        this.clearSelector()
        this.clearOauth()
        this.clearAllowWithoutCredential()
        this.clearRequirements()
    }

    /**
     * The camelCase and proto snake_case spellings reach the same field.
     */
    override fun clearFieldInCurrent(fieldName: String): kotlin.Any? {
        return when(fieldName) {
            "requirements" -> clearRequirements()
            "allowWithoutCredential" -> clearAllowWithoutCredential()
            "allow_without_credential" -> clearAllowWithoutCredential()
            "oauth" -> clearOauth()
            "selector" -> clearSelector()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): kotlin.Any? {
        return when(fieldNumber) {
            7 -> clearRequirements()
            5 -> clearAllowWithoutCredential()
            2 -> clearOauth()
            1 -> clearSelector()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when(fieldName) {
            "requirements" -> requirements
            "allowWithoutCredential" -> allowWithoutCredential
            "allow_without_credential" -> allowWithoutCredential
            "oauth" -> oauth
            "selector" -> selector
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when(fieldNumber) {
            7 -> requirements
            5 -> allowWithoutCredential
            2 -> oauth
            1 -> selector
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "requirements" -> {requirements.clear(); requirements.addAll(value as Collection<AuthRequirement>)}
            "allowWithoutCredential" -> allowWithoutCredential = (value as Boolean)
            "allow_without_credential" -> allowWithoutCredential = (value as Boolean)
            "oauth" -> oauth = (value as OAuthRequirements?)
            "selector" -> selector = (value as String)
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when(fieldNumber) {
            7 -> {requirements.clear(); requirements.addAll(value as Collection<AuthRequirement>)}
            5 -> allowWithoutCredential = (value as Boolean)
            2 -> oauth = (value as OAuthRequirements?)
            1 -> selector = (value as String)
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): kotlin.Boolean {
        return when(fieldName) {
            "requirements" -> hasRequirements()
            "allowWithoutCredential" -> hasAllowWithoutCredential()
            "allow_without_credential" -> hasAllowWithoutCredential()
            "oauth" -> hasOauth()
            "selector" -> hasSelector()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): kotlin.Boolean {
        return when(fieldNumber) {
            7 -> hasRequirements()
            5 -> hasAllowWithoutCredential()
            2 -> hasOauth()
            1 -> hasSelector()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: AuthenticationRule): kotlin.Boolean {
        // Compares through the getters, so an unset scalar equals one set to its default.
        if(selector != other.selector) return false
        if(oauth != other.oauth) return false
        if(allowWithoutCredential != other.allowWithoutCredential) return false
        if(!requirements.contentEquals(other.requirements)) return false
        return true
    }

    override fun computeHashCode(): kotlin.Int {
        // Starts from the class hash. Each present field then multiplies by 37 and adds its
        // number, then multiplies by 31 and adds the value hash. With only selector set:
        // (c*37+1)*31 + selector.hashCode(). Each requirement repeats the step for 7, in list
        // order.
        var result = this::class.java.hashCode()
        if(hasSelector()) { result = result * 37 + 1; result = result * 31 + selector.hashCode() }
        if(hasOauth()) { result = result * 37 + 2; result = result * 31 + oauth!!.hashCode() }
        if(hasAllowWithoutCredential()) { result = result * 37 + 5; result = result * 31 + allowWithoutCredential.hashCode() }
        for(element in requirements) { result = result * 37 + 7; result = result * 31 + element.hashCode() }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags are (field << 3) | wire type: 1<<3|2 = 10 and 2<<3|2 = 18 for length-delimited
        // values, 5<<3|0 = 40 for a varint bool, and 7<<3|2 = 58 once per element.
        if(hasSelector()) writer.tag(10).string(selector)
        if(hasOauth()) writer.tag(18).message(oauth)
        if(hasAllowWithoutCredential()) writer.tag(40).bool(allowWithoutCredential)
        for(element in requirements) { writer.tag(58).message(element) }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): kotlin.Boolean {
        // Dispatches on field number only, leaving wire unchecked; returning false marks the field
        // as not consumed here.
        when(field) {
            1 -> selector = reader.string()
            2 -> oauth = (OAuthRequirements.newMutable().apply { readFrom(reader) })
            5 -> allowWithoutCredential = reader.bool()
            // Each occurrence appends a newly parsed element, so entries keep their wire order.
            7 -> requirements += (AuthRequirement.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }
}
