/*
 * Maps each named constant to a fixed color string, which callers read through getColor, for
 * example to set a state's background.
 */
package org.selterix.modeling.graphics.color;

/**
 * Enum to provide color strings (#RGB).
 *
 */
public enum Color {
	LIGHT_BLUE("#99ccff"), DARK_RED("#800000"), RED("#ff0000"), DARK_GREEN("#003300"), GREEN("#008000"), YELLOW("#ffcc00"), ORANGE("#ff9900"), LIGHTGREY("#c0c0c0"), BLACK("#000000"), NONE("#----"), DARKGREY("#808080");
	
	private final String color;
	private Color(String color) {
		this.color = color;
	}
	
	/**
	 * Returns the constant's string unchanged, such as "#008000" for GREEN.
	 */
	public String getColor() {
		return this.color;
	}
}
