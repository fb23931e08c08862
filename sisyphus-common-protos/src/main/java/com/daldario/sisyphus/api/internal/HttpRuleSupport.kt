/*
 * Support object for HttpRule: it names the message, finds its descriptor inside the http.proto
 * file descriptor, points to HttpMetadata as its parent and creates HttpRuleImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class HttpRuleSupport : MessageSupport<HttpRule, MutableHttpRule>() {
    public override val name: String
        get() = ".google.api.HttpRule"

    public override val descriptor: DescriptorProto by lazy {
        // The lookup runs once, on first access; first throws NoSuchElementException if the file
        // has no message named HttpRule.
        HttpMetadata.descriptor.messageType.first { it.name == "HttpRule" }
    }

    public override val parent: FileSupport
        get() = HttpMetadata

    @InternalProtoApi
    public override fun newMutable(): MutableHttpRule = HttpRuleImpl()
}
