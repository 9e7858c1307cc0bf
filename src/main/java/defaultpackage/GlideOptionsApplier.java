/*
 * Declares a callback that receives a Context and a GlideBuilder so configuration can be applied
 * before Glide is built.
 */
package defaultpackage;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface GlideOptionsApplier {
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder options);
}
