/*
 * Custom ConstraintLayout that inflates the subclass layout into itself during construction and
 * routes child clicks to an id-based onClick. Every constructor calls getLayoutId and then init
 * before any subclass field initializer has run, so those methods cannot rely on subclass fields.
 */
package com.components;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseConstraintLayout extends ConstraintLayout implements View.OnClickListener {
    public BaseConstraintLayout(Context context) {
        super(context);
        baseInit(context);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseInit(context);
    }

    public BaseConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseInit(context);
    }

    private void baseInit(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract void init(Context context);

    public abstract void onClick(@IdRes int viewId);

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    /**
     * Registers this layout as a child's click listener; an id not found in the tree is ignored.
     */
    public void setOnClickListener(@IdRes int viewId) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(this);
    }
}
