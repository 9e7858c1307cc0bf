/*
 * Tab bar whose selected tab shows a selected icon, a different text color and a bold typeface.
 * onFinishInflate registers five tabs in beans in a fixed order, makes this view the click
 * listener of each tab button and selects tab 0; beans indexes are the positions used by check and
 * showMsgHint. A click on an unselected tab asks the listener which position to select and checks
 * that one, so the listener decides the final tab. check restyles the previous and new tabs and
 * hides the new tab's unread-count hint, which showMsgHint can show again.
 */
package com.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blingbling.show.R;

import defaultpackage.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class MainTabLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Tab descriptors in position order, filled only in onFinishInflate, so check and showMsgHint
     * need inflation to have finished.
     */
    public List<TabBean> beans = new ArrayList<>();
    /**
     * Stays -1 until the first check, so that call has no previous tab to restyle.
     */
    public int mSelectPos = -1;
    public MainTabLayoutListener mMainTabLayoutListener;

    /**
     * Resource ids for one tab: its button, its label, the unselected and selected top icons, and
     * an unread-hint TextView, 0 for tabs registered without one.
     */
    public static class TabBean {
        public int btnId;
        public int tvId;
        public int unSelectResId;
        public int selectResId;
        public int msgHintTvId;

        public TabBean(int btnId, int tvId, int unSelectResId, int selectResId,
                       int hintTvId) {
            this.btnId = btnId;
            this.tvId = tvId;
            this.unSelectResId = unSelectResId;
            this.selectResId = selectResId;
            this.msgHintTvId = hintTvId;
        }
    }

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
     * intrinsic size first.
     */
    private void setTextDrawableTop(TextView tv, Drawable d) {
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        tv.setCompoundDrawables(null, d, null, null);
    }

    /**
     * Returns early for the current position; position must be a valid index, or beans.get throws.
     */
    public void check(int position) {
        if (mSelectPos == position) {
            return;
        }

        Resources res = getResources();

        // Puts the previous tab back to its unselected icon, color e5 and normal sans-serif.
        if (mSelectPos >= 0) {
            TextView tv = findViewById(beans.get(mSelectPos).tvId);
            Drawable d = res.getDrawable(beans.get(mSelectPos).unSelectResId);
            Typeface face_normal = Typeface.create("sans-serif", Typeface.NORMAL);
            setTextDrawableTop(tv, d);
            tv.setTextColor(res.getColor(R.color.e5));
            tv.setTypeface(face_normal);
        }

        {
            TextView tv = findViewById(beans.get(position).tvId);
            Drawable d = res.getDrawable(beans.get(position).selectResId);
            Typeface face_normal = Typeface.create("sans-serif-medium", Typeface.BOLD);
            setTextDrawableTop(tv, d);
            tv.setTextColor(res.getColor(R.color.e6));
            tv.setTypeface(face_normal);
        }

        {
            // The new tab's unread hint is hidden on selection; the null check covers tabs where
            // no hint view is found.
            TextView tv = findViewById(beans.get(position).msgHintTvId);
            if (tv != null) {
                tv.setVisibility(GONE);
            }
        }

        mSelectPos = position;
    }

    /**
     * Matches the clicked view's id against each tab's button id and stops at the first match;
     * clicks on the selected tab do nothing.
     */
    @Override
    public void onClick(View v) {
        for (int i = 0; i < beans.size(); i++) {
            if (v.getId() == beans.get(i).btnId) {
                if (i != mSelectPos) {
                    if (mMainTabLayoutListener != null) {
                        // The listener receives the button id and the tapped index and returns the
                        // position to select, which may differ from the tapped one.
                        int curPos = mMainTabLayoutListener.onClickItem(v.getId(), i);
                        check(curPos);
                    }
                    // The statistics report runs for these two buttons even when no listener is
                    // set and no tab changes.
                    if (v.getId() == R.id.cw) {
                        StatisticsReporter.report("home-newsTabClick");
                    }else  if(v.getId() == R.id.cx){
                        StatisticsReporter.report("home-videoTabClick");
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This order fixes positions 0 to 4; only positions 2 and 3 carry a hint view id.
        beans.add(new TabBean(R.id.cu, R.id.s7, R.drawable.ig, R.drawable.ih, 0));
        findViewById(R.id.cu).setOnClickListener(this);
        beans.add(new TabBean(R.id.cy, R.id.u7, R.drawable.le, R.drawable.ld, 0));
        findViewById(R.id.cy).setOnClickListener(this);
        beans.add(new TabBean(R.id.cx, R.id.u6, R.drawable.ky, R.drawable.l3, R.id.u5));
        findViewById(R.id.cx).setOnClickListener(this);
        beans.add(new TabBean(R.id.cw, R.id.t2, R.drawable.ju, R.drawable.jv, R.id.t3));
        findViewById(R.id.cw).setOnClickListener(this);
        beans.add(new TabBean(R.id.cv, R.id.sy, R.drawable.jz, R.drawable.jy, 0));
        findViewById(R.id.cv).setOnClickListener(this);
        check(0);
    }

    public void setMainTabLayoutListener(MainTabLayoutListener mainTabLayoutListener) {
        mMainTabLayoutListener = mainTabLayoutListener;
    }

    public interface  MainTabLayoutListener {
        int onClickItem(int resId, int curPos);
    }

    /**
     * 显示未读数量
     * @param position tab index
     * @param msgCount 没读消息数量
     */
    public void showMsgHint(int position, int msgCount) {
        if (position < 0 || position >= beans.size()) {
            return;
        }

        TextView tvMsg = findViewById(beans.get(position).msgHintTvId);
        // tabs without a hint view have no view to show
        if (tvMsg == null) {
            return;
        }
        // Stays visible until check selects this tab, which hides it again.
        tvMsg.setVisibility(VISIBLE);
        tvMsg.setText(String.valueOf(msgCount));
    }
}
