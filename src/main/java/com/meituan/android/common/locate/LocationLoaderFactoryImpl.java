package com.meituan.android.common.locate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.loader.LoadConfigImpl;

/**
 * Loaders on one locator. A loader delivers a cached fix younger than cacheValidTime at once,
 * else the next fix; with no fix before locationTimeout it delivers a location of status TIMEOUT.
 * The timer strategy keeps delivering fixes, at most one each deliverInterval.
 */
public class LocationLoaderFactoryImpl implements LocationLoaderFactory {

    private final MasterLocator masterLocator;

    public LocationLoaderFactoryImpl(MasterLocator masterLocator) {
        this.masterLocator = masterLocator;
    }

    @Override
    public Loader<MtLocation> createMtLocationLoader(Context context, LoadStrategy strategy, LoadConfigImpl config, Looper looper) {
        return new MtLocationLoader(context, masterLocator, strategy, config, looper == null ? Looper.getMainLooper() : looper);
    }

    static final class MtLocationLoader extends Loader<MtLocation> implements MasterLocator.Listener {
        private final MasterLocator locator;
        private final LoadStrategy strategy;
        private final LoadConfigImpl config;
        private final Looper looper;
        private final Handler handler;
        private long lastDelivered;
        private boolean waiting;
        private final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                if (waiting) {
                    waiting = false;
                    locator.removeListener(MtLocationLoader.this);
                    deliverResult(new MtLocation("timeout", MtLocation.TIMEOUT));
                }
            }
        };

        MtLocationLoader(Context context, MasterLocator locator, LoadStrategy strategy, LoadConfigImpl config, Looper looper) {
            super(context);
            this.locator = locator;
            this.strategy = strategy;
            this.config = config == null ? new LoadConfigImpl() : config;
            this.looper = looper;
            this.handler = new Handler(looper);
        }

        @Override
        protected void onStartLoading() {
            MtLocation cached = locator.getLastKnownLocation();
            long cacheValid = config.getLong("cacheValidTime", 0);
            if (cached != null && cacheValid > 0 && System.currentTimeMillis() - cached.getTime() <= cacheValid && strategy != LoadStrategy.timer) {
                deliverResult(cached);
                return;
            }
            waiting = true;
            locator.addListener(this, config.getBoolean("isNeedGps", true), config.getLong("gpsMinTime", 1000), looper);
            handler.postDelayed(timeout, config.getLong("locationTimeout", 15000));
        }

        @Override
        public void onLocationGot(final MtLocation location) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isStarted()) {
                        return;
                    }
                    long now = System.currentTimeMillis();
                    if (strategy == LoadStrategy.timer) {
                        waiting = false;
                        handler.removeCallbacks(timeout);
                        if (now - lastDelivered >= config.getLong("deliverInterval", 0)) {
                            lastDelivered = now;
                            deliverResult(location);
                        }
                    } else if (waiting) {
                        waiting = false;
                        handler.removeCallbacks(timeout);
                        locator.removeListener(MtLocationLoader.this);
                        deliverResult(location);
                    }
                }
            });
        }

        @Override
        protected void onStopLoading() {
            waiting = false;
            handler.removeCallbacks(timeout);
            locator.removeListener(this);
        }
    }
}
