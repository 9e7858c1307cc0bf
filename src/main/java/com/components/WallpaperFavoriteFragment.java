/*
 * Shows the user's favorite wallpapers in a two-column grid and lets the user open or remove each
 * one. A WallPaperListPresenter created in createPresenter loads the favorites on every resume and
 * returns them through onWallPaperListReady. That callback refills likeData, the list that backs
 * the adapter. Removing an item updates likeData and the presenter together, and checkEmpty
 * toggles the empty view after each change.
 */
package com.components;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blingbling.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BasePresenter;
import defaultpackage.BaseQuickAdapter;
import defaultpackage.BaseViewHolder;
import defaultpackage.ImageLoader;
import defaultpackage.ImageRequestBuilder;
import defaultpackage.MvpView;
import defaultpackage.WallPaperListPresenter;

import java.util.ArrayList;
import java.util.List;

public class WallpaperFavoriteFragment extends BaseMvpFragment implements MvpView {
    @BindView(R.id.og)
    public RecyclerView rvFavourite;
    @BindView(R.id.f0)
    public View mEmptyView;
    public WallPaperListPresenter mWallPaperListPresenter;
    public BaseQuickAdapter<WallPaperBean, BaseViewHolder> favouriteAdapter;
    /**
     * The one list shared by the adapter, the click handler and the load callback; it is created
     * in initView and replaced in place afterwards.
     */
    public List<WallPaperBean> likeData;

    /**
     * The empty view is shown when the list is null or has no items, and hidden otherwise.
     */
    private void checkEmpty() {
        if (likeData == null || likeData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    public static WallpaperFavoriteFragment newInstance() {
        return new WallpaperFavoriteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.d3;
    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {
        mWallPaperListPresenter = new WallPaperListPresenter(getActivity());
        presenters.add(mWallPaperListPresenter);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).
                statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView(View view) {
        likeData = new ArrayList<>();
        rvFavourite.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        favouriteAdapter = new BaseQuickAdapter<WallPaperBean, BaseViewHolder>(R.layout.d_, likeData) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, WallPaperBean item) {
                ImageRequestBuilder builder = (ImageRequestBuilder) ImageLoader.with(helper.itemView)
                        .load(item.getPreviewUrl())
                        .placeholder(R.drawable.hk);
                builder.into((ImageView) helper.getView(R.id.j9));
                // Both the preview image and the second child are registered, so their clicks go
                // to the child-click listener below instead of an item-click listener.
                helper.addOnClickListener(R.id.j9, R.id.sg);
            }
        };
        favouriteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on likeData, so the adapter position indexes the same list
                // directly.
                WallPaperBean data = likeData.get(position);
                int id = view.getId();
                if (id == R.id.j9) {
                    WallPagerDetailActivity.startActivity(getActivity(), position, data.getType(), "like");
                } else if (id == R.id.sg) {
                    if (likeData != null) {
                        likeData.remove(data);
                        // The presenter removes the stored favorite, so the next resume reload
                        // does not bring it back.
                        mWallPaperListPresenter.removeFavorite(data);
                        favouriteAdapter.setNewData(likeData);
                    }
                    checkEmpty();
                }
            }
        });

        rvFavourite.setAdapter(favouriteAdapter);
    }

    @Override
    public void initListener(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (rvFavourite != null) {
            // Favorites reload 600 ms after each resume, so changes made on the detail screen show
            // on return; the null check skips the reload before the views are bound.
            rvFavourite.postDelayed(() -> mWallPaperListPresenter.loadFavorites(), 600);
        }
    }

    public void onError(Throwable e) {
    }

    @Override
    public void onTypeListReady(List<GuideBean> beans) {

    }

    @Override
    public void onWallPaperDataLoadFailed() {
        // A failed load only shows a toast, and the current grid is left as it was.
        showToast(getString(R.string.ls));
    }

    @Override
    public void onWallPaperListReady(int page, List<WallPaperBean> beans) {
        // The page argument is ignored, and each result replaces the whole list instead of
        // appending to it.
        likeData.clear();
        likeData.addAll(beans);
        favouriteAdapter.setNewData(likeData);
        checkEmpty();
    }
}
