package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.MutableMessage
import io.grpc.MethodDescriptor
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * A gRPC marshaller of this message type: messages go on the wire as [Message.toProto] gives them
 * and come back through the support's parse.
 */
fun <T : Message<T, TM>, TM : MutableMessage<T, TM>> MessageSupport<T, TM>.marshaller(): MethodDescriptor.Marshaller<T> {
    return ProtoMarshaller(this)
}

private class ProtoMarshaller<T : Message<T, TM>, TM : MutableMessage<T, TM>>(
    private val support: MessageSupport<T, TM>
) : MethodDescriptor.Marshaller<T> {
    override fun stream(value: T): InputStream = ByteArrayInputStream(value.toProto())

    override fun parse(stream: InputStream): T = stream.use { support.parse(it.readBytes()) }
}
