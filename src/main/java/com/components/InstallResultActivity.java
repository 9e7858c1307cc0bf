/*
 * Shows a result popup after an app install or uninstall, with a title, a description built from a
 * size string, and an ad loaded by a presenter from ConfigCenter. The static starters put the type
 * (1 install, 2 uninstall) into the intent and report a show event. createPresenter reads that
 * type to pick the presenter. initView then chooses a bottom or centered layout from the ad info,
 * loads the ad, registers for home-key events and starts a countdown before the close button
 * appears. Ad callbacks adjust the layout once the ad is visible, and lifecycle calls are
 * forwarded to the presenter.
 */
package com.components;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentetec.common.util.SceneStatistics;
import com.zentetec.xy.R;
import com.ui.AdLoadingLayout;
import com.ui.HomeKeyWatcher;

import defaultpackage.AdModel;
import defaultpackage.AdProviderPresenter;
import defaultpackage.AdViewHost;
import defaultpackage.BasePresenter;
import defaultpackage.ConfigCenter;
import defaultpackage.EventReporter;
import defaultpackage.DisplayUtils;

import java.util.List;

/**
 * 安装结果页， 包括卸载
 */
public class InstallResultActivity extends BaseMvpActivity implements HomeKeyWatcher.Listener, HomeKeyWatcher.Callback, AdViewHost.Callback {


	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_desc)
	TextView mTvDesc;
	@BindView(R.id.view_help_left)
	View mHelpViewLeft;
	@BindView(R.id.view_help_right)
	View mHelpViewRight;
	@BindView(R.id.ad_loading_center)
	AdLoadingLayout mAdLoadingCenter;
	@BindView(R.id.iv_close)
	View mCancelView;
	@BindView(R.id.tv_countdown)
	TextView mTvCountDown;
	@BindView(R.id.tv_bottom_title)
	TextView mTvBottomTitle;
	@BindView(R.id.tv_bottom_content)
	TextView mTvBottomContent;
	@BindView(R.id.iv_close_bottom)
	ImageView mIvCloseBottom;
	@BindView(R.id.tv_countdown_bottom)
	TextView mTvCountDownBottom;
	@BindView(R.id.rl_content)
	RelativeLayout mRlContent;
	@BindView(R.id.bottom_layout)
	ConstraintLayout mBottomLayout;
	@BindView(R.id.ad_loading_bottom)
	AdLoadingLayout mAdLoadingBottom;
	@BindView(R.id.rl_content_parent)
	RelativeLayout mRlContentParent;

	/**
	 * Holds either the bottom or the centered ad container, chosen in initView and handed to the
	 * presenter through getAdContainerView.
	 */
	CardView mAdContainerView;
	private CountDownTimer mCountDownTimer;
	private boolean isBottomStyle; // 底部样式广告
	private AdProviderPresenter mAdProviderPresenter;
	/**
	 * Set to 4 for install and 8 for uninstall in createPresenter.
	 */
	private long mEntranceId;

	/**
	 * NEW_TASK lets this start from a context that is not an activity. The event array alternates
	 * keys and values. isHitTest only sets the reported style; initView decides the layout
	 * actually shown.
	 */
	public static void startActivity4Install(Context context, String garbageSize, boolean isHitTest, boolean isSelf) {
		Intent intent = new Intent(context, InstallResultActivity.class);
		intent.putExtra("extra_garbage", garbageSize);
		intent.putExtra("extra_type", 1);
		intent.putExtra("extra_isCheckSelf", isSelf);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		EventReporter.report("outerPopupResultShow", new String[]{
				SceneStatistics.KEY_TYPE, SceneStatistics.TYPE_OUTER_POPUP, SceneStatistics.KEY_STYLE, isHitTest? SceneStatistics.STYLE_BOTTOM: SceneStatistics.STYLE_CENTER,
				SceneStatistics.KEY_CHECK_SELF, isSelf? SceneStatistics.CHECK_SELF: SceneStatistics.CHECK_OTHER, "adScene", "installClean"
		});
	}


	/**
	 * Works like the install starter, but type 2 makes createPresenter pick the uninstall
	 * presenter, and the reported ad scene is "uninstallClean".
	 */
	public static void startActivity4Uninstall(Context context, String garbageSize, boolean isHitTest, boolean isSelf) {
		Intent intent = new Intent(context, InstallResultActivity.class);
		intent.putExtra("extra_garbage", garbageSize);
		intent.putExtra("extra_type", 2);
		intent.putExtra("extra_isCheckSelf", isSelf);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

		EventReporter.report("outerPopupResultShow", new String[]{
				SceneStatistics.KEY_TYPE, SceneStatistics.TYPE_OUTER_POPUP, SceneStatistics.KEY_STYLE, isHitTest? SceneStatistics.STYLE_BOTTOM: SceneStatistics.STYLE_CENTER,
				SceneStatistics.KEY_CHECK_SELF, isSelf? SceneStatistics.CHECK_SELF: SceneStatistics.CHECK_OTHER, "adScene", "uninstallClean"
		});
	}

	@Override
	public void createPresenter(List<BasePresenter> basePresenters) {
		// A missing type defaults to 1, so any value other than 2 is handled as an install.
		int type = getIntent().getIntExtra("extra_type", 1);
		mEntranceId = 4L;
		if (type == 2) {
			mEntranceId = 8L;
			mAdProviderPresenter = ConfigCenter.getInstance().uninstallPresenter();
		} else {
			mAdProviderPresenter = ConfigCenter.getInstance().installPresenter();
		}
		basePresenters.add(mAdProviderPresenter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_install_result;
	}

	@Override
	public void initView() {
		boolean isSelf = getIntent().getBooleanExtra("extra_isCheckSelf", false);
		mAdProviderPresenter.setScene(isSelf? SceneStatistics.CHECK_SELF: SceneStatistics.CHECK_OTHER);
		AdModel.AdInfo adInfo = mAdProviderPresenter.getAdInfo();
		// Bottom style is used when ad info exists with a type other than 1; null info or type 1
		// falls through to the centered style.
		if (adInfo != null && 1 != adInfo.getAdType()) {
			mAdProviderPresenter.setStyleScene(SceneStatistics.STYLE_BOTTOM);
			mAdLoadingBottom.setVisibility(View.VISIBLE);
			mAdLoadingCenter.setVisibility(View.GONE);
			mRlContent.setVisibility(View.GONE);
			mBottomLayout.setVisibility(View.VISIBLE);
			isBottomStyle = true;
			mAdContainerView = findViewById(R.id.fl_ad_container_bottom);

			mTvBottomTitle.setText("手机管家");
			mTvBottomContent.setText(getString(R.string.install_result_desc, getIntent().getStringExtra("extra_garbage")));

			// Bottom ads are square: a 1080 px screen width gives 1040 x 1040.
			int adWidth = DisplayUtils.getScreenWidth() - 40;
			mAdProviderPresenter.loadAd(this, adWidth, adWidth);
		} else {
			mRlContentParent.setBackgroundColor(getResources().getColor(R.color.bg_anim_color));
			mAdProviderPresenter.setStyleScene(SceneStatistics.STYLE_CENTER);
			mAdLoadingBottom.setVisibility(View.GONE);
			mAdLoadingCenter.setVisibility(View.VISIBLE);
			mRlContent.setVisibility(View.VISIBLE);
			mBottomLayout.setVisibility(View.GONE);
			isBottomStyle = false;
			mAdContainerView = findViewById(R.id.fl_ad_container);

			mTvTitle.setText("手机管家");
			mTvDesc.setText(getString(R.string.install_result_desc, getIntent().getStringExtra("extra_garbage")));

			// Centered ads are 24 px shorter than they are wide: a 1080 px width gives 1032 x
			// 1008.
			int adWidth = DisplayUtils.getScreenWidth() - 48;
			int adHeight = adWidth - 24;
			mAdProviderPresenter.loadAd(this, adWidth, adHeight);
		}
		HomeKeyWatcher.addListener((HomeKeyWatcher.Callback) this);
		HomeKeyWatcher.addListener((HomeKeyWatcher.Listener) this);

		// Starts at 3 seconds and is replaced only by a positive countdown from the ad info.
		int countDownTime = 3;
		AdModel.AdInfo info = mAdProviderPresenter.getAdInfo();
		if (info != null && info.getCountdown() > 0) {
			countDownTime = info.getCountdown();
		}

		if (countDownTime > 0) { // 倒计时大于0
			if (isBottomStyle) {
				mIvCloseBottom.setVisibility(View.INVISIBLE);
				mTvCountDownBottom.setVisibility(View.VISIBLE);
				mTvCountDownBottom.setText(countDownTime + "s");
			} else {
				mCancelView.setVisibility(View.GONE);
				mTvCountDown.setVisibility(View.VISIBLE);
				mTvCountDown.setText(countDownTime + "s");
			}

			// The extra second lets the first tick, which arrives with slightly less than the full
			// time left, still show the configured count after integer division: a count of 3
			// gives 4000 ms and a first label of "3s".
			mCountDownTimer = new CountDownTimer((countDownTime + 1) * 1000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					if (isBottomStyle) {
						mTvCountDownBottom.setText((int)(millisUntilFinished / 1000) + "s");
					} else {
						mTvCountDown.setText((int)(millisUntilFinished / 1000) + "s");
					}
				}

				@Override
				public void onFinish() {
					// When the time runs out, the countdown label is hidden and the close button
					// for the active style is shown.
					if (isBottomStyle) {
						mIvCloseBottom.setVisibility(View.VISIBLE);
						mTvCountDownBottom.setVisibility(View.GONE);
					} else {
						mCancelView.setVisibility(View.VISIBLE);
						mTvCountDown.setVisibility(View.GONE);
					}
				}
			};

			mCountDownTimer.start();
		} else {
			if (isBottomStyle) {
				mIvCloseBottom.setVisibility(View.VISIBLE);
				mTvCountDownBottom.setVisibility(View.GONE);
			} else {
				mCancelView.setVisibility(View.VISIBLE);
				mTvCountDown.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onRecentPressed() {
		// On API 21 and above the task is removed as well, so the popup does not stay in the
		// recents list.
		if (Build.VERSION.SDK_INT >= 21) {
			finishAndRemoveTask();
		} else {
			finish();
		}
	}

	@Override
	public void onHomePressed() {
		if (Build.VERSION.SDK_INT >= 21) {
			finishAndRemoveTask();
		} else {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdProviderPresenter != null) {
			mAdProviderPresenter.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mAdProviderPresenter != null) {
			mAdProviderPresenter.onPause();
		}
	}

	@Override
	public void onDestroy() {
		// Removes both listener registrations made in initView before teardown.
		HomeKeyWatcher.removeListener((HomeKeyWatcher.Listener) this);
		HomeKeyWatcher.removeListener((HomeKeyWatcher.Callback) this);

		if (mAdProviderPresenter != null) {
			mAdProviderPresenter.onDestroy();
		}
		super.onDestroy();
		// Cancelling stops a pending onFinish from changing views after the activity is destroyed.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	@OnClick({R.id.iv_close, R.id.iv_close_bottom})
	public void onCloseClick() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// If the presenter reports that it handles the back press, the press is consumed and the
		// activity stays open.
		if(mAdProviderPresenter.canBackPress()){
			return;
		}
		super.onBackPressed();
	}

	@Override
	public ViewGroup getAdContainerView() {
		return mAdContainerView;
	}

	@Override
	public int getAdLayoutId() {
		return R.layout.ad_layout_install;
	}

	@Override
	public void onAdShow(boolean code, boolean isFullVideo) {
		// The null check on mTvDesc covers a call after the views were unbound; on success both
		// loading views are hidden, whatever the style.
		if (code && mTvDesc != null) {
			mAdLoadingBottom.setVisibility(View.GONE);
			mAdLoadingCenter.setVisibility(View.GONE);

			if (!isBottomStyle) {
				// The wider bottom margin and the helper views apply to the centered style only.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvDesc.getLayoutParams();
				lp.bottomMargin = DisplayUtils.dp2px(36.0F);
				mTvDesc.setLayoutParams(lp); // gdt logo距离一些

				mHelpViewLeft.setVisibility(View.VISIBLE);
				mHelpViewRight.setVisibility(View.VISIBLE);
			}

			mAdContainerView.setCardBackgroundColor(Color.WHITE); // 重置底色
		}
	}

	@Override
	public int[] getGdtLogoParams() {
		// The logo gravity is the top end, followed by four values passed to the presenter
		// unchanged.
		return new int[]{Gravity.END | Gravity.TOP, 18, 0, 0, 16};
	}

	@Override
	public void onAdClose() {

	}

	@Override
	public void onDislikeSelect() {
		// Hides the helper views that onAdShow showed; the null checks cover a call after the
		// views were unbound.
		if (mHelpViewLeft != null) {
			mHelpViewLeft.setVisibility(View.GONE);
		}

		if (mHelpViewRight != null) {
			mHelpViewRight.setVisibility(View.GONE);
		}
	}
}
