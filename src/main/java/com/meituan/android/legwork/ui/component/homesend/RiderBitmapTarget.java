/*
 * Receives the rider icon image that Picasso loads for a SendMapComponent, stores a copy on the
 * component through its static accessors and repaints every rider marker it currently holds, while
 * the failure and placeholder callbacks leave the markers unchanged.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class RiderBitmapTarget implements Target {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SendMapComponent component;

    public RiderBitmapTarget(SendMapComponent component) {
        this.component = component;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // When PatchProxy reports a redirect for this method, the call is dispatched there and the
        // local body is skipped.
        if (PatchProxy.isSupport(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "ec880b2a4de832e1c3b89da16aa53af7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, from}, this, changeQuickRedirect, false, "ec880b2a4de832e1c3b89da16aa53af7");
            return;
        }
        // A recycled bitmap can be neither copied nor drawn, so it counts as a failure.
        if (bitmap.isRecycled()) {
            return;
        }
        // The copy is mutable and in RGB_565, which has no alpha channel; the component keeps this
        // copy rather than Picasso's bitmap.
        Bitmap riderBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        SendMapComponent.setRiderBitmap(component, riderBitmap);
        // Markers created later pick up the stored bitmap in setRiderIconImage, so only existing
        // markers need repainting here.
        for (Marker marker : SendMapComponent.getRiderMarkers(component)) {
            SendMapComponent.applyRiderIcon(component, marker);
        }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
