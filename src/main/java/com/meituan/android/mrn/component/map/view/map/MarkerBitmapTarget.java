/*
 * Receives the outcome of a Picasso image load for a ReactMapView. On success it stores the bitmap
 * on the view and asks the view to style its location marker with it. Load failure and the
 * pre-load placeholder are ignored.
 */
package com.meituan.android.mrn.component.map.view.map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class MarkerBitmapTarget implements Target {
    public static ChangeQuickRedirect quickRedirect;
    public final ReactMapView reactMapView;

    public MarkerBitmapTarget(ReactMapView reactMapView) {
        this.reactMapView = reactMapView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        Object[] objArr = {bitmap, loadedFrom};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "89531160595994351cedd1ffc6af8673", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "89531160595994351cedd1ffc6af8673");
            return;
        }
        // The bitmap must be stored before addMarker runs, because addMarker does nothing while
        // bitmap is null.
        this.reactMapView.bitmap = bitmap;
        this.reactMapView.addMarker();
    }

    @Override
    public final void onBitmapFailed(Drawable drawable) {
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }
}
