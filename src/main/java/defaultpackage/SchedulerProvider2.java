package defaultpackage;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switches for rx chains: the work on the io threads, the answer on the main thread.
 */
public class SchedulerProvider2 {
    private static final SchedulerProvider2 INSTANCE = new SchedulerProvider2();

    public static SchedulerProvider2 getInstance() {
        return INSTANCE;
    }

    public <T> ObservableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
