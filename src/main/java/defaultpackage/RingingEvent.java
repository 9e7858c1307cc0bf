package defaultpackage;

/**
 * The phone started ringing.
 */
public class RingingEvent {
}
