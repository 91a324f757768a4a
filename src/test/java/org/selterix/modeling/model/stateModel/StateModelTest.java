/*
 * Builds nested state models in code and checks id assignment, lookup by "::" paths, counts per
 * level and across levels, adding to submodels, finding the start state, and copying. Each model
 * numbers states and transitions with separate counters, n0, n1… and e0, e1…, and a submodel
 * prefixes its owner's id.
 */
package org.selterix.modeling.model.stateModel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StateModelTest {

	@Test
	void buildsANestedModelInCode() {
		StateModel model = new StateModel();
		State start = model.newState();
		SuperState superState = model.newSuperState();
		State inner = superState.getModel().newState();
		SuperState deeper = superState.getModel().newSuperState();
		deeper.getModel().newState();
		State last = model.newState();
		Transition into = model.newTransition(start, inner);
		Transition out = superState.getModel().newTransition(inner, start);

		// Worked ids: start n0 and superState n1; inside n1 come inner n1::n0 and deeper n1::n1.
		// last is n2, because the top-level state counter went on after n1. Transitions are e0 at
		// the top and n1::e0 in the submodel.
		assertEquals("n0 n1 n1::n0 n1::n1 n2 e0 n1::e0", String.join(" ", start.getId(), superState.getId(),
				inner.getId(), deeper.getId(), last.getId(), into.getId(), out.getId()));
		// With true the lookup descends into super states. With false it searches only the model's
		// own level, so the nested state is not found.
		assertSame(inner, model.getModelElementById("n1::n0", true));
		assertNull(model.getModelElementById("n1::n0", false));
		assertEquals(3, model.getStates().size());
		assertEquals(1, model.getTransitions().size());
		// The top level has start, superState, last and into, so 4 elements. The whole tree adds
		// inner, deeper and out from the super state plus deeper's one state, so 8.
		assertEquals(4, model.getModelElements().size());
		assertEquals(8, model.getAllModelElements().size());
		// A super state counts as one state.
		assertEquals(3, model.getNumberOfStates());

		Map<String, StateModelElement> all = new HashMap<>();
		// Fills the map with all 8 elements and returns the counts over every level. States are 6:
		// 3 at the top, inner and deeper, and deeper's state. Transitions are 2: into and out.
		StateModel.StateTransitionCountHelper counts = model.getAllModelElementsMap(model, all, null);
		assertEquals(8, all.size());
		assertEquals(6, counts.states);
		assertEquals(2, counts.transition);

		// A replacement leaves the count as it is.
		State replacement = new State();
		replacement.setId("n2");
		// An element whose id already exists replaces the old one and still returns true, so the
		// state count stays 3.
		assertTrue(model.addModelElement(replacement));
		assertEquals(3, model.getNumberOfStates());

		Transition added = new Transition();
		added.setId("n1::e7");
		// The owner is found from the id prefix n1, and the element lands in that super state's
		// model under its full id.
		model.addModelElementToSubmodel(added);
		assertSame(added, superState.getModel().getModelElementMap().get("n1::e7"));

		// clear also resets the counters, so numbering starts again at n0 and e0.
		model.clear();
		assertTrue(model.getModelElements().isEmpty());
		assertEquals("0 0", model.getNumberOfStates() + " " + model.getNumberOfTransitions());
		State first = model.newState();
		assertEquals("n0 e0", first.getId() + " " + model.newTransition(first, first).getId());
	}

	@Test
	void nestedIdsResolveLevelByLevel() {
		StateModel model = new StateModel();
		State plain = model.newState();
		SuperState outer = model.newSuperState();
		SuperState middle = outer.getModel().newSuperState();
		State deep = new State();
		deep.setId("n1::n0::n4");

		// The id n1::n0::n4 is resolved level by level, through n1 and then n1::n0, to middle's
		// model.
		model.addModelElementToSubmodel(deep);
		assertSame(deep, middle.getModel().getModelElementById("n1::n0::n4", false));
		assertSame(deep, model.getModelElementById("n1::n0::n4", true));
		// Adding n4 by hand does not move middle's own counter, so its first new state is still
		// n1::n0::n0.
		assertEquals("n1::n0::n0", middle.getModel().newState().getId());

		// A missing middle level, or one that is no super state, gives null.
		assertNull(model.getModelElementById("n1::n9::n4", true));
		assertNull(model.getModelElementById("n0::n4", true));
		// Without an owner the element is not added anywhere.
		State orphan = new State();
		orphan.setId("n7::n0");
		// There is no n7, so the orphan is dropped without an error and the top level keeps its 2
		// elements.
		model.addModelElementToSubmodel(orphan);
		assertNull(model.getModelElementById("n7::n0", true));
		assertEquals(2, model.getModelElements().size());
		assertSame(plain, model.getModelElementById("n0", true));
	}

	@Test
	void theStartStateHasNoIncomingAndOneOutgoingTransition() {
		StateModel model = new StateModel();
		State first = model.newState();
		State second = model.newState();
		model.newTransition(first, second);
		model.newTransition(second, first);
		// In a two-state cycle every state has an incoming transition, so no start state is found.
		assertNull(model.getStartState());

		State entry = model.newState();
		model.newTransition(entry, first);
		assertSame(entry, model.getStartState());
	}

	@Test
	void aCopyIsSeparateAndStartsCountingAtZero() {
		State original = new State();
		original.setId("n0");
		original.setName("Start");
		original.setCounter(5);

		// The copy is a new object of the same subclass that keeps the name but starts its counter
		// at 0; the original keeps 5.
		StateModelElement copy = StateModelElement.copy(original);
		assertNotSame(original, copy);
		assertTrue(copy instanceof State);
		assertEquals("Start", copy.getName());
		assertEquals(0, copy.getCounter());
		assertEquals(5, original.getCounter());
	}
}
