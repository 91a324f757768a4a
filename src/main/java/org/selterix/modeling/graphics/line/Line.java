package org.selterix.modeling.graphics.line;

import org.selterix.modeling.graphics.color.Color;

/**
 * Line (border or edge) of a model element.
 *
 */
public class Line {

	/**
	 * {@link Color#BLACK}
	 */
	private String color = Color.BLACK.getColor();
	/**
	 * line width (default=1)
	 */
	private double width = 1;

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public double getWidth() {
		return width;
	}

	/**
	 * Any value is kept as given, including zero or negative widths.
	 */
	public void setWidth(double width) {
		this.width = width;
	}
}
