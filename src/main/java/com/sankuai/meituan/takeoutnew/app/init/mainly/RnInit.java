/*
 * Starts the MRN script engine at app startup and registers the providers it calls back for app,
 * device and city data. init first makes sure ServiceLoader is running. It then fills an
 * MRNInitBuilder with a MrnConfigProvider and a CityCodeProvider and points bundle update checks
 * at the app's API host, and only after that calls builder.init(). Next it wires page routing, the
 * app's React package builder, and downgrade rules whose callback reports a channel and a city id.
 * The two inner providers share no state; MrnConfigProvider keeps only the Application, and both
 * read live values on every call rather than caching them.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.mrn.config.AppConfigProvider;
import com.meituan.android.mrn.config.GeoProviderFactory;
import com.meituan.android.mrn.config.MRNConfigManager;
import com.meituan.android.mrn.downgrade.DowngradeRules;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEnvironmentManager;
import com.meituan.android.mrn.engine.MRNInitBuilder;
import com.meituan.android.mrn.engine.MRNInitializer;
import com.meituan.hotel.android.compat.geo.GeoProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.waimai.foundation.core.AppDebug;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.location.v2.City;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.PlatformInfo;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.reactnative.modules.PageRouterInitializer;
import com.sankuai.meituan.takeoutnew.app.config.ConfigBootstrap;
import com.sankuai.wme.react.x.ReactXBuilder;

/**
 * RN 框架初始化
 */
public final class RnInit extends AbsInit {
    /**
     * PatchProxy.isSupport reads this field at the top of each method here. When that check
     * passes, accessDispatch supplies the result and the method's own body is skipped, so every
     * method below has the same two-path shape.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isRnEnabled() {
        return false;
    }


    @Override
    public final void init(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "763d0aac7645d1b33521a27bd0004029", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "763d0aac7645d1b33521a27bd0004029");
            return;
        }
        super.init(application);
        // ServiceLoader is set up only if no earlier startup step has done so, which leaves an
        // existing setup in place. Loading failures are not thrown from here; they are handed to
        // the listener below.
        if (!ServiceLoader.isInited()) {
            ServiceLoader.init(application, new ServiceLoader.OnErrorListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // com.sankuai.meituan.serviceloader.ServiceLoader.OnErrorListener
                public final void onError(Throwable th) {
                    Object[] objArr2 = {th};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "7350f62311432b5000f0ce8e4c3f21ea", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "7350f62311432b5000f0ce8e4c3f21ea");
                        return;
                    }
                    // The listener only logs the throwable and does not rethrow it, so a loader
                    // error does not abort the rest of this init.
                    LogUtils2.logThrowable(th);
                }
            });
        }
        // Builder setters are written out so that each one stays patchable through Robust
        MRNInitBuilder builder = MRNInitializer.builder(application);
        // The provider keeps the Application so that getNetworkType can query it later, long after
        // this method returns.
        MrnConfigProvider configProvider = new MrnConfigProvider(application);
        Object[] objArr3 = {configProvider};
        ChangeQuickRedirect changeQuickRedirect3 = MRNInitBuilder.patchRedirect;
        // If a patch takes over this setter, the builder it returns replaces the local one and the
        // direct field write is skipped. Otherwise the provider is stored straight into
        // builder.config.
        if (PatchProxy.isSupport(objArr3, builder, changeQuickRedirect3, false, "95035fff2d99c912ef4e9d367d0c8a7a", 4611686018427387904L)) {
            builder = (MRNInitBuilder) PatchProxy.accessDispatch(objArr3, builder, changeQuickRedirect3, false, "95035fff2d99c912ef4e9d367d0c8a7a");
        } else {
            builder.config.configProvider = configProvider;
        }
        CityCodeProvider cityCodeProvider = new CityCodeProvider();
        Object[] objArr4 = {cityCodeProvider};
        ChangeQuickRedirect changeQuickRedirect4 = MRNInitBuilder.patchRedirect;
        // This is the same pattern for the geo provider: CityCodeProvider becomes
        // builder.config.geoProvider unless a patch supplies the builder.
        if (PatchProxy.isSupport(objArr4, builder, changeQuickRedirect4, false, "8b62c981910cb864b5c393ec672930dc", 4611686018427387904L)) {
            builder = (MRNInitBuilder) PatchProxy.accessDispatch(objArr4, builder, changeQuickRedirect4, false, "8b62c981910cb864b5c393ec672930dc");
        } else {
            builder.config.geoProvider = cityCodeProvider;
        }
        // Bundle updates are asked of the app's own API host.
        MRNEnvironmentManager.setCheckUpdateHost(NetConstants.hostProvider.getHost(NetConstants.getInstance().hostKey) + "/");
        // This call comes only after both config fields are assigned, so initialization sees this
        // app's providers. Moving either setter below it would hand init a config without that
        // provider.
        builder.init();
        // Script page calls go through the app's router: installed into each engine when it is ready.
        EngineManager.getInstance().addEngineListener(new PageRouterInitializer());
        // The app's own React packages, which every engine registers.
        MRNConfigManager.getInstance().packageBuilder = new ReactXBuilder();


        // The rules are set up with the Application first, and only then is the callback
        // registered. That callback is the object the rules query for channel and city.
        DowngradeRules.init(application);
        DowngradeRules.registerHornCallback(application, new DowngradeRules.DowngradeParams() {
            public static ChangeQuickRedirect patchRedirect;

            @Override // com.meituan.android.mrn.downgrade.DowngradeRules.DowngradeParams
            public final String getChannel() {
                // The environment is always reported as the channel "release", even in debug builds where
                // isRelease() in MrnConfigProvider returns false.
                return "release";
            }

            @Override // com.meituan.android.mrn.downgrade.DowngradeRules.DowngradeParams
            public final String getCi() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                // The geo provider is looked up from GeoProviderFactory on each call, so the value
                // follows the city at the moment the rules ask. If that provider is the
                // CityCodeProvider above and no city is selected, the result is the text "-1".
                return PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "49738081001b08c4a1617232bb643c44", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "49738081001b08c4a1617232bb643c44") : String.valueOf(GeoProviderFactory.getGeoProvider(application).getCityId());
            }
        });
    }

    @Override // com.sankuai.waimai.foundation.core.init.AbsInit
    public final String tag() {
        // This is the name under which this init step identifies itself to the AbsInit framework.
        return "RnInit";
    }

    /**
     * This is the app configuration handed to MRN. The name and key methods return fixed strings.
     * The rest read PlatformInfo, ConfigBootstrap, NetworkUtils or AppDebug each time they are
     * called, so the values track the current user, channel and network.
     */
    public final class MrnConfigProvider implements AppConfigProvider {
        public static ChangeQuickRedirect patchRedirect;
        private Application application;

        public MrnConfigProvider(Application application) {
            // As an inner class it captures RnInit.this, which is why the patch argument array
            // carries the outer instance ahead of application.
            Object[] objArr = {RnInit.this, application};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3d8672bb89087cbc8f9fcc37db7043ed", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3d8672bb89087cbc8f9fcc37db7043ed");
            } else {
                // The Application is stored only on the unpatched path; getNetworkType depends on
                // it.
                this.application = application;
            }
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getAppName() {
            return "flashbuy";
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final int getAppId() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // The id comes from the provider that ConfigBootstrap holds at call time, not from a
            // value fixed when this object was built.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9201259d167fcc0369e95f206400e673", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9201259d167fcc0369e95f206400e673")).intValue() : ConfigBootstrap.getConfigProvider().getAppId();
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getAppKey() {
            return "YOUR_APP_KEY";
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getBizName() {
            return "flashbuy";
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getBizKey() {
            return "YOUR_APP_KEY";
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getTestBizName() {
            return "flashbuytest";
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getChannel() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d501e3af861569ef0a273b87e5458315", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d501e3af861569ef0a273b87e5458315") : PlatformInfo.getInstance().getChannel();
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getDeviceId() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "81fb64ca00e8666ff7a4b09c98fabc10", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "81fb64ca00e8666ff7a4b09c98fabc10") : PlatformInfo.getInstance().getDeviceId();
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getVersionName() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2db4200063a26bf9a2c5c75486ea630d", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2db4200063a26bf9a2c5c75486ea630d") : PlatformInfo.getInstance().getVersionName();
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final int getVersionCode() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fd14aa9161dff7a72085b08a762632b5", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fd14aa9161dff7a72085b08a762632b5")).intValue() : PlatformInfo.getInstance().getVersionCode();
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getUserId() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // String.valueOf turns the id PlatformInfo returns into text; for example, 12345
            // becomes "12345".
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e9f2530d00513e40f5b7e8be954f168", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e9f2530d00513e40f5b7e8be954f168") : String.valueOf(PlatformInfo.getInstance().getUserId());
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getSdkVersion() {
            return "1.17.29.4";
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getUuid() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7378a4f7efff64f9c29a7ed6291ce04b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7378a4f7efff64f9c29a7ed6291ce04b") : PlatformInfo.getInstance().getUuid();
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getNetworkType() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // The type is read from the stored Application on every call, so it changes as the
            // device's connection changes.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5eb9a5afd4de4fbda87793b0d8aa1401", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5eb9a5afd4de4fbda87793b0d8aa1401") : NetworkUtils.getNetworkType(this.application);
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final String getWebUrlPrefix() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // The result is baseUri followed by "/browser?inner_url=". For a baseUri of B, that
            // gives B/browser?inner_url=, a prefix that ends with an empty inner_url parameter.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8215ab8c16035643552f4d9b8bb308a3", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8215ab8c16035643552f4d9b8bb308a3") : WaimaiUriConstants.baseUri + "/browser?inner_url=";
        }

        @Override // com.meituan.android.mrn.config.AppConfigProvider
        public final boolean isRelease() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            // This returns true exactly when AppDebug.isDebug() is false.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "38442f0bb3b9a4c7e794c944cc7c3f49", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "38442f0bb3b9a4c7e794c944cc7c3f49")).booleanValue() : !AppDebug.isDebug();
        }
    }

    /**
     * This supplies city ids to the engine from LocationManager2. Both methods turn the city's
     * text code into a long and use -1 as the shared result for "no usable city".
     */
    public final class CityCodeProvider implements GeoProvider {
        public static ChangeQuickRedirect patchRedirect;

        @Override // com.meituan.hotel.android.compat.geo.GeoProvider
        public final long getCityId() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a6130038bda2b380ab425d4dce4b515", 4611686018427387904L)) {
                return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a6130038bda2b380ab425d4dce4b515")).longValue();
            }
            // getCityId answers with the city the user selected, not the located one.
            City city = LocationManager2.getInstance().getSelectedCity();
            if (city == null) {
                return -1L;
            }
            try {
                // A code of "110100" yields 110100. A non-numeric code, or a null code, makes
                // parseLong throw NumberFormatException, which is caught and turned into -1.
                return Long.parseLong(city.getCityCode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1L;
            }
        }

        @Override // com.meituan.hotel.android.compat.geo.GeoProvider
        public final long getLocateCityId() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea75c23c7eb4df008d236e63b9da103f", 4611686018427387904L)) {
                return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea75c23c7eb4df008d236e63b9da103f")).longValue();
            }
            // This method uses the city found by location instead of the selected one, and falls
            // back to -1 in the same way.
            City city = LocationManager2.getInstance().getLocateCity();
            if (city == null) {
                return -1L;
            }
            try {
                return Long.parseLong(city.getCityCode());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return -1L;
            }
        }
    }
}
