/*
 * Formats durations as zero-padded clock text: seconds as mm:ss, and milliseconds as hh:mm:ss with
 * the leftover milliseconds dropped.
 */
package defaultpackage;

import java.util.Locale;

/**
 * Call durations as text.
 */
public class TimeFormatUtils {
    public static String formatSeconds(long seconds) {
        // Minutes are not wrapped at the hour, so 3725 seconds gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
