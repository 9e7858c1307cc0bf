/*
 * Binds the ButterKnife-annotated fields of WallPaperFragment to the views of its layout. The
 * constructor looks up each view by id, stores it on the fragment, and connects rlMore's clicks
 * through a debouncing listener to onMoreTabClick. unbind reverses this: it clears every field and
 * detaches the listener, and it can run only once.
 */
package com.components;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.blingbling.show.R;

public class WallPaperFragment_ViewBinding
implements Unbinder {
    public WallPaperFragment target;
    public View rlMoreView;

    @UiThread
    public WallPaperFragment_ViewBinding(final WallPaperFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout change fails when the view is created instead of later.
        target.rvTab = Utils.findRequiredViewAsType(view, R.id.ok, "field 'rvTab'", RecyclerView.class);
        View view2 = Utils.findRequiredView(view, R.id.o0, "field 'rlMore' and method 'onMoreTabClick'");
        target.rlMore = Utils.castView(view2, R.id.o0, "field 'rlMore'", RelativeLayout.class);
        // The view is kept here so that unbind can detach the click listener after the fragment's
        // field has been cleared.
        this.rlMoreView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onMoreTabClick();
            }
        });
        target.rvReview = Utils.findRequiredViewAsType(view, R.id.oh, "field 'rvReview'", CallRecyclerView.class);
        target.mGuideView = Utils.findRequiredViewAsType(view, R.id.ik, "field 'mGuideView'", ImageView.class);
        target.mTitle = Utils.findRequiredView(view, R.id.jn, "field 'mTitle'");
        target.mLoadingView = Utils.findRequiredView(view, R.id.l3, "field 'mLoadingView'");
        target.btn2 = Utils.findRequiredView(view, R.id.br, "field 'btn2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WallPaperFragment wallPaperFragment = this.target;
        // A second call finds target already null and throws.
        if (wallPaperFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        wallPaperFragment.rvTab = null;
        wallPaperFragment.rlMore = null;
        wallPaperFragment.rvReview = null;
        wallPaperFragment.mGuideView = null;
        wallPaperFragment.mTitle = null;
        wallPaperFragment.mLoadingView = null;
        wallPaperFragment.btn2 = null;
        this.rlMoreView.setOnClickListener(null);
        this.rlMoreView = null;
    }
}
