/*
 * Shows an order's shop location on an AMap with an animated ripple around it and a custom info
 * window listing two status steps. setOrderDetail picks the mode: with an rxStatusInfoArea it
 * fills and opens this class's own marker and window; without one it clears the map and leaves
 * marker and zoom handling to the base controller. The infoReady flag, shared by setOrderDetail,
 * getInfoWindow and InfoWindowHolder, decides whose window view the map gets. lastScale carries
 * the map scale from one camera change to the next, so the ripple can be started once and then
 * rescaled. Each method first asks PatchProxy whether a redirect takes the call; if so it
 * dispatches there and skips its own body.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.map;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.RxStatusInfoArea;
import com.sankuai.waimai.bussiness.order.detail.network.response.StatusStreamItem;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.PlatformInfo;

import java.util.ArrayList;
import java.util.List;

public final class OrderMapController2 extends OrderMapController {
    /**
     * Static redirect that every PatchProxy check in this class consults before running a method
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    private RippleDrawer ripple;
    private InfoWindowHolder infoHolder;
    /**
     * Meters per pixel seen at the last camera change; zero until the first one, which is how
     * onCameraChangeFinish tells its first call apart.
     */
    private float lastScale;

    public OrderMapController2(Context context, ViewGroup parentView, AMap map, String fromType, @Nullable PaddingProvider paddingProvider) {
        super(context, parentView, map, fromType, paddingProvider);
        if (PatchProxy.isSupport(new Object[]{context, parentView, map, fromType, paddingProvider}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, parentView, map, fromType, paddingProvider}, this, patchRedirect, false, "");
            return;
        }

        this.ripple = new RippleDrawer(this.map, this.context);
        this.infoHolder = new InfoWindowHolder(parentView);
    }

    @Override
    public final void setOrderDetail(OrderDetailResponse orderDetail) {
        if (PatchProxy.isSupport(new Object[]{orderDetail}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{orderDetail}, this, patchRedirect, false, "");
            return;
        }

        super.setOrderDetail(orderDetail);

        if (orderDetail == null) {
            return;
        }
        // infoReady must be set before showInfoDetail opens the marker's window, because
        // getInfoWindow reads it to choose the view.
        if (orderDetail.rxStatusInfoArea != null) {
            this.infoHolder.infoReady = false;
            this.infoHolder.showInfoDetail(orderDetail);
            this.zoomToFit();
        } else {
            this.infoHolder.infoReady = true;
            // Without status info the custom marker and ripple are cleared first. super.zoomToFit
            // is called directly because this class's zoomToFit only centers on the shop.
            this.destroy();
            this.refreshOrder(orderDetail);
            super.zoomToFit();
        }
    }

    @Override
    public final void zoomToFit() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        // Needs the shop location; with no detail or no poiInfo the camera stays where it is.
        if (this.orderDetail == null || this.orderDetail.poiInfo == null) {
            return;
        }
        // Centers the camera on the shop at a fixed zoom of 15 rather than fitting several points.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.orderDetail.poiInfo.toLatLng(), 15.0f));
    }

    @Override
    public final void setCenterPoint() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        // Puts the map's center point halfway across and one third down the screen, so the shop
        // and its window sit in the upper part. Example: 1080 x 1920 gives (540, 640).
        this.map.setPointToCenter(PlatformInfo.getInstance().getScreenWidth() / 2, PlatformInfo.getInstance().getScreenHeight() / 3);
    }

    // Rescales the ripple to the new zoom level, or starts it on the first camera change.
    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, patchRedirect, false, "");
            return;
        }

        float newScale = map.getScalePerPixel();
        // Ground width of the screen in meters: screen pixels times meters per pixel, e.g. 1080 px
        // * 2 m/px = 2160 m. This becomes the ripple's largest radius.
        double meters = DisplayUtils.getScreenWidth(context) * newScale;

        // After the first change the ripple is only resized. The ratio of the new scale to the old
        // is passed to setScale, e.g. 4 m/px after 2 m/px gives 2.
        if (lastScale != 0) {
            ripple.setMaxRadius(meters);
            float factor = newScale / lastScale;
            ripple.setScale(factor);
        } else if (!ripple.started) {
            ripple.fillColor = context.getResources().getColor(R.color.wm_order_status_map_ripper_fill_color);
            ripple.strokeWidth = DisplayUtils.dp2px(context, 0.5f);
            ripple.strokeColor = context.getResources().getColor(R.color.wm_order_status_map_ripper_stroke_color);
            RippleDrawer r = ripple.setCount(4);
            r.center = orderDetail.poiInfo.toLatLng();
            r = r.setDuration(16000L);
            r.alpha = 0.8f;
            r.setMaxRadius(meters).start();
        }
        // Stored on every call, so the setup branch is reached at most once while lastScale stays
        // nonzero.
        lastScale = newScale;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, patchRedirect, false, "");
        }

        // While infoReady is false the map gets the holder's status view; otherwise the base
        // controller supplies its own window.
        return infoHolder.infoReady ? super.getInfoWindow(marker) : infoHolder.infoWindowView;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // No content view is given; the window comes from getInfoWindow alone.
        return null;
    }

    @Override
    public final void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        // The marker is removed and its reference dropped before map.clear, so the next
        // showMarkerAt builds a new marker instead of moving a removed one.
        infoHolder.removeMarker();
        this.map.clear();
        this.ripple.stop();
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Returning true marks every marker click as handled, so the map's default click behavior
        // never runs.
        return true;
    }

    @Override
    public final void onPrepare() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        super.onPrepare();
        // The base preparation runs first, then the marker, map overlays and ripple are cleared.
        destroy();
    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        // The ripple animation is halted while paused and restarted in onResume, with its settings
        // kept.
        ripple.stop();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }

        ripple.start();
    }

    @Override
    public final void clearMap() {
    }

    @Override
    public final int getLayoutId() {
        return 5;
    }

    /**
     * Owns the custom info window view, its two status rows, the marker icon view and the single
     * marker, which is reused between updates.
     */
    public final class InfoWindowHolder {
        public static ChangeQuickRedirect patchRedirect;

        View infoWindowView;
        List<StatusRowHolder> rows;
        TextView tipView;
        Marker marker;

        // True when the base controller's info window is shown instead of this one.
        boolean infoReady;

        private View cityDeliveryView;

        private InfoWindowHolder(ViewGroup parentView) {
            if (PatchProxy.isSupport(new Object[]{OrderMapController2.this, parentView}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{OrderMapController2.this, parentView}, this, patchRedirect, false, "");
                return;
            }
            this.rows = new ArrayList<>();
            this.infoReady = false;

            // Inflated with attachToRoot false: the view is never added to parentView and is
            // handed to the map through getInfoWindow.
            this.infoWindowView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.wm_order_status_layout_map_prescription_drugs_infowindow, parentView, false);
            this.tipView = (TextView) this.infoWindowView.findViewById(R.id.txt_tip);

            // Marker icon layout, turned into a bitmap in showMarkerAt.
            this.cityDeliveryView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.wm_order_status_layout_map_marker_city_delicery, parentView, false);

            // The rows list is filled once here, so setInfoDetailAndPosition always fills the same
            // two rows.
            this.findStatusRows();
        }

        private void findStatusRows() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                return;
            }

            StatusRowHolder r = new StatusRowHolder();
            // The first row has no connecting line, so its line stays null; only the second row
            // gets one.
            r.auditText = (TextView) infoWindowView.findViewById(R.id.txt_order_audit);
            r.dot = (ImageView) infoWindowView.findViewById(R.id.img_dot_1);
            this.rows.add(r);

            r = new StatusRowHolder();
            r.auditText = (TextView) this.infoWindowView.findViewById(R.id.txt_order_poi);
            r.dot = (ImageView) this.infoWindowView.findViewById(R.id.img_dot_2);
            r.line = this.infoWindowView.findViewById(R.id.img_line_1);
            this.rows.add(r);
        }

        private void showInfoDetail(final OrderDetailResponse orderDetail) {
            if (PatchProxy.isSupport(new Object[]{orderDetail}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{orderDetail}, this, patchRedirect, false, "");
                return;
            }

            // Needs a shop position to place the marker. The three steps run in order: fill the
            // text, set the click action, then place or move the marker.
            if (orderDetail == null || orderDetail.poiInfo == null || orderDetail.poiInfo.toLatLng() == null) {
                return;
            }

            RxStatusInfoArea info = orderDetail.rxStatusInfoArea;
            this.setInfoDetailAndPosition(info);
            this.setInfoWindowAction(orderDetail);
            this.showMarkerAt(orderDetail.poiInfo.toLatLng());
        }

        private void setInfoDetailAndPosition(RxStatusInfoArea info) {
            if (PatchProxy.isSupport(new Object[]{info}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{info}, this, patchRedirect, false, "");
                return;
            }

            if (info == null) {
                return;
            }
            // The tip shows the main title; the rows below show the status steps.
            tipView.setText(info.mainTitle);

            for (int i = 0; i < rows.size(); ++i) {
                StatusRowHolder row = rows.get(i);
                // Row i is paired with statusStream item i. When no item comes back for an index,
                // setRowInfo returns and the row keeps its old text and style.
                StatusStreamItem item = CollectionUtils2.getItem(info.statusStream, i);
                setRowInfo(row, item);
            }
        }

        private void setRowInfo(final StatusRowHolder row, StatusStreamItem item) {
            if (PatchProxy.isSupport(new Object[]{row, item}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{row, item}, this, patchRedirect, false, "");
                return;
            }

            if (row == null || item == null) {
                return;
            }

            row.auditText.setText(item.statusText);
            int auditColorId = R.color.wm_common_text_main;
            // Defaults for a plain step: main text color, 5 dp black dot and default line color.
            int dotSize = DisplayUtils.dp2px(row.auditText.getContext(), 5.0f);
            int dotDrawableId = R.drawable.wm_order_status_city_delivery_dot_black;
            int lineColorId = R.color.wm_order_status_map_line_default_color;

            // A step with highLighten equal to 1 gets the highlight text and line color and a red
            // dot grown to 9 dp; any other value keeps the defaults.
            if (item.highLighten == 1) {

                auditColorId = R.color.wm_order_detail_city_delivery_explain_text;
                dotDrawableId = R.drawable.wm_order_status_city_delivery_dot_red;
                dotSize = DisplayUtils.dp2px(row.auditText.getContext(), 9.0f);
                lineColorId = R.color.wm_order_detail_city_delivery_explain_text;
            }

            row.auditText.setTextColor(row.auditText.getResources().getColor(auditColorId));
            row.dot.setImageResource(dotDrawableId);
            ViewGroup.LayoutParams layoutParams = row.dot.getLayoutParams();
            // A dot with no layout params yet gets fresh ones so its width and height can still be
            // set.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(0, 0);
            }
            layoutParams.width = dotSize;
            layoutParams.height = dotSize;
            row.dot.setLayoutParams(layoutParams);

            // Null for the first row, so only the second row's line is recolored.
            if (row.line != null) {
                row.line.setBackgroundResource(lineColorId);
            }
        }

        void showMarkerAt(LatLng latLng) {
            if (PatchProxy.isSupport(new Object[]{latLng}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{latLng}, this, patchRedirect, false, "");
                return;
            }

            // An existing marker is only moved. Its window is not reopened here, since it was
            // opened when the marker was created.
            if (marker != null) {
                marker.setPosition(latLng);
                return;
            }

            // The anchor at (0.5, 0.5) centers the icon on the shop. Dragging is off, and the
            // empty title is left as given.
            MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f)
                    .position(latLng)
                    .title("")
                    .draggable(false);
            options.icon(BitmapDescriptorFactory.fromView(this.cityDeliveryView));
            // Shifts the info window 1 dp horizontally and 20 dp vertically from its default place
            // over the icon.
            options.setInfoWindowOffset(DisplayUtils.dp2px(infoWindowView.getContext(), 1.0f), DisplayUtils.dp2px(infoWindowView.getContext(), 20.0f));
            marker = map.addMarker(options);
            // Opening the window makes the map ask getInfoWindow for the view, which is why
            // infoReady is set beforehand.
            marker.showInfoWindow();
        }

        void removeMarker() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                return;
            }

            // Safe to call repeatedly: after the first call the reference is null and nothing
            // further happens.
            if (marker != null) {
                marker.remove();
                marker = null;
            }
        }

        private void setInfoWindowAction(final OrderDetailResponse orderDetail) {
            if (PatchProxy.isSupport(new Object[]{orderDetail}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{orderDetail}, this, patchRedirect, false, "");
                return;
            }

            // Each call replaces the listener, so a click always uses the order detail from the
            // latest setOrderDetail.
            infoWindowView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                        return;
                    }

                    int orderStatus = 0;
                    int sceneCode = 0;
                    // Status and code stay 0 when the order has no common info; the same values go
                    // to the history fetch and the click log.
                    if (orderDetail.orderCommonInfo != null) {
                        orderStatus = orderDetail.orderCommonInfo.orderStatus;
                        sceneCode = orderDetail.orderCommonInfo.statusCode;
                    }
                    OrderMapController2.this.orderStatusController.fetchHistory(orderDetail.orderIdText, orderStatus, sceneCode);
                    // Logs the click with the order id, order status and status code that were
                    // passed to fetchHistory.
                    JudasLogger.click("").setCid("").addValue("order_id", orderDetail.orderIdText).addValue("order_status", orderStatus).addValue("status_code", sceneCode).send();
                }
            });
        }

        /**
         * View references for one status step: its text, its dot and, on the second row only, the
         * line above the dot.
         */
        public final class StatusRowHolder {
            public static ChangeQuickRedirect patchRedirect;

            TextView auditText;
            ImageView dot;
            @Nullable
            View line;

            private StatusRowHolder() {
                if (PatchProxy.isSupport(new Object[]{InfoWindowHolder.this}, this, patchRedirect, false, "", 6917529027641081856L)) {
                    PatchProxy.accessDispatch(new Object[]{InfoWindowHolder.this}, this, patchRedirect, false, "");
                }
            }
        }
    }
}
