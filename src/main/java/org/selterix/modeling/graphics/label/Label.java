package org.selterix.modeling.graphics.label;

import org.selterix.modeling.graphics.font.Font;

/**
 * Label of a model element, written with its {@link Font}.
 *
 */
public class Label {

	/**
	 * Made with the label and never replaced, so the font is changed in place.
	 */
	private Font font = new Font();

	public Font getFont() {
		return font;
	}
}
