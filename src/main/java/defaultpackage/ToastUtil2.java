/*
 * Shows a toast built from a custom layout and centered on the screen, with either the short
 * duration or a given one. It uses the application context, so no Activity is needed.
 */
package defaultpackage;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;

/**
 * Toast
 */

public class ToastUtil2 {

    public static void showToast(String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(String msg, int duration) {
        // A new view is inflated on every call, so each toast gets its own TextView.
        View view = LayoutInflater.from(AppContext.get()).inflate(R.layout.toast_mine_sync, null);
        TextView message = (TextView) view.findViewById(R.id.tv_message);
        message.setText(msg);
        Toast toast = new Toast(AppContext.get());
        int height = ((WindowManager) AppContext.get().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight();

        // Zero offsets place the toast exactly at the screen center.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

}
