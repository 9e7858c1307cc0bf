/*
 * Shows a dialog holding an animated LoadingView with an optional caption and background. The
 * static show method sets the text and the background flag before showing, because init reads both
 * fields when it sets up the layout. init then starts the animation, and dismiss stops it.
 */
package com.components;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.test.rommatch.R;

public class LoadingDialog extends BaseDialog{

    public int bgColor = 0;
    public boolean showBackground = false;
    public String loadingText;
    public LoadingView mLoadingView;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_loading;
    }

    @Override
    public void init(View view) {
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        // The drawable background is applied only if showBackground was set before init runs;
        // setting it later does not change a view that is already built.
        if(showBackground){
            mLoadingView.setBackgroundResource(R.drawable.loading_bg);
        }
        TextView textView = (TextView) findViewById(R.id.dialog_video_loading_title);
        if(textView!=null){
            // A null or empty text leaves the layout's own caption in place.
            if(!TextUtils.isEmpty(loadingText)){
                textView.setText(loadingText);
            }
        }
        setBackgroundColor(Color.TRANSPARENT);
        mLoadingView.start();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mLoadingView is still null if dismiss runs before init, so the check skips stopping an
        // animation that was never created.
        if (mLoadingView != null) {
            mLoadingView.stop();
        }
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public static LoadingDialog show(FragmentActivity activity, String loadingText, boolean showBackground) {
        LoadingDialog d = new LoadingDialog();
        d.setLoadingText(loadingText);
        d.setShowBackground(showBackground);
        d.show(activity.getSupportFragmentManager(), d.getCustomTag());
        d.setCancelable(true);
        return d;
    }
    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setShowBackground(boolean show) {
        this.showBackground = show;
    }
}
