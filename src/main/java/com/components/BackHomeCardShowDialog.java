/*
 * Shows a full-screen, non-cancellable dialog with a looping horizontal pager of cards, each with
 * a cover image, and plays the selected card's video in one shared player view that is moved into
 * that card's container. setData fills the inner adapter, and onStart sets up the window and the
 * pager. pauseOtherAndPlayCurrent runs once after a delay and then on each page selection: it puts
 * the player into the selected cached card and hides the container on every other card. Taps on
 * the set button, the close button or a card go to the guide listener with the current page's
 * bean, and lifecycle callbacks pause, resume and finally destroy the player.
 */
package com.components;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.telderix.show.R;
import com.telderix.show.R2;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tmall.ultraviewpager.UltraViewPager;

import defaultpackage.BasePresenter;
import defaultpackage.CenterCropTransformation;
import defaultpackage.DisplayUtils;
import defaultpackage.ImageLoader;
import defaultpackage.PageTransformer;
import defaultpackage.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackHomeCardShowDialog extends BaseMvpDialogFragment {


    /**
     * Builds the dialog with an empty argument bundle; the cards arrive later through setData.
     */
    public static BackHomeCardShowDialog newInstance() {
        Bundle args = new Bundle();
        BackHomeCardShowDialog fragment = new BackHomeCardShowDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_back_home_card_show;
    }

    @Override
    public void initView(View view) {
        // Each handler reports the bean at the pager's current item. While no guide listener is
        // set nothing happens, not even the statistics event, and an empty data list makes the get
        // call throw IndexOutOfBoundsException.
        tvSet.setOnClickListener(view1 -> {
            if (listener != null) {
                listener.onClick(ClickType.SET,mAdapter.mData.get(mViewPager.getCurrentItem()));
                StatisticsReporter.onEvent("secLDXGuideBtnClick",new String[]{"",""});
            }
        });
        ivClose.setOnClickListener(view12 -> {
            if (listener != null) {
                listener.onClick(ClickType.CANCEL,mAdapter.mData.get(mViewPager.getCurrentItem()));
                StatisticsReporter.onEvent("secLDXGuideClose",new String[]{"",""});
            }
        });
        // The card handler ignores the tapped card's own bean and, like the set button, reports
        // SET with the bean at the current item.
        mAdapter.setOnClickListener(data -> {
            if (listener != null) {
                listener.onClick(ClickType.SET,mAdapter.mData.get(mViewPager.getCurrentItem()));
                StatisticsReporter.onEvent("secLDXGuideVideoClick",new String[]{"",""});
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void createPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public void initListener(View view) {

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A single player instance is created per view and reused for every card, so it sits in at
        // most one container at a time.
        playerView = new VideoPlayerView(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is full size with no background dim, and FLAG_NOT_FOCUSABLE keeps key focus
        // out of it; with cancelling turned off below, neither outside taps nor the back key close
        // the dialog.
        Window window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0f;
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(params);
        }
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        // The close button stays hidden for the first 3000 ms; the null check covers the field
        // having been cleared by unbind before the delayed task runs.
        ivClose.setVisibility(View.INVISIBLE);
        ivClose.postDelayed(() -> {
            if (ivClose != null) {
                ivClose.setVisibility(View.VISIBLE);
            }
        }, 3000);

        // Reset so the first pauseOtherAndPlayCurrent call after each start gets past its
        // same-page guard, even if the player was on that page before.
        lastIndex = -1;
        // This resource must be an animation list, since the AnimationDrawable cast below throws
        // ClassCastException otherwise.
        fingerGuide.setImageResource(R.drawable.newguide_list);

        // Keeps three pages alive on each side of the current one, so their views stay in
        // cacheView while they are nearby.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(false, new PageTransformer());
        mViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mViewPager.setInfiniteLoop(true);
        mViewPager.setMultiScreen(0.7f);
        mViewPager.setAdapter(mAdapter);
        Log.d("playerView", "onStart  ");
        mViewPager.setCurrentItem(mAdapter.getCount(), true);
        // Deferred by 1000 ms so the pager has had a layout pass to instantiate its pages and fill
        // cacheView before the selected page is looked up.
        mViewPager.postDelayed(() -> pauseOtherAndPlayCurrent(mViewPager.getCurrentItem()), 1000);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the pager's current item rather than the callback position, and the
                // lastIndex guard turns repeated reports of the same page into no-ops.
                pauseOtherAndPlayCurrent(mViewPager.getCurrentItem());
                // The initial setCurrentItem runs before this listener is attached, so every
                // selection seen here is a user switch.
                StatisticsReporter.onEvent("secLDXGuideVideoSwitch", new String[]{"", ""});
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This is the drawable set above; when it is null no finger animation runs.
        AnimationDrawable anim = (AnimationDrawable) fingerGuide.getDrawable();
        if (anim != null) {
            anim.start();
        }

    }

    /**
     * Holds the page last handed to pauseOtherAndPlayCurrent, with -1 meaning none.
     */
    public int lastIndex = -1;

    /**
     * Walks every cached card: the card whose position equals pageSelect gets the shared player,
     * loaded with that card's video, inside its flContainer, and every other card has the player
     * removed and its container hidden. For example, with cards 0, 1 and 2 cached and pageSelect
     * 1, the player goes into card 1 and containers 0 and 2 are hidden. If no cached view has that
     * position, no card receives the player, yet lastIndex is still updated.
     */
    public void pauseOtherAndPlayCurrent(int pageSelect) {
        if (lastIndex == pageSelect) {
            return;
        }
        Log.d("playerView", "pageSelect:" + pageSelect + "----currentIndex：" + mViewPager.getCurrentItem());
        lastIndex = pageSelect;
        for (Map.Entry<Integer, View> entry : mAdapter.cacheView.entrySet()) {
            Integer key = entry.getKey();
            View value = entry.getValue();
            if (value == null) {
                continue;
            }
            // key is an Integer that is unboxed here, so positions are compared by value, not by
            // reference.
            if (key == pageSelect) {
                ViewGroup rootFl = value.findViewById(R.id.flContainer);
                MainClassifyReviewResponse.ShowListBean data1 = mAdapter.mData.get(pageSelect);
                setUpPlayer(data1.getVideoUrl());
                // A view can have only one parent, so the player must leave its previous container
                // before addView, which would otherwise throw IllegalStateException.
                ViewParent parent = playerView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(playerView);
                }
                rootFl.removeAllViews();
                // -1 is MATCH_PARENT for both width and height, so the player fills the container.
                rootFl.addView(playerView, -1, -1);
                rootFl.setVisibility(View.VISIBLE);
            } else {
                ViewGroup rootFl = value.findViewById(R.id.flContainer);
                // Pausing here stops playback that belonged to a page no longer selected;
                // removeView does nothing when the player is not a child of this container.
                if (playerView != null) {
                    playerView.pause();
                    rootFl.removeView(playerView);
                }
                rootFl.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Inflates one card per bean, loads its cover and records each live view in cacheView by
     * position so the dialog can reach a page's container; the dialog also reads mData directly to
     * look up the current bean.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<MainClassifyReviewResponse.ShowListBean> mData = new ArrayList<>();
        /**
         * Maps each position to its currently instantiated card view; entries are added in
         * instantiateItem and removed in destroyItem.
         */
        public HashMap<Integer, View> cacheView = new HashMap<>();
        public ClickPagerListener listener;

        /**
         * A null list leaves the current data in place; otherwise the entries are copied into
         * mData. No change notification is sent, so this must run before onStart attaches the
         * adapter.
         */
        public void initData(List<MainClassifyReviewResponse.ShowListBean> data) {
            if (data != null) {
                mData.clear();
                mData.addAll(data);
            }
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the inflated view itself as the page key, so an identity
            // check is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View item = View.inflate(container.getContext(), R.layout.dialog_back_home_card_show_item, null);
            MainClassifyReviewResponse.ShowListBean data = mData.get(position);
            // The view is added to the container before returning, as PagerAdapter requires of
            // instantiateItem.
            container.addView(item);
            ImageView ivPreview = item.findViewById(R.id.iView);
            Log.d("pageSelect", "put" + position + "---viewId:" + item.getId());
            // A later instantiation for the same position replaces the earlier entry.
            cacheView.put(position, item);
            String coverUrl = data.getCoverUrl();
            // The cover is center-cropped first and then rounded with 12 dp corners, converted to
            // pixels for the current display.
            ImageLoader.with(container.getContext())
                    .load(coverUrl)
                    .apply(new RequestOptions().transforms(
                            new CenterCropTransformation(),
                            new RoundedCorners(DisplayUtils.dp2px(12F))
                    ))
                    .into(ivPreview);

            // Forwards this card's own bean to the click listener, if one is set.
            item.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(data);
                }
            });
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View v = (View) object;
            container.removeView(v);
            // The entry is dropped only while it still points at this view, so a newer view stored
            // under the same position stays in the cache.
            if (cacheView.get(position) == v) {
                cacheView.remove(position);
            }
            Log.d("pageSelect", "remove" + position + "---viewId:" + v.getId());
        }

        public void setOnClickListener(ClickPagerListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Action reported with a bean through BackHomeGuideClickListener; initView sends SET for the
     * set button and the cards, and CANCEL for the close button.
     */
    public enum ClickType {
        SET,
        PAGER,
        CANCEL
    }

    public Unbinder unbinder;

    @BindView(R2.id.vPager)
    public UltraViewPager mViewPager;
    @BindView(R2.id.ivClose)
    public View ivClose;
    @BindView(R2.id.tvSet)
    public View tvSet;
    @BindView(R2.id.fingerGuide)
    public ImageView fingerGuide;

    public BackHomeGuideClickListener listener;
    /**
     * Created along with the dialog, so setData can fill it before the view exists.
     */
    public MyPagerAdapter mAdapter = new MyPagerAdapter();
    public VideoPlayerView playerView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unbinding before super clears the bound view fields, which is why onDismiss and the delayed
     * close-button task check them for null.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Releases the shared player and stops the finger animation started in onStart.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (playerView != null) {
            playerView.destroy();
        }

        if (fingerGuide != null) {
            AnimationDrawable anim = (AnimationDrawable) fingerGuide.getDrawable();
            if (anim != null) {
                anim.stop();
            }
        }

    }

    /**
     * The player is paused only while playing and resumed only while not playing, so it follows
     * the fragment leaving and returning to the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerView != null && !playerView.isPlaying()) {
            playerView.resume();
        }
    }

    /**
     * Must come before onStart, for the reason given on initData.
     */
    public void setData(List<MainClassifyReviewResponse.ShowListBean> data) {
        mAdapter.initData(data);
    }

    public void setOnGuideClickListener(BackHomeGuideClickListener listener) {
        this.listener = listener;
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void onError(Throwable e) {

    }


    /**
     * commitAllowingStateLoss lets the dialog be shown after the host has saved its state without
     * an IllegalStateException, though the addition is then not part of that saved state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 设置视频
     */
    public void setUpPlayer(String videoUrl) {

        // There is nothing to load before onViewCreated has created the player.
        if (playerView == null) {
            return;
        }

        // Each call loads a new path into the same player, sets looping and starts asynchronous
        // preparation; playback begins from the prepare listener, not here.
        playerView.setVideoPath(videoUrl);
        playerView.setLooping(true);
        playerView.prepareAsync();

        playerView.setOnVideoPrepareListener(() -> playerView.resume());
    }

    /**
     * Receives the action and the bean of the card currently on screen.
     */
    public interface BackHomeGuideClickListener {
        void onClick(ClickType type,MainClassifyReviewResponse.ShowListBean data);
    }

    public interface ClickPagerListener {
        void onClick(MainClassifyReviewResponse.ShowListBean data);
    }

}
