package org.selterix.utils;

/**
 * Kind of model element that a {@link DebuggingData} entry is about.
 */
public enum ErrorType {
    /**
     * Says whether the element with the bad label was a state or a transition.
     */
    STATE_ERROR, TRANSITION_ERROR
}
