/*
 * Feeds yEd labels through the generated lexer and the edge and vertex parsers. One test walks an
 * edge parse tree with a listener that records every name, guard and action it enters, in order.
 * The other checks that lexer and parser errors surface as ParseCancellationException with "line
 * L:C" from YEdDescriptiveErrorListener.
 */
package org.pridatro.dsl.yed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.misc.ParseCancellationException;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.jupiter.api.Test;
import org.pridatro.dsl.antlr.yed.YEdDescriptiveErrorListener;

class YEdLabelWalkTest {

    /**
     * The lexer's default listeners are replaced, so a lexer error such as the '#' below throws
     * instead of only being reported. It throws while a parser pulls tokens from the stream, not
     * when the stream is built.
     */
    private static CommonTokenStream tokens(String label) {
        YEdLabelLexer lexer = new YEdLabelLexer(CharStreams.fromString(label));
        lexer.removeErrorListeners();
        lexer.addErrorListener(YEdDescriptiveErrorListener.INSTANCE);
        return new CommonTokenStream(lexer);
    }

    @Test
    void walkingAnEdgeLabelCallsTheListener() {
        // The expected list shows that the guard keeps its brackets and that each action keeps its
        // own semicolon, so two actions come out of one label.
        YEdEdgeParser parser = new YEdEdgeParser(tokens("e_Pay [total > 0] / paid = true; total = 0;"));
        List<String> seen = new ArrayList<>();
        new ParseTreeWalker().walk(new YEdEdgeParserBaseListener() {
            @Override public void enterName(YEdEdgeParser.NameContext ctx) { seen.add("name " + ctx.getText()); }
            @Override public void enterGuard(YEdEdgeParser.GuardContext ctx) { seen.add("guard " + ctx.getText()); }
            @Override public void enterAction(YEdEdgeParser.ActionContext ctx) { seen.add("action " + ctx.getText()); }
        }, parser.parse());
        assertEquals(List.of("name e_Pay", "guard [total > 0]", "action paid = true;", "action total = 0;"), seen);
    }

    @Test
    void syntaxErrorsThrowWithTheirPlace() {
        YEdVertexParser parser = new YEdVertexParser(tokens("v_Ok\nREQTAG: ,"));
        parser.removeErrorListeners();
        parser.addErrorListener(YEdDescriptiveErrorListener.INSTANCE);
        String message = assertThrows(ParseCancellationException.class, parser::parse).getMessage();
        assertEquals("line 2:8 ", message.substring(0, 9));

        // This parser keeps its default listeners. The lexer's listener still throws at column 6,
        // where '#' follows the 5 characters of e_Bad and a space.
        YEdEdgeParser edgeParser = new YEdEdgeParser(tokens("e_Bad #"));
        assertEquals("line 1:6 token recognition error at: '#'",
                assertThrows(ParseCancellationException.class, edgeParser::parse).getMessage());
    }
}
