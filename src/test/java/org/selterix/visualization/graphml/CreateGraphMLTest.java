/*
 * Builds a model with a plain state, a super state holding one state, and one transition at each
 * level, writes it with CreateGraphML, and checks the yEd GraphML with XPath. Every XPath step
 * matches on local-name(), so namespace prefixes in the written file do not matter.
 */
package org.selterix.visualization.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.selterix.visualization.graphml.GraphMLFiles.graphics;
import static org.selterix.visualization.graphml.GraphMLFiles.xpath;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.selterix.modeling.graphics.color.Color;
import org.selterix.modeling.model.stateModel.State;
import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.SuperState;

class CreateGraphMLTest {

    @Test
    void writesStatesGroupsAndEdgesAsYEdGraphML(@TempDir Path dir) throws Exception {
        StateModel model = new StateModel();
        State login = model.newState();
        login.setName("v_Login");
        SuperState shop = model.newSuperState();
        shop.setName("v_Shop");
        // Only the super state gets a background colour. Its fill comes from its graphics, while
        // the plain state n0 keeps a yellow fill.
        shop.getGraphics().setBackgroundColor(Color.LIGHT_BLUE.getColor());
        State cart = shop.getModel().newState();
        cart.setName("v_Cart");
        model.newTransition(login, shop).setName("e_Enter");
        shop.getModel().newTransition(cart, login).setName("e_Leave");

        File file = dir.resolve("shop.graphml").toFile();
        new CreateGraphML().newGraphMlFile(file, model);

        // The graph-level data element refers to key d0, and no data element in the file carries
        // an id attribute.
        assertEquals("d0 0", xpath(file, "concat(/*/*[local-name()='graph']/*[local-name()='data']/@key, ' ',"
                + " count(//*[local-name()='data'][@id]))"));
        assertEquals("v_Login", xpath(file, "//*[@id='n0']/*[local-name()='data']/*[local-name()='ShapeNode']/*[local-name()='NodeLabel']"));
        assertEquals(Color.YELLOW.getColor(), graphics(file, "n0", "Fill", "color"));
        // A super state becomes a group node. It has folder type "group" and a ProxyAutoBoundsNode
        // with two GroupNode entries.
        assertEquals("group", xpath(file, "//*[@id='n1']/@*[local-name()='yfiles.foldertype']"));
        assertEquals("2", xpath(file, "count(//*[@id='n1']/*[local-name()='data']/*[local-name()='ProxyAutoBoundsNode']//*[local-name()='GroupNode'])"));
        assertEquals(Color.LIGHT_BLUE.getColor(), graphics(file, "n1", "Fill", "color"));
        assertEquals("v_Shop", xpath(file, "//*[@id='n1']/*[local-name()='data']//*[local-name()='NodeLabel']"));
        // The inner state is written inside the group's own graph element, under its full id
        // n1::n0.
        assertEquals("v_Cart", xpath(file, "//*[@id='n1']/*[local-name()='graph']/*[@id='n1::n0']//*[local-name()='NodeLabel']"));
        // The inner transition n1::e0 sits in the group's graph, although its target n0 lies
        // outside the group.
        assertEquals("n1::n0 n0 e_Leave", xpath(file, "concat(//*[@id='n1']/*[local-name()='graph']/*[@id='n1::e0']/@source, ' ',"
                + " //*[@id='n1::e0']/@target, ' ', //*[@id='n1::e0']//*[local-name()='EdgeLabel'])"));
        assertEquals("n0 n1 e_Enter", xpath(file, "concat(//*[@id='e0']/@source, ' ', //*[@id='e0']/@target, ' ',"
                + " //*[@id='e0']//*[local-name()='EdgeLabel'])"));
    }
}
