package org.selterix.modeling.model.stateModel;

import java.util.ArrayList;
import java.util.List;

import org.selterix.modeling.model.ModelElement;

public class StateModelElement extends ModelElement implements Cloneable {
	/**
	 * Empty for plain elements; set for models and super states to build nested IDs.
	 */
	private String idPrefix = new String();
	
	private List<String> actions = new ArrayList<String>();
	private boolean blocked = false;
	
	private List<String> requirements = new ArrayList<String>();
	private String guard = new String();
	private String label = new String();
	
	
	
	public StateModelElement() {
		super();
		this.idPrefix = "";
	}
	
	/**
	 *@return {@link String}
	 */
	public String getIdPrefix() {
		return this.idPrefix;
	}
	
	/**
	 * Copies a state model element via clone() and resets its counter to zero.
	 * @param elementToCopy state model element
	 * @return the copy, or null if cloning is not supported
	 */
	public static StateModelElement copy(StateModelElement elementToCopy){
		StateModelElement element;
		try {
			// Object.clone gives a shallow copy: lists such as actions and requirements are shared
			// with the original.
			element = (StateModelElement) elementToCopy.clone();
			// The counter is reset so the copy does not keep the original's count.
			element.setCounter(0L);
			return element;
		} catch (CloneNotSupportedException e) {
			// Only reached if a subclass refuses cloning; the caller then gets null.
			e.printStackTrace();
		}
		return null;		
	}

	/**
	 * @param idPrefix String to prefix the id
	 */
	public void setIdPrefix(String idPrefix){
		this.idPrefix = idPrefix;
	}
	
	public List<String> getActions() {
		return actions;
	}

	public void setActions(List<String> actions) {
		this.actions = actions;
	}

	public List<String> getRequirements() {
		return requirements;
	}

	public void setRequirements(List<String> requirements) {
		this.requirements = requirements;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public String getGuard() {
		return guard;
	}

	public void setGuard(String guard) {
		this.guard = guard;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
