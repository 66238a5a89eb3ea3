/*
 * A horizontal scroll view that hides both scroll bars and disables over-scroll effects once it is
 * inflated, and reports every scroll position change to at most one listener. The listener starts
 * out null and is replaced by setScrollViewListener. onScrollChanged passes each change to the
 * listener after the superclass has handled it; touch handling is left to HorizontalScrollView.
 */
package com.sankuai.waimai.bussiness.order.list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecentlyEatScrollView extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds at most one listener; when it is null, scroll changes are handled by the superclass
     * only.
     */
    private ScrollListener scrollListener;

    public RecentlyEatScrollView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4d457a2dc84f58849a70b6498d85302f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4d457a2dc84f58849a70b6498d85302f");
        } else {
            this.scrollListener = null;
        }
    }

    public RecentlyEatScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "29dc322a53f80463c0b0c8fee66b248f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "29dc322a53f80463c0b0c8fee66b248f");
        } else {
            this.scrollListener = null;
        }
    }

    /**
     * onFinishInflate runs only when the view is inflated from XML, so an instance created with
     * new keeps the default scroll bars and over-scroll mode.
     */
    @Override
    public void onFinishInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e7e43d7e2598fc52ba99799a53a60f33", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e7e43d7e2598fc52ba99799a53a60f33");
            return;
        }
        super.onFinishInflate();
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // 2 is View.OVER_SCROLL_NEVER, which turns off the edge effect at both ends.
        setOverScrollMode(2);
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ab5e536968e3e709bc152280df1a762", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ab5e536968e3e709bc152280df1a762")).booleanValue();
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Setting a new listener replaces the old one, and passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "449ae8ba0927b6259010e5b4a98a5f5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "449ae8ba0927b6259010e5b4a98a5f5f");
            return;
        }
        super.onScrollChanged(i, i2, i3, i4);
        if (this.scrollListener != null) {
            // The view itself is passed, so a single listener can serve several scroll views and
            // tell them apart.
            this.scrollListener.onScroll(this, i, i2, i3, i4);
        }
    }

    /**
     * Receives the scrolled view followed by the same four positions given to onScrollChanged, in
     * the same order.
     */
    public interface ScrollListener {
        void onScroll(HorizontalScrollView horizontalScrollView, int i, int i2, int i3, int i4);
    }
}
