/*
 * Writable form of Publishing. The single-valued fields are vars: the URI strings, apiShortName,
 * githubLabel, docTagPrefix and the organization enum. methodSettings, codeownerGithubTeams and
 * librarySettings are vals holding MutableLists, so they are edited in place rather than
 * reassigned. Every field has a clear method.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibraryOrganization
import com.daldario.sisyphus.api.ClientLibrarySettings
import com.daldario.sisyphus.api.MethodSettings
import com.daldario.sisyphus.api.Publishing
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutablePublishing :
  MutableMessage<Publishing, MutablePublishing>,
  Publishing {
  public override val methodSettings: MutableList<MethodSettings>

  public override var newIssueUri: String

  public override var documentationUri: String

  public override var apiShortName: String

  public override var githubLabel: String

  public override val codeownerGithubTeams: MutableList<String>

  public override var docTagPrefix: String

  public override var organization: ClientLibraryOrganization

  public override val librarySettings: MutableList<ClientLibrarySettings>

  public override var protoReferenceDocumentationUri: String

  /**
   * The three list clears return a non-null MutableList. Every single-valued clear below returns a
   * nullable type, so callers must handle null.
   */
  public fun clearMethodSettings(): MutableList<MethodSettings>

  public fun clearNewIssueUri(): String?

  public fun clearDocumentationUri(): String?

  public fun clearApiShortName(): String?

  public fun clearGithubLabel(): String?

  public fun clearCodeownerGithubTeams(): MutableList<String>

  public fun clearDocTagPrefix(): String?

  public fun clearOrganization(): ClientLibraryOrganization?

  public fun clearLibrarySettings(): MutableList<ClientLibrarySettings>

  public fun clearProtoReferenceDocumentationUri(): String?
}
