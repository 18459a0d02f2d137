/*
 * Formats epoch milliseconds as date text in the default time zone, and formats spans as hours,
 * minutes and seconds.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Times are epoch milliseconds
public class TimeFormatter {

    public static String formatTimestamp(long millis) {
        // Each call builds its own formatter, so no formatter is shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    public static String formatDateShort(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    // A span as HH:mm:ss; a negative span counts as 0
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        // Hours never wrap: 3725000 ms gives 01:02:05, and 90000000 ms gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
