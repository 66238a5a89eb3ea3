/*
 * An image view built on SubsamplingImageView. It applies fixed orientation and double-tap zoom
 * settings at construction and forwards long presses and confirmed single taps to a
 * caller-supplied TouchCallback. setMultiTouchListener installs three listeners: a long-click
 * listener, a GestureDetector that reports single taps, and a touch listener that passes each
 * event to that detector. Calling setMultiTouchListener again replaces the listeners installed by
 * the previous call.
 */
package com.sankuai.xm.integration.mediapreviewer.preview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.integration.mediapreviewer.subsampling.SubsamplingImageView;

public class ImagePreView extends SubsamplingImageView {

    // Robust hot-patch hook
    public static ChangeQuickRedirect patchRedirect;

    public ImagePreView(Context context) {
        // Delegates to the two-argument constructor, so views created in code get the same
        // settings as views inflated from layout.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "1e5609b9dc88dd067262c662292098d9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "1e5609b9dc88dd067262c662292098d9");
        }
    }

    public ImagePreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "40956e6d159cd60eefa67136e0474a2b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "40956e6d159cd60eefa67136e0474a2b");
            return;
        }
        // These settings are applied only when the patch hook does not take over construction.
        setOrientation(-1);
        setDoubleTapZoomDuration(300);
    }

    public void setMultiTouchListener(final TouchCallback touchCallback) {
        Object[] objArr = {touchCallback};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fe93e579ce017b6e29455b17e086021", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fe93e579ce017b6e29455b17e086021");
            return;
        }
        // The callback's return value decides whether the long press is consumed.
        setOnLongClickListener(new View.OnLongClickListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnLongClickListener
            public final boolean onLongClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                return PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5b1a15035f7eca4e724f1d025b703045", 6917529027641081856L) ? ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5b1a15035f7eca4e724f1d025b703045")).booleanValue() : touchCallback.onLongClick(view);
            }
        });
        // The detector is created once per call, and the touch listener below captures it, so its
        // state persists across the events of a gesture.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
            public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                Object[] objArr2 = {motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fd8e425aef8d6a8d96c7e125945a63a9", 6917529027641081856L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fd8e425aef8d6a8d96c7e125945a63a9")).booleanValue();
                }
                touchCallback.onSingleTap();
                return true;
            }
        });
        // A touch listener runs before the view's own onTouchEvent. Returning false from it lets
        // the subsampling view still handle panning and zooming.
        setOnTouchListener(new View.OnTouchListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                Object[] objArr2 = {view, motionEvent};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c9a8ede53c1fb178e2f3ceff5ea91c19", 6917529027641081856L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c9a8ede53c1fb178e2f3ceff5ea91c19")).booleanValue();
                }
                // Only events the detector reports as handled are consumed here, and performClick
                // fires any click listener along with the accessibility click event. All other
                // events fall through to the view's own gesture handling.
                if (gestureDetector.onTouchEvent(motionEvent)) {
                    view.performClick();
                    return true;
                }
                return false;
            }
        });
    }
}
