package com.components;

/**
 * Hides or shows the main screen's tab bar.
 */
public class HideMainTabEvent {
    private final boolean hide;

    public HideMainTabEvent(boolean hide) {
        this.hide = hide;
    }

    public boolean isHide() {
        return hide;
    }
}
