/*
 * Declares the callbacks a ParseTreeWalker invokes while walking a filter parse tree: one enter
 * and one exit method per node context type, on top of the generic callbacks inherited from
 * ParseTreeListener. Each node's enter method runs before any of its descendants are visited and
 * its exit method runs after all of them. Exit methods are therefore where results from child
 * nodes can be combined.
 */
package com.daldario.sisyphus.api.filtering.grammar;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * Implementing this interface directly requires a body for every method, including the four
 * inherited from ParseTreeListener; FilterBaseListener supplies empty ones.
 */
public interface FilterListener extends ParseTreeListener {
    /**
     * The walker passes the same context object to enterFilter and later to exitFilter, so
     * per-node state can be keyed on it.
     */
    void enterFilter(FilterParser.FilterContext ctx);
    void exitFilter(FilterParser.FilterContext ctx);

    void enterExpression(FilterParser.ExpressionContext ctx);
    void exitExpression(FilterParser.ExpressionContext ctx);

    void enterSequence(FilterParser.SequenceContext ctx);
    void exitSequence(FilterParser.SequenceContext ctx);

    void enterFactor(FilterParser.FactorContext ctx);
    void exitFactor(FilterParser.FactorContext ctx);

    void enterTerm(FilterParser.TermContext ctx);
    void exitTerm(FilterParser.TermContext ctx);

    void enterRestrictionExpr(FilterParser.RestrictionExprContext ctx);
    void exitRestrictionExpr(FilterParser.RestrictionExprContext ctx);

    void enterCompositeExpr(FilterParser.CompositeExprContext ctx);
    void exitCompositeExpr(FilterParser.CompositeExprContext ctx);

    void enterRestriction(FilterParser.RestrictionContext ctx);
    void exitRestriction(FilterParser.RestrictionContext ctx);

    void enterFucntionExpr(FilterParser.FucntionExprContext ctx);
    void exitFucntionExpr(FilterParser.FucntionExprContext ctx);

    void enterMemberExpr(FilterParser.MemberExprContext ctx);
    void exitMemberExpr(FilterParser.MemberExprContext ctx);

    void enterMember(FilterParser.MemberContext ctx);
    void exitMember(FilterParser.MemberContext ctx);

    void enterFunction(FilterParser.FunctionContext ctx);
    void exitFunction(FilterParser.FunctionContext ctx);

    void enterComparator(FilterParser.ComparatorContext ctx);
    void exitComparator(FilterParser.ComparatorContext ctx);

    void enterComposite(FilterParser.CompositeContext ctx);
    void exitComposite(FilterParser.CompositeContext ctx);

    void enterValue(FilterParser.ValueContext ctx);
    void exitValue(FilterParser.ValueContext ctx);

    void enterField(FilterParser.FieldContext ctx);
    void exitField(FilterParser.FieldContext ctx);

    void enterName(FilterParser.NameContext ctx);
    void exitName(FilterParser.NameContext ctx);

    void enterArgList(FilterParser.ArgListContext ctx);
    void exitArgList(FilterParser.ArgListContext ctx);

    void enterArgComparableExpr(FilterParser.ArgComparableExprContext ctx);
    void exitArgComparableExpr(FilterParser.ArgComparableExprContext ctx);

    void enterArgCompositeExpr(FilterParser.ArgCompositeExprContext ctx);
    void exitArgCompositeExpr(FilterParser.ArgCompositeExprContext ctx);

    void enterKeyword(FilterParser.KeywordContext ctx);
    void exitKeyword(FilterParser.KeywordContext ctx);
}
