package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Abstract class of [com.daldario.sisyphus.api.Page]
 */
abstract class PageSupport : ProtoSupport<Page, MutablePage>("google.api.Page") {
    /**
     * Resolved on first use by finding "Page" among the file's message types. first() throws if no
     * such entry exists.
     */
    override val descriptor: DescriptorProto by lazy {
        DocumentationFileMeta.descriptor.messageType.first { it.name == "Page" }
    }

    @InternalProtoApi
    override fun newMutable(): MutablePage = PageImpl()

    /**
     * Create an empty message of [google.api.Page].
     */
    operator fun invoke(): Page = newMutable()

    /**
     * Create an message of [google.api.Page] via kotlin dsl.
     */
    inline operator fun invoke(block: (MutablePage) -> Unit): Page = newMutable().apply(block)
}
