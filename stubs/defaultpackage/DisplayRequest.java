package defaultpackage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import me.panpf.sketch.SketchImageView;

/**
 * Part of the Sketch replacement: a prepared display of an image in a view. load() takes only the
 * still image (the first frame of an animation); commit() shows it through Glide.
 */
public class DisplayRequest {
    private final String mUri;
    private final SketchImageView mView;
    private boolean mStill;

    public DisplayRequest(String uri, SketchImageView view) {
        mUri = uri;
        mView = view;
    }

    public DisplayRequest load() {
        mStill = true;
        return this;
    }

    public void commit() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(mView.getOptions().ay_8Enabled() ? DiskCacheStrategy.RESOURCE : DiskCacheStrategy.AUTOMATIC);
        if (mStill) {
            Glide.with(mView).asBitmap().load(mUri).apply(options).into(mView);
        } else {
            Glide.with(mView).load(mUri).apply(options).into(mView);
        }
    }
}
