package defaultpackage;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * A Glide request for a drawable that also takes a placeholder, as Glide's generated request does.
 */
public class ImageRequestBuilder extends RequestBuilder<Drawable> {
    ImageRequestBuilder(RequestBuilder<Drawable> request) {
        super(Drawable.class, request);
    }

    public ImageRequestBuilder placeholder(int resId) {
        apply(RequestOptions.placeholderOf(resId));
        return this;
    }
}
