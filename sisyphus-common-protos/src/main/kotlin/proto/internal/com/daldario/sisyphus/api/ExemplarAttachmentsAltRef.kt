/*
 * Unbound reference to Distribution.Exemplar.attachments, declared identically to
 * ExemplarAttachmentsRef.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val ExemplarAttachmentsAltRef = Distribution.Exemplar::attachments
