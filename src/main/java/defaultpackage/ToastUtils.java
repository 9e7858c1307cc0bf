/*
 * Shows short messages in one shared toast with a custom layout. The toast is created lazily from
 * the application context and then reused, so each call replaces the previous text.
 */
package defaultpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blingbling.show.R;

public class ToastUtils {
    public static Toast toast;

    public static void showToast(Context context, String msg){
        if(toast==null){
            // Using the application context keeps the cached toast from holding on to the first
            // caller's activity.
            toast = new Toast(context.getApplicationContext());
            View v = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.f3, null, false);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        TextView tv = (TextView) toast.getView().findViewById(R.id.t0);
        tv.setText(msg);
        toast.show();
    }
}
