/*
 * Shows a wallpaper browser: a strip of category tabs (rvTab) above a three-column grid of
 * wallpapers (rvReview). The category list arrives in onTypeListReady, which selects the first
 * category, builds both adapters on the first call, and requests that category's wallpapers once
 * rvTab has laid out. Wallpaper lists arrive in onWallPaperListReady, which keeps only the list
 * whose type still equals mType. The tab strip switches between an expanded five-column grid
 * (expandRv) and a collapsed horizontal row beside a "more" button (closeRv), driven by tab taps
 * and by rvReview's scroll callbacks. mType and mGuideSelectPosition hold the current selection
 * that all these handlers share, and event-bus subscribers hide the guide, reload categories or
 * select a tab.
 */
package com.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvemex.camera.wallpaper.CustomWallPaperActivity;
import com.blingbling.show.R;
import com.gyf.immersionbar.ImmersionBar;

import defaultpackage.AppEventBus;
import defaultpackage.AppPrefs;
import defaultpackage.AppStrategyUpdateEvent;
import defaultpackage.BasePresenter;
import defaultpackage.CallShowManager;
import defaultpackage.CommonAdapter;
import defaultpackage.CommonViewHolder;
import defaultpackage.DisplayUtils;
import defaultpackage.EventSubscriber;
import defaultpackage.HideGuideEvent;
import defaultpackage.ImageLoader;
import defaultpackage.LogUtil;
import defaultpackage.MvpView;
import defaultpackage.RecyclerItemClickHelper;
import defaultpackage.SelectTabEvent;
import defaultpackage.SharedPrefs;
import defaultpackage.StatisticsReporter;
import defaultpackage.WallPaperListPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WallPaperFragment extends BaseMvpFragment implements MvpView {
    public static final String BUNDLE_KEY_TYPE = "BUNDLE_KEY_TYPE";
    public static final String BUNDLE_KEY_PAGE_ENTRANCE = "BUNDLE_KEY_PAGE_ENTRANCE";
    /**
     * One fifth of the screen width, computed once when the class is first initialised, so five
     * tabs fill a row; on a 1080 px screen this is 216 px. closeRv also uses it as the right
     * margin left free for the "more" button.
     */
    public static int sTabWidth = (int) (DisplayUtils.getScreenWidth() * 0.2f);
    /**
     * Target height of the expanded strip; onScroll also measures the strip's height from this
     * value.
     */
    public static int sTabFullHeight = DisplayUtils.dp2px(134.0f);
    /**
     * Fixed height the strip takes in its collapsed, horizontal state.
     */
    public static int sTabHalfHeight = DisplayUtils.dp2px(67.0f);
    /**
     * Static and shared by all instances; a wallpaper tap sets it to "detailBack" so that onResume
     * reports the return from the detail screen.
     */
    public static String sPageEntrance = "tab";
    /**
     * Static despite its prefix, so it holds the entrance from whichever instance ran initView
     * last, and all statistics calls read that value.
     */
    public static String mStatisticPageEntrance;
    @BindView(R.id.ok)
    public RecyclerView rvTab;
    @BindView(R.id.o0)
    public RelativeLayout rlMore;
    @BindView(R.id.oh)
    public CallRecyclerView rvReview;
    @BindView(R.id.ik)
    public ImageView mGuideView;
    @BindView(R.id.jn)
    public View mTitle;
    @BindView(R.id.l3)
    public View mLoadingView;
    @BindView(R.id.br)
    public View btn2;

    /**
     * Built lazily by initAdapterOrNotify over wallPaperTypeList; because that list is refilled in
     * place, a notify is enough to show new categories.
     */
    public CommonAdapter<GuideBean, CommonViewHolder> typeAdapter;
    /**
     * Stays null until the first non-empty onTypeListReady, and that null check is what selects
     * the one-time view setup.
     */
    public List<GuideBean> wallPaperTypeList;
    /**
     * The same list instance is handed to listAdapter, so it must be cleared and refilled rather
     * than replaced.
     */
    public List<WallPaperBean> wallPaperBeanList;
    public WallPaperListPresenter wallPaperListPresenter;
    public WallPaperListAdapter listAdapter;
    /**
     * True while the tab strip shows the five-column grid; expandRv and closeRv keep it in step
     * with rvReview's expand flag.
     */
    public boolean isExpand;
    /**
     * 当前选中的分类位置，-1 表示未选中
     */
    public int mGuideSelectPosition = -1;
    /**
     * Function id of the selected category, or -1 while none is known; setUserVisibleHint retries
     * the category load while it is negative.
     */
    public int mType = -1;
    public boolean mIsFirstShow;

    /**
     * Leaves BUNDLE_KEY_TYPE unset, so initView reads -1 for mType.
     */
    public static WallPaperFragment newInstance(String pageEntrance) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_PAGE_ENTRANCE, pageEntrance);
        WallPaperFragment fragment = new WallPaperFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The stored type only lasts until onTypeListReady sets mType to the first category's id.
     */
    public static WallPaperFragment newInstance(Context context,
                                                int type,
                                                String pageEntrance) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_TYPE, type);
        args.putString(BUNDLE_KEY_PAGE_ENTRANCE, pageEntrance);
        WallPaperFragment fragment = new WallPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void onError(Throwable e) {
    }

    /**
     * 隐藏新功能指引
     */
    private void hideGuide() {
        // Acts only while the guide is visible, so the calls made on every scroll step write the
        // preference at most once.
        if (mGuideView != null && mGuideView.getVisibility() == View.VISIBLE) {
            AnimationDrawable drawable = (AnimationDrawable) mGuideView.getBackground();
            if (drawable != null) {
                drawable.stop();
            }
            mGuideView.setVisibility(View.GONE);
            // Persisting false stops showGuide from showing the guide again on later loads.
            SharedPrefs.getInstance().putBoolean("sp_show_wallpaper_guide", false);
        }
    }

    /**
     * The first call creates the adapter and its click listener and attaches them with a
     * five-column grid; any later call only refreshes the rows, since the adapter already holds
     * wallPaperTypeList.
     */
    private void initAdapterOrNotify() {
        if (typeAdapter == null) {
            typeAdapter = new CommonAdapter<GuideBean, CommonViewHolder>(R.layout.di, wallPaperTypeList) {
                @Override
                public void convert(@NonNull CommonViewHolder holder, GuideBean item) {
                    boolean isSelect = item.isSelect();
                    holder.setText(R.id.sh, item.getName());
                    if (isSelect) {
                        // A positive id means a bundled drawable; otherwise the icon is loaded
                        // from its URL. The unselected branch follows the same rule.
                        if (item.getSelectIcon() > 0) {
                            holder.setImageResource(R.id.in, item.getSelectIcon());
                        } else {
                            ImageLoader.with(WallPaperFragment.this.getContext())
                                    .load(item.getSelectIconUrl())
                                    .into((ImageView) holder.itemView.findViewById(R.id.in));
                        }
                        // Selected tabs get bold text and white colour; unselected tabs switch
                        // back to normal weight, because holders are reused.
                        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
                        ((TextView) holder.getView(R.id.sh)).setTypeface(typeface);
                    } else {
                        if (item.getIcon() > 0) {
                            holder.setImageResource(R.id.in, item.getIcon());
                        } else {
                            ImageLoader.with(WallPaperFragment.this.getContext())
                                    .load(item.getIconUrl())
                                    .into((ImageView) holder.itemView.findViewById(R.id.in));
                        }
                        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
                        ((TextView) holder.getView(R.id.sh)).setTypeface(typeface);
                    }
                    holder.setTextColor(R.id.sh, Color.parseColor(isSelect ? "#FFFFFF" : "#767F82"));
                    // Every tab is forced to sTabWidth in both the grid and the horizontal row, so
                    // a row holds five tabs.
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    layoutParams.width = sTabWidth;
                    holder.itemView.setLayoutParams(layoutParams);
                }
            };
            typeAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CommonAdapter adapter, View view, int position) {
                    // Tapping the tab that is already selected skips the reload, but
                    // wallpaperIconClick is still reported.
                    if (position != mGuideSelectPosition) {
                        // Only the old and new rows are refreshed; a negative mGuideSelectPosition
                        // means there is no old row to clear.
                        if (mGuideSelectPosition >= 0) {
                            wallPaperTypeList.get(mGuideSelectPosition).setSelect(false);
                            adapter.notifyItemChanged(mGuideSelectPosition);
                        }
                        wallPaperTypeList.get(position).setSelect(true);
                        adapter.notifyItemChanged(position);
                        mGuideSelectPosition = position;
                        // mType must change before replacePage, so that onWallPaperListReady
                        // accepts the new category's list and drops any late list for the old one.
                        mType = typeAdapter.getItem(position).getFunctionId();
                        replacePage(mType);
                        // In the expanded grid a tap collapses the strip, and closeRv scrolls to
                        // the selection itself; in the collapsed row the selected tab is just
                        // brought into view.
                        if (isExpand) {
                            closeRv();
                        } else {
                            rvTab.scrollToPosition(mGuideSelectPosition);
                        }
                        // Positions are reported 1-based, so a tap on the third tab sends "3".
                        StatisticsReporter.onEvent("AllWallpaperSortBtnClick", new String[]{"CallshowSortPos", String.valueOf(position + 1)});
                    }
                    StatisticsReporter.onEvent("wallpaperIconClick", new String[]{"sort", WallPagerDetailActivity.getTabStaticName(mType)});
                }
            });
            // The strip starts as a five-column grid; expandRv and closeRv later swap in new
            // layout managers.
            rvTab.setLayoutManager(new GridLayoutManager(getContext(), 5));
            rvTab.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.d0;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments at all, mType keeps -1 and mStatisticPageEntrance keeps its
            // previous static value.
            mType = bundle.getInt(BUNDLE_KEY_TYPE, -1);
            mStatisticPageEntrance = bundle.getString(BUNDLE_KEY_PAGE_ENTRANCE, "unknown");
        }

        mIsFirstShow = isPageFirstShow();
        btn2.setOnClickListener((v) -> CustomWallPaperActivity.start(getActivity()));
        // setBanner hides btn2, so the click listener set just above has no visible button to act
        // on.
        setBanner();
        StatisticsReporter.onEvent("AllWallpaperlist",new String[]{"ifFirst",AppPrefs.isFirstTime("AllWallpaperlist") ? "firstin" : "UnFirstin","pageEntrance",mStatisticPageEntrance});
    }

    private void setBanner() {
        if (btn2 != null) {
            btn2.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener(View rootView) {

    }

    /**
     * Asks the presenter for one category's wallpapers; onWallPaperListReady accepts the result
     * only while its type still equals mType.
     */
    private void replacePage(int type) {
        wallPaperListPresenter.loadWallPaperList(type);
    }

    @Override
    public void initData() {
        // Does nothing until createPresenter has set the presenter; updateTab also calls this
        // method to reload the categories.
        if (wallPaperListPresenter != null) {
            wallPaperListPresenter.loadWallPaperTypeList();
        }
    }

    @Override
    public void createPresenter(List<BasePresenter> presentersToAdd) {
        wallPaperListPresenter = new WallPaperListPresenter(getContext());
        presentersToAdd.add(wallPaperListPresenter);
    }

    @Override
    public void showServerApiError() {

    }

    @Override
    public void onWallPaperDataLoadFailed() {
        showToast(getString(R.string.ls));
    }

    @Override
    public void onTypeListReady(List<GuideBean> guideBeans) {
        // An empty list returns early, so the current selection and mType stay as they were.
        if (guideBeans.size() <= 0) {
            return;
        }
        // Each delivery, including a reload from updateTab, resets the selection to the first
        // category. That bean is marked selected before the copy, so the adapter draws it
        // highlighted.
        mType = guideBeans.get(0).getFunctionId();
        mGuideSelectPosition = 0;
        guideBeans.get(0).setSelect(true);

        if (wallPaperTypeList == null) {
            wallPaperTypeList = new ArrayList<>();
            wallPaperTypeList.addAll(guideBeans);
            initAdapterOrNotify();
            // The first wallpaper request and the guide wait for rvTab's first global layout; the
            // listener removes itself, so this runs only once.
            rvTab.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    replacePage(mType);
                    showGuide();
                    rvTab.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            wallPaperBeanList = new ArrayList<>();
            listAdapter = new WallPaperListAdapter(getContext(), wallPaperBeanList);
            rvReview.setAdapter(listAdapter);
            // GridLayoutManager extends LinearLayoutManager, which is why setOrientation applies
            // here; the grid is three columns scrolling vertically.
            LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            rvReview.setLayoutManager(layoutManager);
            rvReview.setListener(new CallRecyclerView.ScrollExpandListener() {

                @Override
                public void onScroll(float aTop) {
                    ViewGroup.LayoutParams layoutParams = rvTab.getLayoutParams();
                    // The strip's height follows the scroll offset; for example, with aTop at -40
                    // it becomes sTabFullHeight - 40 px. Any scroll also hides the guide.
                    layoutParams.height = (int) (sTabFullHeight + aTop);
                    rvTab.setLayoutParams(layoutParams);
                    hideGuide();
                }

                @Override
                public void onExpand() {
                    expandRv();
                }

                @Override
                public void onFinishExpand() {
                    closeRv();
                }
            });
            // A wallpaper tap opens the detail screen for that position and category and posts
            // HideGuideEvent, which this fragment also handles. It also marks sPageEntrance so
            // that onResume reports the return.
            RecyclerItemClickHelper.attach(rvReview)
                    .setOnItemClickListener((parent, view1, position, id) -> {
                        WallPagerDetailActivity.startActivity(getActivity(), position, mType, "AllWallpaper");
                        AppEventBus.getDefault().post(new HideGuideEvent());
                        sPageEntrance = "detailBack";
                        StatisticsReporter.onEvent("wallpaperItemClick", new String[]{"sort", WallPagerDetailActivity.getTabStaticName(mType)});
                    });
        } else {
            // On a reload the layout already exists, so the first category's page is requested at
            // once and the strip scrolls back to position 0.
            wallPaperTypeList.clear();
            wallPaperTypeList.addAll(guideBeans);
            initAdapterOrNotify();
            replacePage(mType);
            rvTab.scrollToPosition(mGuideSelectPosition);
        }
    }

    private void showGuide() {
        // Defaults to true, so the guide keeps appearing until hideGuide stores false.
        boolean showGuide = SharedPrefs.getInstance().getBoolean("sp_show_wallpaper_guide", true);
        if (showGuide) {
            mGuideView.setVisibility(View.VISIBLE);
            AnimationDrawable drawable = (AnimationDrawable) mGuideView.getBackground();
            if (drawable != null) {
                drawable.start();
            }
        }
    }

    /**
     * Clears the margin that was kept for the "more" button, switches to the five-column grid,
     * hides the button and animates the strip to full height over 200 ms. isExpand and rvReview's
     * flag change at once, not when the animation ends.
     */
    public void expandRv() {
        ViewGroup.LayoutParams layoutParams = rvTab.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).rightMargin = 0;
        rvTab.setLayoutParams(layoutParams);
        rvTab.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rlMore.setVisibility(View.GONE);
        // The animation starts from the strip's current height, so expanding after a partial
        // scroll picks up from where the height was.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(rvTab.getHeight(), sTabFullHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams1 = rvTab.getLayoutParams();
                layoutParams1.height = currentValue;
                rvTab.setLayoutParams(layoutParams1);
            }
        });
        valueAnimator.setDuration(200);
        valueAnimator.start();
        isExpand = true;
        rvReview.setExpand(true);
    }

    @OnClick(R.id.o0)
    public void onMoreTabClick() {
        expandRv();
    }

    public void closeRv() {
        // A new horizontal LinearLayoutManager replaces the grid, and the strip is scrolled so the
        // selected tab stays visible.
        rvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTab.scrollToPosition(mGuideSelectPosition);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvTab.getLayoutParams();
        layoutParams.height = sTabHalfHeight;
        // The right margin of one tab width leaves room for rlMore; on a 1080 px screen the row
        // spans 864 px, which shows four tabs.
        layoutParams.rightMargin = sTabWidth;
        rvTab.setLayoutParams(layoutParams);
        rlMore.setVisibility(View.VISIBLE);
        isExpand = false;
        rvReview.setExpand(false);
        // 收起分类栏后显示左右滑动指引
        if (CallShowManager.needShowMoveGuide()) {
            int[] location = new int[2];
            rvTab.getLocationInWindow(location);
            LeftAndRightMoveWallpaperGuideFragment.newInstance(location[1] - statusBarView.getHeight())
                    .show(getChildFragmentManager(), "LeftAndRightMoveWallpaperGuideFragment");
            CallShowManager.setMoveGuideShown();
        }
    }

    @Override
    public void onWallPaperListReady(int type, List<WallPaperBean> wallPaperBeans) {
        // A list for a category other than mType arrived after the user switched tabs, so it is
        // dropped.
        if (mType != type) {
            return;
        }
        // The grid is scrolled to the top before its contents are replaced in place.
        rvReview.scrollToPosition(0);
        wallPaperBeanList.clear();
        wallPaperBeanList.addAll(wallPaperBeans);
        listAdapter.notifyDataSetChanged();
        StatisticsReporter.onEvent("AllWallpaperlist", new String[]{"ifFirst", AppPrefs.isFirstTime("AllWallpaperlist") ? "firstin" : "UnFirstin", "pageEntrance", mStatisticPageEntrance});
        StatisticsReporter.onEvent("AllWallpaperFilterBar", new String[]{"ifFirst", AppPrefs.isFirstTime("AllWallpaperFilterBar") ? "firstin" : "UnFirstin", "pageEntrance", mStatisticPageEntrance});
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports wallPageShow only after sPageEntrance has been set by a wallpaper tap.
        if (TextUtils.equals(sPageEntrance, "detailBack")) {
            StatisticsReporter.onEvent("wallPageShow", new String[]{"Entr", sPageEntrance});
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The light status-bar text is reapplied each time this page becomes visible.
        if (isVisibleToUser && getActivity() != null) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .init();
        }
        // If no category is known yet, becoming visible retries the category load.
        if (isVisibleToUser && mType < 0 && wallPaperListPresenter != null) {
            wallPaperListPresenter.loadWallPaperTypeList();
        }
    }

    /**
     * Reuses the tab click listener so that a programmatic choice follows the same path as a tap.
     * typeAdapter must already exist, and tabIndex must lie inside wallPaperTypeList; the null
     * view is accepted because the listener never reads it.
     */
    public void selectTab(int tabIndex) {
        CommonAdapter.OnItemClickListener listener = typeAdapter.getOnItemClickListener();
        if (listener != null) {
            listener.onItemClick(typeAdapter, null, tabIndex);
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onHideGuideEvent(HideGuideEvent event) {
        hideGuide();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void updateTab(AppStrategyUpdateEvent event) {
        LogUtil.d("onAppStrategyUpdateEvent", "----update loadWallPaperTypeList");
        // A strategy update hides btn2 again and reloads the categories, which moves the selection
        // back to the first category.
        setBanner();
        initData();
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void selectTabEvent(SelectTabEvent event) {
        // A null event is ignored.
        if(event!=null){
            selectTab(event.position);
        }
    }
}
