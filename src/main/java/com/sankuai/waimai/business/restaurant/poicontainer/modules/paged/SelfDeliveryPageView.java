package com.sankuai.waimai.business.restaurant.poicontainer.modules.paged;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.poicontainer.views.PoiUserMapView;
import com.sankuai.waimai.business.restaurant.poicontainer.views.PoiUserMapView$1;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.FixedSizeTransform;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.smoothnestedscroll.PrioritySmoothNestedScrollView;

/**
 * 到店自取页面
 */
public final class SelfDeliveryPageView extends PagedBlock {

    public static ChangeQuickRedirect changeQuickRedirect;
    View mapLayout;
    PrioritySmoothNestedScrollView scrollView;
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
        scrollView.setPriorityView(v.findViewById(R.id.pager_container), this.activity.getResources().getDimensionPixelSize(R.dimen.wm_common_activity_indicator_height) + 1);
        mapLayout = v.findViewById(R.id.self_delivery_map_layout);
        mapView = (PoiUserMapView) v.findViewById(R.id.self_delivery_map);
        TextView distanceView = (TextView) v.findViewById(R.id.self_delivery_distance);
        TextView addressView = (TextView) v.findViewById(R.id.self_delivery_poi_address);
        View goToMapView = v.findViewById(R.id.self_delivery_go_to_map);
        mapView.onCreate(null);
        double[] location = LocationUtils.getCachedLocation();
        Poi poi = poiData.poi;

        if (poi.getLatitude() == 0 || poi.getLongitude() == 0) {
            mapLayout.setVisibility(View.GONE);
        } else {
            double y = poi.latitude / 1E6D;
            double x = poi.longitude / 1E6D;

            if (location != null) {
                double userLatitude = location[0];
                double userLongitude = location[1];
                if (PatchProxy.isSupport(new Object[]{userLatitude, userLongitude}, mapView, PoiUserMapView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{userLatitude, userLongitude}, mapView, PoiUserMapView.changeQuickRedirect, false, "");
                } else {
                    mapView.userLatLng = new LatLng(userLatitude, userLongitude);
                }
                distanceView.setVisibility(View.VISIBLE);
                // 直线距离乘以系数估算路程
                float distance = (float) AMapUtils.calculateLineDistance(new LatLng(location[0], location[1]), new LatLng(y, x)) * 1.4f;

                float distanceKm = -1;

                if (distance > 1000) {
                    distanceKm = distance / 1000;
                }

                distanceView.setTypeface(Typeface.DEFAULT_BOLD);

                if (distanceKm >= 100f) {
                    distanceView.setText(R.string.wm_restaurant_self_delivery_distance_far);
                } else if (distanceKm > 0) {
                    distanceView.setText(getContext().getString(R.string.wm_restaurant_self_delivery_distance_km, distanceKm));
                } else {
                    distanceView.setText(getContext().getString(R.string.wm_restaurant_self_delivery_distance_m, (int) distance));
                }
            } else {
                distanceView.setVisibility(View.GONE);
            }
            String poiAddress = poiData.poi.address;
            if (!TextUtils.isEmpty(poiAddress)) {
                addressView.setText(v.getContext().getString(R.string.wm_restaurant_self_delivery_address, poiAddress));
            } else {
                addressView.setVisibility(View.GONE);
            }
            PoiUserMapView poiMapView = mapView;
            if (PatchProxy.isSupport(new Object[]{y, x}, poiMapView, PoiUserMapView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                poiMapView = (PoiUserMapView) PatchProxy.accessDispatch(new Object[]{y, x}, poiMapView, PoiUserMapView.changeQuickRedirect, false, "");
            } else {
                poiMapView.poiLatLng = new LatLng(y, x);
            }
            int paddingTop = DisplayUtils.dp2px(mapView.getContext(), 155f);
            int paddingLeft = DisplayUtils.dp2px(mapView.getContext(), 5f);
            int paddingRight = DisplayUtils.dp2px(mapView.getContext(), 5f);
            int paddingBottom = DisplayUtils.dp2px(mapView.getContext(), 20f);
            if (PatchProxy.isSupport(new Object[]{paddingTop, paddingLeft, paddingRight, paddingBottom}, poiMapView, PoiUserMapView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                poiMapView = (PoiUserMapView) PatchProxy.accessDispatch(new Object[]{paddingTop, paddingLeft, paddingRight, paddingBottom}, poiMapView, PoiUserMapView.changeQuickRedirect, false, "");
            } else {
                poiMapView.paddingTop = paddingTop;
                poiMapView.paddingLeft = paddingLeft;
                poiMapView.paddingRight = paddingRight;
                poiMapView.paddingBottom = paddingBottom;
            }
            poiMapView.poiPicture = poiData.poi.getPicture();
            // 刷新地图上的用户和商家标记
            if (PatchProxy.isSupport(new Object[0], poiMapView, PoiUserMapView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], poiMapView, PoiUserMapView.changeQuickRedirect, false, "");
            } else {
                if (poiMapView.poiMarker != null) {
                    poiMapView.poiMarker.remove();
                }
                if (poiMapView.userMarker != null) {
                    poiMapView.userMarker.remove();
                }
                if (poiMapView.aMap != null && poiMapView.isValidLatLng(poiMapView.userLatLng)) {
                    poiMapView.userMarker = poiMapView.aMap.addMarker(new MarkerOptions().anchor(0.5F, 0.5F).position(poiMapView.userLatLng).draggable(false)
                            .title("")
                            .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.decodeResource(poiMapView.getResources(), R.drawable.wm_common_self_delivery_self_icon))));
                }
                poiMapView.hasPoiLabel = !TextUtils.isEmpty(poiMapView.poiLabel);
                View markerView;
                if (poiMapView.hasPoiLabel) {
                    markerView = LayoutInflater.from(poiMapView.getContext()).inflate(R.layout.wm_common_self_delivery_layout_map_marker_poi_with_label, null);
                    ((TextView) markerView.findViewById(R.id.distance)).setText(poiMapView.poiLabel);
                } else {
                    markerView = LayoutInflater.from(poiMapView.getContext()).inflate(R.layout.wm_common_self_delivery_layout_map_marker_poi, null);
                }
                int markerWidth;
                if (PatchProxy.isSupport(new Object[]{markerView}, poiMapView, PoiUserMapView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    markerWidth = (Integer) PatchProxy.accessDispatch(new Object[]{markerView}, poiMapView, PoiUserMapView.changeQuickRedirect, false, "");
                } else if (markerView == null) {
                    markerWidth = 0;
                } else {
                    // 以 UNSPECIFIED 测量标记的宽度
                    int measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
                    markerView.measure(measureSpec, measureSpec);
                    markerWidth = markerView.getMeasuredWidth();
                }
                poiMapView.poiMarkerWidth = markerWidth;
                ImageView avatarView = (ImageView) markerView.findViewById(R.id.img_map_avator);
                int avatarWidth = DisplayUtils.dp2px(poiMapView.getContext(), 25f);
                int avatarHeight = DisplayUtils.dp2px(poiMapView.getContext(), 25f);
                poiMapView.fitBounds(poiMapView.userLatLng, poiMapView.poiLatLng);
                ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
                builder.context = poiMapView.getContext();
                builder.quality = ImageQualityUtil.getQuality(0);
                ImageConfig.Builder request = builder.width(avatarWidth).height(avatarHeight)
                        .transform(new BitmapTransformation[]{new FixedSizeTransform(avatarWidth, avatarHeight),
                                new RoundAndCenterCropTransform(poiMapView.getContext(), true)});
                request.url = poiMapView.poiPicture;
                request.placeholder = R.drawable.wm_common_self_delivery_avatar_default;
                request.fetch(new PoiUserMapView$1(poiMapView, avatarView, markerView));
            }

            goToMapView.setOnClickListener(new SelfDeliveryClickListener(this, poi));
        }
    }

    /**
     * Scrolls the map into view when the header scrolls out of sight.
     */
    public final ScrollOnVisibleListener getScrollOnVisibleListener() {
        return new ScrollOnVisibleListener(this);
    }

    @Override
    public final void onDestroyContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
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
            return new com.sankuai.waimai.business.restaurant.poicontainer.modules.tab.DefaultTabPresenter(activity, poiData);
        }
    }
}
