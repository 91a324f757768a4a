package org.selterix.modeling.graphics.font;

/**
 * enum to provide font family for labels in the statemodel.
 *
 */
public enum FontFamily {
	/**
	 * Only one family is defined, and it is the default for Font.
	 */
	DIALOG("Dialog");
	
	private final String fontFamily;
	
	private FontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}
	
	public String getFontFamily() {
		return this.fontFamily;
	}
}
