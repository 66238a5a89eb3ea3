package com.meituan.android.mrn.engine;

import com.meituan.android.mrn.config.AppConfigProvider;
import com.meituan.hotel.android.compat.geo.GeoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The settings of the React Native container: the app's config provider, its city provider and
 * the call factory that bundle requests use.
 */
public final class EngineConfig {

    public static ChangeQuickRedirect quickRedirect;

    /** Network settings. */
    public static final class Settings {
        public RawCall.Factory callFactory;
    }

    public AppConfigProvider configProvider;
    public GeoProvider geoProvider;
    public final Settings settings = new Settings();
}
