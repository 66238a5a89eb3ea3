/*
 * Manages POI markers on an AMap for self-delivery. It handles marker clicks, reports the clicked
 * POI to the callback, switches the clicked marker to a selected icon and restores the one
 * selected before. Icons are bitmaps rendered from two offscreen layouts held by one shared
 * MarkerViews: a layout is filled with a POI's name and avatar, then measured, laid out and
 * captured. Each PoiMarker caches the bitmaps it captures, so later selection changes reuse them.
 * Selection state lives in selectedMarker, and both refreshMarker and the avatar load callback go
 * through PoiMarker to rebuild icons.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.address.selfdelivery.ui.SelfDeliveryMapCallback;
import com.sankuai.waimai.foundation.utils.BitmapUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;
import com.sankuai.waimai.platform.utils.MapPresenter;
import com.sankuai.waimai.platform.widget.RoundImageView;

public final class SelfDeliveryMarkerManager implements AMap.OnMarkerClickListener {

    /**
     * Patch redirect checked by PatchProxy at the start of each method; when a patch applies, the
     * call is dispatched to it and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AMap map;
    public MapPresenter mapPresenter;
    public Context context;

    public Marker locationMarker;

    public Marker lastMarker;
    /**
     * The marker currently shown with the selected icon, or null before the first POI click;
     * markers are compared by the PoiMarker attached to them.
     */
    public Marker selectedMarker;

    private SelfDeliveryMapCallback callback;

    /**
     * One set of offscreen layouts shared by all PoiMarkers, so each icon must be filled and
     * captured in one go before another marker reuses the layouts.
     */
    private MarkerViews markerViews;

    /**
     * These static accessors let MarkerViews and the avatar load callback reach a given manager's
     * context and private markerViews.
     */
    public static Context getContext(SelfDeliveryMarkerManager manager) {
        return manager.context;
    }

    public static MarkerViews getMarkerViews(SelfDeliveryMarkerManager manager) {
        return manager.markerViews;
    }

    public SelfDeliveryMarkerManager(Context context, AMap aMap, SelfDeliveryMapCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, aMap, callback}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, aMap, callback}, this, changeQuickRedirect, false, "");
            return;
        }
        this.map = aMap;
        this.context = context;
        this.callback = callback;
        // This must come after context is assigned, because the MarkerViews constructor inflates
        // its layouts through getContext.
        this.markerViews = new MarkerViews();
        // The manager itself receives every marker click on this map.
        this.map.setOnMarkerClickListener(this);
        // 去掉右下角地图缩放标志
        if (this.map != null) {
            UiSettings uiSettings = this.map.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
        }
    }

    /**
     * Markers carrying a PoiMarker report their POI id. If the clicked POI is not the one already
     * selected, its marker gets the selected icon, the old marker is restored, and the POI's
     * position and distance are reported. The method always returns true, which tells the map the
     * click has been handled.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "");
        }
        // Markers with no attached PoiMarker object are neither reported nor selected.
        if (marker != null && marker.getObject() != null) {
            callback.onPoiClicked(((PoiMarker) marker.getObject()).poi.poiId);
        }
        // Because attached objects are compared, a click on the marker that is already selected
        // does nothing beyond the report above.
        if (marker.getObject() != null && (selectedMarker == null || marker.getObject() != selectedMarker.getObject())) {
            // Switch the clicked marker to the selected style, rendering its icon once
            if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "");
            } else if (marker.getObject() != null) {
                PoiMarker clickedMarker = (PoiMarker) marker.getObject();
                if (PatchProxy.isSupport(new Object[0], clickedMarker, clickedMarker.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], clickedMarker, clickedMarker.changeQuickRedirect, false, "");
                } else {
                    // snapshotIcon stays null until this marker's first selection; after that the
                    // stored bitmap is reused.
                    if (clickedMarker.snapshotIcon == null) {
                        MarkerViews views = clickedMarker.getManager().markerViews;
                        Bitmap avatar = clickedMarker.avatarBitmap;
                        if (PatchProxy.isSupport(new Object[]{avatar}, views, views.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{avatar}, views, views.changeQuickRedirect, false, "");
                        } else {
                            // avatarBitmap is still null if the image load has not succeeded yet,
                            // and it is passed on as is.
                            TextViewUtils.setImageBitmap(views.selectedAvatarView, avatar);
                        }
                        String name = clickedMarker.poi.name;
                        if (PatchProxy.isSupport(new Object[]{name}, views, views.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{name}, views, views.changeQuickRedirect, false, "");
                        } else {
                            TextViewUtils.setText(views.selectedNameView, name);
                        }
                        Bitmap bitmap;
                        if (PatchProxy.isSupport(new Object[0], views, views.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            bitmap = (Bitmap) PatchProxy.accessDispatch(new Object[0], views, views.changeQuickRedirect, false, "");
                        } else {
                            // measure(0, 0) passes UNSPECIFIED specs, so the view takes its
                            // natural size. layout then gives it those bounds, so it can be drawn
                            // into a bitmap without being attached to a window.
                            views.selectedView.measure(0, 0);
                            views.selectedView.layout(0, 0, views.selectedView.getMeasuredWidth(), views.selectedView.getMeasuredHeight());
                            bitmap = BitmapUtils.createBitmapFromView(views.selectedView, 0, true);
                        }
                        clickedMarker.snapshotIcon = bitmap;
                    }
                    // Anchor (0.5, 0.73) puts the map point at the horizontal centre, 73% of the
                    // way down the icon; for example, on a 200 px tall icon the point sits 146 px
                    // from the top.
                    clickedMarker.marker.setAnchor(0.5F, 0.73F);
                    clickedMarker.marker.setIcon(BitmapDescriptorFactory.fromBitmap(clickedMarker.snapshotIcon));
                }
            }
            // This must run before selectedMarker is reassigned below, or the old marker would
            // keep its selected icon.
            if (selectedMarker != null) { // 将上个选中的还原
                refreshMarker(selectedMarker);
            }
            PoiMarker poiMarker = (PoiMarker) marker.getObject();
            // The POI stores its coordinates as integers scaled by one million; for example, a
            // latitude of 31230416 becomes 31.230416 degrees.
            callback.onPoiSelected(
                    PatchProxy.isSupport(new Object[0], poiMarker, poiMarker.changeQuickRedirect, false, "", 4611686018427387904L)
                            ? (LatLng) PatchProxy.accessDispatch(new Object[0], poiMarker, poiMarker.changeQuickRedirect, false, "")
                            : new LatLng(poiMarker.poi.latitude * 1.0 / 1000000, poiMarker.poi.longitude * 1.0 / 1000000),
                    poiMarker.poi.distance);
            selectedMarker = marker;
            // 正常刷一次点击poi的情况
            JudasLogger.create("").put("", poiMarker.poi.poiId).setTag("").send();
        }
        return true;
    }

    /**
     * Restores a marker to its default icon through its PoiMarker; a marker with no attached
     * object is left as it is.
     */
    public void refreshMarker(Marker selectedMarker) {
        if (PatchProxy.isSupport(new Object[]{selectedMarker}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{selectedMarker}, this, changeQuickRedirect, false, "");
            return;
        }
        if (selectedMarker.getObject() != null) {
            PoiMarker poiMarker = (PoiMarker) selectedMarker.getObject();
            poiMarker.updateIcon();
        }
    }

    /**
     * Per-POI state tied to one map marker: the POI data, its loaded avatar, and cached icon
     * bitmaps. selectedIcon is captured from the default layout and snapshotIcon from the selected
     * layout.
     */
    public final class PoiMarker {

        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Null until the avatar image load succeeds.
         */
        public Bitmap avatarBitmap;
        public Bitmap selectedIcon;
        public Bitmap snapshotIcon;
        /**
         * The map marker this object belongs to; it must be set before updateIcon or a click uses
         * it.
         */
        public Marker marker;
        public SelfDeliveryPoi poi;

        public PoiMarker(SelfDeliveryPoi poi) {
            if (PatchProxy.isSupport(new Object[]{SelfDeliveryMarkerManager.this, poi}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{SelfDeliveryMarkerManager.this, poi}, this, changeQuickRedirect, false, "");
                return;
            }
            this.poi = poi;
        }

        // Manager that owns this marker, used by the avatar load callback
        public SelfDeliveryMarkerManager getManager() {
            return SelfDeliveryMarkerManager.this;
        }

        /**
         * Sets the marker back to the default-layout icon, capturing that icon on first use.
         * Anchor (0.5, 0.56) puts the map point at the horizontal centre, 56% of the way down the
         * icon; for example, 56 px from the top of a 100 px tall icon.
         */
        void updateIcon() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            // If the avatar load has already succeeded, selectedIcon is set and this capture is
            // skipped; otherwise the icon is captured with whatever avatarBitmap holds, which may
            // be null.
            if (selectedIcon == null) {
                markerViews.setAvatar(avatarBitmap);
                markerViews.setName(poi.name);
                selectedIcon = markerViews.captureBitmap();
            }
            marker.setAnchor(0.5F, 0.56F);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(selectedIcon));
        }
    }

    // Offscreen marker layouts that are rendered into marker icons
    public final class MarkerViews {

        public ChangeQuickRedirect changeQuickRedirect;

        /**
         * Layout for a marker's default icon; setName and setAvatar fill it and captureBitmap
         * renders it.
         */
        public View defaultView;
        public TextView defaultNameView;
        public RoundImageView defaultAvatarView;

        /**
         * Layout for the selected icon; no setter here writes to it, and onMarkerClick fills and
         * captures it directly.
         */
        public View selectedView;
        public TextView selectedNameView;
        public RoundImageView selectedAvatarView;

        public MarkerViews() {
            if (PatchProxy.isSupport(new Object[]{SelfDeliveryMarkerManager.this}, this, changeQuickRedirect, false, "",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{SelfDeliveryMarkerManager.this}, this, changeQuickRedirect, false, "");
                return;
            }
            // The layouts are inflated with a null parent, so they stay detached and get their
            // size only from the manual measure and layout before each capture.
            selectedView = LayoutInflater.from(getContext(SelfDeliveryMarkerManager.this)).inflate(R.layout.wm_address_sd_marker_poi_selected, null);
            defaultView = LayoutInflater.from(getContext(SelfDeliveryMarkerManager.this)).inflate(R.layout.wm_address_layout_sd_poi_default, null);
            defaultNameView = (TextView) defaultView.findViewById(R.id.txt_poi_name);
            defaultAvatarView = (RoundImageView) defaultView.findViewById(R.id.img_map_poi_avator);
            selectedNameView = (TextView) selectedView.findViewById(R.id.txt_poi_name);
            selectedAvatarView = (RoundImageView) selectedView.findViewById(R.id.img_map_poi_avator);
        }

        /**
         * Only the default layout's name view is written here.
         */
        public final void setName(String text) {
            if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, "");
                return;
            }
            TextViewUtils.setText(defaultNameView, text);
        }

        public final void setAvatar(Bitmap bitmap) {
            if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "");
                return;
            }
            TextViewUtils.setImageBitmap(defaultAvatarView, bitmap);
        }

        /**
         * Captures whatever name and avatar were set last, so callers set both for a POI right
         * before calling this.
         */
        public final Bitmap captureBitmap() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            defaultView.measure(0, 0);
            defaultView.layout(0, 0, defaultView.getMeasuredWidth(), defaultView.getMeasuredHeight());
            return BitmapUtils.createBitmapFromView(defaultView, 0, true);
        }
    }
}
