package org.selterix.modeling.graphics;

import org.selterix.modeling.graphics.label.Label;
import org.selterix.modeling.graphics.line.Line;

/**
 * Base class for the graphics of a model element: background color, {@link Line} and {@link Label}.
 *
 */
public class Graphics {

	/**
	 * "#RGB" string, e.g. from {@link org.selterix.modeling.graphics.color.Color}
	 */
	private String backgroundColor;
	/**
	 * Line and label are made with each instance and have no setters, so callers change them in
	 * place through the getters.
	 */
	private Line line = new Line();
	private Label label = new Label();

	/**
	 * Null until set, since the field has no default.
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public Line getLine() {
		return line;
	}

	public Label getLabel() {
		return label;
	}
}
