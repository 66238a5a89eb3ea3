package com.meituan.android.common.locate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.remote.MtRetrofitFactory;
import com.meituan.android.common.locate.remote.RetrofitNetworkRequester;
import com.meituan.android.common.locate.reporter.NaviInfoManager;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * The app's locator: it takes fixes from the device's location providers and hands each to its
 * listeners. The network settings it is made with are those of the locate server. The first one
 * made starts the SDK's log and its trace manager (in the app's main process).
 */
public class MasterLocator {

    /** Hears each new fix. */
    public interface Listener {
        void onLocationGot(MtLocation location);
    }

    final Context context;
    final OkHttpClient client;
    final RawCall.Factory callFactory;
    final Interceptor interceptor;
    final String locatorKey;
    final int cityId;
    final int region;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new MtLocation(location, MtLocation.GPS_SUCCESS));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
    private boolean started;

    MasterLocator(Context context, OkHttpClient client, RawCall.Factory callFactory, Interceptor interceptor,
                  String locatorKey, int cityId, int region) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.client = client;
        this.callFactory = callFactory;
        this.interceptor = interceptor;
        this.locatorKey = locatorKey;
        this.cityId = cityId;
        this.region = region;
        synchronized (MasterLocator.class) {
            if (Alog.getInstance() == null) {
                Alog.init(this.context, new RetrofitNetworkRequester(MtRetrofitFactory.getMtHttpsRetrofit()), client);
            }
        }
        NaviInfoManager.initGlobalInstance(this.context, locatorKey, client, 0);
    }

    private void deliver(MtLocation location) {
        for (Listener listener : listeners) {
            listener.onLocationGot(location);
        }
    }

    /** Starts listening to the providers (GPS when asked, and network) for this listener. */
    @SuppressLint("MissingPermission")
    public synchronized void addListener(Listener listener, boolean needGps, long minTime, Looper looper) {
        listeners.add(listener);
        if (started) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                if (needGps || !LocationManager.GPS_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, minTime, 0, deviceListener, looper);
                    started = true;
                }
            }
        } catch (SecurityException e) {
            started = false;
        }
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && started) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(deviceListener);
            started = false;
        }
    }

    /** The newest fix any provider has, or null. */
    @SuppressLint("MissingPermission")
    public MtLocation getLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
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
        return best == null ? null : new MtLocation(best, MtLocation.GPS_SUCCESS);
    }
}
