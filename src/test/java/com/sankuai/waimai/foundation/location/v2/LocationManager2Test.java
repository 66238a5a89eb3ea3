package com.sankuai.waimai.foundation.location.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.sankuai.waimai.foundation.location.Debug;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback;
import com.sankuai.waimai.foundation.location.v2.listener.AddressChangeListener;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.net.service.NetServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LocationManager2Test {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(new File(getClass().getResource("/api/a").toURI()));
        final String host = server.url().substring(0, server.url().length() - 1);
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        NetServiceConfig.init();
        RetrofitHelper.clearServices();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aDeviceFixBecomesTheCurrentAddressAndListenersHearIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Debug.init(app, false, Debug.Source.wm_app, null);
        LocationManager2 manager = LocationManager2.getInstance();
        final List<WmAddress> heard = new ArrayList<>();
        manager.addListener(new AddressChangeListener() {
            @Override
            public void onAddressChanged(WmAddress address, boolean located) {
                heard.add(address);
            }
        }, "test");
        final AtomicReference<WmAddress> checked = new AtomicReference<>();
        manager.startLocateRegeoCheckAddress(null, new AddressCallback() {
            @Override
            public void onAddressChecked(WmAddress address) {
                checked.set(address);
            }
        }, true, "test");

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        for (int i = 0; i < 500 && checked.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        WmAddress address = checked.get();
        assertNotNull(address);
        assertEquals("1 Sunshine Road", address.getAddress());
        assertEquals("1", address.getMeitaunCity().getCityCode());
        assertEquals("110100", address.getMafCity().getCityCode());
        assertEquals(1, heard.size());
        assertEquals(address, manager.getCurrentAddress());
        assertEquals(39.9, LocationUtils.getLatLng()[0], 1e-6);
        assertEquals(1L, LocationUtils.getCityId());
    }

    @Test
    public void aFailedLookupWithAddressTextHandsOnTheDefaultAddress() {
        LocationHelper helper = new LocationHelper();
        helper.defaultAddress = new WmAddress();
        final AtomicReference<WmAddress> checked = new AtomicReference<>();
        helper.callbacks.add(new AddressCallback() {
            @Override
            public void onAddressChecked(WmAddress address) {
                checked.set(address);
            }
        });
        new TextAddressCallback(helper, "Gate 2").onAddress(null);
        assertEquals(helper.defaultAddress, checked.get());
        assertEquals(1201, checked.get().getStatusCode());
    }
}
