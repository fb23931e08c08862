/*
 * Holds a mutable schema record with five single-valued fields and one list of label descriptors,
 * and encodes it in the protobuf wire format. Each single-valued field has its own presence flag:
 * setters turn it on and call invalidCache(), and the clear methods turn it off and return the old
 * value. Merge, clone, equality, hashing and serialization all read these flags, so an unset field
 * is treated differently from one that was set to its default. Generic access by field name
 * (camelCase or snake_case) or by field number goes to the same accessors, and anything it does
 * not know is passed on to the extension handlers.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

/**
 * An object that describes the schema of a[MonitoredResource][com.daldario.sisyphus.api.MonitoredResource]
 *object using a type name and a set of labels. For example, the monitored
 *resource descriptor for Google Compute Engine VM instances has a type of `"gce_instance"` and specifies the use of the labels `"instance_id"` and`"zone"` to identify particular VM instances.
 *Different APIs can support different monitored resource types. APIs generally
 *provide a`list` method that returns the monitored resource descriptors used
 *by the API.
 */
internal class MonitoredResourceDescriptorImpl :
    AbstractMutableMessage<MonitoredResourceDescriptor, MutableMonitoredResourceDescriptor>(MonitoredResourceDescriptor),
    MutableMonitoredResourceDescriptor {
    /**
     * Presence flag for name. While it is false the getter returns "" whatever the backing field
     * holds, so readers never see a stale value.
     */
    @get:JvmSynthetic
    private var _hasName: Boolean = false

    /**
     * Optional. The resource name of the monitored resource descriptor:`"projects/{project_id}/monitoredResourceDescriptors/{type}"` where
     *{type} is the value of the`type` field in this object and
     *{project_id} is a project ID that provides API-specific context for
     *accessing the type. APIs that do not use project information can use the
     *resource name format`"monitoredResourceDescriptors/{type}"`.
     */
    public override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            // Assigning any value, even "", marks the field as present. Equality and serialization
            // will then treat it as set, so an empty name is still written out.
            field = value
            _hasName = true
            // Invalidating after the flag changes means a cached hash code is recomputed from the
            // new state.
            invalidCache()
        }

    /**
     * Presence flag for type. It works the same way as _hasName.
     */
    @get:JvmSynthetic
    private var _hasType: Boolean = false

    /**
     * Required. The monitored resource type. For example, the type`"cloudsql_database"`represents databases in Google Cloud SQL.
     */
    public override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            field = value
            _hasType = true
            invalidCache()
        }

    /**
     * Presence flag for displayName. It works the same way as _hasName.
     */
    @get:JvmSynthetic
    private var _hasDisplayName: Boolean = false

    /**
     * Optional. A concise name for the monitored resource type that might be
     *displayed in user interfaces. For example,`"Google Cloud SQL Database"`.
     */
    public override var displayName: String = ""
        get() = if (_hasDisplayName) field else ""
        set(value) {
            field = value
            _hasDisplayName = true
            invalidCache()
        }

    /**
     * Presence flag for description. It works the same way as _hasName.
     */
    @get:JvmSynthetic
    private var _hasDescription: Boolean = false

    /**
     * Optional. A detailed description of the monitored resource type that might
     *be used in documentation.
     */
    public override var description: String = ""
        get() = if (_hasDescription) field else ""
        set(value) {
            field = value
            _hasDescription = true
            invalidCache()
        }

    /**
     * Required. A set of labels used to describe instances of this monitored
     *resource type. For example, an individual Google Cloud SQL database is
     *identified by values for the labels`"database_id"` and`"zone"`.
     */
    public override val labels: MutableList<LabelDescriptor> =
        arrayListOf<LabelDescriptor>()

    /**
     * Presence flag for launchStage. It works the same way as _hasName.
     */
    @get:JvmSynthetic
    private var _hasLaunchStage: Boolean = false

    /**
     * Optional. The launch stage of the monitored resource definition.
     */
    public override var launchStage: com.daldario.sisyphus.api.LaunchStage =
        com.daldario.sisyphus.api.LaunchStage()
        get() =
            if (_hasLaunchStage) {
                field
            } else {
                // An unset stage returns a newly built default LaunchStage, not the stored backing
                // value.
                com.daldario.sisyphus.api.LaunchStage()
            }
        set(value) {
            field = value
            _hasLaunchStage = true
            invalidCache()
        }

    public override fun hasName(): Boolean = this._hasName

    /**
     * Returns null when the field was never set. Otherwise it returns the value that was set
     * before clearing.
     */
    public override fun clearName(): String? {
        if (!_hasName) {
            return null
        }
        val cleared = name
        // This goes through the setter, which turns _hasName back on. For that reason the flag has
        // to be reset on the next line, after the assignment and not before it.
        name = ""
        _hasName = false
        invalidCache()
        return cleared
    }

    public override fun hasType(): Boolean = this._hasType

    public override fun clearType(): String? {
        if (!_hasType) {
            return null
        }
        val cleared = type
        // The setter sets _hasType again, so the flag is reset afterwards, in the same way as in
        // clearName.
        type = ""
        _hasType = false
        invalidCache()
        return cleared
    }

    public override fun hasDisplayName(): Boolean = this._hasDisplayName

    public override fun clearDisplayName(): String? {
        if (!_hasDisplayName) {
            return null
        }
        val cleared = displayName
        // The setter sets _hasDisplayName again, so the flag is reset afterwards.
        displayName = ""
        _hasDisplayName = false
        invalidCache()
        return cleared
    }

    public override fun hasDescription(): Boolean = this._hasDescription

    public override fun clearDescription(): String? {
        if (!_hasDescription) {
            return null
        }
        val cleared = description
        // The setter sets _hasDescription again, so the flag is reset afterwards.
        description = ""
        _hasDescription = false
        invalidCache()
        return cleared
    }

    /**
     * Labels have no flag of their own; they count as present exactly when the list is non-empty.
     */
    public override fun hasLabels(): Boolean = !this.labels.isEmpty()

    /**
     * Unlike the other clear methods, this never returns null. An empty list comes back as an
     * empty snapshot, taken before the list is emptied.
     */
    public override fun clearLabels(): List<LabelDescriptor> {
        val cleared = labels.toList()
        labels.clear()
        invalidCache()
        return cleared
    }

    public override fun hasLaunchStage(): Boolean = this._hasLaunchStage

    public override fun clearLaunchStage(): com.daldario.sisyphus.api.LaunchStage? {
        if (!_hasLaunchStage) {
            return null
        }
        val cleared = launchStage
        // The setter sets _hasLaunchStage again, so the flag is reset on the next line.
        launchStage = com.daldario.sisyphus.api.LaunchStage()
        _hasLaunchStage = false
        invalidCache()
        return cleared
    }

    /**
     * Merging null does nothing. Present single-valued fields in other overwrite the ones here,
     * while absent ones leave this object unchanged.
     */
    override fun mergeWith(other: MonitoredResourceDescriptor?) {
        other ?: return

        if (other.hasName()) {
            this.name = other.name
        }

        if (other.hasType()) {
            this.type = other.type
        }

        if (other.hasDisplayName()) {
            this.displayName = other.displayName
        }

        if (other.hasDescription()) {
            this.description = other.description
        }

        // Repeated fields are concatenated, not replaced. For example, merging two labels into one
        // existing label gives three.
        this.labels += other.labels

        if (other.hasLaunchStage()) {
            this.launchStage = other.launchStage
        }

        // Unknown fields from other are added to this object's unknown fields.
        this.unknownFields() += other.unknownFields()
    }

    /**
     * Works on a copy, so the receiver is left unchanged. A null other gives a plain copy.
     */
    override fun unionOf(other: MonitoredResourceDescriptor?): MonitoredResourceDescriptor =
        this.cloneMutable().apply {
            if (other != null) {
                mergeWith(other)
            }
        }

    override fun clone(): MonitoredResourceDescriptor = this.cloneMutable()

    /**
     * A new empty instance is merged from this one. As a result, only fields that are present are
     * marked present in the copy, and the labels are appended into an empty list.
     */
    @InternalProtoApi
    public override fun cloneMutable(): MutableMonitoredResourceDescriptor =
        MonitoredResourceDescriptorImpl().also { it.mergeWith(this) }

    /**
     * Resets every declared field, the extension fields and the unknown fields. Afterwards every
     * has check returns false.
     */
    public override fun clear() {
        this.clearName()

        this.clearType()

        this.clearDisplayName()

        this.clearDescription()

        this.clearLabels()

        this.clearLaunchStage()

        this.clearAllFieldInExtensions()

        this.unknownFields().clear()
        invalidCache()
    }

    /**
     * Accepts both the camelCase and the snake_case form of each two-word name. Any other name is
     * handed to the extension handler.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> this.clearName()
            "type" -> this.clearType()
            "displayName", "display_name" -> this.clearDisplayName()
            "description" -> this.clearDescription()
            "labels" -> this.clearLabels()
            "launchStage", "launch_stage" -> this.clearLaunchStage()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers do not follow declaration order: name is 5, type is 1, and launchStage is 7.
     * Any other number, including 6, is handed to the extension handler.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            5 -> this.clearName()
            1 -> this.clearType()
            2 -> this.clearDisplayName()
            3 -> this.clearDescription()
            4 -> this.clearLabels()
            7 -> this.clearLaunchStage()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked. Asking for the wrong type fails only where the caller uses the
     * result. Unset fields give their defaults, not null.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T? {
        return when (fieldName) {
            "name" -> this.name
            "type" -> this.type
            "displayName", "display_name" -> this.displayName
            "description" -> this.description
            "labels" -> this.labels
            "launchStage", "launch_stage" -> this.launchStage
            else -> this.getFieldInExtensions(fieldName)
        } as T?
    }

    /**
     * Same mapping as clear(fieldNumber). Unset fields give "" or a default LaunchStage, so use
     * has to tell absent apart from empty.
     */
    override fun <T> get(fieldNumber: Int): T? {
        return when (fieldNumber) {
            5 -> this.name
            1 -> this.type
            2 -> this.displayName
            3 -> this.description
            4 -> this.labels
            7 -> this.launchStage
            else -> this.getFieldInExtensions(fieldNumber)
        } as T?
    }

    /**
     * Returns properties of the MonitoredResourceDescriptor interface, not of this class.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "name" -> MonitoredResourceDescriptor::name
            "type" -> MonitoredResourceDescriptor::type
            "displayName", "display_name" -> MonitoredResourceDescriptor::displayName
            "description" -> MonitoredResourceDescriptor::description
            "labels" -> MonitoredResourceDescriptor::labels
            "launchStage", "launch_stage" -> MonitoredResourceDescriptor::launchStage
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            5 -> MonitoredResourceDescriptor::name
            1 -> MonitoredResourceDescriptor::type
            2 -> MonitoredResourceDescriptor::displayName
            3 -> MonitoredResourceDescriptor::description
            4 -> MonitoredResourceDescriptor::labels
            7 -> MonitoredResourceDescriptor::launchStage
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Casting a null value to String or LaunchStage throws, so null cannot be used to unset a
     * field here. Use the clear methods for that.
     */
    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T?
    ) {
        when (fieldName) {
            "name" -> this.name = value as String
            "type" -> this.type = value as String
            "displayName", "display_name" -> this.displayName = value as String
            "description" -> this.description = value as String
            "labels" -> {
                // Here the labels are replaced, unlike mergeWith and readField, which append to
                // them.
                labels.clear()
                labels += value as List<LabelDescriptor>
            }
            "launchStage",
            "launch_stage" -> this.launchStage = value as com.daldario.sisyphus.api.LaunchStage
            else -> this.setFieldInExtensions<T>(fieldName, value)
        }
    }

    /**
     * Same behavior as setFieldInCurrent, chosen by field number instead of by name.
     */
    override fun <T> set(
        fieldNumber: Int,
        value: T?
    ) {
        when (fieldNumber) {
            5 -> this.name = value as String
            1 -> this.type = value as String
            2 -> this.displayName = value as String
            3 -> this.description = value as String
            4 -> {
                labels.clear()
                labels += value as List<LabelDescriptor>
            }
            7 -> this.launchStage = value as com.daldario.sisyphus.api.LaunchStage
            else -> this.setFieldInExtensions<T>(fieldNumber, value)
        }
    }

    /**
     * For labels, "present" means the list is non-empty.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> this.hasName()
            "type" -> this.hasType()
            "displayName", "display_name" -> this.hasDisplayName()
            "description" -> this.hasDescription()
            "labels" -> this.hasLabels()
            "launchStage", "launch_stage" -> this.hasLaunchStage()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Uses the same number mapping as get and set.
     */
    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            5 -> this.hasName()
            1 -> this.hasType()
            2 -> this.hasDisplayName()
            3 -> this.hasDescription()
            4 -> this.hasLabels()
            7 -> this.hasLaunchStage()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before values. So a field set to "" is not equal to the same field left
     * unset, even though both getters return "".
     */
    override fun equals(other: MonitoredResourceDescriptor): Boolean {
        if (this.hasName() != other.hasName()) {
            return false
        }
        if (this.hasName()) {
            if (this.name != other.name) {
                return false
            }
        }

        if (this.hasType() != other.hasType()) {
            return false
        }
        if (this.hasType()) {
            if (this.type != other.type) {
                return false
            }
        }

        if (this.hasDisplayName() != other.hasDisplayName()) {
            return false
        }
        if (this.hasDisplayName()) {
            if (this.displayName != other.displayName) {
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

        // Labels must match element by element, and in the same order.
        if (!this.labels.contentEquals(other.labels)) {
            return false
        }

        if (this.hasLaunchStage() != other.hasLaunchStage()) {
            return false
        }
        if (this.hasLaunchStage()) {
            if (this.launchStage != other.launchStage) {
                return false
            }
        }

        return true
    }

    /**
     * Mixes in only the fields that are present. For each one it first multiplies by 37 and adds
     * the field number, then multiplies by 31 and adds the value's hash. For example, with only
     * type set, starting from class hash h: h*37+1, then that times 31 plus type.hashCode().
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasName()) {
            result = result * 37 + 5
            result = result * 31 + this.name.hashCode()
        }
        if (hasType()) {
            result = result * 37 + 1
            result = result * 31 + this.type.hashCode()
        }
        if (hasDisplayName()) {
            result = result * 37 + 2
            result = result * 31 + this.displayName.hashCode()
        }
        if (hasDescription()) {
            result = result * 37 + 3
            result = result * 31 + this.description.hashCode()
        }
        // Each label adds one round, so the list's length and order both change the result.
        for (item in this.labels) {
            result = result * 37 + 4
            result = result * 31 + item.hashCode()
        }
        if (hasLaunchStage()) {
            result = result * 37 + 7
            result = result * 31 + this.launchStage.hashCode()
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by 3, OR'd with the wire type. Length-delimited
     * fields use 2: name is 5*8+2=42, type is 10, displayName is 18, description is 26, and each
     * label is 34. Fields that are not present are skipped.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasName()) {
            writer.tag(42).string(this.name)
        }

        if (this.hasType()) {
            writer.tag(10).string(this.type)
        }

        if (this.hasDisplayName()) {
            writer.tag(18).string(this.displayName)
        }

        if (this.hasDescription()) {
            writer.tag(26).string(this.description)
        }

        // Each label is written as its own length-delimited entry with tag 34.
        for (item in this.labels) {
            writer.tag(34).message(item)
        }

        if (this.hasLaunchStage()) {
            // Varint wire type 0: 7*8+0=56. The enum is written as its number.
            writer.tag(56).int32(this.launchStage.number)
        }
    }

    /**
     * The wire argument is not checked. Each field is decoded by the type it is declared with.
     */
    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        // A single-valued field that appears more than once ends with the last value read, because
        // each read overwrites the previous one.
        when (field) {
            5 -> {
                this.name = reader.string()
            }
            1 -> {
                this.type = reader.string()
            }
            2 -> {
                this.displayName = reader.string()
            }
            3 -> {
                this.description = reader.string()
            }
            4 -> {
                // Each occurrence reads a new message and appends it, so the labels build up in
                // the order they appear in the stream.
                this.labels += com.daldario.sisyphus.api.LabelDescriptor.newMutable().apply { readFrom(reader) }
            }
            7 -> {
                // The stage is rebuilt from the raw int32 number that was read.
                this.launchStage = com.daldario.sisyphus.api.LaunchStage(reader.int32())
            }
            else -> return false
        }

        // Returning false above, for unrecognized numbers, leaves that field for the caller to
        // handle.
        return true
    }
}
