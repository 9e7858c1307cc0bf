/*
 * Lets the user pick one of the device's local images and hands it to the system live wallpaper
 * chooser. initView pads the top bar and sets up a horizontal thumbnail list. It then either loads
 * images on a cached background thread or, when storage permission is refused, feeds an empty list
 * into the same result handler so the empty state shows. Tapping a thumbnail decodes it into the
 * preview and records it as currentBean. Either set button stores that bitmap in
 * WallpaperManagerHelper and opens the live wallpaper picker with request code 10, and
 * onActivityResult applies it when the picker returns OK.
 */
package com.evvemex.camera.wallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.components.BaseMvpActivity;
import com.components.CallShowSetSuccessDialog;
import com.evvemex.camera.R;
import com.evvemex.camera.image.model.ThumbnailBean;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.ActivityTracker;
import defaultpackage.BaseListAdapter;
import defaultpackage.BasePresenter;
import defaultpackage.BitmapDecodeUtil;
import defaultpackage.BitmapRotateUtil;
import defaultpackage.WallpaperConfig;
import defaultpackage.AppContext;
import defaultpackage.WallpaperManagerHelper;
import defaultpackage.DisplayUtils;
import defaultpackage.EventDispatcher;
import defaultpackage.LocalImageLoader;
import defaultpackage.ShowRecommendEvent;
import defaultpackage.WallpaperThumbnailAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomWallPaperActivity extends BaseMvpActivity {

    @BindView(R.id.ivPreview)
    ImageView mImg;
    @BindView(R.id.rvBottom)
    RecyclerView mRv;
    @BindView(R.id.tvSet)
    TextView mTvSet;
    @BindView(R.id.topContainer)
    View mTopContainer;
    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.set_wallpaper)
    View mSetWallpaper;
    @BindView(R.id.llEmptyWallpaper)
    View llEmptyWallpaper;
    @BindView(R.id.tvRecommend)
    View tvRecommend;
    @BindView(R.id.ivSelectTips)
    ImageView ivSelectTips;
    @BindView(R.id.tvEmptyTips)
    TextView tvEmptyTips;
    @BindView(R.id.pb)
    View pb;

    /**
     * Created in initView. updateList fills the list only when it exists and otherwise shows the
     * empty state.
     */
    private WallpaperThumbnailAdapter adapter;

    /**
     * Loads local images and fills the list. onFail and onCancel do nothing, so on that
     * path pb stays visible.
     */
    private ThreadUtils.Task loadTask = new ThreadUtils.Task() {
        @Override
        public Object doInBackground() throws Throwable {
            return loadData();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast relies on the result being the ArrayList returned by loadData, or the list
            // passed in from the permission-denied path.
            updateList((ArrayList<ThumbnailBean>) result);

        }

        @Override
        public void onFail(Throwable t) {

        }

        @Override
        public void onCancel() {

        }

        private ArrayList<ThumbnailBean> loadData() {
            return LocalImageLoader.loadImages(CustomWallPaperActivity.this, "");
        }

        private void updateList(ArrayList<ThumbnailBean> list) {

            if (adapter != null) {
                // Clearing before adding makes a repeated load replace the list rather than append
                // to it.
                adapter.getData().clear();
                adapter.addData(list);
                // With images present, the tip panel stays up as a prompt to choose one, and the
                // text set button stays hidden until a thumbnail is tapped.
                if (adapter.getData().size() > 0) {
                    ivSelectTips.setImageResource(R.drawable.ic_wallpaper_select_tips);
                    llEmptyWallpaper.setVisibility(View.VISIBLE);
                    mTvSet.setVisibility(View.GONE);
                    tvRecommend.setVisibility(View.INVISIBLE);

                    String rightStr="你可以在下方列表中选择\n喜欢的图片设为壁纸哦~";
                    String highStr="壁纸";
                    // Colors only the first occurrence of highStr inside rightStr. The span runs
                    // from highIndex to highIndex plus highStr's length and is exclusive at both
                    // ends, so text inserted at its edges is not colored.
                    int highIndex=rightStr.indexOf(highStr);
                    SpannableString spannableString=new SpannableString(rightStr);
                    ForegroundColorSpan colorSpan=new ForegroundColorSpan(Color.parseColor("#FF34CE"));
                    spannableString.setSpan(colorSpan,highIndex,highIndex+highStr.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvEmptyTips.setText(spannableString);
                } else {

                    // Empty result: the list is hidden and the recommend entry becomes visible, so
                    // the user can go elsewhere instead.
                    llEmptyWallpaper.setVisibility(View.VISIBLE);
                    mTvSet.setVisibility(View.GONE);
                    ivSelectTips.setImageResource(R.drawable.ic_wallpaper_empty_show);
                    mRv.setVisibility(View.GONE);

                    tvRecommend.setVisibility(View.VISIBLE);
                    tvEmptyTips.setText("当前无素材");
                }


            } else {
                llEmptyWallpaper.setVisibility(View.VISIBLE);
                mTvSet.setVisibility(View.GONE);
                ivSelectTips.setImageResource(R.drawable.ic_wallpaper_empty_show);
                mRv.setVisibility(View.GONE);

                tvRecommend.setVisibility(View.VISIBLE);
                tvEmptyTips.setText("当前无素材");
            }
            // Runs after every branch, so any delivered result, including the empty one, removes
            // the progress view.
            pb.setVisibility(View.GONE);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, CustomWallPaperActivity.class));
    }


    @Override
    public void createPresenter(List<BasePresenter> list) {


    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_wallpaper_activity;
    }


    @Override
    public void initView() {

        // Pushes the top bar below the status bar by exactly its measured height.
        mTopContainer.setPadding(0, getStatusBarHeight(), 0, 0);

        adapter = new WallpaperThumbnailAdapter(null);
        mRv.setAdapter(adapter);

        // A horizontal, non-reversed strip of thumbnails.
        mRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));

        // One callback starts the real load. The other pushes an empty list through
        // loadTask.onSuccess(list) into updateList, so the empty state appears.
        if (!PermissionUtils.isGranted(new String[]{"android.permission-group.STORAGE"})) {

            // Only one of the two callbacks below runs per request. A grant starts the background
            // load, and a denial goes straight to the empty state.
            PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    loadWallpapers();
                }

                @Override
                public void onDenied() {
                    ArrayList<ThumbnailBean> list = new ArrayList<>();

                    loadTask.onSuccess(list);
                }
            }).request();
        } else {
            loadWallpapers();
        }
        //切换显示预览和列表
        mImg.setOnClickListener((view) -> toggleList(view));
        // Both set buttons lead to applyLiveWallpaper, which returns early until a thumbnail has
        // been chosen.
        tvRecommend.setOnClickListener((view) -> onRecommendClick(view));
        mSetWallpaper.setOnClickListener((view) -> onSetWallpaperClick(view));
        mTvSet.setOnClickListener((view) -> onSetTextClick(view));
        ivBack.setOnClickListener((view) -> onBackClick(view));
    }


    /**
     * Keeps single selection: every bean is cleared first, then only the tapped one is marked and
     * the whole list is redrawn. It uses the activity's adapter field, not the listener's
     * parameter.
     */
    private void onItemSelected(BaseListAdapter adapter, View view, int position) {

        for (ThumbnailBean bean : this.adapter.getData()) {
            bean.setSelected(false);
        }

        ThumbnailBean item = (ThumbnailBean) this.adapter.getItem(position);
        item.setSelected(true);

        this.adapter.notifyDataSetChanged();

        // applyLiveWallpaper later decodes this bean's path again, rather than reusing the preview
        // bitmap.
        currentBean = item;

        // Reads the file's recorded rotation so the preview shows upright, and skips the rotate
        // call when the degree is 0.
        int degree = BitmapRotateUtil.getRotationDegree(item.getPath());
        Bitmap bitmap = BitmapDecodeUtil.decodeFile(item.getPath());
        if (degree != 0) {
            bitmap = BitmapRotateUtil.rotate(bitmap, degree);
        }

        mImg.setImageBitmap(bitmap);
        // Selecting an image replaces the tip panel with the preview and reveals the text set
        // button.
        llEmptyWallpaper.setVisibility(View.GONE);
        mImg.setVisibility(View.VISIBLE);


        mTvSet.setVisibility(View.VISIBLE);

    }


    /**
     * Only acts while the preview is showing. With the list visible, a tap hides it, shows
     * mSetWallpaper and hides mTvSet; a second tap restores the list and the text button and hides
     * mSetWallpaper.
     */
    private void toggleList(View view) {
        if (mImg.getVisibility() == View.VISIBLE) {
            if (mRv.getVisibility() == View.VISIBLE) {
                mRv.setVisibility(View.GONE);
                mSetWallpaper.setVisibility(View.VISIBLE);


                mTvSet.setVisibility(View.GONE);

            } else {
                mRv.setVisibility(View.VISIBLE);
                mSetWallpaper.setVisibility(View.GONE);

                mTvSet.setVisibility(View.VISIBLE);

            }
        }

    }

    private void onRecommendClick(View v) {

        // Posts the event before finishing, so the event is sent even though this screen then
        // closes.
        EventDispatcher.getDefault().post(new ShowRecommendEvent());
        finish();
    }

    private void onSetWallpaperClick(View v) {
        applyLiveWallpaper();
    }

    private void onSetTextClick(View v) {
        applyLiveWallpaper();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void loadWallpapers() {
        // Shown before the task starts; updateList hides it when the result arrives.
        pb.setVisibility(View.VISIBLE);
        ThreadUtils.executeByCached(loadTask);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any load still in flight when the screen is destroyed. The task's onCancel does
        // nothing.
        loadTask.cancel();
    }


    /**
     * Fallback order: the system status_bar_height dimen, then ImmersionBar, then
     * DisplayUtils.dp2px(25) when both give 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = AppContext.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = AppContext.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        if (result == 0) {
            // ImmersionBar's height is read twice, once to test for 0 and once to use it.
            if (ImmersionBar.getStatusBarHeight(this) == 0) {
                result = DisplayUtils.dp2px(25);
            } else {
                result = ImmersionBar.getStatusBarHeight(this);
            }
        }


        return result;
    }

    /**
     * Stays null until the first thumbnail tap, which makes both set buttons no-ops before then.
     */
    private ThumbnailBean currentBean;

    private void applyLiveWallpaper() {
        if (null == currentBean) {
            return;
        }
        Bitmap bitmap = BitmapDecodeUtil.decodeFile(currentBean.getPath());
        WallpaperManagerHelper deviceInfo = WallpaperManagerHelper.getInstance();
        // The same decoded bitmap serves as config, preview and wallpaper image, and the config
        // also receives ImmersionBar's status bar height.
        deviceInfo.setConfig(new WallpaperConfig(bitmap, ImmersionBar.getStatusBarHeight(this)));
        deviceInfo.setWallpaperType(1);
        deviceInfo.setPreviewBitmap(bitmap);
        deviceInfo.setWallpaperBitmap(bitmap);

        // 打开系统的动态壁纸设置页
        Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Points the picker at this app's CallShowWallService.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(), CallShowWallService.class.getCanonicalName()));

        try {
            // Request code 10 is the value onActivityResult checks. The choosing flag is set only
            // when the launch does not throw; if it throws, the exception is printed and the flag
            // is left unchanged.
            startActivityForResult(intent, 10);
            ActivityTracker.getInstance().setChoosingWallpaper(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10) {
            // The choosing flag is cleared for every result from the picker, whether or not it
            // succeeded.
            ActivityTracker.getInstance().setChoosingWallpaper(false);
            WallpaperManagerHelper deviceInfo = WallpaperManagerHelper.getInstance();
            // -1 is Activity.RESULT_OK. Any other result, such as a cancel, leaves the pending
            // wallpaper unapplied and shows no dialog.
            if (resultCode == -1) {
                deviceInfo.applyWallpaper(deviceInfo.getPendingWallpaper());
                showSuccessDialog();
            }

        }
    }

    public void showSuccessDialog() {
        // Shown under the fragment tag "success".
        new CallShowSetSuccessDialog().show(getSupportFragmentManager(), "success");
    }
}
