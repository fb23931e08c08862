/*
 * Supplies the name, getter signature, owner class and value of the responseSize field as fixed
 * answers for a one-receiver property reference.
 */
package proto.internal.com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.HttpRequest
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to HttpRequest.responseSize, read without reflection.
internal object HttpRequestImplResponseSizeProperty : PropertyReference1() {
  override val name: String
    get() = "responseSize"

  /**
   * The J means the getter returns a primitive long, and get returns it boxed as a Long.
   */
  override fun getSignature(): String = "getResponseSize()J"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRequest::class.java)

  /**
   * The cast throws if the receiver is null or not an HttpRequest.
   */
  override fun get(receiver: Any?): Any? = (receiver as HttpRequest).responseSize
}
