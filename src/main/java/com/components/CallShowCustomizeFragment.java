/*
 * Shows the device's short videos as a picker and lets the user apply a chosen clip as the call
 * show, either globally or for one contact, and optionally set its audio as the ringtone. On start
 * it checks storage access and scans the media store on a worker thread. Tapping a clip in the
 * bottom list rebuilds a one-item pager, which plays the clip in a single shared video player. The
 * apply buttons and bus events run permission requests that end in afterPermissionCheck, which
 * applies at once on the very first use or otherwise opens the contact/ringtone dialog whose
 * confirm button calls setCallShow. Results from the permission guide, the contact picker and the
 * default-dialer request come back through onActivityResult, and the selected index, the pending
 * set data and several permission flags live in fields shared by these paths.
 */
package com.components;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telecom.TelecomManager;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import defaultpackage.AppContext;
import defaultpackage.AppEventBus;
import defaultpackage.BackClickEvent;
import defaultpackage.BaseFragmentView;
import defaultpackage.BasePresenter;
import defaultpackage.BottomListAdapter;
import defaultpackage.ButtonClickEvent;
import defaultpackage.CallShowAdapter;
import defaultpackage.CallShowChangedEvent;
import defaultpackage.CallShowDataCallback;
import defaultpackage.CallShowDataPresenter;
import defaultpackage.CallShowManager;
import defaultpackage.CallShowView;
import defaultpackage.ClassifyReviewCache;
import defaultpackage.CloseCallShowEvent;
import defaultpackage.ContactSetDialog;
import defaultpackage.DownloadCallback;
import defaultpackage.DownloadResult;
import defaultpackage.Downloader;
import defaultpackage.EventSubscriber;
import defaultpackage.GuideCardEvent;
import defaultpackage.LadyUnlockEvent;
import defaultpackage.LikeRemoveEvent;
import defaultpackage.LocalVideoItem;
import defaultpackage.LockSetEvent;
import defaultpackage.LogUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import defaultpackage.OverlayPermissionChecker;
import defaultpackage.PauseVideoEvent;
import defaultpackage.PermissionChecker2;
import defaultpackage.PermissionEvent;
import defaultpackage.RxPermissions;
import defaultpackage.PermissionRequester;
import defaultpackage.PreviewModeEvent;
import io.reactivex.functions.Consumer;
import defaultpackage.RingtoneSetter;
import defaultpackage.SetSuccessEvent;
import defaultpackage.SetWallpaperEvent;
import defaultpackage.ShareUtil;
import defaultpackage.SharedDataPrefs;
import defaultpackage.SharedPrefs;
import defaultpackage.StatisticsReporter;
import io.reactivex.disposables.Disposable;
import defaultpackage.ToastUtil;
import defaultpackage.UploadPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the view and callback interfaces that declare onCallShowDataLoad, onLoadFail,
 * onUploadResult, showUploading, loadNextPage and loadAd, and registers itself as the pager
 * adapter's listener in initPlayRecyclerView. Methods marked EventSubscriber receive events posted
 * on the app's bus, most of them on the main thread, so they can touch views directly.
 */
public class CallShowCustomizeFragment extends BaseMvpFragment implements CallShowView, CallShowAdapter.CallShowAdapterListener, CallShowDataCallback, BaseFragmentView {

    /**
     * Argument keys written by the newInstance factories and read back in onCreate. The page
     * record key holds the list of cached page numbers for the detail entry, and the video data
     * key holds a serialized show item that is only read when the entry source is FROM_CUSTOM.
     */
    public static final String EXTRA_FIRST = "ex_first";

    public static final String EXTRA_FROM = "ex_from";

    public static final String EXTRA_PAGE = "ex_page";

    public static final String EXTRA_PAGE_RECORD = "ex_page_record";

    public static final String EXTRA_POSITION = "ex_position";

    public static final String EXTRA_SHOW_UPLOAD = "ex_show_upload";

    public static final String EXTRA_TYPE = "ex_type";

    public static final String EXTRA_VIDEO_DATA = "ex_video_data";

    /**
     * Entry sources stored in mFrom; they decide which data and which playback rules apply. For
     * example, loadNextPage does nothing for FROM_LIKE and FROM_CUSTOM, and FROM_LIKE is the only
     * source that keeps playing while the setting view is shown.
     */
    public static final int FROM_CUSTOM = 4;

    public static final int FROM_DETAIL = 2;

    public static final int FROM_LIKE = 3;

    public static final int FROM_RECOMMEND = 1;

    /**
     * Request codes handled in onActivityResult. The contact-pick value is also used by
     * checkStorePermission as the request code of the runtime storage request, which Android
     * answers through the permission callback, not through onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_CONTACT = 1000;

    public static final int REQUEST_CODE_SET_DEFAULT_DIALER = 1001;

    /**
     * One-shot flags raised from outside before the fragment is built. initView copies each one
     * into the matching instance field and clears the static, so only the first fragment whose
     * view is built after a flag is raised sees it.
     */
    public static boolean ladyGuideEnterStatistics;

    public static boolean secondGuideEnterStatistics;

    /**
     * Views bound by ButterKnife from the layout returned by getLayoutId. They are null until
     * binding runs, which is why code that may run late, such as the loading views and
     * rlAfterClick in bus handlers, checks them before use.
     */
    @BindView(R2.id.btn_empty)
    public TextView btnEmpty;
    @BindView(R2.id.iv_empty)
    public ImageView ivEmpty;
    @BindView(R2.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R2.id.rl_after_click)
    public RelativeLayout rlAfterClick;
    @BindView(R2.id.lt_img_after_click)
    public LottieAnimationView ltImgAfterClick;
    @BindView(R2.id.txt_after_click)
    public TextView mTxtAfterClick;
    @BindView(R2.id.txt_after_click_bottom)
    public TextView mTxtAfterClickBottom;
    @BindView(R2.id.view_close)
    public View mViewClose;
    @BindView(R2.id.view_back)
    public View mViewBack;
    @BindView(R2.id.btn_bg)
    public View mBtnBg;
    @BindView(R2.id.iv_line)
    public ImageView mIvLine;
    @BindView(R2.id.tv_guide_set)
    public ImageView mTvGuideSet;
    @BindView(R2.id.btn_set)
    public TextView mBtnSet;
    @BindView(R2.id.ll_guide_set)
    public View mGuideSetLayout;
    @BindView(R2.id.loading_view)
    public View mLoadingView;
    @BindView(R2.id.loading_view_ad)
    public View mLoadingViewForAd;
    @BindView(R2.id.iv_voice_switch)
    public ImageView mIvVoiceSwitch;
    @BindView(R2.id.rv_show)
    public RecyclerView mRecyclerView;
    @BindView(R2.id.iv_uploading)
    public ImageView mIvUploading;
    @BindView(R2.id.tv_uploading)
    public TextView mTvUploading;
    @BindView(R2.id.btn_upload)
    public View mBtnUpload;
    @BindView(R2.id.container_uploading)
    public View mContainerUploading;
    @BindView(R2.id.pb_for_loading_video)
    public ProgressBar mPb;
    @BindView(R2.id.bottom_video_list)
    public RecyclerView mBottomListRecyclerView;
    @BindView(R2.id.tv_apply)
    public TextView tvApply;
    @BindView(R2.id.tv_preview_guide)
    public TextView mTvPreviewGuide;
    @BindView(R2.id.iv_preview_guide)
    public ImageView mIvPreviewGuide;
    @BindView(R2.id.tv_empty)
    public TextView tvEmpty;

    public boolean secondHomeGuideEnter;

    /**
     * Gate for setUserVisibleHint: the shared player is resumed or paused there only once this is
     * true.
     */
    public boolean mInit;

    /**
     * Backing list of the pager adapter. In this screen initPlayRecyclerView clears it and puts
     * exactly one item in it, the clip chosen from mLocalVideoList, so adapter position 0 is the
     * only playable page.
     */
    public List<MainClassifyReviewResponse.ShowListBean> mItemEntityList = new ArrayList<>();

    /**
     * Created once in initPlayRecyclerView. Callers look up item views through findViewByPosition,
     * which returns null for positions that are not laid out, so each caller checks the view
     * before using it.
     */
    public PagerLayoutManager mPagerLayoutManager;

    public CallShowAdapter mCallShowDetailAdapter;

    /**
     * Item view that currently hosts mVideoPlayerView, set by playVideo. It is used to hide the
     * item's set button in preview mode and to start its button animation when the swipe-up guide
     * is dismissed.
     */
    public CallShowItemView mCurrentCallShowItemView;

    public CallShowDataPresenter mLoadCallShowDataPresenter;

    /**
     * Single player reused for every page. playVideo detaches it from its old parent and hands it
     * to the item being shown, so pause, resume, mute and destroy calls elsewhere act on whichever
     * clip is attached at that moment.
     */
    public VideoPlayerView mVideoPlayerView;

    /**
     * Default used when there are no arguments; onCreate overwrites it from the arguments.
     */
    public int mFrom = FROM_DETAIL;

    /**
     * Guards loadNextPage against overlapping requests. It is set before the request and cleared
     * by onCallShowDataLoad or onLoadFail.
     */
    public boolean mLoading;

    /**
     * Tab type from the arguments. It selects the statistics name, the paging rules in
     * loadNextPage and the lock rules in playVideo.
     */
    public int mType;

    /**
     * Last page already loaded. loadNextPage asks for mPage + 1, and onCallShowDataLoad advances
     * it by one for each delivered list.
     */
    public int mPage;

    public int mInitPosition;

    /**
     * -1 means no page has been selected yet, and getLastShowItem maps it to position 0.
     * initPlayRecyclerView sets both positions to 0 when the adapter is first created.
     */
    public int mLastSelectPosition = -1;
    public int mLastReleasePosition = -1;

    public long mStartTime;
    public long mResumeTime;

    public boolean mFirst = false;

    /**
     * Mute state of the shared player. The voice switch toggles it, and playVideo applies it again
     * to each newly attached clip, so switching clips keeps the user's choice.
     */
    public boolean mMute;

    public boolean mCallShowPreviewGuideShowed;

    public boolean ladyGuideEnter;

    /**
     * One-shot switch read by showSetBtnAdToast: when it is set, the next ad load shows the reward
     * toast once and clears the switch.
     */
    public boolean showSetBtnFullScreenAd;

    /**
     * Maps an ad type to the adapter position whose item receives the ad view in onAdLoad. A type
     * with no entry yields null, and unboxing that null throws inside onAdLoad's try block.
     */
    public Map<String, Integer> mLoadAdMap = new HashMap<>();

    public boolean mShowSetVideoAd;

    /**
     * Custom-entry item and upload switch, read in onCreate. The upload button created in initView
     * uses both.
     */
    public MainClassifyReviewResponse.ShowListBean mLocalVideoData;

    public boolean mShowUpload;

    public UploadPresenter mUploadPresenter;

    /**
     * Pending call show being applied. afterPermissionCheck creates it lazily and stores the
     * chosen item, onPhoneNumberSelected adds the contact number, and setCallShow reads both. It
     * is kept across attempts, so a number picked earlier stays until setCallShow clears it for a
     * global set.
     */
    public CallSetData mSetData;

    /**
     * Contact/ringtone choice dialog, created once in afterPermissionCheck and reused.
     * mSetDialogListener reads its two choices, and onPhoneNumberSelected switches its mode.
     */
    public ContactSetDialog mThemeSetDialog;

    /**
     * Created lazily in showSetBtnAdToast and hidden again in afterPermissionCheck.
     * rewardBMaskRunnable is a pending ThreadPool task that onBackClick removes before leaving.
     */
    public RewardToast mRewardToast;
    public Runnable rewardBMaskRunnable;

    public boolean mIsAdRewarAStyle;

    /**
     * Set by playVideo: true when the current clip is left behind its lock view, false when it is
     * playable.
     */
    public boolean isBackFromLock;

    /**
     * Latest runtime-permission request. Each request replaces mPermissionDisposable, and
     * onDestroyView disposes the current one so a late result is not delivered after the views are
     * gone.
     */
    public RxPermissions mRxPermissions;

    public Disposable mPermissionDisposable;

    public boolean mHasScrollNext;

    public boolean mIsShowDetail = true;

    /**
     * Separates the lock-screen flow from the call-show flow. onSetCallShowClick clears it; while
     * it is true, onSetCallShowEvent ignores events that do not come from the set click, and
     * onActivityResult runs setLock instead of posting a PermissionEvent.
     */
    public boolean mIsSetLockClick = false;

    /**
     * Time of the last PermissionEvent in milliseconds, used by onSetCallShowEvent for a 1000 ms
     * debounce.
     */
    public long lastClickTime = 0L;

    /**
     * Raised when setCallShow sends the user to a permission guide page. When onResume sees either
     * flag, it clears both and retries setCallShow instead of resuming playback.
     */
    public boolean showJumpPermissionPageDialog = false;

    public boolean showJumpSystemPermissionSettingDialog = false;

    /**
     * True while the user is away granting permissions. onResume and setUserVisibleHint skip
     * resuming the player while it is set, and afterPermissionCheck or the permission result in
     * onActivityResult clears it.
     */
    public boolean mIsGettingPermission;

    public boolean mGuideSetLayoutShow;

    public Thread mCheckShowGuideUpThread;

    public volatile boolean enableCheck;

    public View mGuideUpLayout;

    public LottieAnimationView mGuideUpAnimView;

    /**
     * Two-digit statistic code for the last set, rebuilt by setCallShow(boolean, boolean). The
     * default 13 matches a global set that uses the item's own audio.
     */
    public String mShowDetailStatic = "13";

    /**
     * Page numbers copied from the EXTRA_PAGE_RECORD argument in onCreate.
     */
    public ArrayList<Integer> mPageRecordList = new ArrayList<>();

    public boolean fragmentDestroy;

    /**
     * Success dialog shown by the most recent set; each successful set replaces it.
     */
    public CallShowSetSuccessDialog callShowSetSuccessDialog;

    /**
     * Event kept for a later retry. setCallShow(PermissionEvent) prefers it over its argument,
     * which lets onResume and the default-dialer result call setCallShow with null.
     */
    public PermissionEvent mEvent;

    /**
     * True only on the very first entry into the detail screen, computed in createPresenter. While
     * it is true and the set guide is visible, onBackClick refuses to leave.
     */
    public boolean mFirstInCallShowDetail;

    /**
     * Frame animation of the preview guide image. onGuideSetLayoutCLick stops it when the guide is
     * hidden.
     */
    public AnimationDrawable mDrawable;

    /**
     * Mirrors whether the strong permission dialog opened in onActivityResult is on screen; the
     * dialog's dismiss callback clears it.
     */
    public boolean PermissionStrongDialogShow;

    /**
     * Index into mLocalVideoList of the clip last chosen in the bottom list. initPlayRecyclerView
     * and the apply-text checks read it, so it must stay within that list.
     */
    public int currentPosition;

    public String currentToastMessage = "";

    /**
     * Lets checkStorePermission ask for storage only once per instance. Later calls that still
     * lack the permission show the empty state instead.
     */
    public boolean checkPermissionFirst = true;

    /**
     * Short local videos found by scanVideo, newest first. The worker thread fills it, and it is
     * only read after the scan posts its result to the UI thread, where it backs the bottom list.
     */
    public List<LocalVideoItem> mLocalVideoList = new ArrayList<>();

    /**
     * Cleared in onDestroyView. The contact-number loop in onActivityResult stops as soon as this
     * is false.
     */
    public boolean mEnableScanVideo = true;

    /**
     * Folder for generated thumbnails. It is set at the start of scanVideo, before the worker
     * thread starts, and generateThumbnail creates it when missing.
     */
    public String MEDIA_PICK_TEMP_FOLDER_PATH;

    /**
     * Click handler given to mThemeSetDialog. Any view other than the two confirm buttons counts
     * as cancel and only dismisses the dialog, and only while the activity is neither finishing
     * nor destroyed.
     */
    public View.OnClickListener mSetDialogListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id != R.id.btn_sure && id != R.id.btn_sure_guide) {
                // 取消
                if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
                    mThemeSetDialog.dismiss();
                }
            } else {
                // 确定
                mContainerUploading.setVisibility(View.GONE);
                // Confirm path: the upload banner is hidden first, then the apply stops if there
                // is no dialog or no pending data, because setCallShow reads mSetData and the
                // dialog's choices.
                if (mThemeSetDialog == null) {
                    return;
                }
                if (mSetData == null) {
                    return;
                }
                tvApply.setVisibility(View.INVISIBLE);
                // Both choices are read before the dialog is dismissed. Contact mode then uses the
                // number stored by onPhoneNumberSelected, while global mode drops it.
                boolean isTypeContact = mThemeSetDialog.isTypeContact();
                boolean isRingDefault = mThemeSetDialog.isRingDefault();
                setCallShow(isTypeContact, isRingDefault);
                mThemeSetDialog.dismiss();

                // 展示设置成功界面
                callShowSetSuccessDialog = new CallShowSetSuccessDialog();
                callShowSetSuccessDialog.show(getFragmentManager(), "success");

                // The set is recorded and SetSuccessEvent posted after the success dialog is
                // shown, the same order afterPermissionCheck uses for a first-time set.
                CallShowManager.recordCallShowSet();

                AppEventBus.getDefault().post(new SetSuccessEvent());
            }
        }
    };

    /**
     * Runs from initView. With storage permission granted it starts scanVideo. Without it, the
     * first call on this instance asks for the permission, and any later call shows the empty
     * state with its exit button and hides the progress bar.
     */
    public void checkStorePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //检查存储权限
            if (checkPermissionFirst) {
                checkPermissionFirst = false;
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                llEmpty.setVisibility(View.VISIBLE);
                tvEmpty.setText(getResources().getString(R.string.customize_call_show_no_element));
                tvEmpty.setVisibility(View.VISIBLE);
                btnEmpty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.ic_custom_call_show_empty);
                mPb.setVisibility(View.GONE);
            }
        } else {
            scanVideo();
        }
    }

    /**
     * Reads the first-entry flag before marking the detail screen as entered, so
     * mFirstInCallShowDetail is true only on the first ever entry from FROM_DETAIL. Both
     * presenters are kept in fields and added to the given list.
     */
    @Override
    public void createPresenter(List<BasePresenter> presenters) {
        if (mFrom == FROM_DETAIL) {
            mFirstInCallShowDetail = CallShowManager.isFirstInCallShowDetail();

            if (mFirstInCallShowDetail) {
                CallShowManager.markCallShowDetailEntered();
            }
        }
        presenters.add(mLoadCallShowDataPresenter = new CallShowDataPresenter(getActivity()));
        presenters.add(mUploadPresenter = new UploadPresenter(getContext()));
    }

    /**
     * Used by onActivityResult to build a PermissionEvent. A selection index of -1 falls back to
     * the first adapter item. The adapter must already exist, which here means a clip has been
     * picked from the bottom list.
     */
    public MainClassifyReviewResponse.ShowListBean getLastShowItem() {
        return (MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition == -1 ? 0 : mLastSelectPosition);
    }

    private boolean showSetVideoAd(TaskRunnable taskRunnable) {
        return false;
    }

    @Override
    public void initImmersionBar() {
        // Light status-bar icons, with the status_bar_view from the layout used as the bar's
        // placeholder.
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarView(R.id.status_bar_view).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_show_customize;
    }

    /**
     * Copies the factory arguments into fields before the view exists, so initView can rely on
     * mFrom, mShowUpload and mLocalVideoData. The page record list is replaced rather than merged,
     * and it stays empty when the argument is missing or empty.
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
            ArrayList<Integer> pageRecord = arguments.getIntegerArrayList(EXTRA_PAGE_RECORD);
            mPageRecordList.clear();
            if (pageRecord != null && !pageRecord.isEmpty()) {
                mPageRecordList.addAll(pageRecord);
            }
            // Only the custom entry carries a serialized item and an upload switch; the switch
            // defaults to true when absent.
            if (mFrom == FROM_CUSTOM) {
                mLocalVideoData = (MainClassifyReviewResponse.ShowListBean) arguments.getSerializable(EXTRA_VIDEO_DATA);
                mShowUpload = arguments.getBoolean(EXTRA_SHOW_UPLOAD, true);
            }
        }
    }

    @Override
    public void initView(View rootView) {
        mStartTime = System.currentTimeMillis();

        // The upload button appears only for custom clips that allow upload. A tap while the
        // uploading banner is visible is ignored, so one clip is not sent twice at once.
        if (mFrom == FROM_CUSTOM) {
            if (mShowUpload) {
                mBtnUpload.setVisibility(View.VISIBLE);
                mBtnUpload.setOnClickListener(v -> {
                    if (mContainerUploading.getVisibility() == View.VISIBLE) {
                        return;
                    }

                    mUploadPresenter.upload(mLocalVideoData);
                });
            }
        }

        // One player is created per view and passed between item views by playVideo; onDestroyView
        // releases it.
        mVideoPlayerView = new VideoPlayerView(getContext());

        // Consumes the static one-shot flags into this instance, so the next fragment built does
        // not see them again.
        if (ladyGuideEnterStatistics) {
            ladyGuideEnterStatistics = false;
            ladyGuideEnter = true;
        }

        if (secondGuideEnterStatistics) {
            secondGuideEnterStatistics = false;
            secondHomeGuideEnter = true;
        }

        // Decides between scanning local videos and showing the empty state.
        checkStorePermission();

        // Sets the swipe-up guide preference to false each time the view is built.
        SharedPrefs.getInstance().putBoolean("sp_show_guide_up", false);
    }

    @Override
    public void initData() {
    }

    private void lazyLoad() {
        if (mFrom != FROM_LIKE && mFrom != FROM_CUSTOM && !CallShowFragment.isPageShowing) {
            return;
        }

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
                for (Integer integer : mPageRecordList) {
                    List<MainClassifyReviewResponse.ShowListBean> data = ClassifyReviewCache.getInstance().getCachedShowList(mType, integer);
                    if (data != null) {
                        mItemEntityList.addAll(data);
                    }
                }
            } else {
                for (int i = 1; i <= mPage; i++) {
                    List<MainClassifyReviewResponse.ShowListBean> data = ClassifyReviewCache.getInstance().getCachedShowList(mType, i);
                    if (data != null) {
                        mItemEntityList.addAll(data);
                    }
                }
            }

            if (!mItemEntityList.isEmpty()) {
                // 首个条目使用本地默认视频
                if (mFirst) {
                    MainClassifyReviewResponse.ShowListBean bean = mItemEntityList.get(0);
                    String defaultVideoPath = FileUtils.getInstance().getModelFilePath(getActivity(), "default_callshow_item_video.mp4");
                    String defaultAudioPath = FileUtils.getInstance().getModelFilePath(getActivity(), "default_callshow_item_video.mp3");

                    if (bean.getId() == 13084) {
                        bean.setVideoUrl(defaultVideoPath);
                        bean.setVoiceUrl(defaultAudioPath);
                    } else {
                        int likeCount = ThreadLocalRandom.current().nextInt(10000000, 20000000);
                        MainClassifyReviewResponse.ShowListBean showItem = new MainClassifyReviewResponse.ShowListBean();
                        showItem.setId(13084);
                        showItem.setAuthor("");
                        showItem.setTitle("你是我心中永远的痛");
                        showItem.setLikeCount(likeCount);
                        showItem.setVideoUrl(defaultVideoPath);
                        showItem.setVoiceUrl(defaultAudioPath);
                        mItemEntityList.add(0, showItem);
                    }
                }

                notifyDataSetChanged();
            } else {
                // 缓存为空时按分类重新计算起始页
                if (mType == 1001) {
                    int pageIndex = ClassifyReviewCache.getInstance().getPageIndex(mType);
                    if (pageIndex > 3) {
                        mPage = (int) Math.ceil(pageIndex % 2);
                        loadNextPage(false);
                    } else {
                        mPage = pageIndex;
                        mPage--;
                        loadNextPage(true);
                    }
                } else if (mType == 1) {
                    mPage = ClassifyReviewCache.getInstance().getPageIndex(mType);
                    loadNextPage(true);
                } else if (mType == 2) {
                    int pageIndex = ClassifyReviewCache.getInstance().getPageIndex(mType);
                    if (pageIndex > 3) {
                        mPage = (int) Math.ceil(pageIndex % 2);
                        loadNextPage(false);
                    } else {
                        mPage = pageIndex;
                        mPage--;
                        loadNextPage(true);
                    }
                } else if (mType == 4) {
                    int pageIndex = ClassifyReviewCache.getInstance().getPageIndex(mType);
                    if (pageIndex > 8) {
                        mPage = (int) Math.ceil(pageIndex % 7);
                        loadNextPage(false);
                    } else {
                        mPage = pageIndex;
                        mPage--;
                        loadNextPage(true);
                    }
                } else {
                    mPage--;
                    loadNextPage(false);
                }
            }

            CallShowManager.recordDetailLoad();
        }
    }

    /**
     * Closes the set guide overlay and swaps the close view for the back view. The swap happens
     * only once the pager adapter exists, while mGuideSetLayoutShow is cleared either way.
     */
    @OnClick(R2.id.view_close)
    public void onCloseCallShowClick() {
        if (mCallShowDetailAdapter != null) {
            mGuideSetLayout.setVisibility(View.GONE);
            mViewClose.setVisibility(View.GONE);
            mViewBack.setVisibility(View.VISIBLE);
        }

        if (mGuideSetLayoutShow) {
            mGuideSetLayoutShow = false;
        }
    }

    /**
     * Leaving the screen takes three checks. A pending reward mask task is cancelled first. The
     * very first detail entry cannot be left while its set guide is on screen. A visible swipe-up
     * guide is closed instead of leaving. Only then is the static flag for the list screen set and
     * backTo() called.
     */
    @OnClick(R2.id.view_back)
    public void onBackClick() {
        if (rewardBMaskRunnable != null) {
            ThreadPool.removeCallbacks(rewardBMaskRunnable);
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
    }

    /**
     * Common handler for the set button, the apply text and the guide card. It hides the set tip
     * and clears lock mode so the event is treated as a call-show set. It then sends a
     * PermissionEvent for the selected item with both flags true and hides the after-click overlay
     * and the guide. Nothing happens before a clip is picked, because the adapter is created only
     * then.
     */
    @OnClick({R2.id.btn_set, R2.id.tv_apply})
    public void onSetCallShowClick() {
        if (CallShowManager.isSetTipShowing()) {
            CallShowManager.setSetTipShowing(false);
        }
        if (mCallShowDetailAdapter != null) {
            mIsSetLockClick = false;
            onSetCallShowEvent(new PermissionEvent((MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition), true, true));
            rlAfterClick.setVisibility(View.GONE);
            mGuideSetLayout.setVisibility(View.GONE);
            mViewClose.setVisibility(View.GONE);
            mViewBack.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R2.id.ll_guide_set, R2.id.tv_apply})
    public void onSetCallShowClick2() {
        onSetCallShowClick();
    }

    /**
     * Works only while the preview tip is visible, and uses the tip's own text as its state. When
     * the tip shows the click text (first tap), it switches the text, shows the preview controls
     * on the current item and hides the guide two seconds later. Any other text (second tap) hides
     * the preview controls and the guide at once. Both paths record that the preview guide was
     * shown and stop its animation.
     */
    @OnClick(R2.id.ll_guide_set)
    public void onGuideSetLayoutCLick() {
        if (mTvPreviewGuide.getVisibility() != View.VISIBLE) return;
        CallShowItemView mCallShowItemView = null;
        View view = null;
        // 取消视频预览
        view = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
        if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
            mCallShowItemView = view.findViewById(R.id.call_show_item);
        }

        if (mTvPreviewGuide.getText().toString().equals(getResources().getString(R.string.click_video_tips))) {
            mTvPreviewGuide.setText(getResources().getString(R.string.cancel_preview_tips));
            if (mCallShowItemView != null) {
                mCallShowItemView.setCallPreviewGroupVisible(true);
            }
            ThreadPool.postDelayed(() -> {
                if (mCallShowDetailAdapter != null) {
                    if (mGuideSetLayout != null) {
                        mGuideSetLayout.setVisibility(View.GONE);
                        mViewClose.setVisibility(View.GONE);
                        mViewBack.setVisibility(View.VISIBLE);
                        if (mDrawable != null) {
                            mDrawable.stop();
                        }
                    }
                }
                CallShowManager.markPreviewGuideShown();
            }, 2000L);

        } else {
            if (mCallShowItemView != null) {
                mCallShowItemView.setCallPreviewGroupVisible(false);
            }
            if (mCallShowDetailAdapter != null) {
                mGuideSetLayout.setVisibility(View.GONE);
                mViewClose.setVisibility(View.GONE);
                mViewBack.setVisibility(View.VISIBLE);
                if (mDrawable != null) {
                    mDrawable.stop();
                }
            }
            CallShowManager.markPreviewGuideShown();
        }
    }

    /**
     * Exit from the empty state: finishes the hosting activity, then posts CloseCallShowEvent for
     * any other subscriber.
     */
    @OnClick(R2.id.btn_empty)
    public void onEmptyBtnClick() {
        getActivity().finish();
        AppEventBus.getDefault().post(new CloseCallShowEvent());
    }

    /**
     * Flips the mute state and updates both the icon and the shared player; playVideo reapplies
     * mMute to later clips.
     */
    @OnClick(R2.id.iv_voice_switch)
    public void onVoiceSwitchClick() {
        mMute = !mMute;
        mIvVoiceSwitch.setImageResource(mMute ? R.drawable.ic_voice_close : R.drawable.ic_voice_open);
        mVideoPlayerView.setMute(mMute);
    }

    /**
     * Requests the next page from the data presenter. It does nothing when the source has no
     * server pages (FROM_LIKE, FROM_CUSTOM) or a request is already running. mLoading stays true
     * until onCallShowDataLoad or onLoadFail.
     */
    @Override
    public void loadNextPage(boolean refresh) {
        if (mFrom == FROM_LIKE || mFrom == FROM_CUSTOM) {
            return;
        }

        if (mLoading) {
            return;
        }

        mLoading = true;

        if (mLoadCallShowDataPresenter != null) {
            // For the four paged types, a refresh restarts from the page index cached for that
            // type. For example, a cached index of 3 makes the request below ask for page 4.
            if ((mType == 1001 || mType == 1 || mType == 4 || mType == 2) && refresh) {
                mPage = ClassifyReviewCache.getInstance().getPageIndex(mType);
            }
            mLoadCallShowDataPresenter.loadCallShowData(mType, mPage + 1, refresh);
        }
    }

    /**
     * Called when the presenter delivers a page; a null response is ignored. Otherwise the detail
     * entry forwards the whole response on the bus, the loading guard is released, and a non-null
     * show list is copied and appended to mItemEntityList.
     */
    @Override
    public void onCallShowDataLoad(MainClassifyReviewResponse response) {
        if (response == null) return;

        if (mFrom == FROM_DETAIL) {
            AppEventBus.getDefault().post(new LoadNextDataRefreshEvent(response));
        }

        mLoading = false;

        List<MainClassifyReviewResponse.ShowListBean> showList = response.getShowList();
        if (showList != null) {
            ArrayList<MainClassifyReviewResponse.ShowListBean> show = new ArrayList<>(showList);
            // mPage advances for every non-null list, even an empty one, so the next loadNextPage
            // asks for the page after it.
            mPage++;
            mItemEntityList.addAll(show);

            if (!mItemEntityList.isEmpty()) {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadFail() {
        // Releases the guard so a later loadNextPage can retry. The same page is requested again,
        // because mPage was not advanced.
        mLoading = false;
    }

    /**
     * Switches the upload banner to its success state, removes the upload button and tells the
     * adapter to stop offering upload. It then shows the preview controls on the view found at the
     * last list position, if that view is an item view.
     */
    @Override
    public void onUploadResult(boolean success) {
        mIvUploading.setImageResource(R.drawable.ic_upload_success);
        mTvUploading.setText(R.string.upload_success);
        mBtnUpload.setVisibility(View.GONE);

        mCallShowDetailAdapter.setShowUpload(false);
        View view = mPagerLayoutManager.findViewByPosition(mItemEntityList.size() - 1);
        if (view instanceof CallShowItemView) {
            ((CallShowItemView) view).setCallPreviewGroupVisible(true);
        }
    }

    @Override
    public void showUploading(boolean show) {
        // Shows or hides the upload banner and the upload button together. initView's click
        // handler relies on the banner's visibility to ignore repeated taps.
        mContainerUploading.setVisibility(show ? View.VISIBLE : View.GONE);
        mBtnUpload.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void notifyDataSetChanged() {
    }

    @Override
    public void onPageShow() {
        super.onPageShow();

        if (mFrom == FROM_RECOMMEND && !CallShowFragment.isPageShowing) {
        }
    }

    /**
     * Returning from a permission guide page takes priority: the flags raised by setCallShow are
     * cleared, setCallShow is retried, and playback is not resumed on that pass. Otherwise the
     * player resumes only when this page is visible, no permission request is in progress, the
     * recommend source is actually on the home page, and the setting view is not covering a
     * non-like source.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (showJumpPermissionPageDialog || showJumpSystemPermissionSettingDialog) {
            showJumpPermissionPageDialog = false;
            showJumpSystemPermissionSettingDialog = false;
            setCallShow((PermissionEvent) null);
            return;
        }
        if (mVideoPlayerView != null && getUserVisibleHint() && !mIsGettingPermission) {
            if (mFrom == FROM_RECOMMEND && !CallShowFragment.isPageShowing) {
                // 当前不在首页，跳过
                return;
            }
            if (CallShowFragment.isSettingViewShow && mFrom != FROM_LIKE) {
                return;
            }
            mVideoPlayerView.resume();
        }

        try {
            int first = mPagerLayoutManager.findFirstVisibleItemPosition();
            View view = mPagerLayoutManager.findViewByPosition(first);
            if (view != null) {
                FrameLayout viewById = view.findViewById(R.id.fl_ad_parent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the shared player whenever the fragment leaves the foreground; onResume decides
        // separately whether to restart it.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.pause();
        }

        try {
            int first = mPagerLayoutManager.findFirstVisibleItemPosition();
            View view = mPagerLayoutManager.findViewByPosition(first);
            if (view != null) {
                FrameLayout viewById = view.findViewById(R.id.fl_ad_parent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Releases the player and disposes any pending permission request before the base class tears
     * down the views. The two flags set afterwards let the contact-number loop in onActivityResult
     * see that the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (mVideoPlayerView != null) {
            mVideoPlayerView.destroy();
        }

        if (mPermissionDisposable != null && !mPermissionDisposable.isDisposed()) {
            mPermissionDisposable.dispose();
        }

        super.onDestroyView();
        fragmentDestroy = true;
        mEnableScanVideo = false;
    }

    /**
     * Always consumes the back key. While the after-click overlay is visible it does nothing;
     * otherwise it runs the same checks as the back view.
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
     * Entering preview hides the bottom list, the apply text and the current item's set button.
     * Leaving preview shows the list again, and shows the apply text unless the chosen clip is
     * already in use. mLocalVideoList is non-empty whenever the adapter exists: the adapter is
     * built only after a tap in the bottom list, and that list is created only for a non-empty
     * scan.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onCallShowPreviewEvent(PreviewModeEvent event) {
        if (mCallShowDetailAdapter != null) {
            mCallShowDetailAdapter.setPreviewMode(event.isPreview());
            if (event.isPreview()) {
                mBottomListRecyclerView.setVisibility(View.GONE);
                tvApply.setVisibility(View.GONE);
                if (mCurrentCallShowItemView != null) {
                    mCurrentCallShowItemView.hideSetBtn();
                }
            } else {
                mBottomListRecyclerView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mCallShowDetailAdapter.getUsingVideoUrl()) && TextUtils.equals(mLocalVideoList.get(currentPosition).getPath(), mCallShowDetailAdapter.getUsingVideoUrl())) {
                    tvApply.setVisibility(View.INVISIBLE);
                } else {
                    tvApply.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void GuideCardToSetCallShow(GuideCardEvent event) {
        // A tap on the guide card is handled exactly like the set button.
        onSetCallShowClick();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onPauseVideoEvent(PauseVideoEvent event) {
        // Pause and resume requests from elsewhere affect the player only while this fragment is
        // the visible page.
        if (getUserVisibleHint() && mVideoPlayerView != null) {
            if (event.isPause()) {
                mVideoPlayerView.pause();
            } else {
                mVideoPlayerView.resume();
            }
        }
    }

    /**
     * Entry point of the set flow, reached from the set buttons, the guide card and the
     * PermissionEvent posted by onActivityResult. Taps within 1000 ms of the previous one are
     * dropped, and each dropped tap also moves the window, so a burst of taps is ignored until one
     * second passes without any. Invisible pages, lock-mode events not from the set click, and a
     * visible preview tip (which this tap only hides) stop the flow before any permission is
     * asked.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onSetCallShowEvent(PermissionEvent event) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime < 1000) {
            lastClickTime = curTime;
            return;
        }
        lastClickTime = curTime;
        if (!getUserVisibleHint()) {
            return;
        }

        if (mIsSetLockClick && !event.fromSetClick) {
            return;
        }

        if (mCallShowPreviewGuideShowed && event.closePreviewGuide) {
            mCallShowPreviewGuideShowed = false;
        }

        if (mTvPreviewGuide.getVisibility() == View.VISIBLE) {
            mTvPreviewGuide.setVisibility(View.GONE);
            return;
        }

        if (CallShowManager.shouldReportSetClick()) {
            CallShowManager.reportSetClick();
        }

        // Requests storage, phone, call-log and contact permissions in one batch. This runnable is
        // started through runSelfAdaptation at the end of the method.
        TaskRunnable taskRunnable = new TaskRunnable(500, 1) {
            @Override
            public void run() {
                hideLoading();

                final List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                permissions.add(Manifest.permission.CALL_PHONE);
                permissions.add(Manifest.permission.READ_CALL_LOG);

                // The two permissions added here exist only from Android 8.0 (API 26), and they
                // are runtime-checked only for apps targeting API 23 or later, hence both checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getActivity().getApplicationInfo() != null && getActivity().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                    permissions.add(Manifest.permission.READ_PHONE_NUMBERS);
                    permissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
                }

                permissions.add(Manifest.permission.READ_CONTACTS);
                permissions.add(Manifest.permission.WRITE_CONTACTS);

                mRxPermissions = new RxPermissions(getActivity());
                final String[] permission = new String[permissions.size()];
                permissions.toArray(permission);
                mRxPermissions.setLogging(true);
                // RxPermissions emits one Boolean for the whole batch, true only if every
                // permission was granted. On false the code checks each permission again. If any
                // is still denied, a toast is shown and the flow stops; if none is denied, it
                // continues to afterPermissionCheck anyway.
                mPermissionDisposable = mRxPermissions.request(permission)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    afterPermissionCheck(event);
                                } else {
                                    final boolean flag = checkPermission(permissions);
                                    if (flag) {
                                        ToastUtil.show("请您到系统设置中开启权限才能设置来电秀");
                                    } else {
                                        afterPermissionCheck(event);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.show("来电秀设置失败");
                            }
                        });
            }
        };

        final int fromObj = hashCode();

        TaskRunnable taskRunnable1 = new TaskRunnable(500, 1) {
            @Override
            public void run() {
                int count = 0;
                for (AutoPermission autoPermission : PermissionUtil.getPermissionList()) {
                    if (PermissionChecker2.getPermissionStatus(getActivity(), autoPermission.getPermissionId(), 1) != 3) {
                        count++;
                    }
                }
                if (count == 0) {
                    taskRunnable.runSelfAdaptation();
                } else {
                    PermissionGuideActivity2.startPermissionGuideActivity(AppContext.getContext(), "开启无障碍权限，自动设置", fromObj);
                }
            }
        };

        TaskRunnable taskRunnable2 = new TaskRunnable(500, 1) {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final TelecomManager telecomManager = (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
                    final String defaultDialerPackage = telecomManager.getDefaultDialerPackage();
                    if (defaultDialerPackage.equals(getActivity().getPackageName())) {
                        setCallShow(event);
                    } else {
                        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                        intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getActivity().getPackageName());
                        startActivityForResult(intent, REQUEST_CODE_SET_DEFAULT_DIALER);

                        mEvent = event;
                    }
                }
            }
        };

        // Clears the first-set-click preference before the permission batch starts.
        SharedPrefs.getInstance().putBoolean("sp_fir_set_click", false);

        taskRunnable.runSelfAdaptation();
    }

    /**
     * Returns true if at least one permission in the list is currently denied. It returns false
     * for a null or empty list or when all are granted, and it checks every entry even after
     * finding a denial.
     */
    private boolean checkPermission(List<String> permissions) {
        if (permissions == null || permissions.size() == 0) {
            return false;
        }
        boolean flag = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
                flag = true;
            }
        }

        return flag;
    }

    /**
     * Second-stage check used when coming back from outside. Storage access is tested by actually
     * creating a file, then the write-settings permission is checked. A missing one opens the
     * matching guide page and raises the flag that makes onResume call this method again.
     */
    private void setCallShow(PermissionEvent event) {
        if (!hasExternalStoragePermission()) {
            PermissionGuideActivity2.startPermissionGuideActivity(101, getActivity());
            showJumpPermissionPageDialog = true;
        } else if (!hasSystemSettingPermission()) {
            PermissionGuideActivity2.startPermissionGuideActivity(31, getActivity());
            showJumpSystemPermissionSettingDialog = true;
        } else {
            // Prefers the kept mEvent over the argument. afterPermissionCheck reads event.info, so
            // a null argument needs a kept mEvent.
            afterPermissionCheck(mEvent == null ? event : mEvent);
        }
    }

    private void setCurrentCallShow(PermissionEvent event) {
        final List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        mRxPermissions = new RxPermissions(getActivity());
        final String[] permission = new String[permissions.size()];
        permissions.toArray(permission);
        mRxPermissions.setLogging(true);
        mPermissionDisposable = mRxPermissions.request(permission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            afterPermissionCheck(event);
                        } else {
                            if (checkPermission(permissions)) {
                                final NormalPermissionFragment dialogFragment = NormalPermissionFragment.newInstance();
                                dialogFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
                                dialogFragment.setCancelable(false);
                                dialogFragment.setOnMyClickListener(() -> ThreadPool.postDelayed(() -> {
                                    dialogFragment.dismissAllowingStateLoss();
                                    afterPermissionCheck(event);
                                }, 800L));
                                return;
                            }
                            afterPermissionCheck(event);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.show("来电秀设置失败");
                    }
                });
    }

    /**
     * Final step once permissions are settled. It clears the permission-in-progress flag, hides
     * the reward toast and loads the event's item into mSetData. The very first time (preference
     * defaulting to true), it applies the clip globally with its own audio as ringtone, shows the
     * success dialog, records the set and posts SetSuccessEvent. On later uses it opens the
     * contact/ringtone dialog instead, plus a one-time set-theme guide.
     */
    final void afterPermissionCheck(PermissionEvent event) {
        Log.e("test", "============> afterPermissionCheck");
        mIsGettingPermission = false;

        if (mRewardToast != null) {
            mRewardToast.hide();
        }

        Log.e("test", "=====> continue");
        if (mSetData == null) {
            mSetData = new CallSetData();
        }
        // setCallShow reads the item back from mSetData, so the item must be stored before either
        // branch runs.
        mSetData.setInfo(event.info);
        if (SharedPrefs.getInstance().getBoolean("sp_fir_set_show", true)) {
            // 首次设置时直接设置主题
            SharedPrefs.getInstance().putBoolean("sp_fir_set_show", false);
            // Global set with the item's own audio: isTypeContact false and isRingDefault false,
            // which gives the statistic code 13.
            setCallShow(false, false);

            // 展示设置成功界面
            callShowSetSuccessDialog = new CallShowSetSuccessDialog();
            callShowSetSuccessDialog.show(getFragmentManager(), "success");

            CallShowManager.recordCallShowSet();

            AppEventBus.getDefault().post(new SetSuccessEvent());
        } else {
            if (mThemeSetDialog == null) {
                mThemeSetDialog = new ContactSetDialog();
            }
            mThemeSetDialog.show(getActivity(), null, mSetDialogListener);
            showGuideSetTheme();
        }
    }

    /**
     * Shows the set-theme guide only the first time the dialog opens. The preference is written
     * before the guide is shown, so it is never shown twice.
     */
    private void showGuideSetTheme() {
        if (!SharedPrefs.getInstance().getBoolean("sp_show_guide_set_theme")) {
            SharedPrefs.getInstance().putBoolean("sp_show_guide_set_theme", true);
            final SetThemeGuideFragment setThemeGuideFragment = SetThemeGuideFragment.newInstance();
            setThemeGuideFragment.show(getChildFragmentManager(), "SetThemeGuideFragment");
        }
    }

    private void showPreviewVideoGuide() {
        if (!CallShowManager.isPreviewGuideShown()) {
            mGuideSetLayout.setVisibility(View.VISIBLE);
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
        }
    }

    /**
     * Shows the success dialog on LockSetEvent; setLockData also calls it directly with a new
     * event. It uses the child fragment manager, while the call-show paths use getFragmentManager.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void showSetSuccessDialog(LockSetEvent event) {
        callShowSetSuccessDialog = new CallShowSetSuccessDialog();
        callShowSetSuccessDialog.show(getChildFragmentManager(), "success");
    }

    /**
     * Applies mSetData as the call show and handles the ringtone. The statistic code joins one
     * digit per choice: 1 or 2 for global or contact, then 3 or 4 for own audio or system ring, so
     * a contact set with system ring gives 24. Global mode drops any stored number, saves the data
     * and posts CallShowChangedEvent, so setCallShowSuccessEvent refreshes the apply state.
     * Contact mode stores the video for the number and is skipped when no number was picked.
     */
    private void setCallShow(boolean isTypeContact, boolean isRingDefault) {
        mShowDetailStatic = (isTypeContact ? "2" : "1") + (isRingDefault ? "4" : "3");
        CallShowManager.setDetailStatistic(mShowDetailStatic);

        CallShowManager.setCallShowEnabled(true);
        if (!isTypeContact) {
            mSetData.setPhoneNumber(null);
        }
        mSetData.setUseSystemSound(isRingDefault);

        if (isTypeContact) {
            String formatPhoneNum = mSetData.phoneNumber;
            if (formatPhoneNum != null) {
                // Spaces are removed before the number is stored, so the digits "12 34 56" are
                // stored as "123456".
                formatPhoneNum = formatPhoneNum.replace(" ", "");
                CallShowManager.setContactCallShow(formatPhoneNum, mSetData.getInfo().getVideoUrl());
            }
        } else {
            CallShowManager.setGlobalCallShow(true);
            CallShowManager.saveCallSetData(mSetData);

            // 设置成功后通知刷新界面
            AppEventBus.getDefault().post(new CallShowChangedEvent());
        }

        // The ringtone is changed only when the item has an audio URL and the user did not keep
        // the system ring.
        final String voiceUrl = mSetData.getInfo().getVoiceUrl();
        if (!TextUtils.isEmpty(voiceUrl) && !isRingDefault) {
            DownloadResult downloadResult = new DownloadResult();
            downloadResult.setUrl(voiceUrl);

            try {
                // The file name is the item's title plus the text after the last dot in the URL's
                // last path segment. A URL ending in /clips/a.b.mp3 with title Rain gives
                // <external storage>/CallShowVoice/Rain.mp3. A segment with no dot is used whole
                // as the extension, so /clips/song gives Rain.song.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String[] strings = voiceUrl.split("/");
                int length = strings == null ? 0 : strings.length;
                String name = strings == null ? null : strings[length - 1];
                String[] strings1 = name == null ? null : name.split("\\.");
                length = strings1 == null ? 0 : strings1.length;
                String postfix = strings1 == null ? null : strings1[length - 1];

                String folder = path + File.separator + "CallShowVoice";
                path = folder + File.separator + mSetData.getInfo().getTitle() + "." + postfix;
                File audioFile = new File(path);
                // The title comes from item data, so the resolved path must stay inside
                // CallShowVoice. A title such as ../x resolves outside the folder, and the
                // ringtone step is skipped.
                if (!isInsideFolder(new File(folder), audioFile)) {
                    return;
                }

                // An already downloaded file is reused; otherwise it is downloaded to the same
                // path and the ringtone is set in onNext. Global mode sets the default ringtone,
                // and contact mode sets the ringtone for the picked number only.
                if (audioFile.exists()) {
                    if (!isTypeContact) {
                        RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, audioFile, null);
                    } else {
                        RingtoneSetter.setContactRingtone(getActivity(), path, mSetData.phoneNumber);
                    }
                } else {
                    downloadResult.setSavePath(path);

                    Downloader.getInstance().download(downloadResult, new DownloadCallback<DownloadResult>() {
                        @Override
                        public void updateProgress(long bytesWritten, long contentLength) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(DownloadResult downloadResult) {
                            if (!isTypeContact) {
                                RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, new File(downloadResult.getSavePath()), null);
                            } else {
                                RingtoneSetter.setContactRingtone(getActivity(), downloadResult.getSavePath(), mSetData.phoneNumber);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                // Exceptions while building the path or starting the ringtone work end in a
                // failure toast. Download errors arrive later in onError and are not reported
                // here.
                ToastUtil.show("铃声设置失败");
            }

        }
    }

    /**
     * Lock-screen path, reached from onActivityResult when mIsSetLockClick is set. If any
     * automatic permission reports a status other than 3, the automatic request flow starts and
     * the permission flag is set. Otherwise storage is checked: a missing storage permission
     * brings up a non-cancelable dialog whose button waits 800 ms before dismissing and
     * continuing. setLockData runs only when a selected item exists.
     */
    private void setLock() {
        int count = 0;
        for (AutoPermission autoPermission : PermissionUtil.getPermissionList()) {
            if (PermissionChecker2.getPermissionStatus(getActivity(), autoPermission.getPermissionId(), 1) != 3) {
                count++;
            }
        }

        if (count != 0) {
            mIsGettingPermission = true;
            PermissionUtil.startAutoRequestAllPermission(getActivity(), true);
        } else {
            final List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission(permissions)) {
                final NormalPermissionFragment dialogFragment = NormalPermissionFragment.newInstance();
                dialogFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
                dialogFragment.setCancelable(false);
                dialogFragment.setOnMyClickListener(() -> ThreadPool.postDelayed(() -> {
                    dialogFragment.dismissAllowingStateLoss();

                    if (mCallShowDetailAdapter != null) {
                        MainClassifyReviewResponse.ShowListBean item = (MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition);
                        if (item != null) {
                            setLockData();
                        }
                    }
                }, 800L));
            } else {
                if (mCallShowDetailAdapter != null) {
                    MainClassifyReviewResponse.ShowListBean item = (MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition);
                    if (item != null) {
                        setLockData();
                    }
                }
            }
        }
    }

    /**
     * Downloads or reuses the selected video under WallPaper on external storage, then stores it
     * as a video lock-screen source, applies it and shows the success dialog. The loading view is
     * hidden on both success and error.
     */
    final void setLockData() {
        showLoading();

        downloadVideo(true, new DownloadCallback<DownloadResult>() {
            @Override
            public void updateProgress(long bytesWritten, long contentLength) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(DownloadResult downloadResult) {
                hideLoading();

                CallShowManager.setLockSrcType("SRC_TYPE_VIDEO");
                CallShowManager.setLockSrcPath(downloadResult.getSavePath());
                CallShowManager.applyLockScreen();
                showSetSuccessDialog(new LockSetEvent());
            }
        });
    }

    /**
     * Sets the global ringtone from the audio of the clip shown at the selected position, read
     * from the item view rather than from the list. Nothing happens if that view is not laid out
     * or has no data. File naming and the folder check follow setCallShow(boolean, boolean).
     */
    final void setVoice() {
        View view = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
        if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
            final CallShowItemView showItemView = view.findViewById(R.id.call_show_item);
            MainClassifyReviewResponse.ShowListBean callShowData = showItemView.getCallShowData();
            if (callShowData == null) {
                return;
            }

            final String voiceUrl = callShowData.getVoiceUrl();

            LogUtil.d("wsLog", callShowData.getTitle());
            if (!TextUtils.isEmpty(voiceUrl)) {
                DownloadResult downloadResult = new DownloadResult();
                downloadResult.setUrl(voiceUrl);

                try {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String[] strings = voiceUrl.split("/");
                    int length = strings == null ? 0 : strings.length;
                    String name = strings == null ? null : strings[length - 1];
                    String[] strings1 = name == null ? null : name.split("\\.");
                    length = strings1 == null ? 0 : strings1.length;
                    String postfix = strings1 == null ? null : strings1[length - 1];

                    String folder = path + File.separator + "CallShowVoice";
                    path = folder + File.separator + callShowData.getTitle() + "." + postfix;
                    File audioFile = new File(path);
                    if (!isInsideFolder(new File(folder), audioFile)) {
                        return;
                    }

                    if (audioFile.exists()) {
                        RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, audioFile, null);
                    } else {
                        downloadResult.setSavePath(path);

                        Downloader.getInstance().download(downloadResult, new DownloadCallback<DownloadResult>() {
                            @Override
                            public void updateProgress(long bytesWritten, long contentLength) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(DownloadResult downloadResult) {
                                RingtoneSetter.setRingtone(getActivity(), RingtoneManager.TYPE_RINGTONE, new File(downloadResult.getSavePath()), null);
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
     * Shares the current clip's video file, saved as <title>.<extension> under CallShowVideo on
     * external storage. The file is shared at once if it already exists, or from onNext after the
     * download. Failures while building the path are only logged.
     */
    private void shareVideo() {
        LogUtil.d("wsLog", "shareVideo");
        if (mPagerLayoutManager == null) {
            return;
        }

        View view = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
        if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
            final CallShowItemView showItemView = view.findViewById(R.id.call_show_item);

            MainClassifyReviewResponse.ShowListBean callShowData = showItemView.getCallShowData();
            if (callShowData == null) {
                return;
            }

            final String videoUrl = callShowData.getVideoUrl();

            LogUtil.d("shareVideo", videoUrl);

            if (!TextUtils.isEmpty(videoUrl)) {
                DownloadResult downloadResult = new DownloadResult();
                downloadResult.setUrl(videoUrl);

                try {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    String[] strings = videoUrl.split("/");
                    int length = strings == null ? 0 : strings.length;
                    String name = strings == null ? null : strings[length - 1];
                    String[] strings1 = name == null ? null : name.split("\\.");
                    length = strings1 == null ? 0 : strings1.length;
                    String postfix = strings1 == null ? null : strings1[length - 1];

                    String folder = path + File.separator + "CallShowVideo";
                    path = folder + File.separator + callShowData.getTitle() + "." + postfix;
                    File videoFile = new File(path);
                    if (!isInsideFolder(new File(folder), videoFile)) {
                        return;
                    }

                    if (videoFile.exists()) {
                        LogUtil.d("shareVideo", "exists");
                        ShareUtil.shareVideo(getActivity(), videoFile, "闪闪来电秀视频分享");
                    } else {
                        downloadResult.setSavePath(path);

                        Downloader.getInstance().download(downloadResult, new DownloadCallback<DownloadResult>() {
                            @Override
                            public void updateProgress(long bytesWritten, long contentLength) {
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(DownloadResult downloadResult) {
                                LogUtil.d("shareVideo", "onNext");
                                ShareUtil.shareVideo(getActivity(), new File(downloadResult.getSavePath()), "闪闪来电秀视频分享");
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.d("shareVideo", "Exception" + e.getMessage());
                }
            }
        }
    }

    private void setWallpaper() {
        FragmentActivity mContext = getActivity();
        if (mContext == null || mContext.isDestroyed()) {
            return;
        }

        final List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        final String[] permission = new String[permissions.size()];
        permissions.toArray(permission);

        RxPermissions rxPermissions = new RxPermissions(mContext);
        mPermissionDisposable = rxPermissions.request(permission)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            showLoading();

                            downloadVideo(granted, new DownloadCallback<DownloadResult>() {
                                @Override
                                public void updateProgress(long bytesWritten, long contentLength) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    hideLoading();
                                }

                                @Override
                                public void onNext(DownloadResult downloadResult) {
                                    hideLoading();

                                    AppEventBus.getDefault().post(new SetWallpaperEvent(downloadResult.getSavePath(), getTabStaticName(mType)));
                                }
                            });
                        } else {
                            showToast(getString(R.string.toat_storage_permission));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showToast(getString(R.string.toat_storage_permission));
                    }
                });

        PermissionRequester.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, mContext);
    }

    /**
     * Finds the local copy of the selected item's video and passes it to the callback. granted
     * picks external storage, otherwise the app's external cache directory is used, and either way
     * the file goes inside a WallPaper folder. A resolved path outside that folder is reported
     * through onError without any download.
     */
    private void downloadVideo(boolean granted, DownloadCallback downloadCallback) {
        MainClassifyReviewResponse.ShowListBean showItem = (MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition);

        String path;
        if (granted) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            path = getContext().getExternalCacheDir().getAbsolutePath();
        }
        // The file keeps the URL's last path segment, so a URL ending in /v/12.mp4 is saved as
        // <base>/WallPaper/12.mp4.
        String[] strings = showItem.getVideoUrl().split("/");

        String folder = path + File.separator + "WallPaper";
        path = folder + File.separator + strings[strings.length - 1];
        File videoFile = new File(path);
        if (!isInsideFolder(new File(folder), videoFile)) {
            downloadCallback.onError(new IOException("Invalid file name"));
            return;
        }

        DownloadResult downloadResult = new DownloadResult();
        downloadResult.setSavePath(path);
        downloadResult.setUrl(showItem.getVideoUrl());

        // An existing file goes straight to onNext on the calling thread. Otherwise the loading
        // view is shown and Downloader delivers the result to the same callback.
        if (videoFile.exists()) {
            downloadCallback.onNext(downloadResult);
        } else {
            showLoading();

            Downloader.getInstance().download(downloadResult, downloadCallback);
        }
    }

    /**
     * Compares canonical paths, so ../ segments and symbolic links are resolved first. The
     * separator appended to the base stops sibling names from matching: /sd/WallPaper2/x.mp4 does
     * not start with /sd/WallPaper/. A path that cannot be resolved counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Finds the first item whose video URL equals the removed one and clears the like on its view,
     * if that view is laid out. The search ends at the first match either way.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onLikeRemoveEvent(LikeRemoveEvent event) {
        if (mItemEntityList == null || mItemEntityList.isEmpty()) {
            return;
        }

        for (int i = 0; i < mItemEntityList.size(); i++) {
            if (TextUtils.equals(event.getVideoUrl(), mItemEntityList.get(i).getVideoUrl())) {
                View view = mPagerLayoutManager.findViewByPosition(i);
                if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                    final CallShowItemView showItemView = view.findViewById(R.id.call_show_item);

                    showItemView.unlike();
                }

                return;
            }
        }
    }

    /**
     * Reacts only to a ButtonClickEvent tagged with this instance's hashCode, so other fragments
     * on the bus ignore it.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onPermissionActivityClose(ButtonClickEvent buttonClickEvent) {
        if (buttonClickEvent.fromObj == this.hashCode()) {

            TaskRunnable taskRunnable1 = new TaskRunnable(500, 1) {
                @Override
                public void run() {
                    hideLoading();

                    // Scans the automatic permissions: any status other than 3 marks one as
                    // missing, and id 12 at status 3 is remembered separately. That second flag
                    // only selects the argument passed to the automatic request below.
                    boolean isChosenPermission = false;

                    // 有未授权权限
                    boolean isCallPermissionDenied = false;

                    for (AutoPermission autoPermission : PermissionUtil.getPermissionList()) {
                        final int permissionValue = PermissionChecker2.getPermissionStatus(getActivity(), autoPermission.getPermissionId(), 1);
                        if (permissionValue != 3) {
                            isCallPermissionDenied = true;
                        }

                        if (autoPermission.getPermissionId() == 12 && permissionValue == 3) {
                            isChosenPermission = true;
                        }
                    }
                    // When something is missing, the automatic request flow starts. Its flag
                    // argument is false unless id 12 was already granted; in that case it is true
                    // only when the stored counter is at least 1.
                    if (isCallPermissionDenied) {
                        mIsGettingPermission = true;
                        if (!isChosenPermission) {
                            PermissionUtil.startAutoRequestAllPermission(getActivity(), false);
                        } else {
                            PermissionUtil.startAutoRequestAllPermission(getActivity(), SharedDataPrefs.getEnterPermissionCounter() >= 1);
                        }
                    }
                    else {
                        // With nothing missing, the runtime permissions are requested in one
                        // batch. Unlike onSetCallShowEvent, this list has no READ_PHONE_STATE, and
                        // the two API 26 permissions are added without the target SDK check.
                        final List<String> permissions = new ArrayList<>();
                        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        permissions.add(Manifest.permission.CALL_PHONE);
                        permissions.add(Manifest.permission.READ_CALL_LOG);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            permissions.add(Manifest.permission.READ_PHONE_NUMBERS);
                            permissions.add(Manifest.permission.ANSWER_PHONE_CALLS);
                        }
                        permissions.add(Manifest.permission.READ_CONTACTS);
                        permissions.add(Manifest.permission.WRITE_CONTACTS);

                        mRxPermissions = new RxPermissions(getActivity());
                        final String[] permission = new String[permissions.size()];
                        permissions.toArray(permission);
                        mRxPermissions.setLogging(true);
                        mPermissionDisposable = mRxPermissions.request(permission)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean granted) throws Exception {
                                        // The event is built from the selected item at the time
                                        // the result arrives. On a partial denial, a
                                        // non-cancelable explanation dialog is shown and its
                                        // button continues after 800 ms; a false result with
                                        // nothing denied continues at once.
                                        final PermissionEvent event = new PermissionEvent((MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition), true, true);
                                        if (granted) {
                                            afterPermissionCheck(event);
                                        } else {
                                            final boolean flag = checkPermission(permissions);
                                            if (flag) {
                                                final NormalPermissionFragment dialogFragment = NormalPermissionFragment.newInstance();
                                                dialogFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
                                                dialogFragment.setCancelable(false);
                                                dialogFragment.setOnMyClickListener(() -> ThreadPool.postDelayed(() -> {
                                                    dialogFragment.dismissAllowingStateLoss();
                                                    afterPermissionCheck(event);
                                                }, 800L));
                                            } else {
                                                afterPermissionCheck(event);
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        ToastUtil.show("来电秀设置失败");
                                    }
                                });
                    }
                }
            };
            taskRunnable1.runSelfAdaptation();

            // The after-click overlay is hidden right after runSelfAdaptation is called, while the
            // permission requests may still be pending.
            if (rlAfterClick != null) {
                rlAfterClick.setVisibility(View.GONE);
            }
        }

    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onPermissionGuideGoback(BackClickEvent buttonClickEvent) {
        // Going back from the permission guide only hides the after-click overlay, again only for
        // events carrying this instance's hashCode.
        if (buttonClickEvent.fromObj == this.hashCode()) {
            if (rlAfterClick != null) {
                rlAfterClick.setVisibility(View.GONE);
            }
        }
    }

    @EventSubscriber
    public void showVideoAdAndUnlockLadyTab(LadyUnlockEvent event) {
    }

    /**
     * Dispatches feature taps for the visible page. Function 2 shares the video, function 3 starts
     * the ringtone path through checkVoicePermission, and any other value is ignored.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void showFuncUnlockDialog(ShowFuncClickEvent showEvent) {
        if (!getUserVisibleHint()) {
            return;
        }
        switch (showEvent.getFunction()) {
            case 2:
                shareVideo();
                break;
            case 3:
                checkVoicePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Same gate as setLock, ending in setVoice. Missing automatic permissions start the automatic
     * request and block player resume through mIsGettingPermission. Otherwise a storage denial
     * brings up a non-cancelable dialog that continues 800 ms after its button is pressed, and
     * setVoice runs only when a selected item exists.
     */
    private void checkVoicePermission() {
        int count = 0;
        for (AutoPermission autoPermission : PermissionUtil.getPermissionList()) {
            if (PermissionChecker2.getPermissionStatus(getActivity(), autoPermission.getPermissionId(), 1) != 3) {
                count++;
            }
        }
        if (count != 0) {
            mIsGettingPermission = true;
            PermissionUtil.startAutoRequestAllPermission(getActivity(), true);
        }
        else {
            final List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkPermission(permissions)) {
                final NormalPermissionFragment dialogFragment = NormalPermissionFragment.newInstance();
                dialogFragment.show(getChildFragmentManager(), "NormalPermissionFragment");
                dialogFragment.setCancelable(false);
                dialogFragment.setOnMyClickListener(() -> ThreadPool.postDelayed(() -> {
                    dialogFragment.dismissAllowingStateLoss();

                    if (mCallShowDetailAdapter != null) {
                        MainClassifyReviewResponse.ShowListBean item = (MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition);
                        if (item != null) {
                            setVoice();
                        }
                    }
                }, 800L));
            } else {
                if (mCallShowDetailAdapter != null) {
                    MainClassifyReviewResponse.ShowListBean item = (MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getItem(mLastSelectPosition);
                    if (item != null) {
                        setVoice();
                    }
                }
            }
        }
    }

    private boolean isNotAllPersmissionsGrant() {
        boolean hasGranted = false;
        boolean hasDenied = false;
        for (AutoPermission autoPermission : PermissionUtil.getPermissionList()) {
            int permissionValue = PermissionChecker2.getPermissionStatus(getActivity(), autoPermission.getPermissionId(), 1);
            if (permissionValue != 3) {
                hasDenied = true;
            } else {
                hasGranted = true;
            }
        }
        // 部分权限已授权、部分未授权
        return hasGranted && hasDenied;
    }

    private void unLockVideo() {
        new TaskRunnable(500, 1) {
            @Override
            public void run() {
                hideLoading();
                View view = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
                if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                    ((CallShowItemView) view.findViewById(R.id.call_show_item)).hideLockAdView();
                    isBackFromLock = false;
                    if (mType == 1) {
                        CallShowManager.unlockHotVideo();
                    } else if (mType == 1001) {
                        CallShowManager.unlockRecommendVideo();
                    }
                }
            }
        };
        showLoading();
    }

    /**
     * Builds or refreshes the single-page player for the clip at currentPosition. The layout
     * manager is created once with vertical scrolling turned off, so the pager never moves to
     * another page. Its init callback plays whatever mLastSelectPosition holds at that moment.
     */
    private void initPlayRecyclerView() {
        if (mPagerLayoutManager == null) {
            mPagerLayoutManager = new PagerLayoutManager(getContext()) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            mPagerLayoutManager.setOnViewPagerListener(new PagerLayoutManager.OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    playVideo(mLastSelectPosition);
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                }

                @Override
                public void onPageSelected(int position) {
                }
            });
            mRecyclerView.setLayoutManager(mPagerLayoutManager);
        }

        // First pick: the list is rebuilt with one item that holds only the local path, both
        // positions point at it, and the adapter is created with this fragment as listener.
        // setCallShowSuccessEvent(null) marks the clip already in use before the adapter is
        // attached, which also decides whether the apply text shows.
        if (mCallShowDetailAdapter == null) {
            mItemEntityList.clear();
            MainClassifyReviewResponse.ShowListBean showListBean = new MainClassifyReviewResponse.ShowListBean();
            showListBean.setVideoUrl(mLocalVideoList.get(currentPosition).getPath());
            mItemEntityList.add(showListBean);
            mLastSelectPosition = 0;
            mLastReleasePosition = 0;
            mCallShowDetailAdapter = new CallShowAdapter(mItemEntityList);
            mCallShowDetailAdapter.setListener(this);
            setCallShowSuccessEvent(null);
            mRecyclerView.setAdapter(mCallShowDetailAdapter);
            mLoadingView.setVisibility(View.GONE);
        }
        else {
            // Later picks reuse the adapter and replace its only item with a new one holding the
            // new path.
            mItemEntityList.clear();
            MainClassifyReviewResponse.ShowListBean showListBean = new MainClassifyReviewResponse.ShowListBean();
            showListBean.setVideoUrl(mLocalVideoList.get(currentPosition).getPath());
            mItemEntityList.add(showListBean);
            mCallShowDetailAdapter.notifyDataSetChanged();
            // The pager reports only its first layout, so the new clip is played once the item is
            // laid out again.
            mRecyclerView.post(() -> playVideo(mLastSelectPosition));
        }
    }

    /**
     * Attaches the shared player to the item view at the given position and starts preparing its
     * clip. Only view type 1 plays; any other type hides the voice switch and destroys the player.
     * Nothing happens if the layout manager or adapter is missing, or if the item's view is not
     * laid out.
     */
    private void playVideo(int position) {

        if (mPagerLayoutManager == null || mCallShowDetailAdapter == null) {
            return;
        }

        int itemType = mCallShowDetailAdapter.getItemViewType(position);
        if (itemType == 1) {

            View view = mPagerLayoutManager.findViewByPosition(position);
            if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                final CallShowItemView showItemView = view.findViewById(R.id.call_show_item);
                mCurrentCallShowItemView = showItemView;

                mCurrentCallShowItemView.setFromCustomizeFragment();

                // A view can have only one parent, so the player is removed from its previous item
                // before it is handed to this one.
                ViewParent parent = mVideoPlayerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mVideoPlayerView);
                }

                showItemView.hideSetBtn();
                showItemView.setVideoPlayerView(mVideoPlayerView);
                // The clip path comes from the adapter's data. Mute is set here on every attach,
                // so the user's mute choice carries over to each new clip.
                mVideoPlayerView.setVideoPath(((MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getData().get(position)).getVideoUrl());
                mVideoPlayerView.setLooping(true);
                mVideoPlayerView.setOnInfoListener(showItemView);
                mVideoPlayerView.setMute(mMute);
                mVideoPlayerView.prepareAsync();
                mVideoPlayerView.setType(mFrom);
                mVideoPlayerView.setVideoSort(getTabStaticName(mType));

                // Lock rules apply only to types 1 and 1001, and only while the matching tab is
                // not fully unlocked. For example, with 4 URLs recorded, the clip is shown and its
                // URL recorded, making 5. With 5 or more recorded, only a URL already in the list
                // is shown; any other keeps its lock view, hides the voice switch and sets
                // isBackFromLock.
                if (mType == 1 || mType == 1001) {
                    boolean isShowLockAd = mType == 1
                            ? !CallShowManager.isHotUnlocked()
                            : !CallShowManager.isRecommendUnlocked();

                    if (isShowLockAd) {
                        // 前5个视频直接解锁，之后只有已解锁过的视频可播放
                        List<String> urlList = CallShowManager.getUnlockedUrls(mType);
                        // A null list counts as 0 entries, which takes the unlock branch, so
                        // urlList is non-null whenever contains is called below.
                        int num = urlList == null ? 0 : urlList.size();
                        LogUtil.d("wsLog", "num:" + num + " tab type: " + mType);
                        if (num < 5) {
                            showItemView.hideLockAdView();
                            isBackFromLock = false;
                            LogUtil.d("wsLog url", ((MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getData().get(position)).getVideoUrl());
                            CallShowManager.addUnlockedUrl(mType, ((MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getData().get(position)).getVideoUrl());

                        } else {
                            if (urlList.contains(((MainClassifyReviewResponse.ShowListBean) mCallShowDetailAdapter.getData().get(position)).getVideoUrl())) {
                                showItemView.hideLockAdView();
                                isBackFromLock = false;
                            } else {
                                mIvVoiceSwitch.setVisibility(View.GONE);
                                isBackFromLock = true;
                            }
                        }
                    } else {
                        showItemView.hideLockAdView();
                        isBackFromLock = false;
                    }
                }

                // Once the clip is prepared, it is paused again if the page is hidden or the
                // setting view is shown, except for the like source.
                mVideoPlayerView.setOnVideoPrepareListener(() -> {
                    if (!getUserVisibleHint() || CallShowFragment.isSettingViewShow) {
                        if (mFrom != FROM_LIKE) {
                            // 不播放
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

    private void releaseVideo(int position) {
        if (mPagerLayoutManager == null || mCallShowDetailAdapter == null) {
            return;
        }
        int itemType = mCallShowDetailAdapter.getItemViewType(position);
        if (itemType == 1) {
            View view = mPagerLayoutManager.findViewByPosition(position);
            if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                final CallShowItemView showItemView = view.findViewById(R.id.call_show_item);
                showItemView.showMaskView(true);
                showItemView.hideSetBtn();
            }
        }
    }

    /**
     * Horizontal list of the scanned clips. A tap stores the index, rebuilds the pager for that
     * clip and hides the empty state. It then shows the apply text unless the tapped clip's path
     * equals the URL currently in use.
     */
    private void initBottomListRecyclerView(List<LocalVideoItem> localVideoItemList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mBottomListRecyclerView.setLayoutManager(linearLayoutManager);
        BottomListAdapter bottomListAdapter = new BottomListAdapter(localVideoItemList, new BottomListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                currentPosition = position;
                initPlayRecyclerView();
                llEmpty.setVisibility(View.GONE);
                // initPlayRecyclerView has just created the adapter if it did not exist, so
                // mCallShowDetailAdapter is non-null here.
                if (!TextUtils.isEmpty(mCallShowDetailAdapter.getUsingVideoUrl()) && TextUtils.equals(mLocalVideoList.get(position).getPath(), mCallShowDetailAdapter.getUsingVideoUrl())) {
                    tvApply.setVisibility(View.INVISIBLE);
                } else {
                    tvApply.setVisibility(View.VISIBLE);
                }
            }
        });
        mBottomListRecyclerView.setAdapter(bottomListAdapter);
        mBottomListRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Syncs the apply state with the saved call show. It is called with null from
     * initPlayRecyclerView and with a real event after a global set. The saved video URL is pushed
     * to the adapter, and only a real event also refreshes the selected item's button text.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void setCallShowSuccessEvent(CallShowChangedEvent event) {
        CallSetData callSetData = CallShowManager.getCallSetData();
        if (callSetData != null && callSetData.getInfo() != null) {
            if (mCallShowDetailAdapter != null) {
                // 更新设置状态
                mCallShowDetailAdapter.setUsingVideoUrl(callSetData.getInfo().getVideoUrl());
                if (event != null) {
                    View view = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
                    if (view != null && view.findViewById(R.id.call_show_item) instanceof CallShowItemView) {
                        final CallShowItemView showItemView = view.findViewById(R.id.call_show_item);
                        showItemView.updateBtnText();
                    }
                }
            }
        }
        // Local items carry their file path as the video URL. After a global set of /sd/a.mp4 the
        // saved URL is /sd/a.mp4, so the apply text turns invisible while that clip is chosen.
        if (!TextUtils.isEmpty(mCallShowDetailAdapter.getUsingVideoUrl()) && TextUtils.equals(mLocalVideoList.get(currentPosition).getPath(), mCallShowDetailAdapter.getUsingVideoUrl())) {
            tvApply.setVisibility(View.INVISIBLE);
        } else {
            tvApply.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called by the pager host as the page becomes visible or hidden. For the recommend source it
     * records the resume time and shows the right-back guide once. The player is touched only
     * after mInit is set: a visible page resumes unless a permission request is running, the
     * recommend source is off the home page, or the setting view covers a non-like source. A
     * hidden page always pauses.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (mFrom == FROM_RECOMMEND) {
                mResumeTime = System.currentTimeMillis();

                if (CallShowManager.shouldShowRightBackGuide()) {
                    RightBackGuideFragment.newInstance().show(getFragmentManager(), "rightBackGuideFragment");
                    CallShowManager.markRightBackGuideShown();
                }
            }
        } else {
            if (mFrom == FROM_RECOMMEND) {
                System.currentTimeMillis();
            }
        }

        if (mInit && mVideoPlayerView != null) {
            if (isVisibleToUser && !mIsGettingPermission) {
                if (mFrom == FROM_RECOMMEND && !CallShowFragment.isPageShowing) {
                    // 当前不在首页，跳过
                } else {
                    if (!CallShowFragment.isSettingViewShow || mFrom == FROM_LIKE) {
                        mVideoPlayerView.resume();
                    }
                }
            } else {
                mVideoPlayerView.pause();
            }
        }
    }

    private void statisticShow() {
        boolean isFirstIn = CallShowManager.isFirstIn();
        if (mFrom == FROM_LIKE) {
            StatisticsReporter.onEvent("CallshowPlayPageShow", new String[]{"entrance", "collect",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_CUSTOM) {
            StatisticsReporter.onEvent("CallshowPlayPageShow", new String[]{"entrance", "custom",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_RECOMMEND) {
            StatisticsReporter.onEvent("CallshowPlayPageShow", new String[]{"entrance", "recommend",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "sort", getTabStaticName(mType)});
        } else {
            StatisticsReporter.onEvent("CallshowPlayPageShow", new String[]{"entrance", "homepage",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "sort", getTabStaticName(mType)});
        }
    }

    /**
     * Maps a tab type to its statistics name. Unknown types give an empty string, including 0,
     * which the custom entry reads back for its type.
     */
    private String getTabStaticName(int type) {
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = "hot";
                break;
            case 2:
                typeStr = "new";
                break;
            case 3:
                typeStr = "animal";
                break;
            case 4:
                typeStr = "beauty";
                break;
            case 5:
                typeStr = "music";
                break;
            case 6:
                typeStr = "scenery";
                break;
            case 7:
                typeStr = "comic";
                break;
            case 8:
                typeStr = "electric";
                break;
            case 9:
                typeStr = "humor";
                break;
            case 10:
                typeStr = "3d";
                break;
            case 1001:
                typeStr = "recommend";
                break;
            default:
                break;
        }
        return typeStr;
    }

    private void statisticShowTime(long millis) {
        boolean isFirstIn = CallShowManager.isFirstIn();
        if (mFrom == FROM_LIKE) {
            StatisticsReporter.onEvent("CallshowPlayPageTime", new String[]{"entrance", "collect",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "watchTime", getTimeValue(millis), "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_CUSTOM) {
            StatisticsReporter.onEvent("CallshowPlayPageTime", new String[]{"entrance", "custom",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "watchTime", getTimeValue(millis), "sort", getTabStaticName(mType)});
        } else if (mFrom == FROM_RECOMMEND) {
            StatisticsReporter.onEvent("CallshowPlayPageTime", new String[]{"entrance", "recommend",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "watchTime", getTimeValue(millis), "sort", getTabStaticName(mType)});
        } else {
            StatisticsReporter.onEvent("CallshowPlayPageTime", new String[]{"entrance", "homepage",
                    "ifFirst", isFirstIn ? "firstin" : "UnFirstin", "watchTime", getTimeValue(millis), "sort", getTabStaticName(mType)});
        }
    }

    public void onError(Throwable e) {
    }

    /**
     * Shows the reward toast if it is armed, then places the loaded ad view into the ad container
     * of the item registered for this ad type in mLoadAdMap. Any failure is swallowed and the ad
     * is simply not shown, for example a type with no registered position (whose null unboxing
     * throws) or an item view that is not laid out.
     */
    public void onAdLoad(String type, View view) {
        showSetBtnAdToast();
        Integer first = mLoadAdMap.get(type);
        try {
            View itemView = mPagerLayoutManager.findViewByPosition(first);
            if (itemView != null) {
                FrameLayout mFlAdParent = itemView.findViewById(R.id.fl_ad_parent);
                if (mFlAdParent != null) {
                    mFlAdParent.addView(view);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Timeline from the first show: hidden at 5 s, shown again at 6 s, hidden at 11 s. Each step
     * first checks mRewardToast, so clearing the field stops the sequence. The statistic is
     * reported only when CallShowManager asks for it.
     */
    private void showSetBtnAdToast() {
        if (showSetBtnFullScreenAd) {
            showSetBtnFullScreenAd = false;
            if (mRewardToast == null) {
                mRewardToast = new RewardToast(getContext());
            }
            mRewardToast.show(currentToastMessage);
            if (CallShowManager.shouldReportRewardToast()) {
                CallShowManager.reportRewardToast();
            }

            // 显示5秒，隐藏1秒，再显示5秒
            ThreadPool.postDelayed(() -> {
                if (mRewardToast != null) {
                    mRewardToast.hide();
                    ThreadPool.postDelayed(() -> {
                        if (mRewardToast != null) {
                            mRewardToast.show(currentToastMessage);
                            ThreadPool.postDelayed(() -> {
                                if (mRewardToast != null) {
                                    mRewardToast.hide();
                                }
                            }, 5000L);
                        }
                    }, 1000L);
                }
            }, 5000L);
        }
    }

    @Override
    public void loadAd(int position, int type, String pos) {
    }

    /**
     * Runs the media-store query on a new thread, newest first. It fills mLocalVideoList with
     * clips longer than 0 ms and shorter than 16000 ms whose file exists. A clip is added only
     * when the thumbnail table has a row for it, and a row with no path gets a generated
     * thumbnail. The result is posted to the UI thread from the finally block, so the list or
     * empty state appears even when the query throws.
     */
    private void scanVideo() {
        // Set before the worker starts, because generateThumbnail reads it from that thread.
        MEDIA_PICK_TEMP_FOLDER_PATH = getActivity().getExternalCacheDir().getPath() + "/videoThumbNail/";

        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] keys = new String[]{
                        MediaStore.Video.VideoColumns.DATA,
                        MediaStore.Video.VideoColumns._ID,
                        MediaStore.Video.VideoColumns.TITLE,
                        MediaStore.Video.VideoColumns.MIME_TYPE,
                        MediaStore.Video.VideoColumns.DURATION,
                        MediaStore.Video.VideoColumns.DATE_ADDED
                };

                Cursor cursor = null;
                try {
                    ContentResolver cr = getActivity().getContentResolver();
                    if (cr != null) {
                        cursor = cr.query(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                keys,
                                null,
                                null,
                                MediaStore.Video.VideoColumns.DATE_ADDED + " desc"
                        );
                        if (cursor != null && cursor.moveToFirst()) {
                            // Projection for the thumbnail table; the selection below matches its
                            // rows by video id.
                            String[] proj = {MediaStore.Images.Media.DATA,
                                    MediaStore.Video.Thumbnails.VIDEO_ID};

                            do {
                                final int _id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                                final String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                                final String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                                final long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                                final long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_ADDED));

                                // 只取16秒以内的视频
                                if (duration < 16000 && duration > 0) {
                                    if (path != null && new File(path).exists()) {
                                        // If the fragment loses its activity mid-scan, the worker
                                        // stops. The finally block then skips the UI update,
                                        // because getActivity() returns null.
                                        if (getActivity() == null || getActivity().getContentResolver() == null) {
                                            return;
                                        }
                                        Cursor thumbCursor = getActivity().getContentResolver().query(
                                                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                                proj, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + _id,
                                                null, null);
                                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                                            String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                                            if (thumbPath == null) {
                                                thumbPath = generateThumbnail(path);
                                            }
                                            mLocalVideoList.add(new LocalVideoItem(_id, dateAdded, duration, "", path, thumbPath, mimeType, null, null));
                                        }
                                        if (thumbCursor != null) {
                                            thumbCursor.close();
                                        }
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // Back on the UI thread. A non-empty scan colours characters 20 to 22 of the
                    // prompt and builds the bottom list; the prompt is the resource text after a
                    // leading space, so that text must be at least 22 characters long. An empty
                    // scan shows the no-video text, image and exit button. Both cases hide the
                    // progress bar and show the empty layout.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLocalVideoList.size() > 0) {
                                    String emptyText = " " + getResources().getString(R.string.customize_call_show_empty_text);
                                    SpannableString spannableString = new SpannableString(emptyText);
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF34CE"));
                                    spannableString.setSpan(foregroundColorSpan, 20, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvEmpty.setText(spannableString);
                                    initBottomListRecyclerView(mLocalVideoList);
                                } else {
                                    tvEmpty.setText(getResources().getString(R.string.customize_call_show_no_element));
                                    ivEmpty.setImageResource(R.drawable.ic_custom_call_show_empty);
                                    btnEmpty.setVisibility(View.VISIBLE);
                                }
                                mPb.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Writes a first-frame JPEG at quality 50 into the thumbnail folder, named after the video
     * file: /sd/DCIM/clip.mp4 becomes <folder>/clip.mp4.jpg. An existing file with that name is
     * reused without decoding the video. Any exception returns null, and the stream is closed in
     * finally.
     */
    private String generateThumbnail(String path) {
        Bitmap thumbnailBitmap = null;
        if (path != null) {
            FileOutputStream fos = null;
            try {
                String[] array = path.split(File.separator);

                // 以视频文件名加".jpg"作为缩略图文件名
                String fileName = array[array.length - 1] + ".jpg";
                File folder = new File(MEDIA_PICK_TEMP_FOLDER_PATH);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File outputImageFile = new File(MEDIA_PICK_TEMP_FOLDER_PATH + fileName);
                if (!outputImageFile.exists()) {
                    thumbnailBitmap = createVideoThumbnail(path);
                    if (thumbnailBitmap != null) {
                        fos = new FileOutputStream(outputImageFile);
                        thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
                        fos.flush();
                        thumbnailBitmap.recycle();
                    }
                }
                return outputImageFile.getPath();
            } catch (Exception ex) {

            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Grabs the frame at time 0 and scales it so its longer side is at most 512 pixels, keeping
     * the aspect ratio. A 1920x1080 frame gives scale 512/1920 = 0.2667, so 512x288; a 400x300
     * frame is returned unchanged. Failures to read the file return null, and the retriever is
     * released in every case.
     */
    private Bitmap createVideoThumbnail(String filePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime(0);
        } catch (Exception ex) {

        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
            }
        }

        if (bitmap != null) {
            int maxLength = 512;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int max = Math.max(width, height);
            if (max > maxLength) {
                float scale = maxLength / (float) max;
                int w = Math.round(scale * width);
                int h = Math.round(scale * height);
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        }
        return bitmap;
    }

    private void showGuideUpLayout() {
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharedPrefs.getInstance().getBoolean("sp_show_guide_up", true)) {
                    View view = mPagerLayoutManager.findViewByPosition(mLastSelectPosition);
                    if (view != null) {
                        mGuideUpLayout = view.findViewById(R.id.rl_guide_up);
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
                        ThreadPool.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mGuideUpLayout.getVisibility() == View.VISIBLE) {
                                    mGuideUpLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 6000L);
                    }
                }
            }
        }, 0L);
    }

    /**
     * Hides the swipe-up guide, starts the set-button animation on the current item and cancels
     * the guide animation. onBackClick calls it, so the first back press only closes the guide.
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

    private void stopCheckShowGuideUpThread() {
        if (!SharedPrefs.getInstance().getBoolean("sp_has_not_scroll_to_next", true)) {
            return;
        }
        if (getActivity() instanceof CallShowDetailActivity && mPage == 1 && mInitPosition == 0) {
            if (SharedPrefs.getInstance().getBoolean("sp_show_guide_up", true)) {
                if (mCheckShowGuideUpThread != null) {
                    enableCheck = false;
                    mCheckShowGuideUpThread = null;
                }
            }
        }
    }

    private void startCheckShowGuideUpThread() {
        if (!SharedPrefs.getInstance().getBoolean("sp_has_not_scroll_to_next", true)) {
            return;
        }
        if (getActivity() instanceof CallShowDetailActivity && mPage == 1 && mInitPosition == 0) {
            if (!SharedPrefs.getInstance().getBoolean("sp_show_guide_up", true)) {
                return;
            }
            if (mCheckShowGuideUpThread == null) {
                mCheckShowGuideUpThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        enableCheck = true;
                        int count = 0;
                        // 每100毫秒计数一次，有引导或弹窗显示时重新计数，超过30次后展示上滑引导
                        while (enableCheck) {
                            try {
                                Thread.sleep(100);
                                if ((mGuideSetLayout == null || mGuideSetLayout.getVisibility() != View.VISIBLE)
                                        && (rlAfterClick == null || rlAfterClick.getVisibility() != View.VISIBLE)
                                        && !mHasScrollNext
                                        && !PermissionStrongDialogShow
                                        && (mCurrentCallShowItemView == null || !mCurrentCallShowItemView.isUnLockAdViewVisible())
                                        && (callShowSetSuccessDialog == null || callShowSetSuccessDialog.getDialog() == null || !callShowSetSuccessDialog.getDialog().isShowing())) {
                                    if (mThemeSetDialog != null && mThemeSetDialog.getDialog() != null && mThemeSetDialog.getDialog().isShowing()) {
                                        count = 0;
                                    }
                                } else {
                                    count = 0;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (count++ > 30) {
                                showGuideUpLayout();
                                break;
                            }
                        }
                    }
                });
                mCheckShowGuideUpThread.start();
            }

        }
    }

    /**
     * Both loading methods only toggle the ad loading view and tolerate it being unbound.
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

    /**
     * Treats storage as writable only when external storage is mounted and a file can be opened
     * for writing in its root. Opening creates or truncates fileName.txt there, and
     * try-with-resources closes it at once.
     */
    private boolean hasExternalStoragePermission() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 能在外部存储创建文件即视为有权限
            try (FileOutputStream outputStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "fileName.txt"))) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return false;

    }

    /**
     * Below Android 6.0 (API 23) write-settings access is granted at install, so only newer
     * versions ask Settings.System.canWrite.
     */
    private boolean hasSystemSettingPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Result for request code 100, read from the data1 extra. The permission flag is
            // cleared first so playback may resume. With every permission granted, the call-show
            // flow restarts by posting a PermissionEvent for the current item with both flags
            // false, unless lock mode is active, which goes to setLock instead. Otherwise, if the
            // app may draw overlays, the strong permission dialog is shown and its visibility
            // tracked.
            case 100:
                mIsGettingPermission = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    boolean allGranted = data.getBooleanExtra("data1", false);
                    LogUtil.d("wLog", "Permission set callback: " + allGranted);
                    if (allGranted) {
                        if (!mIsSetLockClick) {
                            PermissionEvent event = new PermissionEvent(getLastShowItem(), false, false);
                            AppEventBus.getDefault().post(event);
                        } else {
                            setLock();
                        }
                    } else if (OverlayPermissionChecker.canDrawOverlays(AppContext.getContext())) {
                        PermissionStrongDialog.show(getActivity(), new Runnable() {
                            @Override
                            public void run() {
                                PermissionStrongDialogShow = false;
                            }
                        });
                        PermissionStrongDialogShow = true;
                    }
                }
                break;
            // Contact picker: a cancelled pick or a missing URI is passed on as no number. The
            // contact row supplies HAS_PHONE_NUMBER and _ID, and phone rows are queried only when
            // HAS_PHONE_NUMBER is "1". The last phone row read wins, so a contact with several
            // numbers ends up with the last one returned.
            case REQUEST_CODE_PICK_CONTACT:
                if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                    onPhoneNumberSelected(null);
                    return;
                }
                Uri uriContact = data.getData();

                if (uriContact == null) {
                    onPhoneNumberSelected(null);
                    return;
                }

                String selectedPhoneNumber = "";
                Cursor contactSelectCursor = getContext().getContentResolver()
                        .query(uriContact, null, null, null, null);

                if (contactSelectCursor.moveToNext()) {
                    String hasPhone = contactSelectCursor.getString(contactSelectCursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    String userId = contactSelectCursor.getString(contactSelectCursor.getColumnIndex(ContactsContract.Contacts._ID));
                    if (TextUtils.equals("1", hasPhone)) {
                        Cursor phone = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{userId},
                                null);
                        // mEnableScanVideo turns false in onDestroyView, which ends this loop
                        // early once the view is gone.
                        while (mEnableScanVideo && phone.moveToNext()) {
                            selectedPhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phone.close();
                    }
                }
                contactSelectCursor.close();

                onPhoneNumberSelected(selectedPhoneNumber);
                break;
            // Default-dialer request: on success the set flow continues through setCallShow with
            // the kept mEvent; on refusal a guide page opens with code 102.
            case REQUEST_CODE_SET_DEFAULT_DIALER:
                if (resultCode == Activity.RESULT_OK) {
                    setCallShow((PermissionEvent) null);
                } else {
                    PermissionGuideActivity2.startPermissionGuideActivity(102, getActivity());
                }
                break;
        }
    }

    /**
     * An empty or null number shows a toast and switches the dialog back to global mode. A real
     * number is stored in mSetData, which is created here if needed, and switches the dialog to
     * contact mode.
     */
    public void onPhoneNumberSelected(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("没有选择任何号码");

            mThemeSetDialog.setTypeContact(false);
        } else {
            if (mSetData == null) {
                mSetData = new CallSetData();
            }
            mSetData.setPhoneNumber(phoneNumber);

            if (mThemeSetDialog != null) {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    mThemeSetDialog.setTypeContact(true);
                } else {
                    mThemeSetDialog.setTypeContact(false);
                }
            }
        }
    }

    @Override
    public void initListener(View rootView) {
    }

    /**
     * Factories for the list-based entries. The overloads add the page record list and the first
     * flag, and any key left out reads back in onCreate as 0, false or null.
     */
    public static CallShowCustomizeFragment newInstance(int from, int type, int page, int initPosition) {
        final CallShowCustomizeFragment fragment = new CallShowCustomizeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, from);
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putInt(EXTRA_PAGE, page);
        bundle.putInt(EXTRA_POSITION, initPosition);

        fragment.setArguments(bundle);

        return fragment;
    }

    public static CallShowCustomizeFragment newInstance(int from, int type, int page, int initPosition, ArrayList<Integer> pageRecord) {
        final CallShowCustomizeFragment fragment = new CallShowCustomizeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, from);
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putInt(EXTRA_PAGE, page);
        bundle.putInt(EXTRA_POSITION, initPosition);
        bundle.putIntegerArrayList(EXTRA_PAGE_RECORD, pageRecord);

        fragment.setArguments(bundle);

        return fragment;
    }

    public static CallShowCustomizeFragment newInstance(int from, int type, int page, int initPosition, ArrayList<Integer> pageRecord, boolean first) {
        final CallShowCustomizeFragment fragment = new CallShowCustomizeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, from);
        bundle.putInt(EXTRA_TYPE, type);
        bundle.putInt(EXTRA_PAGE, page);
        bundle.putInt(EXTRA_POSITION, initPosition);
        bundle.putIntegerArrayList(EXTRA_PAGE_RECORD, pageRecord);
        bundle.putBoolean(EXTRA_FIRST, first);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Custom entry: only the source, the item and the upload switch are stored, so onCreate reads
     * type, page and position as 0.
     */
    public static CallShowCustomizeFragment newInstanceFromCustom(MainClassifyReviewResponse.ShowListBean showListBean, boolean showUpload) {
        final CallShowCustomizeFragment fragment = new CallShowCustomizeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_FROM, FROM_CUSTOM);
        bundle.putSerializable(EXTRA_VIDEO_DATA, showListBean);
        bundle.putSerializable(EXTRA_SHOW_UPLOAD, showUpload);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Buckets a duration in milliseconds into one of eight labels, with upper bounds of 5 s, 15 s,
     * 30 s, 1 min, 3 min, 6 min and 10 min. Each bound belongs to the next bucket, so 15000 ms and
     * 20000 ms both fall in the third label, and 600000 ms and above give the last.
     */
    public static String getTimeValue(long time) {
        String result = "";
        if (time < 5000) {
            result = "不足5秒";
        } else if (time < 15000) {
            result = "5~15秒";
        } else if (time < 30000) {
            result = "16～30秒";
        } else if (time < 60000) {
            result = "31～60秒";
        } else if (time < 180000) {
            result = "1～3分钟";
        } else if (time < 360000) {
            result = "3～6分钟";
        } else if (time < 600000) {
            result = "6～10分钟";
        } else {
            result = "10分钟以上";
        }
        return result;
    }

    private void showAdUnlockDialog(TaskRunnable taskRunnable, String title) {
        final FunctionUnlockFragment dialogFragment = FunctionUnlockFragment.newInstance(getTabStaticName(mType), title);
        dialogFragment.show(getChildFragmentManager(), "FunctionUnlockFragment");
        dialogFragment.setOnMyClickListener(new FunctionUnlockFragment.OnMyClickListener() {
            @Override
            public void closeClick() {
                if (CallShowManager.shouldReportUnlockClose()) {
                    CallShowManager.reportUnlockClose();
                }
            }

            @Override
            public void unLockClick() {
                dialogFragment.dismissAllowingStateLoss();

                showSetVideoAd(taskRunnable);
                if (CallShowManager.shouldReportUnlockClick()) {
                    CallShowManager.reportUnlockClick();
                }
            }
        });

        if (CallShowManager.shouldReportUnlockShow()) {
            CallShowManager.reportUnlockShow();
        }
    }

}
