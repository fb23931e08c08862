package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.LaunchStageSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * The launch stage as defined by [Google Cloud Platform
 * Launch Stages](https://cloud.google.com/terms/launch-stages).
 */
@ProtobufDefinition(".google.api.LaunchStage")
enum class LaunchStage(override val number: Int, override val proto: String) : ProtoEnum<LaunchStage> {
    /**
     * Do not use this default value.
     */
    UNSPECIFIED(0, "LAUNCH_STAGE_UNSPECIFIED"),

    /**
     * The feature is not yet implemented. Users can not use it.
     */
    UNIMPLEMENTED(6, "UNIMPLEMENTED"),

    /**
     * Prelaunch features are hidden from users and are only visible internally.
     */
    PRELAUNCH(7, "PRELAUNCH"),

    /**
     * Early Access features are limited to a closed group of testers. To use
     * these features, you must sign up in advance and sign a Trusted Tester
     * agreement (which includes confidentiality provisions). These features may
     * be unstable, changed in backward-incompatible ways, and are not
     * guaranteed to be released.
     */
    EARLY_ACCESS(1, "EARLY_ACCESS"),

    /**
     * Alpha is a limited availability test for releases before they are cleared
     * for widespread use. By Alpha, all significant design issues are resolved
     * and we are in the process of verifying functionality. Alpha customers
     * need to apply for access, agree to applicable terms, and have their
     * projects allowlisted.
     */
    ALPHA(2, "ALPHA"),

    /**
     * Beta release. Products will be complete from a feature perspective, but
     * may have some open outstanding issues. Beta releases are suitable for
     * limited production use cases.
     */
    BETA(3, "BETA"),

    /**
     * GA features are open to all developers and are considered stable and
     * fully qualified for production use.
     */
    GA(4, "GA"),

    /**
     * Deprecated features are scheduled to be shut down and removed.
     */
    DEPRECATED(5, "DEPRECATED");

    override fun support(): EnumSupport<LaunchStage> = Companion

    companion object : LaunchStageSupport()
}
