/*
 * Shows a numbered list of permission guidance tips for the PermissionRuleBean that show() stores
 * in a static field before starting the activity; if that field is null, the activity finishes at
 * once. With the need_switch extra set, building the tips waits 900 ms, moves this task to the
 * front and then builds. Each tip becomes a row holding a circled number and HTML-highlighted
 * text. The close button, any touch that reaches the activity, and finish or destroy all end the
 * flow, and they clear pending delayed work so it does not run afterwards.
 */
package com.components;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.rommatch.R;

import defaultpackage.DisplayUtils;
import defaultpackage.PermissionRuleBean;
import defaultpackage.TipsBuilder;

import java.util.List;

public class TipsTransparentActivity extends Activity {
    public View mFloatingView;
    public boolean mNeedSwitch;
    public int mFloatType;
    private final Handler mHandler = new Handler();
    /**
     * Written by show() before startActivity and read in init, so show() must be called for the
     * activity to display anything.
     */
    public static PermissionRuleBean sPermissionRuleBean;
    public static final String needSwitchExtra = "need_switch";
    public static final String floatTypeExtra = "float_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips_transparent);
        init();
    }

    /**
     * Builds tip text from the rule bean, then splits it into styled lines; a null list returns
     * before the close button is wired or the content view is made visible.
     */
    private void addView() {
        TipsBuilder tipsBuilder = new TipsBuilder();
        String tips = tipsBuilder.buildTipsText(sPermissionRuleBean);
        List<Spanned> tipsSpanned = tipsBuilder.buildTips(this, tips, sPermissionRuleBean);
        if (tipsSpanned == null) {
            return;
        }

        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout tipsContainer = (LinearLayout) findViewById(R.id.floating_guide_tips_container_view);
        // Clearing first keeps a repeated call from appending duplicate rows.
        tipsContainer.removeAllViews();
        if (tipsSpanned != null && tipsSpanned.size() > 0) {
            int size = tipsSpanned.size();
            for (int i = 0; i < size; i++) {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                layout.setPadding(DisplayUtils.dp2px(this, 10), DisplayUtils.dp2px(this, 10), 0, 0);

                TextView numberTxtView = new TextView(this);
                numberTxtView.setBackgroundResource(R.drawable.tips_item_circle_bg);
                numberTxtView.setGravity(Gravity.CENTER);
                numberTxtView.setTextColor(TipsTransparentActivity.this.getResources().getColor(android.R.color.white));
                // Numbers are 1-based, so the first tip shows "1".
                numberTxtView.setText((i + 1) + "");
                numberTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                layout.addView(numberTxtView);


                TextView tipsTxtView = new TextView(this);
                // With no unit given this size is in sp, while the number view above uses dip
                // explicitly.
                tipsTxtView.setTextSize(14);
                tipsTxtView.setPadding(DisplayUtils.dp2px(this, 6), 0, 0, 0);
                tipsTxtView.setText(Html.fromHtml(highLight(tipsSpanned.get(i).toString())));

                layout.addView(tipsTxtView);

                tipsContainer.addView(layout);
            }
        }
        findViewById(R.id.floating_guide_tips_content_view).setVisibility(View.VISIBLE);

    }

    private void addViewDelay() {
        // The 900 ms wait runs before the task is brought to the front; any exception from
        // moveTaskToFront or addView is printed and the tips are simply not built.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager mActivityMgr = (ActivityManager) TipsTransparentActivity.this.getSystemService(ACTIVITY_SERVICE);
                    mActivityMgr.moveTaskToFront(TipsTransparentActivity.this.getTaskId(), 0);
                    addView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 900L);
    }

    private String highLight(String text) {
        // Every 【 and 】 is replaced with the string resources, and the caller parses the result
        // with Html.fromHtml, so markup in those resources is rendered.
        return text.replace("【", getResources().getString(R.string.accessibility_super_red_left)).replace("】", getResources().getString(R.string.accessibility_super_red_right));
    }

    private void init() {
        // Defaults to false when the extra is absent, which selects the immediate addView path.
        mNeedSwitch = getIntent().getBooleanExtra(needSwitchExtra, false);
        if (sPermissionRuleBean == null) {
            //没有权限规则时直接关闭界面
            finish();
            return;
        }

        if (!mNeedSwitch) {
            addView();
        } else {
            addViewDelay();
        }
    }

    /**
     * Does nothing if either argument is null. NEW_TASK lets a non-activity task context start the
     * activity, and overridePendingTransition(0, 0) suppresses the open animation.
     */
    public static void show(Activity activity, PermissionRuleBean permissionRuleBean, boolean needSwitch) {
        if (activity == null || permissionRuleBean == null) {
            return;
        }
        sPermissionRuleBean = permissionRuleBean;
        Intent intent = new Intent(activity, TipsTransparentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(needSwitchExtra, needSwitch);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        // Removes the delayed addView callback so it cannot bring the task forward or build views
        // after the activity is closing.
        mHandler.removeCallbacksAndMessages(null);
        super.finish();
        overridePendingTransition(0, 0);
    }


    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onClick(View v) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches no view consumed, so tapping outside
        // interactive views closes the screen.
        finish();
        return true;
    }
}
