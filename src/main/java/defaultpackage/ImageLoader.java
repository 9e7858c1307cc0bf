/*
 * Starts Glide requests bound to a Context, Fragment or View. load wraps Glide's drawable request
 * in an ImageRequestBuilder, which adds placeholder(int).
 */
package defaultpackage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images with Glide: with(...).load(url) gives the request, which also takes a placeholder.
 */
public class ImageLoader {
    private final RequestManager mRequests;

    private ImageLoader(RequestManager requests) {
        mRequests = requests;
    }

    public static ImageLoader with(Context context) {
        // Glide.with ties the request's lifetime to the given context, fragment or view.
        return new ImageLoader(Glide.with(context));
    }

    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    public ImageRequestBuilder load(String url) {
        // Wrapping the request is what makes placeholder available on the returned builder.
        return new ImageRequestBuilder(mRequests.load(url));
    }

    public static void load(String url, ImageView view) {
        // Shortcut for a plain load into a view, with no placeholder or other options.
        Glide.with(view).load(url).into(view);
    }
}
