/*
 * Plays call-show videos in a paged RecyclerView one page at a time, using one VideoPlayerView
 * that is moved into whichever item is selected, and lets the user set the current video as call
 * show, ringtone, wallpaper or lock-screen video, or share it. lazyLoad fills the item list once,
 * either from ClassifyReviewCache or from the single liked or custom source, and loadNextPage,
 * CallShowDataPresenter and onCallShowDataLoad grow it. Setting a call show runs through
 * onSetCallShowEvent, runtime and system permission checks, afterPermissionCheck and
 * setCallShow(boolean, boolean), which write through CallShowManager and fetch the ringtone with
 * Downloader. EventBus subscribers link the fragment to item views and dialogs, and shared fields
 * such as mLastSelectPosition, mSetData and mIsGettingPermission tie these paths together.
 */
package com.components;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.telderix.show.R;
import com.telderix.show.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.test.rommatch.dialog.PermissionStrongDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import defaultpackage.AppContext;
import defaultpackage.BackClickEvent;
import defaultpackage.BaseFragmentView;
import defaultpackage.BasePresenter;
import defaultpackage.ButtonClickEvent;
import defaultpackage.CallShowAdapter;
import defaultpackage.CallShowChangedEvent;
import defaultpackage.CallShowDataCallback;
import defaultpackage.CallShowDataPresenter;
import defaultpackage.CallShowManager;
import defaultpackage.CallShowView;
import defaultpackage.ClassifyReviewCache;
import defaultpackage.ContactSetDialog;
import io.reactivex.disposables.Disposable;
import defaultpackage.DownloadCallback;
import defaultpackage.DownloadResult;
import defaultpackage.Downloader;
import defaultpackage.EventBus;
import defaultpackage.GuideCardEvent;
import defaultpackage.LadyUnlockEvent;
import defaultpackage.LikeRemoveEvent;
import defaultpackage.LockSetEvent;
import defaultpackage.LogUtil;
import defaultpackage.OverlayPermissionChecker;
import defaultpackage.PauseVideoEvent;
import defaultpackage.PermissionChecker2;
import defaultpackage.PermissionEvent;
import defaultpackage.PermissionRequester;
import defaultpackage.PreviewModeEvent;
import defaultpackage.RingtoneSetter;
import defaultpackage.RxPermissions;
import defaultpackage.SetSuccessEvent;
import defaultpackage.SetWallpaperEvent;
import defaultpackage.ShareUtil;
import defaultpackage.SharedDataPrefs;
import defaultpackage.SharedPrefs;
import defaultpackage.StatisticsReporter;
import org.greenrobot.eventbus.Subscribe;
import defaultpackage.ToastUtil;
import defaultpackage.UploadPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows call show videos one per page; swiping moves to the next video.
 */
public class CallShowDetailFragment extends BaseMvpFragment implements CallShowView, CallShowAdapter.CallShowAdapterListener, CallShowDataCallback, BaseFragmentView {

    /**
     * Values of mFrom, read from EXTRA_FROM. They decide how lazyLoad fills the list, whether
     * paging is allowed and which entrance label the statistics use.
     */
    public static final int FROM_RECOMMEND = 1;
    public static final int FROM_DETAIL = 2;
    public static final int FROM_LIKE = 3;
    public static final int FROM_CUSTOM = 4;

    /**
     * Request codes matched in onActivityResult. PICK_CONTACT leads to onPhoneNumberSelected, and
     * SET_DEFAULT_DIALER retries setCallShow(null) on success.
     */
    public static final int REQUEST_CODE_PICK_CONTACT = 1000;
    public static final int REQUEST_CODE_SET_DEFAULT_DIALER = 1001;

    /**
     * Argument keys written by the newInstance factories and read back in onCreate.
     */
    public static final String EXTRA_FROM = "ex_from";
    public static final String EXTRA_TYPE = "ex_type";
    public static final String EXTRA_PAGE = "ex_page";
    public static final String EXTRA_POSITION = "ex_position";
    public static final String EXTRA_VIDEO_DATA = "ex_video_data";
    public static final String EXTRA_SHOW_UPLOAD = "ex_show_upload";
    public static final String EXTRA_PAGE_RECORD = "ex_page_record";
    public static final String EXTRA_FIRST = "ex_first";
    /**
     * Time the page became visible in FROM_RECOMMEND mode. setUserVisibleHint subtracts it when
     * the page is hidden to report a watch-time bucket.
     */
    public long mResumeTime;

    @BindView(R2.id.ltImgAfterClick)
    public LottieAnimationView ltImgAfterClick;

    /**
     * Static one-shot flags set before the fragment is shown. initView clears them and copies them
     * into the per-instance flags below, so only the next instance created reports the guide-entry
     * events.
     */
    public static boolean ladyGuideEnterStatistics = false;
    public static boolean secondGuideEnterStatistics = false;
    /**
     * Per-instance copies that make playVideo and showSetBtnAdToast add the guide-specific
     * statistics events.
     */
    public boolean ladyGuideEnter = false;
    public boolean secondHomeGuideEnter = false;

    @BindView(R2.id.vp)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.loading)
    public View mLoadingView;
    @BindView(R2.id.view_back)
    public View mViewBack;
    @BindView(R2.id.iv_voice_switch)
    public ImageView mIvVoiceSwitch;
    @BindView(R2.id.container_uploading)
    public View mContainerUploading;
    @BindView(R2.id.iv_uploading)
    public ImageView mIvUploading;
    @BindView(R2.id.tv_uploading)
    public TextView mTvUploading;
    @BindView(R2.id.btn_upload)
    public View mBtnUpload;
    @BindView(R2.id.btn_bg)
    public View mBtnBg;
    @BindView(R2.id.btn_set)
    public TextView mBtnSet;
    @BindView(R2.id.loading_view_ad)
    public View mLoadingViewForAd;
    @BindView(R2.id.view_close)
    public View mViewClose;
    @BindView(R2.id.iv_line)
    public ImageView mIvLine;
    @BindView(R2.id.tv_guide_set)
    public ImageView mTvGuideSet;

    @BindView(R2.id.txt_after_click)
    public TextView mTxtAfterClick;
    @BindView(R2.id.txt_after_click_bottom)
    public TextView mTxtAfterClickBottom;
    @BindView(R2.id.rl_after_click)
    public RelativeLayout rlAfterClick;
    @BindView(R2.id.rl_set_guide)
    public View mGuideSetLayout;

    @BindView(R2.id.tv_preview_guide)
    public TextView mTvPreviewGuide;
    @BindView(R2.id.iv_preview_guide)
    public ImageView mIvPreviewGuide;

    /**
     * Lottie view inside the swipe-up guide. showGuideUpLayout assigns it and onGuideUpLayoutCLick
     * cancels its animation.
     */
    public LottieAnimationView mGuideUpAnimView;

    /**
     * Frame animation of the preview guide image, stopped when the preview guide closes.
     */
    public AnimationDrawable mDrawable;

    /**
     * True while the first-entry set-button guide is on screen. onCloseCallShowClick reports the
     * guide as dismissed only while this is set, then clears it.
     */
    public boolean mGuideSetLayoutShow;

    /**
     * Marks that the preview guide was shown, so the first set click coming from it is reported
     * once.
     */
    public boolean mCallShowPreviewGuideShowed;

    public CallShowDataPresenter mLoadCallShowDataPresenter;
    public UploadPresenter mUploadPresenter;

    /**
     * Holds the latest RxPermissions subscription. Each request replaces it, and onDestroyView
     * disposes it if it is still active.
     */
    public Disposable mPermissionDisposable;

    /**
     * Start of the page's life, used by onDestroyView to report total watch time.
     */
    public long mStartTime;

    /**
     * The single player that playVideo moves between pages. Releasing a page only masks the item;
     * it does not touch the player.
     */
    public VideoPlayerView mVideoPlayerView;

    /**
     * Defaults to FROM_DETAIL when no arguments are supplied.
     */
    public int mFrom = FROM_DETAIL;
    /**
     * Tab code. getTabStaticName maps it to a statistics label, and the paging rules in lazyLoad
     * and loadNextPage depend on it.
     */
    public int mType;
    /**
     * Last page number loaded. loadNextPage requests mPage + 1, and onCallShowDataLoad increments
     * it when a list arrives.
     */
    public int mPage;
    /**
     * Position to open on. notifyDataSetChanged resets it to 0 when it is past the end of the
     * list.
     */
    public int mInitPosition;
    public MainClassifyReviewResponse.ShowListBean mLocalVideoData;
    public boolean mShowUpload;
    /**
     * When true, lazyLoad places a fixed local asset video at index 0 of the list.
     */
    public boolean mFirst = false;
    public boolean mIsAdRewarAStyle;
    public RxPermissions mRxPermissions;
    public ContactSetDialog mThemeSetDialog;
    public CallShowSetSuccessDialog callShowSetSuccessDialog;
    public RewardToast mRewardToast;
    public Runnable rewardBMaskRunnable;

    /**
     * Guard so that showSetBtnAdToast shows its toast sequence once each time this flag is raised.
     */
    public boolean showSetBtnFullScreenAd;
    public boolean mShowSetVideoAd;
    public boolean fragmentDestroy;
    /**
     * Volatile because the guide-up polling thread reads it while the UI thread clears it in
     * stopCheckShowGuideUpThread.
     */
    public volatile boolean enableCheck;
    public Thread mCheckShowGuideUpThread;
    /**
     * Data for the call show being set: the chosen item, an optional phone number and the
     * system-sound choice. afterPermissionCheck and onPhoneNumberSelected create it on demand.
     */
    public CallSetData mSetData;
    public PagerLayoutManager mPagerLayoutManager;
    public CallShowAdapter mCallShowDetailAdapter;
    /**
     * Backing list shared with the adapter, which is built over this same instance. Items appended
     * here appear after notifyDataSetChanged without building a new adapter.
     */
    public List<MainClassifyReviewResponse.ShowListBean> mItemEntityList = new ArrayList<>();
    /**
     * Set the first time lazyLoad fills the list. It stops the fill from running twice and keeps
     * setUserVisibleHint from touching the player before that point.
     */
    public boolean mInit;
    /**
     * True while a page request is in flight; loadNextPage returns early while it is set.
     */
    public boolean mLoading;
    /**
     * Mute state applied to the player on every playVideo, so the user's choice carries over
     * between pages.
     */
    public boolean mMute;
    /**
     * True while the flow was started from set-lock. In that case onActivityResult calls setLock
     * instead of posting a PermissionEvent, and onSetCallShowEvent ignores events that are not
     * user clicks.
     */
    public boolean mIsSetLockClick = false;

    /**
     * Click handler for the theme set dialog. Any view other than the two confirm buttons only
     * dismisses the dialog. A confirm button hides the upload container, applies the dialog's
     * contact and sound choices through setCallShow, and runs the same success steps as
     * afterPermissionCheck.
     */
    public View.OnClickListener mSetDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.btn_sure && id != R.id.btn_sure_guide) {
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    mThemeSetDialog.dismiss();
                }
            } else {
                mContainerUploading.setVisibility(View.GONE);
                // Both the dialog and mSetData must exist. mSetData carries the item chosen in
                // afterPermissionCheck, or a phone number from onPhoneNumberSelected.
                if (mThemeSetDialog == null) {
                    return;
                }
                if (mSetData == null) {
                    return;
                }
                boolean setToPhoneNumber = mThemeSetDialog.isSetToPhoneNumber();
                boolean useSystemSound = mThemeSetDialog.isRingDefault();
                // Example: choosing a contact and the video's own sound gives setToPhoneNumber
                // true and useSystemSound false, which setCallShow records as code "23".
                setCallShow(setToPhoneNumber, useSystemSound);
                mThemeSetDialog.dismiss();
                callShowSetSuccessDialog = new CallShowSetSuccessDialog();
                callShowSetSuccessDialog.show(getFragmentManager(), "success");
                CallShowManager.markCallShowSet();
                EventBus.getDefault().post(new SetSuccessEvent());
                StatisticsReporter.report("CallshowSetSuccess", new String[]{
                        "showDetail", mShowDetailStatic,
                        "sort", getTabStaticName(mType)});
                StatisticsReporter.report("CallShowSetting");
            }
        }
    };

    /**
     * Decides first entry only for FROM_DETAIL and marks it at once, so only the first detail page
     * ever opened sees the set-button guide in onInitComplete. Both presenters are also kept in
     * fields so later calls can reach them.
     */
    @Override
    public void createPresenter(List<BasePresenter> presenterList) {
        if (mFrom == FROM_DETAIL) {
            mFirstInCallShowDetail = CallShowManager.isFirstInDetail();
            if (mFirstInCallShowDetail) {
                CallShowManager.markFirstInDetail();
            }
        }
        presenterList.add(mLoadCallShowDataPresenter = new CallShowDataPresenter(getActivity()));
        presenterList.add(mUploadPresenter = new UploadPresenter(getContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_show_detail;
    }

    /**
     * Reads the launch arguments. The page-record list is copied into mPageRecordList after
     * clearing it, and the custom video and upload flag are read only for FROM_CUSTOM.
     * statisticShow runs last because it reads mFrom and mType.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFrom = arguments.getInt(EXTRA_FROM);
            mType = arguments.getInt(EXTRA_TYPE);
            mPage = arguments.getInt(EXTRA_PAGE);
            mFirst = arguments.getBoolean(EXTRA_FIRST);
            mInitPosition = arguments.getInt(EXTRA_POSITION);
            ArrayList<Integer> pageRecordList = arguments.getIntegerArrayList(EXTRA_PAGE_RECORD);
            mPageRecordList.clear();
            if (pageRecordList != null && !pageRecordList.isEmpty()) {
                mPageRecordList.addAll(pageRecordList);
            }
            if (mFrom == FROM_CUSTOM) {
                mLocalVideoData = (MainClassifyReviewResponse.ShowListBean) arguments.getSerializable(EXTRA_VIDEO_DATA);
                // The upload button defaults to shown when the flag is absent.
                mShowUpload = arguments.getBoolean(EXTRA_SHOW_UPLOAD, true);
            }
        }
        statisticShow();
    }

    @Override
    public void initView(View rootView) {
        // Start time for the watch-time statistic that onDestroyView reports.
        mStartTime = System.currentTimeMillis();

        // top back view gone in FROM_RECOMMEND mode
        // 顶部返回按钮在推荐列表中隐藏
        if (mFrom == FROM_RECOMMEND) {
            mViewBack.setVisibility(View.GONE);
        }
        // this is only for custom video which set upload flag
        if (mFrom == FROM_CUSTOM && mShowUpload) {
            mBtnUpload.setVisibility(View.VISIBLE);
            mBtnUpload.setOnClickListener(view -> {
                // 不重复上传
                if (mContainerUploading.getVisibility() == View.VISIBLE) {
                    return;
                }
                mUploadPresenter.upload(mLocalVideoData);
                StatisticsReporter.report("videoUploadClick");
            });
        }

        // One player serves the whole pager; playVideo moves it into the selected item.
        mVideoPlayerView = new VideoPlayerView(getContext());

        mPagerLayoutManager = new PagerLayoutManager(getContext());
        // Pager callbacks drive playback: selecting a page plays it, releasing a page masks it,
        // and the initial layout plays the start position.
        mPagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // mLastSelectPosition already holds mInitPosition here, because
                // notifyDataSetChanged sets it before attaching the adapter.
                playVideo(mLastSelectPosition);
                // 初始化完成，来电秀设置引导
                if (getActivity() != null && !getActivity().isDestroyed() &&
                        mFirstInCallShowDetail && mIsShowDetail) {
                    mGuideSetLayout.setVisibility(View.VISIBLE);
                    // The guide starts transparent. A posted UI task makes it opaque and records
                    // its shown flag and statistic at the same time.
                    mGuideSetLayout.setAlpha(0);
                    mViewBack.setVisibility(View.GONE);
                    mIvVoiceSwitch.setVisibility(View.GONE);
                    mIsShowDetail = false;
                    ThreadPool.runOnUiThread(() -> {
                        if (mGuideSetLayout != null) {
                            mGuideSetLayout.setAlpha(1);
                            mGuideSetLayoutShow = true;
                            StatisticsReporter.report("CallshowSetBtnGuideShow", new String[]{"ifFirst", "firstin"});
                        }
                    }, 0);

                    // The close button appears 3000 ms later, and only if the guide has not been
                    // dismissed in the meantime.
                    ThreadPool.runOnUiThread(() -> {
                        if (mViewClose != null && mGuideSetLayout.getVisibility() == View.VISIBLE) {
                            mViewClose.setVisibility(View.VISIBLE);
                        }

                    }, 3000);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Ignores repeated release callbacks for the same position.
                if (mLastReleasePosition != position) {
                    releaseVideo(position);
                    mLastReleasePosition = position;
                }

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores a repeat selection of the current page so the video is not restarted. A
                // real change also dismisses the swipe-up guide.
                if (mLastSelectPosition != position) {
                    playVideo(position);
                    mLastSelectPosition = position;
                    onGuideUpLayoutCLick();
                    if (mPagerLayoutManager != null && mCallShowDetailAdapter != null
                            && mCallShowDetailAdapter.getItemViewType(position) == 1) {
                        if (position != 0) {
                            int index = position % 4;
                        }

                    }
                }
            }
        });
        // The layout manager is set before any adapter exists; notifyDataSetChanged attaches the
        // adapter later.
        mRecyclerView.setLayoutManager(mPagerLayoutManager);

        // Liked videos skip this event. Every source other than FROM_DETAIL, including
        // FROM_CUSTOM, reports "recommend" as the entrance.
        if (mFrom != FROM_LIKE) {
            StatisticsReporter.report("playPageShow", new String[]{
                    "ifFirst", mFirstInCallShowDetail ? "firstin" : "UnFirstin",
                    "entrance", mFrom == FROM_DETAIL ? "sort" : "recommend"});
        }
        // Clearing the static flag hands the guide entry to this one instance only.
        if (ladyGuideEnterStatistics) {
            ladyGuideEnterStatistics = false;
            ladyGuideEnter = true;
            StatisticsReporter.report("ladyVideoPageShow", new String[]{"", ""});
        }
        if (secondGuideEnterStatistics) {
            secondGuideEnterStatistics = false;
            secondHomeGuideEnter = true;
            StatisticsReporter.report("secLDXGuideVideoShow", new String[]{"", ""});
        }
    }

    /**
     * Ringtone path for function code 3. Every auto permission must first report status 3 from
     * PermissionChecker2. If any does not, the auto-request flow starts, and mIsGettingPermission
     * stops onResume and setUserVisibleHint from resuming the player. Storage is then checked
     * before setVoice runs.
     */
    private void checkVoicePermission() {
        List<AutoPermission> permissionList = PermissionUtil.getPermissionList();
        int authNum = 0;
        for (AutoPermission permission : permissionList) {
            // Counts auto permissions whose status is anything other than 3. A single such
            // permission is enough to start the request flow.
            if (PermissionChecker2.getStatus(getActivity(), permission.getPermissionId(), 1) != 3) {
                authNum++;
            }
        }
        if (authNum != 0) {
            mIsGettingPermission = true;
            PermissionUtil.startAutoRequestAllPermission(getActivity(), true);
            return;
        }

        List<String> tablePermissions = new ArrayList<>();
        tablePermissions.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        tablePermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean tableIs = checkPermission(tablePermissions);


        // Denied storage shows an explanation dialog, which closes 800 ms after its button is
        // pressed; the ringtone is then set.
        if (tableIs) {
            NormalPermissionFragment permissionFragment = NormalPermissionFragment.newInstance();
            permissionFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
            permissionFragment.setCancelable(false);
            permissionFragment.setOnMyClickListener(() -> {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (permissionFragment != null) permissionFragment.dismissAllowingStateLoss();
                        setVoice();
                    }
                }, 800);
            });


        } else {
            // With storage granted, the ringtone is set only when an item exists at the selected
            // position.
            if (mCallShowDetailAdapter != null && mCallShowDetailAdapter.getItem(mLastSelectPosition) != null) {
                setVoice();
            }
        }

    }

    /**
     * Fills the list from the cache once the page is visible, or loads the next page if the cache is empty.
     */
    private void lazyLoad() {
        // Runs only for liked or custom sources, or while CallShowFragment reports its page as
        // showing. It needs the presenter, and it fills the list once and only while the fragment
        // is visible to the user.
        if (mFrom == FROM_LIKE || mFrom == FROM_CUSTOM || CallShowFragment.isPageShowing) {
            if (mLoadCallShowDataPresenter == null) {
                return;
            }
            if (!mInit && getUserVisibleHint()) {
                mInit = true;
                if (mFrom == FROM_LIKE) {
                    mItemEntityList.addAll(ClassifyReviewCache.getInstance().getShowList());
                } else if (mFrom == FROM_CUSTOM) {
                    mItemEntityList.add(mLocalVideoData);
                } else if (mFrom == FROM_DETAIL) {
                    // Rebuilds the list from each page number the caller recorded, in order, and
                    // skips pages missing from the cache.
                    for (Integer i : mPageRecordList) {
                        List<MainClassifyReviewResponse.ShowListBean> showList =
                                ClassifyReviewCache.getInstance().getCachedShowList(mType, i);

                        if (showList != null) {
                            mItemEntityList.addAll(showList);
                        }
                    }
                } else {
                    // Remaining sources take cached pages 1 through mPage; with mPage 0 this adds
                    // nothing.
                    for (int i = 1; i <= mPage; i++) {
                        List<MainClassifyReviewResponse.ShowListBean> showList = ClassifyReviewCache.getInstance().getCachedShowList(mType, i);
                        if (showList != null) {
                            mItemEntityList.addAll(showList);
                        }
                    }
                }
                // With items present, the adapter is set up here. Otherwise a page is requested,
                // and onCallShowDataLoad sets up the adapter when the page arrives.
                if (!mItemEntityList.isEmpty()) {
                    // With mFirst set, a first item whose id is 13084 has its media pointed at the
                    // bundled asset files. Otherwise a new entry with that id, the asset media and
                    // a random like count is inserted at index 0.
                    if (mFirst) {
                        MainClassifyReviewResponse.ShowListBean bean = mItemEntityList.get(0);
                        if (bean.getId() == 13084) {
                            bean.setVideoUrl("cache_videos/4d3bdc04ee07378e0325bc428f5cba30.mp4");
                            bean.setVoiceUrl("cache_videos/4d3bdc04ee07378e0325bc428f5cba30.mp3");
                        } else {
                            // The like count is drawn from 10,000,000 inclusive up to 20,000,000
                            // exclusive.
                            int number = ThreadLocalRandom.current().nextInt(10000000, 20000000);
                            MainClassifyReviewResponse.ShowListBean data = new MainClassifyReviewResponse.ShowListBean();
                            data.setId(13084);
                            data.setAuthor("");
                            data.setTitle("你是我心中永远的痛");
                            data.setLikeCount(number);
                            data.setVideoUrl("cache_videos/4d3bdc04ee07378e0325bc428f5cba30.mp4");
                            data.setVoiceUrl("cache_videos/4d3bdc04ee07378e0325bc428f5cba30.mp3");
                            mItemEntityList.add(0, data);
                        }
                    }
                    notifyDataSetChanged();

                } else {
                    // 如果缓存为空，则加载下一页，保证视图只设置一次adapter
                    if (mType == 1001) {
                        // For types 1001 and 2, a cached page index above 3 restarts near the
                        // start: index 5 gives 5 % 2 = 1, so page 2 is requested without refresh.
                        // For an index of 3 or less, loadNextPage(true) re-reads the index for
                        // these types, so index 3 requests page 4.
                        int index = ClassifyReviewCache.getInstance().getPageIndex(mType);
                        if (index > 3) {
                            mPage = (int) Math.ceil(index % 2);
                            loadNextPage(false);
                        } else {
                            mPage = index;
                            mPage--;
                            loadNextPage(true);
                        }

                    } else if (mType == 1) {
                        // The hot tab resumes after its cached page index; loadNextPage(true)
                        // reads the index again and requests the page after it.
                        mPage = ClassifyReviewCache.getInstance().getPageIndex(mType);
                        loadNextPage(true);

                    } else if (mType == 2) {
                        int index = ClassifyReviewCache.getInstance().getPageIndex(mType);
                        if (index > 3) {
                            mPage = (int) Math.ceil(index % 2);
                            loadNextPage(false);
                        } else {
                            mPage = index;
                            mPage--;
                            loadNextPage(true);
                        }

                    } else if (mType == 4) {
                        // Type 4 uses a threshold of 8 and modulus 7. Index 10 gives 10 % 7 = 3
                        // and requests page 4; an index of 8 or less requests index + 1 with
                        // refresh.
                        int index = ClassifyReviewCache.getInstance().getPageIndex(mType);
                        if (index > 8) {
                            mPage = (int) Math.ceil(index % 7);
                            loadNextPage(false);
                        } else {
                            mPage = index;
                            mPage--;
                            loadNextPage(true);
                        }

                    } else {
                        // Other types re-request the page held in mPage. With mPage 3 it drops to
                        // 2, and loadNextPage asks for page 3.
                        mPage--;
                        loadNextPage(false);
                    }

                }

                // Recorded even when the list was empty and a load is still pending.
                CallShowManager.markDetailLoaded();
            }
        }
    }

    /**
     * 进入视频详情页
     *
     * @param from 来源
     * @param type 栏目
     * @param page 栏目内页码
     * @return 详情页面
     */
    public static CallShowDetailFragment newInstance(int from, int type, int page, int position) {
        // The position is clamped later in notifyDataSetChanged if the list turns out shorter.
        CallShowDetailFragment fragment = new CallShowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, from);
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putInt(EXTRA_PAGE, page);
        bundle.putInt(EXTRA_POSITION, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page numbers the caller has loaded for this tab. FROM_DETAIL uses them to rebuild the same
     * sequence of items from the cache.
     */
    public ArrayList<Integer> mPageRecordList = new ArrayList<>();

    /**
     * Variant used when the caller passes the pages it has already loaded.
     */
    public static CallShowDetailFragment newInstance(int from, int type, int page, int position, ArrayList<Integer> currentPageList) {
        CallShowDetailFragment fragment = new CallShowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, from);
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putInt(EXTRA_PAGE, page);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putIntegerArrayList(EXTRA_PAGE_RECORD, currentPageList);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds EXTRA_FIRST, which makes lazyLoad put the bundled video first.
     */
    public static CallShowDetailFragment newInstance(int from, int type, int page, int position, ArrayList<Integer> currentPageList, boolean first) {
        CallShowDetailFragment fragment = new CallShowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, from);
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putInt(EXTRA_PAGE, page);
        bundle.putInt(EXTRA_POSITION, position);
        bundle.putIntegerArrayList(EXTRA_PAGE_RECORD, currentPageList);
        bundle.putBoolean(EXTRA_FIRST, first);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a custom-source page showing only the given item. No type, page or position is
     * stored, so onCreate reads them as 0.
     */
    public static CallShowDetailFragment newInstanceFromCustom(MainClassifyReviewResponse.ShowListBean item, boolean showUpload) {
        CallShowDetailFragment fragment = new CallShowDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, FROM_CUSTOM);
        bundle.putSerializable(EXTRA_VIDEO_DATA, item);
        bundle.putSerializable(EXTRA_SHOW_UPLOAD, showUpload);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The first call creates the adapter over mItemEntityList, marks the current call-show video,
     * scrolls to the start position and attaches the adapter. Later calls only refresh the
     * existing adapter.
     */
    private void notifyDataSetChanged() {

        if (mCallShowDetailAdapter == null) {
            // Example: mInitPosition 25 with a list of 20 items falls back to 0.
            if (mInitPosition >= mItemEntityList.size()) {
                mInitPosition = 0;
            }
            // The selection is set ahead of time so onInitComplete plays the start item and
            // onPageSelected does not treat it as a change.
            mLastSelectPosition = mInitPosition;
            mCallShowDetailAdapter = new CallShowAdapter(mItemEntityList);
            mCallShowDetailAdapter.setListener(this);
            if (mFrom == FROM_CUSTOM) {
                mCallShowDetailAdapter.setShowUpload(mShowUpload);
            }
            // A null event marks the current call-show video in the adapter without touching any
            // item view.
            setCallShowSuccessEvent(null);

            // Scrolling before setAdapter makes the first layout start at mInitPosition.
            mRecyclerView.scrollToPosition(mInitPosition);

            mRecyclerView.setAdapter(mCallShowDetailAdapter);
            mLoadingView.setVisibility(View.GONE);
            // The listener is added only until the user has once moved past the first item. When
            // an idle scroll lands away from position 0, the preference is cleared, and
            // mHasScrollNext stops the swipe-up guide.
            if (SharedPrefs.getInstance().getBoolean("sp_has_not_scroll_to_next", true)) {
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            PagerLayoutManager layoutManager = (PagerLayoutManager) mRecyclerView.getLayoutManager();
                            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            if (firstVisibleItemPosition != 0) {
                                if (SharedPrefs.getInstance().getBoolean("sp_has_not_scroll_to_next", true)) {
                                    SharedPrefs.getInstance().putBoolean("sp_has_not_scroll_to_next", false);
                                }
                                mHasScrollNext = true;
                            }
                        }
                    }
                });
            }

        } else {
            if (mFrom == FROM_CUSTOM) {
                mCallShowDetailAdapter.setShowUpload(mShowUpload);
            }
            mCallShowDetailAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Attaches the shared player to the item at the given position and starts loading its URL. For
     * lockable tabs it also decides whether the lock view stays. Non-video view types hide the
     * voice switch and destroy the player instead.
     */
    private void playVideo(int position) {

        if (ladyGuideEnter) {
            StatisticsReporter.report("ladyVideoPlay", new String[]{
                    "videoName", getTabStaticName(mType) + ((mPage - 1) * 20 + mInitPosition + 1)});
        }

        if (secondHomeGuideEnter) {
            StatisticsReporter.report("secLDXGuideVidePlay", new String[]{
                    "videoName", getTabStaticName(mType) + ((mPage - 1) * 20 + mInitPosition + 1)});
        }
        if (mPagerLayoutManager != null && mCallShowDetailAdapter != null) {
            if (mCallShowDetailAdapter.getItemViewType(position) == 1) {
                if (mFrom == FROM_DETAIL) {
                    // The voice switch stays hidden while the set-guide overlay covers the page.
                    if (mGuideSetLayout.getVisibility() != View.VISIBLE) {
                        mIvVoiceSwitch.setVisibility(View.VISIBLE);
                    }
                }
                if (mFrom == FROM_RECOMMEND) {
                    if (mGuideSetLayout.getVisibility() != View.VISIBLE) {
                        mIvVoiceSwitch.setVisibility(View.VISIBLE);
                    }
                }
                // The view is null when the position is not laid out, and nothing is played then.
                final View itemView = mPagerLayoutManager.findViewByPosition(position);
                if (itemView == null) {
                    return;
                }

                if (itemView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                    final CallShowItemView child = (CallShowItemView) itemView.findViewById(R.id.call_show_item);
                    mCurrentCallShowItemView = child;
                    // An Android View can have only one parent, so the player is detached from the
                    // previous item before being added to the new one.
                    ViewParent parent = mVideoPlayerView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(mVideoPlayerView);
                    }
                    child.setVideoPlayerView(mVideoPlayerView);
                    mVideoPlayerView.setVideoPath(mCallShowDetailAdapter.getData().get(position).getVideoUrl());
                    mVideoPlayerView.setLooping(true);
                    mVideoPlayerView.setOnInfoListener(child);
                    mVideoPlayerView.setMute(mMute);
                    mVideoPlayerView.prepareAsync();
                    mVideoPlayerView.setType(mFrom);
                    mVideoPlayerView.setVideoSort(getTabStaticName(mType));
                    // Type 1 (hot) and type 1001 (recommend) stay locked until their tab is
                    // unlocked through CallShowManager.
                    if (mType == 1 || mType == 1001) {
                        boolean isAllowPlay;
                        if (mType == 1) {
                            isAllowPlay = CallShowManager.isHotTabUnlocked();
                        } else {
                            isAllowPlay = CallShowManager.isRecommendTabUnlocked();
                        }
                        if (!isAllowPlay) {
                            // While fewer than 5 URLs are recorded, the video plays unlocked and
                            // its URL is recorded. From 5 on, only recorded URLs play unlocked;
                            // any other URL keeps the lock view, hides the voice switch and sets
                            // isBackFromLock for the back statistic.
                            List<String> playRecordList = CallShowManager.getPlayRecords(mType);
                            int len = playRecordList == null ? 0 : playRecordList.size();
                            LogUtil.log("wsLog", "num:" + len + " tab type: " + mType);
                            if (len < 5) {
                                child.hideLockAdView();
                                mIvVoiceSwitch.setVisibility(View.VISIBLE);
                                isBackFromLock = false;
                                LogUtil.log("wsLog url", mCallShowDetailAdapter.getData().get(position).getVideoUrl());
                                CallShowManager.addPlayRecord(mType, mCallShowDetailAdapter.getData().get(position).getVideoUrl());
                            } else {
                                if (!playRecordList.contains(mCallShowDetailAdapter.getData().get(position).getVideoUrl())) {
                                    mIvVoiceSwitch.setVisibility(View.GONE);
                                    isBackFromLock = true;
                                    StatisticsReporter.report("videoGetAllShow", new String[]{
                                            "sort", getTabStaticName(mType)});
                                } else {
                                    // 已一次性解锁
                                    child.hideLockAdView();
                                    mIvVoiceSwitch.setVisibility(View.VISIBLE);
                                    isBackFromLock = false;
                                }
                            }
                        } else {
                            // 栏目已解锁
                            child.hideLockAdView();
                            mIvVoiceSwitch.setVisibility(View.VISIBLE);
                            isBackFromLock = false;
                        }
                    }
                    // Pause the prepared video when the page is hidden or the setting view is shown.
                    mVideoPlayerView.setOnVideoPrepareListener(() -> {
                        // Liked videos are exempt and keep playing after prepare.
                        if (!getUserVisibleHint() || CallShowFragment.isSettingViewShow) {
                            if (mFrom != FROM_LIKE) {
                                mVideoPlayerView.pause();
                            }
                        }
                    });

                }
            } else {
                mIvVoiceSwitch.setVisibility(View.GONE);
                mVideoPlayerView.destroy();
            }
        }
    }

    /**
     * Only covers the leaving item with its mask. The player stays where it is until playVideo
     * moves it.
     */
    private void releaseVideo(int position) {
        if (mPagerLayoutManager != null && mCallShowDetailAdapter != null) {
            if (mCallShowDetailAdapter.getItemViewType(position) == 1) {
                final View itemView = mPagerLayoutManager.findViewByPosition(position);
                if (itemView == null) return;

                if (itemView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                    CallShowItemView child = (CallShowItemView) itemView.findViewById(R.id.call_show_item);
                    child.showMaskView(true);
                }
            }
        }
    }

    @Override
    public void loadAd(int position, int adStatus, String tag) {

    }

    /**
     * Shows the set-button toast if one is pending, then adds the ad view to the ad container of
     * the item recorded for this tag. For a tag missing from mLoadAdMap, unboxing the null
     * position throws, and the catch swallows that along with any other failure here.
     */
    public void onAdLoad(String tag, View adView) {
        showSetBtnAdToast();

        Integer p = mLoadAdMap.get(tag);
        try {
            final View itemView = mPagerLayoutManager.findViewByPosition(p);
            if (itemView == null) return;

            FrameLayout itemAdParent = itemView.findViewById(R.id.fl_ad_parent);
            if (itemAdParent != null) {
                itemAdParent.addView(adView);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Maps an ad tag to the pager position whose item hosts that ad; onAdLoad reads it.
     */
    public Map<String, Integer> mLoadAdMap = new HashMap<>();

    @Override
    public void onLoadFail() {
        mLoading = false;
    }

    /**
     * Runs once each time showSetBtnFullScreenAd is raised. The toast shows, hides after 5000 ms,
     * shows again 1000 ms later and hides after another 5000 ms, so it is on screen from 0 to 5 s
     * and from 6 to 11 s.
     */
    private void showSetBtnAdToast() {
        if (!showSetBtnFullScreenAd) return;
        showSetBtnFullScreenAd = false;
        if (mRewardToast == null) {
            mRewardToast = new RewardToast(getContext());
        }
        mRewardToast.show(currentToastMessage);
        boolean isFirst = CallShowManager.isFirstShowToast();
        if (isFirst) {
            CallShowManager.markToastShown();
        }
        StatisticsReporter.report("CallshowSettingToastShow", new String[]{
                "ifFirst", isFirst ? "firstin" : "UnFirstin",
                "sort", getTabStaticName(mType),
                "videoStr", mIsAdRewarAStyle ? "pop" : "mask",
                "videoName", getTabStaticName(mType) + ((mPage - 1) * 20 + mInitPosition + 1)
        });

        ThreadPool.runOnUiThread(() -> {
            // 在多任务场景，这里可能置null
            if (mRewardToast != null) {
                mRewardToast.hide();
                ThreadPool.runOnUiThread(() -> {
                    if (mRewardToast != null) {
                        mRewardToast.show(currentToastMessage);
                        ThreadPool.runOnUiThread(() -> {
                            if (mRewardToast != null) {
                                mRewardToast.hide();
                            }
                        }, 5000);
                    }
                }, 1000);

            }
        }, 5000);
        if (ladyGuideEnter) {
            StatisticsReporter.report("ladyToastLoadingShow", new String[]{"", ""});
        }
        if (secondHomeGuideEnter) {
            StatisticsReporter.report("secLDXGuideToastSettingShow", new String[]{"", ""});
        }

    }

    /**
     * Requests mPage + 1 unless the source has no paging (liked or custom) or a request is already
     * in flight. For types 1001, 1, 4 and 2, a refresh first replaces mPage with the cache's page
     * index.
     */
    @Override
    public void loadNextPage(boolean refresh) {
        if (mFrom == FROM_LIKE || mFrom == FROM_CUSTOM || mLoading) {
            return;
        }
        mLoading = true;
        if (mLoadCallShowDataPresenter != null) {
            if ((mType == 1001 ||
                    mType == 1 ||
                    mType == 4 ||
                    mType == 2) && refresh) {
                mPage = ClassifyReviewCache.getInstance().getPageIndex(mType);
            }
            mLoadCallShowDataPresenter.loadPage(mType, mPage + 1, refresh);
        }
    }

    @Override
    public void onCallShowDataLoad(MainClassifyReviewResponse bean) {
        // A null result changes nothing here.
        if (bean != null) {
            if (mFrom == FROM_DETAIL) {
                // Only FROM_DETAIL broadcasts the loaded page; other sources keep it local.
                EventBus.getDefault().post(new LoadNextDataRefreshEvent(bean));
            }
            mLoading = false;
            List<MainClassifyReviewResponse.ShowListBean> showList = bean.getShowList();
            if (showList != null) {
                List<MainClassifyReviewResponse.ShowListBean> dataList = new ArrayList<>(showList);

                // mPage advances only when a list arrives, so a reply without a show list leaves
                // the page number unchanged.
                mPage += 1;
                mItemEntityList.addAll(dataList);

                if (!mItemEntityList.isEmpty()) {
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reports watch time and stops playback and any pending permission request. It then reports
     * either the locked-video back event or the normal back event with the video name.
     */
    @Override
    public void onDestroyView() {
        statisticShowTime(System.currentTimeMillis() - mStartTime);
        if (mVideoPlayerView != null) {
            mVideoPlayerView.destroy();
        }
        if (mPermissionDisposable != null && !mPermissionDisposable.isDisposed()) {
            mPermissionDisposable.dispose();
        }


        if (isBackFromLock) {
            StatisticsReporter.report("videoGetAllBack", new String[]{"sort", getTabStaticName(mType)});
        } else {
            StatisticsReporter.report("callshowBackClick", new String[]{
                    "sort", getTabStaticName(mType),
                    "videoName", getTabStaticName(mType) + ((mPage - 1) * 20 + mInitPosition + 1)});
        }
        super.onDestroyView();
        fragmentDestroy = true;
    }

    /**
     * Two-step preview guide. While the guide text is the click tip, a click switches it to the
     * cancel tip, shows the item's preview group and closes the guide 2000 ms later. A click in
     * the other state hides the preview group and closes the guide at once.
     */
    @OnClick(R2.id.rl_set_guide)
    public void onGuideSetLayoutCLick() {
        if (mTvPreviewGuide.getVisibility() == View.VISIBLE) {
            View currentView = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
            CallShowItemView child = null;
            if (currentView != null && currentView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                child = (CallShowItemView) currentView.findViewById(R.id.call_show_item);
            }

            if (mTvPreviewGuide.getText().toString().equals(getResources().getString(R.string.click_video_tips))) {
                mTvPreviewGuide.setText(getResources().getString(R.string.cancel_preview_tips));
                if (child != null) {
                    child.setCallPreviewGroupVisible(true);
                }

                ThreadPool.runOnUiThread(() -> {
                    if (mCallShowDetailAdapter != null) {
                        if (mGuideSetLayout != null) {
                            mGuideSetLayout.setVisibility(View.GONE);
                            mViewClose.setVisibility(View.GONE);
                            mViewBack.setVisibility(View.VISIBLE);
                            mIvVoiceSwitch.setVisibility(View.VISIBLE);
                            if (mDrawable != null) {
                                mDrawable.stop();

                            }
                        }
                    }
                    CallShowManager.notifyPreviewDone();
                }, 2000);
                StatisticsReporter.report("CallshowPreClick", new String[]{
                        "sort", getTabStaticName(mType),
                        "entrance", "callshow"});
            } else {
                if (child != null) {
                    child.setCallPreviewGroupVisible(false);
                }

                if (mCallShowDetailAdapter != null) {
                    mGuideSetLayout.setVisibility(View.GONE);
                    mViewClose.setVisibility(View.GONE);
                    mViewBack.setVisibility(View.VISIBLE);
                    mIvVoiceSwitch.setVisibility(View.VISIBLE);
                    if (mDrawable != null) {
                        mDrawable.stop();
                    }

                }

                CallShowManager.notifyPreviewDone();
            }
        }
    }

    public View mGuideUpLayout;

    /**
     * Hides the swipe-up guide and starts the set-button animation on the current item. It is
     * called on page change, on a guide tap and on back.
     */
    public void onGuideUpLayoutCLick() {
        if (mGuideUpLayout != null) {
            mGuideUpLayout.setVisibility(View.GONE);
            if (mCurrentCallShowItemView != null) {
                mCurrentCallShowItemView.btnSetShowPlayAnim();
            }
        }

        if (mGuideUpAnimView != null) {
            mGuideUpAnimView.cancelAnimation();
        }
    }

    /**
     * Closes the first-entry set guide and restores the back and voice controls.
     */
    @OnClick(R2.id.view_close)
    public void onCloseCallShowClick() {
        if (mCallShowDetailAdapter != null) {
            mGuideSetLayout.setVisibility(View.GONE);
            mViewClose.setVisibility(View.GONE);
            mViewBack.setVisibility(View.VISIBLE);
            mIvVoiceSwitch.setVisibility(View.VISIBLE);
        }
        if (mGuideSetLayoutShow) {
            StatisticsReporter.report("CallshowSetBtnGuideLost", new String[]{
                    "ifFirst", "firstin",
                    "ifLost", "back"});
            mGuideSetLayoutShow = false;
        }
    }

    /**
     * Cancels any pending reward-mask task first. Back is blocked while the first-entry guide is
     * visible, and it only closes the swipe-up guide when that is showing. Otherwise it leaves the
     * page and flags that the user came back from detail.
     */
    @OnClick(R2.id.view_back)
    public void onBackClick() {
        if (rewardBMaskRunnable != null) {
            ThreadPool.removeUiCallbacks(rewardBMaskRunnable);
            rewardBMaskRunnable = null;
        }
        if (mFirstInCallShowDetail && mGuideSetLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (mGuideUpLayout != null && mGuideUpLayout.getVisibility() == View.VISIBLE) {
            onGuideUpLayoutCLick();
            return;
        }
        CallShowListFragment.isBackFromCallShowDetail = true;
        backTo();
        StatisticsReporter.report("backFromPvideo");
    }

    /**
     * Always consumes the back press. While the after-click overlay is visible it does nothing
     * else, so the 5-second loading overlay cannot be left with back.
     */
    @Override
    public boolean onBackPressed() {
        if (rlAfterClick.getVisibility() == View.VISIBLE) {
            return true;
        }
        onBackClick();
        return true;
    }

    /**
     * Sets light status-bar icons over the video and uses R.id.status_bar_view as the bar spacer.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarView(R.id.status_bar_view).init();
    }

    /**
     * -1 means no page has been selected or released yet; getLastShowItem maps it to 0.
     */
    public int mLastSelectPosition = -1;
    public int mLastReleasePosition = -1;

    /**
     * Visibility drives lazy loading, recommend-page statistics and play/pause. The player is
     * touched only after the list has loaded. Becoming visible resumes it, except that a running
     * permission flow pauses it, and a hidden recommend page or a setting view over a non-liked
     * page leaves it unchanged. Becoming hidden pauses it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            lazyLoad();
            if (mFrom == FROM_RECOMMEND) {
                mResumeTime = System.currentTimeMillis();
                StatisticsReporter.report("recPageShow");
                if (CallShowManager.shouldShowRightBackGuide()) {
                    // The right-back guide shows on the first visible recommend page where
                    // CallShowManager allows it, and is marked as shown straight away.
                    RightBackGuideFragment.newInstance().show(getFragmentManager(), "rightBackGuideFragment");
                    CallShowManager.markRightBackGuideShown();
                }
            }
        } else if (mFrom == FROM_RECOMMEND) {
            StatisticsReporter.report("CallshowRecPageShow", new String[]{
                    "watchTime", getTimeValue(System.currentTimeMillis() - mResumeTime)});
        }
        if (!mInit || mVideoPlayerView == null) {
            return;
        }
        if (isVisibleToUser && !mIsGettingPermission) {
            if (mFrom == FROM_RECOMMEND && !CallShowFragment.isPageShowing) return;
            if (CallShowFragment.isSettingViewShow && (mFrom != FROM_LIKE)) {
                return;
            }
            mVideoPlayerView.resume();
        } else {
            mVideoPlayerView.pause();
        }
    }

    /**
     * Time of the last PermissionEvent seen by onSetCallShowEvent, used to drop events that arrive
     * within 1000 ms.
     */
    public long lastClickTime = 0L;

    /**
     * Returning from a permission guide page resumes the set flow with setCallShow(null).
     * Otherwise the swipe-up guide poller starts and the player resumes under the same conditions
     * as in setUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (showJumpPermissionPageDialog || showJumpSystemPermissionSettingDialog) {
            // case 1: back from the permission guide page
            // 重置标记
            showJumpPermissionPageDialog = false;
            showJumpSystemPermissionSettingDialog = false;

            setCallShow(null);
        } else {
            // case 2: common
            startCheckShowGuideUpThread();
            if (mVideoPlayerView != null && getUserVisibleHint() && !mIsGettingPermission) {
                if (mFrom == FROM_RECOMMEND && !CallShowFragment.isPageShowing) return;
                if (CallShowFragment.isSettingViewShow && mFrom != FROM_LIKE) {
                    return;
                }
                mVideoPlayerView.resume();
            }

            try {
                final int p = mPagerLayoutManager.findFirstVisibleItemPosition();
                final View itemView = mPagerLayoutManager.findViewByPosition(p);
                if (itemView == null) return;

                FrameLayout itemAdParent = itemView.findViewById(R.id.fl_ad_parent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        if (mFrom == FROM_RECOMMEND && !CallShowFragment.isPageShowing) {
        }
    }

    /**
     * Stops the guide poller and saves the cached show lists before pausing the player.
     */
    @Override
    public void onPause() {
        stopCheckShowGuideUpThread();
        ClassifyReviewCache.getInstance().saveShowList();

        super.onPause();
        if (mVideoPlayerView != null) {
            mVideoPlayerView.pause();
        }
        try {
            int p = mPagerLayoutManager.findFirstVisibleItemPosition();
            final View itemView = mPagerLayoutManager.findViewByPosition(p);
            if (itemView == null) return;

            FrameLayout itemAdParent = itemView.findViewById(R.id.fl_ad_parent);
        } catch (Exception e) {
        }
    }

    /**
     * Toggles mute for the current player and, through mMute, for later pages.
     */
    @OnClick(R2.id.iv_voice_switch)
    public void onVoiceSwitchClick() {
        mMute = !mMute;
        mIvVoiceSwitch.setImageResource(mMute ? R.drawable.ic_voice_close : R.drawable.ic_voice_open);
        mVideoPlayerView.setMute(mMute);
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initData() {
        // Covers the case where the page is already visible when data init runs; mInit keeps
        // setUserVisibleHint from filling the list a second time.
        lazyLoad();
    }

    public void onError(Throwable e) {
    }

    public CallShowItemView mCurrentCallShowItemView;

    /**
     * 解锁当前视频
     */
    private void unLockVideo() {
        // When the task runs, it hides the loading view, removes the lock view from the selected
        // item and unlocks the whole tab for types 1 and 1001, so later videos in that tab play
        // without the lock.
        new TaskRunnable(500L, 1) {
            @Override
            public void run() {
                hideLoading();
                final View itemView = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
                if (itemView == null) return;

                if (itemView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                    CallShowItemView child = (CallShowItemView) itemView.findViewById(R.id.call_show_item);
                    child.hideLockAdView();
                    mIvVoiceSwitch.setVisibility(View.VISIBLE);
                    isBackFromLock = false;
                    StatisticsReporter.report("videoGetAllSucc", new String[]{"sort", getTabStaticName(mType)});
                    if (mType == 1) {
                        CallShowManager.unlockHotTab();
                    } else if (mType == 1001) {
                        CallShowManager.unlockRecommendTab();
                    }
                }
            }
        }.runSelfAdaptation();

        // Called after the task is handed over, so the loading view covers the wait.
        showLoading();
    }

    /**
     * Event that setCallShow(PermissionEvent) prefers over its own argument whenever this field is
     * set.
     */
    public PermissionEvent mEvent;

    private void showGuideSetTheme() {
        if (!SharedPrefs.getInstance().getBoolean("sp_show_guide_set_theme")) {
            SharedPrefs.getInstance().putBoolean("sp_show_guide_set_theme", true);
            SetThemeGuideFragment.newInstance().show(getChildFragmentManager(), "SetThemeGuideFragment");
        }
    }

    private void showPreviewVideoGuide() {
        if (!CallShowManager.isPreviewGuideDone()) {
            mGuideSetLayout.setVisibility(View.VISIBLE);
            mViewBack.setVisibility(View.GONE);
            mIvVoiceSwitch.setVisibility(View.GONE);
            mViewClose.setVisibility(View.GONE);
            mBtnBg.setVisibility(View.GONE);
            mBtnSet.setVisibility(View.GONE);
            mIvLine.setVisibility(View.GONE);
            mTvGuideSet.setVisibility(View.GONE);
            mTvPreviewGuide.setVisibility(View.VISIBLE);
            mIvPreviewGuide.setVisibility(View.VISIBLE);
            mIvPreviewGuide.setImageResource(R.drawable.newguide_list);
            mDrawable = (AnimationDrawable) mIvPreviewGuide.getDrawable();
            if (mDrawable != null) {
                mDrawable.start();
            }
            mCallShowPreviewGuideShowed = true;
            StatisticsReporter.report("CallshowPreShow", new String[]{
                    "sort", getTabStaticName(mType),
                    "entrance", "callshow"});
        }
    }

    /**
     * Re-checks storage with a write probe and then system-settings write permission. For the
     * first one missing, it sends the user to the guide activity and sets a flag so onResume
     * retries. With both present, the set flow continues with mEvent, the given event, or a new
     * event for the current item.
     */
    private void setCallShow(PermissionEvent event) {
        // 再次检查权限
        if (!hasExternalStoragePermission()) {
            PermissionGuideActivity2.startPermissionGuideActivity(101, getActivity());
            showJumpPermissionPageDialog = true;
        } else if (!hasSystemSettingPermission()) {
            PermissionGuideActivity2.startPermissionGuideActivity(31, getActivity());
            showJumpSystemPermissionSettingDialog = true;
        } else if (mEvent != null) {
            afterPermissionCheck(mEvent);
        } else {
            afterPermissionCheck(event != null ? event : new PermissionEvent(getLastShowItem(), false, false));
        }
    }

    /**
     * Returns the item at the selected position, or at 0 before any selection.
     */
    public MainClassifyReviewResponse.ShowListBean getLastShowItem() {
        return mCallShowDetailAdapter.getItem(mLastSelectPosition == -1 ? 0 : mLastSelectPosition);
    }

    /**
     * Handles three results: the permission list screen, a contact pick and the default-dialer
     * request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionListActivity.REQUEST_CODE_PERMISSION_LIST_ACTIVITY) {
            mIsGettingPermission = false;
            // Only an OK result with data is acted on. A denied grant can show the strong
            // permission dialog, and its flag also blocks the swipe-up guide.
            if (resultCode == Activity.RESULT_OK && data != null) {
                boolean granted = data.getBooleanExtra("data1", false);
                LogUtil.log("wLog", "Permission set callback: " + granted);
                // After a grant, the set-lock flow resumes directly. Otherwise a PermissionEvent
                // for the selected item is posted, which onSetCallShowEvent handles.
                if (granted) {
                    if (!mIsSetLockClick) {
                        EventBus.getDefault().post(new PermissionEvent(getLastShowItem(), false, false));
                    } else {
                        setLock();
                    }
                } else if (OverlayPermissionChecker.shouldShowStrongDialog(AppContext.get())) {
                    Runnable onDialogClosed = new Runnable() {
                        @Override
                        public void run() {
                            PermissionStrongDialogShow = false;
                        }
                    };
                    PermissionStrongDialog.show(getActivity(), onDialogClosed);
                    PermissionStrongDialogShow = true;
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_CONTACT) {
            // Any missing part of the result is reported as no number picked.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                onPhoneNumberSelected(null);
                return;
            }
            Uri contactUri = data.getData();
            if (contactUri == null) {
                onPhoneNumberSelected(null);
                return;
            }
            // Stays empty when the contact has no number, which onPhoneNumberSelected treats as no
            // selection.
            String phoneNumber = "";
            Cursor cursor = getContext().getContentResolver().query(contactUri, null, null, null, null);
            if (cursor.moveToNext()) {
                String hasPhoneNumber = cursor.getString(cursor.getColumnIndex("has_phone_number"));
                String contactId = cursor.getString(cursor.getColumnIndex("_id"));
                if (TextUtils.equals("1", hasPhoneNumber)) {
                    Cursor phoneCursor = getContext().getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    "contact_id = ?", new String[]{contactId}, null);
                    // When the contact has several numbers, the last row read wins.
                    while (phoneCursor.moveToNext()) {
                        phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                    }
                    phoneCursor.close();
                }
            }
            cursor.close();
            onPhoneNumberSelected(phoneNumber);
        } else if (requestCode == REQUEST_CODE_SET_DEFAULT_DIALER) {
            if (resultCode == Activity.RESULT_OK) {
                setCallShow(null);
            } else {
                PermissionGuideActivity2.startPermissionGuideActivity(102, getActivity());
            }
        }
    }

    /**
     * An empty or null number clears the dialog's selection and leaves mSetData unchanged.
     * Otherwise the number is stored in mSetData, which is created if needed.
     */
    public void onPhoneNumberSelected(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("没有选择任何号码");
            if (mThemeSetDialog != null) {
                mThemeSetDialog.setPhoneSelected(false);
            }
            return;
        }
        if (mSetData == null) {
            mSetData = new CallSetData();
        }
        mSetData.setPhoneNumber(phoneNumber);
        if (mThemeSetDialog != null) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                mThemeSetDialog.setPhoneSelected(true);
            } else {
                mThemeSetDialog.setPhoneSelected(false);
            }
        }
    }

    /**
     * Set when setCallShow sends the user to a permission guide page; onResume clears both flags
     * and retries.
     */
    public boolean showJumpPermissionPageDialog = false;
    public boolean showJumpSystemPermissionSettingDialog = false;


    /**
     * Tests write access to external storage by creating an empty file named fileName.txt in the
     * storage root. Unmounted storage or an IOException counts as no access.
     */
    private boolean hasExternalStoragePermission() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream out;
            try {
                File file = new File(
                        Environment.getExternalStorageDirectory(), "fileName.txt");
                out = new FileOutputStream(file);  //在这个位置抛出IOException
                out.close();
            } catch (IOException e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Before API 23, writing system settings needs no runtime grant, so true is returned.
     */
    private boolean hasSystemSettingPermission() {
        boolean canWrite = false;
        if (Build.VERSION.SDK_INT >= 23) {
            canWrite = Settings.System.canWrite(getActivity());
        } else {
            canWrite = true;
        }

        return canWrite;
    }

    /**
     * Requests storage access, then downloads the selected video into WallPaper under the storage
     * root, or reuses an existing copy. It posts SetWallpaperEvent with the file path and tab
     * label. A denial or an error shows the storage toast.
     */
    private void setWallpaper() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        List<String> permissionList = new ArrayList<>();
        permissionList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] perStrings = new String[permissionList.size()];
        permissionList.toArray(perStrings);
        mPermissionDisposable = new RxPermissions(activity)
                .request(perStrings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        showLoading();
                        downloadVideo(granted, new DownloadCallback<DownloadResult>() {

                            @Override
                            public void updateProgress(long bytesRead, long contentLength) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();

                            }

                            @Override
                            public void onNext(DownloadResult downloadResult) {
                                hideLoading();

                                EventBus.getDefault().post(new SetWallpaperEvent(downloadResult.getPath(), getTabStaticName(mType)));

                            }
                        });
                    } else {
                        showToast(getString(R.string.toat_storage_permission));
                    }
                }, throwable -> showToast(getString(R.string.toat_storage_permission)));
        // Issued right after the RxPermissions request, not from its result.
        PermissionRequester.request(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity);
    }

    /**
     * Copies the bundled asset named by the last path segment of assetsPath from cache_videos to
     * sdCardPath, unless that file already exists, then shares sdCardPath. Example: ".../x/a.mp4"
     * opens asset "cache_videos/a.mp4". An IOException is printed and nothing is shared.
     */
    public static void copyAssetsDir2Phone(Activity activity, String assetsPath, String sdCardPath) {
        try {
            try (InputStream inputStream = activity.getAssets().open("cache_videos" + assetsPath.substring(assetsPath.lastIndexOf("/")))) {
                File file = new File(sdCardPath);

                if (!file.exists()) {
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        // Copies in 1 KB chunks until read returns -1.
                        byte[] buffer = new byte[1024];
                        int len = -1;
                        while ((len = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                }
            }
            ShareUtil.shareFile(activity, new File(sdCardPath), "闪闪秀秀秀视频分享");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws unless the file's canonical path lies under dir. Canonical paths resolve "..", so a
     * title such as "../x" that leads out of the folder is refused.
     */
    private static void ensureInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("File name leaves folder: " + file.getPath());
        }
    }

    /**
     * Shares the selected video. It builds CallShowVideo/<title>.<extension> under the storage
     * root and shares an existing file directly. Bundled asset URLs are copied into the external
     * cache dir and that copy is shared; any other URL is downloaded to the built path and shared
     * when the download completes.
     */
    private void shareVideo() {
        LogUtil.log("wsLog", "shareVideo");
        StatisticsReporter.report("shareClick", new String[]{
                "sort", getTabStaticName(mType)});
        if (mPagerLayoutManager == null) {
            return;
        }
        View currentView = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
        if (currentView != null && currentView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
            CallShowItemView child = (CallShowItemView) currentView.findViewById(R.id.call_show_item);
            MainClassifyReviewResponse.ShowListBean callShowData = child.getCallShowData();
            if (callShowData == null) {
                return;
            }
            String voiceUrl = callShowData.getVideoUrl();
            LogUtil.log("shareVideo", voiceUrl);
            if (!TextUtils.isEmpty(voiceUrl)) {
                DownloadResult request = new DownloadResult();
                request.setUrl(voiceUrl);
                try {
                    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Example: ".../v/abc.mp4" with title "Rain" gives name "abc.mp4", extension
                    // "mp4" and path ".../CallShowVideo/Rain.mp4".
                    String name = voiceUrl.split("/")[voiceUrl.split("/").length - 1];
                    String[] split = name.split("\\.");
                    String fileName = split[split.length - 1];
                    String path = sdCardPath + File.separator + "CallShowVideo" + File.separator + callShowData.getTitle() + "." + fileName;
                    // Exceptions, including a failure of this check, are caught below and only
                    // logged.
                    ensureInsideDir(new File(sdCardPath, "CallShowVideo"), new File(path));

                    File file = new File(path);

                    // 检查是否已经下载
                    if (file.exists()) {

                        LogUtil.log("shareVideo", "exists");
                        ShareUtil.shareFile(getActivity(), file, "闪闪来电秀视频分享");
                    } else {
                        request.setPath(path);
                        if (voiceUrl.contains("file:///android_asset")) {
                            // Asset videos are copied by file name into the external cache dir,
                            // not to the built path.
                            copyAssetsDir2Phone(getActivity(), voiceUrl, getActivity().getExternalCacheDir().getPath() + voiceUrl.substring(voiceUrl.lastIndexOf("/")));
                        } else {

                            Downloader.getInstance().download(request, new DownloadCallback<DownloadResult>() {

                                @Override
                                public void updateProgress(long bytesRead, long contentLength) {


                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);

                                }

                                @Override
                                public void onNext(DownloadResult downloadResult) {
                                    LogUtil.log("shareVideo", "onNext");
                                    ShareUtil.shareFile(getActivity(), new File(downloadResult.getPath()), "闪闪来电秀视频分享");
                                }
                            });
                        }

                    }
                } catch (Exception e) {
                    LogUtil.log("shareVideo", "Exception" + e.getMessage());
                }

            }
        }


    }

    /**
     * Sets the selected item's voice file as the default ringtone. It reuses
     * CallShowVoice/<title>.<extension> if present and downloads it otherwise. Any exception while
     * building the path or starting the download shows a failure toast.
     */
    final void setVoice() {
        View currentView = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
        if (currentView != null && currentView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
            CallShowItemView child = (CallShowItemView) currentView.findViewById(R.id.call_show_item);
            MainClassifyReviewResponse.ShowListBean callShowData = child.getCallShowData();
            if (callShowData == null) {
                return;
            }
            String voiceUrl = callShowData.getVoiceUrl();
            LogUtil.log("wsLog", callShowData.getTitle());
            if (!TextUtils.isEmpty(voiceUrl)) {
                DownloadResult request = new DownloadResult();
                request.setUrl(voiceUrl);
                try {
                    String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String name = voiceUrl.split("/")[voiceUrl.split("/").length - 1];
                    String[] split = name.split("\\.");
                    String fileName = split[split.length - 1];
                    String path = sdCardPath + File.separator + "CallShowVoice" + File.separator + callShowData.getTitle() + "." + fileName;
                    ensureInsideDir(new File(sdCardPath, "CallShowVoice"), new File(path));

                    File file = new File(path);

                    // 检查是否已经下载
                    if (file.exists()) {
                        RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, file, null);
                    } else {
                        request.setPath(path);
                        Downloader.getInstance().download(request, new DownloadCallback<DownloadResult>() {

                            @Override
                            public void updateProgress(long bytesRead, long contentLength) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }

                            @Override
                            public void onNext(DownloadResult downloadResult) {
                                RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, new File(downloadResult.getPath()), null);
                            }
                        });
                    }
                } catch (Exception e) {
                    ToastUtil.show("铃声设置失败");
                }

            }
        }

    }

    /**
     * Resolves the selected video's local copy as WallPaper/<last URL segment>, under the storage
     * root when showMessage is true and under the external cache dir otherwise. If the file
     * exists, the callback runs at once; otherwise the loading view shows and the download starts.
     * The callers' callbacks hide the loading view.
     */
    private void downloadVideo(boolean showMessage, DownloadCallback callback) {
        MainClassifyReviewResponse.ShowListBean data = mCallShowDetailAdapter.getItem(mLastSelectPosition);
        String sdCardPath;
        if (showMessage) {
            sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            sdCardPath = getContext().getExternalCacheDir().getAbsolutePath();
        }

        String[] split = data.getVideoUrl().split("/");
        String name = split[split.length - 1];
        String path = sdCardPath + File.separator + "WallPaper" + File.separator + name;

        File file = new File(path);

        // 检查是否已经下载
        DownloadResult request = new DownloadResult();
        request.setPath(path);
        request.setUrl(data.getVideoUrl());
        if (file.exists()) {
            // On this path onNext runs on the caller's thread and receives the request object
            // itself, which carries the path.
            callback.onNext(request);
        } else {
            showLoading();
            Downloader.getInstance().download(request, callback);

        }
    }

    /**
     * Lets a guide card start the same flow as the set button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GuideCardToSetCallShow(GuideCardEvent event) {
        onSetCallShowClick();
    }


    /**
     * Shows a non-cancelable notice before asking for permissions. OK starts the request; cancel
     * only shows a toast.
     */
    private void showPermissionNoticeDialog(PermissionEvent event) {
        PermissionNoticeFragment fragment = PermissionNoticeFragment.newInstance();
        fragment.setCancelable(false);
        fragment.setBtnClickListener(new PermissionNoticeFragment.BtnClickListener() {
            @Override
            public void onCancelClick() {
                ToastUtil.show("需要开启权限才能设置来电秀");
            }

            @Override
            public void onOkClick() {
                request(event);
            }
        });
        fragment.show(getChildFragmentManager(), "PermissionNoticeFragment");
    }

    /**
     * Asks for storage, phone state and call log, plus ANSWER_PHONE_CALLS on API 26 and above when
     * the target SDK is at least 23. A result that leaves any of them denied shows a settings
     * toast; otherwise the set flow continues.
     */
    private void request(PermissionEvent event) {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.READ_CALL_LOG);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getActivity().getApplicationInfo() != null && getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }
        mRxPermissions = new RxPermissions(getActivity());
        String[] perStrings = new String[permissionList.size()];
        permissionList.toArray(perStrings);
        mRxPermissions.setLogging(true);
        mPermissionDisposable = mRxPermissions.request(perStrings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        afterPermissionCheck(event);
                    } else if (checkPermission(permissionList)) {
                        ToastUtil.show("请您到系统设置中开启权限才能设置来电秀");
                    } else {
                        afterPermissionCheck(event);
                    }
                }, throwable -> ToastUtil.show("来电秀设置失败"));
    }

    /**
     * Entry point of the set-call-show flow for direct calls and posted events alike. It
     * throttles, filters and reports, then either shows the permission notice or goes straight to
     * afterPermissionCheck.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetCallShowEvent(PermissionEvent event) {
        // this is only invoke when setcallshow
        long curClickTime = System.currentTimeMillis();
        // Every event moves lastClickTime, even one that is dropped. With events at 0, 600 and
        // 1500 ms, only the first is kept, because 1500 − 600 is under 1000.
        if ((curClickTime - lastClickTime) >= 1000) {
            lastClickTime = curClickTime;
        } else {
            lastClickTime = curClickTime;
            return;
        }
        // Every live detail fragment receives posted events; only the visible one acts.
        if (!getUserVisibleHint()) {
            return;
        }

        // 设置锁屏过程中只响应用户点击
        if (mIsSetLockClick && !event.userClick) {
            return;
        }


        if (mCallShowPreviewGuideShowed && event.fromPreviewGuide) {

            mCallShowPreviewGuideShowed = false;
            StatisticsReporter.report("CallshowPreBtnClick", new String[]{
                    "sort", getTabStaticName(mType),
                    "entrance", "callshow"});
        }


        // 预览引导显示时，先关闭引导
        if (mTvPreviewGuide.getVisibility() == View.VISIBLE) {

            // The click that closes the preview guide does not go on to set the call show.
            mTvPreviewGuide.setVisibility(View.GONE);
            return;
        }

        boolean isFirstClick = CallShowManager.isSetBtnFirstClick();
        if (isFirstClick) {
            CallShowManager.markSetBtnClicked();
        }
        StatisticsReporter.report("CallshowSetBtnClick", new String[]{
                "ifFirst", isFirstClick ? "firstin" : "UnFirstin",
                "sort", getTabStaticName(mType),
                "videoStr", mIsAdRewarAStyle ? "pop" : "mask",
                "videoName", getTabStaticName(mType) + ((mPage - 1) * 20 + mInitPosition + 1)});
        hideLoading();
        List<String> permissionList = new ArrayList<>();

        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.READ_CALL_LOG);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getActivity().getApplicationInfo() != null && getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }

        // If any of these permissions is denied, the notice dialog comes first; otherwise the set
        // runs now.
        boolean tableIs = checkPermission(permissionList);
        if (tableIs) {
            showPermissionNoticeDialog(event);
        } else {
            afterPermissionCheck(event);
        }

        // Recorded whether or not the set completes.
        SharedPrefs.getInstance().putBoolean("sp_fir_set_click", true);
    }


    /**
     * The same handler is bound to the set-guide layout, which also has onGuideSetLayoutCLick
     * bound to it.
     */
    @OnClick(R2.id.rl_set_guide)
    public void onSetCallShowClick2() {
        onSetCallShowClick();
    }


    public boolean mIsGettingPermission;

    /**
     * Reports the first set-button click once. When the adapter exists, it clears the lock flag,
     * runs onSetCallShowEvent for the selected item and closes every guide overlay.
     */
    @OnClick(R2.id.btn_set)
    public void onSetCallShowClick() {
        boolean firstClick = false;
        if (CallShowManager.isSetClickFirst()) {
            firstClick = true;
            CallShowManager.setFirstSetClick(false);
        }
        StatisticsReporter.report("CallshowSetBtnGuideClick", new String[]{
                "ifFirst", firstClick ? "firstin" : "UnFirstin"});

        if (mCallShowDetailAdapter != null) {
            mIsSetLockClick = false;
            onSetCallShowEvent(new PermissionEvent((MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition), true, true));
            rlAfterClick.setVisibility(View.GONE);
            mGuideSetLayout.setVisibility(View.GONE);
            mViewClose.setVisibility(View.GONE);
            mViewBack.setVisibility(View.VISIBLE);
            mIvVoiceSwitch.setVisibility(View.VISIBLE);
        }
    }

    private void setCurrentCallShow(PermissionEvent event) {
        // this is to invoke setcall show ..edit
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mRxPermissions = new RxPermissions(getActivity());
        String[] perStrings = new String[permissionList.size()];
        permissionList.toArray(perStrings);
        mRxPermissions.setLogging(true);
        mPermissionDisposable = mRxPermissions.request(perStrings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        afterPermissionCheck(event);
                    } else {
                        if (checkPermission(permissionList)) {

                            NormalPermissionFragment permissionFragment = NormalPermissionFragment.newInstance();
                            permissionFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
                            permissionFragment.setCancelable(false);
                            permissionFragment.setOnMyClickListener(() -> {
                                ThreadPool.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (permissionFragment != null)
                                            permissionFragment.dismissAllowingStateLoss();
                                        afterPermissionCheck(event);
                                    }
                                }, 800);
                            });
                        } else {
                            afterPermissionCheck(event);
                        }
                    }
                }, throwable -> ToastUtil.show("来电秀设置失败"));
    }


    /**
     * @return true if any of the permissions is denied
     */
    private boolean checkPermission(List<String> tablePermissions) {
        // A null or empty list counts as nothing denied.
        if (tablePermissions == null || tablePermissions.size() == 0) {
            return false;
        }
        for (String permiss : tablePermissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permiss) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    private boolean isNotAllPersmissionsGrant() {
        boolean isNormal = false;
        boolean isUseful = false;

        List<AutoPermission> permissionList = PermissionUtil.getPermissionList();
        for (AutoPermission permission : permissionList) {
            int status = PermissionChecker2.getStatus(getActivity(), permission.getPermissionId(), 1);

            if (status != 3) {
                isNormal = true;
            }

            if (status == 3) {
                isUseful = true;
            }
        }
        return isUseful && isNormal;
    }

    /**
     * Runs only in the fragment whose hash the event carries. The delayed task hides loading, then
     * restarts the auto-request flow if any auto permission is not at status 3. Otherwise it
     * requests the runtime permissions for calls, contacts and storage and continues the set flow
     * for the selected item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionActivityClose(ButtonClickEvent event) {
        if (event.fragmentHash != hashCode()) return;

        new TaskRunnable(500L, 1) {
            @Override
            public void run() {
                hideLoading();
                int authNum = 0;
                int defaultDialer = 0;
                List<AutoPermission> permissionList = PermissionUtil.getPermissionList();
                for (AutoPermission permission : permissionList) {
                    int status = PermissionChecker2.getStatus(getActivity(), permission.getPermissionId(), 1);
                    if (status != 3) {
                        authNum++;
                    }
                    // Tracks whether the auto permission with id 12 is at status 3. When it is,
                    // the restart flag depends on SharedDataPrefs.getEnterPermissionCounter being
                    // at least 1; when it is not, the flag is false.
                    if (permission.getPermissionId() == 12 && status == 3) {
                        defaultDialer = 1;
                    }
                }

                if (authNum != 0) {
                    mIsGettingPermission = true;
                    if (defaultDialer == 0) {
                        PermissionUtil.startAutoRequestAllPermission(getActivity(), false);
                    } else {
                        PermissionUtil.startAutoRequestAllPermission(getActivity(), SharedDataPrefs.getEnterPermissionCounter() >= 1);
                    }
                    return;
                }

                List<String> permissionList2 = new ArrayList<>();
                permissionList2.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionList2.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList2.add(Manifest.permission.CALL_PHONE);
                permissionList2.add(Manifest.permission.READ_CALL_LOG);
                // On API 26 and above, the phone-number and answer-call permissions are added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissionList2.add(Manifest.permission.READ_PHONE_NUMBERS);
                    permissionList2.add(Manifest.permission.ANSWER_PHONE_CALLS);
                }
                permissionList2.add(Manifest.permission.READ_CONTACTS);
                permissionList2.add(Manifest.permission.WRITE_CONTACTS);
                mRxPermissions = new RxPermissions(getActivity());
                String[] perStrings = new String[permissionList2.size()];
                permissionList2.toArray(perStrings);
                mRxPermissions.setLogging(true);
                mPermissionDisposable = mRxPermissions.request(perStrings)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(granted -> {
                            PermissionEvent ee = new PermissionEvent(mCallShowDetailAdapter.getItem(mLastSelectPosition), true, true);
                            if (granted) {
                                afterPermissionCheck(ee);
                            } else {
                                // A result that leaves a permission denied shows the explanation
                                // dialog, which continues 800 ms after its button is pressed.
                                // Otherwise the flow continues at once.
                                if (checkPermission(permissionList2)) {

                                    NormalPermissionFragment permissionFragment = NormalPermissionFragment.newInstance();
                                    permissionFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
                                    permissionFragment.setCancelable(false);
                                    permissionFragment.setOnMyClickListener(() -> {
                                        ThreadPool.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (permissionFragment != null)
                                                    permissionFragment.dismissAllowingStateLoss();
                                                afterPermissionCheck(ee);
                                            }
                                        }, 800);
                                    });
                                } else {
                                    afterPermissionCheck(ee);
                                }
                            }
                        }, throwable -> ToastUtil.show("来电秀设置失败"));

            }
        }
        .runSelfAdaptation();

        // Closes the after-click overlay at once, before the delayed task runs.
        if (rlAfterClick != null) {
            rlAfterClick.setVisibility(View.GONE);
        }

    }

    /**
     * Entry for set-lock. Every auto permission must be at status 3; otherwise the auto flow
     * starts and the failure reason is reported. Missing storage then shows the explanation dialog
     * before setLockData runs. With storage granted, it goes straight to setLockData when an item
     * is selected.
     */
    private void setLock() {
        // this is to invoke set lock
        StatisticsReporter.report("setLocksClick", new String[]{
                "sort", getTabStaticName(mType),
                "entrance", "callshow"});

        List<AutoPermission> permissionList = PermissionUtil.getPermissionList();
        int authNum = 0;
        for (AutoPermission permission : permissionList) {
            if (PermissionChecker2.getStatus(getActivity(), permission.getPermissionId(), 1) != 3) {
                authNum++;
            }
        }
        if (authNum != 0) {
            mIsGettingPermission = true;
            PermissionUtil.startAutoRequestAllPermission(getActivity(), true);
            StatisticsReporter.report("setLocksFailRea", new String[]{
                    "lockFailReason", "未授权"});
            return;
        }

        List<String> permissionList2 = new ArrayList<>();
        permissionList2.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList2.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);


        boolean tableIs = checkPermission(permissionList2);
        if (tableIs) {
            NormalPermissionFragment permissionFragment = NormalPermissionFragment.newInstance();
            permissionFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
            permissionFragment.setCancelable(false);
            permissionFragment.setOnMyClickListener(() -> {
                ThreadPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (permissionFragment != null)
                            permissionFragment.dismissAllowingStateLoss();
                        setLockData();
                    }
                }, 800);
            });
        } else {
            if (mCallShowDetailAdapter != null && mCallShowDetailAdapter.getItem(mLastSelectPosition) != null) {
                setLockData();
            }
        }
    }

    /**
     * Downloads or reuses the video under the storage root, stores it as the lock-screen video
     * source through CallShowManager and shows the success dialog.
     */
    final void setLockData() {
        showLoading();
        downloadVideo(true, new DownloadCallback<DownloadResult>() {
            @Override
            public void updateProgress(long bytesRead, long contentLength) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();

            }

            @Override
            public void onNext(DownloadResult downloadResult) {
                hideLoading();
                CallShowManager.setSourceType("SRC_TYPE_VIDEO");
                CallShowManager.setVideoPath(downloadResult.getPath());
                CallShowManager.commitSetLock();

                showSetSuccessDialog(new LockSetEvent());
                StatisticsReporter.report("setLocksSucc", new String[]{
                        "sort", getTabStaticName(mType),
                        "entrance", "callshow"});
            }
        });
    }

    /**
     * Closes the after-click overlay when this fragment's permission guide returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGuideGoback(BackClickEvent event) {
        if (event.fragmentHash != hashCode()) return;
        if (rlAfterClick != null) {
            rlAfterClick.setVisibility(View.GONE);
        }
    }

    /**
     * 设置来电的权限检测结束
     */
    final void afterPermissionCheck(PermissionEvent event) {
        // Final step of every permission path. It clears the permission flag so playback can
        // resume and hides the reward toast. It then stores the event's item in mSetData and sets
        // it as the global call show with its own ringtone, shows success and notifies listeners.
        Log.e("test", "============> afterPermissionCheck");
        mIsGettingPermission = false;
        if (mRewardToast != null) {
            mRewardToast.hide();
        }


        Log.e("test", "=====> continue");

        if (mSetData == null) {
            mSetData = new CallSetData();
        }
        mSetData.setInfo(event.bean);
        SharedPrefs.getInstance().putBoolean("sp_fir_set_show", false);
        setCallShow(false, false);

        callShowSetSuccessDialog = new CallShowSetSuccessDialog();
        callShowSetSuccessDialog.show(getFragmentManager(), "success");

        CallShowManager.markCallShowSet();
        EventBus.getDefault().post(new SetSuccessEvent());
        StatisticsReporter.report("CallshowSetSuccess", new String[]{
                "showDetail", mShowDetailStatic,
                "sort", getTabStaticName(mType)});
        StatisticsReporter.report("CallShowSetting");
    }

    /**
     * Records the choice code and reopens call show. It then either saves mSetData as the global
     * call show and posts CallShowChangedEvent, or binds the video URL to the chosen phone number.
     * Finally it sets the voice as the global or per-contact ringtone, unless system sound is kept
     * or there is no voice URL.
     */
    private void setCallShow(boolean setToPhoneNumber, boolean useSystemSound) {
        // The first digit is 1 for all callers and 2 for one number; the second is 3 for the
        // video's own sound and 4 for system sound. Example: global with own sound gives "13", the
        // default of mShowDetailStatic.
        mShowDetailStatic = (setToPhoneNumber ? "2" : "1") + (useSystemSound ? "4" : "3");
        CallShowManager.setShowDetailStatic(mShowDetailStatic);
        CallShowManager.setCallShowClosed(false);
        if (!setToPhoneNumber) {
            mSetData.setPhoneNumber(null);
        }
        mSetData.setUseSystemSound(useSystemSound);
        if (!setToPhoneNumber) {
            CallShowManager.setGlobalCallShow(true);
            CallShowManager.saveCallSetData(mSetData);
            EventBus.getDefault().post(new CallShowChangedEvent());
        } else {
            String phoneNumber = mSetData.phoneNumber;
            if (phoneNumber != null) {
                // Spaces are removed from the number before it is used as the key.
                CallShowManager.setContactVideo(phoneNumber.replace(" ", ""), mSetData.getInfo().getVideoUrl());
            }
        }
        String voiceUrl = mSetData.getInfo().getVoiceUrl();
        if (!TextUtils.isEmpty(voiceUrl) && !useSystemSound) {
            DownloadResult request = new DownloadResult();
            request.setUrl(voiceUrl);
            try {
                String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String name = voiceUrl.split("/")[voiceUrl.split("/").length - 1];
                String[] split = name.split("\\.");
                String fileName = split[split.length - 1];
                String path = sdCardPath + File.separator + "CallShowVoice" + File.separator + mSetData.getInfo().getTitle() + "." + fileName;
                ensureInsideDir(new File(sdCardPath, "CallShowVoice"), new File(path));

                File file = new File(path);

                // 检查是否已经下载
                if (file.exists()) {
                    if (!setToPhoneNumber) {
                        RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, file, null);
                    } else {
                        RingtoneSetter.setContactRingtone(getActivity(), path, mSetData.phoneNumber);
                    }
                } else {
                    request.setPath(path);
                    Downloader.getInstance().download(request, new DownloadCallback<DownloadResult>() {

                        @Override
                        public void updateProgress(long bytesRead, long contentLength) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                        }

                        @Override
                        public void onNext(DownloadResult downloadResult) {
                            if (!setToPhoneNumber) {
                                RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, new File(downloadResult.getPath()), null);
                            } else {
                                RingtoneSetter.setContactRingtone(getActivity(), downloadResult.getPath(), mSetData.phoneNumber);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Only errors raised while building the path or starting the download reach this
                // toast; download failures arrive in onError instead.
                ToastUtil.show("铃声设置失败");
            }
        }
    }

    /**
     * Uses the ad loading overlay as the general loading indicator for downloads and delayed
     * tasks.
     */
    @Override
    public void showLoading() {
        if (mLoadingViewForAd != null) {
            mLoadingViewForAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingViewForAd != null) {
            mLoadingViewForAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUploading(boolean uploading) {
        mContainerUploading.setVisibility(uploading ? View.VISIBLE : View.GONE);
        mBtnUpload.setVisibility(uploading ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the upload area to its success state, hides the upload button and turns off upload
     * in the adapter. The last item's preview group is shown when that item's root view is a
     * CallShowItemView.
     */
    @Override
    public void onUploadResult(boolean success) {
        // 上传结束，显示成功状态
        mIvUploading.setImageResource(R.drawable.ic_upload_success);
        mTvUploading.setText(R.string.upload_success);
        // hide upload btn
        mBtnUpload.setVisibility(View.GONE);
        // update item view
        mCallShowDetailAdapter.setShowUpload(false);
        // In the custom source, the list holds just the local video, so the last position is the
        // uploaded video.
        int position = mItemEntityList.size() - 1;
        View view = mPagerLayoutManager.findViewByPosition(position);
        if (view instanceof CallShowItemView) {
            CallShowItemView child = (CallShowItemView) view;
            child.setCallPreviewGroupVisible(true);
        }
        StatisticsReporter.report("videoUploadSucc");
    }


    /**
     * Choice code set by setCallShow; it is "13" until a set happens.
     */
    public String mShowDetailStatic = "13";

    /**
     * Unknown codes yield an empty label; type 11, for example, gives "".
     */
    private String getTabStaticName(int type) {
        String name = "";
        switch (type) {
            case 1001:
                name = "recommend";
                break;
            case 3:
                name = "animal";
                break;
            case 4:
                name = "beauty";
                break;
            case 7:
                name = "comic";
                break;
            case 8:
                name = "electric";
                break;
            case 1:
                name = "hot";
                break;
            case 9:
                name = "humor";
                break;
            case 5:
                name = "music";
                break;
            case 2:
                name = "new";
                break;
            case 6:
                name = "scenery";
                break;
            case 10:
                name = "3d";
                break;
            default:
                break;

        }
        return name;
    }

    /**
     * Marks the currently set video in the adapter. A real event also refreshes the selected
     * item's button text; notifyDataSetChanged passes null to skip that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCallShowSuccessEvent(CallShowChangedEvent event) {
        CallSetData data = CallShowManager.getCurrentSetData();
        if (data != null && data.getInfo() != null) {
            if (mCallShowDetailAdapter != null) {
                mCallShowDetailAdapter.setCurrentVideo(data.getInfo().getVideoUrl());
                if (event != null) {
                    View currentView = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
                    if (currentView != null && currentView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                        CallShowItemView child = (CallShowItemView) currentView.findViewById(R.id.call_show_item);
                        child.updateBtnText();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFuncUnlockDialog(ShowFuncClickEvent event) {
        // Every live detail fragment receives the event; only the visible one acts. Code 0 sets
        // the video as wallpaper, 2 shares, 3 sets the ringtone, 4 unlocks, and other codes are
        // ignored.
        if (getUserVisibleHint()) {
            switch (event.getFunction()) {
                case 0:
                    StatisticsReporter.report("setWallpClick", new String[]{
                            "sort", getTabStaticName(mType),
                            "entrance", "callshow"});
                    setWallpaper();
                    break;
                case 2:
                    shareVideo();
                    break;
                case 3:
                    checkVoicePermission();
                    break;
                case 4:
                    StatisticsReporter.report("videoGetAllClick", new String[]{
                            "sort", getTabStaticName(mType)});
                    unLockVideo();
                    break;
                default:
                    break;
            }
        }

    }

    public boolean isBackFromLock = false;

    /**
     * Shows the after-click overlay with its animation for 5000 ms, colours characters 2 and 3 of
     * both tips, and reports the ad as shown. onBackPressed swallows back presses while the
     * overlay is visible.
     */
    @Subscribe
    public void showVideoAdAndUnlockLadyTab(LadyUnlockEvent event) {
        ltImgAfterClick.playAnimation();

        rlAfterClick.setVisibility(View.VISIBLE);
        ThreadPool.runOnUiThread(() -> {
            if (rlAfterClick != null && rlAfterClick.getVisibility() == View.VISIBLE) {
                ltImgAfterClick.cancelAnimation();
                rlAfterClick.setVisibility(View.GONE);
            }
        }, 5000);

        SpannableString loadingTip = new SpannableString("加载美女视频需要30s...");
        loadingTip.setSpan(new ForegroundColorSpan(Color.parseColor("#FF37CF")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtAfterClick.setText(loadingTip);

        String str2 = "加载美女视频中\n倒计时结束前请勿退出";
        SpannableString loadingTipBottom = new SpannableString(str2);
        loadingTipBottom.setSpan(new ForegroundColorSpan(Color.parseColor("#FF37CF")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtAfterClickBottom.setText(loadingTipBottom);
        StatisticsReporter.report("guideLadyAdShow");

        if (secondHomeGuideEnter) {
            StatisticsReporter.report("secLDXGuideSettingShow", new String[]{"", ""});
        }
    }


    /**
     * The lock flow's success dialog uses the child fragment manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showSetSuccessDialog(LockSetEvent event) {
        callShowSetSuccessDialog = new CallShowSetSuccessDialog();
        callShowSetSuccessDialog.show(getChildFragmentManager(), "success");
        StatisticsReporter.report("CallshowSetSuccess", new String[]{
                "showDetail", mShowDetailStatic,
                "sort", getTabStaticName(mType)});

    }

    /**
     * Only the visible fragment follows pause and resume requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPauseVideoEvent(PauseVideoEvent event) {
        if (!getUserVisibleHint() || mVideoPlayerView == null) {
            return;
        }
        if (event.isPause()) {
            mVideoPlayerView.pause();
        } else {
            mVideoPlayerView.resume();
        }
    }

    /**
     * Preview mode is passed straight to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallShowPreviewEvent(PreviewModeEvent event) {
        if (mCallShowDetailAdapter != null) {
            mCallShowDetailAdapter.setPreviewMode(event.isPreviewMode());
        }
    }

    /**
     * 喜欢移除
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeRemoveEvent(LikeRemoveEvent event) {
        // Finds the first item with the removed URL and resets its like state if its view is laid
        // out; an item off screen is left as it is.
        if (mItemEntityList == null || mItemEntityList.isEmpty()) {

            return;
        }
        for (int i = 0; i < mItemEntityList.size(); i++) {
            if (TextUtils.equals(event.getUrl(), mItemEntityList.get(i).getVideoUrl())) {
                View currentView = mPagerLayoutManager.findViewByPosition(i);
                if (currentView != null && currentView.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                    CallShowItemView child = (CallShowItemView) currentView.findViewById(R.id.call_show_item);
                    child.unlike();
                }
                break;
            }
        }

    }


    /**
     * True only for the first FROM_DETAIL entry ever made; createPresenter sets it.
     */
    public boolean mFirstInCallShowDetail;
    /**
     * Cleared once the set guide has shown, so onInitComplete does not show it again.
     */
    public boolean mIsShowDetail = true;

    /**
     * Buckets a duration in ms with half-open limits at 5 s, 15 s, 30 s, 60 s, 3 min, 6 min and 10
     * min. Example: 20000 falls in the third bucket, and exactly 60000 falls in the fifth.
     */
    public static String getTimeValue(long waitTime) {
        String res;
        if (waitTime < 5000) {
            res = "不足5秒";
        } else if (waitTime < 15000) {
            res = "5~15秒";
        } else if (waitTime < 30000) {
            res = "16～30秒";
        } else if (waitTime < 60000) {
            res = "31～60秒";
        } else if (waitTime < 3 * 60000) {
            res = "1～3分钟";
        } else if (waitTime < 6 * 60000) {
            res = "3～6分钟";
        } else if (waitTime < 10 * 60000) {
            res = "6～10分钟";
        } else {
            res = "10分钟以上";
        }
        return res;
    }

    /**
     * Picks the entrance label by source; FROM_DETAIL and any other value report "homepage".
     */
    private void statisticShow() {
        boolean ifFirst = CallShowManager.isFirstIn();

        if (mFrom == FROM_LIKE) {
            StatisticsReporter.report("CallshowPlayPageShow", new String[]{
                    "entrance", "collect",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_CUSTOM) {
            StatisticsReporter.report("CallshowPlayPageShow", new String[]{
                    "entrance", "custom",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_RECOMMEND) {
            StatisticsReporter.report("CallshowPlayPageShow", new String[]{
                    "entrance", "recommend",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "sort", getTabStaticName(mType)});
        } else {
            StatisticsReporter.report("CallshowPlayPageShow", new String[]{
                    "entrance", "homepage",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "sort", getTabStaticName(mType)});
        }
    }

    /**
     * Uses the same labels as statisticShow, plus the watch-time bucket.
     */
    private void statisticShowTime(long watchTime) {
        boolean ifFirst = CallShowManager.isFirstIn();

        if (mFrom == FROM_LIKE) {
            StatisticsReporter.report("CallshowPlayPageTime", new String[]{
                    "entrance", "collect",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "watchTime", getTimeValue(watchTime),
                    "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_CUSTOM) {
            StatisticsReporter.report("CallshowPlayPageTime", new String[]{
                    "entrance", "custom",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "watchTime", getTimeValue(watchTime),
                    "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_RECOMMEND) {
            StatisticsReporter.report("CallshowPlayPageTime", new String[]{
                    "entrance", "recommend",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "watchTime", getTimeValue(watchTime),
                    "sort", getTabStaticName(mType)});
        } else {
            StatisticsReporter.report("CallshowPlayPageTime", new String[]{
                    "entrance", "homepage",
                    "ifFirst", ifFirst ? "firstin" : "UnFirstin",
                    "watchTime", getTimeValue(watchTime),
                    "sort", getTabStaticName(mType)});
        }
    }

    /**
     * Text passed to each show of the reward toast.
     */
    public String currentToastMessage = "";
    /**
     * Set once the user scrolls past the first item; it stops the guide poller from showing the
     * swipe-up guide.
     */
    public boolean mHasScrollNext;

    /**
     * Starts the poller only inside CallShowDetailActivity, at page 1 position 0, before the user
     * has ever scrolled down, and while the swipe-up guide has not yet been shown. No second
     * thread starts while one is referenced.
     */
    private void startCheckShowGuideUpThread() {
        if (!SharedPrefs.getInstance().getBoolean("sp_has_not_scroll_to_next", true))
            return;
        if (!(getActivity() instanceof CallShowDetailActivity)) return;
        if (mPage == 1 && mInitPosition == 0 && SharedPrefs.getInstance().getBoolean("sp_show_guide_up", true)) {
            if (mCheckShowGuideUpThread == null) {
                mCheckShowGuideUpThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // i counts quiet 100 ms polls, and any visible guide, dialog, overlay or
                        // lock view resets it to 0. The guide shows on the poll after 31 quiet
                        // ones, about 3.2 s after the last reset.
                        int i = 0;

                        // Shows the swipe-up guide after about 3 seconds without any other guide or dialog on screen.
                        while (enableCheck && mCheckShowGuideUpThread == Thread.currentThread()) {
                            try {
                                Thread.sleep(100);
                                if ((mGuideSetLayout != null && mGuideSetLayout.getVisibility() == View.VISIBLE)
                                        || (rlAfterClick != null && rlAfterClick.getVisibility() == View.VISIBLE)
                                        || mHasScrollNext
                                        || PermissionStrongDialogShow
                                        || (mCurrentCallShowItemView != null && mCurrentCallShowItemView.isUnLockAdViewVisible())
                                        || (callShowSetSuccessDialog != null && callShowSetSuccessDialog.getDialog() != null && callShowSetSuccessDialog.getDialog().isShowing())
                                        || (mThemeSetDialog != null && mThemeSetDialog.getDialog() != null && mThemeSetDialog.getDialog().isShowing())) {
                                    i = 0;
                                }

                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            if (i > 30) {
                                showGuideUpLayout();
                                break;
                            }
                            i++;
                        }
                    }
                });
                // Set before start so the loop condition holds on its first check.
                enableCheck = true;
                mCheckShowGuideUpThread.start();
            }
        }
    }

    /**
     * True while the strong permission dialog is open. Its close callback resets it, and the guide
     * poller reads it.
     */
    public boolean PermissionStrongDialogShow;

    private void stopCheckShowGuideUpThread() {
        if (!(getActivity() instanceof CallShowDetailActivity)) return;
        // A running thread is always stopped, even if the preferences or mPage have changed
        // since it was started.
        if (mCheckShowGuideUpThread != null) {
            enableCheck = false;
            mCheckShowGuideUpThread = null;
        }
    }

    /**
     * Posts to the UI thread and re-checks the preference there. It then shows the current item's
     * swipe-up guide, marks it as shown so it never appears again, and hides it after 6000 ms
     * unless it is already hidden.
     */
    private void showGuideUpLayout() {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SharedPrefs.getInstance().getBoolean("sp_show_guide_up", true)) {
                    View currentView = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
                    if (currentView != null) {
                        mGuideUpLayout = currentView.findViewById(R.id.rl_guide_up);
                        mGuideUpLayout.setVisibility(View.VISIBLE);
                        mGuideUpLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onGuideUpLayoutCLick();
                            }
                        });
                        mGuideUpAnimView = mGuideUpLayout.findViewById(R.id.guide_anim);
                        mGuideUpAnimView.playAnimation();
                        SharedPrefs.getInstance().putBoolean("sp_show_guide_up", false);

                        ThreadPool.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mGuideUpLayout.getVisibility() == View.VISIBLE) {
                                    mGuideUpLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 6000);
                    }
                }
            }
        }, 0);
    }

    private boolean showSetVideoAd(TaskRunnable runnable) {
        return false;
    }
}
