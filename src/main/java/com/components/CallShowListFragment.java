/*
 * Shows call-show videos as a strip of category tabs above a paged two-column list, with
 * pull-to-refresh and load-more. A tab tap or a bus event changes mType, and requestLoadData then
 * asks MainClassifyPresenter for a page. The presenter answers through reLoadData, which replaces
 * the list, addLoadData, which appends a page, or onLoadDataFail, which moves back to the previous
 * tab. reviewAdBeanList backs the list adapter, while mPageRecordList and map record which server
 * pages are loaded, so item clicks and load-more can work out page numbers. The tab strip shrinks
 * to one horizontal row after a tab switch or a list gesture, and grows back into a five-column
 * grid.
 */
package com.components;

import android.animation.ValueAnimator;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.telderix.show.R;
import com.telderix.show.R2;
import com.gyf.immersionbar.ImmersionBar;
import com.zentetec.common.utils.thread.ThreadPool;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import defaultpackage.MainThreadPoster;
import defaultpackage.ToastUtil;
import defaultpackage.CallShowManager;
import defaultpackage.GuideShownEvent;
import defaultpackage.CloseCallShowEvent;
import defaultpackage.DisplayUtils;
import defaultpackage.BeanPrinter;
import defaultpackage.BaseQuickAdapter;
import defaultpackage.EventSubscriber;
import defaultpackage.BasePresenter;
import defaultpackage.StatisticsReporter;
import defaultpackage.MainClassifyPresenter;
import defaultpackage.ShowItem;
import defaultpackage.ClassifyReviewCache;
import defaultpackage.SharedPrefs;
import defaultpackage.LogUtil;
import defaultpackage.EventBus;
import defaultpackage.BaseViewHolder;
import defaultpackage.LadyUnlockEvent;
import defaultpackage.ClassifyReviewView;
import defaultpackage.AdListener;
import defaultpackage.VideoAdUnlockEvent;
import defaultpackage.UnlockLadyTabEvent;
import defaultpackage.CardClickEvent;
import defaultpackage.MusicTabEvent;
import defaultpackage.ReviewAdapter;
import defaultpackage.AppStrategyUpdateEvent;
import defaultpackage.GuideCardEvent;
import defaultpackage.CallShowChangedEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for MainClassifyPresenter and as an ad listener. createPresenter must run
 * before initData, because initData uses the presenter both for the tab list and for the first
 * page request.
 */
public class CallShowListFragment extends BaseMvpFragment implements ClassifyReviewView,
        AdListener {


    @BindView(R2.id.rv_tab)
    public RecyclerView rvTab;
    @BindView(R2.id.rv_review)
    public CallRecyclerView rvReview;
    @BindView(R2.id.loading_view)
    public View mLoadingView;

    @BindView(R2.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R2.id.layout_empty)
    public View mEmptyLayout;

    @BindView(R2.id.rl_more)
    public RelativeLayout rlMore;

    public View rootView;
    public MainClassifyPresenter mainClassifyPresenter;
    public ReviewAdapter reviewAdapter;

    /**
     * Pixel sizes are computed once, when the class loads. expandRv animates the strip back to
     * this full height, onScroll uses it as its base, and the collapsed height on the next line is
     * exactly half of it.
     */
    public static int sTabFullHeight = DisplayUtils.dp2px(108);
    public static int sTabHalfHeight = DisplayUtils.dp2px(54);
    /**
     * Each tab is one fifth of the screen width, so five tabs fill a row of the five-column grid;
     * a 1080 px wide screen gives 216 px per tab. closeRv also uses this width as the right margin
     * that leaves room for the more button.
     */
    public static int sTabWidth = (int) (DisplayUtils.getScreenWidth() * 0.2f);

    public List<GuideBean> guideBeanList = new ArrayList<>();
    public BaseQuickAdapter<GuideBean, BaseViewHolder> mGuideAdapter;
    /**
     * Both lists receive the same pages. reviewAdBeanList is handed to reviewAdapter, and ad
     * removal and chosen marking edit it. reviewBeanList is checked for emptiness on failure and
     * passed to the guide card.
     */
    public List<MainClassifyReviewResponse.ShowListBean> reviewBeanList = new ArrayList<>();
    public List<MainClassifyReviewResponse.ShowListBean> reviewAdBeanList = new ArrayList<>();

    public int mGuideSelectPosition;   //当前选中tab
    public int mLastGuideSelectPosition;   //上次选中tab
    public int mLastPosition;              //列表最后点击item
    /**
     * Holds the server page number of each loaded page, in load order. Entry k covers list
     * positions 20k to 20k+19, and onRvReviewSelect relies on that. reLoadData resets it to one
     * entry and addLoadData appends one.
     */
    public ArrayList<Integer> mPageRecordList = new ArrayList<>();

    /**
     * True while the tabs are laid out as the five-column grid. setOnTabItem collapses the grid on
     * a switch when this is true, and otherwise only scrolls the row.
     */
    public boolean isExpand = true;
    /**
     * This flag is static, so code outside this instance can set it. onResume clears it and
     * decides whether to refresh the list of type 1.
     */
    public static boolean isBackFromCallShowDetail = false;
    public int mType = 1;//当前选中的列表
    public int mLastType = 1;//上次选中的列表
    public boolean mCreated;

    /**
     * Static label sent with the CallshowPageShow statistic. onRvReviewSelect sets it to
     * detailBack after opening the detail screen.
     */
    public static String sPageEntrance;
    public FirstCallGuideFragment mFirstCallGuideFragment;
    public GridLayoutManager mListLayoutManager;

    /**
     * Stores the last server page loaded for each function id; addLoadData and reLoadData write
     * it. Load-more reads it for every type except 1, 2 and 4, which take their page from
     * ClassifyReviewCache.
     */
    public Map<Integer, Integer> map = new HashMap<>();

    /**
     * The flag goes into the arguments bundle so it survives recreation. initView reads it back
     * with true as the default.
     */
    public static CallShowListFragment newInstance(boolean showRecommendTab) {
        Bundle args = new Bundle();
        args.putBoolean("showRecommend", showRecommendTab);
        CallShowListFragment fragment = new CallShowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_call_show_list2;
    }

    @Override
    public void initImmersionBar() {
        // Sets light status-bar text for this page.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initListener(View rootView) {

    }

    @Override
    public void initView(View rootView) {
        // rootView must be stored before showRecommendTab and showThisFragmentTab run, because
        // both do nothing while it is null.
        this.rootView = rootView;

        // The more button is visible only while the strip is collapsed; closeRv shows it and
        // expandRv hides it again.
        rlMore.setVisibility(View.GONE);

        // initRv installs the list's layout manager, adapter and listeners, and the refresh
        // layout's listeners, before any data can arrive.
        initRv();

        rootView.findViewById(R.id.iv_upload).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                VideoUploadActivity.startActivity(getContext());
            }
        });

        Bundle bundle = getArguments();
        // getArguments is read without a null check, so the fragment has to be created through
        // newInstance.
        boolean showRecommendTab = bundle.getBoolean("showRecommend", true);
        showRecommendTab(showRecommendTab);
        rootView.findViewById(R.id.btn1).setVisibility(View.GONE);

        // Makes the tab row visible and hides the spacer that replaces it.
        showThisFragmentTab(true);
    }

    /**
     * Opens the detail screen for list position pos, after finishing any running refresh or
     * load-more animation. The page index is pos / 20, so position 45 reads entry 2 of
     * mPageRecordList and passes that server page along with the whole page list. An empty record
     * list means no page has loaded yet, and the click is then ignored.
     */
    private void onRvReviewSelect(int pos) {
        StatisticsReporter.report("vidItemClick");

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        int pageIndex = pos / 20;
        if(mPageRecordList.isEmpty()){

            return;
        }
        int currPage = mPageRecordList.get(pageIndex);
        //点击预置视频列表-进入视频详情页
        CallShowDetailActivity.startActivity(getActivity(), 2, mType, currPage, pos, mPageRecordList);
        sPageEntrance = "detailBack";
    }

    @Override
    public void createPresenter(List<BasePresenter> presenterList) {
        // The presenter is added to presenterList for the base class, and kept in
        // mainClassifyPresenter for direct calls such as loadPage and unlockTab.
        mainClassifyPresenter = new MainClassifyPresenter(getActivity());
        presenterList.add(mainClassifyPresenter);
    }

    @Override
    public void initData() {

        // The tabs are built first because the first request uses the first tab's function id.
        // With no tabs, function id 1 is requested instead.
        initGuideData();

        if(guideBeanList.size()>0){
            requestLoadData(guideBeanList.get(0).getFunctionId(),false);
        }else{
            requestLoadData(1, false);
        }
    }

    /**
     * 初始化顶部导航按钮数据
     */
    public void initGuideData() {
        // Rebuilds the tab adapter on every call, so a later initData from updateTab replaces the
        // adapter on rvTab. Whether a tab looks selected comes from each GuideBean's isSelect
        // flag.
        List<GuideBean> data = mainClassifyPresenter.getGuideList();

        guideBeanList.clear();
        if (data != null && data.size() != 0) {

            guideBeanList.addAll(data);
        }

        mGuideAdapter = new BaseQuickAdapter<GuideBean, BaseViewHolder>(R.layout.item_guide, guideBeanList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, GuideBean item) {
                //检查是否已经过点击选中否
                boolean isSelect = item.isSelect();
                // The tab with function id 4 hides its icon and plays a looping animation while
                // CallShowManager reports that the animation should play and has not played yet.
                // Otherwise it shows its normal or selected icon, like every other tab.
                if(item.getFunctionId() == 4){
                    if((CallShowManager.shouldPlayMissAnim() && !CallShowManager.isMissAnimPlayed())){
                        helper.getView(R.id.iv_icon).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.lottie_miss).setVisibility(View.VISIBLE);
                        LottieAnimationView view = helper.getView(R.id.lottie_miss);
                        view.loop(true);
                        view.useHardwareAcceleration(true);
                        view.setRepeatMode(ValueAnimator.RESTART);
                        view.setRepeatCount(ValueAnimator.INFINITE);
                        view.playAnimation();
                    }else{
                        helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
                        helper.getView(R.id.lottie_miss).setVisibility(View.GONE);
                        helper.setImageResource(R.id.iv_icon, isSelect ? item.getSelectIcon() : item.getIcon());
                    }
                }else{
                    helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
                    helper.getView(R.id.lottie_miss).setVisibility(View.GONE);
                    helper.setImageResource(R.id.iv_icon, isSelect ? item.getSelectIcon() : item.getIcon());
                }

                // A selected tab gets a bold label in white; any other tab gets a normal-weight
                // label in grey.
                if (isSelect) {// Typeface.BOLD设置为粗体
                    Typeface typeface = Typeface.create("sans-serif-medium",Typeface.BOLD);
                    ((TextView)helper.getView(R.id.tv_desc)).setTypeface(typeface);
                }else {
                    Typeface typeface = Typeface.create("sans-serif-medium",Typeface.NORMAL);
                    ((TextView)helper.getView(R.id.tv_desc)).setTypeface(typeface);
                }

                helper.setText(R.id.tv_desc, item.getName());

                helper.setTextColor(R.id.tv_desc, Color.parseColor(isSelect ? "#FFFFFF" : "#767F82"));

                // Every cell is forced to sTabWidth, so tabs keep the same width in the
                // five-column grid and in the collapsed horizontal row.
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                layoutParams.width = sTabWidth;
                helper.itemView.setLayoutParams(layoutParams);
            }
        };

        mGuideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setOnTabItem decides between a real switch and a repeated tap, so this listener
                // only passes the position on.
                setOnTabItem(adapter, position);


            }
        });

        // The strip starts as the expanded five-column grid, which matches the initial value of
        // isExpand.
        rvTab.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rvTab.setAdapter(mGuideAdapter);
    }

    public void initRv() {
        mListLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvReview.setLayoutManager(mListLayoutManager);
        // The adapter is given reviewAdBeanList. Each later change to that list is followed by an
        // adapter call such as showPage, setData, removeItem, refreshFrom or notifyItemChanged.
        reviewAdapter = new ReviewAdapter(getActivity(), this.reviewAdBeanList);

        reviewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.d("wsLog", String.valueOf(mType));
                // The clicked position is kept so the unlock dialog can reopen the same item after
                // unlocking.
                mLastPosition = position;
                onRvReviewSelect(mLastPosition);

                StatisticsReporter.report("CallshowItemClick", new String[]{"sort", getTabStaticName(mType)});
            }
        });

        // Pull-to-refresh reloads the current type with isUpdateCache set to true. The answer
        // arrives in reLoadData and replaces the whole list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            requestLoadData(mType, true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For other types the page comes from map. For example, after addLoadData stored page
            // 3 for type 6, the next load-more for type 6 asks for page 4; a type with no entry
            // yet asks for page 1.
            if (mType == 2 || mType == 4 || mType == 1) {
                int pageIndex = ClassifyReviewCache.getInstance().getPageIndex(mType);
                mainClassifyPresenter.loadPage(mType, pageIndex + 1, false, true, false);
            } else {
                 if (map.keySet().contains(mType)) {
                     mainClassifyPresenter.loadPage(mType, map.get(mType) + 1, false, true, false);
                } else {
                     mainClassifyPresenter.loadPage(mType, 1, false, true, false);
                 }
            }
        });
        rvReview.setAdapter(reviewAdapter);
        // The list reports its gestures here. onScroll resizes the strip live to sTabFullHeight
        // plus the distance, onExpand restores the grid, and onFinishExpand collapses it to one
        // row.
        rvReview.setListener(new CallRecyclerView.ScrollExpandListener() {
            @Override
            public void onExpand() {
                expandRv();
            }

            @Override
            public void onFinishExpand() {
                closeRv();
            }

            @Override
            public void onScroll(float distance) {
                ViewGroup.LayoutParams layoutParams = rvTab.getLayoutParams();
                layoutParams.height = (int) (sTabFullHeight + distance);
                rvTab.setLayoutParams(layoutParams);
            }
        });
        // Load-more starts only from an explicit pull, not automatically when the end of the list
        // is reached.
        refreshLayout.setEnableAutoLoadMore(false);
        rvReview.setHasFixedSize(true);
        rvReview.setItemViewCacheSize(20);
        rvReview.setDrawingCacheEnabled(true);
        rvReview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Zero durations make inserted, changed, moved and removed items appear at once.
        // requireNonNull throws if the list has no item animator, so the three calls after it can
        // use the animator directly.
        Objects.requireNonNull(rvReview.getItemAnimator()).setAddDuration(0);
        rvReview.getItemAnimator().setChangeDuration(0);
        rvReview.getItemAnimator().setMoveDuration(0);
        rvReview.getItemAnimator().setRemoveDuration(0);
    }

    /**
     * 广告不喜欢点击回调
     *
     * @param effectCacheKey 广告ekey数据
     */
    public void onAdDislike(String effectCacheKey) {
        // Scans the whole list and keeps the last ad whose cache key equals effectCacheKey.
        // effectCacheKey must not be null, because equals is called on it. When nothing matches,
        // the list is left unchanged.
        int index = -1;
        for (int i = 0; i < reviewAdBeanList.size(); i++) {
            ShowItem item = reviewAdBeanList.get(i);
            if (item.isAd()) {
                if (effectCacheKey.equals(item.getAdCacheKey())) {
                    index = i;
                }
            }
        }

        if (index == -1) {
            return;
        }
        ShowItem item = reviewAdBeanList.get(index);
        if (item.isAd()) {
            reviewAdBeanList.remove(item);
            reviewAdapter.removeItem(reviewAdBeanList, index);

            // Positions 0 and 1 form the first row of the two-column grid. Removing either of them
            // also calls refreshFrom, starting at position 1.
            if (index == 0 || index == 1) {
                reviewAdapter.refreshFrom(reviewAdBeanList, 1);
            }
        }
    }

    /**
     * Opens the detail screen for the current type at page 0 and position 0, passing the current
     * page record list.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onGotoHotVideoClick(CloseCallShowEvent event) {
        //热门标签
        CallShowDetailActivity.startActivity(getActivity(), 2, mType, 0, 0, mPageRecordList);
    }

    @EventSubscriber
    public void onGuideClickEvent(GuideShownEvent event) {
        // Closes the first-call guide dialog if one is held. dismissAllowingStateLoss still works
        // after the fragment state has been saved.
        if (mFirstCallGuideFragment != null) {
            mFirstCallGuideFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Opens the customize screen with the current type, page 1, position 0 and the loaded page
     * list.
     */
    @OnClick(2131427463)
    public void onCustomizeClick() {

        CallShowCustomizeActivity.startActivity(getActivity(), 2, mType, 1, 0, mPageRecordList);
    }

    @OnClick(2131428770)
    public void onUploadBtnClick() {
        VideoUploadActivity.startActivity(getActivity());
    }

    /**
     * Collapses the strip: a horizontal LinearLayoutManager turns the tabs into one scrolling row,
     * scrolled to the selected tab, at half height and with a right margin of one tab width. The
     * move guide dialog is shown once, placed at the strip's window y minus the status bar view's
     * height, then marked as shown so later collapses skip it.
     */
    public void closeRv() {
        rvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTab.scrollToPosition(mGuideSelectPosition);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvTab.getLayoutParams();
        layoutParams.height = sTabHalfHeight;
        layoutParams.rightMargin = sTabWidth;
        rvTab.setLayoutParams(layoutParams);
        rlMore.setVisibility(View.VISIBLE);
        isExpand = false;
        rvReview.setExpand(false);

        if (CallShowManager.shouldShowMoveGuide()) {
            int[] location = new int[2];
            // 返回到屏幕左上角
            rvTab.getLocationInWindow(location);
            LeftAndRightMoveGuideFragment.newInstance(location[1] - statusBarView.getHeight()).show(getChildFragmentManager(), "LeftAndRightMoveGuideFragment");
            CallShowManager.markMoveGuideShown();
        }
    }

    /**
     * Reverses closeRv: the margin is cleared, the grid returns and the more button is hidden. The
     * height then animates from its current value to sTabFullHeight over 200 ms. After
     * CallShowManager.onTabExpanded, notifyDataSetChanged rebinds the tabs, so the animation check
     * for id 4 runs again.
     */
    public void expandRv() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rvTab.getLayoutParams();
        layoutParams.rightMargin = 0;
        rvTab.setLayoutParams(layoutParams);
        rvTab.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rlMore.setVisibility(View.GONE);

        ValueAnimator animator = ValueAnimator.ofInt(rvTab.getHeight(), sTabFullHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int height = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = rvTab.getLayoutParams();
                layoutParams.height = height;
                rvTab.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(200);
        animator.start();
        isExpand = true;
        rvReview.setExpand(true);
        CallShowManager.onTabExpanded();
        if (mGuideAdapter != null) {
            mGuideAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches to the tab at position. The old position and type go into mLastGuideSelectPosition
     * and mLastType before the current fields change. onLoadDataFail can then move back, and
     * reLoadData commits the switch. Tapping the tab that is already selected skips the switch but
     * still sends the sortBtnClick and itemClick statistics.
     */
    private void setOnTabItem(BaseQuickAdapter adapter, int position) {
        if (position != mGuideSelectPosition) {
            if (position == 3) {
                CallShowManager.onThirdTabSelected();
            }

            // The old tab's pending refresh and load-more indicators are finished before its list
            // is replaced.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            rvReview.scrollToPosition(0);

            guideBeanList.get(mGuideSelectPosition).setSelect(false);
            guideBeanList.get(position).setSelect(true);

            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(mGuideSelectPosition);

            mLastGuideSelectPosition = mGuideSelectPosition;
            mGuideSelectPosition = position;

            // When the grid is expanded, the switch collapses it. closeRv scrolls to the new tab
            // itself, because mGuideSelectPosition has already been updated.
            if (isExpand) {
                closeRv();
            } else {
                rvTab.scrollToPosition(mGuideSelectPosition);
            }
            mLastType = mType;
            mType = guideBeanList.get(position).getFunctionId();
            requestLoadData(mType, false);

            StatisticsReporter.report("CallshowSortBtnClick", new String[]{"sort", getTabStaticName(guideBeanList.get(position).getFunctionId())});
        }
        StatisticsReporter.report("sortBtnClick", new String[]{"sort", guideBeanList.get(position).getStatisticValue()});
        StatisticsReporter.report("itemClick", new String[]{"sort", getTabStaticName(guideBeanList.get(position).getFunctionId())});
    }

    /**
     * Shows the tab unlock dialog. On unlock, the dialog is dismissed and a task is handed to
     * runSelfAdaptation, then the loading view is shown. The task hides the loading view, unlocks
     * the current type through the presenter and reopens the last clicked item.
     */
    private void showHomeTapLockDialog() {
        StatisticsReporter.report("typeUnlockShow", new String[]{"sort", getTabStaticName(mType)});
        HomeTapUnlockFragment homeTapUnlockFragment = HomeTapUnlockFragment.newInstance();
        homeTapUnlockFragment.show(getChildFragmentManager(), "HomeTapUnlockFragment");
        homeTapUnlockFragment.setOnMyClickListener(new HomeTapUnlockFragment.OnMyClickListener() {
            @Override
            public void closeClick() {
                StatisticsReporter.report("typeUnlockClose", new String[]{"sort", getTabStaticName(mType)});
            }

            @Override
            public void unLockClick() {
                StatisticsReporter.report("typeUnlockGet", new String[]{"sort", getTabStaticName(mType)});
                homeTapUnlockFragment.dismissAllowingStateLoss();
                new TaskRunnable(1) {
                    @Override
                    public void run() {
                        CallShowListFragment.this.hideLoading();
                        CallShowListFragment.this.mainClassifyPresenter.unlockTab(CallShowListFragment.this.mType);
                        CallShowListFragment.this.onRvReviewSelect(CallShowListFragment.this.mLastPosition);
                    }
                }.runSelfAdaptation();
                showLoading();
            }
        });
    }

    /**
     * Expands the tab grid from the collapsed row and reports the tap as the more tab.
     */
    @OnClick(R2.id.rl_more)
    public void onMoreTabClick() {
        expandRv();
        StatisticsReporter.report("sortBtnClick", new String[]{"sort", "more"});
    }

    @OnClick({2131427462, 2131429262})
    public void onRecommendClick() {
        // Acts only when the parent fragment is a CallShowFragment; with any other parent the
        // click does nothing.
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof  CallShowFragment){
            ((CallShowFragment) parentFragment).gotoCustomizeFragment();
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void updateTab(AppStrategyUpdateEvent event) {
        // A strategy update reruns initData, which rebuilds the tab adapter and requests the first
        // tab's page again.
        LogUtil.d("onAppStrategyUpdateEvent", "----update");
        initData();
    }

    @Override
    public void onLoadDataFail() {
        // Called when a page request fails. The empty view appears only if no items are loaded,
        // and the toast appears only while the fragment is visible to the user.
        stopRefresh();

        if(reviewBeanList.isEmpty()){
            showEmptyLayout(true);
        }
        if (getUserVisibleHint()) {
            ToastUtil.show(R.string.no_data_tv);
        }
        // Moves the highlight and the type back to the tab that was selected before the failed switch.
        if (mGuideSelectPosition != mLastGuideSelectPosition) {
            guideBeanList.get(mGuideSelectPosition).setSelect(false);
            guideBeanList.get(mLastGuideSelectPosition).setSelect(true);

            // The adapter is checked for null before the two changed tab cells are refreshed.
            RecyclerView.Adapter adapter = rvTab.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(mLastGuideSelectPosition);
                adapter.notifyItemChanged(mGuideSelectPosition);
            }

            mGuideSelectPosition = mLastGuideSelectPosition;
            mType = mLastType;
        }
    }

    @Override
    public void showLoading() {
        // Both loading methods check the view for null, so they can be called before the views are
        // bound.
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
    public void addLoadData(MainClassifyReviewResponse mainClassifyReviewResponse) {

        // A null response is ignored. The refresh indicators keep running and no page is recorded.
        if (mainClassifyReviewResponse != null && reviewBeanList != null) {
            stopRefresh();

            showEmptyLayout(false);
            List<MainClassifyReviewResponse.ShowListBean> showList = mainClassifyReviewResponse.getShowList();
            reviewBeanList.addAll(showList);
            // start is the size before the append. With 40 items already loaded and a new page of
            // 20, the adapter shows positions 40 to 59.
            int start = reviewAdBeanList.size();
            reviewAdBeanList.addAll(showList);
            // Shows the items of this page, starting where the list ended before they were added.
            reviewAdapter.showPage(reviewAdBeanList, start, showList.size());
            refreshLayout.finishLoadMore();
            // Each appended page adds one entry to mPageRecordList, so entry k still covers
            // positions from 20k. The page also becomes the last loaded page for this type in map.
            mPageRecordList.add(mainClassifyReviewResponse.getCurrPage());
            map.put(mType, mainClassifyReviewResponse.getCurrPage());
        }

    }


    /**
     * Replaces the whole list with a fresh page and confirms the tab switch by copying the current
     * position and type into the last fields. If a pending setting exists for this type and has
     * not been handled, its video is marked chosen and moved to the front; otherwise every chosen
     * flag is cleared.
     */
    @Override
    public void reLoadData(MainClassifyReviewResponse mainClassifyReviewResponse) {
        showEmptyLayout(false);
        stopRefresh();
        mLastGuideSelectPosition = mGuideSelectPosition;
        mLastType = mType;

        List<MainClassifyReviewResponse.ShowListBean> showList = mainClassifyReviewResponse.getShowList();
        // Items that also appear in the bundled first page get their cover, voice and video URLs
        // swapped for the bundled ones before the list is shown.
        replaceForLocalRes(showList);
            CallSetData pendingSetData = CallShowManager.getPendingSetData();
        if(pendingSetData!=null && CallShowManager.getPendingType()==mType&& !CallShowManager.isPendingDataHandled()) {

            if (mainClassifyReviewResponse != null) {
                reviewBeanList.clear();
                reviewAdBeanList.clear();
                CallSetData callSetData = CallShowManager.getPendingSetData();
                callSetData.getInfo().setChosen(true);
                int settingId = callSetData.getInfo().getId();
                // showList must hold at least one item here. Example: with the setting's id at
                // index 3, item 3 moves to index 0 and the old first item moves to index 3. Before
                // a match is found, each pass writes the pending info into index 0, so if nothing
                // matches, index 0 ends up holding the pending info.
                MainClassifyReviewResponse.ShowListBean tempBean = showList.get(0);
                if (showList.get(0).getId() != settingId) {
                    for (int i = 0; i < showList.size(); i++) {
                        if (showList.get(i).getId() == settingId) {
                            showList.get(i).setChosen(true);
                            //匹配第一个
                            showList.set(0, showList.get(i));
                            //被匹配的换位置
                            showList.set(i, tempBean);
                            break;
                        }
                        //当前项未匹配时，第一个先换成正在设置的视频
                        showList.set(0, callSetData.getInfo());
                    }
                } else {
                    showList.get(0).setChosen(true);
                }

                reviewBeanList.addAll(showList);
                int start = reviewAdBeanList.size();
                reviewAdBeanList.addAll(showList);
                reviewAdapter.setData(reviewAdBeanList);
                // mPageRecordList is reset to the single page just loaded, so item positions map
                // to pages from zero again.
                mPageRecordList.clear();
                mPageRecordList.add(mainClassifyReviewResponse.getCurrPage());
                map.put(mType, mainClassifyReviewResponse.getCurrPage());
            }

        }else{
            if (mainClassifyReviewResponse != null) {
                reviewBeanList.clear();
                reviewAdBeanList.clear();
                for(MainClassifyReviewResponse.ShowListBean bean : showList){
                    bean.setChosen(false);
                }
                reviewBeanList.addAll(showList);
                int start = reviewAdBeanList.size();
                reviewAdBeanList.addAll(showList);
                reviewAdapter.setData(reviewAdBeanList);
                mPageRecordList.clear();
                mPageRecordList.add(mainClassifyReviewResponse.getCurrPage());
                map.put(mType, mainClassifyReviewResponse.getCurrPage());
            }
        }
        // The guide card dialog is considered only on the list of type 1.
        if (mType == 1) {
            showGuideCard(reviewBeanList);
        }



    }

    /**
     * Matches each item to the bundled first page by file name. The text after the last slash,
     * with jpg and png removed, must equal the bundled name with webp removed, so .../a12.jpg
     * matches .../a12.webp. The first match supplies the cover, voice and video URLs.
     */
    private void replaceForLocalRes(List<MainClassifyReviewResponse.ShowListBean> showList){
        String json = getJson("cache_videos/first_page.json");

        BeanPrinter gson = new BeanPrinter();
        MainClassifyReviewResponse response = gson.parse(json, MainClassifyReviewResponse.class);
        if(response!=null){
            List<MainClassifyReviewResponse.ShowListBean> cacheList = response.getShowList();
            // Every item's cover URL must be non-null, because lastIndexOf and substring are
            // called on it.
            int size = showList.size();
            for(int i= 0;i< size;i++){
                String showCoverUrl = showList.get(i).getCoverUrl();
                for(int j =0;j<cacheList.size();j++){
                    String cacheUrl = cacheList.get(j).getCoverUrl();
                    if(showCoverUrl.substring(showCoverUrl.lastIndexOf("/")).replace("jpg","").replace("png","").equals(cacheUrl.substring(cacheUrl.lastIndexOf("/")).replace("webp",""))){
                        showList.get(i).setCoverUrl(cacheList.get(j).getCoverUrl());
                        showList.get(i).setVoiceUrl(cacheList.get(j).getVoiceUrl());
                        showList.get(i).setVideoUrl(cacheList.get(j).getVideoUrl());
                        break;
                    }
                }
            }
        }
    }

    //停止加载动画
    public void stopRefresh() {
        // Safe to call before the views are bound; it only finishes both indicators when the
        // layout exists.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void showEmptyLayout(boolean show) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Reads a text asset whole and joins its lines with no line breaks. An IOException is printed
     * and returns an empty string. The try-with-resources block closes the reader in both cases.
     */
    public String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        //得到资源中的asset数据流
        AssetManager assetManager = getActivity().getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }
    /**
     * 请求分页数据
     */
    public void requestLoadData(int functionId, boolean isUpdateCache) {
        // Picks the page to request from ClassifyReviewCache. The branch follows the current
        // mType, while the index is read for functionId. For type 2, an index above 2 becomes
        // index % 2 + 1, so 5 gives 2. For type 4, an index above 7 becomes index % 7 + 1, so 9
        // gives 3. Type 1 uses the index unchanged, and every other type asks for page 1.
        int page = 1;
        if (mType == 2) {
            int position = ClassifyReviewCache.getInstance().getPageIndex(functionId);
            page = position > 2 ? ((int) Math.ceil(position % 2) + 1) : position;
        } else if (mType == 4) {
            int marrayPosition = ClassifyReviewCache.getInstance().getPageIndex(functionId);
            page = marrayPosition > 7 ? ((int) Math.ceil(marrayPosition % 7) + 1) : marrayPosition;
        } else if (mType == 1) {
            page = ClassifyReviewCache.getInstance().getPageIndex(functionId);
        }

        mainClassifyPresenter.loadPage(functionId, page, isUpdateCache, true, true);
    }



    /**
     * 显示功能引导弹窗
     */
    public void showGuideCard(List<MainClassifyReviewResponse.ShowListBean> showBeans) {

        // canShowGuideDialog(true) also stores the shown flag, so the dialog appears at most once.
        // subList(5, size) passes the items after the first five, and throws if fewer than five
        // are loaded. SET and PAGER clicks both open the item.
        if(canShowGuideDialog(true)) {

            BackHomeCardShowDialog backHomeCardShowDialog = BackHomeCardShowDialog.newInstance();
            backHomeCardShowDialog.setData(showBeans.subList(5,showBeans.size()));
            backHomeCardShowDialog.setOnGuideClickListener((clickType, bean) -> {
                Log.d("backHomeCardShowDialog", "CLICK:" + clickType.ordinal() + "----bean:" + bean.getId());
                CardClickEvent clickEvent = new CardClickEvent();
                clickEvent.bean = bean;
                clickEvent.clickType = clickType;
                switch (clickType) {
                    case SET:
                        GuideCardToDisplayVideo(clickEvent);
                        break;
                    case PAGER:
                        GuideCardToDisplayVideo(clickEvent);
                        break;
                }
                backHomeCardShowDialog.dismissAllowingStateLoss();
            });
            backHomeCardShowDialog.show(getFragmentManager(), "show_back_home_card");
            StatisticsReporter.report("secLDXGuideShow", new String[]{"", ""});
        }


    }
    /**
     * 智能判断是否有资格弹出引导弹窗
     *
     * @param mark 是否标记弹出
     * @return true为可以弹出
     */
    public boolean canShowGuideDialog(boolean mark) {

        // Returns true only when the guide state is 2 and the preference says the card has never
        // been shown. With mark set to false, the check changes nothing.
        int state = CallShowManager.getGuideState();
        boolean hasShow = SharedPrefs.getInstance().getBoolean("has_show_showGuideCard",false);
        if (state == 2 && !hasShow) {
            if (mark) {
                SharedPrefs.getInstance().putBoolean("has_show_showGuideCard", true);
            }
            return true;
        }
        return false;
    }
    /**
     * 卡片点击 打开视频
     *
     */
    public void GuideCardToDisplayVideo(CardClickEvent event) {
        // Positions are counted in a copy that leaves out entries with id 0. An item at adapter
        // position 5, after one such entry, opens as position 4. Only a SET click posts
        // GuideCardEvent, one second later on the thread pool.
        CallShowDetailFragment.secondGuideEnterStatistics = true;
        List<MainClassifyReviewResponse.ShowListBean> data = reviewAdapter.getData();
        List<MainClassifyReviewResponse.ShowListBean> list = new ArrayList<>();
        //过滤掉ad
        for(int i = 0 ; i<data.size();i++){
            if(data.get(i).getId()!=0){
                list.add(data.get(i));
            }
        }
        for(int i = 0;i<list.size(); i++){
            if(list.get(i).getId() ==  event.bean.getId() ){
                onRvReviewSelect(i);
                break;
            }
        }

        if(event.clickType== BackHomeCardShowDialog.ClickType.SET){
            ThreadPool.runDelayed(()->{EventBus.getDefault().post(new GuideCardEvent());},1000);
        }

    }
    @Override
    public void onPageShow() {
        super.onPageShow();
        // Nothing is reported while the parent page is not showing; otherwise the event carries
        // sPageEntrance.
        if (!CallShowFragment.isPageShowing) {//首页隐藏->不统计
            return;
        }
        StatisticsReporter.report("CallshowPageShow", new String[]{"Entr", sPageEntrance});

    }
    @Override
    public void onResume() {
        super.onResume();

        // Any exception from the visible-item lookup is swallowed, so the pending-detail and
        // refresh checks below always run.
        try {
            int firstItem = mListLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mListLayoutManager.findLastVisibleItemPosition();
            for (int i = firstItem; i < lastItem; i++) {
                View viewByPosition = mListLayoutManager.findViewByPosition(i);
                if(viewByPosition!=null){
                    FrameLayout  frameLayout = viewByPosition.findViewById(R.id.fl_ad_parent);
                }
            }
        } catch (Exception ignored) {
        }

        // A pending detail request is cleared first. The detail screen then opens on page 1,
        // position 0, with a one-entry page list.
        if (CallShowManager.hasPendingDetail()) {
            CallShowManager.clearPendingDetail();

            ArrayList<Integer> list = new ArrayList<>();
            list.add(1);
            CallShowDetailActivity.startActivity(getActivity(), 2, mType, 1, 0, list, true);
        }

        if (isBackFromCallShowDetail) {
            isBackFromCallShowDetail = false;
            // The preference starts as false. The first return from detail therefore does not
            // reload and only sets it to true; later returns reload when type 1 is showing.
            if (SharedPrefs.getInstance().getBoolean("sp_back_detail_refresh_data", false) && mType == 1) {
                requestLoadData(mType, true);
            }
            SharedPrefs.getInstance().putBoolean("sp_back_detail_refresh_data", true);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            int firstItem = mListLayoutManager.findFirstVisibleItemPosition();
            int lastItem = mListLayoutManager.findLastVisibleItemPosition();
            for (int i = firstItem; i < lastItem; i++) {
                View viewByPosition = mListLayoutManager.findViewByPosition(i);
                if(viewByPosition!=null){
                   FrameLayout frameLayout = viewByPosition.findViewById(R.id.fl_ad_parent);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // After this call mCreated is always true: it is set when false and stays true otherwise.
        if (!mCreated || !CallShowManager.hasPendingDetail()) {
            mCreated = true;
        }
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void showVideoAdAndUnlockLadyTab(VideoAdUnlockEvent event) {
        CallShowDetailFragment.ladyGuideEnterStatistics = true;
        // Selects the first tab whose name equals the string resource or the literal name, opens
        // its first item, and posts LadyUnlockEvent two seconds later on the main thread. If no
        // tab matches, nothing happens.
        for(int position = 0; position < guideBeanList.size(); position++){
            GuideBean guideBean = guideBeanList.get(position);
            if(guideBean.getName().equals(getString(R.string.guide_lady)) || guideBean.getName().equals("心情")){
                int functionId = guideBean.getFunctionId();
                setOnTabItem(mGuideAdapter, position);
                onRvReviewSelect(0);
                MainThreadPoster.postDelayed(() -> {EventBus.getDefault().post(new LadyUnlockEvent());}, 2000);
                break;
            }
        }
    }

    @EventSubscriber
    public void openMusicTab(MusicTabEvent event) {
        setOnMusicTab();
    }

    @EventSubscriber
    public void showTag(CallShowChangedEvent event){
        // Marks the pending setting as chosen. A video URL starting with file sets the pending
        // type to 1, and reloads the list when type 1 is showing. Otherwise every chosen item is
        // cleared and the item with the pending id is marked, each change notified by position,
        // and the pending type becomes the current type.
        CallSetData pendingSetData = CallShowManager.getPendingSetData();

        if(pendingSetData != null && reviewBeanList!= null){
            String videoUrl = pendingSetData.getInfo().getVideoUrl();
            pendingSetData.getInfo().setChosen(true);
            if(videoUrl.startsWith("file")){
                CallShowManager.setPendingType(1);
                if(mType == 1){
                    rvReview.scrollToPosition(0);
                    requestLoadData(mType,false);
                }
            }else{
                int settingId = pendingSetData.getInfo().getId();
                for(MainClassifyReviewResponse.ShowListBean bean : reviewAdBeanList){
                    if(bean.isChosen()){
                        bean.setChosen(false);
                        int index = reviewAdBeanList.indexOf(bean);
                        reviewAdapter.notifyItemChanged(index);
                    }

                    if(settingId == bean.getId()){
                        int position = reviewAdBeanList.indexOf(bean);
                        bean.setChosen(true);
                        reviewAdapter.notifyItemChanged(position);

                        CallShowManager.setPendingType(mType);
                    }
                }
            }
        }
    }
    @EventSubscriber
    public void unLockLadyTab(UnlockLadyTabEvent event){
        // Only a name equal to the string resource counts here; the first matching tab's function
        // id is unlocked.
        for(int position = 0; position < guideBeanList.size(); position++){
            GuideBean guideBean = guideBeanList.get(position);
            if(guideBean.getName().equals(getString(R.string.guide_lady))){
                int functionId = guideBean.getFunctionId();
                mainClassifyPresenter.unlockTab(functionId);
                break;
            }
        }
    }

    /**
     * Pages loaded while the detail screen is open are appended here through addLoadData, which
     * also extends mPageRecordList.
     */
    @EventSubscriber(threadMode = ThreadMode.MAIN)
    public void onLoadNextFromDetail(LoadNextDataRefreshEvent event) {
        addLoadData(event.getReviewResponse());
    }

    /**
     * Selects the first tab with the literal name or function id 5. The backMoreTabShow statistic
     * is reported even when no tab matches.
     */
    private void setOnMusicTab() {
        for (int position = 0; position < guideBeanList.size(); position++) {
            GuideBean guideBean = guideBeanList.get(position);
            if (guideBean.getName().equals("音乐") || guideBean.getFunctionId() == 5) {
                setOnTabItem(mGuideAdapter, position);
                break;
            }
        }
        StatisticsReporter.report("backMoreTabShow", new String[]{"", ""});
    }

    /**
     * Does nothing before initView stores rootView. When show is false, btn1 and top_space are
     * hidden, and this method never makes them visible again; tv_recommend follows show either
     * way.
     */
    public void showRecommendTab(boolean show) {
        if (rootView != null) {
            if (!show) {
                rootView.findViewById(R.id.btn1).setVisibility(View.GONE);
                rootView.findViewById(R.id.top_space).setVisibility(View.GONE);
            }
            rootView.findViewById(R.id.tv_recommend).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * ll_tab and space always get opposite visibility.
     */
    private void showThisFragmentTab(boolean show) {
        if (rootView != null) {
            rootView.findViewById(R.id.ll_tab).setVisibility(show ? View.VISIBLE : View.GONE);
            rootView.findViewById(R.id.space).setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Maps a function id to its statistics label; any id not listed gives an empty string.
     */
    private String getTabStaticName(int functionId){
        String functionName = "";
        switch (functionId){
            case 1:
                functionName = "hot";
                break;
            case 2:
                functionName = "new";
                break;
            case 3:
                functionName = "animal";
                break;
            case 4:
                functionName = "beauty";
                break;
            case 5:
                functionName = "music";
                break;
            case 6:
                functionName = "scenery";
                break;
            case 7:
                functionName = "comic";
                break;
            case 8:
                functionName = "electric";
                break;
            case 9:
                functionName = "humor";
                break;
            case 10:
                functionName = "3d";
                break;
            case 1001:
                functionName = "recommend";
                break;
                default:
                    break;

        }
        return functionName;
    }

    /**
     * These three callbacks have empty bodies, so errors and ad reload or load notifications
     * change nothing in this list.
     */
    public void onError(Throwable e) {}

    public void onAdReload(String ekey, int errCode) {}

    public void onAdLoad(String ekey, String adtype) {}
}
