/*
 * Converts milliseconds to whole minutes by truncating division; 119999 gives 1.
 */
package cn.obdevik.common.util.datatime;

public class TimeUtils {
    public static long millisecondsToMinutes(long milliseconds) {
        return milliseconds / (60 * 1000);
    }

}
