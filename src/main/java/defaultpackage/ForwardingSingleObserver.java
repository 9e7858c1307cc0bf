/*
 * Relays success and error signals unchanged to the downstream observer, and puts the upstream
 * disposable into an AtomicReference shared with the creator, so whoever holds that reference can
 * dispose the current subscription.
 */
package defaultpackage;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ForwardingSingleObserver<T> implements Udf<T> {

    public final AtomicReference<xPj> disposableRef;
    public final Udf<? super T> downstream;
    public ForwardingSingleObserver(AtomicReference<xPj> disposable, Udf<? super T> downstream) {
        this.disposableRef = disposable;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(xPj d) {
        // RxJava's replace swaps in the new disposable without disposing the previous one; if the
        // reference already holds the disposed marker, the incoming one is disposed instead.
        DisposableHelper.replace(disposableRef, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
