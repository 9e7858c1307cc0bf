/*
 * A guide dialog telling the user that a right swipe goes back; subclasses swap in their own
 * layout and keep the tap-to-close behaviour.
 */
package com.components;

import android.view.View;

import com.telderix.show.R;

/**
 * Tells the user that swiping right goes back; a tap closes it.
 */
public class RightBackGuideFragment extends BaseDialogFragment {
    public static RightBackGuideFragment newInstance() {
        return new RightBackGuideFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_right_back_guide;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener(View view) {
        // The listener sits on the root view, so a tap anywhere on the guide closes it, even after
        // the state was saved.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
