/*
 * Provides an abstract FrameLayout base for pull-to-refresh indicator views. Subclasses must
 * implement the pull-offset callback, the pull, release, refreshing and reset state hooks, and
 * setRefreshingDrawable. The image and visibility hooks default to doing nothing, so a subclass
 * overrides only the ones it supports. The constructors only chain to FrameLayout before the
 * PatchProxy check.
 */
package com.meituan.android.common.ui.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class MTPullToBaseLoadingView extends FrameLayout{
    public static ChangeQuickRedirect changeQuickRedirect;
    public MTPullToBaseLoadingView(Context context) {
        super(context);
        // The check comes after super because Java requires the superclass constructor to run
        // first, so even a dispatched call leaves a fully constructed FrameLayout.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1e056e6c2b9e00a65cc9dbca322f6a45", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1e056e6c2b9e00a65cc9dbca322f6a45");
            return;
        }

    }

    public MTPullToBaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "62f35bf9e7bc60a520d4534d74ac8c6d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "62f35bf9e7bc60a520d4534d74ac8c6d");
            return;
        }
    }

    public MTPullToBaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "0a3becd970a1249e2ace7c2248e09422", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "0a3becd970a1249e2ace7c2248e09422");
            return;
        }
    }

    /**
     * This is the only hook that receives a continuous value; the four state hooks after it take
     * no arguments.
     */
    public abstract void onPullY(float pullY);

    public abstract void pullToRefresh();

    public abstract void releaseToRefresh();

    public abstract void refreshing();

    public abstract void reset();

    /**
     * These hooks are optional and do nothing by default, so a caller can invoke them on any
     * subclass without checking which ones it overrides.
     */
    public void setPullImageDrawable(Drawable drawable) {

    }

    public void setFrameImageVisibility(int visible) {

    }

    public void setPullImageDrawable(Drawable drawable, boolean isGif) {

    }

    public void setPullImageVisibility(int visibility) {

    }

    public void dropUpRefresh() {
        
    }

    /**
     * This is abstract, unlike the other drawable setters, so every subclass must accept a
     * drawable for its refreshing state.
     */
    public abstract void setRefreshingDrawable(Drawable refreshingDrawable);
}
