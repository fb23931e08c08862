/*
 * Backs a mutable protobuf message with one repeated message field, resourceDefinition (number
 * 1053), which counts as present whenever the list is non-empty. Accessors that take a field name
 * or a number route 1053 to the list and everything else to the extension helpers of
 * AbstractMutableMessage. Merging appends lists, and clones are built by merging into a fresh
 * instance. Reading from the wire appends one element per occurrence, and writing emits one tagged
 * element per entry.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FileOptionsExtensionsInResource
import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class FileOptionsExtensionsInResourceImpl
    :
    AbstractMutableMessage<FileOptionsExtensionsInResource, MutableFileOptionsExtensionsInResource>(FileOptionsExtensionsInResource.Companion as ProtoSupport),
    MutableFileOptionsExtensionsInResource {

    // The list object stays the same for the life of the message, and setters and clears change
    // its contents in place.
    override val resourceDefinition: MutableList<ResourceDescriptor> = mutableListOf()

    // An empty list and an absent field cannot be told apart.
    override fun hasResourceDefinition(): Boolean {
        return resourceDefinition.isNotEmpty()
    }


    override fun clearResourceDefinition(): List<ResourceDescriptor> {
        // The snapshot is taken before clearing so the caller still gets the old elements.
        val origin = resourceDefinition.toList()
        resourceDefinition.clear()
        invalidCache()
        return origin
    }

    override fun mergeWith(other: FileOptionsExtensionsInResource?) {
        other ?: return
        // Appends rather than replaces and keeps duplicates: merging a list of two into a list of
        // one yields three entries.
        this.resourceDefinition += other.resourceDefinition
        unknownFields().plusAssign(other.unknownFields())
    }

    // Works on a clone, so this message is unchanged, and other's elements follow this one's in
    // the result.
    override fun unionOf(other: FileOptionsExtensionsInResource?): FileOptionsExtensionsInResource {
        return this.cloneMutable().apply {
            if (other != null) {
                this@apply.mergeWith(other)
            }
        }
    }

    override fun clone(): FileOptionsExtensionsInResource {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFileOptionsExtensionsInResource {
        // The clone gets its own list, but its elements are the same ResourceDescriptor objects.
        return FileOptionsExtensionsInResourceImpl().apply {
            this.mergeWith(this@FileOptionsExtensionsInResourceImpl)
        }
    }

    override fun clear() {
        this.clearResourceDefinition()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()

        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "resourceDefinition", "resource_definition" -> this.clearResourceDefinition()
        else -> this.clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1053 -> this.clearResourceDefinition()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "resourceDefinition", "resource_definition" -> this.resourceDefinition
        else -> this.getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1053 -> this.resourceDefinition
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "resourceDefinition", "resource_definition" -> FileOptionsExtensionsInResource::resourceDefinition
        else -> this.getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1053 -> FileOptionsExtensionsInResource::resourceDefinition
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "resourceDefinition", "resource_definition" -> {
                // Replaces the whole list: the old entries are dropped before the given list's
                // elements are added.
                this.resourceDefinition.clear()
                this.resourceDefinition += value as List<ResourceDescriptor>
            }

            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1053 -> {
                this.resourceDefinition.clear()
                this.resourceDefinition += value as List<ResourceDescriptor>
            }

            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "resourceDefinition", "resource_definition" -> this.hasResourceDefinition()
        else -> this.hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1053 -> this.hasResourceDefinition()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: FileOptionsExtensionsInResource): Boolean {

        // Unknown fields and extensions are not compared.
        if (!this.resourceDefinition.contentEquals(other.resourceDefinition)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Each element mixes in the field number and then its own hash, so the result depends on
        // element order. An empty list leaves just the class hash.
        var result = this::class.java.hashCode()

        this.resourceDefinition.forEach {
            result = result * 37 + 1053
            result = result * 31 + it.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Writes one tag and one length-delimited message per element, using tag 1053 * 8 + 2 =
        // 8426. An empty list writes nothing.
        this.resourceDefinition.forEach {
            // Tag for field 1053 with the length-delimited wire type.
            writer.tag(8426).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        return when (field) {
            1053 -> {
                resourceDefinition += ResourceDescriptor.newMutable().apply {
                    this.readFrom(reader)
                }
                true
            }

            else -> false
        }
    }
}
