/*
 * Implements ICommonInfo by forwarding each call to the PlatformInfo singleton, passing
 * AppContextHolder's application context to the four init methods. Each method first asks
 * PatchProxy whether a patch handles it; if so, the patched code runs in place of the default
 * body. The getters return whatever the patch or PlatformInfo yields. The class keeps no state of
 * its own beyond the static redirect field.
 */
package com.sankuai.waimai.platform;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.common.ICommonInfo;

/**
 * 公共基础信息的实现，委托给 PlatformInfo 单例
 */
public class CommonInfoImpl implements ICommonInfo {
    public static ChangeQuickRedirect changeQuickRedirect;// Robust hot-patch redirect.

    @Override
    public void initChannel() {
        // The empty Object array is passed because the method takes no arguments, and the string
        // literal picks out this method for the patch lookup.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdf45bde0de138360e612cadce0f8e35", 4611686018427387904L)) {
            // When a patch applies, only the dispatch runs and the default delegation below is
            // skipped.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdf45bde0de138360e612cadce0f8e35");
        } else {
            // The context is read from AppContextHolder at each call, not stored here.
            PlatformInfo.getInstance().initChannel(AppContextHolder.appContext);
        }
    }

    @Override
    public void initPushToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4631bd8d3bcc9f637e636380545df342", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4631bd8d3bcc9f637e636380545df342");
        } else {
            PlatformInfo.getInstance().initPushToken(AppContextHolder.appContext);
        }
    }

    @Override
    public void initMac() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5069892d9d28b763abb33066e1ebeb20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5069892d9d28b763abb33066e1ebeb20");
        } else {
            PlatformInfo.getInstance().initMac(AppContextHolder.appContext);
        }
    }

    @Override
    public void initDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "03146ee35307d650dd6c5c40391393c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "03146ee35307d650dd6c5c40391393c7");
        } else {
            PlatformInfo.getInstance().initDeviceId(AppContextHolder.appContext);
        }
    }

    @Override
    public String getWMEncryptPrintInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f662931b758ae145850ddae8ce5b868", 4611686018427387904L)) {
            // The dispatch result is cast to String, so a patch returning a non-null value of
            // another type fails here with a ClassCastException.
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f662931b758ae145850ddae8ce5b868");
        }
        // Reached only when no patch applies, so PlatformInfo's value is returned unchanged.
        return PlatformInfo.getInstance().getWMEncryptPrintInfo();
    }

    @Override
    public String getMTEncryptPrintInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7583e9811ea220aeee70a6aec5816a24", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7583e9811ea220aeee70a6aec5816a24");
        }
        // Same fallback as the other getter, reading PlatformInfo's other encrypted value.
        return PlatformInfo.getInstance().getMTEncryptPrintInfo();
    }
}
