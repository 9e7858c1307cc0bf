/*
 * Copies a URL's content into a file on ThreadPool and reports back on the main thread. open picks
 * the source: an http(s) response wrapped so that read progress is posted, a bundled asset, or a
 * local file. download streams that source into the target file. On any exception it deletes the
 * file and posts onError; otherwise it posts onNext with the same request object.
 */
package defaultpackage;

import android.net.Uri;

import com.zentetec.common.utils.thread.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a URL to a file off the main thread. Besides http(s), the URL may be a local file
 * (file:// or an absolute path) or a bundled asset ("cache_videos/x.mp3" or file:///android_asset/),
 * which are copied.
 */
public class Downloader {
    private static final Downloader INSTANCE = new Downloader();
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private final OkHttpClient mClient = new OkHttpClient();

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public void download(final DownloadResult request, final DownloadCallback<DownloadResult> callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The target path comes from the request, which is also what is handed back to
                // onNext.
                File target = new File(request.getPath());
                // Creates any missing parent directories, so a path into a new cache folder can be
                // written.
                target.getParentFile().mkdirs();
                // Try-with-resources closes both the source and the file on success and on
                // failure.
                try (InputStream in = open(request.getUrl(), callback); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (final Exception e) {
                    // Deleting on failure leaves no half-written file that could be taken for a
                    // finished download.
                    target.delete();
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                    // Returns so that a failed download posts only onError, never onNext.
                    return;
                }
                MainThreadPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onNext(request);
                    }
                });
            }
        });
    }

    private InputStream open(String url, final DownloadCallback<DownloadResult> callback) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
            // A non-2xx status is closed and thrown, so run() handles it like any I/O failure:
            // file deleted, onError posted.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return new ProgressResponseBody(response.body(), new ProgressListener() {
                @Override
                public void update(final long bytesRead, final long contentLength, boolean done) {
                    // Progress is measured on the worker thread but delivered to the callback on
                    // the main thread, one post per update.
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.updateProgress(bytesRead, contentLength);
                        }
                    });
                }
            }).byteStream();
        }
        if (url.startsWith(ASSET_PREFIX)) {
            return AppContext.get().getAssets().open(url.substring(ASSET_PREFIX.length()));
        }
        if (url.startsWith("file://")) {
            return new FileInputStream(Uri.parse(url).getPath());
        }
        if (url.startsWith("/")) {
            return new FileInputStream(url);
        }
        // Any other string is taken as an asset-relative path, e.g. "cache_videos/x.mp3".
        return AppContext.get().getAssets().open(url);
    }
}
