/*
 * Exercises AgingMap's timed entries: a value put with a lifetime is readable at once and later
 * gone, a limited map refuses extra timed puts, and remove or a second timed put keeps the old
 * timer from deleting a newer value.
 */
package cn.obdevik.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AgingMapTest {

    /**
     * Waits up to ten seconds for the key to expire.
     */
    private static boolean expires(AgingMap<String, String> map, String key) throws InterruptedException {
        // 100 polls of 100 ms cap the wait at about ten seconds.
        for (int i = 0; i < 100 && map.containsKey(key); i++) {
            Thread.sleep(100);
        }
        return !map.containsKey(key);
    }

    @Test
    public void timedValueIsThereThenGone() throws InterruptedException {
        AgingMap<String, String> map = new AgingMap<>();
        assertEquals("v", map.put("k", "v", 1000));
        assertEquals("v", map.get("k"));
        assertTrue(expires(map, "k"));
    }

    @Test
    public void timedPutIsRefusedOnceMaxLengthTimersArePending() {
        AgingMap<String, String> map = new AgingMap<>(2);
        map.put("a", "1", 60000);
        map.put("b", "2", 60000);
        // With a limit of 2 and two 60-second timers still pending, the third timed put returns
        // null and stores nothing.
        assertNull(map.put("c", "3", 60000));
        assertFalse(map.containsKey("c"));
        map.remove("a");
        map.remove("b");
    }

    @Test
    public void removeCancelsThePendingTimer() throws InterruptedException {
        AgingMap<String, String> map = new AgingMap<>();
        map.put("k", "old", 300);
        map.remove("k");
        map.put("k", "new");
        // Two seconds is well past the 300 ms timer, so a surviving "new" shows that timer was
        // cancelled.
        Thread.sleep(2000);
        assertEquals("new", map.get("k"));
    }

    @Test
    public void secondTimedPutCancelsTheFirstTimer() throws InterruptedException {
        AgingMap<String, String> map = new AgingMap<>();
        map.put("k", "old", 300);
        map.put("k", "new", 60000);
        Thread.sleep(2000);
        assertEquals("new", map.get("k"));
        map.remove("k");
    }
}
