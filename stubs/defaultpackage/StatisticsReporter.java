package defaultpackage;

/**
 * Stand-in for the maker's statistics service: nothing is recorded or sent.
 */
public class StatisticsReporter {
    public static void report(String event) {
    }
}
