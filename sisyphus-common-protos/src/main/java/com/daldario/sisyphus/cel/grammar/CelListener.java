/*
 * Declares an enter and an exit callback for each node context type of the CEL parse tree, for use
 * with a ParseTreeWalker that walks depth-first. Each enter call comes before the node's
 * descendants are visited and each exit call comes after them. Exit methods are the first point at
 * which every child's callbacks have run, so they are where child results can be combined.
 */
package com.daldario.sisyphus.cel.grammar;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * No default methods are declared, so implementing this interface directly requires a body for
 * every method here plus the four from ParseTreeListener.
 */
public interface CelListener extends ParseTreeListener {
  /**
   * When a walk begins at a StartContext, enterStart comes before every other node-specific
   * callback and exitStart comes after them all.
   */
  void enterStart(CelParser.StartContext ctx);

  void exitStart(CelParser.StartContext ctx);

  void enterExpr(CelParser.ExprContext ctx);

  void exitExpr(CelParser.ExprContext ctx);

  void enterConditionalOr(CelParser.ConditionalOrContext ctx);

  void exitConditionalOr(CelParser.ConditionalOrContext ctx);

  void enterConditionalAnd(CelParser.ConditionalAndContext ctx);

  void exitConditionalAnd(CelParser.ConditionalAndContext ctx);

  void enterRelation(CelParser.RelationContext ctx);

  void exitRelation(CelParser.RelationContext ctx);

  void enterCalc(CelParser.CalcContext ctx);

  void exitCalc(CelParser.CalcContext ctx);

  void enterMemberExpr(CelParser.MemberExprContext ctx);

  void exitMemberExpr(CelParser.MemberExprContext ctx);

  void enterLogicalNot(CelParser.LogicalNotContext ctx);

  void exitLogicalNot(CelParser.LogicalNotContext ctx);

  void enterNegate(CelParser.NegateContext ctx);

  void exitNegate(CelParser.NegateContext ctx);

  void enterSelectOrCall(CelParser.SelectOrCallContext ctx);

  void exitSelectOrCall(CelParser.SelectOrCallContext ctx);

  void enterPrimaryExpr(CelParser.PrimaryExprContext ctx);

  void exitPrimaryExpr(CelParser.PrimaryExprContext ctx);

  void enterIndex(CelParser.IndexContext ctx);

  void exitIndex(CelParser.IndexContext ctx);

  void enterCreateMessage(CelParser.CreateMessageContext ctx);

  void exitCreateMessage(CelParser.CreateMessageContext ctx);

  void enterIdentOrGlobalCall(CelParser.IdentOrGlobalCallContext ctx);

  void exitIdentOrGlobalCall(CelParser.IdentOrGlobalCallContext ctx);

  void enterNested(CelParser.NestedContext ctx);

  void exitNested(CelParser.NestedContext ctx);

  void enterCreateList(CelParser.CreateListContext ctx);

  void exitCreateList(CelParser.CreateListContext ctx);

  void enterCreateStruct(CelParser.CreateStructContext ctx);

  void exitCreateStruct(CelParser.CreateStructContext ctx);

  void enterConstantLiteral(CelParser.ConstantLiteralContext ctx);

  void exitConstantLiteral(CelParser.ConstantLiteralContext ctx);

  void enterExprList(CelParser.ExprListContext ctx);

  void exitExprList(CelParser.ExprListContext ctx);

  void enterFieldInitializerList(CelParser.FieldInitializerListContext ctx);

  void exitFieldInitializerList(CelParser.FieldInitializerListContext ctx);

  void enterMapInitializerList(CelParser.MapInitializerListContext ctx);

  void exitMapInitializerList(CelParser.MapInitializerListContext ctx);

  /**
   * The literal callbacks receive contexts whose token text is still the raw source text; any
   * conversion to a numeric, string or byte value is left to the implementation.
   */
  void enterInt(CelParser.IntContext ctx);

  void exitInt(CelParser.IntContext ctx);

  void enterUint(CelParser.UintContext ctx);

  void exitUint(CelParser.UintContext ctx);

  void enterDouble(CelParser.DoubleContext ctx);

  void exitDouble(CelParser.DoubleContext ctx);

  void enterString(CelParser.StringContext ctx);

  void exitString(CelParser.StringContext ctx);

  void enterBytes(CelParser.BytesContext ctx);

  void exitBytes(CelParser.BytesContext ctx);

  void enterBoolTrue(CelParser.BoolTrueContext ctx);

  void exitBoolTrue(CelParser.BoolTrueContext ctx);

  void enterBoolFalse(CelParser.BoolFalseContext ctx);

  void exitBoolFalse(CelParser.BoolFalseContext ctx);

  void enterNull(CelParser.NullContext ctx);

  void exitNull(CelParser.NullContext ctx);
}
