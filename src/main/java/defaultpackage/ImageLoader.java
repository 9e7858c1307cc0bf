package defaultpackage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images with Glide.
 */
public class ImageLoader {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static void load(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }
}
