package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.log.ReactLoggerModule;
import com.facebook.react.modules.scene.SceneModule;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.component.listview.MRNListItemViewManager;
import com.meituan.android.mrn.component.listview.MRNListViewManager;
import com.meituan.android.mrn.component.map.MRNMapMessageSource;
import com.meituan.android.mrn.component.map.MRNMapModule;
import com.meituan.android.mrn.component.map.MRNMapViewProvider;
import com.meituan.android.mrn.component.map.viewmanager.MRNMapInfoWindowManager;
import com.meituan.android.mrn.component.map.viewmanager.MRNMapMarkerIconManager;
import com.meituan.android.mrn.component.map.viewmanager.MRNMapMarkerManager;
import com.meituan.android.mrn.component.map.viewmanager.MRNMapPolygonManager;
import com.meituan.android.mrn.component.map.viewmanager.MRNMapPolylineManager;
import com.meituan.android.mrn.component.map.viewmanager.map.MRNTencentMapViewManager;
import com.meituan.android.mrn.component.map.viewmanager.map.MRNTencentTextureMapViewManager;
import com.meituan.android.mrn.component.switchview.SwitchViewManager;
import com.meituan.android.mrn.debug.module.AppProviderModule;
import com.meituan.android.mrn.debug.module.CIPSModule;
import com.meituan.android.mrn.debug.module.CityProviderModule;
import com.meituan.android.mrn.debug.module.DeveloperSettingsModule;
import com.meituan.android.mrn.debug.module.IOModule;
import com.meituan.android.mrn.debug.module.MRNDevModule;
import com.meituan.android.mrn.debug.module.MRNEngineModule;
import com.meituan.android.mrn.debug.module.MRNLoggerModule;
import com.meituan.android.mrn.debug.module.MRNUpdaterModule;
import com.meituan.android.mrn.debug.module.NetworkModule;
import com.meituan.android.mrn.debug.module.MRNBundleManagerModule;
import com.meituan.android.mrn.debug.module.MRNStorageManagerModule;
import com.meituan.android.mrn.debug.module.MRNObtainOptimizerNodeModule;
import com.meituan.android.mrn.downgrade.MRNDownGradeModule;
import com.meituan.android.mrn.module.MRNPageRouter;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.Arrays;
import java.util.List;

/**
 * The container's own native modules and view managers, which every engine registers.
 */
public final class MRNBasePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new AppProviderModule(reactContext),
                new CIPSModule(reactContext),
                new MRNBundleManagerModule(reactContext),
                new MRNStorageManagerModule(reactContext),
                new MRNObtainOptimizerNodeModule(reactContext),
                new IOModule(reactContext),
                new NetworkModule(reactContext),
                new MRNLoggerModule(reactContext),
                new MRNUpdaterModule(reactContext),
                new CityProviderModule(reactContext),
                new MRNEngineModule(reactContext),
                new MRNPageRouter(reactContext),
                new MRNDevModule(reactContext),
                new DeveloperSettingsModule(reactContext),
                new SceneModule(reactContext),
                new MRNDownGradeModule(reactContext),
                new ReactLoggerModule(reactContext),
                new MRNMapModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // the maps' location sources and messages are the app's, found by the service loader
        List<MRNMapViewProvider> providers = ServiceLoader.load(MRNMapViewProvider.class, null);
        List<MRNMapMessageSource> sources = ServiceLoader.load(MRNMapMessageSource.class, null);
        return Arrays.<ViewManager>asList(new SwitchViewManager(), new MRNListViewManager(), new MRNListItemViewManager(),
                new MRNTencentMapViewManager(providers, sources), new MRNTencentTextureMapViewManager(providers, sources),
                new MRNMapPolygonManager(reactContext), new MRNMapPolylineManager(), new MRNMapMarkerManager(),
                new MRNMapMarkerIconManager(), new MRNMapInfoWindowManager());
    }
}
