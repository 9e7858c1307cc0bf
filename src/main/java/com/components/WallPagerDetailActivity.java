/*
 * Shows a swipeable pager of wallpaper entries and lets the user like, save, share or preview the
 * shown entry, or apply it as a live wallpaper or as the call-show lock-screen background.
 * initView reads the launch extras and asks the presenter for either the liked list or the general
 * list. onWallPaperListReady then builds the adapter and wires the page listeners. Separately, the
 * WallpaperSelectEvent handler stores the chosen page's drawable and bean, and the save, share and
 * set actions read them. Storage actions first ask for read/write permission, then branch on the
 * bean's source type: 0 uses the in-memory drawable, and 1 gets a local file through
 * downloadVideo. Setting a wallpaper opens the system live-wallpaper chooser with request code 10,
 * and onActivityResult commits the choice or resumes a lock-screen setup that went through the
 * permission-list screen.
 */
package com.components;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blingbling.show.R;
import com.evvemex.camera.wallpaper.CallShowWallService;
import com.evvemex.camera.wallpaper.VideoWallpaperService;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.AppContext;
import defaultpackage.BasePresenter;
import defaultpackage.BitmapUtil;
import defaultpackage.CallShowManager;
import defaultpackage.CallShowView;
import defaultpackage.DownloadCallback;
import defaultpackage.DownloadResult;
import io.reactivex.disposables.Disposable;
import defaultpackage.Downloader;
import defaultpackage.EventBus;
import defaultpackage.EventSubscriber;
import defaultpackage.FlowAdEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import defaultpackage.MvpView;
import defaultpackage.PermissionChecker2;
import defaultpackage.RxPermissions;
import defaultpackage.PermissionRequester;
import defaultpackage.PhotoPageAdapter;
import defaultpackage.ShowPreviewEvent;
import defaultpackage.StatisticsReporter;
import defaultpackage.ToastUtil;
import defaultpackage.WallPaperListPresenter;
import defaultpackage.WallpaperChangedEvent;
import defaultpackage.WallpaperConfig;
import defaultpackage.WallpaperManagerHelper;
import defaultpackage.WallpaperSelectEvent;
import defaultpackage.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 图片大图详情页
 */
public class WallPagerDetailActivity extends BaseMvpActivity implements CallShowView, MvpView {

    /**
     * Built in onWallPaperListReady, so it stays null until the first list arrives; the share and
     * like handlers return early in that case.
     */
    public PhotoPageAdapter photoPageAdapter;
    /**
     * Index of the page on screen. It starts from the launch extra, may be remapped by the
     * presenter for non-like lists, and is updated in onPageSelected. The button handlers use it
     * to fetch the bean they act on.
     */
    public int selectPosition;
    /**
     * Position carried by the most recent WallpaperSelectEvent.
     */
    public int                mPosition;
    /**
     * Starts false and is flipped only by onVoiceSwitchClick, which also pushes it to the video
     * view.
     */
    public boolean            mMute;
    /**
     * Views bound by ButterKnife. The action buttons among them are shown or hidden as a group by
     * updateBtn, showPreview and the page-change listener.
     */
    @BindView(R.id.un) public MyViewPager viewPager;
    @BindView(R.id.i7) public ImageView   ivBack;
    @BindView(R.id.jr) public ImageView   ivVoiceSwitch;
    @BindView(R.id.sa) public TextView    tvCollect;
    @BindView(R.id.tn) public TextView    tvSave;
    @BindView(R.id.tg) public TextView    tvPreview;
    @BindView(R.id.tq) public TextView    tvShare;
    @BindView(R.id.p_) public TextView    setWallPaper;
    /**
     * Number of beans in the last list delivered to onWallPaperListReady.
     */
    public int mWallpaperDataSize;

    /**
     * Created in createPresenter. initView and onWallPaperListReady both call it, so it must exist
     * before they run.
     */
    public WallPaperListPresenter wallPaperListPresenter;

    /**
     * Tab type from the launch extra, 0 when absent. It is passed to the presenter for position
     * mapping and turned into a statistics label by getTabStaticName.
     */
    public int            mType;
    /**
     * Drawable of the selected page, taken from WallpaperSelectEvent. Image-type (source 0) save,
     * share and set wallpaper read it and quietly return while it is null.
     */
    public Drawable       mDrawable;
    // 播放本地视频使用
    public String         mLocalVideoPath;
    /**
     * Created lazily by getVideoView. Pause, resume and mute go through this one instance, and
     * onDestroy releases it.
     */
    public VideoPlayerView mVideoView;
    /**
     * When true, onBackClick does not finish the activity; only the second startActivity overload
     * sets it.
     */
    public boolean        mFromMainPage;
    /**
     * Holds only the latest permission subscription, because each share, save, lock or video-set
     * request overwrites it; onDestroy disposes whichever one is held then.
     */
    public Disposable     mPermissionDisposable;
    /**
     * Bean from the last WallpaperSelectEvent. downloadVideo, onSetWallpaperClick and
     * onActivityResult read this bean rather than the adapter bean at selectPosition, so both
     * should refer to the same page.
     */
    public WallPaperBean      mBean;

    /**
     * True while preview mode hides the back button and action views; it is flipped only by
     * showPreview(true).
     */
    public boolean isShowPreView = false;
    /**
     * Entrance label from the launch extra. The value "like" selects the liked list and skips the
     * presenter's position remapping; other values are also reported with statistics.
     */
    public String mStatisticPageEntrance;
    public Bitmap mPreWallpaperBitmap;

    /**
     * Intent extra keys written by the two startActivity helpers and read back in initView, so
     * both sides must use these constants.
     */
    public static final String ARG_PARAM1  = "positon";
    public static final String ARG_PARAM2  = "mType";
    public static final String ARG_PARAM3  = "from_mainpage";
    public static final String BUNDLE_KEY_PAGE_ENTRANCE = "BUNDLE_KEY_PAGE_ENTRANCE";
    /**
     * Set at the start of initView; onDestroy subtracts it to get the stay time it reports.
     */
    public               long   mStartTime;
    /**
     * Guards hideSlideGuide so the overlay views are hidden only once after each showSlideGuide.
     */
    public               boolean mSlideGuideShowing;
    //手机第一次进入系统默认壁纸设置页面
    public boolean mIsSysWallSettingFirstShow;

    /**
     * Does not put the from_mainpage extra, so mFromMainPage stays false and back closes the page.
     */
    public static void startActivity(Context context, int position, int type, String entrance) {
        Intent intent = new Intent(context, WallPagerDetailActivity.class);
        intent.putExtra(ARG_PARAM1, position);
        intent.putExtra(ARG_PARAM2, type);
        intent.putExtra(BUNDLE_KEY_PAGE_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.d1;
    }

    @Override
    public void initImmersionBar() {
        // Uses the layout view given here as the status-bar placeholder for the immersive bar.
        ImmersionBar.with(this).statusBarView(R.id.qi).init();
    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {
        // Adds the presenter to the list supplied by the caller, after keeping a typed reference
        // for direct calls.
        wallPaperListPresenter = new WallPaperListPresenter(this);
        presenters.add(wallPaperListPresenter);
    }

    @Override
    public void showServerApiError(){}

    /**
     * Maps an ad request id to a page position for onAdLoad; an id that is not in the map yields a
     * null position.
     */
    public Map<String, Integer> mLoadAdMap = new HashMap<String, Integer>();

    @Override
    public void initView() {
        mStartTime = System.currentTimeMillis();
        Intent intent = getIntent();
        // Without an intent, the defaults remain: position 0, type 0, not from the main page, and
        // a null entrance.
        if (null != intent) {
            selectPosition = intent.getIntExtra(ARG_PARAM1, 0);
            mType = intent.getIntExtra(ARG_PARAM2, 0);
            mFromMainPage = intent.getBooleanExtra(ARG_PARAM3, false);
            mStatisticPageEntrance = intent.getStringExtra(BUNDLE_KEY_PAGE_ENTRANCE);
        }

        // The result comes back asynchronously through onWallPaperListReady on success, or through
        // onWallPaperDataLoadFailed on failure.
        if(TextUtils.equals("like", mStatisticPageEntrance)) {
            wallPaperListPresenter.loadLikeList();
        } else {
            wallPaperListPresenter.loadWallPaperList();
        }

    }

    @Override
    public void onWallPaperListReady(int type, List<WallPaperBean> beans) {
        mWallpaperDataSize = beans.size();
        // For non-like lists, the presenter translates the incoming type and position into an
        // index within the loaded list; the like list uses the incoming index unchanged.
        if (!TextUtils.equals("like", mStatisticPageEntrance)) {
            selectPosition = wallPaperListPresenter.getSelectPosition(mType, selectPosition);
        }

        photoPageAdapter = new PhotoPageAdapter(getSupportFragmentManager(), this, beans);
        viewPager.setAdapter(photoPageAdapter);
        // Keeps one neighbouring page on each side alive, which bounds how many page fragments
        // exist at the same time.
        viewPager.setOffscreenPageLimit(1);
        photoPageAdapter.notifyDataSetChanged();
        // Runs after setAdapter so the index exists. The page listener is added only afterwards,
        // so updateBtn is called directly for the first page.
        viewPager.setCurrentItem(selectPosition);
        viewPager.setOnMyViewPagerClick(() -> showPreview(true));
        updateBtn(selectPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so the first drag by the user
                // dismisses the slide guide.
                if (i == 1) {
                    hideSlideGuide();
                }

            }

            @Override
            public void onPageSelected(int i) {
                // updateBtn, then showPreview(false), then the ad check set visibilities in that
                // order. The ad branch runs last, so INVISIBLE for ad pages and VISIBLE for other
                // pages overrides the earlier two.
                selectPosition = i;
                updateBtn(i);
                showPreview(false);
                if (photoPageAdapter.getBean(selectPosition).isAd()) {
                    tvCollect.setVisibility(View.INVISIBLE);
                    tvSave.setVisibility(View.INVISIBLE);
                    tvPreview.setVisibility(View.INVISIBLE);
                    setWallPaper.setVisibility(View.INVISIBLE);
                    ivVoiceSwitch.setVisibility(View.INVISIBLE);
                } else {
                    tvCollect.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.VISIBLE);
                    tvPreview.setVisibility(View.VISIBLE);
                    setWallPaper.setVisibility(View.VISIBLE);
                    ivVoiceSwitch.setVisibility(View.VISIBLE);
                    if (i != 0 && i % 4 == 0) {
                    }
                }
            }
        });
        //设为壁纸
        setWallPaper.setOnClickListener(v -> {

            TaskRunnable task = new TaskRunnable(1) {
                @Override
                public void run() {
                    // The dialog opens 500 ms after the task runs and is skipped if no
                    // WallpaperSelectEvent has supplied mBean by then.
                    WallPagerDetailActivity.this.postDelayed(() -> {
                        if (null == mBean) {
                            return;
                        }

                        showFunctionDialog();
                    }, 500);
                }
            };
            StatisticsReporter.report("WallpaperDetailsFreeBtnClick");
            task.runSelfAdaptation();

            // ifFirst comes from AppPrefs.consumeFirstKey for this event name, so it varies
            // between presses as that preference changes.
            StatisticsReporter.report("WallpaperDetailsSetting", new String[] {"ifFirst", AppPrefs.consumeFirstKey("WallpaperDetailsSetting")?"firstin":"UnFirstin", "pageEntrance", mStatisticPageEntrance});
            // This report reads the shown page's bean when the button is pressed.
            StatisticsReporter.report("wallpaperSet", new String[]{"entrance", "wallpaper", "sort", getTabStaticName(mType), "iflock", photoPageAdapter.getBean(selectPosition).isLocked()?"lock":"unlock"});
        });

        // Reported once per initView, whatever the list load later returns.
        StatisticsReporter.report("WallpaperDetailsShow", new String[] {"ifFirst", isPageFirstShow()?"firstin":"UnFirstin", "pageEntrance",
                mStatisticPageEntrance});

        // Read once here and reused as the ifFirst value in every WallpaperConfirmShow and
        // WallpaperConfirmResult report from this page.
        mIsSysWallSettingFirstShow = AppPrefs.takeFirstSeShowFlag();
        //检查是否首次，如果是首次做操作提示
        if (isPageFirstShow()) {
            showSlideGuide();
        }
    }


    @Override
    public void onTypeListReady(List<GuideBean> types) {
        //暂时不用处理
    }

    @Override
    public void onWallPaperDataLoadFailed() {
        // The pager stays without an adapter, so every handler that checks for a null adapter does
        // nothing.
        showToast(getString(R.string.ls));
    }
    //点击预览区域
    @OnClick(R.id.tg)
    public void preViewClick() {
        showPreview(true);
    }

    /**
     * An argument of true flips preview mode; false only re-applies the current mode. Example:
     * with isShowPreView false, showPreview(true) makes it true and sets all six views GONE. Every
     * call sends a wallpaperPreview report, including the calls made on each page change.
     */
    public void showPreview(boolean showOrHid) {
        if (showOrHid) {
            isShowPreView = !isShowPreView;
        }
        ivBack.setVisibility(isShowPreView ? View.GONE : View.VISIBLE);
        ivVoiceSwitch.setVisibility(isShowPreView ? View.GONE : View.VISIBLE);
        tvCollect.setVisibility(isShowPreView ? View.GONE : View.VISIBLE);
        tvSave.setVisibility(isShowPreView ? View.GONE : View.VISIBLE);
        tvPreview.setVisibility(isShowPreView ? View.GONE : View.VISIBLE);
        setWallPaper.setVisibility(isShowPreView ? View.GONE : View.VISIBLE);
        StatisticsReporter.report("wallpaperPreview", new String[] {"sort", getTabStaticName(mType)});
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onShowPreView(ShowPreviewEvent event) {
        showPreview(true);
    }


    /**
     * 控制喜欢按扭的显示状态
     */
    private void updateBtn(int i) {
        // Hides the action buttons for ad pages and, for other pages, sets the like icon, the
        // button text and the like count.
        WallPaperBean bean = photoPageAdapter.getBean(i);

        int visible = (bean.isAd()) ? View.GONE : View.VISIBLE;
        tvCollect.setVisibility(visible);
        tvSave.setVisibility(visible);
        tvPreview.setVisibility(visible);
        setWallPaper.setVisibility(visible);

        if (!bean.isAd()) {
            // Picks the icon from the bean's current like state.
            int resId = bean.isLike() ?R.drawable.iq : R.drawable.ir;
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, drawable, null, null);
            setWallPaper.setText(R.string.jq);
            String likeCount = bean.getLikeCount();
            // With no like count from the bean, a figure is made from the last two digits of the
            // clock. Example: millis ending in "07" parse to 7, and the text becomes "0.7万". The
            // value 12 is used only if parsing throws.
            if (TextUtils.isEmpty(likeCount)) {
                String currentTime = String.valueOf(System.currentTimeMillis());
                String likeCount2 = currentTime.substring(currentTime.length() - 2);
                int hundreds = 12;
                try {
                    hundreds = Integer.parseInt(likeCount2);
                } catch (Throwable e) {

                }
                likeCount = "0." + hundreds + "万";
            }

            tvCollect.setText(likeCount);
        }
    }


    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void loadFlowAd(FlowAdEvent event) {
    }


    /**
     * 设置广告view
     */
    public void onAdLoad(String requestId, View adView) {
        // Any exception during the lookup or insertion, such as an unknown request id, is
        // swallowed and the ad view is dropped. The ad is added only when that page's fragment is
        // visible to the user.
        Integer position = mLoadAdMap.get(requestId);
        try {
            VideoFlowFragment fragment = photoPageAdapter.getFragment(position);
            if (fragment != null && fragment.getUserVisibleHint()) {
                fragment.addAdView(adView);
            }
        } catch (Exception e) {

        }
    }
    /**
     * Current mute flag, changed only by onVoiceSwitchClick.
     */
    public boolean ismMute() {
        return mMute;
    }

    /**分享壁纸*/
    @OnClick(R.id.tq)
    public void onShareClick() {
        // The share report is sent before the adapter check, so it is counted even when nothing
        // can be shared.
        StatisticsReporter.report("wallpaperShare", new String[]{"sort", getTabStaticName(mType)});
        if (null == photoPageAdapter) {
            return;
        }

        // The bean is read at click time and decides the branch; the drawable and the download URL
        // come from the event-supplied fields instead.
        WallPaperBean wallPaperBean = photoPageAdapter.getBean(selectPosition);
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] stringArray = new String[list.size()];
        list.toArray(stringArray);
        // The subscriber runs on the main thread. A false value or an error from the permission
        // stream both end in the same toast.
        mPermissionDisposable = new RxPermissions(this)
                .permissions(stringArray)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        if (wallPaperBean.getSrcType() == 0) {
                            if (mDrawable == null) {
                                return;
                            }

                            // An image is shared as a new Bitmap made from the drawable's bitmap.
                            // If the drawable is still null, the method returns without any
                            // message.
                            Bitmap bitmap = Bitmap.createBitmap(BitmapUtil.drawableToBitmap(mDrawable));

                            if (bitmap != null) {
                                ShareDialog.showInstance(this, bitmap, "wallpaper");
                            } else {
                                ToastUtil.show(R.string.k2);
                            }
                        } else if (wallPaperBean.getSrcType() == 1) {
                            showLoading();
                            // Video sharing downloads the file first, or reuses it if present,
                            // then passes both the local path and the preview URL to the share
                            // dialog.
                            downloadVideo(granted, new DownloadCallback<DownloadResult>() {

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    hideLoading();
                                }

                                @Override
                                public void updateProgress(long processed, long total) {

                                }

                                @Override
                                public void onNext(DownloadResult downloadResult) {
                                    hideLoading();
                                    ShareDialog.showInstance(WallPagerDetailActivity.this,
                                            downloadResult.getLocalPath(),
                                            wallPaperBean.getPreviewUrl(), "wallpaper");
                                }
                            });
                        }
                    } else {
                        showToast(getString(R.string.m0));
                    }
                }, throwable -> {
                    showToast(getString(R.string.m0));
                });
        PermissionRequester.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
    }

    private void downloadVideo(boolean isExternalStorage, DownloadCallback callback) {

        // Builds the cache location from the last URL segment of mBean. Example: a large URL
        // ending in "a/b/clip.mp4" gives "<root>/WallPaper/clip.mp4", where root is external
        // storage when the flag is true and the app's external cache otherwise. Because split
        // drops trailing empty strings, a URL ending in "b/" uses "b".
        File cacheDir = isExternalStorage ? Environment.getExternalStorageDirectory() : getExternalCacheDir();
        String path = cacheDir.getAbsolutePath();
        String[] parts = mBean.getLargeUrl().split("/");
        String finalPath = path + File.separator + "WallPaper" + File.separator + parts[parts.length - 1];
        File file = new File(finalPath);

        DownloadResult downloadResult = new DownloadResult();
        downloadResult.setLocalPath(finalPath);
        downloadResult.setUrl(mBean.getLargeUrl());

        // A file that already exists is reported to the callback at once, so a repeated save or
        // share skips the download.
        if (file.exists()) {
            callback.onNext(downloadResult);
        } else {
            showLoading();
            Downloader.getInstance().download(downloadResult, callback);
        }
    }

    public VideoPlayerView getVideoView() {

        // Created on first use; onPause and onResume call through here and can therefore create it
        // too.
        if (mVideoView == null) {
            mVideoView = new VideoPlayerView(this);

        }
        return mVideoView;
    }

    /**
     * 音量切换
     */
    @OnClick(R.id.jr)
    public void onVoiceSwitchClick() {

        // Has no effect until a video view exists, so the icon and the flag stay in sync with a
        // real player.
        if (null != mVideoView) {
            mMute = !mMute;
            ivVoiceSwitch.setImageResource(mMute ? R.drawable.l6 : R.drawable.l7);
            mVideoView.setMute(mMute);
        }
    }

    /**
     * 壁纸收藏
     */
    @OnClick(R.id.sa)
    public void onLikeClick() {

        // The icon switches based on the state before the toggle. The presenter is then asked to
        // collect or uncollect according to that same state, and the matching result is reported.
        if (null == photoPageAdapter) {
            return;
        }

        WallPaperBean bean = photoPageAdapter.getBean(selectPosition);

        int resId = bean.isLike() ? R.drawable.jo : R.drawable.jp;
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCollect.setCompoundDrawables(null, drawable, null, null);

        if (bean.isLike()) {
            wallPaperListPresenter.uncollect(bean);
            StatisticsReporter.report("wallpaperCollect", new String[]{"sort", getTabStaticName(mType), "collectResult", "uncollect"});
        } else {
            wallPaperListPresenter.collect(bean);
            StatisticsReporter.report("wallpaperCollect", new String[]{"sort", getTabStaticName(mType), "collectResult", "collect"});
        }
    }

    @OnClick(R.id.tn)
    public void onDownloadClick() {
        // Unlike sharing, this reads the adapter without a null check, so it needs a loaded list.
        StatisticsReporter.report("wallpaperSave", new String[]{"sort", getTabStaticName(mType)});
        WallPaperBean wallPaperBean = photoPageAdapter.getBean(selectPosition);

        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] stringArray = new String[list.size()];
        list.toArray(stringArray);
        mPermissionDisposable = new RxPermissions(this).permissions(stringArray)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        if (wallPaperBean.getSrcType() == 0) {
                            if (mDrawable == null) {
                                return;
                            }

                            // For images, the bitmap is written through MediaStore. The path built
                            // from the URL is used only as the image title, not as a file this
                            // code writes.
                            Bitmap bitmap = BitmapUtil.drawableToBitmap(mDrawable);
                            if (bitmap != null) {
                                File cacheDir = Environment.getExternalStorageDirectory();
                                String path = cacheDir.getAbsolutePath();

                                String[] parts = mBean.getLargeUrl().split("/");
                                String finalPath = path + File.separator + "WallPaper" + File.separator + parts[parts.length - 1];
                                MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, finalPath, "");
                                StatisticsReporter.report("wallpaperSaveSucc", new String[]{"sort", getTabStaticName(mType)});
                                showToast(getString(R.string.fn));
                            } else {
                                // A null bitmap is reported as a download failure and shows no
                                // toast.
                                StatisticsReporter.report("wallpaperSaveFail", new String[]{"sort", getTabStaticName(mType), "wallpaperFail", "downloadFail"});
                            }

                        } else if (wallPaperBean.getSrcType() == 1) {
                            // For videos, the success toast and report come before the gallery
                            // insert. Any failure while adding the MediaStore row pointing at the
                            // local file is swallowed.
                            showLoading();
                            downloadVideo(granted, new DownloadCallback<DownloadResult>() {

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    StatisticsReporter.report("wallpaperSaveFail", new String[]{"sort", getTabStaticName(mType), "wallpaperFail", "downloadFail"});
                                    hideLoading();
                                }

                                @Override
                                public void updateProgress(long processed, long total) {
                                }

                                @Override
                                public void onNext(DownloadResult downloadResult) {
                                    hideLoading();
                                    showToast(getString(R.string.fn));
                                    StatisticsReporter.report("wallpaperSaveSucc", new String[]{"sort", getTabStaticName(mType)});
                                    //保存到gallery中
                                    try {
                                        ContentValues values = new ContentValues(3);
                                        values.put(MediaStore.Video.Media.TITLE, String.valueOf(System.currentTimeMillis()));
                                        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                                        values.put(MediaStore.Video.Media.DATA, downloadResult.getLocalPath());
                                        ContentResolver contentResolver = getContentResolver();
                                        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }
                    } else {
                        // A denied permission is reported with the reason "noright", unlike a
                        // download failure, which uses "downloadFail".
                        StatisticsReporter.report("wallpaperSaveFail", new String[]{"sort", getTabStaticName(mType), "wallpaperFail", "noright"});
                        showToast(getString(R.string.jb));
                    }
                }, throwable -> {
                    showToast(getString(R.string.jb));
                });
        PermissionRequester.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
    }

    /**
     * The dialog offers setting the wallpaper or the lock screen. Its finish callback resumes the
     * video view only when one exists and is not playing.
     */
    final void showFunctionDialog() {
        WallPaperFunctionFragment
                .showDialog(getSupportFragmentManager())
                .setOnBtnClickListener(new WallPaperFunctionFragment.OnBtnClickListener() {
                    @Override
                    public void onSetClick() {
                        StatisticsReporter.report("setPopwallpaper", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
                        onSetWallpaperClick();
                    }

                    @Override
                    public void onSetLock() {
                        StatisticsReporter.report("setPopLockscreen", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
                        StatisticsReporter.report("setLocksClick", new String[]{"sort", getTabStaticName(mType), "entrance", "wallpaper"});
                        setLock();
                    }

                    @Override
                    public void onFinish() {
                        if (null != mVideoView && !mVideoView.isPlaying()) {
                            mVideoView.resume();
                        }
                    }
                });

        StatisticsReporter.report("wallpaperSetPop", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
    }

    /**
     * After storage is granted, counts the entries from PermissionUtil with id 32, 100 or 1 for
     * which checkOp does not return 3. If any are found, the auto-request flow starts and its
     * result returns through onActivityResult; otherwise the lock screen is set at once.
     */
    private void setLock() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] stringArray = new String[list.size()];
        list.toArray(stringArray);
        mPermissionDisposable = new RxPermissions(this).permissions(stringArray)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        int size = 0;
                        for (AutoPermission permission : PermissionUtil.getPermissionList()) {
                            if (PermissionChecker2.checkOp(AppContext.getContext(), permission.getPermissionId(), 1)
                                    != 3) {
                                if (32 == permission.getPermissionId()
                                        || 100 == permission.getPermissionId()
                                        || 1 == permission.getPermissionId()) {
                                    size ++;
                                }
                            }
                        }
                        if (size != 0) {
                            PermissionUtil.startAutoRequestAllPermission(WallPagerDetailActivity.this, true);
                        } else {
                            afterPermissionSetLock();
                        }
                    } else {
                        showToast("设置锁屏需要开启读写权限哦~");
                        StatisticsReporter.report("setLocksFailRea", new String[] {"lockFailReason", "未授权"});
                    }
                }, throwable -> {
                    showToast("设置锁屏需要开启读写权限哦");
                });
        PermissionRequester.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
    }

    /**
     * Image source: the bitmap and status-bar height go into WallpaperManagerHelper before the
     * chooser opens for CallShowWallService, so the service and onActivityResult can find them. If
     * the launch throws, the error is printed and the show reports are skipped.
     */
    private void onSetWallpaperClick() {
        StatisticsReporter.report("setWallpClick", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
        Intent intent = new Intent();
        if (mBean.getSrcType() == 0) {
            if (mDrawable == null) {
                return;
            }

            Bitmap bitmap = BitmapUtil.drawableToBitmap(mDrawable);
            WallpaperManagerHelper helper = WallpaperManagerHelper.getInstance();
            WallpaperConfig config = new WallpaperConfig(bitmap, ImmersionBar.getStatusBarHeight(this));
            helper.setConfig(config);
            helper.setWallpaperType(1);
            helper.setPreviewBitmap(bitmap);
            helper.setBitmap(bitmap);
            intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(getPackageName(), CallShowWallService.class.getCanonicalName()));
            try {
                startActivityForResult(intent, 10);
                StatisticsReporter.report("setWallpShow", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
                StatisticsReporter.report("WallpaperConfirmShow", new String[] {"ifFirst", (mIsSysWallSettingFirstShow?"firstin":"UnFirstin"), "pageEntrance",
                        "WallpaperDetails"});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mBean.getSrcType() == 1) {
            // Video source: resumes the player, gets storage permission, downloads or reuses the
            // file, and only then opens the chooser through setVideoWallpaper.
            getVideoView().resume();
            List<String> list = new ArrayList<>();
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            String[] stringArray = new String[list.size()];
            list.toArray(stringArray);
            mPermissionDisposable = new RxPermissions(this).permissions(stringArray)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted -> {
                        if (granted) {
                            downloadVideo(granted, new DownloadCallback<DownloadResult>() {

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    hideLoading();
                                }

                                @Override
                                public void updateProgress(long processed, long total) {

                                }

                                @Override
                                public void onNext(DownloadResult downloadResult) {
                                    hideLoading();
                                    setVideoWallpaper(downloadResult.getLocalPath());
                                }
                            });
                        } else {
                            showToast(getString(R.string.m0));
                        }
                    }, throwable -> {
                        showToast(getString(R.string.m0));
                    });
            PermissionRequester.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, this);
        }
    }

    /**
     * Stores the path in the helper and in mLocalVideoPath before the launch, because
     * onActivityResult records mLocalVideoPath as the video location once the user confirms.
     */
    private void setVideoWallpaper(String localPath) {
        WallpaperManagerHelper.getInstance().setLocalVideoPath(localPath);
        mLocalVideoPath = localPath;

        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(getPackageName(), VideoWallpaperService.class.getCanonicalName()));
        try {
            // Uses the same request code 10 as the image path, so onActivityResult tells the two
            // apart only by mBean's source type.
            startActivityForResult(intent, 10);
            StatisticsReporter.report("setWallpShow", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
            StatisticsReporter.report("WallpaperConfirmShow", new String[] {"ifFirst", (mIsSysWallSettingFirstShow?"firstin":"UnFirstin"), "pageEntrance",
                    "WallpaperDetails"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.i7)
    public void onBackClick() {
        // When opened from the main page, back neither finishes nor calls super. Because
        // onBackPressed routes here, the system back key does not close the page either; the
        // report is sent in both cases.
        if (!mFromMainPage) {
            finish();
        }

        StatisticsReporter.report("wallpaperBack", new String[]{"sort", getTabStaticName(mType)});
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onDestroy() {
        // The stay-time report needs a loaded adapter. Example: 20 seconds on the page are
        // reported as "16～30秒" together with the lock state of the current bean.
        if (mVideoView != null) {
            mVideoView.release();
        }

        if (mPermissionDisposable != null && !mPermissionDisposable.isDisposed()) {
            mPermissionDisposable.dispose();
        }
        if (photoPageAdapter != null) {
            long stayTime = System.currentTimeMillis() - mStartTime;
            WallPaperBean bean = photoPageAdapter.getBean(selectPosition);
            StatisticsReporter.report("wallpaperPageShow", new String[]{"watchTime", getTimeValue(stayTime), "sort", getTabStaticName(mType), "iflock", bean.isLocked()?"lock":"unlock"});
        }
        super.onDestroy();
    }

    public void showSetSuccessDialog() {
        // Shown after a confirmed wallpaper change and after the lock-screen path has been saved.
        CallShowSetSuccessDialog dialog = new CallShowSetSuccessDialog();
        dialog.show(getSupportFragmentManager(), "success");
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WallpaperSelectEvent event) {
        mPosition = event.getPosition();
        mDrawable = event.getDrawable();
        mBean = event.getBean();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses through getVideoView, which creates a player if none exists yet.
        getVideoView().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback only when the current index is inside the adapter's range and its bean
        // is a video (source 1).
        if (photoPageAdapter != null && selectPosition < photoPageAdapter.getCount() && selectPosition >= 0) {
            WallPaperBean bean = photoPageAdapter.getBean(selectPosition);
            if (bean == null) {
                return;
            }
            if (bean.getSrcType() == 1) {
                getVideoView().resume();
            }
        }
    }

    /**
     * Same as the other overload but also passes fromMainPage, which makes back stay on this page.
     */
    public static void startActivity(Context context, int position, int type, boolean fromMainPage, String entrance) {
        Intent intent = new Intent(context, WallPagerDetailActivity.class);
        intent.putExtra(ARG_PARAM1, position);
        intent.putExtra(ARG_PARAM2, type);
        intent.putExtra(ARG_PARAM3, fromMainPage);
        intent.putExtra(BUNDLE_KEY_PAGE_ENTRANCE, entrance);
        context.startActivity(intent);
    }

    /**
     * Maps tab types 0 to 9 to statistics labels; any other value gives an empty label.
     */
    public static String getTabStaticName(int type) {
        switch(type) {
            case 0:
                return "recomm";
            case 1:
                return "beauty";
            case 2:
                return "live";
            case 3:
                return "second";
            case 4:
                return "animal";
            case 5:
                return "cool";
            case 6:
                return "scenery";
            case 7:
                return "star";
            case 8:
                return "funny";
            case 9:
                return "encourage";
        }
        return "";
    }

    /**
     * Each bound is exclusive. Examples: 4999 ms gives "不足5秒", 5000 ms gives "5~15秒", 15000 ms
     * gives "16～30秒", and 600000 ms or more gives "10分钟以上".
     */
    public static String getTimeValue(long stayTime) {
        if (stayTime < 5 * 1000) {
            return "不足5秒";
        } else if (stayTime < 15 * 1000) {
            return "5~15秒";
        } else if (stayTime < 30 * 1000) {
            return "16～30秒";
        } else if (stayTime < 60 * 1000) {
            return "31～60秒";
        } else if (stayTime < 180 * 1000) {
            return "1～3分钟";
        } else if (stayTime < 360 * 1000) {
            return "3～6分钟";
        } else if (stayTime < 600 * 1000) {
            return "6～10分钟";
        }
        return "10分钟以上";
    }

    /**
     * Loops the guide animation indefinitely and shows the overlay. Tapping the overlay or
     * starting a page drag calls hideSlideGuide.
     */
    private void showSlideGuide() {
        LottieAnimationView guideAnim = findViewById(R.id.l6);
        guideAnim.setVisibility(View.VISIBLE);
        guideAnim.loop(true);
        guideAnim.useHardwareAcceleration(true);
        guideAnim.setRepeatMode(ValueAnimator.RESTART);
        guideAnim.setRepeatCount(ValueAnimator.INFINITE);
        guideAnim.playAnimation();
        findViewById(R.id.st).setVisibility(View.VISIBLE);
        View guideContainer = findViewById(R.id.uo);
        guideContainer.setVisibility(View.VISIBLE);
        guideContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSlideGuide();
            }
        });
        mSlideGuideShowing = true;
    }

    private void hideSlideGuide() {
        // Repeated drags after the guide is gone return here without touching the views.
        if (!mSlideGuideShowing) {
            return;
        }
        mSlideGuideShowing = false;
        LottieAnimationView guideAnim = findViewById(R.id.l6);
        guideAnim.cancelAnimation();
        guideAnim.setVisibility(View.GONE);
        findViewById(R.id.st).setVisibility(View.GONE);
        findViewById(R.id.uo).setVisibility(View.GONE);
    }

    /**
     * The source type recorded comes from the adapter bean at selectPosition, while downloadVideo
     * takes the URL from mBean. The file lands under the external storage root and is cached there
     * for later calls.
     */
    private void afterPermissionSetLock() {
        WallPaperBean wallPaperBean = photoPageAdapter.getBean(selectPosition);

        downloadVideo(true, new DownloadCallback<DownloadResult>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void updateProgress(long processed, long total) {

            }

            @Override
            public void onNext(DownloadResult downloadResult) {
                hideLoading();
                if (wallPaperBean.getSrcType() == 0) {
                    CallShowManager.recordSrcType("SRC_TYPE_IMG");
                } else if (wallPaperBean.getSrcType() == 1) {
                    CallShowManager.recordSrcType("SRC_TYPE_VIDEO");
                }
                // The local path is saved and applied before the success dialog and report, so
                // both reflect the stored setting.
                CallShowManager.saveWallpaperPath(downloadResult.getLocalPath());
                CallShowManager.apply();

                showSetSuccessDialog();
                StatisticsReporter.report("setLocksSucc", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the live-wallpaper chooser started by onSetWallpaperClick or
        // setVideoWallpaper; RESULT_OK means the user confirmed.
        if (requestCode == 10) {
            WallpaperManagerHelper helper = WallpaperManagerHelper.getInstance();
            if (resultCode == RESULT_OK) {
                // 设置成功
                if (mBean.getSrcType() == 0) {
                    helper.applyWallpaper(helper.getPendingWallpaper());
                    helper.setPreviewResId(mBean.getPreViewResId());
                } else if (mBean.getSrcType() == 1) {
                    helper.setVideoPath(helper.getVideoPath());
                    helper.setVideoLocation(mLocalVideoPath);
                }
                // Passes the largest int as the wallpaper times value in AppPrefs.
                AppPrefs.setWallpaperTimes(Integer.MAX_VALUE);
                EventBus.getDefault().post(new WallpaperChangedEvent(mType, mBean));

                showSetSuccessDialog();
                StatisticsReporter.report("WallpaperConfirmResult", new String[] {"ifFirst", (mIsSysWallSettingFirstShow?"firstin":"UnFirstin"), "pageEntrance",
                        "WallpaperDetails", "success", "true"});
                StatisticsReporter.report("setWallpSucc", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
            } else {
                StatisticsReporter.report("WallpaperConfirmResult", new String[] {"ifFirst", (mIsSysWallSettingFirstShow?"firstin":"UnFirstin"), "pageEntrance",
                        "WallpaperDetails", "success", "false"});
                StatisticsReporter.report("setWallpBack", new String[] {"sort", getTabStaticName(mType), "entrance", "wallpaper"});
            }
        } else if (requestCode == PermissionListActivity.REQUEST_CODE_PERMISSION_LIST_ACTIVITY) {
            // A permission-list result is used only when it is RESULT_OK and carries data. Otherwise
            // nothing is applied and no toast is shown.
            if (resultCode != RESULT_OK || data == null) {
                return;
            }
            // Repeats the check from setLock: if any of the permissions with id 32, 100 or 1 is
            // still not at 3, the lock setup stops with a toast; otherwise it continues to the
            // download.
            int size = 0;
            for (AutoPermission permission : PermissionUtil.getPermissionList()) {
                if (PermissionChecker2.checkOp(AppContext.getContext(), permission.getPermissionId(), 1)
                        != 3) {
                    if (32 == permission.getPermissionId()
                            || 100 == permission.getPermissionId()
                            || 1 == permission.getPermissionId()) {
                        size ++;
                    }
                }
            }
            if (size != 0) {
                ToastUtil.show("开启锁屏失败，请给予相关权限~");
            } else {
                afterPermissionSetLock();
            }
        }
    }
}
