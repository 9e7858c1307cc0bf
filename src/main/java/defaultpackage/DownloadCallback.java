package defaultpackage;

/**
 * Hears a download on the main thread: its progress, then the result or the error.
 */
public abstract class DownloadCallback<T> {
    public abstract void updateProgress(long bytesRead, long contentLength);

    public void onError(Throwable e) {
        LogUtil.errorRaw("Downloader", String.valueOf(e));
    }

    public abstract void onNext(T result);
}
