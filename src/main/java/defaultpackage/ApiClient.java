/*
 * get and post build a request whose URL is the path appended to the catalogue base, and both go
 * through enqueue on one shared OkHttp client. The response callback runs on OkHttp's own threads;
 * it parses the body with BeanPrinter into the requested class and passes the result to deliver,
 * which posts it to MainThreadPoster.
 */
package defaultpackage;

import android.support.annotation.NonNull;

import com.telderix.show.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Talks to the theme catalogue at the base URL of the setting catalogue_base_url. Results arrive on
 * the main thread; a failed request or an unreadable answer arrives as null.
 */
public class ApiClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    /**
     * Plain concatenation adds no separator, so the path and the stored base together must form
     * the slash between them.
     */
    public static String url(String path) {
        return AppContext.get().getString(R.string.catalogue_base_url) + path;
    }

    public static <T> void get(String path, Class<T> type, ResultCallback<T> callback) {
        enqueue(new Request.Builder().url(url(path)).build(), type, callback);
    }

    public static <T> void post(String path, RequestBody body, Class<T> type, ResultCallback<T> callback) {
        enqueue(new Request.Builder().url(url(path)).post(body).build(), type, callback);
    }

    private static <T> void enqueue(Request request, final Class<T> type, final ResultCallback<T> callback) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                deliver(callback, null);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                T result;
                try {
                    // A non-success status gives null without reading the body, and BeanPrinter
                    // also gives null for an empty body or JSON that does not parse.
                    result = response.isSuccessful() ? new BeanPrinter().parse(response.body().string(), type) : null;
                } catch (IOException e) {
                    result = null;
                }
                // Releases the response's connection before the result is handed on.
                response.close();
                deliver(callback, result);
            }
        });
    }

    private static <T> void deliver(final ResultCallback<T> callback, final T result) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
