package com.sankuai.meituan.mapsdk.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.sankuai.meituan.mapsdk.mapcore.preference.MapSdkPreference;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The in-house map view made from a layout takes its map vendor from the stored remote config,
 * else from MapsInitializer, and gives the vendor's map as an MTMap.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        MapsInitializer.setMapType(0);
    }

    @Test
    public void layoutMapViewUsesTheConfiguredVendorAndKeepsMarkers() {
        MapSdkPreference.getInstance(context).setUuid("device-1");
        MapSdkPreference.getInstance(context).setConfig("{\"adapter\":{\"mapType\":0,\"uuids\":[\"device-1\"]}}");
        MapView view = new MapView(context, null);
        assertEquals(0, view.getMapAdapter().getMapType());
        Marker marker = view.getMap().addMarker(new MarkerOptions().position(new LatLng(30.5, 114.3)).title("pick-up"));
        assertNotNull(marker);
        assertEquals("pick-up", marker.getTitle());
    }

    @Test
    public void aVendorWithNoAdapterIsRefused() {
        MapSdkPreference.getInstance(context).setConfig(null);
        MapsInitializer.setMapType(7);
        try {
            new MapView(context, null);
            fail("map type 7 has no adapter");
        } catch (IllegalStateException expected) {
        }
    }
}
