package com.sankuai.waimai.business.search.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * A list row whose content stays in sight: when the list scrolls the row partly past the top
 * (upward sticky) or the bottom (downward sticky), the content is shifted back inside the list.
 */
public class StickyScrollLayout extends FrameLayout implements ViewTreeObserver.OnScrollChangedListener {
    private boolean upwardSticky;
    private boolean downwardSticky;

    public StickyScrollLayout(Context context) {
        super(context);
    }

    public StickyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpwardSticky(boolean upwardSticky) {
        this.upwardSticky = upwardSticky;
    }

    public void setDownwardSticky(boolean downwardSticky) {
        this.downwardSticky = downwardSticky;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        onScrollChanged();
    }

    @Override
    public void onScrollChanged() {
        ViewParent parent = getParent();
        float shift = 0;
        if (parent instanceof View) {
            int parentHeight = ((View) parent).getHeight();
            if (upwardSticky && getTop() < 0 && getBottom() > 0) {
                shift = -getTop();
            } else if (downwardSticky && getTop() < parentHeight && getBottom() > parentHeight) {
                shift = parentHeight - getBottom();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(shift);
        }
    }
}
