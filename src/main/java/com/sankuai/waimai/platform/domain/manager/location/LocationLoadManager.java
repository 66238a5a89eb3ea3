/*
 * Builds the location loader used to read latitude and longitude. createLoader turns an optional
 * MtLocationConfig into string settings and gathers the network pieces: the shared OkHttpClient
 * from defaultMtConfig, an optional NV call factory and a UuidInterceptor. It also looks up the
 * current city id and a locator token, then hands all of these to MasterLocatorFactoryImpl. The
 * resulting MasterLocator is kept in a static field and wrapped by LocationLoaderFactoryImpl to
 * produce the Loader. Every method and the constructor first offer the call to PatchProxy and
 * return its result instead when it is accepted.
 */
package com.sankuai.waimai.platform.domain.manager.location;

import android.content.Context;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.Loader;

import com.dianping.nvnetwork.FeatureFlags;
import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.LocationLoaderFactoryImpl;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.android.common.locate.MasterLocatorFactoryImpl;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.metrics.traffic.reflection.SharkWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.callfactory.nvnetwork.NVNetworkCallFactory;
import com.sankuai.waimai.config.ConfigCenter;
import com.sankuai.waimai.foundation.location.model.MtLocationConfig;
import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.utils.SystemUtils;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.domain.manager.location.locatesdk.LocateChainFactory;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;
import com.sankuai.waimai.trafficlimiter.injection.InjectionHelper;

import okhttp3.OkHttpClient;

/**
 * 经纬度信息读取处理的统一入口
 */
public final class LocationLoadManager extends LocateChainFactory {
    /**
     * When PatchProxy.isSupport accepts this redirect, a method returns
     * PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created lazily by defaultMtConfig and then shared by every loader built here, because it is
     * static.
     */
    private static OkHttpClient httpClient;
    /**
     * Reassigned by each createLoader call, so it holds the locator behind the most recently
     * created loader.
     */
    private static MasterLocator masterLocator;
    private String locatorKey;
    /**
     * Read at the moment createLoader runs and passed as-is to createMtLocationLoader; nothing in
     * this class assigns it.
     */
    public static Looper mainLooper;

    public LocationLoadManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If the redirect takes the constructor, locatorKey is left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e2c19b532047bf538a9b8734882f8c67", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e2c19b532047bf538a9b8734882f8c67");
            return;
        }
        this.locatorKey = "YOUR_LOCATOR_KEY";
    }

    /**
     * The steps run in order: settings, network, city, token, locator, user id, loader. setUserid
     * runs after the locator exists but before the loader is created.
     */
    @Override
    public final Loader<MtLocation> createLoader(Context context, MtLocationConfig locationConfig) {
        Object[] objArr = {context, locationConfig};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2daf2b0b76917deb7ca399e049f8f122", 4611686018427387904L)) {
            return (Loader<MtLocation>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2daf2b0b76917deb7ca399e049f8f122");
        }
        LoadConfigImpl loadConfig = new LoadConfigImpl();
        LocationLoaderFactory.LoadStrategy loadStrategy = LocationLoaderFactory.LoadStrategy.normal;
        // With a null locationConfig, no keys are set and the strategy stays normal.
        if (locationConfig != null) {
            // Each value is stored as its string form. For example, a timeout of 5000 becomes
            // "5000" and isNeedGps true becomes "true".
            loadConfig.set("locationTimeout", String.valueOf(locationConfig.getLocationTimeout()));
            loadConfig.set("cacheValidTime", String.valueOf(locationConfig.getCacheValidTime()));
            loadConfig.set("gpsMinTime", String.valueOf(locationConfig.getGpsMinTime()));
            loadConfig.set("deliverInterval", String.valueOf(locationConfig.getDeliverInterval()));
            loadConfig.set("gpsFixFirstWait", String.valueOf(locationConfig.getGpsFixFirstWait()));
            loadConfig.set("isNeedGps", String.valueOf(locationConfig.isNeedGps()));
            loadStrategy = locationConfig.getStrategyMode();
        }
        UuidInterceptor uuidInterceptor = new UuidInterceptor();
        NVNetworkCallFactory nvNetworkCallFactory = null;
        // The NV call factory is built only when the feature flag is on; otherwise the locator
        // receives null for that argument.
        if (FeatureFlags.isNvNetworkEnabled()) {
            // The builder uses the application context rather than the passed context, and gets
            // the traffic-limiter and SharkWrapper interceptors before build().
            NVDefaultNetworkService.Builder nvDefaultNetworkServiceBuilder = new NVDefaultNetworkService.Builder(context.getApplicationContext());
            InjectionHelper.addNetworkServiceInterceptor(nvDefaultNetworkServiceBuilder);
            SharkWrapper.addInterceptorToBuilder(nvDefaultNetworkServiceBuilder);
            nvNetworkCallFactory = NVNetworkCallFactory.create(nvDefaultNetworkServiceBuilder.build());
        }
        City city = LocationManager2.getInstance().getCity();
        // A missing city or a code that is not a whole number leaves 0. For example, "110100"
        // gives 110100, while "abc" or a null code throws NumberFormatException, which is
        // swallowed.
        int cityId = 0;
        if (city != null) {
            try {
                cityId = Integer.parseInt(city.getCityCode());
            } catch (NumberFormatException e) {
                // do nothing
            }

        }
        final MasterLocatorFactoryImpl masterLocatorFactory = new MasterLocatorFactoryImpl();
        OkHttpClient okHttpClient = defaultMtConfig();
        ConfigCenter configCenter = ConfigCenter.getInstance();
        Object[] configArgs = new Object[0];
        ChangeQuickRedirect configRedirect = ConfigCenter.patchRedirect;
        String locatorToken;
        // The same PatchProxy check is repeated against ConfigCenter.patchRedirect before the
        // token is read; with no configProvider the token falls back to an empty string.
        if (PatchProxy.isSupport(configArgs, configCenter, configRedirect, false, "0c50b4a333e9649b834391cf34c5b84b", 4611686018427387904L)) {
            locatorToken = (String) PatchProxy.accessDispatch(configArgs, configCenter, configRedirect, false, "0c50b4a333e9649b834391cf34c5b84b");
        } else {
            locatorToken = configCenter.configProvider != null ? configCenter.configProvider.getLocatorKey() : "";
        }
        // The last argument is 0 when isDomestic returns true and 1 otherwise.
        masterLocator = masterLocatorFactory.createMasterLocator(
                context,     // context
                okHttpClient,      // callFactory
                nvNetworkCallFactory,
                uuidInterceptor,
                locatorToken,        // locatorKey/gpsServerToken
                cityId,             // cityId
                isDomestic(context) ? 0 : 1
        );
        // Stores the user id in LocationUtils: the platform uid when logged in, otherwise "0".
        if (UserManager.getInstance().isLoggedIn()) {
            LocationUtils.setUserid(PlatformInfo.getInstance().getUid());
        } else {
            LocationUtils.setUserid("0");
        }
        // Each call gets a new LocationLoaderFactoryImpl wrapping the locator just stored in the
        // static field.
        return new LocationLoaderFactoryImpl(masterLocator).createMtLocationLoader(context, loadStrategy, loadConfig, mainLooper);
    }

    /**
     * Returns false only when SystemUtils.isCurrentPackage reports that the current process name
     * does not match. Any Throwable from that check is printed and leaves the default of true.
     */
    private boolean isDomestic(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e89a65d3f2b61081dc984edca1df11b6", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e89a65d3f2b61081dc984edca1df11b6");
        }
        boolean result = true;
        try {
            if (!SystemUtils.isCurrentPackage(SystemUtils.getProcessName(context), context, null)) {
                result = false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Synchronized on the class so concurrent first calls create a single client. Later calls
     * return that same instance with its AvailabilityEvent listener.
     */
    private synchronized static OkHttpClient defaultMtConfig() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7cf44b1f5f1b7480ea3b3d050b24fee8", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7cf44b1f5f1b7480ea3b3d050b24fee8");
        }
        if (httpClient == null) {
            httpClient = new OkHttpClient().newBuilder().eventListener(new AvailabilityEvent())
                    .build();
        }
        return httpClient;
    }
}
