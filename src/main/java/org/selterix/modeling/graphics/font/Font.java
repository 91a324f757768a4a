package org.selterix.modeling.graphics.font;

import org.selterix.modeling.graphics.color.Color;

/**
 * This class holds all font information for a {@link Label}.
 *
 */
public class Font {

	/**
	 * enum as {@link FontFamily#DIALOG}
	 */
	private String family = FontFamily.DIALOG.getFontFamily();
	/**
	 * enum as {@link FontStyle#PLAIN}
	 */
	private String style = FontStyle.PLAIN.getFontStyle();
	/**
	 * font size (default=12)
	 */
	private String size = "12";
	/**
	 * {@link Color#BLACK}
	 */
	private String color = Color.BLACK.getColor();
	/**
	 * @return {@link #family}
	 */
	public String getFamily() {
		// Font values are kept as plain strings so they can be written out unchanged.
		return family;
	}
	/**
	 * @param fontFamily
	 * set {@link #family}
	 */
	public void setFamily(String fontFamily) {
		this.family = fontFamily;
	}
	/**
	 * @return {@link #style}
	 */
	public String getStyle() {
		return style;
	}
	/**
	 * @param fontStyle
	 * set {@link #style}
	 */
	public void setStyle(String fontStyle) {
		this.style = fontStyle;
	}
	/**
	 * @return {@link #size}
	 */
	public String getSize() {
		return size;
	}
	/**
	 * @param fontSize
	 * set {@link #size}
	 */
	public void setSize(String fontSize) {
		// The size is a string, "12" by default; no check is made that it is numeric.
		this.size = fontSize;
	}
	/**
	 * @return {@link #color}
	 */
	public String getColor() {
		return color;
	}
	/**
	 * @param color
	 * set {@link #color}
	 */
	public void setColor(String color) {
		// Expects a "#RGB" string such as those from Color.
		this.color = color;
	}
}
