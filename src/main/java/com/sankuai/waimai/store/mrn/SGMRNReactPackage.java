/*
 * Registers this store module's React Native extensions with the MRN shell through one anonymous
 * ReactPackage. That package supplies two view managers and sixteen native modules, and each
 * native module is built with the React context passed in to it.
 */
package com.sankuai.waimai.store.mrn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.meituan.sankuai.store.mine.module.SGMineLogicModule;
import com.sankuai.waimai.reactnative.modules.WMRNAbTestModule;
import com.sankuai.waimai.reactnative.modules.WMSharePreferenceModule;
import com.sankuai.waimai.reactnative.pullrefresh.WMPullRefreshManager;
import com.sankuai.waimai.store.mrn.shopcartbridge.SMMRNShopCartModule;
import com.sankuai.waimai.store.mrn.viewmanager.SGMRNGrayImageViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SGMRNReactPackage implements MRNReactPackageInterface {

    @Override
    public final List<ReactPackage> getReactPackages() {
        // The cast fixes the list's element type as ReactPackage rather than the anonymous class,
        // so the one-element list matches the declared return type; each call builds a new package
        // instance.
        return Collections.singletonList((ReactPackage) new ReactPackage() {
            @Override
            public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                // Arrays.asList returns a fixed-size list backed by this array, so callers cannot
                // add or remove entries. Fresh manager instances are built on every call.
                return Arrays.asList(
                        new ViewManager[]{
                                new WMPullRefreshManager(),
                                new SGMRNGrayImageViewManager()
                        }
                );
            }

            @Override
            public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                // Every module here gets the same reactContext that React passed to this call.
                // Adding a bridge module means adding its constructor call to this array.
                return Arrays.asList(
                        new NativeModule[]{
                                new SGShoppingCartModule(reactContext),
                                new SGLocationModule(reactContext),
                                new SGApiEnvModule(reactContext),
                                new SGMemberCardModule(reactContext),
                                new SGRedirectModule(reactContext),
                                new SGUtilsModule(reactContext),
                                new SGMRNIMModule(reactContext),
                                new SGMRNContainerStatistics(reactContext),
                                new SGCalculatePriceModule(reactContext),
                                new WMRNAbTestModule(reactContext),
                                new SGMRNLogin(reactContext),
                                new WMSharePreferenceModule(reactContext),
                                new SMMRNShopCartModule(reactContext),
                                new SGMineLogicModule(reactContext),
                                new SGSettingStorageModule(reactContext),
                                new SGNetworkDiagnoseModule(reactContext)
                        }
                );
            }
        });
    }
}
