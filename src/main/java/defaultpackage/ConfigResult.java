package defaultpackage;

/**
 * A value that may be absent.
 */
public class ConfigResult {
    private final Object value;

    ConfigResult(Object value) {
        this.value = value;
    }

    public Object get(Object defaultValue) {
        return value != null ? value : defaultValue;
    }
}
