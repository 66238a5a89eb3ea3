/*
 * A ViewPager that decides, move by move, whether its parent may take over a drag.
 * dispatchTouchEvent first tells the parent not to intercept, then feeds the event to a gesture
 * detector whose onScroll may lift that ban. The ban is lifted only for a move past a 5dp slop
 * whose direction is steep enough by the ratio set with setLimitX and setLimitY. With both limits
 * left at 0 the ratio test never passes, so the parent is never allowed to intercept. Touch and
 * intercept handling also swallow IllegalArgumentException from the base ViewPager.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public class LonelyViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Movement threshold in pixels; init sets it to 5dp, and any move at or below it on both axes
     * keeps the parent blocked.
     */
    private float touchSlop;
    /**
     * limitX and limitY define the slope test in onScroll: the parent may intercept only when
     * |distanceY| / |distanceX| exceeds limitY / limitX.
     */
    private float limitX;
    private float limitY;
    private GestureDetector gestureDetector;
    private Context context;

    public LonelyViewPager(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.touchSlop = 0.0f;
        this.limitX = 0.0f;
        this.limitY = 0.0f;
        // Both constructors build the same detector; init runs only after it, so context and
        // touchSlop are filled in after the detector exists.
        this.gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
            public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Object[] objArr2 = {e1, e2, Float.valueOf(distanceX), Float.valueOf(distanceY)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "")).booleanValue();
                }
                // The last call made here within an event decides, because dispatchTouchEvent has
                // already set the ban before the detector runs.
                if (LonelyViewPager.this.getParent() != null) {
                    // The parent may take the gesture only once it moves past the slop and is mainly vertical
                    if (!(Math.abs(distanceX) > LonelyViewPager.this.touchSlop) && !(Math.abs(distanceY) > LonelyViewPager.this.touchSlop) || !(Math.abs(LonelyViewPager.this.limitY * distanceX) < Math.abs(LonelyViewPager.this.limitX * distanceY))) {
                        LonelyViewPager.this.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        LonelyViewPager.this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returns the SimpleOnGestureListener default, which the detector's result is not
                // used for anyway.
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        init(context);
    }

    public LonelyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.touchSlop = 0.0f;
        this.limitX = 0.0f;
        this.limitY = 0.0f;
        this.gestureDetector = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
            public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Object[] objArr2 = {e1, e2, Float.valueOf(distanceX), Float.valueOf(distanceY)};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "")).booleanValue();
                }
                if (LonelyViewPager.this.getParent() != null) {
                    // The parent may take the gesture only once it moves past the slop and is mainly vertical
                    if (!(Math.abs(distanceX) > LonelyViewPager.this.touchSlop) && !(Math.abs(distanceY) > LonelyViewPager.this.touchSlop) || !(Math.abs(LonelyViewPager.this.limitY * distanceX) < Math.abs(LonelyViewPager.this.limitX * distanceY))) {
                        LonelyViewPager.this.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        LonelyViewPager.this.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });
        init(context);
    }

    /**
     * Called last by both constructors; touchSlop stays 0 until it runs, so any movement would
     * count as past the slop before then.
     */
    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.context = context;
        this.touchSlop = DisplayUtils.dp2px(this.context, 5.0f);
    }

    @Override // android.support.v4.view.ViewPager, android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent event) {
        Object[] objArr = {event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // Every event starts by blocking the parent, so on a DOWN event, which produces no scroll,
        // the pager always claims the gesture first.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The detector sees the event before ViewPager does, so its onScroll decision is made
        // before the pager handles the same move.
        this.gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override // android.view.View
    public boolean performClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        return super.performClick();
    }

    /**
     * Sets the horizontal side of the slope ratio; see limitX for how it combines with limitY.
     */
    public void setLimitX(float limitX) {
        this.limitX = limitX;
    }

    public void setLimitY(float limitY) {
        this.limitY = limitY;
    }

    @Override // android.support.v4.view.ViewPager, android.view.ViewGroup, android.view.View
    public boolean onTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // An IllegalArgumentException from the base handling is logged and the event reported as
        // not consumed instead of crashing.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils2.logException(e);
            return false;
        }
    }

    @Override // android.support.v4.view.ViewPager, android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).booleanValue();
        }
        // Same guard as onTouchEvent: an exception here is logged and the pager does not intercept
        // this event.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogUtils2.logException(e);
            return false;
        }
    }
}
