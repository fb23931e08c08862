package com.daldario.sisyphus.protobuf

import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Support of one protobuf definition (file, message, enum, service or extension): its full name,
 * its descriptor and the definitions declared inside it.
 */
abstract class ProtoSupport<D : Message<*, *>> {
    abstract val name: String

    abstract val descriptor: D

    open fun children(): Array<ProtoSupport<*>> = arrayOf()
}

/**
 * Support of one .proto file. Its descriptor is the serialized FileDescriptorProto that ships as a
 * classpath resource.
 */
abstract class FileSupport : ProtoSupport<FileDescriptorProto>() {
    protected fun readDescriptor(path: String): FileDescriptorProto {
        val stream = FileSupport::class.java.classLoader.getResourceAsStream(path)
            ?: throw IllegalStateException("Descriptor resource '$path' not found.")
        return stream.use { FileDescriptorProto.parse(it.readBytes()) }
    }
}

/**
 * Support of a message type: creates its mutable implementation and parses it.
 */
abstract class MessageSupport<T : Message<T, TM>, TM : MutableMessage<T, TM>> : ProtoSupport<DescriptorProto>() {
    abstract val parent: ProtoSupport<*>

    @InternalProtoApi
    abstract fun newMutable(): TM

    /**
     * Builds a message by applying [block] to a new mutable one.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(block: TM.() -> Unit = {}): T = newMutable().apply(block) as T

    @Suppress("UNCHECKED_CAST")
    fun parse(data: ByteArray): T = parse(ByteArrayInputStream(data), data.size)

    @Suppress("UNCHECKED_CAST")
    fun parse(input: InputStream, size: Int): T {
        return newMutable().apply { readFrom(Reader(input), size) } as T
    }
}

/**
 * Support of an enum type: finds its constants by number and by proto name.
 */
abstract class EnumSupport<T : ProtoEnum<T>> : ProtoSupport<EnumDescriptorProto>() {
    abstract val parent: ProtoSupport<*>

    abstract fun values(): Array<T>

    /**
     * The default constant: the one numbered 0, else the first.
     */
    operator fun invoke(): T = values().firstOrNull { it.number == 0 } ?: values().first()

    /**
     * The constant with this number; a number no constant has gives the default.
     */
    operator fun invoke(number: Int): T = values().firstOrNull { it.number == number } ?: invoke()

    operator fun invoke(proto: String): T = values().firstOrNull { it.proto == proto }
        ?: throw IllegalArgumentException("Enum '$name' has no value '$proto'.")
}

/**
 * A constant of a generated enum: its number on the wire and its name in the .proto file.
 */
interface ProtoEnum<T : ProtoEnum<T>> {
    val number: Int

    val proto: String

    fun support(): EnumSupport<T>
}

/**
 * Support of a gRPC service definition.
 */
abstract class ServiceSupport : ProtoSupport<ServiceDescriptorProto>() {
    abstract val parent: ProtoSupport<*>
}

/**
 * Support of an extension field: its number, the message it extends, and how its value is read and
 * written.
 */
abstract class ExtensionSupport<T> : ProtoSupport<FieldDescriptorProto>() {
    abstract val number: Int

    abstract val parent: ProtoSupport<*>

    abstract val extendee: MessageSupport<*, *>

    /**
     * The value an unset extension reads as.
     */
    abstract fun default(): T?

    /**
     * Writes the value, tag included.
     */
    abstract fun write(writer: Writer, value: T)

    @InternalProtoApi
    abstract fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<T>?): MessageExtension<T>

    fun wrap(value: T): MessageExtension<T> = MessageExtension(this, value)
}

/**
 * The value of one extension field set on a message.
 */
class MessageExtension<T>(val extension: ExtensionSupport<T>, val value: T) {
    fun write(writer: Writer) {
        extension.write(writer, value)
    }
}

/**
 * The value of a oneof: one of the generated cases, each holding the value of its field.
 */
interface OneOfValue<T> {
    val value: T
}

/**
 * Registers the definitions of one module with [ProtoReflection]. The runtime finds every
 * booster listed in META-INF/services/com.daldario.sisyphus.protobuf.ProtobufBooster and runs it.
 */
interface ProtobufBooster {
    operator fun invoke(reflection: ProtoReflection)
}
