/*
 * A Glide app module that installs shared default request options: ARGB_8888 decoding, caching
 * both original and transformed data on disk, no animation, and center crop. On API 26 and later,
 * hardware bitmaps are disallowed. lock() makes the returned options immutable.
 */
package com.components;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public final class GlideAPPModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDefaultRequestOptions(getDefaultOptions());
    }

    public static RequestOptions getDefaultOptions() {
        RequestOptions options = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options = options.disallowHardwareConfig();
        }
        return options.lock();
    }
}
