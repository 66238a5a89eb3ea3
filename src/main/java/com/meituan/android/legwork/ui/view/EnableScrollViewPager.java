/*
 * A ViewPager whose touch paging depends on a flag. Both touch hooks report the event as not
 * handled unless scrollEnabled is true. Any exception from the ViewPager's own touch handling is
 * treated the same way. Each constructor and hook first asks PatchProxy whether a patch handles
 * it; if so, the arguments go to PatchProxy.accessDispatch and the local body does not run.
 */
package com.meituan.android.legwork.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnableScrollViewPager extends ViewPager {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Both constructors set this to false. While it is false the pager neither intercepts nor
     * consumes touches, so swipes reach child views and never change the page.
     */
    private boolean scrollEnabled;

    public EnableScrollViewPager(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "445d8cf7b83b6a7b9afd3f699c932d9c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "445d8cf7b83b6a7b9afd3f699c932d9c");
        } else {
            this.scrollEnabled = false;
        }
    }

    public EnableScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "285b968c4b5897185ca92976661b98ae", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "285b968c4b5897185ca92976661b98ae");
        } else {
            this.scrollEnabled = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, "2200fbcf3213d963eafc2585ef1aa919", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, "2200fbcf3213d963eafc2585ef1aa919");
        }
        try {
            // The && short-circuits, so when scrolling is off, super is not called at all and the
            // pager's drag tracking sees no events.
            return scrollEnabled && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (PatchProxy.isSupport(new Object[]{ev}, this, patchRedirect, false, "22b37f895711fb851a69c446cc6bb2d4", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{ev}, this, patchRedirect, false, "22b37f895711fb851a69c446cc6bb2d4");
        }
        try {
            // This uses the same gate as onInterceptTouchEvent. A thrown exception becomes false,
            // which means the event is treated as unconsumed.
            return scrollEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }
}
