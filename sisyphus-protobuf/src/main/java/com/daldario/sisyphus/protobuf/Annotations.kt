package com.daldario.sisyphus.protobuf

/**
 * Marks a generated type with the full protobuf name it stands for, leading dot included.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ProtobufDefinition(val name: String)

/**
 * Marks classes and members that generated code uses among itself; callers go through the public
 * interfaces instead.
 */
@MustBeDocumented
annotation class InternalProtoApi
