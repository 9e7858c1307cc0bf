package com.blingbling.show.wxapi;

import com.zentetec.common.wx.BaseWXEntryActivity;

/**
 * The screen that WeChat answers a share to, at the name that WeChat looks for in the app's
 * package.
 */
public class WXEntryActivity extends BaseWXEntryActivity {
}
