package com.meituan.qcs.carrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.qcs.android.map.TextureMapView;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.carrier.cache.EventCache;
import com.meituan.qcs.carrier.cache.EventStore;
import com.sankuai.meituan.flashbuy.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A map view starts the log carrier; the map's API log (a marker added) goes through the
 * carrier's queues into its event store, from which the uploader sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarrierUploaderTest {

    @Test
    public void mapApiLogReachesTheEventStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.mapType, "3").build();
        TextureMapView view = new TextureMapView(context, attrs);
        view.onCreate(null);
        QcsMap map = view.getMap();
        MarkerOptions2 options = new MarkerOptions2();
        options.position = new LatLng(39.9, 116.4);
        map.addMarker(options);

        assertTrue(CarrierUploader.getConfig() != null);
        Field instanceField = CarrierUploader.class.getDeclaredField("instance");
        instanceField.setAccessible(true);
        Field storeField = CarrierUploader.class.getDeclaredField("eventStore");
        storeField.setAccessible(true);
        EventStore store = (EventStore) storeField.get(instanceField.get(null));
        boolean found = false;
        for (int i = 0; i < 100 && !found; i++) {
            Event[] events = store.fetchEvents();
            if (events != null) {
                for (Event event : events) {
                    found |= "qcs_lbs".equals(event.type) && "qcs_lbs_log_map_android_api".equals(event.subType)
                            && String.valueOf(event.info).contains("addMarker");
                }
            }
            Thread.sleep(50);
        }
        assertTrue(found);
    }

    @Test
    public void sentEventsAreDeletedFromTheStore() {
        EventStore store = new EventCache(RuntimeEnvironment.getApplication());
        Event event = new Event();
        event.type = "qcs_lbs";
        event.subType = "sent";
        event.info = "{}";
        store.saveEvents(Collections.singletonList(event));
        Event[] stored = store.fetchEvents();
        assertEquals(1, stored.length);

        store.deleteEvents(Arrays.asList(stored));
        event.subType = "next";
        store.saveEvents(Collections.singletonList(event));
        stored = store.fetchEvents();
        assertEquals(1, stored.length);
        assertEquals("next", stored[0].subType);
    }
}
