/*
 * React view group meant to hold content placed inside a map marker. addView, onLayout and onDraw
 * go straight to ReactViewGroup unless a patch intercepts them. The group keeps a MarkerHost
 * reference, set through setParentMarker, and public content width and height fields.
 */
package com.meituan.android.mrn.component.map.view.childview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapChildLayout extends ReactViewGroup {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Marker host this layout belongs to; only setParentMarker or direct field access assigns it.
     */
    public MarkerHost parentMarker;
    public int contentWidth;
    public int contentHeight;

    public MapChildLayout(Context reactContext) {
        super(reactContext);
        Object[] objArr = {reactContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Unlike in the methods, the dispatch here does not return early, but the constructor has
        // nothing after it, so construction ends either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7e8402e5fac5d27822bd0c735e9bdcae", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7e8402e5fac5d27822bd0c735e9bdcae");
        }
    }

    @Override
    public final void addView(View child, int index) {
        Object[] objArr = {child, Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported patch takes over the add completely; otherwise the child is added exactly as
        // ReactViewGroup does.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ad634fa828ef8e4609670b23851aa8d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ad634fa828ef8e4609670b23851aa8d4");
            return;
        }
        super.addView(child, index);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] objArr = new Object[5];
        // The boolean is passed to the patch as a byte, 1 for true and 0 for false.
        objArr[0] = changed ? (byte) 1 : (byte) 0;
        objArr[1] = l;
        objArr[2] = t;
        objArr[3] = r;
        objArr[4] = b;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d22a0a6285049823872ff04e777d864b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d22a0a6285049823872ff04e777d864b");
            return;
        }
        // Without a patch, child positions are whatever ReactViewGroup's layout gives; this class
        // adds no placement of its own.
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aac3540f5549c3616a5eeccbcef21e07", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aac3540f5549c3616a5eeccbcef21e07");
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * The host is stored unchecked, and passing null clears it.
     */
    public final void setParentMarker(MarkerHost parent) {
        this.parentMarker = parent;
    }
}
