import java.io.File;

import org.selterix.modeling.graphics.color.Color;
import org.selterix.modeling.model.stateModel.State;
import org.selterix.modeling.model.stateModel.StateModel;
import org.selterix.modeling.model.stateModel.SuperState;
import org.selterix.modeling.model.stateModel.Transition;
import org.selterix.visualization.graphml.CreateGraphML;

public class Test {
    public static void main(String[] args) {
        // Create model
        StateModel model = new StateModel();

        // Create some States and add them to the model.
        // model.newState() created a state with id n0
        State startState = model.newState();
        startState.setName("Start");
        startState.getGraphics().setBackgroundColor(Color.GREEN.getColor());
 			
        // model.newSuperState() created a super state with id n1
        SuperState nextState = model.newSuperState();
        nextState.setName("nextState");
        nextState.getGraphics().setBackgroundColor(Color.LIGHTGREY.getColor());
        // The substate is created through the super state's own model, so its ID carries that
        // model's prefix, "n1::n0".
        State substate = nextState.getModel().newState();
        substate.setName("Start");
        substate.getGraphics().setBackgroundColor(Color.GREEN.getColor());
        	
        // Create a transition from state n0 to state n1 -> id is e0
        Transition init = model.newTransition(startState,nextState);
        init.setName("init");

        // A transition may join states of different models; this one is stored in the top model
        // but points at "n1::n0".
        Transition sub = model.newTransition(startState, substate);
        sub.setName("subInto");
        // Stored in the submodel, so its ID is "n1::e0" while its target is the top-level "n0".
        Transition sub2 = nextState.getModel().newTransition(substate, startState);
        sub2.setName("subOUt");
 			
        CreateGraphML creator = new CreateGraphML();
        File file = new File("modelSuper.graphml");
        // Writes the whole model, including submodels, to the given file.
        creator.newGraphMlFile(file, model);
    }
}
