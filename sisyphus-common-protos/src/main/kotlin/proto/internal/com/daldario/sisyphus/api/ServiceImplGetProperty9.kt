/*
 * Reflective reference to the nullable documentation property of Service.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.Service
import kotlin.reflect.KProperty1

internal val serviceDocumentationProperty: KProperty1<Service, Documentation?> = Service::documentation
