package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.ExprSupport
import com.daldario.sisyphus.type.internal.MutableExpr

/**
 * Represents a textual expression in the Common Expression Language (CEL)
 * syntax. CEL is a C-like expression language.
 *
 * Example (Comparison):
 *
 * title: "Summary size limit"
 * description: "Determines if a summary is less than 100 chars"
 * expression: "document.summary.size() < 100"
 *
 * Example (Equality):
 *
 * title: "Requestor is owner"
 * description: "Determines if requestor is the document owner"
 * expression: "document.owner == request.auth.claims.email"
 *
 * Example (Logic):
 *
 * title: "Public documents"
 * description: "Determine whether the document should be publicly visible"
 * expression: "document.type != 'private' && document.type != 'internal'"
 *
 * Example (Data Manipulation):
 *
 * title: "Notification string"
 * description: "Create a notification string with a timestamp."
 * expression: "'New message received at ' + string(document.create_time)"
 *
 * The exact variables and functions that may be referenced within an expression
 * are determined by the service that evaluates it. See the service
 * documentation for additional information.
 *
 * Protobuf type `google.type.Expr`
 */
@ProtobufDefinition(name = ".google.type.Expr")
public interface Expr : Message<Expr, MutableExpr> {
  /**
   * Textual representation of an expression in Common Expression Language
   * syntax.
   *
   * `string expression = 1;`
   */
  public val expression: String

  /**
   * Optional. Title for the expression, i.e. a short string describing
   * its purpose. This can be used e.g. in UIs which allow to enter the
   * expression.
   *
   * `string title = 2;`
   */
  public val title: String

  /**
   * Optional. Description of the expression. This is a longer text which
   * describes the expression, e.g. when hovered over it in a UI.
   *
   * `string description = 3;`
   */
  public val description: String

  /**
   * Optional. String indicating the location of the expression for error
   * reporting, e.g. a file name and a position in the file.
   *
   * `string location = 4;`
   */
  public val location: String

  /**
   * Returns true if field [expression] is set.
   *
   * `string expression = 1;`
   */
  public fun hasExpression(): Boolean

  /**
   * Returns true if field [title] is set.
   *
   * `string title = 2;`
   */
  public fun hasTitle(): Boolean

  /**
   * Returns true if field [description] is set.
   *
   * `string description = 3;`
   */
  public fun hasDescription(): Boolean

  /**
   * Returns true if field [location] is set.
   *
   * `string location = 4;`
   */
  public fun hasLocation(): Boolean

  /**
   * Only expression carries the CEL text to evaluate. title, description and location are optional
   * and serve display and error reporting. Which variables and functions an expression may use
   * depends on the evaluating service.
   */
  public companion object : ExprSupport() {
    public const val EXPRESSION_FIELD_NAME: String = "expression"

    /**
     * The field numbers are wire tags and must stay fixed.
     */
    public const val EXPRESSION_FIELD_NUMBER: Int = 1

    public const val TITLE_FIELD_NAME: String = "title"

    public const val TITLE_FIELD_NUMBER: Int = 2

    public const val DESCRIPTION_FIELD_NAME: String = "description"

    public const val DESCRIPTION_FIELD_NUMBER: Int = 3

    /**
     * location points at where the expression came from, such as a file name and position, so
     * errors can be reported against it.
     */
    public const val LOCATION_FIELD_NAME: String = "location"

    public const val LOCATION_FIELD_NUMBER: Int = 4
  }
}
