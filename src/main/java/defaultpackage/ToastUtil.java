/*
 * Shows a short toast through the app context, moving the call onto the main thread first when it
 * comes from another thread.
 */
package defaultpackage;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast from any thread.
 */
public class ToastUtil {
    public static void show(final String msg) {
        // From another thread, the same call is posted to the main looper and this one returns at
        // once, so the toast appears later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(AppContext.get().getString(resId));
    }

    public static void showToast(int resId) {
        show(resId);
    }
}
