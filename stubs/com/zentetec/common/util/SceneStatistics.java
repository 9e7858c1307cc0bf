package com.zentetec.common.util;

/**
 * Stand-in for the maker's statistics keys and values for the ad scenes (the statistics service is
 * not rebuilt).
 */
public class SceneStatistics {
    public static final String KEY_TYPE = "type";
    public static final String KEY_STYLE = "style";
    public static final String KEY_CHECK_SELF = "checkSelf";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_SCENE = "scene";
    public static final String TYPE_OUTER_POPUP = "outerPopup";
    public static final String CATEGORY_OUTER_POPUP = "outerPopup";
    public static final String STYLE_BOTTOM = "bottom";
    public static final String STYLE_CENTER = "center";
    public static final String CHECK_SELF = "self";
    public static final String CHECK_OTHER = "other";
    public static final String SCENE_UNINSTALL_SELF = "uninstallSelf";
    public static final String SCENE_UNINSTALL_OTHER = "uninstallOther";
}
