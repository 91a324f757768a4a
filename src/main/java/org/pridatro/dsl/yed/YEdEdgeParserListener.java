/*
 * Declares an enter and exit callback for each rule of the edge-label grammar, on top of the
 * terminal, error-node and every-rule hooks inherited from ParseTreeListener. An implementation is
 * passed to a ParseTreeWalker. The walker calls the enter method as it descends into a matching
 * rule node and the exit method once that node's children are done.
 */
package org.pridatro.dsl.yed;

import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface YEdEdgeParserListener extends ParseTreeListener {

	/**
	 * YEdEdgeParserBaseListener implements this interface, so any method added here needs a
	 * matching body there as well.
	 */
	void enterReqtag(@NotNull YEdEdgeParser.ReqtagContext ctx);
	void exitReqtag(@NotNull YEdEdgeParser.ReqtagContext ctx);

	void enterNames(@NotNull YEdEdgeParser.NamesContext ctx);
	void exitNames(@NotNull YEdEdgeParser.NamesContext ctx);

	void enterField(@NotNull YEdEdgeParser.FieldContext ctx);
	void exitField(@NotNull YEdEdgeParser.FieldContext ctx);

	void enterBlocked(@NotNull YEdEdgeParser.BlockedContext ctx);
	void exitBlocked(@NotNull YEdEdgeParser.BlockedContext ctx);

	void enterGuard(@NotNull YEdEdgeParser.GuardContext ctx);
	void exitGuard(@NotNull YEdEdgeParser.GuardContext ctx);

	void enterName(@NotNull YEdEdgeParser.NameContext ctx);
	void exitName(@NotNull YEdEdgeParser.NameContext ctx);

	void enterAction(@NotNull YEdEdgeParser.ActionContext ctx);
	void exitAction(@NotNull YEdEdgeParser.ActionContext ctx);

	void enterReqtags(@NotNull YEdEdgeParser.ReqtagsContext ctx);
	void exitReqtags(@NotNull YEdEdgeParser.ReqtagsContext ctx);

	void enterParse(@NotNull YEdEdgeParser.ParseContext ctx);
	void exitParse(@NotNull YEdEdgeParser.ParseContext ctx);

	void enterReqtagList(@NotNull YEdEdgeParser.ReqtagListContext ctx);
	void exitReqtagList(@NotNull YEdEdgeParser.ReqtagListContext ctx);

	void enterActions(@NotNull YEdEdgeParser.ActionsContext ctx);
	void exitActions(@NotNull YEdEdgeParser.ActionsContext ctx);
}
