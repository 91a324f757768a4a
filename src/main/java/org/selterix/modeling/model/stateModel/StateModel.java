package org.selterix.modeling.model.stateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.selterix.modeling.model.Model;
import org.selterix.modeling.model.ModelElement;

/**
 * StateModel is a class to build StateModels, which may contain multiple {@link State}s and {@link Transition}s.
 *
 */
public class StateModel extends StateModelElement implements Model{
	/*
	 * Counter of states
	 */
	private int stateIdCounter = 0;
	/*
	 * Counter of transitions
	 */
	private int transitionIdCounter = 0;
	/*
	 * saves all model elements
	 * Map<id,ModelElement>
	 */
	private Map<String, StateModelElement> modelElementsMap;
	
	private long numberOfStates = 0;
	private long numberOfTransitions = 0;
	
	/**
	 * Constructor of {@link StateModel}.
	 * Creates a new, empty {@link StateModel}.
	 */
	public StateModel() {
		super();
		
		this.modelElementsMap = new HashMap<String, StateModelElement>();
		
		//Reset prefixes
		this.setIdPrefix("");
	}
	
	/**
	 * Creates a new SuperState with the next state ID and adds it to this model.
	 * @return a new SuperState
	 */
	public SuperState newSuperState() {
		// Post-increment: the first state gets "n0", the next "n1", and super states share this
		// counter with states.
		SuperState superState = new SuperState(getIdPrefix()+"n"+this.stateIdCounter++);
		this.addModelElement(superState);
		return superState;
	}

	/**
	 * Creates a State with the next state ID, adds it to this model and returns it.
	 * @return a new State
	 */
	public State newState() {
		State state = new State();
		// The prefix is empty in a top model and "n1::" in the submodel of super state n1, giving
		// IDs like "n1::n0".
		state.setId(getIdPrefix()+"n"+this.stateIdCounter++);
		this.addModelElement(state);
		return state;
	}
	
	/**
	 * Creates a {@link Transition} with the next transition ID, adds it to this model and returns it.
	 * @param source State from which the Transition goes out.
	 * @param target State where the Transition goes in.
	 * @return Transition object.
	 */
	public Transition newTransition(State source, State target) {
		Transition transition = new Transition();
		// Transitions have their own counter, so "e0" and "n0" can both exist in one model.
		transition.setId(getIdPrefix()+"e"+this.transitionIdCounter++);
		transition.setSourceId(source.getId());
		transition.setTargetId(target.getId());
		// Both ends record the transition ID, which getStartState later relies on.
		source.addOutgoingTransitionId(transition.getId());
		target.addIncomingTransitionId(transition.getId());
		this.addModelElement(transition);
		return transition;
	}

	/**
	 * @return {@link ModelElement} map where key={@link ModelElement#getId()} and 
	 * 					       value={@link ModelElement}.
	 */
	public Map<String,StateModelElement> getModelElementMap(){
		return this.modelElementsMap;
	}
	
	/**
	 *Adds a {@link ModelElement} to the model.
	 *@param modelElement Any {@link StateModelElement} to add
	 *@return replacement true if replaced
	 */
	public boolean addModelElement(StateModelElement modelElement){
		assert(modelElement != null);
		// A duplicate ID replaces the earlier element and leaves the counts as they are.
		if(this.modelElementsMap.containsKey(modelElement.getId())){
			this.modelElementsMap.put(modelElement.getId(),modelElement);
			return true;
		}
		
		// A super state is a State, so it counts as one state like every other.
		if(modelElement instanceof Transition){
			this.numberOfTransitions ++;
		}else if(modelElement instanceof State){
			this.numberOfStates ++;
		}
		this.modelElementsMap.put(modelElement.getId(), modelElement);
		return false;
	}
	/**
	 * Adds the element to the submodel of the super state named by its "::"-separated ID,
	 * or to this model if the ID has no "::".
	 * @param modelElement element to add
	 */
	public void addModelElementToSubmodel(StateModelElement modelElement){
		String id = modelElement.getId();
		if(id.contains("::")){
			// Drops the last segment to get the owning super state's ID: "n1::n3::n0" gives
			// "n1::n3".
			String [] ids = id.split("::");
			String superStateId = "";
			for (int i = 0; i < ids.length; i++) {
				if(i == 0){
					superStateId += ids[i];
				}else{					
					if(i == ids.length - 1){
						break;
					}
					superStateId += "::"+ids[i];
				}
			}
			ModelElement element = this.getModelElementById(superStateId,true);
			// If no super state is found, the element is silently not added.
			if(element instanceof SuperState){
				((SuperState)element).getModel().addModelElement(modelElement);
			}
		}else{
			this.addModelElement(modelElement);
		}
	}
	/**
	 * @param id element ID, possibly "::"-separated for elements in submodels
	 * @param submodels whether to search submodels of super states
	 * @return the element, or null if not found
	 */
	public ModelElement getModelElementById(String id, boolean submodels){
		assert(this.modelElementsMap != null);
		if(submodels && id.contains("::")){
			//Have submodels
			String [] ids = id.split("::");
			// Resolves level by level: "n1" in this model, then "n1::n0" in n1's submodel, and so
			// on.
			return getSubModelElement(ids, 1, this);//start
		}else{
			return this.modelElementsMap.get(id);
		}
	}
	
	private ModelElement getSubModelElement(String [] ids, int level, StateModel model){
		String id = "";
		for (int i = 0; i < level; i++) {
			if(i == 0){
				id += ids[i];
			}else{
				id += "::"+ids[i];
			}
		}
		// Each submodel stores full IDs, so the lookup key is the joined prefix, not the last
		// segment alone.
		ModelElement element = model.getModelElementById(id,false);
		// Returns null when an intermediate element is missing or is not a super state.
		if(ids.length == level){
			return element;
		}else if(element instanceof SuperState){
			level ++;
			return getSubModelElement(ids, level, ((SuperState)element).getModel());
		}else{
			//Error
			return null;
		}
	}
	
	/**
	 * @return all states of this model, without submodels
	 */
	public List<State> getStates(){
		List<State> elements = new ArrayList<State>();
		for(StateModelElement element : this.modelElementsMap.values()){
			// Super states are States, so the first branch already catches them.
			if(element instanceof State){
				elements.add((State)element);
			}else if(element instanceof SuperState){
				elements.add((SuperState)element);
			}
		}
		return elements;
	}
	/**
	 * @return all transitions of this model, without submodels
	 */
	public List<Transition> getTransitions() {
		List<Transition> elements = new ArrayList<Transition>();
		for(StateModelElement element : this.modelElementsMap.values()){
			if(element instanceof Transition){
				elements.add((Transition)element);
			}
		}
		return elements;
	}

	
	/**
	 * @return all elements of this model and, recursively, of all submodels
	 */

	public List<StateModelElement> getAllModelElements() {
		List<StateModelElement> allElements = new ArrayList<StateModelElement>();
		for(StateModelElement element: this.modelElementsMap.values()){
			if(element instanceof SuperState){
				allElements.add(element);
				// Depth-first: each super state is followed directly by the contents of its
				// submodel.
				allElements.addAll(((SuperState)element).getModel().getAllModelElements());
			}else{
				allElements.add(element);
			}
		}
		return allElements;
	}
	
	
	public List<StateModelElement> getModelElements() {
		return new ArrayList<>(modelElementsMap.values());
	}


	public long getNumberOfStates() {
		return numberOfStates;
	}

	public long getNumberOfTransitions() {
		return numberOfTransitions;
	}	
	
	
	
	
	/**
	 * Merges all element maps into map and sums the counts, recursing into every submodel; pass
	 * null for helper to start at zero.
	 */
	public StateModel.StateTransitionCountHelper getAllModelElementsMap(StateModel stateModel, Map<String,StateModelElement> map, StateModel.StateTransitionCountHelper helper) {
		if(helper == null){
			helper = new StateModel.StateTransitionCountHelper();
		}
		helper.states += stateModel.getNumberOfStates();
		helper.transition += stateModel.getNumberOfTransitions();
		map.putAll(stateModel.getModelElementMap());
		for(StateModelElement element: stateModel.getModelElementMap().values()){
			if(element instanceof SuperState){
				helper = getAllModelElementsMap(((SuperState)element).getModel(), map, helper);
			}
		}
		return helper;
	}
	
	/**
	 * Inner, non-static class, so instances need an enclosing StateModel.
	 */
	public class StateTransitionCountHelper{
		public long states = 0;
		public long transition = 0;
	}


	/**
	 * @return the first state with no incoming and exactly one outgoing transition, or null
	 */
	public State getStartState() {
		// The map is a HashMap, so "first" has no fixed order when several states qualify.
		Iterator<StateModelElement> iterator = modelElementsMap.values().iterator();
		while(iterator.hasNext()){
			StateModelElement element = iterator.next();
			if(element instanceof State){
				if(((State)element).getIncomingTransitionIds().size() == 0 && ((State)element).getOutgoingTransitionIds().size() == 1){
					return (State)element;
				}
			}
		}
		return null;
	}

	public void clear() {
		// Leaves the model as a new one: no elements, both counts 0, and IDs again from n0 and e0.
		modelElementsMap.clear();
		stateIdCounter = 0;
		transitionIdCounter = 0;
		numberOfStates = 0;
		numberOfTransitions = 0;
	}
	
}
