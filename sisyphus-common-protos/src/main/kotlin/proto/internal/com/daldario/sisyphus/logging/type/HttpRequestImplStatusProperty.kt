/*
 * Supplies the name, getter signature, owner class and value of the status field as fixed answers
 * for a one-receiver property reference.
 */
package proto.internal.com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.HttpRequest
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Property reference to HttpRequest.status, read without reflection.
internal object HttpRequestImplStatusProperty : PropertyReference1() {
  override val name: String
    get() = "status"

  override fun getSignature(): String = "getStatus()I"

  override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(HttpRequest::class.java)

  /**
   * The cast throws if the receiver is null or not an HttpRequest.
   */
  override fun get(receiver: Any?): Any? = (receiver as HttpRequest).status
}
