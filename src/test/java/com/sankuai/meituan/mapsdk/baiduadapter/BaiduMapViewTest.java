package com.sankuai.meituan.mapsdk.baiduadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sankuai.meituan.mapsdk.mapcore.preference.MapSdkPreference;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapView;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A map view whose remote config picks map type 2 runs on the Baidu adapter: markers keep their
 * position through Baidu's coordinates, the camera moves onto them, and a tap on a marker reaches
 * the map's marker listener and shows its info window.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduMapViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The preference keeps its first app's store across tests: later map views pick their type again. */
    @After
    public void tearDown() {
        MapSdkPreference.getInstance(context).setConfig("");
    }

    @Test
    public void configuredBaiduMapKeepsMarkersAndTellsTaps() {
        MapSdkPreference.getInstance(context).setUuid("device-2");
        MapSdkPreference.getInstance(context).setConfig("{\"adapter\":{\"mapType\":2,\"uuids\":[\"device-2\"]}}");
        MapView view = new MapView(context, null);
        assertEquals(2, view.getMapAdapter().getMapType());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);

        MTMap map = view.getMap();
        LatLng shop = new LatLng(39.9087, 116.3975);
        Marker marker = map.addMarker(new MarkerOptions().position(shop).title("shop")
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))));
        assertEquals(shop.latitude, marker.getPosition().latitude, 1e-5);
        assertEquals(shop.longitude, marker.getPosition().longitude, 1e-5);

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(shop, 16f));
        assertEquals(16f, map.getZoomLevel(), 0.01f);
        List<Marker> onScreen = map.getMapScreenMarkers();
        assertEquals(1, onScreen.size());

        final Marker[] tapped = new Marker[1];
        map.setOnMarkerClickListener(m -> {
            tapped[0] = m;
            return false;
        });
        Point at = map.getProjection().toScreenLocation(shop);
        View inner = view.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
        assertEquals("shop", tapped[0].getTitle());
        assertSame(marker.getDelegate(), tapped[0].getDelegate());
        assertTrue(marker.isInfoWindowShown());
    }
}
