package org.selterix.modeling.model.stateModel;

import org.selterix.modeling.graphics.stateModel.TransitionGraphics;

/**
 * {@link Transition} implementation for state machines: it goes from a source state to a target state, both given by ID.
 *
 */
public class Transition extends StateModelElement {

	/**
	 * Both ends stay "" until set, so a new transition points nowhere.
	 */
	private String sourceId = new String();
	private String targetId = new String();

	/**
	 * Constructor of {@link Transition}.
	 * Creates a new {@link Transition} without source and target.
	 */
	public Transition() {
		super();
		// Every new transition gets TransitionGraphics, so getGraphics() is never null right after
		// construction.
		setGraphics(new TransitionGraphics());
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
}
