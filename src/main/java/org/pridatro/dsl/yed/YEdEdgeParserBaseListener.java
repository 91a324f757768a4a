/*
 * Gives an empty body to every callback of the edge-label listener, so a subclass handed to an
 * ANTLR ParseTreeWalker overrides only the rules it cares about and inherits no-ops for the rest.
 * During a walk, each rule node triggers its enter method before its children are visited and its
 * exit method after them. A subclass can therefore open state on enter and close it on the
 * matching exit.
 */
package org.pridatro.dsl.yed;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class YEdEdgeParserBaseListener implements YEdEdgeParserListener {


	@Override public void enterReqtag(@NotNull YEdEdgeParser.ReqtagContext ctx) { }


	@Override public void exitReqtag(@NotNull YEdEdgeParser.ReqtagContext ctx) { }


	@Override public void enterNames(@NotNull YEdEdgeParser.NamesContext ctx) { }


	@Override public void exitNames(@NotNull YEdEdgeParser.NamesContext ctx) { }


	@Override public void enterField(@NotNull YEdEdgeParser.FieldContext ctx) { }


	@Override public void exitField(@NotNull YEdEdgeParser.FieldContext ctx) { }


	@Override public void enterBlocked(@NotNull YEdEdgeParser.BlockedContext ctx) { }


	@Override public void exitBlocked(@NotNull YEdEdgeParser.BlockedContext ctx) { }


	@Override public void enterGuard(@NotNull YEdEdgeParser.GuardContext ctx) { }


	@Override public void exitGuard(@NotNull YEdEdgeParser.GuardContext ctx) { }


	@Override public void enterName(@NotNull YEdEdgeParser.NameContext ctx) { }


	@Override public void exitName(@NotNull YEdEdgeParser.NameContext ctx) { }


	@Override public void enterAction(@NotNull YEdEdgeParser.ActionContext ctx) { }


	@Override public void exitAction(@NotNull YEdEdgeParser.ActionContext ctx) { }


	@Override public void enterReqtags(@NotNull YEdEdgeParser.ReqtagsContext ctx) { }


	@Override public void exitReqtags(@NotNull YEdEdgeParser.ReqtagsContext ctx) { }


	@Override public void enterParse(@NotNull YEdEdgeParser.ParseContext ctx) { }


	@Override public void exitParse(@NotNull YEdEdgeParser.ParseContext ctx) { }


	@Override public void enterReqtagList(@NotNull YEdEdgeParser.ReqtagListContext ctx) { }


	@Override public void exitReqtagList(@NotNull YEdEdgeParser.ReqtagListContext ctx) { }


	@Override public void enterActions(@NotNull YEdEdgeParser.ActionsContext ctx) { }


	@Override public void exitActions(@NotNull YEdEdgeParser.ActionsContext ctx) { }


	/**
	 * For each rule node, the walker calls this before the rule-specific enter method, so an
	 * override here sees every rule whatever its type.
	 */
	@Override public void enterEveryRule(@NotNull ParserRuleContext ctx) { }


	/**
	 * Runs after the rule-specific exit method, which makes it the last callback a rule node
	 * receives.
	 */
	@Override public void exitEveryRule(@NotNull ParserRuleContext ctx) { }


	/**
	 * Receives each token leaf. Leaves have no enter and exit pair, so this single call is all a
	 * token gets.
	 */
	@Override public void visitTerminal(@NotNull TerminalNode node) { }


	/**
	 * Receives nodes the parser made while recovering from a syntax error. Left empty, a malformed
	 * label is walked without any notice.
	 */
	@Override public void visitErrorNode(@NotNull ErrorNode node) { }

}
