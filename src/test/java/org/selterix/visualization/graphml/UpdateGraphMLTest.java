/*
 * Before each test, reads a fresh copy of login.graphml into a model, changes the model, and
 * checks what UpdateGraphML writes back. The tests cover a full update of lines, descriptions and
 * URLs, a reset of every line, highlighting of chosen elements, and coverage lines. Lines are
 * compared as "color width" strings from GraphMLFiles.line.
 */
package org.selterix.visualization.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.selterix.visualization.graphml.GraphMLFiles.line;
import static org.selterix.visualization.graphml.GraphMLFiles.xpath;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.selterix.modeling.graphics.color.Color;
import org.selterix.modeling.graphics.line.Line;
import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.StateModelElement;

class UpdateGraphMLTest {

    /**
     * BLACK is the default line as the file holds it, width 1.0. RED is what highlightElements
     * writes, width 2.0.
     */
    private static final String BLACK = "#000000 1.0";
    private static final String RED = "#ff0000 2.0";

    @TempDir
    Path dir;

    private File file;
    private StateModel model;
    private UpdateGraphML updater = new UpdateGraphML();

    @BeforeEach
    void readTheFile() throws Exception {
        file = GraphMLFiles.copyOfLoginFile(dir);
        model = new ParseGraphML().parseFile(file);
    }

    private StateModelElement element(String id) {
        return (StateModelElement) model.getModelElementById(id, true);
    }

    private Line lineOf(String id) {
        return element(id).getGraphics().getLine();
    }

    /** Gives the elements their own colours and writes them into the file. */
    private void paint(String color, double width, String... ids) {
        // Sets colour and width on each element's line in the model, then writes the whole model
        // into the file at once.
        for (String id : ids) {
            lineOf(id).setColor(color);
            lineOf(id).setWidth(width);
        }
        updater.updateGraphMlFile(file, model);
    }

    /**
     * Counts the BorderStyle and LineStyle elements whose colour or width differs from the given
     * pair, so "0" means every line in the file matches it.
     */
    private String countOtherLines(String colorAndWidth) throws Exception {
        String[] parts = colorAndWidth.split(" ");
        return xpath(file, "count(//*[local-name()='BorderStyle' or local-name()='LineStyle']"
                + "[@color!='" + parts[0] + "' or @width!='" + parts[1] + "'])");
    }

    @Test
    void writesTheModelsLinesAndDataIntoTheFile() throws Exception {
        // Keys d5 and d4 hold a node's description and URL, and d9 an edge's description, as
        // ParseGraphMLTest finds.
        element("n1").setData("Browses the shop");
        element("n1").setUrl("http://example.org/browse");
        element("e1").setData("Logs out");
        paint(Color.GREEN.getColor(), 3, "n0", "n2::n1", "e0", "n2::e0");

        for (String id : List.of("n0", "n2::n1", "e0", "n2::e0")) {
            assertEquals("#008000 3.0", line(file, id), id);
        }
        // Elements left unpainted keep the black default line after the update.
        assertEquals(BLACK, line(file, "n1"));
        assertEquals(BLACK, line(file, "e1"));
        assertEquals("Browses the shop http://example.org/browse", xpath(file,
                "concat(//*[@id='n1']/*[@key='d5'], ' ', //*[@id='n1']/*[@key='d4'])"));
        assertEquals("Logs out", xpath(file, "//*[@id='e1']/*[@key='d9']"));
        // n0's existing description survives the update, and reparsing still names the inner edge
        // from its label.
        assertEquals("Where it begins", xpath(file, "//*[@id='n0']/*[@key='d5']"));
        assertEquals("e_Inner", new ParseGraphML().parseFile(file).getModelElementById("n2::e0", true).getName());
    }

    @Test
    void cleaningResetsEveryLine() throws Exception {
        paint(Color.RED.getColor(), 4, "n0", "n2", "n2::n1", "e1", "n2::e0");

        // save is needed after cleanGraph before the file is read. Afterwards every line is black
        // again, even the red ones of width 4.
        updater.cleanGraph(file);
        updater.save(file);
        assertEquals("0", countOtherLines(BLACK));
    }

    @Test
    void highlightingMarksExactlyTheChosenElements() throws Exception {
        paint(Color.ORANGE.getColor(), 3, "n1", "e1");

        // n20 begins with the group's id n2, n2::n20 with the inner group's id n2::n2, and n2::e0 stands in the
        // group's graph.
        List<String> chosen = List.of("n0", "n2::n1", "e0", "n20", "n2::n20", "n2::e0");
        updater.highlightElements(file, chosen.stream().map(this::element).toList());
        for (String id : chosen) {
            assertEquals(RED, line(file, id), id);
        }
        // The 6 chosen lines are red. The orange lines of n1 and e1 are back to black, so exactly
        // 6 lines differ from black.
        assertEquals("6", countOtherLines(BLACK));
        // Highlighting changes only the file; the model's lines keep their black colour and width
        // 1.
        assertEquals(Color.BLACK.getColor(), lineOf("n0").getColor());
        assertEquals(1.0, lineOf("e0").getWidth());
    }

    @Test
    void coverageWritesEachElementsOwnLine() throws Exception {
        // Each element's line from the model is written as it stands. Where only the width was
        // set, the colour stays black, and where only the colour was set, the width stays 1.0.
        lineOf("n0").setColor(Color.DARK_GREEN.getColor());
        lineOf("n2::n1").setColor(Color.YELLOW.getColor());
        lineOf("n2::n1").setWidth(5);
        lineOf("e0").setWidth(2.5);
        lineOf("n20").setColor(Color.GREEN.getColor());
        lineOf("n2::e0").setWidth(4);
        Map<String, StateModelElement> elements = new HashMap<>();
        model.getAllModelElementsMap(model, elements, null);

        updater.highlightCoverage(file, elements);
        assertEquals("#003300 1.0", line(file, "n0"));
        assertEquals("#ffcc00 5.0", line(file, "n2::n1"));
        assertEquals("#000000 2.5", line(file, "e0"));
        assertEquals("#008000 1.0", line(file, "n20"));
        assertEquals("#000000 4.0", line(file, "n2::e0"));
        // Only the five changed elements differ from black; every other line stays black.
        assertEquals("5", countOtherLines(BLACK));
    }
}
