/*
 * Checks that millisecondsToMinutes drops the remainder: 119999 ms is just under two minutes and
 * yields 1.
 */
package cn.obdevik.common.util.datatime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void millisecondsToMinutesTruncates() {
        assertEquals(1, TimeUtils.millisecondsToMinutes(119999));
    }
}
