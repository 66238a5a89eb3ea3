package com.meituan.android.common.locate.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.reporter.ConfigCenter;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Request;

/**
 * Shared values and helpers of the locate SDK: the user the locations are reported for, the app
 * channel the SDK runs for, the network, permission and location service state, point checks,
 * and the track and errors of late.
 */
public final class LocationUtils {

    /** The apps the locate SDK serves. */
    public enum CHANNEL {
        MEITUAN
    }

    /** A point of the track the SDK has handed on. */
    public static class trackPoint {
        public double lat;
        public double lon;
        public String provider;
        public String sub_provider;
        public double accu;
        /** Wall time of the fix, ms. */
        public long age;
        /** Elapsed realtime at which it was handed on, ms. */
        public long notifyTime;
        public String coord_type;
    }

    private static final int MAX_ERRORS = 10;
    private static final String BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz";
    private static final ArrayList<trackPoint> trackList = new ArrayList<>();
    private static final ArrayList<String> locErrorInfo = new ArrayList<>();
    private static volatile String userid = "0";
    private static volatile CHANNEL channel = CHANNEL.MEITUAN;

    public static void setChannel(CHANNEL c) {
        channel = c;
    }

    private LocationUtils() {
    }

    public static void setUserid(String id) {
        userid = id == null ? "0" : id;
    }

    public static String getUserid() {
        return userid;
    }

    /** Whether both times fall on the same calendar day. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected() ? info : null;
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Connected over Wi-Fi, or over mobile data faster than 2G. */
    public static boolean isHighSpeedNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return false;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    public static boolean isMobileDataConnAndNoWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** Adds the user the request is made for. */
    public static void addUserInfoInRequestBuilder(Request.Builder builder) {
        builder.header("userid", getUserid());
    }

    /** A point with coordinates in range and not both zero. */
    public static boolean isValidLatLon(Location location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 && !(lat == 0 && lng == 0);
    }

    /** Distance in metres between two points. */
    public static double meterDistanceBetweenPoints(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    public static boolean isNetworkConnected(Context context) {
        return activeNetwork(context) != null;
    }

    /** "wifi", "mobile", another network's type name, or "none". */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : info.getTypeName();
    }

    public static boolean checkVPNConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Throwable e) {
            return false;
        }
    }

    /** The location permissions the app lacks, comma-separated; "" when it has them. */
    public static String checkLocateLackPermission(Context context) {
        StringBuilder lack = new StringBuilder();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE};
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                if (lack.length() > 0) {
                    lack.append(',');
                }
                lack.append(permission.substring(permission.lastIndexOf('.') + 1));
            }
        }
        return lack.toString();
    }

    /** "" when the location service is on (GPS or network provider), else why not. */
    public static String checkLocationServiceStatus(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return "";
            }
            return "locservice_off";
        } catch (Throwable e) {
            return "locservice_unknown";
        }
    }

    /** 1 when Wi-Fi scans can run (Wi-Fi on, or scanning always available), else 0. */
    public static int checkWifiScanStatus(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return manager != null && (manager.isWifiEnabled() || manager.isScanAlwaysAvailable()) ? 1 : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static boolean isAppRunningInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    /** Whether the fix comes from a mock provider. */
    public static boolean isMockGps(Context context, Location location) {
        return location != null && location.isFromMockProvider();
    }

    /** A located fix: in range, not the 0/0 of a failure, and with status 0 where it has one. */
    public static boolean locCorrect(Location location) {
        if (!isValidLatLon(location)) {
            return false;
        }
        return !(location instanceof MtLocation) || ((MtLocation) location).getStatusCode() == MtLocation.GPS_SUCCESS;
    }

    /** The track of late; hold it while reading. */
    public static ArrayList<trackPoint> getTrackList() {
        return trackList;
    }

    /** Keeps the error, the last MAX_ERRORS of them. */
    public static void addLocErrorInfo(String info) {
        synchronized (locErrorInfo) {
            if (locErrorInfo.size() >= MAX_ERRORS) {
                locErrorInfo.remove(0);
            }
            locErrorInfo.add(System.currentTimeMillis() + ":" + info);
        }
    }

    /** Keeps the network fix's geohash (7 characters, about 150 m) in the SDK's settings as "gears_geohash". */
    public static void addGeoHashFromGears(Context context, Location location) {
        if (!isValidLatLon(location)) {
            return;
        }
        ConfigCenter.getConfigSharePreference(context).edit()
                .putString("gears_geohash", geoHash(location.getLatitude(), location.getLongitude(), 7)).apply();
    }

    static String geoHash(double lat, double lon, int length) {
        double[] latRange = {-90, 90};
        double[] lonRange = {-180, 180};
        StringBuilder hash = new StringBuilder();
        boolean even = true;
        int bit = 0;
        int ch = 0;
        while (hash.length() < length) {
            double[] range = even ? lonRange : latRange;
            double value = even ? lon : lat;
            double mid = (range[0] + range[1]) / 2;
            ch <<= 1;
            if (value >= mid) {
                ch |= 1;
                range[0] = mid;
            } else {
                range[1] = mid;
            }
            even = !even;
            if (++bit == 5) {
                hash.append(BASE32.charAt(ch));
                bit = 0;
                ch = 0;
            }
        }
        return hash.toString();
    }
}
