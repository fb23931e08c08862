/*
 * Lists the enter and exit callbacks a ParseTreeWalker makes for the node types of an ordering
 * parse tree; each exit call comes after all of that node's descendants have been visited.
 */
package com.daldario.sisyphus.api.ordering.grammar;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface OrderListener extends ParseTreeListener {
    void enterStart(OrderParser.StartContext ctx);
    void exitStart(OrderParser.StartContext ctx);

    void enterExpr(OrderParser.ExprContext ctx);
    void exitExpr(OrderParser.ExprContext ctx);

    void enterOrder(OrderParser.OrderContext ctx);
    void exitOrder(OrderParser.OrderContext ctx);

    void enterField(OrderParser.FieldContext ctx);
    void exitField(OrderParser.FieldContext ctx);
}
