package defaultpackage;

/**
 * Observer that holds a delegate.
 * @param <T> the value type
 */
public final class ItemHolder<T> implements ResultObserver<T> {
    /**
     * Null until assigned; the holder keeps no other state.
     */
    public ValueSink<T> delegate;
}
