/*
 * Subtracts from serverTime a duration converted to minutes and then to seconds using the two
 * given units. For example, MILLISECONDS, 90000, MINUTES and 1000 give 1000 - 60 = 940, because
 * toMinutes truncates 1.5 minutes to 1.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    public static Long differenceInSeconds(TimeUnit minutes, long duration, TimeUnit seconds, long serverTime) {
        return serverTime - seconds.toSeconds(minutes.toMinutes(duration));
    }
}
