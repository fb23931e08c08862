/*
 * Holds the mutable state of a protobuf-style client library settings message: a version string, a
 * launch stage, a REST numeric enums flag and eight per-language settings submessages, with field
 * numbers 1 to 3 and 21 to 28. The three scalars track presence with private flags, and each
 * submessage counts as present when it is non-null. Generic accessors keyed by name or number send
 * each call to the typed has, clear, get and set members, and pass unmatched keys to the extension
 * handlers. writeFields emits only present fields; mergeWith and cloneMutable both encode the
 * source message and decode it into this instance through readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibrarySettings
import com.daldario.sisyphus.api.CppSettings
import com.daldario.sisyphus.api.DotnetSettings
import com.daldario.sisyphus.api.GoSettings
import com.daldario.sisyphus.api.JavaSettings
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.NodeSettings
import com.daldario.sisyphus.api.PhpSettings
import com.daldario.sisyphus.api.PythonSettings
import com.daldario.sisyphus.api.RubySettings
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
class ClientLibrarySettingsImpl :
  AbstractMutableMessage<ClientLibrarySettings, MutableClientLibrarySettings>(), MutableClientLibrarySettings {
  /**
   * Presence flag for version; it is set by any assignment through the setter, even one that
   * stores the default empty string.
   */
  private var _hasVersion = false
  /**
   * Reads as the empty string while absent, so callers cannot tell absent from an explicit empty
   * string without calling hasVersion.
   */
  override var version: String = ""
    get() = if (_hasVersion) field else ""
    set(value) {
      field = value
      _hasVersion = true
    }

  /**
   * Presence flag for launchStage, kept in the same way as _hasVersion.
   */
  private var _hasLaunchStage = false
  /**
   * Reads as a fresh LaunchStage() while absent; assigning any value, even LaunchStage(), marks it
   * present.
   */
  override var launchStage: LaunchStage = LaunchStage()
    get() = if (_hasLaunchStage) field else LaunchStage()
    set(value) {
      field = value
      _hasLaunchStage = true
    }

  /**
   * Presence flag for restNumericEnums; it lets an explicit false be told apart from an unset
   * value.
   */
  private var _hasRestNumericEnums = false
  override var restNumericEnums: Boolean = false
    get() = if (_hasRestNumericEnums) field else false
    set(value) {
      field = value
      _hasRestNumericEnums = true
    }

  /**
   * The eight submessage fields below have no separate flag: non-null means present, and assigning
   * null is enough to clear one.
   */
  override var javaSettings: JavaSettings? = null

  override var cppSettings: CppSettings? = null

  override var phpSettings: PhpSettings? = null

  override var pythonSettings: PythonSettings? = null

  override var nodeSettings: NodeSettings? = null

  override var dotnetSettings: DotnetSettings? = null

  override var rubySettings: RubySettings? = null

  override var goSettings: GoSettings? = null

  override fun hasVersion() = _hasVersion

  /**
   * Returns the value held before clearing, or null if the field was absent, so clear() can call
   * it without checking presence first.
   */
  override fun clearVersion(): String? {
    if (!hasVersion()) {
      return null
    }

    val ret = version
    // Assigning through the setter stores the default but also turns the flag back on, so the flag
    // must be reset on the next line, after this assignment.
    version = ""
    _hasVersion = false
    return ret
  }

  override fun hasLaunchStage() = _hasLaunchStage

  override fun clearLaunchStage(): LaunchStage? {
    if (!hasLaunchStage()) {
      return null
    }

    // Same order as clearVersion: store the default, then drop the flag the setter just raised.
    val ret = launchStage
    launchStage = LaunchStage()
    _hasLaunchStage = false
    return ret
  }

  override fun hasRestNumericEnums() = _hasRestNumericEnums

  override fun clearRestNumericEnums(): Boolean? {
    if (!hasRestNumericEnums()) {
      return null
    }

    // Same order again: the setter raises the flag when it stores false, so it is lowered
    // afterwards.
    val ret = restNumericEnums
    restNumericEnums = false
    _hasRestNumericEnums = false
    return ret
  }

  override fun hasJavaSettings() = javaSettings != null

  /**
   * The per-language clear methods all follow this pattern: return the old submessage, or null
   * when none was set, and null the field.
   */
  override fun clearJavaSettings(): JavaSettings? {
    if (!hasJavaSettings()) {
      return null
    }

    val ret = javaSettings
    javaSettings = null
    return ret
  }

  override fun hasCppSettings() = cppSettings != null

  override fun clearCppSettings(): CppSettings? {
    if (!hasCppSettings()) {
      return null
    }

    val ret = cppSettings
    cppSettings = null
    return ret
  }

  override fun hasPhpSettings() = phpSettings != null

  override fun clearPhpSettings(): PhpSettings? {
    if (!hasPhpSettings()) {
      return null
    }

    val ret = phpSettings
    phpSettings = null
    return ret
  }

  override fun hasPythonSettings() = pythonSettings != null

  override fun clearPythonSettings(): PythonSettings? {
    if (!hasPythonSettings()) {
      return null
    }

    val ret = pythonSettings
    pythonSettings = null
    return ret
  }

  override fun hasNodeSettings() = nodeSettings != null

  override fun clearNodeSettings(): NodeSettings? {
    if (!hasNodeSettings()) {
      return null
    }

    val ret = nodeSettings
    nodeSettings = null
    return ret
  }

  override fun hasDotnetSettings() = dotnetSettings != null

  override fun clearDotnetSettings(): DotnetSettings? {
    if (!hasDotnetSettings()) {
      return null
    }

    val ret = dotnetSettings
    dotnetSettings = null
    return ret
  }

  override fun hasRubySettings() = rubySettings != null

  override fun clearRubySettings(): RubySettings? {
    if (!hasRubySettings()) {
      return null
    }

    val ret = rubySettings
    rubySettings = null
    return ret
  }

  override fun hasGoSettings() = goSettings != null

  override fun clearGoSettings(): GoSettings? {
    if (!hasGoSettings()) {
      return null
    }

    val ret = goSettings
    goSettings = null
    return ret
  }

  /**
   * Returns the ClientLibrarySettings companion as the message support for this type.
   */
  override fun support(): MessageSupport<ClientLibrarySettings, MutableClientLibrarySettings> = ClientLibrarySettings

  /**
   * A null argument changes nothing.
   */
  override fun mergeWith(other: ClientLibrarySettings?) {
    if (other == null) {
      return
    }

    // Merges by encoding other to bytes and decoding them into this instance. Each present scalar
    // in other overwrites the local value, and each present submessage replaces the local one with
    // a newly read instance, because readField assigns a new mutable object.
    other.toProto().let {
      this.readFrom(Reader(it.inputStream()), it.size)
    }
  }

  @InternalProtoApi
  override fun cloneMutable(): MutableClientLibrarySettings {
    // Builds the copy by decoding this message's own encoding into an empty instance, so the copy
    // shares no mutable state with it.
    return ClientLibrarySettingsImpl().apply {
      mergeWith(this@ClientLibrarySettingsImpl)
    }
  }

  /**
   * Calls every clear method, which resets all three presence flags and nulls all eight
   * submessages; extensions are not touched here.
   */
  override fun clear() {
    clearVersion()
    clearLaunchStage()
    clearRestNumericEnums()
    clearJavaSettings()
    clearCppSettings()
    clearPhpSettings()
    clearPythonSettings()
    clearNodeSettings()
    clearDotnetSettings()
    clearRubySettings()
    clearGoSettings()
  }

  /**
   * Accepts both the camelCase and the snake_case spelling of each name ("version" has only one
   * form). Any other name goes to the extension handler, and the result is whatever that clear
   * returned.
   */
  override fun clearFieldInCurrent(fieldName: String): Any? {
    return when (fieldName) {
      "version" -> clearVersion()
      "launchStage", "launch_stage" -> clearLaunchStage()
      "restNumericEnums", "rest_numeric_enums" -> clearRestNumericEnums()
      "javaSettings", "java_settings" -> clearJavaSettings()
      "cppSettings", "cpp_settings" -> clearCppSettings()
      "phpSettings", "php_settings" -> clearPhpSettings()
      "pythonSettings", "python_settings" -> clearPythonSettings()
      "nodeSettings", "node_settings" -> clearNodeSettings()
      "dotnetSettings", "dotnet_settings" -> clearDotnetSettings()
      "rubySettings", "ruby_settings" -> clearRubySettings()
      "goSettings", "go_settings" -> clearGoSettings()
      else -> clearFieldInExtensions(fieldName)
    }
  }

  /**
   * Numbers match the declared field numbers; 4 to 20 and anything above 28 fall through to the
   * extensions.
   */
  override fun clearFieldInCurrent(fieldNumber: Int): Any? {
    return when (fieldNumber) {
      1 -> clearVersion()
      2 -> clearLaunchStage()
      3 -> clearRestNumericEnums()
      21 -> clearJavaSettings()
      22 -> clearCppSettings()
      23 -> clearPhpSettings()
      24 -> clearPythonSettings()
      25 -> clearNodeSettings()
      26 -> clearDotnetSettings()
      27 -> clearRubySettings()
      28 -> clearGoSettings()
      else -> clearFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Absent scalars come back as their defaults and absent submessages as null. The cast to T is
   * unchecked, so a wrong T fails only where the caller uses the result.
   */
  override fun <T : Any?> getFieldInCurrent(fieldName: String): T {
    return when (fieldName) {
      "version" -> version
      "launchStage", "launch_stage" -> launchStage
      "restNumericEnums", "rest_numeric_enums" -> restNumericEnums
      "javaSettings", "java_settings" -> javaSettings
      "cppSettings", "cpp_settings" -> cppSettings
      "phpSettings", "php_settings" -> phpSettings
      "pythonSettings", "python_settings" -> pythonSettings
      "nodeSettings", "node_settings" -> nodeSettings
      "dotnetSettings", "dotnet_settings" -> dotnetSettings
      "rubySettings", "ruby_settings" -> rubySettings
      "goSettings", "go_settings" -> goSettings
      else -> getFieldInExtensions(fieldName)
    } as T
  }

  /**
   * The numeric lookup applies the same defaults and the same unchecked cast as the name lookup.
   */
  override fun <T : Any?> getFieldInCurrent(fieldNumber: Int): T {
    return when (fieldNumber) {
      1 -> version
      2 -> launchStage
      3 -> restNumericEnums
      21 -> javaSettings
      22 -> cppSettings
      23 -> phpSettings
      24 -> pythonSettings
      25 -> nodeSettings
      26 -> dotnetSettings
      27 -> rubySettings
      28 -> goSettings
      else -> getFieldInExtensions(fieldNumber)
    } as T
  }

  /**
   * Each value is cast to the field's type, so a value of the wrong type, or null for version,
   * launchStage or restNumericEnums, throws. Setting a scalar this way marks it present, and
   * passing null for a submessage clears it.
   */
  override fun <T : Any?> setFieldInCurrent(fieldName: String, value: T) {
    when (fieldName) {
      "launchStage", "launch_stage" -> 
        launchStage = value as com.daldario.sisyphus.api.LaunchStage
      "restNumericEnums", "rest_numeric_enums" -> 
        restNumericEnums = value as kotlin.Boolean
      "javaSettings", "java_settings" -> 
        javaSettings = value as com.daldario.sisyphus.api.JavaSettings?
      "cppSettings", "cpp_settings" -> 
        cppSettings = value as com.daldario.sisyphus.api.CppSettings?
      "phpSettings", "php_settings" -> 
        phpSettings = value as com.daldario.sisyphus.api.PhpSettings?
      "nodeSettings", "node_settings" -> 
        nodeSettings = value as com.daldario.sisyphus.api.NodeSettings?
      "dotnetSettings", "dotnet_settings" -> 
        dotnetSettings = value as com.daldario.sisyphus.api.DotnetSettings?
      "rubySettings", "ruby_settings" -> 
        rubySettings = value as com.daldario.sisyphus.api.RubySettings?
      "goSettings", "go_settings" -> 
        goSettings = value as com.daldario.sisyphus.api.GoSettings?
      "version" -> version = value as kotlin.String
      "pythonSettings", "python_settings" -> 
        pythonSettings = value as com.daldario.sisyphus.api.PythonSettings?
      else -> setFieldInExtensions(fieldName, value)
    }
  }

  /**
   * Uses the same casts and presence effects as the name-keyed setter, keyed by field number.
   */
  override fun <T : Any?> setFieldInCurrent(fieldNumber: Int, value: T) {
    when (fieldNumber) {
      1 -> version = value as kotlin.String
      2 -> launchStage = value as com.daldario.sisyphus.api.LaunchStage
      3 -> restNumericEnums = value as kotlin.Boolean
      21 -> javaSettings = value as com.daldario.sisyphus.api.JavaSettings?
      22 -> cppSettings = value as com.daldario.sisyphus.api.CppSettings?
      23 -> phpSettings = value as com.daldario.sisyphus.api.PhpSettings?
      24 -> pythonSettings = value as com.daldario.sisyphus.api.PythonSettings?
      25 -> nodeSettings = value as com.daldario.sisyphus.api.NodeSettings?
      26 -> dotnetSettings = value as com.daldario.sisyphus.api.DotnetSettings?
      27 -> rubySettings = value as com.daldario.sisyphus.api.RubySettings?
      28 -> goSettings = value as com.daldario.sisyphus.api.GoSettings?
      else -> setFieldInExtensions(fieldNumber, value)
    }
  }

  /**
   * The name lookup returns the same presence flags as the typed has methods, so a scalar set to
   * its default still reports true.
   */
  override fun hasFieldInCurrent(fieldName: String): Boolean {
    return when (fieldName) {
      "version" -> hasVersion()
      "launchStage", "launch_stage" -> hasLaunchStage()
      "restNumericEnums", "rest_numeric_enums" -> hasRestNumericEnums()
      "javaSettings", "java_settings" -> hasJavaSettings()
      "cppSettings", "cpp_settings" -> hasCppSettings()
      "phpSettings", "php_settings" -> hasPhpSettings()
      "pythonSettings", "python_settings" -> hasPythonSettings()
      "nodeSettings", "node_settings" -> hasNodeSettings()
      "dotnetSettings", "dotnet_settings" -> hasDotnetSettings()
      "rubySettings", "ruby_settings" -> hasRubySettings()
      "goSettings", "go_settings" -> hasGoSettings()
      else -> hasFieldInExtensions(fieldName)
    }
  }

  /**
   * The number lookup answers from the same presence checks as the name lookup.
   */
  override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
    return when (fieldNumber) {
      1 -> hasVersion()
      2 -> hasLaunchStage()
      3 -> hasRestNumericEnums()
      21 -> hasJavaSettings()
      22 -> hasCppSettings()
      23 -> hasPhpSettings()
      24 -> hasPythonSettings()
      25 -> hasNodeSettings()
      26 -> hasDotnetSettings()
      27 -> hasRubySettings()
      28 -> hasGoSettings()
      else -> hasFieldInExtensions(fieldNumber)
    }
  }

  /**
   * Compares through the getters, so an absent scalar equals one explicitly set to its default;
   * for example, unset version and version = "" compare equal.
   */
  override fun equalsMessage(other: ClientLibrarySettings): Boolean {
    if (version != other.version) {
      return false
    }

    if (launchStage != other.launchStage) {
      return false
    }

    if (restNumericEnums != other.restNumericEnums) {
      return false
    }

    if (javaSettings != other.javaSettings) {
      return false
    }

    if (cppSettings != other.cppSettings) {
      return false
    }

    if (phpSettings != other.phpSettings) {
      return false
    }

    if (pythonSettings != other.pythonSettings) {
      return false
    }

    if (nodeSettings != other.nodeSettings) {
      return false
    }

    if (dotnetSettings != other.dotnetSettings) {
      return false
    }

    if (rubySettings != other.rubySettings) {
      return false
    }

    if (goSettings != other.goSettings) {
      return false
    }

    return true
  }

  /**
   * Seeds the hash with the class hash and folds in only present fields, mixing in each field
   * number before its value. If only version is set to "a", the result is (seed * 37 + 1) * 31 +
   * "a".hashCode().
   */
  override fun computeHashCode(): Int {
    var ret = this.javaClass.hashCode()
    if (hasVersion()) {
      ret = ret * 37 + 1
      ret = ret * 31 + version.hashCode()
    }

    if (hasLaunchStage()) {
      ret = ret * 37 + 2
      ret = ret * 31 + launchStage.hashCode()
    }

    if (hasRestNumericEnums()) {
      ret = ret * 37 + 3
      ret = ret * 31 + restNumericEnums.hashCode()
    }

    // The !! is covered by the presence check just above, which tests for non-null.
    if (hasJavaSettings()) {
      ret = ret * 37 + 21
      ret = ret * 31 + javaSettings!!.hashCode()
    }

    if (hasCppSettings()) {
      ret = ret * 37 + 22
      ret = ret * 31 + cppSettings!!.hashCode()
    }

    if (hasPhpSettings()) {
      ret = ret * 37 + 23
      ret = ret * 31 + phpSettings!!.hashCode()
    }

    if (hasPythonSettings()) {
      ret = ret * 37 + 24
      ret = ret * 31 + pythonSettings!!.hashCode()
    }

    if (hasNodeSettings()) {
      ret = ret * 37 + 25
      ret = ret * 31 + nodeSettings!!.hashCode()
    }

    if (hasDotnetSettings()) {
      ret = ret * 37 + 26
      ret = ret * 31 + dotnetSettings!!.hashCode()
    }

    if (hasRubySettings()) {
      ret = ret * 37 + 27
      ret = ret * 31 + rubySettings!!.hashCode()
    }

    if (hasGoSettings()) {
      ret = ret * 37 + 28
      ret = ret * 31 + goSettings!!.hashCode()
    }
    return ret
  }

  /**
   * Fields are written in field-number order. Each tag is the field number shifted left by three,
   * plus the wire type: 10 = 1*8+2, a length-delimited string; 16 = 2*8+0 and 24 = 3*8+0, varints;
   * 170 = 21*8+2 up to 226 = 28*8+2, length-delimited submessages.
   */
  override fun writeFields(writer: Writer) {
    if (hasVersion()) {
      writer.tag(10).string(version)
    }

    if (hasLaunchStage()) {
      // The launch stage goes out as an enum varint; readField turns it back with
      // LaunchStage(reader.int32()).
      writer.tag(16).enum(launchStage)
    }

    if (hasRestNumericEnums()) {
      writer.tag(24).bool(restNumericEnums)
    }

    if (hasJavaSettings()) {
      // Checking presence first keeps null submessages from being written.
      writer.tag(170).message(javaSettings)
    }

    if (hasCppSettings()) {
      writer.tag(178).message(cppSettings)
    }

    if (hasPhpSettings()) {
      writer.tag(186).message(phpSettings)
    }

    if (hasPythonSettings()) {
      writer.tag(194).message(pythonSettings)
    }

    if (hasNodeSettings()) {
      writer.tag(202).message(nodeSettings)
    }

    if (hasDotnetSettings()) {
      writer.tag(210).message(dotnetSettings)
    }

    if (hasRubySettings()) {
      writer.tag(218).message(rubySettings)
    }

    if (hasGoSettings()) {
      writer.tag(226).message(goSettings)
    }
  }

  /**
   * Called once for each field decoded from the input. It returns true when it consumed the field
   * and false for unknown numbers, so the caller can deal with those. The decoder is chosen by the
   * field number alone.
   */
  @InternalProtoApi
  override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
    when (field) {
      1 -> version = reader.string()
      // Wraps the raw integer in LaunchStage without checking it against a list of stages.
      2 -> launchStage = LaunchStage(reader.int32())
      3 -> restNumericEnums = reader.bool()
      21 -> {
        // Each submessage is decoded into a new mutable instance that replaces any earlier value,
        // so a repeated occurrence of field 21 keeps only the last one. The cases below follow the
        // same pattern.
        javaSettings = JavaSettings.newMutable().apply { readFrom(reader) }
      }
      22 -> {
        cppSettings = CppSettings.newMutable().apply { readFrom(reader) }
      }
      23 -> {
        phpSettings = PhpSettings.newMutable().apply { readFrom(reader) }
      }
      24 -> {
        pythonSettings = PythonSettings.newMutable().apply { readFrom(reader) }
      }
      25 -> {
        nodeSettings = NodeSettings.newMutable().apply { readFrom(reader) }
      }
      26 -> {
        dotnetSettings = DotnetSettings.newMutable().apply { readFrom(reader) }
      }
      27 -> {
        rubySettings = RubySettings.newMutable().apply { readFrom(reader) }
      }
      28 -> {
        goSettings = GoSettings.newMutable().apply { readFrom(reader) }
      }
      else -> return false
    }
    // Reached only when one of the known fields above was read.
    return true
  }
}
