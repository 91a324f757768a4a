package org.selterix.modeling.model.statistics;

/**
 * This class can be used for any state based model element, e.g state, SuperState and Transition.
 */
public class Statistics {
    /**
     * Starts at zero and is only changed through the methods below; there is no overflow check, so
     * the sum wraps past Long.MAX_VALUE.
     */
    private long counter = 0;

    /**
     * This method increase the counter by 1.
     */
    public void increaseCounter() {
        // Counts one occurrence of the model element, e.g. a state being visited or a transition
        // being taken.
        counter += 1;
    }

    /**
     * This method can be used to set the counter to a certain value.
     * @param count the counter is set to this.
     */
    public void setCounter(long count) {
        counter = count;
    }

    public long getCounter() {
        return counter;
    }

    /**
     * Adds a count collected elsewhere; a negative value lowers the counter.
     */
    public void add(long count) {
        counter += count;
    }
}
