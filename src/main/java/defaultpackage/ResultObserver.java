/*
 * Callback interface whose four methods mirror the RxJava Observer signatures.
 */
package defaultpackage;

import io.reactivex.disposables.Disposable;

public interface ResultObserver<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
