/*
 * Gives static access to the current call's duration through whatever CallInfoProvider has been
 * assigned to the static provider field, and PatchProxy may replace the method.
 */
package com.meituan.android.customerservice.channel.voip.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 获取当前通话信息
 */
public final class CallInfoUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static CallInfoProvider provider;

    public static long getCurrentDuration(){
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "11d0df3a42b1ec8995f2d7da4c2a1743", 4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(args, null, redirect, true, "11d0df3a42b1ec8995f2d7da4c2a1743");
        }
        if(provider!=null){
            return provider.getDuration();
        }
        // With no provider set, -1 is returned as the duration.
        return -1L;
    }
}
