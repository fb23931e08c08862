package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.ApiSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableApi

/**
 * Api is a light-weight descriptor for an API Interface.
 *
 * Interfaces are also described as "protocol buffer services" in some contexts,
 * such as by the "service" keyword in a .proto file, but they are different
 * from API Services, which represent a concrete implementation of an interface
 * as opposed to simply a description of methods and bindings.
 */
@ProtobufDefinition(name = ".google.protobuf.Api")
interface Api : Message<Api, MutableApi> {
  /**
   * The fully qualified name of this interface, including package name
   * followed by the interface's simple name.
   */
  val name: String

  /**
   * The methods of this interface, in unspecified order.
   */
  val methods: List<Method>

  /**
   * Any metadata attached to the interface.
   */
  val options: List<Option>

  /**
   * A version string for this interface. If specified, must have the form
   * `major-version.minor-version`, as in `1.10`. If the minor version is
   * omitted, it defaults to zero. If the entire version field is empty, the
   * major version is derived from the package name.
   */
  val version: String

  /**
   * Source context for the protocol buffer service represented by this
   * message.
   */
  val sourceContext: SourceContext?

  /**
   * Included interfaces. See [Mixin].
   */
  val mixins: List<Mixin>

  /**
   * The source syntax of the service.
   */
  val syntax: Syntax

  fun hasName(): Boolean

  fun hasMethods(): Boolean

  fun hasOptions(): Boolean

  fun hasVersion(): Boolean

  fun hasSourceContext(): Boolean

  fun hasMixins(): Boolean

  fun hasSyntax(): Boolean

  companion object : ApiSupport() {
    const val NAME_FIELD_NAME = "name"

    const val NAME_FIELD_NUMBER = 1

    const val METHODS_FIELD_NAME = "methods"

    const val METHODS_FIELD_NUMBER = 2

    const val OPTIONS_FIELD_NAME = "options"

    const val OPTIONS_FIELD_NUMBER = 3

    const val VERSION_FIELD_NAME = "version"

    const val VERSION_FIELD_NUMBER = 4

    const val SOURCE_CONTEXT_FIELD_NAME = "source_context"

    const val SOURCE_CONTEXT_FIELD_NUMBER = 5

    const val MIXINS_FIELD_NAME = "mixins"

    const val MIXINS_FIELD_NUMBER = 6

    const val SYNTAX_FIELD_NAME = "syntax"

    const val SYNTAX_FIELD_NUMBER = 7
  }
}
