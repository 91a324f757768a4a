/*
 * Checks how SuperStateStatistics adds up visits, entries and exits, and how a SuperState sums its
 * incoming and outgoing counts.
 */
package org.selterix.modeling.model.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.selterix.modeling.model.stateModel.SuperState;

class StatisticsTest {

    @Test
    void countsVisitsEntriesAndExits() {
        SuperStateStatistics statistics = new SuperStateStatistics();
        statistics.increaseCounter();
        statistics.add(4);
        statistics.increaseEntryCount();
        statistics.addEntryCount(2);
        statistics.increaseExitCount();
        // A negative amount is accepted. Worked: exits 1 + (-1) = 0, visits 1 + 4 = 5, entries 1 +
        // 2 = 3.
        statistics.addExitCount(-1);
        assertEquals(5, statistics.getCounter());
        assertEquals(3, statistics.getEntryCount());
        assertEquals(0, statistics.getExitCount());
        statistics.setCounter(1);
        assertEquals(1, statistics.getCounter());

        SuperState superState = new SuperState("n1");
        // Incoming counts add up, 2 + 1 = 3, rather than being overwritten.
        superState.addIncomingCount(2);
        superState.addIncomingCount(1);
        superState.addOutgoingCount(4);
        assertEquals(3, superState.getIncomingCount());
        assertEquals(4, superState.getOutgoingCount());
    }
}
