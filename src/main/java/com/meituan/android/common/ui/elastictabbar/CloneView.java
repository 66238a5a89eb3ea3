/*
 * Mirrors another view: attach stores a source, onMeasure copies its measured size and onDraw
 * paints it onto this view's canvas. Without a source, plain View behavior applies, and the size
 * is right only once the source has been measured.
 */
package com.meituan.android.common.ui.elastictabbar;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CloneView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View source;

    public CloneView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bec1e298e8c7011bded9f47b8a58056f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bec1e298e8c7011bded9f47b8a58056f");
        }
    }

    public void attach(View view) {
        // A null argument is ignored, so an earlier source is kept rather than cleared.
        if (view != null) {
            this.source = view;
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a redirect handles this method, accessDispatch runs it and the local measuring is
        // skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5053ce14f6a26ccf53ae42732f6514c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5053ce14f6a26ccf53ae42732f6514c5");
            return;
        }
        // The superclass sets a measured size first, which the source's size replaces when one is
        // attached.
        super.onMeasure(i, i2);
        if (this.source != null) {
            setMeasuredDimension(this.source.getMeasuredWidth(), this.source.getMeasuredHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "54ee31c121fd2eeab38242c42eb8939b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "54ee31c121fd2eeab38242c42eb8939b");
            return;
        }
        super.onDraw(canvas);
        if (this.source != null) {
            // Drawing the source on each pass keeps the copy in step with its current state.
            this.source.draw(canvas);
        }
    }
}
