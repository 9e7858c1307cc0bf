package com.components;

import android.view.View;

import com.telderix.show.R;

/**
 * A guide to the first call show: tapping the guide closes it.
 */
public class FirstCallGuideFragment extends RightBackGuideFragment {
    public View mGuideView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first_call_guide;
    }

    public void onGuideClick() {
        dismissAllowingStateLoss();
    }
}
