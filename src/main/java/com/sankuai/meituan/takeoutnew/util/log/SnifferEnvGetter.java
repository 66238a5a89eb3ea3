/*
 * Supplies the user id and city id that the sniffer reporting library attaches to its reports.
 * Each getter reads the value from the user manager or app info on every call and turns it into a
 * string.
 */
package com.sankuai.meituan.takeoutnew.util.log;

import android.support.annotation.NonNull;

import com.meituan.android.common.sniffer.IEnvGetter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class SnifferEnvGetter implements IEnvGetter {
    /**
     * Hot-patch slot; when a patch is registered, each getter returns the patched result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final String getUserId() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "ecfcb3fb6ac0f8930487289de6400316", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "ecfcb3fb6ac0f8930487289de6400316");
        }
        // Nothing is cached here, so a change of user shows up in the very next report.
        return String.valueOf(UserManager.getInstance().getUserId());
    }

    @Override
    @NonNull
    public final String getCityId() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "52cd7a72efeef530c84e8ad696078558", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, this, redirect, false, "52cd7a72efeef530c84e8ad696078558");
        }
        // Read on each call like the user id, so a city switch is reflected immediately.
        return String.valueOf(AppInfo.getCityID());
    }
}
