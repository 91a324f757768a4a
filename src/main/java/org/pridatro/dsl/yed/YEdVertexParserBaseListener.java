/*
 * Gives empty bodies for every callback of the vertex-label listener, so a subclass overrides only
 * what it needs. Its rule set matches the edge listener's except that it has shared and start
 * callbacks and no guard callback. The two listeners are separate types with separate context
 * classes, so a handler written for one cannot be passed to the other's walk unchanged.
 */
package org.pridatro.dsl.yed;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class YEdVertexParserBaseListener implements YEdVertexParserListener {


	@Override public void enterReqtag(@NotNull YEdVertexParser.ReqtagContext ctx) { }


	@Override public void exitReqtag(@NotNull YEdVertexParser.ReqtagContext ctx) { }


	/**
	 * Only the vertex listener has this pair; the edge listener has no shared callbacks.
	 */
	@Override public void enterShared(@NotNull YEdVertexParser.SharedContext ctx) { }


	@Override public void exitShared(@NotNull YEdVertexParser.SharedContext ctx) { }


	@Override public void enterNames(@NotNull YEdVertexParser.NamesContext ctx) { }


	@Override public void exitNames(@NotNull YEdVertexParser.NamesContext ctx) { }


	@Override public void enterField(@NotNull YEdVertexParser.FieldContext ctx) { }


	@Override public void exitField(@NotNull YEdVertexParser.FieldContext ctx) { }


	@Override public void enterBlocked(@NotNull YEdVertexParser.BlockedContext ctx) { }


	@Override public void exitBlocked(@NotNull YEdVertexParser.BlockedContext ctx) { }


	/**
	 * Also vertex-only: an override receives StartContext nodes, which have no counterpart in the
	 * edge listener.
	 */
	@Override public void enterStart(@NotNull YEdVertexParser.StartContext ctx) { }


	@Override public void exitStart(@NotNull YEdVertexParser.StartContext ctx) { }


	@Override public void enterName(@NotNull YEdVertexParser.NameContext ctx) { }


	@Override public void exitName(@NotNull YEdVertexParser.NameContext ctx) { }


	@Override public void enterAction(@NotNull YEdVertexParser.ActionContext ctx) { }


	@Override public void exitAction(@NotNull YEdVertexParser.ActionContext ctx) { }


	@Override public void enterReqtags(@NotNull YEdVertexParser.ReqtagsContext ctx) { }


	@Override public void exitReqtags(@NotNull YEdVertexParser.ReqtagsContext ctx) { }


	@Override public void enterParse(@NotNull YEdVertexParser.ParseContext ctx) { }


	@Override public void exitParse(@NotNull YEdVertexParser.ParseContext ctx) { }


	@Override public void enterReqtagList(@NotNull YEdVertexParser.ReqtagListContext ctx) { }


	@Override public void exitReqtagList(@NotNull YEdVertexParser.ReqtagListContext ctx) { }


	@Override public void enterActions(@NotNull YEdVertexParser.ActionsContext ctx) { }


	@Override public void exitActions(@NotNull YEdVertexParser.ActionsContext ctx) { }


	/**
	 * Runs before enterShared, enterStart and the other rule-specific enter methods, once for each
	 * rule node.
	 */
	@Override public void enterEveryRule(@NotNull ParserRuleContext ctx) { }


	@Override public void exitEveryRule(@NotNull ParserRuleContext ctx) { }


	@Override public void visitTerminal(@NotNull TerminalNode node) { }


	/**
	 * Empty by default, so error nodes from a malformed vertex label are passed over silently
	 * unless a subclass overrides this.
	 */
	@Override public void visitErrorNode(@NotNull ErrorNode node) { }

}
