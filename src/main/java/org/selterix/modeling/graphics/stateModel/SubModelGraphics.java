package org.selterix.modeling.graphics.stateModel;

import org.selterix.modeling.graphics.Graphics;

/**
 * A {@link SubModelGraphics} class contains graphics information for superstates.
 *
 */
public class SubModelGraphics extends Graphics {

	/**
	 * Unlike StateGraphics, no default background color is set here.
	 */
	public SubModelGraphics() {
		
	}
	
}
