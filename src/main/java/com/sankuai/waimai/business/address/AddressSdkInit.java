package com.sankuai.waimai.business.address;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import com.sankuai.waimai.addrsdk.base.LocationProvider;
import com.sankuai.waimai.addrsdk.manager.AddressManager;
import com.sankuai.waimai.addrsdk.utils.PrefsStore;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.platform.net.NetConstants;

/**
 * Start-up task that sets up the address SDK (editor and map picker): its API on the app's API
 * host, and the device's last known position as the user's location.
 */
public class AddressSdkInit extends AbsInit {

    @Override
    public String tag() {
        return "AddressSdkInit";
    }

    @Override
    public void init(Application application) {
        String baseUrl = NetConstants.getInstance().getBaseUrl();
        AddressManager.getInstance().init(application, new DeviceLocationProvider(application), baseUrl);
        // The SDK sends each request to its stored host (HostRewriteInterceptor): the app's API host.
        new PrefsStore(application, "waimai_addrsdk").putString("key_host", Uri.parse(baseUrl).getHost());
    }

    /**
     * The newest fix any location provider has; 0,0 before the device has one or without the
     * location permission.
     */
    public static class DeviceLocationProvider implements LocationProvider {
        private final Context context;

        public DeviceLocationProvider(Context context) {
            this.context = context.getApplicationContext();
        }

        @SuppressLint("MissingPermission")
        private Location lastLocation() {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            if (manager == null) {
                return null;
            }
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                return null;
            }
            return best;
        }

        @Override
        public double getLatitude() {
            Location location = lastLocation();
            return location == null ? 0 : location.getLatitude();
        }

        @Override
        public double getLongitude() {
            Location location = lastLocation();
            return location == null ? 0 : location.getLongitude();
        }

        @Override
        public String getCityName() {
            return "";
        }

        @Override
        public String getSource() {
            return "WAIMAI";
        }

        @Override
        public String getUserId() {
            return "";
        }

        @Override
        public String getUuid() {
            return "";
        }
    }
}
