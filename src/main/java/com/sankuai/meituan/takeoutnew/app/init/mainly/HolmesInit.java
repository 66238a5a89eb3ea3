/*
 * Starts the Holmes library with the application through the asyncInit hook rather than init,
 * under the tag "HolmesInit". When PatchProxy reports a replacement for asyncInit, that
 * replacement runs instead and Holmes.init is skipped.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.init.AbsInit;

public final class HolmesInit extends AbsInit {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, patchRedirect, false, "df49f2a845d21f2cfd893d3e73a43c03", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, patchRedirect, false, "df49f2a845d21f2cfd893d3e73a43c03");
            return;
        }
        Holmes.init(application);
    }

    @Override
    public final String tag() {
        return "HolmesInit";
    }

}
