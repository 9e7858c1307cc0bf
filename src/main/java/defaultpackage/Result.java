package defaultpackage;

/**
 * A typed value that may be absent.
 */
public class Result<T> extends ConfigResult {
    private Result(T value) {
        super(value);
    }

    public static <T> Result<T> of(T value) {
        return new Result<>(value);
    }

    public static <T> Result<T> empty() {
        return new Result<>(null);
    }
}
