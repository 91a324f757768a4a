/*
 * Parses a fresh copy of the login.graphml test resource and checks the resulting model. It covers
 * states, groups and edges at both levels, the key ids found, descriptions and URLs, what labels
 * give (names, guards, actions, requirements, blocked), and how bad labels are reported without
 * stopping the parse.
 */
package org.selterix.visualization.graphml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.selterix.modeling.model.stateModel.State;
import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.StateModelElement;
import org.selterix.modeling.model.stateModel.SuperState;
import org.selterix.modeling.model.stateModel.Transition;
import org.selterix.utils.DebuggingData;
import org.selterix.utils.ErrorType;

class ParseGraphMLTest {

    @TempDir
    Path dir;

    /**
     * The parser keeps the results of its last parseFile, and the tests read them through its
     * getters after read.
     */
    private ParseGraphML parser = new ParseGraphML();

    private StateModel read() throws Exception {
        // Each call copies the resource into the temporary folder and parses that copy.
        return parser.parseFile(GraphMLFiles.copyOfLoginFile(dir));
    }

    private static String ends(StateModel model, String id) {
        Transition transition = (Transition) model.getModelElementById(id, true);
        return transition.getSourceId() + "->" + transition.getTargetId();
    }

    @Test
    void readsNodesGroupsEdgesAndTheirData() throws Exception {
        StateModel model = read();

        // The parser reports the key ids the file uses: d4, d5 and d6 for node URL, description
        // and graphics, and d8, d9 and d10 for the same on edges.
        assertEquals("d4 d5 d6 d8 d9 d10", String.join(" ", parser.getNodeUrlId(), parser.getNodeDataId(),
                parser.getNodeId(), parser.getEdgeUrlId(), parser.getEdgeDataId(), parser.getEdgeId()));
        // The four top-level states include the group n2, which holds four states of its own.
        assertEquals(4, model.getStates().size());
        SuperState client = (SuperState) model.getModelElementById("n2", false);
        assertEquals(4, client.getModel().getStates().size());
        assertEquals("v_Inner", model.getModelElementById("n2::n1", true).getName());
        assertEquals(4, model.getTransitions().size());
        assertEquals(1, client.getModel().getTransitions().size());
        assertEquals("n2::n0->n2::n1", ends(model, "n2::e0"));
        assertEquals("e_Inner", model.getModelElementById("n2::e0", true).getName());
        // e2 runs from the top-level n1 into the group, so its target keeps the full nested id
        // n2::n1.
        assertEquals("n1->n2::n1", ends(model, "e2"));
        // Only e0 is listed as coming into n1.
        assertEquals(List.of("e0"), ((State) model.getModelElementById("n1", false)).getIncomingTransitionIds());

        StateModelElement start = (StateModelElement) model.getModelElementById("n0", false);
        // The node's description and URL are read from their data elements, separately from the
        // label.
        assertEquals("Where it begins http://example.org/start", start.getData() + " " + start.getUrl());
        StateModelElement login = (StateModelElement) model.getModelElementById("e0", false);
        assertEquals("Logs in http://example.org/login", login.getData() + " " + login.getUrl());
    }

    @Test
    void labelsGiveNamesGuardsActionsRequirementsAndBlocked() throws Exception {
        StateModel model = read();

        // From the label, the guard comes out without its brackets, and each action keeps its
        // semicolon.
        StateModelElement login = (StateModelElement) model.getModelElementById("e0", false);
        assertEquals("e_Login", login.getName());
        assertEquals("loggedIn == false", login.getGuard());
        assertEquals(List.of("loggedIn = true;", "attempts = attempts + 1;"), login.getActions());

        StateModelElement logout = (StateModelElement) model.getModelElementById("e1", false);
        assertEquals("e_Logout", logout.getName());
        // One label can list several requirements and mark the edge blocked at the same time.
        assertEquals(List.of("UC01", "UC02"), logout.getRequirements());
        assertTrue(logout.isBlocked());

        // The name and the guard stand in two labels of their own.
        StateModelElement checkout = (StateModelElement) model.getModelElementById("e3", false);
        assertEquals("e_Checkout cart > 0", checkout.getName() + " " + checkout.getGuard());

        StateModelElement browse = (StateModelElement) model.getModelElementById("n1", false);
        assertEquals("v_Browse", browse.getName());
        // Vertex labels carry actions and requirements as well, not only edge labels.
        assertEquals(List.of("page = 1;", "size = 10;"), browse.getActions());
        assertEquals(List.of("UC03"), browse.getRequirements());

        // The Start label sits beside yEd's LabelModel and ModelParameter elements.
        assertEquals("Start", model.getModelElementById("n0", false).getName());
        assertEquals("v_Client", model.getModelElementById("n2", false).getName());
    }

    @Test
    void aBadLabelIsReportedAndTheRestStillReads() throws Exception {
        StateModel model = read();

        List<DebuggingData> debugging = parser.getDebugging();
        // The two bad labels are recorded with their kind and element id, first the inner state
        // n2::n0 and then the edge e2.
        assertEquals(2, debugging.size());
        assertEquals(ErrorType.STATE_ERROR + " n2::n0", debugging.get(0).getErrorType() + " " + debugging.get(0).getLocation());
        assertEquals(ErrorType.TRANSITION_ERROR + " e2", debugging.get(1).getErrorType() + " " + debugging.get(1).getLocation());
        // The edge with the bad label gets an empty name, while later elements are still named
        // from their labels.
        assertEquals("", model.getModelElementById("e2", false).getName());
        assertEquals("v_Inner", model.getModelElementById("n2::n1", true).getName());

        // Each file starts with an empty list.
        parser.parseFile(new File(dir.toFile(), "login.graphml"));
        // Parsing again gives 2 entries, not 4, so entries do not pile up across parses.
        assertEquals(2, parser.getDebugging().size());
    }
}
