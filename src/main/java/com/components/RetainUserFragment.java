/*
 * Shows a non-cancellable dialog that offers more categories. Its close button finishes the host
 * activity, while its goto button dismisses the dialog and posts ShowMoreCategoryEvent on the app
 * event bus. The two-argument show, close and goto each report an event to StatisticsReporter.
 * initData reads an optional currentItem argument.
 */
package com.components;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telderix.show.R;
import com.telderix.show.R2;

import defaultpackage.AppEventBus;
import defaultpackage.BasePresenter;
import defaultpackage.ShowMoreCategoryEvent;
import defaultpackage.StatisticsReporter;

import java.util.List;

public class RetainUserFragment extends BaseMvpDialogFragment implements View.OnClickListener {

    @BindView(R2.id.fl_ad_container)
    public FrameLayout flAdContainer;
    @BindView(R2.id.iv_close)
    public ImageView ivClose;
    @BindView(R2.id.tv_top_title)
    public TextView tvTopTitle;
    @BindView(R2.id.tv_goto)
    public TextView tvGogo;
    public int currentItem = 0;

    /**
     * 获取Fragment
     */
    public static RetainUserFragment newInstance() {
        return new RetainUserFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_retain_user;
    }

    @Override
    public void createPresenter(List<BasePresenter> presenters) {

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays 0 when the key is absent, because Bundle.getInt returns 0 in that case; with
            // no bundle at all the field keeps its initial 0.
            currentItem = bundle.getInt("currentItem");
        }
    }

    @Override
    public void initView(View rootView) {
        ivClose.setOnClickListener(this);
        tvGogo.setOnClickListener(this);

        //富文本设置
        String content = "当前来电秀不喜欢？还有更多分类内容";
        // With the end index exclusive, characters 11 to 14 of the 17-character content get the
        // colour; if the text changes these indexes must follow, since an end past the length
        // makes setSpan throw.
        int startIndex = 11;
        int endIndex = 15;
        SpannableString span = new SpannableString(content);
        //设置字体颜色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#D216FF")), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTopTitle.setText(span);
        flAdContainer.setVisibility(View.GONE);
    }

    @Override
    public void initListener(View rootView) {

    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void onError(Throwable e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Close finishes the whole host activity, not just this dialog, and then reports the
        // click.
        if (v.getId() == R.id.iv_close) {
            getActivity().finish();
            StatisticsReporter.report("backMorePopClose", new String[]{"", ""});
        } else if (v.getId() == R.id.tv_goto) {
            dismiss();
            AppEventBus.getDefault().post(new ShowMoreCategoryEvent());
            StatisticsReporter.report("backMorePopClick", new String[]{"", ""});
        }
    }

    /**
     * Calls the superclass show rather than the override below, so this path neither uses
     * commitAllowingStateLoss nor reports backMorePopShow; the runnable is stored after that call.
     */
    public void show(FragmentManager fragmentManager, String tag, Runnable mRunnable) {
        super.show(fragmentManager, tag);
        this.mRunnable = mRunnable;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        StatisticsReporter.report("backMorePopShow", new String[]{"", ""});
    }

    public Runnable mRunnable;

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which lets the dialog and its window exist; the window is made
        // full width, content height and centred.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // 设置点击空白区域不消失
        getDialog().setCanceledOnTouchOutside(false);
        //点击返回键dialog不消失
        setCancelable(false);
    }
}
