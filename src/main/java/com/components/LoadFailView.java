/*
 * A frame layout that shows a centered load-failure panel with a refresh button. Button clicks are
 * forwarded to the registered OnRefreshListener, if there is one. show and hide switch the whole
 * view between visible and gone.
 */
package com.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.test.rommatch.R;

public class LoadFailView extends FrameLayout {

    public TextView mBtnRefresh;
    public OnRefreshListener mOnRefreshListener;

    public LoadFailView(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadFailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadFailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflating without a parent drops the panel's own root layout attributes, so the centered
        // wrap-content params given to addView apply instead. btn_refresh can only be found after
        // the panel is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.load_fail_view,null);
        ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        LayoutParams params2 = (LayoutParams) params;
        params2.gravity = Gravity.CENTER;
        addView(view,params2);

        mBtnRefresh = (TextView) findViewById(R.id.btn_refresh);
        mBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set, or after it is set to null, do nothing.
                if (mOnRefreshListener != null){
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    public void show(){
        this.setVisibility(VISIBLE);
    }


    public void hide() {
        this.setVisibility(GONE);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public interface OnRefreshListener{
        void onRefresh();
    }
    
}
