/*
 * A text view that reads an integer font style from its XML attributes and applies a matching
 * typeface through TextViewHelper when it is constructed. setFontStyle can also be called later to
 * change the typeface.
 */
package com.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.a.b.R;

import defaultpackage.TextViewHelper;

public class FontTextView extends AppCompatTextView {
    public static final int AN_BLACK_OBLIQUE_STYLE = 5;
    public static final int AN_BLACK_STYLE = 4;
    public static final int AN_BOOK = 6;
    public static final int AN_HEAVY_STYLE = 2;
    public static final int AN_MEDIUM_STYLE = 3;
    public static final int BOLD_STYLE = 1;
    public static final int NORMAL_STYLE = 0;
    public int mFontStyle;

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FontTextView, 0, 0);
        // Reads the first attribute of the FontTextView styleable, which defaults to 0
        // (NORMAL_STYLE) when the XML doesn't set it.
        this.mFontStyle = obtainStyledAttributes.getInteger(0, 0);
        // The TypedArray is recycled only after the value has been copied into mFontStyle.
        obtainStyledAttributes.recycle();
        setFontStyle(this.mFontStyle);
    }

    /**
     * Maps style codes 2 to 6 onto the helper's font setters, so 3 gives the medium font and 5 the
     * black oblique font. Codes 0 and 1, and any other value, change nothing. The argument is not
     * stored in mFontStyle.
     */
    public void setFontStyle(int i) {
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i == 6) {
                                TextViewHelper.setAnBookFont(this);
                            }
                        } else {
                            TextViewHelper.setAnBlackObliqueFont(this);
                        }
                    } else {
                        TextViewHelper.setAnBlackFont(this);
                    }
                } else {
                    TextViewHelper.setAnMediumFont(this);
                }
            } else {
                TextViewHelper.setAnHeavyFont(this);
            }
        }
    }
}
