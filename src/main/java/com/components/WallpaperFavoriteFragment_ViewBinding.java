/*
 * Binds WallpaperFavoriteFragment's grid and empty view from the inflated source view, and clears
 * both fields on unbind. unbind may run only once, because target is set to null and a second call
 * throws.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class WallpaperFavoriteFragment_ViewBinding implements Unbinder {
    public WallpaperFavoriteFragment target;

    @UiThread
    public WallpaperFavoriteFragment_ViewBinding(WallpaperFavoriteFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has the wrong type, and
        // names the field in the message.
        target.rvFavourite = Utils.findRequiredViewAsType(source, R.id.og, "field 'rvFavourite'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.f0, "field 'mEmptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WallpaperFavoriteFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFavourite = null;
        target.mEmptyView = null;
    }
}
