package org.selterix.modeling.graphics.font;

/**
 * enum to provide a font style for labels in the statemodel.
 *
 */
public enum FontStyle {
	/**
	 * Each constant maps to the style name written out, e.g. BOLD_ITALIC to "Bold and Italic".
	 */
	PLAIN("Plain"), BOLD("Bold"), ITALIC("Italic"), BOLD_ITALIC("Bold and Italic");
	
	private final String fontStyle;
	private FontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}
	public String getFontStyle() {
		return this.fontStyle;
	}
}
