/*
 * Declares an enter and exit callback for each rule of the vertex-label grammar, extending
 * ParseTreeListener with its terminal, error-node and every-rule hooks. A ParseTreeWalker calls
 * the enter method as it reaches a matching rule node and the exit method after that node's
 * subtree. Unlike the edge listener, this one has shared and start callbacks and no guard
 * callback.
 */
package org.pridatro.dsl.yed;

import org.antlr.v4.runtime.misc.NotNull;
import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface YEdVertexParserListener extends ParseTreeListener {

	void enterReqtag(@NotNull YEdVertexParser.ReqtagContext ctx);
	void exitReqtag(@NotNull YEdVertexParser.ReqtagContext ctx);

	/**
	 * A pair found only in the vertex interface; an edge-label handler has no equivalent to
	 * implement.
	 */
	void enterShared(@NotNull YEdVertexParser.SharedContext ctx);
	void exitShared(@NotNull YEdVertexParser.SharedContext ctx);

	void enterNames(@NotNull YEdVertexParser.NamesContext ctx);
	void exitNames(@NotNull YEdVertexParser.NamesContext ctx);

	void enterField(@NotNull YEdVertexParser.FieldContext ctx);
	void exitField(@NotNull YEdVertexParser.FieldContext ctx);

	void enterBlocked(@NotNull YEdVertexParser.BlockedContext ctx);
	void exitBlocked(@NotNull YEdVertexParser.BlockedContext ctx);

	/**
	 * Also absent from the edge interface; every implementation must still supply a body.
	 */
	void enterStart(@NotNull YEdVertexParser.StartContext ctx);
	void exitStart(@NotNull YEdVertexParser.StartContext ctx);

	void enterName(@NotNull YEdVertexParser.NameContext ctx);
	void exitName(@NotNull YEdVertexParser.NameContext ctx);

	void enterAction(@NotNull YEdVertexParser.ActionContext ctx);
	void exitAction(@NotNull YEdVertexParser.ActionContext ctx);

	void enterReqtags(@NotNull YEdVertexParser.ReqtagsContext ctx);
	void exitReqtags(@NotNull YEdVertexParser.ReqtagsContext ctx);

	void enterParse(@NotNull YEdVertexParser.ParseContext ctx);
	void exitParse(@NotNull YEdVertexParser.ParseContext ctx);

	void enterReqtagList(@NotNull YEdVertexParser.ReqtagListContext ctx);
	void exitReqtagList(@NotNull YEdVertexParser.ReqtagListContext ctx);

	void enterActions(@NotNull YEdVertexParser.ActionsContext ctx);
	void exitActions(@NotNull YEdVertexParser.ActionsContext ctx);
}
