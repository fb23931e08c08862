/*
 * Gives empty bodies for every OrderListener callback, so an ordering listener can extend this
 * class and override only the node types it handles. The class has no fields, so an instance holds
 * no state between walks.
 */
package com.daldario.sisyphus.api.ordering.grammar;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class OrderBaseListener implements OrderListener {
    @Override
    public void enterStart(OrderParser.StartContext ctx) {
    }

    @Override
    public void exitStart(OrderParser.StartContext ctx) {
    }

    @Override
    public void enterExpr(OrderParser.ExprContext ctx) {
    }

    @Override
    public void exitExpr(OrderParser.ExprContext ctx) {
    }

    @Override
    public void enterOrder(OrderParser.OrderContext ctx) {
    }

    @Override
    public void exitOrder(OrderParser.OrderContext ctx) {
    }

    @Override
    public void enterField(OrderParser.FieldContext ctx) {
    }

    @Override
    public void exitField(OrderParser.FieldContext ctx) {
    }

    /**
     * These generic hooks run for each rule node around its node-specific enter and exit calls, so
     * an override here sees every node type.
     */
    @Override
    public void enterEveryRule(ParserRuleContext ctx) {
    }

    @Override
    public void exitEveryRule(ParserRuleContext ctx) {
    }

    @Override
    public void visitTerminal(TerminalNode node) {
    }

    @Override
    public void visitErrorNode(ErrorNode node) {
    }
}
