/*
 * Compound view that inflates its own layout into itself and keeps the icon and label found there,
 * plus a ShareImageItem.ShareImageItemData value set by the caller. Each of the three constructors
 * runs initView, so the children exist whether the view is built in code or from XML.
 */
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blingbling.show.R;

public class ShareImageLittleItem extends RelativeLayout {


    public ImageView mIcon;
    public TextView mLabel;
    public ShareImageItem.ShareImageItemData mItemData;

    public static class ViewHolder {
        public ImageView icon;
        public TextView label;
    }

    public ShareImageItem.ShareImageItemData getItemData() {
        return mItemData;
    }

    /**
     * Only stores the data; the icon and label are not updated from it here.
     */
    public void setItemData(ShareImageItem.ShareImageItemData mItemData) {
        this.mItemData = mItemData;
    }

    public ShareImageLittleItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true the inflated children go directly under this layout, so
        // the findViewById calls below find them. The casts throw ClassCastException if the layout
        // holds other view types under those ids.
        inflater.inflate(R.layout.em, this, true);
        mIcon = (ImageView) findViewById(R.id.ph);
        mLabel = (TextView) findViewById(R.id.pj);
    }

    public ImageView getmIcon() {
        return mIcon;
    }

    public TextView getmLabel() {
        return mLabel;
    }

    public ShareImageLittleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShareImageLittleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

}
