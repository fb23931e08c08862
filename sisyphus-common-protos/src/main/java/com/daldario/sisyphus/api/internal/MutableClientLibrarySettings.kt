/*
 * Writable form of ClientLibrarySettings: a version string, a launch stage, a flag for numeric
 * enums over REST, and one optional settings message per target language. Every field gets a clear
 * method returning a nullable value, and the interface extends ClientLibrarySettings so a mutable
 * instance can be passed as the read-only type.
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
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableClientLibrarySettings : MutableMessage<ClientLibrarySettings, MutableClientLibrarySettings>, ClientLibrarySettings {
    override var version: String

    /**
     * An enum value, so it is non-null when set; clearLaunchStage returns a nullable result.
     */
    override var launchStage: LaunchStage

    /**
     * A plain Boolean with no null state; clearRestNumericEnums returns Boolean?.
     */
    override var restNumericEnums: Boolean

    /**
     * Each language block is a separate nullable message, so setting one language leaves the
     * others untouched and null marks a language with no settings.
     */
    override var javaSettings: JavaSettings?

    override var cppSettings: CppSettings?

    override var phpSettings: PhpSettings?

    override var pythonSettings: PythonSettings?

    override var nodeSettings: NodeSettings?

    override var dotnetSettings: DotnetSettings?

    override var rubySettings: RubySettings?

    override var goSettings: GoSettings?

    fun clearVersion(): String?

    fun clearLaunchStage(): LaunchStage?

    fun clearRestNumericEnums(): Boolean?

    fun clearJavaSettings(): JavaSettings?

    fun clearCppSettings(): CppSettings?

    fun clearPhpSettings(): PhpSettings?

    fun clearPythonSettings(): PythonSettings?

    fun clearNodeSettings(): NodeSettings?

    fun clearDotnetSettings(): DotnetSettings?

    fun clearRubySettings(): RubySettings?

    fun clearGoSettings(): GoSettings?
}
