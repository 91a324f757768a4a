package org.selterix.modeling.model;

/**
 * Wrapper class for all ModelElement {@link Type}s.
 *
 */
public enum Type {
	/**
	 * Element kinds of a model: states and transitions.
	 */
	STATE, TRANSITION
}
