/*
 * Runs the example program Test, which writes modelSuper.graphml into the working directory, then
 * reads that file back with ParseGraphML. It checks that the written model is nested: a top-level
 * start state, a super state holding its own start state, and transitions that cross the nesting
 * in both directions.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.SuperState;
import org.selterix.modeling.model.stateModel.Transition;
import org.selterix.visualization.graphml.ParseGraphML;

class ExampleProgramTest {

    /**
     * Looks the transition up through every nesting level, since the flag true searches submodels.
     * It returns "name source->target" so that one assertEquals can check all three parts.
     */
    private static String describe(StateModel model, String id) {
        Transition t = (Transition) model.getModelElementById(id, true);
        return t.getName() + " " + t.getSourceId() + "->" + t.getTargetId();
    }

    // The example program is the class Test, so JUnit's annotation is named in full.
    @org.junit.jupiter.api.Test
    void writesTheNestedModelThatReadsBack() {
        File file = new File("modelSuper.graphml");
        // Deleting the file first makes the exists check prove that this run wrote it, not an
        // earlier one.
        file.delete();
        Test.main(new String[0]);
        assertTrue(file.exists());

        StateModel model = new ParseGraphML().parseFile(file);
        assertEquals("Start", model.getModelElementById("n0", false).getName());
        SuperState superState = (SuperState) model.getModelElementById("n1", false);
        assertEquals("nextState", superState.getName());
        // Inside a super state, ids carry the owner's id and "::" as a prefix. So the inner start
        // state is n1::n0 and is found in the super state's own model without searching deeper.
        assertEquals("Start", superState.getModel().getModelElementById("n1::n0", false).getName());
        // The top level holds both e0 and e1, although e1 leads into the submodel; the submodel
        // holds only its own edge n1::e0.
        assertEquals(2, model.getTransitions().size());
        assertEquals("init n0->n1", describe(model, "e0"));
        assertEquals("subInto n0->n1::n0", describe(model, "e1"));
        assertEquals(1, superState.getModel().getTransitions().size());
        assertEquals("subOUt n1::n0->n0", describe(model, "n1::e0"));
    }
}
