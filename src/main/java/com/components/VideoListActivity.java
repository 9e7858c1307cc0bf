/*
 * Lets the user pick a short local video to use as a call show. Once the main thread is idle it
 * asks for storage read permission, then queries MediaStore on an IO thread. Videos longer than 15
 * seconds or larger than 10 MiB are dropped, and the rest appear in a four-column grid, or an
 * empty state appears if none remain. Tapping a video opens CallShowDetailActivity with its file
 * URI. The result code tells the caller how the screen was left: RESULT_OK for back,
 * RESULT_CANCELED for go-home or a CallShowChangedEvent.
 */
package com.components;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telderix.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.BasePresenter;
import defaultpackage.CallShowChangedEvent;
import io.reactivex.disposables.Disposable;
import defaultpackage.EventSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import defaultpackage.RxPermissions;
import io.reactivex.schedulers.Schedulers;
import defaultpackage.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class VideoListActivity extends BaseMvpActivity implements View.OnClickListener {
    public RecyclerView rvVideo;
    public View ivBack;
    public View tvNoData;
    public View ivNoData;
    public View tvGoHome;
    public View mLoadingView;
    /**
     * Both disposables are held so that onDestroy can cancel pending permission and query work.
     */
    public Disposable mQueryDisposable;

    public Disposable mPermissionDisposable;

    /**
     * 1000 * 15 = 15,000 milliseconds, compared against MediaStore's DURATION column, which is in
     * milliseconds.
     */
    public static final long VIDEO_MAX_DURATION = 1000 * 15;
    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes, compared against the SIZE column.
     */
    public static final long VIDEO_MAX_SIZE = 1024 * 1024 * 10;

    public static void startActivityForResult(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, VideoListActivity.class);
        // If this screen already exists in the task, CLEAR_TOP closes the activities above it
        // rather than stacking another copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true).init();
    }

    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        tvNoData = findViewById(R.id.tv_no_data);
        ivNoData = findViewById(R.id.iv_no_data);
        tvGoHome = findViewById(R.id.tv_go_home);
        tvGoHome.setOnClickListener(this);

        rvVideo = findViewById(R.id.rv_video);
        mLoadingView = findViewById(R.id.iv_loading);

        // The permission prompt waits until the main message queue has handled the messages
        // already pending. Returning false removes the handler, so it runs only once.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                checkPermission();
                return false;
            }
        });
    }

    @Override
    public void createPresenter(List<BasePresenter> basePresenters) {

    }

    @Override
    public void showLoading() {
        super.showLoading();
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        showLoadingView(false);
    }

    private void showLoadingView(boolean show) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void checkPermission() {
        RxPermissions permissionRequest = new RxPermissions(this);
        // Only a grant starts the query. On denial or error, showVideoList is never called.
        mPermissionDisposable = permissionRequest.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            queryVideo();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void queryVideo() {
        showLoading();
        // Observable.just only triggers the chain once and map ignores its item. subscribeOn moves
        // the MediaStore work to the IO scheduler, and results are observed on the main thread.
        mQueryDisposable = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<LocalVideoData>>() {
                    @Override
                    public List<LocalVideoData> apply(String s) throws Exception {
                        List<LocalVideoData> localVideoDataList = new ArrayList<>();
                        ContentResolver contentResolver = getContentResolver();
                        if (contentResolver == null) {
                            return localVideoDataList;
                        }
                        String[] projection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.MINI_THUMB_MAGIC, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
                        Cursor cursor = MediaStore.Video.query(contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection);
                        if (cursor != null) {
                            while (cursor.moveToNext()) {
                                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                                long thumbMagic = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.MINI_THUMB_MAGIC));
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                                localVideoDataList.add(new LocalVideoData(id, thumbMagic, path, duration, size));
                            }
                            cursor.close();
                        }
                        if (!localVideoDataList.isEmpty()) {
                            Iterator<LocalVideoData> iterator = localVideoDataList.iterator();
                            while (iterator.hasNext()) {
                                LocalVideoData localVideoData = iterator.next();
                                // For example, a 12-second, 8 MB clip is kept. A 20-second clip
                                // (20,000 > 15,000) or a 12 MB file (12,582,912 > 10,485,760) is
                                // removed. Removal goes through the iterator, so the list can
                                // shrink during the loop.
                                if (localVideoData.getDuration() > VIDEO_MAX_DURATION || localVideoData.getSize() > VIDEO_MAX_SIZE) {
                                    iterator.remove();
                                }
                            }
                        }
                        return localVideoDataList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<LocalVideoData>>() {
                    @Override
                    public void accept(List<LocalVideoData> localVideoData) throws Exception {
                        // Loading is hidden on both paths, and a query error is shown as the empty
                        // state by passing null.
                        hideLoading();
                        showVideoList(localVideoData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        showVideoList(null);
                    }
                });
    }

    private void showVideoList(List<LocalVideoData> videoList) {
        // Null and empty lists share the empty state, which also reveals the go-home button.
        if (videoList == null || videoList.isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);

            tvGoHome.setVisibility(View.VISIBLE);

            rvVideo.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);

            tvGoHome.setVisibility(View.GONE);

            rvVideo.setVisibility(View.VISIBLE);
            VideoListAdapter videoListAdapter = new VideoListAdapter(this, videoList);
            videoListAdapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(LocalVideoData localVideoData) {
                    // Only the video URL is set on the bean, as a file URI built from the
                    // MediaStore DATA path.
                    MainClassifyReviewResponse.ShowListBean showListBean = new MainClassifyReviewResponse.ShowListBean();
                    showListBean.setVideoUrl(Uri.fromFile(new File(localVideoData.getPath())).toString());
                    CallShowDetailActivity.startActivityFromCustom(VideoListActivity.this, showListBean, true);
                }
            });
            // Four columns per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            rvVideo.setLayoutManager(gridLayoutManager);
            rvVideo.setAdapter(videoListAdapter);
        }
    }

    private void goBack() {
        // Leaving by the back key or the back view reports RESULT_OK to the caller of
        // startActivityForResult.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            goBack();
        } else if (id == R.id.tv_go_home) {
            // Go-home reports RESULT_CANCELED, which tells the caller apart from a plain back.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Delivered on the main thread. Receiving a CallShowChangedEvent closes this picker with the
     * same RESULT_CANCELED code as go-home.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onSetCallShowSuccessEvent(CallShowChangedEvent event) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        // Disposing the permission request and the query keeps their callbacks from touching views after destruction.
        if (mPermissionDisposable != null && !mPermissionDisposable.isDisposed()) {
            mPermissionDisposable.dispose();
        }
        if (mQueryDisposable != null && !mQueryDisposable.isDisposed()) {
            mQueryDisposable.dispose();
        }
        super.onDestroy();
    }
}
