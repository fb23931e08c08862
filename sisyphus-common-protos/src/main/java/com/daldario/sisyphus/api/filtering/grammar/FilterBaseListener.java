/*
 * Supplies empty callbacks for every node type of the filter parse tree, so a listener that needs
 * only a few node types can extend this class instead of implementing all of FilterListener. A
 * ParseTreeWalker makes the calls depth-first. For each rule node it calls enterEveryRule, then
 * the node's own enter callback, then the node's children, then the node's exit callback, and
 * finally exitEveryRule. The class has no fields, so an instance carries nothing from one walk to
 * the next unless a subclass adds state.
 */
package com.daldario.sisyphus.api.filtering.grammar;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Any method added to FilterListener must also be given a body here, or this class and every
 * subclass that relies on it will stop compiling.
 */
public class FilterBaseListener implements FilterListener {
    /**
     * On a walk that starts at a FilterContext root, enterFilter is the first node-specific
     * callback and exitFilter is the last. That makes this pair the place to set up and finish
     * per-filter results.
     */
    @Override
    public void enterFilter(FilterParser.FilterContext ctx) {
    }

    @Override
    public void exitFilter(FilterParser.FilterContext ctx) {
    }

    @Override
    public void enterExpression(FilterParser.ExpressionContext ctx) {
    }

    @Override
    public void exitExpression(FilterParser.ExpressionContext ctx) {
    }

    @Override
    public void enterSequence(FilterParser.SequenceContext ctx) {
    }

    @Override
    public void exitSequence(FilterParser.SequenceContext ctx) {
    }

    @Override
    public void enterFactor(FilterParser.FactorContext ctx) {
    }

    @Override
    public void exitFactor(FilterParser.FactorContext ctx) {
    }

    @Override
    public void enterTerm(FilterParser.TermContext ctx) {
    }

    @Override
    public void exitTerm(FilterParser.TermContext ctx) {
    }

    /**
     * A subclass that builds a result from these nodes should override the exit method, because by
     * then every child node has already been visited.
     */
    @Override
    public void enterRestrictionExpr(FilterParser.RestrictionExprContext ctx) {
    }

    @Override
    public void exitRestrictionExpr(FilterParser.RestrictionExprContext ctx) {
    }

    @Override
    public void enterCompositeExpr(FilterParser.CompositeExprContext ctx) {
    }

    @Override
    public void exitCompositeExpr(FilterParser.CompositeExprContext ctx) {
    }

    @Override
    public void enterRestriction(FilterParser.RestrictionContext ctx) {
    }

    @Override
    public void exitRestriction(FilterParser.RestrictionContext ctx) {
    }

    @Override
    public void enterFucntionExpr(FilterParser.FucntionExprContext ctx) {
    }

    @Override
    public void exitFucntionExpr(FilterParser.FucntionExprContext ctx) {
    }

    @Override
    public void enterMemberExpr(FilterParser.MemberExprContext ctx) {
    }

    @Override
    public void exitMemberExpr(FilterParser.MemberExprContext ctx) {
    }

    @Override
    public void enterMember(FilterParser.MemberContext ctx) {
    }

    @Override
    public void exitMember(FilterParser.MemberContext ctx) {
    }

    @Override
    public void enterFunction(FilterParser.FunctionContext ctx) {
    }

    @Override
    public void exitFunction(FilterParser.FunctionContext ctx) {
    }

    @Override
    public void enterComparator(FilterParser.ComparatorContext ctx) {
    }

    @Override
    public void exitComparator(FilterParser.ComparatorContext ctx) {
    }

    @Override
    public void enterComposite(FilterParser.CompositeContext ctx) {
    }

    @Override
    public void exitComposite(FilterParser.CompositeContext ctx) {
    }

    @Override
    public void enterValue(FilterParser.ValueContext ctx) {
    }

    @Override
    public void exitValue(FilterParser.ValueContext ctx) {
    }

    @Override
    public void enterField(FilterParser.FieldContext ctx) {
    }

    @Override
    public void exitField(FilterParser.FieldContext ctx) {
    }

    @Override
    public void enterName(FilterParser.NameContext ctx) {
    }

    @Override
    public void exitName(FilterParser.NameContext ctx) {
    }

    @Override
    public void enterArgList(FilterParser.ArgListContext ctx) {
    }

    @Override
    public void exitArgList(FilterParser.ArgListContext ctx) {
    }

    @Override
    public void enterArgComparableExpr(FilterParser.ArgComparableExprContext ctx) {
    }

    @Override
    public void exitArgComparableExpr(FilterParser.ArgComparableExprContext ctx) {
    }

    @Override
    public void enterArgCompositeExpr(FilterParser.ArgCompositeExprContext ctx) {
    }

    @Override
    public void exitArgCompositeExpr(FilterParser.ArgCompositeExprContext ctx) {
    }

    @Override
    public void enterKeyword(FilterParser.KeywordContext ctx) {
    }

    @Override
    public void exitKeyword(FilterParser.KeywordContext ctx) {
    }

    /**
     * Runs for every rule node in addition to the node-specific callbacks, so an override here
     * sees each node once on the way down and once, through exitEveryRule, on the way up.
     */
    @Override
    public void enterEveryRule(ParserRuleContext ctx) {
    }

    @Override
    public void exitEveryRule(ParserRuleContext ctx) {
    }

    /**
     * Called once for each token leaf of the tree; the empty body ignores them.
     */
    @Override
    public void visitTerminal(TerminalNode node) {
    }

    /**
     * Receives the nodes the parser inserts while recovering from syntax errors. With this empty
     * body such a tree is walked without complaint, so a subclass that must reject bad input has
     * to override this method or check for errors before walking.
     */
    @Override
    public void visitErrorNode(ErrorNode node) {
    }
}
