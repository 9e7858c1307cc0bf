package defaultpackage;

/**
 * Receives the permission config's result, a ConfigResult.
 */
@SuppressWarnings("rawtypes")
public interface ConfigCallback extends ResultCallback {
}
