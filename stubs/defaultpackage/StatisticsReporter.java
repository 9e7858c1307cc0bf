package defaultpackage;

/**
 * Stand-in for the maker's statistics service: nothing is recorded or sent. The array arguments
 * are key/value pairs.
 */
public class StatisticsReporter {
    public static void report(String event) {
    }

    public static void report(String event, String[] keyValues) {
    }

    public static void onEvent(String event) {
    }

    public static void onEvent(String event, String[] keyValues) {
    }

    public static void reportEvent(String event, String[] keyValues) {
    }

    public static void reportWithParams(String event, String[] keyValues) {
    }
}
