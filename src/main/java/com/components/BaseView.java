/*
 * ConstraintLayout base that inflates the subclass layout into itself from every constructor and
 * then calls init. Both abstract methods run during construction, before subclass field
 * initializers, so they must not rely on subclass fields.
 */
package com.components;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

public abstract class BaseView extends ConstraintLayout {
    public BaseView(Context context) {
        super(context);
        innerInit();
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        innerInit();
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerInit();
    }

    private void innerInit() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();

}
