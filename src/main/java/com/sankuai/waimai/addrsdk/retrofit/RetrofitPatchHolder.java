/*
 * Holds only a static Robust patch hook and has no methods.
 */
package com.sankuai.waimai.addrsdk.retrofit;

import com.meituan.robust.ChangeQuickRedirect;

public final class RetrofitPatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
