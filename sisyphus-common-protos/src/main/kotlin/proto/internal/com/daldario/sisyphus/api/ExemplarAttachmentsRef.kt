/*
 * Unbound reference to Distribution.Exemplar.attachments, read by passing an Exemplar receiver.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val ExemplarAttachmentsRef = Distribution.Exemplar::attachments
