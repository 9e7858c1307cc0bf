/*
 * Collects the model, crop options and cross-fade flag on one object. Nothing is sent to Glide
 * until into builds the request from them and starts it on the view.
 */
package defaultpackage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * A Glide image request built step by step: what to load, whether it fades in and how it is
 * cropped, then into which view.
 */
public class ImageLoader2 {
    private final RequestManager mManager;
    /**
     * Either a URL string or a drawable resource id; the last load call wins.
     */
    private Object mModel;
    private boolean mCrossFade;
    /**
     * Grows with each option call and is applied as a whole in into.
     */
    private RequestOptions mOptions = new RequestOptions();

    private ImageLoader2(RequestManager manager) {
        mManager = manager;
    }

    public static ImageLoader2 with(View view) {
        return new ImageLoader2(Glide.with(view));
    }

    public static ImageLoader2 with(Context context) {
        return new ImageLoader2(Glide.with(context));
    }

    public ImageLoader2 crossFade() {
        mCrossFade = true;
        return this;
    }

    public ImageLoader2 load(String url) {
        mModel = url;
        return this;
    }

    public ImageLoader2 load(int resId) {
        mModel = resId;
        return this;
    }

    public ImageLoader2 centerCrop() {
        // centerCrop's result is assigned back so the chain always holds the latest options.
        mOptions = mOptions.centerCrop();
        return this;
    }

    public void into(ImageView view) {
        // Options are applied before the transition, and the cross-fade is added only when
        // crossFade() was called.
        RequestBuilder<Drawable> request = mManager.load(mModel).apply(mOptions);
        if (mCrossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(view);
    }
}
