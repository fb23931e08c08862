package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.PostalAddress

/**
 * Companion object of [PostalAddress], provide ability to work with static members.
 */
abstract class PostalAddressSupport : ProtoSupport<PostalAddress, MutablePostalAddress>(
    "google.type.PostalAddress"
) {
    @InternalProtoApi
    override fun newMutable(): MutablePostalAddress {
        // Every call builds a fresh [PostalAddressImpl], so instances never share state.
        return PostalAddressImpl()
    }

    /**
     * The [DescriptorProto] of [PostalAddress].
     */
    val descriptor: DescriptorProto by lazy {
        // Computed once on first use; first throws NoSuchElementException if no message is named
        // PostalAddress.
        PostalAddressFileMeta.descriptor.messageType.first { it.name == "PostalAddress" }
    }

    /**
     * Create new instance of [PostalAddress].
     *
     * @return A new instance of [PostalAddress].
     */
    operator fun invoke(): PostalAddress {
        // The result is typed as read-only [PostalAddress], though the object underneath is
        // mutable.
        return newMutable()
    }

    /**
     * Create new instance and initialize fields of [PostalAddress].
     *
     * @param block A block of code to initialize the instance.
     * @return A new instance of [PostalAddress] and initialized by [block].
     */
    operator fun invoke(block: MutablePostalAddress.() -> Unit): PostalAddress {
        val instance = newMutable()
        // The block runs before the instance is returned, so callers only see it initialized.
        block.invoke(instance)
        return instance
    }
}
