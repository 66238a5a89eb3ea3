/*
 * Builds the self-delivery tab page. On top of the base PagedBlock content it shows a map with the
 * store marker and, when a cached location exists, the user marker. It also shows an estimated
 * travel distance and the store address. createContentView inflates the base layout and then runs
 * initMapView, which fills the map views and wires the go-to-map click. The map view's lifecycle
 * is driven by hand, with onCreate in initMapView and onDestroy in onDestroyContent, and
 * scrollView and mapLayout are package-private so ScrollOnVisibleListener can read them.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.modules.paged;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.bussiness.order.confirm.widget.PoiUserMapView;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.smoothnestedscroll.PrioritySmoothNestedScrollView;

/**
 * 到店自取页面
 */
public final class SelfDeliveryPageView extends PagedBlock {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initMapView, and set GONE there when the POI has no coordinates.
     */
    View mapLayout;
    PrioritySmoothNestedScrollView scrollView;
    /**
     * Null until createContentView runs, which is why onDestroyContent checks it.
     */
    private PoiUserMapView mapView;

    public SelfDeliveryPageView(@NonNull Activity activity, String title, PagedBlock.PagedCallback pagedCallback, OrderManager orderManager) {
        super(activity, title, pagedCallback, orderManager);
        if (PatchProxy.isSupport(new Object[]{activity, title, pagedCallback, orderManager}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, title, pagedCallback, orderManager}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_restaurant_layout_content_paged_self_delivery;
    }

    @Override
    public final View createContentView(@NonNull LayoutInflater inflater, ViewGroup container) {
        if (PatchProxy.isSupport(new Object[]{inflater, container}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container}, this, changeQuickRedirect, false, "");
        }
        // initMapView finds every view by id inside this returned view. The layout from
        // getLayoutId must therefore contain all of them, or the casts and calls below receive
        // null.
        View view = super.createContentView(inflater, container);
        initMapView(view);
        return view;
    }

    private void initMapView(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        scrollView = (PrioritySmoothNestedScrollView) v.findViewById(R.id.content_priority_scrollview);
        // Gives the pager container priority in nested scrolling. The second argument is the
        // indicator height in pixels plus one.
        scrollView.setPriorityView(v.findViewById(R.id.pager_container), this.activity.getResources().getDimensionPixelSize(R.dimen.wm_common_activity_indicator_height) + 1);
        mapLayout = v.findViewById(R.id.self_delivery_map_layout);
        mapView = (PoiUserMapView) v.findViewById(R.id.self_delivery_map);
        TextView distanceView = (TextView) v.findViewById(R.id.self_delivery_distance);
        TextView addressView = (TextView) v.findViewById(R.id.self_delivery_poi_address);
        View goToMapView = v.findViewById(R.id.self_delivery_go_to_map);
        // The map gets onCreate with no saved state to restore; onDestroyContent makes the
        // matching onDestroy call.
        mapView.onCreate(null);
        // Index 0 holds latitude and index 1 longitude, and the value is null when no location is
        // cached.
        double[] location = LocationUtils.getCachedLocation();
        Poi poi = poiData.poi;

        // A zero in either coordinate counts as no position. The whole map block is then hidden,
        // and no address, distance or click listener is set.
        if (poi.getLatitude() == 0 || poi.getLongitude() == 0) {
            mapLayout.setVisibility(View.GONE);
        } else {
            // Converts the coordinates scaled by 10^6 to degrees, with y as latitude and x as
            // longitude.
            double y = poi.latitude / 1E6D;
            double x = poi.longitude / 1E6D;

            if (location != null) {
                double userLatitude = location[0];
                double userLongitude = location[1];
                mapView.setUserLocation(userLatitude, userLongitude);
                distanceView.setVisibility(View.VISIBLE);
                // 直线距离乘以系数估算路程
                float distance = AMapUtils.calculateLineDistance(new LatLng(location[0], location[1]), new LatLng(y, x)) * 1.4f;

                // -1 stands for 1000 m or less and sends the display to the metre branch below.
                float distanceKm = -1;

                // Example: a 2000 m straight line becomes 2800 m, so distanceKm is 2.8 and the km
                // text is used. A 500 m line becomes 700 m, distanceKm stays -1, and the metre
                // text shows 700.
                if (distance > 1000) {
                    distanceKm = distance / 1000;
                }

                distanceView.setTypeface(Typeface.DEFAULT_BOLD);

                // Estimates of 100 km or more show the fixed far text instead of a number.
                if (distanceKm >= 100f) {
                    distanceView.setText(R.string.wm_restaurant_self_delivery_distance_far);
                } else if (distanceKm > 0) {
                    distanceView.setText(getContext().getString(R.string.wm_restaurant_self_delivery_distance_km, distanceKm));
                } else {
                    // The cast truncates, so 699.9 m shows as 699.
                    distanceView.setText(getContext().getString(R.string.wm_restaurant_self_delivery_distance_m, (int) distance));
                }
            } else {
                // Without a cached location, the user position is never set on the map and no
                // distance is shown.
                distanceView.setVisibility(View.GONE);
            }
            // poiData.poi is the same object as poi above.
            String poiAddress = poiData.poi.address;
            if (!TextUtils.isEmpty(poiAddress)) {
                addressView.setText(v.getContext().getString(R.string.wm_restaurant_self_delivery_address, poiAddress));
            } else {
                addressView.setVisibility(View.GONE);
            }
            // The dp values are converted to pixels for this map view's display density.
            int paddingTop = DisplayUtils.dp2px(mapView.getContext(), 155f);
            int paddingLeft = DisplayUtils.dp2px(mapView.getContext(), 5f);
            int paddingRight = DisplayUtils.dp2px(mapView.getContext(), 5f);
            int paddingBottom = DisplayUtils.dp2px(mapView.getContext(), 20f);
            // setBoundsPadding takes left, right, top, bottom in that order, unlike
            // View.setPadding.
            mapView.setPoiLocation(y, x).setBoundsPadding(paddingLeft, paddingRight, paddingTop, paddingBottom);
            // The picture URL is set before updateMarkers runs, so the refresh sees it.
            mapView.avatarUrl = poiData.poi.getPicture();
            // 刷新地图上的用户和商家标记
            mapView.updateMarkers();

            goToMapView.setOnClickListener(new SelfDeliveryClickListener(this, poi));
        }
    }

    /**
     * Scrolls the map into view when the header scrolls out of sight.
     */
    public final ScrollOnVisibleListener getScrollOnVisibleListener() {
        // Each call returns a new listener bound to this page. The listener acts only after
        // initMapView has set scrollView and mapLayout, and only while the map layout is shown.
        return new ScrollOnVisibleListener(this);
    }

    @Override
    public final void onDestroyContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The base content is torn down first, then the map view is destroyed if initMapView
        // created it.
        super.onDestroyContent();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public final com.sankuai.waimai.business.restaurant.poicontainer.modules.tab.TabPresenter createTabPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (com.sankuai.waimai.business.restaurant.poicontainer.modules.tab.TabPresenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            // Each call creates a new DefaultTabPresenter from the activity and poiData.
            return new com.sankuai.waimai.business.restaurant.poicontainer.modules.tab.DefaultTabPresenter(activity, poiData);
        }
    }
}
