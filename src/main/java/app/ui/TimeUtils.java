package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    /**
     * With MINUTES for both units, a duration of 2 and serverTime 1000 give 880.
     */
    public static Long differenceInSeconds(TimeUnit minutes, long duration, TimeUnit seconds, long serverTime) {
        return serverTime - seconds.toSeconds(minutes.toMinutes(duration));
    }

    /** The same as differenceInSeconds, under the name its callers use. */
    public static Long remainder(TimeUnit minutes, long duration, TimeUnit seconds, long serverTime) {
        return differenceInSeconds(minutes, duration, seconds, serverTime);
    }

    /** The same as TimeDiffUtils.remainingMinutes: minutes left over once the whole hours are taken away. */
    public static Long minutesPart(TimeUnit tu1, long diffInMillis, TimeUnit tu, long diffInMillis1) {
        return TimeDiffUtils.remainingMinutes(tu1, diffInMillis, tu, diffInMillis1);
    }
}
