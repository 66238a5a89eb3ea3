/*
 * Builds a per-user string key from two ints, prefixed function_clicked_time_, reading the current
 * user id each time it is called.
 */
package com.meituan.sankuai.store.mine.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

public final class ClickTimeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildClickTimeKey(int i, int i2) {
        Object[] objArr = {i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "15c82c2581300dd34d11ce14570d442b", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "15c82c2581300dd34d11ce14570d442b");
        }
        // Example: user id 42 with i=3 and i2=7 yields function_clicked_time_42_3_7, and the
        // underscores keep i=1,i2=23 apart from i=12,i2=3.
        return "function_clicked_time_" + UserManager.getInstance().getUserId() + "_" + i + "_" + i2;
    }
}
