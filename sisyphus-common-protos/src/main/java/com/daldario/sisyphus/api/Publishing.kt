/*
 * Read-only view of .google.api.Publishing, a settings message that holds per-method settings,
 * several URI and label strings, a list of team names, an organization value and per-language
 * library settings. MutablePublishing is the editable form, and PublishingSupport is the companion
 * that holds the field name and number constants.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutablePublishing
import com.daldario.sisyphus.api.internal.PublishingSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.Publishing")
interface Publishing : Message<Publishing, MutablePublishing> {
    val methodSettings: List<MethodSettings>

    fun hasMethodSettings(): Boolean

    val newIssueUri: String

    fun hasNewIssueUri(): Boolean

    val documentationUri: String

    fun hasDocumentationUri(): Boolean

    val apiShortName: String

    fun hasApiShortName(): Boolean

    val githubLabel: String

    fun hasGithubLabel(): Boolean

    val codeownerGithubTeams: List<String>

    fun hasCodeownerGithubTeams(): Boolean

    val docTagPrefix: String

    fun hasDocTagPrefix(): Boolean

    /**
     * Non-null, unlike the nested settings messages, so a value is always returned;
     * hasOrganization tells whether it was set.
     */
    val organization: ClientLibraryOrganization

    fun hasOrganization(): Boolean

    val librarySettings: List<ClientLibrarySettings>

    fun hasLibrarySettings(): Boolean

    val protoReferenceDocumentationUri: String

    fun hasProtoReferenceDocumentationUri(): Boolean

    companion object : PublishingSupport() {
        /**
         * Each FIELD_NAME is the snake_case protobuf field name and each FIELD_NUMBER its tag. If
         * a pair is renamed or renumbered, it no longer matches data encoded under the old tag.
         */
        const val METHOD_SETTINGS_FIELD_NAME: String = "method_settings"
        const val METHOD_SETTINGS_FIELD_NUMBER: Int = 2
        const val NEW_ISSUE_URI_FIELD_NAME: String = "new_issue_uri"
        const val NEW_ISSUE_URI_FIELD_NUMBER: Int = 101
        const val DOCUMENTATION_URI_FIELD_NAME: String = "documentation_uri"
        const val DOCUMENTATION_URI_FIELD_NUMBER: Int = 102
        const val API_SHORT_NAME_FIELD_NAME: String = "api_short_name"
        const val API_SHORT_NAME_FIELD_NUMBER: Int = 103
        const val GITHUB_LABEL_FIELD_NAME: String = "github_label"
        const val GITHUB_LABEL_FIELD_NUMBER: Int = 104
        const val CODEOWNER_GITHUB_TEAMS_FIELD_NAME: String = "codeowner_github_teams"
        const val CODEOWNER_GITHUB_TEAMS_FIELD_NUMBER: Int = 105
        const val DOC_TAG_PREFIX_FIELD_NAME: String = "doc_tag_prefix"
        const val DOC_TAG_PREFIX_FIELD_NUMBER: Int = 106
        const val ORGANIZATION_FIELD_NAME: String = "organization"
        const val ORGANIZATION_FIELD_NUMBER: Int = 107
        const val LIBRARY_SETTINGS_FIELD_NAME: String = "library_settings"
        /**
         * Numbers jump from 107 to 109, because 108 is not declared here. Keep tags unique when
         * adding fields.
         */
        const val LIBRARY_SETTINGS_FIELD_NUMBER: Int = 109
        const val PROTO_REFERENCE_DOCUMENTATION_URI_FIELD_NAME: String =
            "proto_reference_documentation_uri"
        const val PROTO_REFERENCE_DOCUMENTATION_URI_FIELD_NUMBER: Int = 110
    }
}
