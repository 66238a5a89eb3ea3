package com.meituan.qcs.android.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.qcs.android.map.factory.CameraUpdateFactory;
import com.meituan.qcs.android.map.interfaces.Marker2;
import com.meituan.qcs.android.map.interfaces.Polyline2;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraPosition2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.model.Marker;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A map view made from XML (map type 3: the in-house map SDK over its AMap adapter) takes
 * markers, lines and camera commands through QcsMap.
 */
@RunWith(RobolectricTestRunner.class)
public class QcsMapLayerTest {
    private TextureMapView view;
    private QcsMap map;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.mapType, "3").build();
        view = new TextureMapView(context, attrs);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1600);
        view.onCreate(null);
        map = view.getMap();
    }

    @Test
    public void markersLinesAndCameraGoThroughTheMap() {
        MarkerOptions2 options = new MarkerOptions2();
        options.position = new LatLng(39.9, 116.4);
        Marker2 marker = map.addMarker(options);
        assertEquals(39.9, marker.getPosition().latitude, 1e-9);

        PolylineOptions2 line = new PolylineOptions2();
        line.points = Arrays.asList(new LatLng(39.9, 116.4), new LatLng(39.95, 116.45));
        line.width = 8;
        Polyline2 polyline = map.addPolyline(line);
        assertEquals(2, polyline.getPoints().size());

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2, 121.5), 15f));
        CameraPosition2 position = map.getCameraPosition();
        assertEquals(31.2, position.target.latitude, 1e-6);
        assertEquals(15f, position.zoom, 1e-6);
    }

    @Test
    public void hidingAMarkerHidesItAndLeavesItsDragAlone() {
        MarkerOptions2 options = new MarkerOptions2();
        options.position = new LatLng(39.9, 116.4);
        Marker2 marker = map.addMarker(options);
        Marker sdkMarker = marker.getHandle();
        boolean draggable = sdkMarker.isDraggable();

        marker.setVisible(false);
        assertFalse(sdkMarker.isVisible());
        assertEquals(draggable, sdkMarker.isDraggable());
    }

    @Test
    public void boundsCommandShowsBothCornersInsideThePadding() {
        LatLng southwest = new LatLng(39.90, 116.30);
        LatLng northeast = new LatLng(39.98, 116.45);
        map.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(new LatLngBounds2(southwest, northeast), 100, 100, 200, 200));
        for (LatLng corner : Arrays.asList(southwest, northeast)) {
            Point point = map.getProjection().toScreenLocation(corner);
            assertNotNull(point);
            assertTrue(point.toString(), point.x >= 99 && point.x <= 901);
            assertTrue(point.toString(), point.y >= 199 && point.y <= 1401);
        }
    }
}
