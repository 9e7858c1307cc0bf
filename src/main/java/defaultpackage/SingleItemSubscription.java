/*
 * Subscription that emits one fixed value and then completes, on the first request for at least
 * one item.
 */
package defaultpackage;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SingleItemSubscription<T> implements Subscription {

    public final T value;
    public final Subscriber<? super T> subscriber;
    public boolean requested;

    public SingleItemSubscription(T value, Subscriber<? super T> subscriber) {
        this.value = value;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long n) {
        // Later requests, and counts of zero or less, do nothing, so the value is delivered at
        // most once.
        if (n > 0 && !requested) {
            requested = true;
            subscriber.onNext(value);
            subscriber.onComplete();
        }
    }

    @Override
    public void cancel() {

    }
}
