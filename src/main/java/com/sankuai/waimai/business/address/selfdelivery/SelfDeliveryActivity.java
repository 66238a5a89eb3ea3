package com.sankuai.waimai.business.address.selfdelivery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.address.selfdelivery.manager.MapZoomControls;
import com.sankuai.waimai.business.address.selfdelivery.manager.PoiMarker$1;
import com.sankuai.waimai.business.address.selfdelivery.manager.RouteDrawer;
import com.sankuai.waimai.business.address.selfdelivery.manager.RouteDrawer$1;
import com.sankuai.waimai.business.address.selfdelivery.manager.SelfDeliveryListManager;
import com.sankuai.waimai.business.address.selfdelivery.manager.SelfDeliveryLocator;
import com.sankuai.waimai.business.address.selfdelivery.manager.SelfDeliveryMarkerManager;
import com.sankuai.waimai.business.address.selfdelivery.model.SelfDeliveryPoiListResponse;
import com.sankuai.waimai.business.address.selfdelivery.ui.SelfDeliveryMapCallback;
import com.sankuai.waimai.business.address.selfdelivery.ui.SelfDeliveryView;
import com.sankuai.waimai.bussiness.order.detail.widget.CustomDragExpandLayout;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.foundation.location.v2.HistoryAddressStore;
import com.sankuai.waimai.foundation.location.v2.LocationLoader;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;
import com.sankuai.waimai.platform.domain.manager.location.geo.MafApi;

import java.util.List;

/**
 * 到店自提地图页（wm_router://page/selfdeliverypage）：上方地图标出用户位置和附近的自提门店，
 * 下方可拖动展开的门店列表；点门店标记时把它放到列表首位并画出步行路线。
 * 链接可带一个门店 id（首页自提门店卡片），这个门店排在列表首位。
 */
public class SelfDeliveryActivity extends BaseActivity implements SelfDeliveryView, SelfDeliveryMapCallback {
    private static final long LOCATE_INTERVAL = 5000;

    TextureMapView mapView;
    AMap map;
    SelfDeliveryMarkerManager markerManager;
    SelfDeliveryListManager listManager;
    MapZoomControls zoomControls;
    RouteDrawer routeDrawer;
    SelfDeliveryLocator locator;
    LocationLoader locationLoader;
    LatLng userLatLng;
    long selectedPoiId;
    boolean poisRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wm_address_activity_self_delivery);
        mapView = (TextureMapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        map = mapView.getMap();
        markerManager = new SelfDeliveryMarkerManager(this, map, this);
        listManager = new SelfDeliveryListManager(this, (CustomDragExpandLayout) findViewById(R.id.layout_drag_expand),
                (RecyclerView) findViewById(R.id.list_poi));
        zoomControls = new MapZoomControls(this, map, findViewById(R.id.layout_root));
        routeDrawer = new RouteDrawer(this, getString(R.string.wm_maf_regeo_key), map, this);
        locator = new SelfDeliveryLocator(this, this);
        selectedPoiId = getIntent().getLongExtra("", -1);

        // 用最近一次定位（没有时取本地保存的）查附近的门店
        WMLocation location = LocationManager2.getInstance().getCurrentLocation();
        if (location == null) {
            location = HistoryAddressStore.getLocation();
        }
        if (location != null) {
            locator.locationListener.onLocationChanged(location);
        }
        // 持续定位，每次定位结果经 locator 交给页面
        locationLoader = new LocationLoader();
        locationLoader.startLocation(this, locator.locationListener, LOCATE_INTERVAL, "selfdelivery");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        locationLoader.stopLocation();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocated(LatLng latLng) {
        // a failed fix comes as (0, 0)
        if (latLng == null || (latLng.latitude == 0 && latLng.longitude == 0)) {
            return;
        }
        userLatLng = latLng;
        if (markerManager.locationMarker == null) {
            markerManager.locationMarker = map.addMarker(new MarkerOptions().position(latLng));
        } else {
            markerManager.locationMarker.setPosition(latLng);
        }
        if (!poisRequested) {
            poisRequested = true;
            zoomControls.moveCameraTo(latLng);
            loadPois(latLng);
        }
    }

    private void loadPois(LatLng latLng) {
        RetrofitHelper.subscribe(RetrofitHelper.getApi(SelfDeliveryApi.class).getPoiList(
                String.valueOf((long) (latLng.latitude * 1000000)), String.valueOf((long) (latLng.longitude * 1000000))),
                new RetrofitHelper.ResponseSubscriber<SelfDeliveryPoiListResponse>() {
                    @Override
                    public void onNext(SelfDeliveryPoiListResponse response) {
                        if (response != null && response.code == 0) {
                            showPois(response.poiList);
                        }
                    }
                }, getNetworkTag());
    }

    void showPois(List<SelfDeliveryPoi> pois) {
        if (pois == null) {
            return;
        }
        listManager.adapter.allItems.clear();
        listManager.adapter.allItems.addAll(pois);
        listManager.adapter.displayItems.clear();
        listManager.adapter.displayItems.addAll(pois);
        listManager.adapter.setSelectedId(selectedPoiId);
        listManager.adapter.notifyDataSetChanged();
        listManager.pois = listManager.adapter.displayItems;
        for (SelfDeliveryPoi poi : pois) {
            SelfDeliveryMarkerManager.PoiMarker poiMarker = markerManager.new PoiMarker(poi);
            poiMarker.marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(poi.latitude * 1.0 / 1000000, poi.longitude * 1.0 / 1000000)));
            poiMarker.marker.setObject(poiMarker);
            markerManager.refreshMarker(poiMarker.marker);
            if (!TextUtils.isEmpty(poi.poiPicUrl)) {
                ImageConfig.Builder builder = ImageLoader.newRequest();
                builder.url = poi.poiPicUrl;
                builder.into(new PoiMarker$1(poiMarker));
            }
        }
    }

    @Override
    public void onPoiClicked(long poiId) {
        selectedPoiId = poiId;
        listManager.adapter.setSelectedId(poiId);
        listManager.pois = listManager.adapter.displayItems;
        listManager.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onPoiSelected(LatLng latLng, int distance) {
        if (userLatLng == null || latLng == null) {
            return;
        }
        RetrofitHelper.request(RetrofitHelper.create(MafApi.class).route(routeDrawer.key,
                userLatLng.longitude + "," + userLatLng.latitude, latLng.longitude + "," + latLng.latitude, "walking"),
                new RouteDrawer$1(routeDrawer, userLatLng, latLng), getNetworkTag());
    }

    @Override
    public void onRouteResult(LatLng start, LatLng end, List<LatLng> points) {
        // 路线已由 RouteDrawer 画在地图上，没找到时已擦掉旧的
    }
}
