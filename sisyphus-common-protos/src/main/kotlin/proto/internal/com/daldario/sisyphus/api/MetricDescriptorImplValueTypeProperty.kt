/*
 * Exposes MetricDescriptor's valueType getter as a hand-built Kotlin property reference, with its
 * name, owner and JVM signature.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricDescriptor
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to [MetricDescriptor.valueType].
 */
internal object MetricDescriptorImplValueTypeProperty : PropertyReference1() {
	
	override val name: String = "valueType"
	
	/**
	 * The ${'$'} escape yields a literal dollar sign, naming the nested ValueType enum by its
	 * binary name.
	 */
	override fun getSignature(): String = "getValueType()Lcom/daldario/sisyphus/api/MetricDescriptor${'$'}ValueType;"
	
	override fun getOwner(): KDeclarationContainer = MetricDescriptor::class
	
	/**
	 * Any receiver that is null or is not a MetricDescriptor makes this cast throw.
	 */
	public override operator fun get(receiver: Any?): Any? = (receiver as MetricDescriptor).valueType
}
