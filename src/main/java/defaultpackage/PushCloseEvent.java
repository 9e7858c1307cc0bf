package defaultpackage;

/**
 * A bus event without data.
 */
public class PushCloseEvent {
}
