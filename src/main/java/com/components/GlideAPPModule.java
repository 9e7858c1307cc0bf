package com.components;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.load.DecodeFormat;

import defaultpackage.BaseGlideModule;
import defaultpackage.GlideConfigBuilder;
import defaultpackage.ImageDiskCacheStrategy;
import defaultpackage.ImageRequestOptions;

public final class GlideAPPModule extends BaseGlideModule {
    @Override
    public void applyOptions(Context context, GlideConfigBuilder builder) {
        builder.setDefaultRequestOptions(getDefaultOptions());
    }

    public static ImageRequestOptions getDefaultOptions() {
        // Decodes full ARGB_8888 colour, caches both source and transformed images on disk, skips
        // the fade-in and center-crops.
        ImageRequestOptions options = (ImageRequestOptions) new ImageRequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(ImageDiskCacheStrategy.ALL).dontAnimate().centerCrop().lock();
        // Hardware bitmaps exist only from API 26. Disabling them keeps decoded pixels readable by
        // software drawing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options = options.disallowHardwareConfig();
        }
        return options;
    }
}
