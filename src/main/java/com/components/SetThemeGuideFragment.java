package com.components;

import com.telderix.show.R;

/**
 * Tells the user that a call show can also be set for one contact; a tap closes it.
 */
public class SetThemeGuideFragment extends RightBackGuideFragment {
    public static SetThemeGuideFragment newInstance() {
        return new SetThemeGuideFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_theme_guide;
    }
}
