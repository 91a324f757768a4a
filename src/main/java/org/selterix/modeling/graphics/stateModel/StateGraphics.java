package org.selterix.modeling.graphics.stateModel;

import org.selterix.modeling.graphics.Graphics;
import org.selterix.modeling.graphics.color.Color;

/**
 * {@link StateGraphics} is a kind of {@link Graphics}
 *
 */
public class StateGraphics extends Graphics {
	/**
	 * Constructor.
	 * The background color for states is initially set to yellow.
	 */
	public StateGraphics() {
		/*
		 * In default, states use yellow as background color
		 */
		setBackgroundColor(Color.YELLOW.getColor());
	}
}
