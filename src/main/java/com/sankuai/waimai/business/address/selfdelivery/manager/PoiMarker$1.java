/*
 * Handles the result of loading one POI marker's avatar image. On success it stores the bitmap on
 * the PoiMarker, writes the POI name and avatar into the manager's shared default marker layout,
 * captures that layout as a bitmap and sets it as the marker's icon. A failed load leaves the
 * marker unchanged.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import android.graphics.Bitmap;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback;

public final class PoiMarker$1 implements ImageLoadCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The marker whose avatar is being loaded; its bitmap fields are written on success.
     */
    public final SelfDeliveryMarkerManager.PoiMarker poiMarker;

    public PoiMarker$1(SelfDeliveryMarkerManager.PoiMarker poiMarker) {
        this.poiMarker = poiMarker;
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
            return;
        }
        final SelfDeliveryMarkerManager.PoiMarker target = this.poiMarker;
        if (PatchProxy.isSupport(new Object[]{bitmap}, target, target.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap}, target, target.changeQuickRedirect, false, "");
            return;
        }
        // Kept so that updateIcon can redraw this marker later without loading the image again.
        target.avatarBitmap = bitmap;
        SelfDeliveryMarkerManager.getMarkerViews(target.getManager()).setName(target.poi.name);
        SelfDeliveryMarkerManager.getMarkerViews(target.getManager()).setAvatar(bitmap);

        // The shared layout is captured right after both setters, so the bitmap holds this POI's
        // name and avatar and not those of the last marker drawn.
        target.selectedIcon = SelfDeliveryMarkerManager.getMarkerViews(target.getManager()).captureBitmap();
        target.marker.setIcon(BitmapDescriptorFactory.fromBitmap(target.selectedIcon));
    }

    @Override
    public final void onLoadFailed() {
    }
}
