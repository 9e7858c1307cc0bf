package defaultpackage;

/**
 * Who calls, as a call screen shows it.
 */
public class CallInfo {
}
