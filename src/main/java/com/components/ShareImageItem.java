package com.components;

/**
 * A share target of the share panel; its data is what a {@link ShareImageLittleItem} carries.
 */
public class ShareImageItem {
    public static class ShareImageItemData {
    }
}
