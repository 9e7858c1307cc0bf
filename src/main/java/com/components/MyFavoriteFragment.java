/*
 * Shows a two-column grid of call-show items for the mode given in the fragment arguments: liked
 * items come from ClassifyReviewCache, uploads from CallShowManager's saved favourite list. The
 * adapter is built over likeData. That same list is cleared and refilled in place, then handed to
 * setNewData on each resume and each delete. Tapping a cover opens CallShowDetailActivity. Tapping
 * delete removes the item from its store and refreshes the grid and the empty view.
 */
package com.components;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.telderix.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BasePresenter;
import defaultpackage.BaseQuickAdapter;
import defaultpackage.BaseViewHolder;
import defaultpackage.CallShowManager;
import defaultpackage.ClassifyReviewCache;
import defaultpackage.DisplayRequest;
import defaultpackage.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.Sketch;
import me.panpf.sketch.SketchImageView;

public class MyFavoriteFragment extends BaseMvpFragment {


    @BindView(R.id.rv_favourite)
    public RecyclerView rvFavourite;
    @BindView(R.id.empty_layout)
    public View mEmptyView;

    public BaseQuickAdapter<MainClassifyReviewResponse.ShowListBean, BaseViewHolder> favouriteAdapter;
    public List<MainClassifyReviewResponse.ShowListBean> likeData;
    /**
     * Mode compared against MyFavoriteActivity.TYPE_LIKE and TYPE_UPLOAD; it stays 0, which equals
     * TYPE_LIKE, when no arguments are set.
     */
    public int mType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_favorite;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView(View view) {
        likeData = new ArrayList<>();
        rvFavourite.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        favouriteAdapter = new BaseQuickAdapter<MainClassifyReviewResponse.ShowListBean, BaseViewHolder>(R.layout.item_favourite, likeData) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, MainClassifyReviewResponse.ShowListBean item) {
                if (mType == MyFavoriteActivity.TYPE_LIKE) {
                    SketchImageView ivVideo = helper.getView(R.id.iv_review);
                    ivVideo.getOptions().ay_8(true);
                    // The placeholder is set first so a recycled cell does not keep showing the
                    // previous item's cover while the new one loads.
                    helper.setImageResource(R.id.iv_review, R.drawable.default_image);
                    if (item.getCoverUrl().contains("file:///")) {
                        //已经下载在本地,直接显示，不用网络拉取图片
                        ImageLoader.with(ivVideo.getContext()).load(item.getCoverUrl()).into(ivVideo);
                    } else {
                        //视频封面显示
                        DisplayRequest displayRequest = Sketch.with(ivVideo.getContext()).display(item.getCoverUrl(), ivVideo);
                        displayRequest.load();
                        displayRequest.commit();
                    }
                } else {
                    SketchImageView ivVideo = helper.getView(R.id.iv_review);
                    // Upload mode reads a frame from the video file on every bind; getPath drops
                    // the URI scheme so the retriever gets a plain file path.
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        mmr.setDataSource(Uri.parse(item.getVideoUrl()).getPath());
                        ivVideo.setImageBitmap(mmr.getFrameAtTime());
                    } finally {
                        try {
                            mmr.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                // Both the cover and the delete button report to onItemChildClick below, along
                // with the adapter position.
                helper.addOnClickListener(new int[]{R.id.iv_review, R.id.tv_delete});
            }
        };
        favouriteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_review) {
                    // 点击事件
                    if (mType == MyFavoriteActivity.TYPE_LIKE) {
                        // Like mode passes only the position; upload mode passes the item itself.
                        CallShowDetailActivity.startActivity(getActivity(), 3, -1, -1, position);
                    } else if (mType == MyFavoriteActivity.TYPE_UPLOAD) {
                        CallShowDetailActivity.startActivityFromCustom(getActivity(), likeData.get(position), false);
                    }
                } else if (view.getId() == R.id.tv_delete) {
                    //删除收藏点击事件
                    if (likeData != null) {
                        MainClassifyReviewResponse.ShowListBean showsBean =
                                likeData.get(position);
                        // Like mode deletes through the cache and reloads the whole list from it;
                        // upload mode removes from the local list and saves that list back as the
                        // stored favourites.
                        if (mType == MyFavoriteActivity.TYPE_LIKE) {
                            ClassifyReviewCache.getInstance().removeVideo(showsBean);
                            likeData.clear();
                            likeData.addAll(ClassifyReviewCache.getInstance().getShowList());
                        } else if (mType == MyFavoriteActivity.TYPE_UPLOAD) {
                            likeData.remove(showsBean);
                            CallShowManager.saveFavoriteList(likeData);
                        }
                        favouriteAdapter.setNewData(likeData);
                    }
                    // Also runs when likeData is null, which shows the empty view.
                    checkEmpty();
                }
            }
        });
        rvFavourite.setAdapter(favouriteAdapter);
    }

    @Override
    public void createPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public void initListener(View view) {

    }

    public void onError(Throwable e) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("bundle_type");
        }
    }

    /**
     * The mode is stored under "bundle_type" in the arguments, which onCreate reads back, so it
     * survives fragment re-creation.
     */
    public static MyFavoriteFragment newInstance(int type) {
        MyFavoriteFragment fragment = new MyFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        //延时刷新列表
        if (rvFavourite != null) {
            // Reloads 600 ms after every resume, replacing likeData's contents with the store's
            // current contents so edits made elsewhere appear on return.
            rvFavourite.postDelayed(() -> {
                likeData.clear();
                if (mType == MyFavoriteActivity.TYPE_LIKE) {
                    likeData.addAll(ClassifyReviewCache.getInstance().getShowList());
                } else if (mType == MyFavoriteActivity.TYPE_UPLOAD) {
                    List<MainClassifyReviewResponse.ShowListBean> uploadData =
                        CallShowManager.getFavoriteList();
                    // A null or empty stored list leaves likeData empty, which checkEmpty turns
                    // into the visible empty view.
                    if (uploadData != null && !uploadData.isEmpty()) {
                        likeData.addAll(uploadData);
                    } else {
                        likeData.clear();
                    }
                }
                favouriteAdapter.setNewData(likeData);
                checkEmpty();
            }, 600);
        }
    }

    /**
     * Null and empty both count as empty.
     */
    private void checkEmpty() {
        if (likeData == null || likeData.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
