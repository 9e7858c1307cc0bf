package com.components;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import defaultpackage.NewsType;

/**
 * Stand-in for the outside news service's feed that the news tab hosts for a category (an outside
 * content service, not rebuilt): it says that no news of the category is available.
 */
public class NewsFeedView extends TextView {
    public NewsFeedView(Context context, NewsType type) {
        super(context);
        setText("暂无" + type.getName() + "新闻");
        setTextColor(Color.parseColor("#FF999999"));
    }
}
