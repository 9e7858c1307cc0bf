/*
 * Adapts a Bitmap decoder into a BitmapDrawable decoder. The wrapped decoder does all the checking
 * and decoding, and each decoded Bitmap resource is then wrapped with the held Resources by
 * DrawableResourceFactory. Both collaborators are fixed at construction and must be non-null.
 */
package defaultpackage;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;

import java.io.IOException;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {

    public final Resources resources;
    public final ResourceDecoder<DataType, Bitmap> decoder;

    public BitmapDrawableDecoder(@NonNull Resources resources, @NonNull ResourceDecoder<DataType, Bitmap> decoder) {
        this.resources = (Resources) Preconditions.checkNotNull(resources);
        this.decoder = (ResourceDecoder<DataType, Bitmap>) Preconditions.checkNotNull(decoder);
    }

    @Override
    public boolean handles(@NonNull DataType source, @NonNull Options options) throws IOException {
        // The answer is the wrapped decoder's, so this decoder accepts exactly the sources that
        // one accepts.
        return decoder.handles(source, options);
    }

    @Override
    public Resource<BitmapDrawable> decode(@NonNull DataType source, int width, int height, @NonNull Options options) throws IOException {
        // Width and height pass through unchanged, so any sizing is done by the wrapped decoder.
        Resource<Bitmap> decoded = decoder.decode(source, width, height, options);
        return DrawableResourceFactory.obtain(resources, decoded);
    }
}
