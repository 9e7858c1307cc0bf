package defaultpackage;

/**
 * Receives a result.
 */
public interface ResultCallback<T> {
    void accept(T t);
}
