/*
 * Detects a pinch-out on a view and reports it once, when the gesture ends. Installed as a
 * View.OnTouchListener, it feeds every touch event to its own ScaleGestureDetector, which calls
 * onScaleBegin, onScale and onScaleEnd on this same object. onScaleBegin saves the finger span,
 * and getScaleFactor divides the current span by that saved span. onScaleEnd passes the factor to
 * the subclass's onScaleCommitted only when it exceeds 1.1.
 */
package com.sankuai.waimai.bussiness.order.detail.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public abstract class ScaleGestureTouchListener implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private ScaleGestureDetector detector;
    /**
     * Finger span saved at the start of the current gesture; it stays 0 until the first gesture
     * begins.
     */
    private float scaleSpan;
    /**
     * True between onScaleBegin and onScaleEnd.
     */
    boolean scaling = false;

    /**
     * Called at most once per gesture, at its end, with a factor above 1.1.
     */
    public abstract void onScaleCommitted(float f);

    public ScaleGestureTouchListener(Context context2) {
        Object[] objArr = {context2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b64b6129f71ffb3b776a1a109c2fce9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b64b6129f71ffb3b776a1a109c2fce9");
            return;
        }
        this.context = context2;
        // The detector reports back to this object, which ties the three scale callbacks to the
        // touch stream fed in onTouch.
        this.detector = new ScaleGestureDetector(this.context, this);
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5a431182c9be98bd4bce5c200c99723a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5a431182c9be98bd4bce5c200c99723a")).booleanValue();
        }
        LogUtils2.log("ScaleTouchListener", "onTouch");
        // Every event is logged and passed on, and the detector's result decides whether the view
        // treats the event as consumed.
        return this.detector.onTouchEvent(motionEvent);
    }

    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        Object[] objArr = {scaleGestureDetector};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c0d9b7ab41a874d5fe2e496bd1b51e0", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c0d9b7ab41a874d5fe2e496bd1b51e0")).booleanValue();
        }
        float factor = getScaleFactor(scaleGestureDetector);
        LogUtils2.log("ScaleTouchListener", "onScale, factor = %.1f", Float.valueOf(factor));
        // True only while the fingers are farther apart than at the start; this affects only the
        // detector's own bookkeeping, because getScaleFactor always compares with the span saved
        // at the start.
        return factor > 1.0f;
    }

    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        Object[] objArr = {scaleGestureDetector};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ac4e1050ea71230c5d86a3e69d20210", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ac4e1050ea71230c5d86a3e69d20210")).booleanValue();
        }
        LogUtils2.log("ScaleTouchListener", "onScaleBegin");
        // Becomes the fixed divisor for every factor in this gesture.
        this.scaleSpan = scaleGestureDetector.getCurrentSpan();
        this.scaling = true;
        // Returning true lets the detector go on with the gesture.
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        Object[] objArr = {scaleGestureDetector};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd29a468ce9c29864e361807b6824369", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd29a468ce9c29864e361807b6824369");
            return;
        }
        float factor = getScaleFactor(scaleGestureDetector);
        LogUtils2.log("ScaleTouchListener", "onScaleEnd, factor = %.1f", Float.valueOf(factor));
        // E.g. a start span of 400px and an end span of 480px give 1.2 and commit; 430px gives
        // 1.075, and any pinch-in gives less than 1, so neither commits.
        if (factor > 1.1f) {
            onScaleCommitted(factor);
        }
        // Cleared whether or not the gesture was committed.
        this.scaling = false;
    }

    private float getScaleFactor(ScaleGestureDetector scaleGestureDetector) {
        Object[] objArr = {scaleGestureDetector};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1517e47c9b38f2f784151e2b5a91cef5", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1517e47c9b38f2f784151e2b5a91cef5")).floatValue();
        } else if (this.scaleSpan > 0.0f) {
            return scaleGestureDetector.getCurrentSpan() / this.scaleSpan;
        } else {
            // 0 never passes the 1.1 test, so a gesture that starts with no span is never
            // committed.
            return 0.0f;
        }
    }
}
