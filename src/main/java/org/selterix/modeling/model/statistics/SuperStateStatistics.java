package org.selterix.modeling.model.statistics;

/**
 * This class keeps a counter for the state based model element and additionally for the entry and exit points separately.
 */
public class SuperStateStatistics extends Statistics {
    private long entryCount = 0;
    private long exitCount = 0;

    /**
     * This method increase the entry counter by 1.
     */
    public void increaseEntryCount() {
        entryCount += 1;
    }

    /**
     * This method increases the entrance counter by the described amount.
     * @param count this is the amount the entranceCount is increased.
     */
    public void addEntryCount(long count) {
        // Adds a count collected elsewhere; a negative value lowers the entry count.
        entryCount += count;
    }

    public long getEntryCount() {
        return entryCount;
    }

    public void increaseExitCount() {
        exitCount += 1;
    }

    /**
     * This method increases the exit counter by the described amount.
     * @param count this is the amount the exitCount is increased.
     */
    public void addExitCount(long count) {
        // Adds a count collected elsewhere; a negative value lowers the exit count.
        exitCount += count;
    }

    public long getExitCount() {
        return exitCount;
    }

}
