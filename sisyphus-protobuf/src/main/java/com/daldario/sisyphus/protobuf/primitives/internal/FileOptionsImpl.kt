/*
 * Holds a mutable set of protobuf file options: twenty optional scalar fields with explicit
 * presence, a nullable features message and a repeated uninterpretedOption list. Reflective access
 * by field name or number goes through when-dispatches that fall back to the extension helpers for
 * anything unmatched. Equality and hashing look only at present fields, and writeFields and
 * readField map each field number to its wire tag. mergeWith and cloneMutable both serialize the
 * source and decode it back through readField, so copying follows the same presence rules as
 * parsing.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FileOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * A mutable message whose optional scalar fields track explicit presence, alongside one message
 * field and one repeated field. Field numbers are repeated literally in each dispatch and codec
 * method and must stay in sync.
 */
@InternalProtoApi
internal class FileOptionsImpl : AbstractMutableMessage<FileOptions, MutableFileOptions>(), MutableFileOptions {
    /**
     * Each scalar field pairs a backing value with a presence flag. The flag, not the value,
     * decides has…(), equals, hashing and writing.
     */
    private var _javaPackage = false

    /**
     * While the flag is false the getter yields "" whatever the backing field holds, so presence
     * alone decides what a reader sees. After clearJavaPackage both the backing value and the flag
     * are back at their initial state, so a later has/get pair stays consistent.
     */
    override var javaPackage: String = ""
        get() = if (_javaPackage) field else ""
        set(value) {
            // Any assignment marks the field present, even the default. Setting "" or false makes
            // has…() true, and the field is then written, hashed and compared.
            field = value
            // The flag is raised after the store and is never lowered by a setter. Only the
            // matching clear…() lowers it, which is why every clear method lowers its flag after
            // assigning the default through the setter.
            _javaPackage = true
        }

    private var _javaOuterClassname = false

    override var javaOuterClassname: String = ""
        get() = if (_javaOuterClassname) field else ""
        set(value) {
            field = value
            _javaOuterClassname = true
        }

    private var _javaMultipleFiles = false

    /**
     * Boolean fields follow the same scheme: an unset field reads false. hasJavaMultipleFiles() is
     * the only way to tell an explicit false from no value at all.
     */
    override var javaMultipleFiles: Boolean = false
        get() = if (_javaMultipleFiles) field else false
        set(value) {
            field = value
            _javaMultipleFiles = true
        }

    private var _javaGenerateEqualsAndHash = false

    override var javaGenerateEqualsAndHash: Boolean = false
        get() = if (_javaGenerateEqualsAndHash) field else false
        set(value) {
            field = value
            _javaGenerateEqualsAndHash = true
        }

    private var _javaStringCheckUtf8 = false

    override var javaStringCheckUtf8: Boolean = false
        get() = if (_javaStringCheckUtf8) field else false
        set(value) {
            field = value
            _javaStringCheckUtf8 = true
        }

    private var _optimizeFor = false

    /**
     * The unset value is whatever the no-argument OptimizeMode.invoke() returns. The getter calls
     * that factory again on every read while the flag is false instead of returning a stored
     * instance.
     */
    override var optimizeFor: FileOptions.OptimizeMode = FileOptions.OptimizeMode.invoke()
        get() = if (_optimizeFor) field else FileOptions.OptimizeMode.invoke()
        set(value) {
            field = value
            _optimizeFor = true
        }

    private var _goPackage = false

    override var goPackage: String = ""
        get() = if (_goPackage) field else ""
        set(value) {
            field = value
            _goPackage = true
        }

    private var _ccGenericServices = false

    override var ccGenericServices: Boolean = false
        get() = if (_ccGenericServices) field else false
        set(value) {
            field = value
            _ccGenericServices = true
        }

    private var _javaGenericServices = false

    override var javaGenericServices: Boolean = false
        get() = if (_javaGenericServices) field else false
        set(value) {
            field = value
            _javaGenericServices = true
        }

    private var _pyGenericServices = false

    override var pyGenericServices: Boolean = false
        get() = if (_pyGenericServices) field else false
        set(value) {
            field = value
            _pyGenericServices = true
        }

    private var _phpGenericServices = false

    override var phpGenericServices: Boolean = false
        get() = if (_phpGenericServices) field else false
        set(value) {
            field = value
            _phpGenericServices = true
        }

    private var _deprecated = false

    override var deprecated: Boolean = false
        get() = if (_deprecated) field else false
        set(value) {
            field = value
            _deprecated = true
        }

    private var _ccEnableArenas = false

    /**
     * descriptor.proto declares true as the default, so an unset field reads as true.
     */
    override var ccEnableArenas: Boolean = true
        get() = if (_ccEnableArenas) field else true
        set(value) {
            field = value
            _ccEnableArenas = true
        }

    private var _objcClassPrefix = false

    override var objcClassPrefix: String = ""
        get() = if (_objcClassPrefix) field else ""
        set(value) {
            field = value
            _objcClassPrefix = true
        }

    private var _csharpNamespace = false

    override var csharpNamespace: String = ""
        get() = if (_csharpNamespace) field else ""
        set(value) {
            field = value
            _csharpNamespace = true
        }

    private var _swiftPrefix = false

    override var swiftPrefix: String = ""
        get() = if (_swiftPrefix) field else ""
        set(value) {
            field = value
            _swiftPrefix = true
        }

    private var _phpClassPrefix = false

    override var phpClassPrefix: String = ""
        get() = if (_phpClassPrefix) field else ""
        set(value) {
            field = value
            _phpClassPrefix = true
        }

    private var _phpNamespace = false

    override var phpNamespace: String = ""
        get() = if (_phpNamespace) field else ""
        set(value) {
            field = value
            _phpNamespace = true
        }

    private var _phpMetadataNamespace = false

    override var phpMetadataNamespace: String = ""
        get() = if (_phpMetadataNamespace) field else ""
        set(value) {
            field = value
            _phpMetadataNamespace = true
        }

    private var _rubyPackage = false

    override var rubyPackage: String = ""
        get() = if (_rubyPackage) field else ""
        set(value) {
            field = value
            _rubyPackage = true
        }

    /**
     * This field has no separate flag: presence is nullness. Assigning null, directly or through
     * setFieldInCurrent, makes hasFeatures() false.
     */
    override var features: FeatureSet? = null

    /**
     * The list is a val that is exposed mutable, so callers edit it in place. Presence means
     * non-empty: an empty list counts as absent for has…, hashing and writing.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()

    /**
     * Reports the flag, not the value. After javaPackage = "" this returns true even though the
     * getter gives the same "" as when unset.
     */
    override fun hasJavaPackage() = _javaPackage

    /**
     * Returns the previous value, or null when the field was unset. The reset to "" goes through
     * the setter, which raises the flag again, so the flag has to be lowered after that
     * assignment. With those two steps swapped, the field would stay present holding "".
     */
    override fun clearJavaPackage() = if (_javaPackage) {
        val value = javaPackage
        javaPackage = ""
        _javaPackage = false
        value
    } else {
        null
    }

    override fun hasJavaOuterClassname() = _javaOuterClassname

    override fun clearJavaOuterClassname() = if (_javaOuterClassname) {
        val value = javaOuterClassname
        javaOuterClassname = ""
        _javaOuterClassname = false
        value
    } else {
        null
    }

    override fun hasJavaMultipleFiles() = _javaMultipleFiles

    /**
     * The Boolean clears return Boolean?, so a returned false means the field was explicitly
     * false. A returned null means it was never set.
     */
    override fun clearJavaMultipleFiles() = if (_javaMultipleFiles) {
        val value = javaMultipleFiles
        javaMultipleFiles = false
        _javaMultipleFiles = false
        value
    } else {
        null
    }

    override fun hasJavaGenerateEqualsAndHash() = _javaGenerateEqualsAndHash

    override fun clearJavaGenerateEqualsAndHash() = if (_javaGenerateEqualsAndHash) {
        val value = javaGenerateEqualsAndHash
        javaGenerateEqualsAndHash = false
        _javaGenerateEqualsAndHash = false
        value
    } else {
        null
    }

    override fun hasJavaStringCheckUtf8() = _javaStringCheckUtf8

    override fun clearJavaStringCheckUtf8() = if (_javaStringCheckUtf8) {
        val value = javaStringCheckUtf8
        javaStringCheckUtf8 = false
        _javaStringCheckUtf8 = false
        value
    } else {
        null
    }

    override fun hasOptimizeFor() = _optimizeFor

    /**
     * The backing value goes back to the no-argument OptimizeMode default before the flag drops,
     * matching what the getter reports while the field is unset.
     */
    override fun clearOptimizeFor() = if (_optimizeFor) {
        val value = optimizeFor
        optimizeFor = FileOptions.OptimizeMode.invoke()
        _optimizeFor = false
        value
    } else {
        null
    }

    override fun hasGoPackage() = _goPackage

    override fun clearGoPackage() = if (_goPackage) {
        val value = goPackage
        goPackage = ""
        _goPackage = false
        value
    } else {
        null
    }

    override fun hasCcGenericServices() = _ccGenericServices

    override fun clearCcGenericServices() = if (_ccGenericServices) {
        val value = ccGenericServices
        ccGenericServices = false
        _ccGenericServices = false
        value
    } else {
        null
    }

    override fun hasJavaGenericServices() = _javaGenericServices

    override fun clearJavaGenericServices() = if (_javaGenericServices) {
        val value = javaGenericServices
        javaGenericServices = false
        _javaGenericServices = false
        value
    } else {
        null
    }

    override fun hasPyGenericServices() = _pyGenericServices

    override fun clearPyGenericServices() = if (_pyGenericServices) {
        val value = pyGenericServices
        pyGenericServices = false
        _pyGenericServices = false
        value
    } else {
        null
    }

    override fun hasPhpGenericServices() = _phpGenericServices

    override fun clearPhpGenericServices() = if (_phpGenericServices) {
        val value = phpGenericServices
        phpGenericServices = false
        _phpGenericServices = false
        value
    } else {
        null
    }

    override fun hasDeprecated() = _deprecated

    override fun clearDeprecated() = if (_deprecated) {
        val value = deprecated
        deprecated = false
        _deprecated = false
        value
    } else {
        null
    }

    override fun hasCcEnableArenas() = _ccEnableArenas

    /**
     * The backing value is reset to true, the declared default, not false. For example, after
     * ccEnableArenas = false, this returns false and the getter then reads true with
     * hasCcEnableArenas() false.
     */
    override fun clearCcEnableArenas() = if (_ccEnableArenas) {
        val value = ccEnableArenas
        ccEnableArenas = true
        _ccEnableArenas = false
        value
    } else {
        null
    }

    override fun hasObjcClassPrefix() = _objcClassPrefix

    override fun clearObjcClassPrefix() = if (_objcClassPrefix) {
        val value = objcClassPrefix
        objcClassPrefix = ""
        _objcClassPrefix = false
        value
    } else {
        null
    }

    override fun hasCsharpNamespace() = _csharpNamespace

    override fun clearCsharpNamespace() = if (_csharpNamespace) {
        val value = csharpNamespace
        csharpNamespace = ""
        _csharpNamespace = false
        value
    } else {
        null
    }

    override fun hasSwiftPrefix() = _swiftPrefix

    override fun clearSwiftPrefix() = if (_swiftPrefix) {
        val value = swiftPrefix
        swiftPrefix = ""
        _swiftPrefix = false
        value
    } else {
        null
    }

    override fun hasPhpClassPrefix() = _phpClassPrefix

    override fun clearPhpClassPrefix() = if (_phpClassPrefix) {
        val value = phpClassPrefix
        phpClassPrefix = ""
        _phpClassPrefix = false
        value
    } else {
        null
    }

    override fun hasPhpNamespace() = _phpNamespace

    override fun clearPhpNamespace() = if (_phpNamespace) {
        val value = phpNamespace
        phpNamespace = ""
        _phpNamespace = false
        value
    } else {
        null
    }

    override fun hasPhpMetadataNamespace() = _phpMetadataNamespace

    override fun clearPhpMetadataNamespace() = if (_phpMetadataNamespace) {
        val value = phpMetadataNamespace
        phpMetadataNamespace = ""
        _phpMetadataNamespace = false
        value
    } else {
        null
    }

    override fun hasRubyPackage() = _rubyPackage

    override fun clearRubyPackage() = if (_rubyPackage) {
        val value = rubyPackage
        rubyPackage = ""
        _rubyPackage = false
        value
    } else {
        null
    }

    override fun hasFeatures() = features != null

    /**
     * Returns the old FeatureSet and nulls the field. The else branch returns the same null the
     * field already holds.
     */
    override fun clearFeatures() = if (features != null) {
        val value = features
        features = null
        value
    } else {
        null
    }

    override fun hasUninterpretedOption() = uninterpretedOption.isNotEmpty()

    /**
     * toList takes a snapshot before clear() empties the live list, so the returned list keeps the
     * old elements. Unlike the scalar clears, an unset field yields an empty list, never null.
     */
    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        val value = uninterpretedOption.toList()
        uninterpretedOption.clear()
        return value
    }

    /**
     * Returns the FileOptions companion as this message's MessageSupport.
     */
    override fun support(): MessageSupport<FileOptions, MutableFileOptions> = FileOptions.Companion

    /**
     * The merge goes through the wire format. Only fields present in other overwrite this one, so
     * an unset field in other never erases a value here; features is replaced whole. Repeated
     * elements, extensions and unknown fields are appended, not replaced, so merging the same
     * source twice doubles them. A null argument is a no-op.
     */
    override fun mergeWith(other: FileOptions?) {
        if (other == null) {
            return
        }
        // other is encoded with toProto and decoded into this instance through readFrom and
        // readField. The byte count is passed alongside the reader so that decoding covers exactly
        // the serialized form of other.
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFileOptions {
        // Copying goes through mergeWith, so only present fields carry over, with their presence
        // flags. The list, extensions and unknown fields are appended into the new instance.
        val value = FileOptionsImpl()
        // Because the merge decodes fresh bytes, features and every uninterpretedOption element in
        // the clone are newly built by readField. The clone holds no reference to this instance's
        // list or its elements.
        value.mergeWith(this)
        return value
    }

    /**
     * Every field is cleared through its own clear…(), so presence flags are reset too.
     */
    override fun clear() {
        // The values returned by each clear…() are discarded, and the order of the calls does not
        // matter because no clear reads another field. Afterwards every has…() is false, getters
        // return their unset values (ccEnableArenas reads true), features is null and the list is
        // empty.
        clearJavaPackage()
        clearJavaOuterClassname()
        clearJavaMultipleFiles()
        clearJavaGenerateEqualsAndHash()
        clearJavaStringCheckUtf8()
        clearOptimizeFor()
        clearGoPackage()
        clearCcGenericServices()
        clearJavaGenericServices()
        clearPyGenericServices()
        clearPhpGenericServices()
        clearDeprecated()
        clearCcEnableArenas()
        clearObjcClassPrefix()
        clearCsharpNamespace()
        clearSwiftPrefix()
        clearPhpClassPrefix()
        clearPhpNamespace()
        clearPhpMetadataNamespace()
        clearRubyPackage()
        clearFeatures()
        clearUninterpretedOption()
    }

    /**
     * Accepts both the camelCase property name and the snake_case proto name. Names that are
     * identical in both styles, such as deprecated and features, have a single case. It returns
     * whatever the matching clear returns, and any other name is passed to clearFieldInExtensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "javaPackage", "java_package" -> clearJavaPackage()
            "javaOuterClassname", "java_outer_classname" -> clearJavaOuterClassname()
            "javaMultipleFiles", "java_multiple_files" -> clearJavaMultipleFiles()
            "javaGenerateEqualsAndHash", "java_generate_equals_and_hash" -> clearJavaGenerateEqualsAndHash()
            "javaStringCheckUtf8", "java_string_check_utf8" -> clearJavaStringCheckUtf8()
            "optimizeFor", "optimize_for" -> clearOptimizeFor()
            "goPackage", "go_package" -> clearGoPackage()
            "ccGenericServices", "cc_generic_services" -> clearCcGenericServices()
            "javaGenericServices", "java_generic_services" -> clearJavaGenericServices()
            "pyGenericServices", "py_generic_services" -> clearPyGenericServices()
            "phpGenericServices", "php_generic_services" -> clearPhpGenericServices()
            "deprecated" -> clearDeprecated()
            "ccEnableArenas", "cc_enable_arenas" -> clearCcEnableArenas()
            "objcClassPrefix", "objc_class_prefix" -> clearObjcClassPrefix()
            "csharpNamespace", "csharp_namespace" -> clearCsharpNamespace()
            "swiftPrefix", "swift_prefix" -> clearSwiftPrefix()
            "phpClassPrefix", "php_class_prefix" -> clearPhpClassPrefix()
            "phpNamespace", "php_namespace" -> clearPhpNamespace()
            "phpMetadataNamespace", "php_metadata_namespace" -> clearPhpMetadataNamespace()
            "rubyPackage", "ruby_package" -> clearRubyPackage()
            "features" -> clearFeatures()
            "uninterpretedOption", "uninterpreted_option" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Maps proto field numbers to fields. The cases follow declaration order, not numeric order.
     * The same number-to-field pairs are repeated in getFieldInCurrent, setFieldInCurrent,
     * hasFieldInCurrent, computeHashCode and readField, and they are encoded as tags in
     * writeFields.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearJavaPackage()
            8 -> clearJavaOuterClassname()
            10 -> clearJavaMultipleFiles()
            20 -> clearJavaGenerateEqualsAndHash()
            27 -> clearJavaStringCheckUtf8()
            9 -> clearOptimizeFor()
            11 -> clearGoPackage()
            16 -> clearCcGenericServices()
            17 -> clearJavaGenericServices()
            18 -> clearPyGenericServices()
            42 -> clearPhpGenericServices()
            23 -> clearDeprecated()
            31 -> clearCcEnableArenas()
            36 -> clearObjcClassPrefix()
            37 -> clearCsharpNamespace()
            39 -> clearSwiftPrefix()
            40 -> clearPhpClassPrefix()
            41 -> clearPhpNamespace()
            44 -> clearPhpMetadataNamespace()
            45 -> clearRubyPackage()
            50 -> clearFeatures()
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Reads through the public getters, so an unset scalar comes back as its default, for example
     * true for ccEnableArenas, never as null. features can be null, and the uninterpreted options
     * are returned as the live list, not a copy.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "javaPackage", "java_package" -> javaPackage
            "javaOuterClassname", "java_outer_classname" -> javaOuterClassname
            "javaMultipleFiles", "java_multiple_files" -> javaMultipleFiles
            "javaGenerateEqualsAndHash", "java_generate_equals_and_hash" -> javaGenerateEqualsAndHash
            "javaStringCheckUtf8", "java_string_check_utf8" -> javaStringCheckUtf8
            "optimizeFor", "optimize_for" -> optimizeFor
            "goPackage", "go_package" -> goPackage
            "ccGenericServices", "cc_generic_services" -> ccGenericServices
            "javaGenericServices", "java_generic_services" -> javaGenericServices
            "pyGenericServices", "py_generic_services" -> pyGenericServices
            "phpGenericServices", "php_generic_services" -> phpGenericServices
            "deprecated" -> deprecated
            "ccEnableArenas", "cc_enable_arenas" -> ccEnableArenas
            "objcClassPrefix", "objc_class_prefix" -> objcClassPrefix
            "csharpNamespace", "csharp_namespace" -> csharpNamespace
            "swiftPrefix", "swift_prefix" -> swiftPrefix
            "phpClassPrefix", "php_class_prefix" -> phpClassPrefix
            "phpNamespace", "php_namespace" -> phpNamespace
            "phpMetadataNamespace", "php_metadata_namespace" -> phpMetadataNamespace
            "rubyPackage", "ruby_package" -> rubyPackage
            "features" -> features
            "uninterpretedOption", "uninterpreted_option" -> uninterpretedOption
            else -> getFieldInExtensions<T>(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        // The cast to T is unchecked because of erasure, so a wrong T does not fail here. A
        // ClassCastException appears only where the caller uses the result, for example when
        // reading field 23 as a String.
        return (when (fieldNumber) {
            1 -> javaPackage
            8 -> javaOuterClassname
            10 -> javaMultipleFiles
            20 -> javaGenerateEqualsAndHash
            27 -> javaStringCheckUtf8
            9 -> optimizeFor
            11 -> goPackage
            16 -> ccGenericServices
            17 -> javaGenericServices
            18 -> pyGenericServices
            42 -> phpGenericServices
            23 -> deprecated
            31 -> ccEnableArenas
            36 -> objcClassPrefix
            37 -> csharpNamespace
            39 -> swiftPrefix
            40 -> phpClassPrefix
            41 -> phpNamespace
            44 -> phpMetadataNamespace
            45 -> rubyPackage
            50 -> features
            999 -> uninterpretedOption
            else -> getFieldInExtensions<T>(fieldNumber)
        }) as T
    }

    /**
     * Assignments go through the setters, so each one marks the field present, default values
     * included. A value of the wrong type fails at the cast with ClassCastException, for example
     * an Int passed for "deprecated". A null for a non-null scalar type also fails the cast.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "javaPackage", "java_package" -> javaPackage = value as String
            "javaOuterClassname", "java_outer_classname" -> javaOuterClassname = value as String
            "javaMultipleFiles", "java_multiple_files" -> javaMultipleFiles = value as Boolean
            "javaGenerateEqualsAndHash", "java_generate_equals_and_hash" -> javaGenerateEqualsAndHash = value as Boolean
            "javaStringCheckUtf8", "java_string_check_utf8" -> javaStringCheckUtf8 = value as Boolean
            "optimizeFor", "optimize_for" -> optimizeFor = value as FileOptions.OptimizeMode
            "goPackage", "go_package" -> goPackage = value as String
            "ccGenericServices", "cc_generic_services" -> ccGenericServices = value as Boolean
            "javaGenericServices", "java_generic_services" -> javaGenericServices = value as Boolean
            "pyGenericServices", "py_generic_services" -> pyGenericServices = value as Boolean
            "phpGenericServices", "php_generic_services" -> phpGenericServices = value as Boolean
            "deprecated" -> deprecated = value as Boolean
            "ccEnableArenas", "cc_enable_arenas" -> ccEnableArenas = value as Boolean
            "objcClassPrefix", "objc_class_prefix" -> objcClassPrefix = value as String
            "csharpNamespace", "csharp_namespace" -> csharpNamespace = value as String
            "swiftPrefix", "swift_prefix" -> swiftPrefix = value as String
            "phpClassPrefix", "php_class_prefix" -> phpClassPrefix = value as String
            "phpNamespace", "php_namespace" -> phpNamespace = value as String
            "phpMetadataNamespace", "php_metadata_namespace" -> phpMetadataNamespace = value as String
            "rubyPackage", "ruby_package" -> rubyPackage = value as String
            "features" -> features = value as FeatureSet?
            "uninterpretedOption", "uninterpreted_option" -> {
                // The list instance is kept and its contents are replaced, so any reference a
                // caller already holds sees the new elements.
                uninterpretedOption.clear()
                uninterpretedOption.addAll(value as List<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Field numbers must match those in readField and writeFields. A wrong-typed
     * value throws ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> javaPackage = value as String
            8 -> javaOuterClassname = value as String
            10 -> javaMultipleFiles = value as Boolean
            20 -> javaGenerateEqualsAndHash = value as Boolean
            27 -> javaStringCheckUtf8 = value as Boolean
            9 -> optimizeFor = value as FileOptions.OptimizeMode
            11 -> goPackage = value as String
            16 -> ccGenericServices = value as Boolean
            17 -> javaGenericServices = value as Boolean
            18 -> pyGenericServices = value as Boolean
            42 -> phpGenericServices = value as Boolean
            23 -> deprecated = value as Boolean
            31 -> ccEnableArenas = value as Boolean
            36 -> objcClassPrefix = value as String
            37 -> csharpNamespace = value as String
            39 -> swiftPrefix = value as String
            40 -> phpClassPrefix = value as String
            41 -> phpNamespace = value as String
            44 -> phpMetadataNamespace = value as String
            45 -> rubyPackage = value as String
            // A null value is accepted here and clears the presence of features, since
            // hasFeatures() tests for non-null.
            50 -> features = value as FeatureSet?
            999 -> {
                uninterpretedOption.clear()
                uninterpretedOption.addAll(value as List<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Mirrors clearFieldInCurrent's name table but only reports presence: it returns the flag for
     * scalars, non-null for features, and non-empty for the list.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "javaPackage", "java_package" -> hasJavaPackage()
            "javaOuterClassname", "java_outer_classname" -> hasJavaOuterClassname()
            "javaMultipleFiles", "java_multiple_files" -> hasJavaMultipleFiles()
            "javaGenerateEqualsAndHash", "java_generate_equals_and_hash" -> hasJavaGenerateEqualsAndHash()
            "javaStringCheckUtf8", "java_string_check_utf8" -> hasJavaStringCheckUtf8()
            "optimizeFor", "optimize_for" -> hasOptimizeFor()
            "goPackage", "go_package" -> hasGoPackage()
            "ccGenericServices", "cc_generic_services" -> hasCcGenericServices()
            "javaGenericServices", "java_generic_services" -> hasJavaGenericServices()
            "pyGenericServices", "py_generic_services" -> hasPyGenericServices()
            "phpGenericServices", "php_generic_services" -> hasPhpGenericServices()
            "deprecated" -> hasDeprecated()
            "ccEnableArenas", "cc_enable_arenas" -> hasCcEnableArenas()
            "objcClassPrefix", "objc_class_prefix" -> hasObjcClassPrefix()
            "csharpNamespace", "csharp_namespace" -> hasCsharpNamespace()
            "swiftPrefix", "swift_prefix" -> hasSwiftPrefix()
            "phpClassPrefix", "php_class_prefix" -> hasPhpClassPrefix()
            "phpNamespace", "php_namespace" -> hasPhpNamespace()
            "phpMetadataNamespace", "php_metadata_namespace" -> hasPhpMetadataNamespace()
            "rubyPackage", "ruby_package" -> hasRubyPackage()
            "features" -> hasFeatures()
            "uninterpretedOption", "uninterpreted_option" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * For 999 the result is true only while the list has at least one element. Numbers not listed
     * are passed to hasFieldInCurrent's extension fallback, hasFieldInExtensions.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasJavaPackage()
            8 -> hasJavaOuterClassname()
            10 -> hasJavaMultipleFiles()
            20 -> hasJavaGenerateEqualsAndHash()
            27 -> hasJavaStringCheckUtf8()
            9 -> hasOptimizeFor()
            11 -> hasGoPackage()
            16 -> hasCcGenericServices()
            17 -> hasJavaGenericServices()
            18 -> hasPyGenericServices()
            42 -> hasPhpGenericServices()
            23 -> hasDeprecated()
            31 -> hasCcEnableArenas()
            36 -> hasObjcClassPrefix()
            37 -> hasCsharpNamespace()
            39 -> hasSwiftPrefix()
            40 -> hasPhpClassPrefix()
            41 -> hasPhpNamespace()
            44 -> hasPhpMetadataNamespace()
            45 -> hasRubyPackage()
            50 -> hasFeatures()
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Each scalar field is compared in two steps: presence first, then the value only when both
     * sides have it. Two messages with javaPackage unset are equal whatever their backing values
     * hold. A message with javaPackage explicitly "" is not equal to one where it is unset, even
     * though both getters return "".
     */
    override fun equalsMessage(other: FileOptions): Boolean {
        if (hasJavaPackage() != other.hasJavaPackage()) {
            return false
        }

        if (hasJavaPackage() && javaPackage != other.javaPackage) {
            return false
        }

        if (hasJavaOuterClassname() != other.hasJavaOuterClassname()) {
            return false
        }

        if (hasJavaOuterClassname() && javaOuterClassname != other.javaOuterClassname) {
            return false
        }

        if (hasJavaMultipleFiles() != other.hasJavaMultipleFiles()) {
            return false
        }

        if (hasJavaMultipleFiles() && javaMultipleFiles != other.javaMultipleFiles) {
            return false
        }

        if (hasJavaGenerateEqualsAndHash() != other.hasJavaGenerateEqualsAndHash()) {
            return false
        }

        if (hasJavaGenerateEqualsAndHash() && javaGenerateEqualsAndHash != other.javaGenerateEqualsAndHash) {
            return false
        }

        if (hasJavaStringCheckUtf8() != other.hasJavaStringCheckUtf8()) {
            return false
        }

        if (hasJavaStringCheckUtf8() && javaStringCheckUtf8 != other.javaStringCheckUtf8) {
            return false
        }

        if (hasOptimizeFor() != other.hasOptimizeFor()) {
            return false
        }

        if (hasOptimizeFor() && optimizeFor != other.optimizeFor) {
            return false
        }

        if (hasGoPackage() != other.hasGoPackage()) {
            return false
        }

        if (hasGoPackage() && goPackage != other.goPackage) {
            return false
        }

        if (hasCcGenericServices() != other.hasCcGenericServices()) {
            return false
        }

        if (hasCcGenericServices() && ccGenericServices != other.ccGenericServices) {
            return false
        }

        if (hasJavaGenericServices() != other.hasJavaGenericServices()) {
            return false
        }

        if (hasJavaGenericServices() && javaGenericServices != other.javaGenericServices) {
            return false
        }

        if (hasPyGenericServices() != other.hasPyGenericServices()) {
            return false
        }

        if (hasPyGenericServices() && pyGenericServices != other.pyGenericServices) {
            return false
        }

        if (hasPhpGenericServices() != other.hasPhpGenericServices()) {
            return false
        }

        if (hasPhpGenericServices() && phpGenericServices != other.phpGenericServices) {
            return false
        }

        if (hasDeprecated() != other.hasDeprecated()) {
            return false
        }

        if (hasDeprecated() && deprecated != other.deprecated) {
            return false
        }

        if (hasCcEnableArenas() != other.hasCcEnableArenas()) {
            return false
        }

        if (hasCcEnableArenas() && ccEnableArenas != other.ccEnableArenas) {
            return false
        }

        if (hasObjcClassPrefix() != other.hasObjcClassPrefix()) {
            return false
        }

        if (hasObjcClassPrefix() && objcClassPrefix != other.objcClassPrefix) {
            return false
        }

        if (hasCsharpNamespace() != other.hasCsharpNamespace()) {
            return false
        }

        if (hasCsharpNamespace() && csharpNamespace != other.csharpNamespace) {
            return false
        }

        if (hasSwiftPrefix() != other.hasSwiftPrefix()) {
            return false
        }

        if (hasSwiftPrefix() && swiftPrefix != other.swiftPrefix) {
            return false
        }

        if (hasPhpClassPrefix() != other.hasPhpClassPrefix()) {
            return false
        }

        if (hasPhpClassPrefix() && phpClassPrefix != other.phpClassPrefix) {
            return false
        }

        if (hasPhpNamespace() != other.hasPhpNamespace()) {
            return false
        }

        if (hasPhpNamespace() && phpNamespace != other.phpNamespace) {
            return false
        }

        if (hasPhpMetadataNamespace() != other.hasPhpMetadataNamespace()) {
            return false
        }

        if (hasPhpMetadataNamespace() && phpMetadataNamespace != other.phpMetadataNamespace) {
            return false
        }

        if (hasRubyPackage() != other.hasRubyPackage()) {
            return false
        }

        if (hasRubyPackage() && rubyPackage != other.rubyPackage) {
            return false
        }

        // Presence of features is nullness, so a single nullable equality covers both the presence
        // check and the value check. null equals null, and a null side against a non-null side is
        // unequal.
        if (features != other.features) {
            return false
        }

        // The repeated field is compared through the collection helper contentEquals, not by list
        // identity, so two distinct list instances can compare equal.
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // The runtime class's hash seeds the result. Each present field then mixes in its field
        // number with multiplier 37 and its value's hash with multiplier 31. Int arithmetic wraps
        // on overflow without error.
        var result = javaClass.hashCode()

        if (hasJavaPackage()) {
            // Worked example: with only javaPackage = "a" set, result becomes seed * 37 + 1, then
            // that * 31 + 97, since "a".hashCode() is 97. An unset field adds nothing, so the hash
            // agrees with equalsMessage, which also skips unset fields.
            result = result * 37 + 1
            result = result * 31 + javaPackage.hashCode()
        }

        if (hasJavaOuterClassname()) {
            result = result * 37 + 8
            result = result * 31 + javaOuterClassname.hashCode()
        }

        if (hasJavaMultipleFiles()) {
            result = result * 37 + 10
            result = result * 31 + javaMultipleFiles.hashCode()
        }

        if (hasJavaGenerateEqualsAndHash()) {
            result = result * 37 + 20
            result = result * 31 + javaGenerateEqualsAndHash.hashCode()
        }

        if (hasJavaStringCheckUtf8()) {
            result = result * 37 + 27
            result = result * 31 + javaStringCheckUtf8.hashCode()
        }

        if (hasOptimizeFor()) {
            result = result * 37 + 9
            result = result * 31 + optimizeFor.hashCode()
        }

        if (hasGoPackage()) {
            result = result * 37 + 11
            result = result * 31 + goPackage.hashCode()
        }

        if (hasCcGenericServices()) {
            result = result * 37 + 16
            result = result * 31 + ccGenericServices.hashCode()
        }

        if (hasJavaGenericServices()) {
            result = result * 37 + 17
            result = result * 31 + javaGenericServices.hashCode()
        }

        if (hasPyGenericServices()) {
            result = result * 37 + 18
            result = result * 31 + pyGenericServices.hashCode()
        }

        if (hasPhpGenericServices()) {
            result = result * 37 + 42
            result = result * 31 + phpGenericServices.hashCode()
        }

        if (hasDeprecated()) {
            result = result * 37 + 23
            result = result * 31 + deprecated.hashCode()
        }

        if (hasCcEnableArenas()) {
            result = result * 37 + 31
            result = result * 31 + ccEnableArenas.hashCode()
        }

        if (hasObjcClassPrefix()) {
            result = result * 37 + 36
            result = result * 31 + objcClassPrefix.hashCode()
        }

        if (hasCsharpNamespace()) {
            result = result * 37 + 37
            result = result * 31 + csharpNamespace.hashCode()
        }

        if (hasSwiftPrefix()) {
            result = result * 37 + 39
            result = result * 31 + swiftPrefix.hashCode()
        }

        if (hasPhpClassPrefix()) {
            result = result * 37 + 40
            result = result * 31 + phpClassPrefix.hashCode()
        }

        if (hasPhpNamespace()) {
            result = result * 37 + 41
            result = result * 31 + phpNamespace.hashCode()
        }

        if (hasPhpMetadataNamespace()) {
            result = result * 37 + 44
            result = result * 31 + phpMetadataNamespace.hashCode()
        }

        if (hasRubyPackage()) {
            result = result * 37 + 45
            result = result * 31 + rubyPackage.hashCode()
        }

        // features is non-null inside this branch, so its own hashCode is used. When features is
        // absent, nothing is mixed in.
        if (hasFeatures()) {
            result = result * 37 + 50
            result = result * 31 + features.hashCode()
        }

        // Every element mixes in 999 again, so both the count and the order of elements change the
        // hash. An empty list leaves the result untouched.
        uninterpretedOption.forEach {
            result = result * 37 + 999
            result = result * 31 + it.hashCode()
        }

        return result
    }

    /**
     * Fields are written in ascending number order, as protobuf-java writes them, so 9 comes
     * before 10 and 27 after 23. Options read and written back keep their bytes.
     */
    override fun writeFields(writer: Writer) {
        // Each tag is (field number shl 3) or wire type, with 0 for varint and 2 for
        // length-delimited. Here 10 = (1 shl 3) or 2, which is a length-delimited string for field
        // 1. Only present fields are written, and an explicitly set default is still written.
        if (hasJavaPackage()) {
            writer.tag(10).string(javaPackage)
        }

        if (hasJavaOuterClassname()) {
            writer.tag(66).string(javaOuterClassname)
        }

        if (hasOptimizeFor()) {
            // 72 = (9 shl 3) or 0: the enum is written as a varint of its number under field 9.
            writer.tag(72).enum(optimizeFor)
        }

        if (hasJavaMultipleFiles()) {
            writer.tag(80).bool(javaMultipleFiles)
        }

        if (hasGoPackage()) {
            writer.tag(90).string(goPackage)
        }

        if (hasCcGenericServices()) {
            // 128 = 16 shl 3, a varint bool. From this tag on, each tag needs two varint bytes,
            // because values of 128 and above no longer fit in seven bits.
            writer.tag(128).bool(ccGenericServices)
        }

        if (hasJavaGenericServices()) {
            writer.tag(136).bool(javaGenericServices)
        }

        if (hasPyGenericServices()) {
            writer.tag(144).bool(pyGenericServices)
        }

        if (hasJavaGenerateEqualsAndHash()) {
            writer.tag(160).bool(javaGenerateEqualsAndHash)
        }

        if (hasDeprecated()) {
            writer.tag(184).bool(deprecated)
        }

        if (hasJavaStringCheckUtf8()) {
            writer.tag(216).bool(javaStringCheckUtf8)
        }

        if (hasCcEnableArenas()) {
            writer.tag(248).bool(ccEnableArenas)
        }

        if (hasObjcClassPrefix()) {
            // 290 = (36 shl 3) or 2, a string. The other string tags follow the same formula: 298
            // is field 37, 314 field 39, 322 field 40, 330 field 41, 354 field 44 and 362 field
            // 45.
            writer.tag(290).string(objcClassPrefix)
        }

        if (hasCsharpNamespace()) {
            writer.tag(298).string(csharpNamespace)
        }

        if (hasSwiftPrefix()) {
            writer.tag(314).string(swiftPrefix)
        }

        if (hasPhpClassPrefix()) {
            writer.tag(322).string(phpClassPrefix)
        }

        if (hasPhpNamespace()) {
            writer.tag(330).string(phpNamespace)
        }

        if (hasPhpGenericServices()) {
            writer.tag(336).bool(phpGenericServices)
        }

        if (hasPhpMetadataNamespace()) {
            writer.tag(354).string(phpMetadataNamespace)
        }

        if (hasRubyPackage()) {
            writer.tag(362).string(rubyPackage)
        }

        if (hasFeatures()) {
            // 402 = (50 shl 3) or 2: the FeatureSet is written as a length-delimited embedded
            // message.
            writer.tag(402).message(features)
        }

        uninterpretedOption.forEach {
            // 7994 = (999 shl 3) or 2. Each element gets its own tag and length-delimited body, in
            // list order, and nothing is written for an empty list.
            writer.tag(7994).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire argument is not consulted. The reader call in each case is chosen by field
        // number alone, and its type matches what writeFields emits for that number.
        when (field) {
            // Values are assigned through the setters, so every occurrence of the tag marks the
            // field present. A later occurrence overwrites an earlier one.
            1 -> javaPackage = reader.string()
            8 -> javaOuterClassname = reader.string()
            // Bool fields are decoded with reader.bool(). The setter marks them present even when
            // the decoded value is false.
            10 -> javaMultipleFiles = reader.bool()
            20 -> javaGenerateEqualsAndHash = reader.bool()
            27 -> javaStringCheckUtf8 = reader.bool()
            // The enum's number is read as int32 and wrapped by the OptimizeMode factory before
            // being stored through the setter.
            9 -> optimizeFor = FileOptions.OptimizeMode(reader.int32())
            11 -> goPackage = reader.string()
            16 -> ccGenericServices = reader.bool()
            17 -> javaGenericServices = reader.bool()
            18 -> pyGenericServices = reader.bool()
            42 -> phpGenericServices = reader.bool()
            23 -> deprecated = reader.bool()
            31 -> ccEnableArenas = reader.bool()
            36 -> objcClassPrefix = reader.string()
            37 -> csharpNamespace = reader.string()
            39 -> swiftPrefix = reader.string()
            40 -> phpClassPrefix = reader.string()
            41 -> phpNamespace = reader.string()
            44 -> phpMetadataNamespace = reader.string()
            45 -> rubyPackage = reader.string()
            // A later occurrence of field 50 replaces the earlier features instead of merging.
            50 -> features = FeatureSet.newMutable().apply { readFrom(reader) }
            // Each occurrence appends one element, so repeated tags accumulate rather than
            // replace.
            999 -> uninterpretedOption.add(UninterpretedOption.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        // True reports that one of the cases above consumed the field. Unmatched numbers return
        // false before this line, leaving the field unconsumed.
        return true
    }
}
