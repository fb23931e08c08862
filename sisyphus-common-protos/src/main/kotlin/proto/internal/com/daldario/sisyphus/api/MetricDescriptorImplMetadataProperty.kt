/*
 * Exposes MetricDescriptor's metadata getter as a hand-built Kotlin property reference, with its
 * name, owner and JVM signature.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricDescriptor
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer

/**
 * Property reference to [MetricDescriptor.metadata].
 */
internal object MetricDescriptorImplMetadataProperty :
		PropertyReference1() {
	
	override val name: String = "metadata"
	
	/**
	 * The ${'$'} escape puts a literal dollar sign into the string, which forms the binary name of
	 * the nested metadata class.
	 */
	override fun getSignature(): String =
			"getMetadata()Lcom/daldario/sisyphus/api/MetricDescriptor${'$'}MetricDescriptorMetadata;"
	
	/**
	 * Any receiver that is null or is not a MetricDescriptor makes the cast in get throw.
	 */
	override fun getOwner(): KDeclarationContainer = MetricDescriptor::class
	
	public override operator fun get(receiver: Any?): Any? =
			(receiver as MetricDescriptor).metadata
}
