package org.selterix.modeling.model.stateModel;

import java.util.ArrayList;
import java.util.List;

import org.selterix.modeling.graphics.stateModel.StateGraphics;

/**
 * {@link State} implementation for state machines.
 *
 */
public class State extends StateModelElement {

	/**
	 * Transition IDs only; the transitions themselves live in a model's element map.
	 */
	private List<String> incomingIds = new ArrayList<String>(); //List <Transition ID>
	private List<String> outgoingIds = new ArrayList<String>(); //List <Transition ID>
	
	/**
	 * Constructor of {@link State}.
	 * Creates a new and empty {@link State}.
	 */
	public State() {
		super();
		setGraphics(new StateGraphics());
	}
	
	
	public void addIncomingTransitionId(String transitionId){
		this.incomingIds.add(transitionId);
	}
	
	public void addOutgoingTransitionId(String transitionId){
		this.outgoingIds.add(transitionId);
	}
	
	/**
	 * Returns the live list, so callers can change it directly.
	 */
	public List<String> getIncomingTransitionIds(){
		return this.incomingIds;
	}
	
	public List<String> getOutgoingTransitionIds(){
		return this.outgoingIds;
	}
}
