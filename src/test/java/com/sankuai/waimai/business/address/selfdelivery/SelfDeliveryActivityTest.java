package com.sankuai.waimai.business.address.selfdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.app.init.mainly.LocationSdkInit;
import com.sankuai.meituan.takeoutnew.app.init.mainly.NetInitializer;
import com.sankuai.waimai.business.address.selfdelivery.manager.SelfDeliveryMarkerManager;
import com.sankuai.waimai.business.page.home.head.selfdelivery.SelfDeliveryAdapter;
import com.sankuai.waimai.foundation.location.v2.HistoryAddressStore;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.business.address.selfdelivery.adapter.PoiListAdapter;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.interfaces.PageUris;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.platform.domain.core.selfDelivery.SelfDeliveryPoi;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;

/** A shop of the home's self-pickup row opens the self-pickup map page, which lists the shops around the user and marks them on the map. */
@RunWith(RobolectricTestRunner.class)
public class SelfDeliveryActivityTest {
    private ApiServer server;
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;
    private final NetConstants.HostProvider appHostProvider = NetConstants.hostProvider;
    private ActivityController<SelfDeliveryActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        UriRouterHolder.uriRouter = appRouter;
        NetConstants.hostProvider = appHostProvider;
    }

    private Application startServer() throws Exception {
        server = ApiServer.start(new File("src/test/resources/api/c/selfdelivery"));
        Application app = RuntimeEnvironment.getApplication();
        new NetInitializer().init(app);
        // the location module keeps this app, not one an earlier test started, for its stored places
        new LocationSdkInit().init(app);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return server.url().replaceAll("/$", "");
            }
        };
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        return app;
    }

    @Test
    public void theLinkFromAFreshStartLocatesTheDeviceAndListsTheShopsAround() throws Exception {
        Application app = startServer();
        LocationManager2.getInstance().setCurrentLocation(null, null);
        HistoryAddressStore.notifyLocation(null);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Router.open(app, PageUris.selfDeliveryPage);
        controller = Robolectric.buildActivity(SelfDeliveryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.list_poi);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("latitude=31230000"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void homeRowShopOpensTheMapWithTheShopsAround() throws Exception {
        Application app = startServer();
        WMLocation here = new WMLocation("gps");
        here.setLatitude(39.99);
        here.setLongitude(116.48);
        LocationManager2.getInstance().setCurrentLocation(here, "1 Long Street");

        // the home's self-pickup row, its second shop tapped
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView row = new RecyclerView(home);
        row.setLayoutManager(new LinearLayoutManager(home, LinearLayoutManager.HORIZONTAL, false));
        SelfDeliveryAdapter rowAdapter = new SelfDeliveryAdapter();
        row.setAdapter(rowAdapter);
        SelfDeliveryPoi bakery = new SelfDeliveryPoi();
        bakery.poiId = 501;
        bakery.name = "Corner Bakery";
        SelfDeliveryPoi noodles = new SelfDeliveryPoi();
        noodles.poiId = 502;
        noodles.name = "Noodle House";
        rowAdapter.setData(Arrays.asList(bakery, noodles), true);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 600);
        row.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SelfDeliveryActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        controller = Robolectric.buildActivity(SelfDeliveryActivity.class, intent).setup();
        SelfDeliveryActivity page = controller.get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.list_poi);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /api/v6/selfdelivery/poilist"));
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // the shop tapped on the home comes first
        assertEquals("Noodle House", ((TextView) list.getChildAt(0).findViewById(R.id.poi_name)).getText().toString());
        assertEquals("Corner Bakery", ((TextView) list.getChildAt(1).findViewById(R.id.poi_name)).getText().toString());

        // the map: the user and both shops, each shop's marker carrying it
        List<Marker> markers = page.map.getMarkers();
        assertEquals(String.valueOf(markers), 3, markers.size());
        List<String> names = new ArrayList<>();
        Marker bakeryMarker = null;
        for (Marker marker : markers) {
            if (marker.getObject() != null) {
                SelfDeliveryPoi poi = ((SelfDeliveryMarkerManager.PoiMarker) marker.getObject()).poi;
                names.add(poi.name);
                if (poi.poiId == 501) {
                    bakeryMarker = marker;
                    assertEquals(39.99, marker.getPosition().latitude, 1e-9);
                }
            }
        }
        assertTrue(names.toString(), names.contains("Corner Bakery") && names.contains("Noodle House"));

        // a tap on a shop's marker puts it first in the list
        page.markerManager.onMarkerClick(bakeryMarker);
        ShadowLooper.idleMainLooper();
        assertEquals("Corner Bakery", ((PoiListAdapter) list.getAdapter()).getItem(0).name);
    }
}
