package defaultpackage;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * A basic observer implementation which implements all
 * methods of FuseableQueue and wraps a downstream Observer.
 *
 * @param <T> the received value type of this and the upstream
 * @param <R> the value type emitted by this and the downstream
 */
public abstract class BasicFuseableObserver<T, R> implements ResultObserver<T>, FuseableQueue<R> {
    /** The downstream observer. */
    public final ResultObserver<? super R> downstream;

    /** The upstream connection. */
    public Disposable upstream;

    /** The upstream FuseableQueue if not null. */
    public FuseableQueue<T> queue;

    /** Flag indicating a terminal event has been received and processed. */
    public boolean done;

    /** The established fusion mode. */
    public int fusionMode;

    public BasicFuseableObserver(ResultObserver<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // validate rejects a second subscription. upstream is assigned before
        // downstream.onSubscribe, so the downstream can dispose or negotiate fusion from inside
        // that call.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // The queue is captured only when the upstream itself is a FuseableQueue; otherwise
            // negotiateFusion always returns 0.
            if (d instanceof FuseableQueue) {
                @SuppressWarnings("unchecked")
                FuseableQueue<T> qd = (FuseableQueue<T>) d;
                this.queue = qd;
            }

            // Returning false skips both the downstream onSubscribe and afterDownstream.
            if (beforeDownstream()) {

                downstream.onSubscribe(this);

                afterDownstream();
            }
        }
    }

    /**
     * Called after the upstream has been accepted and before the downstream's
     * onSubscribe is called.
     * @return true if the downstream should be notified of the onSubscribe event from this
     * observer
     */
    public boolean beforeDownstream() {
        return true;
    }

    /**
     * Called after the onSubscribe has been called on the downstream.
     */
    public void afterDownstream() {

    }

    @Override
    public void onError(Throwable t) {
        // After a terminal event, later errors go to the global handler, so the downstream sees at
        // most one terminal signal.
        if (done) {
            GlobalErrorHandler.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        // Repeated completions are dropped silently.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Always throws an UnsupportedOperationException.
     */
    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
    /**
     * Rethrows the throwable if it is a fatal exception, otherwise disposes the
     * upstream and calls onError with it.
     * @param t the throwable to check
     */
    public final void fail(Throwable t) {
        // Fatal throwables are rethrown before anything else. Otherwise the upstream is disposed
        // before onError so no further values arrive.
        ErrorUtils.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    /**
     * Calls the queue's requestFusion with the mode and saves the established
     * mode to fusionMode.
     * @param mode the fusion mode to request
     * @return the established fusion mode, 0 if none
     */
    @SuppressWarnings("unchecked")
    public final int negotiateFusion(int mode) {
        FuseableQueue<T> qs = queue;
        // no fusion is requested when bit 4 is set in the mode
        if (qs != null && (mode & 4) == 0) {
            int m = qs.requestFusion(mode);
            // A refusal (0) leaves the earlier fusionMode unchanged.
            if (m != 0) {
                fusionMode = m;
            }
            return m;
        }
        return 0;
    }

    /**
     * clear and isEmpty need a fused upstream queue; with a plain upstream, queue is null and
     * these throw.
     */
    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    /**
     * Calling dispose or isDisposed before onSubscribe throws, since upstream is still null.
     */
    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
