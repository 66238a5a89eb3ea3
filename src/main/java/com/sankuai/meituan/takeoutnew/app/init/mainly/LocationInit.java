/*
 * Sets up location at startup: it turns off locate logging, marks the home-page preload state,
 * puts the preload locator into its locating state, registers it with LocateHelper, requests an
 * address check and then starts the preload. Before each of its three stages, PatchProxy is asked
 * whether a redirect applies. If one does, that redirect runs in place of the stage.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.store.base.net.preloader.PreloadLocator;
import com.sankuai.waimai.store.base.net.preloader.PreloadManager;
import com.sankuai.waimai.store.manager.locate.LocateHelper;
import com.sankuai.waimai.store.util.AppHelper;

/**
 * 定位模块初始化
 */
public final class LocationInit extends AbsInit {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final int process() {
        return 1;
    }

    @Override
    public final void init(Application application) {
        // When PatchProxy reports a redirect for this call, the redirect runs instead and none of
        // the setup below executes.
        if (PatchProxy.isSupport(new Object[]{application}, this, quickRedirect, false, "051a0a99da7181ce4ce2a4362c57b02e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, quickRedirect, false, "051a0a99da7181ce4ce2a4362c57b02e");
            return;
        }
        LogUtils.setLogEnabled(false);
        // 启动首页预加载
        PreloadManager preloadManager = PreloadManager.getInstance();
        if (PatchProxy.isSupport(new Object[0], preloadManager, PreloadManager.patchRedirect, false, "4110d48e7d2f2d6cff3e24627e2f1b6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], preloadManager, PreloadManager.patchRedirect, false, "4110d48e7d2f2d6cff3e24627e2f1b6f");
            // Returning here also skips the locator setup and startPreload, so no preload is
            // started by this method.
            return;
        }
        // The state is set before the locator check, so it changes even when the locator stage is
        // redirected.
        preloadManager.preloadState.status = 1;
        PreloadLocator locator = preloadManager.locator;
        if (PatchProxy.isSupport(new Object[0], locator, PreloadLocator.patchRedirect, false, "a5e0502f7d24f8ac4a916a1365e344c4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], locator, PreloadLocator.patchRedirect, false, "a5e0502f7d24f8ac4a916a1365e344c4");
        } else {
            locator.locating = true;
            locator.locateState = 1;
            // The locator is added as a listener before checkAddress runs, so it is already
            // listening when the check starts.
            LocateHelper.addListener(locator);
            LocateHelper.checkAddress(locator, true);
            AppHelper.reportStep("homepage_location_start");
        }
        // Runs on both branches above, right after the locate stage has either been redirected or
        // has requested the address check.
        preloadManager.preloader.startPreload();
    }

    @Override
    public final boolean needPermission() {
        return true;
    }

    @Override
    public final String tag() {
        return "Location";
    }
}
