/*
 * Reflective reference to the enums property of Service.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Service
import kotlin.reflect.KProperty1

internal val serviceEnumsProperty: KProperty1<Service, List<*>> = Service::enums
