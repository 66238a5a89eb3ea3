/*
 * Exposes the block's data as a PoiProjectInfo. getData delegates to getInfo, which reads the base
 * data through super, so the two never recurse, and both cast any stored data to PoiProjectInfo.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.environprotect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EnvironProtectViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel {
    public static ChangeQuickRedirect redirect;

    public final PoiProjectInfo getInfo() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
            return (PoiProjectInfo) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
        }
        return (PoiProjectInfo) super.getData();
    }

    @Override
    public final Object getData() {
        return getInfo();
    }
}
