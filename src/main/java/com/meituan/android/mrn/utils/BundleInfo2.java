package com.meituan.android.mrn.utils;

import android.content.Context;
import android.view.View;

import com.facebook.react.ReactRootView;
import com.meituan.android.mrn.config.AvailabilityEvent;
import com.meituan.android.mrn.config.ConfigProviderFactory;
import com.meituan.android.mrn.config.GeoProviderFactory;
import com.meituan.android.mrn.container.MRNContainerView;
import com.meituan.android.mrn.container.MRNPageContainer;
import com.meituan.android.mrn.debug.DebugConfig;
import com.meituan.android.mrn.engine.EngineBundleInfo;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.hotel.android.compat.geo.GeoProvider;

/**
 * What the error reports tell of the page in front (the top of the page stack): its bundle, the
 * bundle's business and version, its component, and the app it runs in. Each is "" (or -1 for
 * the app id) when there is no such page or value.
 */
public final class BundleInfo2 {

    private BundleInfo2() {
    }

    private static ReactRootView topRootView() {
        MRNPageContainer page = PageStackUtils.getTopPage();
        return page != null ? page.getReactRootView() : null;
    }

    private static EngineBundleInfo topBundle() {
        String name = getBundleName();
        if (name.length() == 0) {
            return null;
        }
        try {
            return MRNBundleManager.sharedInstance().getBundle(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getBundleName() {
        ReactRootView rootView = topRootView();
        String name = rootView instanceof MRNContainerView ? ((MRNContainerView) rootView).getJSBundleName() : null;
        return name != null ? name : "";
    }

    public static String getComponentName() {
        ReactRootView rootView = topRootView();
        String name = rootView != null ? rootView.getJSModuleName() : null;
        return name != null ? name : "";
    }

    public static String getBundleVersion() {
        EngineBundleInfo bundle = topBundle();
        return bundle != null && bundle.version != null ? bundle.version : "";
    }

    public static String getBizName() {
        EngineBundleInfo bundle = topBundle();
        return bundle != null && bundle.biz != null ? bundle.biz : "";
    }

    public static Context getContext() {
        View rootView = topRootView();
        return rootView != null ? rootView.getContext().getApplicationContext() : null;
    }

    public static int getAppId() {
        AvailabilityEvent provider = ConfigProviderFactory.getConfigProvider();
        return provider != null ? provider.getAppId() : -1;
    }

    public static String getAppVersion() {
        AvailabilityEvent provider = ConfigProviderFactory.getConfigProvider();
        return provider != null && provider.getVersionName() != null ? provider.getVersionName() : "";
    }

    /** The city the user chose, by its id, as the app's geo provider tells it. */
    public static String getCityName() {
        Context context = getContext();
        GeoProvider geoProvider = context != null ? GeoProviderFactory.getGeoProvider(context) : null;
        return geoProvider != null ? String.valueOf(geoProvider.getCityId()) : "";
    }

    public static String getBuildType() {
        return DebugConfig.isDebug ? "debug" : "release";
    }
}
