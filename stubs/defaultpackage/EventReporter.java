package defaultpackage;

/**
 * Stand-in for the maker's statistics service under another name: nothing is sent.
 */
public class EventReporter {
    public static void report(String event, String[] keyValues) {
        StatisticsReporter.report(event, keyValues);
    }

    public static void reportEvent(String event, String[] keyValues) {
        StatisticsReporter.report(event, keyValues);
    }
}
