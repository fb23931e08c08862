/*
 * Exercises three ANTLR grammars (filter, order and CEL) by parsing sample strings and walking the
 * trees with listeners. parse attaches one recording error listener to both the lexer and the
 * parser, so lexing and syntax errors end up in a single list, and then runs the chosen start
 * rule. Each positive test first asserts that this list is empty, then checks which listener
 * callbacks fire. The last test only requires at least one error for each malformed input.
 */
package com.daldario.sisyphus.grammar

import com.daldario.sisyphus.api.filtering.grammar.FilterBaseListener
import com.daldario.sisyphus.api.filtering.grammar.FilterLexer
import com.daldario.sisyphus.api.filtering.grammar.FilterParser
import com.daldario.sisyphus.api.ordering.grammar.OrderBaseListener
import com.daldario.sisyphus.api.ordering.grammar.OrderLexer
import com.daldario.sisyphus.api.ordering.grammar.OrderParser
import com.daldario.sisyphus.cel.grammar.CelLexer
import com.daldario.sisyphus.cel.grammar.CelListener
import com.daldario.sisyphus.cel.grammar.CelParser
import java.lang.reflect.Proxy
import org.antlr.v4.runtime.BaseErrorListener
import org.antlr.v4.runtime.CharStreams
import org.antlr.v4.runtime.CommonTokenStream
import org.antlr.v4.runtime.Lexer
import org.antlr.v4.runtime.Parser
import org.antlr.v4.runtime.RecognitionException
import org.antlr.v4.runtime.Recognizer
import org.antlr.v4.runtime.TokenStream
import org.antlr.v4.runtime.tree.ParseTree
import org.antlr.v4.runtime.tree.ParseTreeWalker
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GrammarTest {
    /**
     * errors is filled while rule() runs, so the list is complete by the time parse returns.
     */
    private class Parsed<T : ParseTree>(val tree: T, val errors: List<String>)

    /**
     * The caller builds the lexer around its input; newParser is a constructor reference and rule
     * picks the start rule, so one helper serves all three grammars.
     */
    private fun <P : Parser, T : ParseTree> parse(lexer: Lexer, newParser: (TokenStream) -> P, rule: P.() -> T): Parsed<T> {
        val errors = mutableListOf<String>()
        val recorder = object : BaseErrorListener() {
            override fun syntaxError(
                recognizer: Recognizer<*, *>?, symbol: Any?, line: Int, column: Int, msg: String?, e: RecognitionException?,
            ) {
                errors += "$line:$column $msg"
            }
        }
        /**
         * Removing the default listeners keeps errors off the console and leaves the recorder as
         * their only destination.
         */
        lexer.removeErrorListeners()
        lexer.addErrorListener(recorder)
        /**
         * CommonTokenStream pulls tokens from the lexer as the parser asks for them, so lexer
         * errors are also recorded during rule().
         */
        val parser = newParser(CommonTokenStream(lexer))
        parser.removeErrorListeners()
        parser.addErrorListener(recorder)
        return Parsed(parser.rule(), errors)
    }

    private fun filter(text: String) = parse(FilterLexer(CharStreams.fromString(text)), ::FilterParser) { filter() }

    private fun order(text: String) = parse(OrderLexer(CharStreams.fromString(text)), ::OrderParser) { start() }

    private fun cel(text: String) = parse(CelLexer(CharStreams.fromString(text)), ::CelParser) { start() }

    @Test
    fun filterListenerSeesRestrictionsCompositeMembersAndFunction() {
        // The input mixes a dotted field, AND, a parenthesized OR, NOT with the : operator, and a
        // bare call with arguments, so every overridden callback fires.
        val parsed = filter("""a.b = "x" AND (c > 3 OR NOT d:"y") f(1, 2)""")
        assertEquals(emptyList<String>(), parsed.errors)
        val seen = mutableListOf<String>()
        ParseTreeWalker.DEFAULT.walk(object : FilterBaseListener() {
            override fun enterRestriction(ctx: FilterParser.RestrictionContext) { seen += "restriction ${ctx.text}" }
            override fun enterComposite(ctx: FilterParser.CompositeContext) { seen += "composite" }
            override fun enterMember(ctx: FilterParser.MemberContext) { seen += "member ${ctx.text}" }
            override fun enterFunction(ctx: FilterParser.FunctionContext) { seen += "function ${ctx.name(0).text}" }
        }, parsed.tree)
        // The walk is depth-first: each restriction is entered before its members, and the
        // composite before the restrictions inside its parentheses. ctx.text joins token texts
        // without the whitespace, so a.b = "x" appears as a.b="x".
        assertEquals(
            listOf(
                "restriction a.b=\"x\"", "member a.b", "member \"x\"",
                "composite", "restriction c>3", "member c", "member 3", "restriction d:\"y\"", "member d", "member \"y\"",
                "restriction f(1,2)", "function f", "member 1", "member 2",
            ),
            seen,
        )
    }

    @Test
    fun orderGivesEachFieldWithItsDirection() {
        val parsed = order("a desc, b.c")
        assertEquals(emptyList<String>(), parsed.errors)
        val entries = mutableListOf<Pair<String, Boolean>>()
        ParseTreeWalker.DEFAULT.walk(object : OrderBaseListener() {
            // exitOrder fires once per comma-separated entry; DESC() is null when no direction was
            // written, so b.c maps to false.
            override fun exitOrder(ctx: OrderParser.OrderContext) { entries += ctx.field().text to (ctx.DESC() != null) }
        }, parsed.tree)
        assertEquals(listOf("a" to true, "b.c" to false), entries)
    }

    @Test
    fun celListenerSeesTernaryCallIndexAndMap() {
        val parsed = cel("""size(xs[0]) > 1 ? {"k": a.f(1u, 2.5)} : {}""")
        assertEquals(emptyList<String>(), parsed.errors)
        // Two conditionalOr children show that ?: was parsed as a ternary, instead of parsing
        // stopping after the comparison.
        assertEquals(2, parsed.tree.expr().conditionalOr().size)
        val seen = mutableSetOf<String>()
        // A dynamic proxy implements every CelListener method at once and records each name
        // called, so no method needs its own override; returning null suits listener methods that
        // return nothing.
        val listener = Proxy.newProxyInstance(CelListener::class.java.classLoader, arrayOf(CelListener::class.java)) { _, method, _ ->
            seen += method.name
            null
        } as CelListener
        ParseTreeWalker.DEFAULT.walk(listener, parsed.tree)
        val expected = listOf("enterExpr", "enterIdentOrGlobalCall", "enterIndex", "enterCreateStruct", "enterMapInitializerList", "enterSelectOrCall", "enterUint", "enterDouble")
        // containsAll checks only presence, not order or count; the message lists the expected
        // names that were not seen.
        assertTrue(seen.containsAll(expected), "missing ${expected - seen}")
    }

    @Test
    fun malformedInputIsReported() {
        // Each input is cut short or repeated: an unclosed parenthesis, a doubled direction, and a
        // ternary without its : branch.
        assertTrue(filter("a = (b").errors.isNotEmpty())
        assertTrue(order("a desc desc").errors.isNotEmpty())
        assertTrue(cel("a ? b").errors.isNotEmpty())
    }
}
