/*
 * Exposes MetricDescriptor's unit getter as a hand-built Kotlin property reference, with its name,
 * owner and JVM getter signature.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricDescriptor
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to [MetricDescriptor.unit].
 */
internal object MetricDescriptorImplUnitProperty : PropertyReference1() {
	
	override val name: String = "unit"
	
	override fun getSignature(): String = "getUnit()Ljava/lang/String;"
	
	override fun getOwner(): KDeclarationContainer = MetricDescriptor::class
	
	/**
	 * Any receiver that is null or is not a MetricDescriptor makes this cast throw.
	 */
	public override operator fun get(receiver: Any?): Any? = (receiver as MetricDescriptor).unit
}
