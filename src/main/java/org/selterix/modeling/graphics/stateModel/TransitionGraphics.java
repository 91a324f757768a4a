package org.selterix.modeling.graphics.stateModel;

import org.selterix.modeling.graphics.Graphics;

/**
 * {@link TransitionGraphics} is a kind of {@link Graphics}
 *
 */
public class TransitionGraphics extends Graphics {
	/**
	 * Constructor
	 */
	public TransitionGraphics() {
	}
}
