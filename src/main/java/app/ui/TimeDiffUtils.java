package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeDiffUtils {
    // minutes left over once the whole hours of diffInMillis are taken away from diffInMillis1
    public static Long remainingMinutes(TimeUnit tu1, long diffInMillis, TimeUnit tu, long diffInMillis1) {
        // Example with tu1 = MILLISECONDS and tu = HOURS: 7,500,000 ms is 2 hours, so 125 gives
        // 125 − 120 = 5.
        long diffInHours = tu1.toHours(diffInMillis);
        long diffInMin = diffInMillis1 - tu.toMinutes(diffInHours);
        return Long.valueOf(diffInMin);
    }
}
