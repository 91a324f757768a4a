package org.selterix.modeling.graphics.label;

/**
 * Base class for label positions.
 *
 */
public abstract class Position {
}
